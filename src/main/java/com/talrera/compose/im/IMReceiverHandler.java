/*
 * Routes one received line by its root element. A message goes to handleMsgReceived. An iq whose
 * query xmlns is in one of the two tables is parsed into the named bean and posted on EventBus.
 * Everything else, including iq lines that fail any step, goes to handleCustomMsgReceived. Bean
 * classes are looked up as beanPackage plus the table's simple name.
 */
package com.talrera.compose.im;

import com.talrera.compose.util.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

/**
 * IM 报文的接收者。应用继承它，IMClient 按 ComposeManager.injectIM 给的类名创建（构造参数为
 * 帐号类名，游戏报文的 bean 与帐号类在同一个包里）。
 * <p>
 * message 报文交给 handleMsgReceived；iq 报文按 query 的 xmlns 解析成应用的 bean 发给 EventBus；
 * 其它报文交给 handleCustomMsgReceived。
 */
public abstract class IMReceiverHandler {
    /**
     * Captures the first element name after optional whitespace; "<?xml ..." or a line without a
     * leading tag gives an empty name.
     */
    private static final Pattern ROOT = Pattern.compile("^\\s*<([A-Za-z_][\\w.-]*)");
    /**
     * Only a double-quoted xmlns on a query element matches; any other line falls to
     * handleCustomMsgReceived.
     */
    private static final Pattern XMLNS = Pattern.compile("<query[^>]*\\sxmlns=\"([^\"]+)\"");
    /**
     * iq 的 xmlns 与 bean 类名。整个 iq 解析成 bean
     */
    private static final Map<String, String> IQ_BEANS = new HashMap<>();
    /**
     * 只解析 query 里的内容的 bean
     */
    private static final Map<String, String> QUERY_BEANS = new HashMap<>();

    static {
        IQ_BEANS.put("jabber:iq:doll:gameStart", "GameStartSendIq");
        IQ_BEANS.put("jabber:iq:doll:operatDoll", "ControlIq");
        IQ_BEANS.put("jabber:iq:doll:gameStatus", "GameStatusIq");
        IQ_BEANS.put("jabber:iq:doll:roomDollChange", "NextDollChangeIq");
        IQ_BEANS.put("jabber:iq:doll:startNotice", "StartNoticeIq");
        IQ_BEANS.put("jabber:iq:room:refreshInfo", "RefreshRoomInfoIq");
        IQ_BEANS.put("jabber:iq:doll:machineError", "MachineErrorIq");
        IQ_BEANS.put("jabber:iq:room:shutUp", "ShutUpIq");
        QUERY_BEANS.put("jabber:iq:doll:gameResult", "GameResultIq");
        QUERY_BEANS.put("jabber:iq:user:viewChange", "ViewChangeIq");
    }

    /**
     * Empty by default, so the no-argument constructor looks bean names up as bare class names.
     */
    private String beanPackage = "";

    public IMReceiverHandler() {
    }

    public IMReceiverHandler(String accountClass) {
        // Keeps the package part with its trailing dot; for example, "com.a.Account" gives
        // "com.a.". A name without a dot, or one starting with a dot, leaves it empty.
        if (accountClass != null && accountClass.lastIndexOf('.') > 0) {
            beanPackage = accountClass.substring(0, accountClass.lastIndexOf('.') + 1);
        }
    }

    /**
     * 聊天、系统消息（message 报文）
     */
    public abstract void handleMsgReceived(String s);

    /**
     * 不认识的报文
     */
    public abstract void handleCustomMsgReceived(String s);

    static String rootName(String xml) {
        Matcher matcher = ROOT.matcher(xml);
        return matcher.find() ? matcher.group(1) : "";
    }

    void dispatch(String xml) {
        String root = rootName(xml);
        if ("message".equals(root)) {
            handleMsgReceived(xml);
            return;
        }
        if ("iq".equals(root) && postIq(xml)) {
            return;
        }
        handleCustomMsgReceived(xml);
    }

    private boolean postIq(String xml) {
        Matcher matcher = XMLNS.matcher(xml);
        if (!matcher.find()) {
            return false;
        }
        String xmlns = matcher.group(1);
        String body = xml;
        String name = IQ_BEANS.get(xmlns);
        if (name == null) {
            name = QUERY_BEANS.get(xmlns);
            if (name == null) {
                return false;
            }
            // Query-only beans are parsed from the query element alone rather than the whole iq.
            body = queryOf(xml);
        }
        try {
            Object bean = IMUtils.parseXml(body, Class.forName(beanPackage + name));
            if (bean == null) {
                return false;
            }
            EventBus.getDefault().post(bean);
            return true;
        } catch (ClassNotFoundException e) {
            LogUtil.e("IM报文没有对应的类:" + beanPackage + name);
            return false;
        }
    }

    private static String queryOf(String xml) {
        int start = xml.indexOf("<query");
        int end = xml.lastIndexOf("</query>");
        // Cuts from "<query" through the last "</query>"; with no closing tag it keeps everything
        // from "<query" on.
        return end > start ? xml.substring(start, end + "</query>".length()) : xml.substring(start);
    }
}
