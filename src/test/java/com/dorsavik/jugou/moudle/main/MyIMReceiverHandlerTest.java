package com.dorsavik.jugou.moudle.main;

import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.bean.MessageNew;
import com.dorsavik.jugou.moudle.repository.AppDatabase;
import com.dorsavik.jugou.moudle.repository.MsgType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/** System messages from the IM socket: stored once per id in the inbox, counted unread per type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyIMReceiverHandlerTest {

    private static String stanza(String id, String type) {
        return "<message id=\"" + id + "\" type=\"system\" from=\"admin@mk\" to=\"10001@mk\" at=\"1700000000\""
                + (type == null ? "" : " systemMessageType=\"" + type + "\"")
                + "><subject>标题" + id + "</subject><body>内容</body></message>";
    }

    private static MsgType unread(String type) {
        return AppDatabase.getInstance(App.mContext).unreadDao().get("10001", type);
    }

    @Test
    public void aRepeatedIdIsStoredOnce_andUnreadIsCountedPerType() throws Exception {
        App.myAccount = new Account();
        App.myAccount.data = new Data();
        App.myAccount.data.userId = "10001";
        MyIMReceiverHandler handler = new MyIMReceiverHandler();
        handler.handleMsgReceived(stanza("m1", MessageNew.Order));
        handler.handleMsgReceived(stanza("m1", MessageNew.Order));
        handler.handleMsgReceived(stanza("m2", MessageNew.Order));
        handler.handleMsgReceived(stanza("m3", MessageNew.Activity));
        handler.handleMsgReceived(stanza("m4", null));
        // the inbox is written on the disk thread, in the order the messages came
        for (int i = 0; i < 100 && unread(MessageNew.Inform) == null; i++) Thread.sleep(100);

        assertEquals(2, unread(MessageNew.Order).getUnread());
        assertEquals(1, LitePal.where("message_id = ? and to = ?", "m1", "10001@mk").find(MessageNew.class).size());
        assertEquals(1, unread(MessageNew.Activity).getUnread());
        // a message without a known type lands among the notifications
        assertEquals(1, unread(MessageNew.Inform).getUnread());
        assertEquals("标题m4", unread(MessageNew.Inform).getContent());
    }
}
