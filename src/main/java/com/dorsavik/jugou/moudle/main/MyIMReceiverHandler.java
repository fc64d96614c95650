/*
 * Handles incoming IM messages that arrive as XML. Each one is parsed into a MessageNew, and a
 * missing timestamp is filled with the current time in seconds. For "system" messages it stores
 * the message on a background thread and sends back a "result" acknowledgement. Every parsed
 * message is then posted on EventBus. saveSystemMessage normalises the subtype and stores each
 * message once per id and recipient. It also bumps a per-user, per-type unread counter and reports
 * an analytics event.
 */
package com.dorsavik.jugou.moudle.main;

import android.text.TextUtils;

import com.talrera.compose.im.IMClient;
import com.talrera.compose.im.IMReceiverHandler;
import com.talrera.compose.im.IMUtils;
import com.talrera.compose.util.AppExecutors;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Message;
import com.dorsavik.jugou.bean.MessageNew;
import com.dorsavik.jugou.moudle.repository.AppDatabase;
import com.dorsavik.jugou.moudle.repository.MsgType;
import com.dorsavik.jugou.moudle.repository.dao.MsgTypeDao;
import com.dorsavik.jugou.util.AppUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.litepal.LitePal;

public class MyIMReceiverHandler extends IMReceiverHandler {

    public MyIMReceiverHandler() {
    }

    public MyIMReceiverHandler(String s) {
        super(s);
    }

    /**
     * Custom messages are received but ignored.
     */
    @Override
    public void handleCustomMsgReceived(String s) {

    }

    @Override
    public void handleMsgReceived(String s) {
        final MessageNew mn = IMUtils.parseXml(s, MessageNew.class);
        // Unparseable XML yields null and the message is dropped without posting.
        if (mn == null) return;
        if (TextUtils.isEmpty(mn.at)){
            // Epoch seconds as a string; saveSystemMessage later reads it with Long.parseLong.
            mn.at = System.currentTimeMillis()/1000+"";
        }
        if (mn.type.equals("system")) {
            // Database work runs on the disk executor, so the post below can reach subscribers
            // before the save finishes.
            AppExecutors.diskIO().execute(() ->{
                saveSystemMessage(mn);
            });
           // The acknowledgement keeps the same message_id and swaps from and to, so it goes back
           // to the original sender.
           final Message msg = new Message();
           String from = mn.from;
           msg.message_id = mn.message_id;
           msg.from = mn.to;
           msg.to = from;
           msg.type="result";
           IMClient.getIns().sendMessage(IMUtils.toXml(msg));
        }
        EventBus.getDefault().post(mn);
    }

    private static void saveSystemMessage(MessageNew mn) {
        // Any value other than Order, Activity or HjmallMessage, including null, becomes Inform.
        if (TextUtils.equals(MessageNew.Order,mn.systemMessageType)){
            mn.systemMessageType=MessageNew.Order;
        }else if (TextUtils.equals(MessageNew.Activity,mn.systemMessageType)){
            mn.systemMessageType=MessageNew.Activity;
        }  else if (TextUtils.equals(MessageNew.HjmallMessage,mn.systemMessageType)){
            mn.systemMessageType=MessageNew.HjmallMessage;
        }else {
            mn.systemMessageType=MessageNew.Inform;
        }
        // This is a duplicate guard: the message is saved only if no stored row has the same
        // message_id addressed to the current uid plus "@mk". A redelivered message therefore does
        // not raise the unread count twice.
        if (LitePal.where("message_id = ? and to = ?", mn.message_id, Account.curUid()+"@mk")
                .find(MessageNew.class).isEmpty())
        {
            mn.save();
            if (!TextUtils.isEmpty(mn.systemMessageType)){
                MsgTypeDao dao = AppDatabase.getInstance(App.mContext).unreadDao();
                MsgType unread = dao.get(App.myAccount.data.userId,mn.systemMessageType);
                // A missing row starts a fresh counter. Either way the unread count rises by one,
                // and time and content are overwritten with the newest message, using the subject
                // or else the body.
                if (unread==null) unread=new MsgType();
                unread.setUserId(App.myAccount.data.userId);
                unread.setUnread(unread.getUnread()+1);
                unread.setType(mn.systemMessageType);
                // A non-numeric at throws here, before the insert.
                unread.setTime(Long.parseLong(mn.at));
                unread.setContent(TextUtils.isEmpty(mn.subject)?mn.body:mn.subject);
                dao.insert(unread);
            }
        }
        // Any exception while building or sending the analytics event is swallowed, so reporting
        // never affects the stored message.
        try {
            String type = TextUtils.equals(Message.Order,mn.systemMessageType) ? "订单信息" :
                    TextUtils.equals(Message.Activity,mn.systemMessageType) ? "活动消息" : "通知消息";
            Map<String,Object> params = new HashMap<>();
            params.put("event_type",type);
            params.put("event_content",mn.subject);
            params.put("target_url",mn.url);
            params.put("send_type","站内信");
            AppUtils.eventPoint("MessageReceived",params);
        }catch (Exception e){
        }
    }


}
