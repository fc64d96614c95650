/*
 * Checks the XML helpers against app beans: IMUtils.toXml and parseXml must round-trip a chat
 * message, and IMReceiverHandler.dispatch must route iq stanzas by the namespace of their query.
 * Stanzas that dispatch turns into GameResultIq or GameStartSendIq are expected on the default
 * EventBus and are caught by this test's onEvent methods, which are registered before and
 * unregistered after each test. The handler's own callbacks collect into a separate list, so the
 * test can tell what was posted from what was handed to the handler.
 */
package com.talrera.compose.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.GameStartSendIq;
import com.dorsavik.jugou.bean.MessageNew;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

@RunWith(RobolectricTestRunner.class)
public class IMUtilsTest {
    /**
     * The asserts read this list as soon as dispatch returns, so the test relies on each event
     * being delivered on the posting thread before dispatch returns.
     */
    private final List<Object> posted = new ArrayList<>();

    public void onEvent(GameResultIq iq) {
        posted.add(iq);
    }

    public void onEvent(GameStartSendIq iq) {
        posted.add(iq);
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** A chat message the room sends goes out on one line and reads back the same. */
    @Test
    public void chatMessageRoundTrip() {
        MessageNew mn = new MessageNew();
        mn.from = "1001@mk";
        mn.to = "live_route.mk";
        mn.message_id = "a1b2c3d4";
        mn.type = "groupchat";
        mn.roomid = "r9";
        // The body mixes a newline with <, > and &, all of which must be escaped by toXml and
        // restored by parseXml.
        mn.body = "第一行\n第二行 <抓到了> & 好";
        String xml = IMUtils.toXml(mn);
        // one stanza a line: the only line break is the one in the body
        assertEquals(2, xml.split("\n", -1).length);
        assertFalse(xml.startsWith("<?xml"));
        MessageNew back = IMUtils.parseXml(xml, MessageNew.class);
        assertEquals("a1b2c3d4", back.message_id);
        assertEquals("groupchat", back.type);
        assertEquals("r9", back.roomid);
        assertEquals(mn.body, back.body);
    }

    /** The server's catch result and game start reach the room as beans on EventBus. */
    @Test
    public void iqStanzasArePostedAsAppBeans() {
        List<String> other = new ArrayList<>();
        IMReceiverHandler handler = new IMReceiverHandler("com.dorsavik.jugou.bean.Account") {
            @Override
            public void handleMsgReceived(String s) {
                other.add(s);
            }

            @Override
            public void handleCustomMsgReceived(String s) {
                other.add(s);
            }
        };
        // A gameResult set: the attributes of hit, the text of flow and leftTime, and the
        // attributes of guaranteeCatch must land in GameResultIq, with ret="true" read as a
        // boolean and leftTime read as the int 12.
        handler.dispatch("<iq id=\"x1\" type=\"set\" to=\"1001@mk\"><query xmlns=\"jabber:iq:doll:gameResult\">"
                + "<hit roomid=\"r9\" userid=\"1001\" dollname=\"小熊\" ret=\"true\" catchType=\"1\"/>"
                + "<flow>F77</flow><leftTime>12</leftTime>"
                + "<guaranteeCatch totalTradingValue=\"10\" currentTradingValue=\"3\" tradingCatch=\"0\"/></query></iq>");
        // Here dollId sits on the iq element itself and must land on the bean, while flow and
        // leftTime go into start.query, with leftTime read as the Integer 30.
        handler.dispatch("<iq id=\"x2\" type=\"result\" roomid=\"r9\" dollId=\"d5\"><query xmlns=\"jabber:iq:doll:gameStart\">"
                + "<flow>F78</flow><leftTime>30</leftTime></query></iq>");
        // An unknown namespace must post nothing; the final assert expects it to reach the
        // handler's own callbacks exactly once.
        handler.dispatch("<iq id=\"x3\" type=\"set\"><query xmlns=\"jabber:iq:unknown\"/></iq>");

        assertEquals(2, posted.size());
        GameResultIq result = (GameResultIq) posted.get(0);
        assertTrue(result.hit.ret);
        assertEquals("r9", result.hit.roomid);
        assertEquals("小熊", result.hit.dollname);
        assertEquals("F77", result.flow);
        assertEquals(12, result.leftTime);
        assertEquals(3, result.guaranteeCatch.currentTradingValue);
        GameStartSendIq start = (GameStartSendIq) posted.get(1);
        assertEquals("result", start.type);
        assertEquals("d5", start.dollId);
        assertEquals("F78", start.query.flow);
        assertEquals(Integer.valueOf(30), start.query.leftTime);
        assertEquals(1, other.size());
    }
}
