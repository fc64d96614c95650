/*
 * Drives MyIMReceiverHandler with hand-built system-message stanzas, then checks three places: the
 * LitePal message table, the per-type unread rows in AppDatabase, and the InformActivity lists
 * built from them. One GameServer is started from an extended seed before any test and closed
 * after the last, so the IM, game-room and mini-program tests all reach the same local server. All
 * tests share one process database. Counts are therefore read from the table instead of assumed to
 * start at zero, and the doll-won test signs in as another user to keep 10001's counts apart.
 * Inbox writes happen off the calling thread, so each test polls until the row it needs appears.
 */
package com.dorsavik.jugou.moudle.main;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.bean.MessageNew;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity;
import com.dorsavik.jugou.moudle.room.GameState;
import com.dorsavik.jugou.util.MyContext;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;
import com.dorsavik.jugou.moudle.repository.AppDatabase;
import com.dorsavik.jugou.moudle.msg.InformActivity;
import com.dorsavik.jugou.moudle.person.SettingActivity;
import com.dorsavik.jugou.moudle.repository.MsgType;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.jugou.util.MyConstants;
import com.talrera.compose.bean.MsgEvent;
import com.dorsavik.minisdk.MiniManager;
import com.dorsavik.minisdk.MiniUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import io.dcloud.feature.sdk.UniMP;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.function.IntSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** System messages from the IM socket: stored once per id in the inbox, counted unread per type, listed by kind; an order row opens its detail in the mini program. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MyIMReceiverHandlerTest {

    /**
     * Shared by all tests: assigned in startServer and closed in stopServer.
     */
    private static GameServer server;

    /** The seed with one doll the user 10001 caught (game f1), for the order that a logistics message names. */
    @BeforeClass
    public static void startServer() throws Exception {
        // Appends one finished game to the common seed. Result 1 and an end time a minute in the
        // past describe game f1 by user 10001 in room 201 for doll 101, which the order-detail
        // test later names through its orderid element.
        JsonObject seed = Steps.seed();
        JsonObject g = new JsonObject();
        g.addProperty("flow", "f1");
        g.addProperty("userId", "10001");
        g.addProperty("roomId", "201");
        g.addProperty("dollId", "101");
        g.addProperty("result", 1);
        g.addProperty("endTime", System.currentTimeMillis() - 60_000);
        JsonArray games = new JsonArray();
        games.add(g);
        seed.add("games", games);
        // room 201 has had two plays: its next game is the guaranteed catch
        for (com.google.gson.JsonElement room : seed.getAsJsonArray("rooms")) {
            // Only the room whose roomId string equals "201" gets the trading value; the other
            // rooms are left as seeded.
            if ("201".equals(room.getAsJsonObject().get("roomId").getAsString())) room.getAsJsonObject().addProperty("currentTradingValue", 2);
        }
        // The server reads its seed from a path, so the JSON is written to a temporary file first.
        Path file = Files.createTempFile("seed", ".json");
        Files.writeString(file, seed.toString());
        server = GameServer.start(file);
        // Set only after start, because the dispatch address comes from the running server.
        System.setProperty("jugou.dispatch", server.dispatchUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Builds a system message from admin to 10001 with a fixed timestamp. The subject is a fixed
     * prefix plus the id, so rows can be told apart by subject. When type is null the
     * systemMessageType attribute is left out entirely; for example stanza("m4", null) produces
     * the message with no type used for the unknown-type case.
     */
    private static String stanza(String id, String type) {
        return "<message id=\"" + id + "\" type=\"system\" from=\"admin@mk\" to=\"10001@mk\" at=\"1700000000\""
                + (type == null ? "" : " systemMessageType=\"" + type + "\"")
                + "><subject>标题" + id + "</subject><body>内容</body></message>";
    }

    /**
     * Returns null until the handler has written that type's unread row, which the polling loops
     * below rely on.
     */
    private static MsgType unread(String type) {
        return AppDatabase.getInstance(App.mContext).unreadDao().get("10001", type);
    }

    @Test
    public void aRepeatedIdIsStoredOnce_andUnreadIsCountedPerType() throws Exception {
        // The account is set before the handler is built because the unread rows are looked up
        // under user 10001.
        App.myAccount = new Account();
        App.myAccount.data = new Data();
        App.myAccount.data.userId = "10001";
        MyIMReceiverHandler handler = new MyIMReceiverHandler();
        handler.handleMsgReceived(stanza("m1", MessageNew.Order));
        // The same id m1 a second time. The assertions expect one stored row and no extra unread
        // count, so Order ends at 2 (m1 and m2), not 3.
        handler.handleMsgReceived(stanza("m1", MessageNew.Order));
        handler.handleMsgReceived(stanza("m2", MessageNew.Order));
        handler.handleMsgReceived(stanza("m3", MessageNew.Activity));
        handler.handleMsgReceived(stanza("m4", null));
        // the inbox is written on the disk thread, in the order the messages came
        for (int i = 0; i < 100 && unread(MessageNew.Inform) == null; i++) Thread.sleep(100);

        // Waiting only for the Inform row is enough because m4 was sent last, so m1 to m3 are
        // written by then.
        assertEquals(2, unread(MessageNew.Order).getUnread());
        // Queries the table directly by id and recipient, so a duplicate row fails here even if
        // the unread count were right.
        assertEquals(1, LitePal.where("message_id = ? and to = ?", "m1", "10001@mk").find(MessageNew.class).size());
        assertEquals(1, unread(MessageNew.Activity).getUnread());
        // a message without a known type lands among the notifications
        assertEquals(1, unread(MessageNew.Inform).getUnread());
        // Besides the count, the unread row keeps a content value, here the subject of m4.
        assertEquals("标题m4", unread(MessageNew.Inform).getContent());
    }

    @Test
    public void theInboxListsItsKind_aLinkOpens_and1011Reloads() throws Exception {
        App.myAccount = new Account();
        App.myAccount.data = new Data();
        App.myAccount.data.userId = "10001";
        // MMKV keys the business flag by user id plus the ISBUSINESS suffix.
        MMKV.defaultMMKV().encode("10001" + MyConstants.ISBUSINESS, true);
        MyIMReceiverHandler handler = new MyIMReceiverHandler();
        handler.handleMsgReceived(stanza("n1", MessageNew.Inform).replace("</body>", "</body><url>app://settings</url>"));
        handler.handleMsgReceived(stanza("a1", MessageNew.Activity));
        // Waits on the Activity row because a1 is sent after n1.
        for (int i = 0; i < 100 && unread(MessageNew.Activity) == null; i++) Thread.sleep(100);

        // The inbox picks its list from both extras, the id and the type.
        Intent it = new Intent(App.mContext, InformActivity.class).putExtra("id", MessageNew.Idinform).putExtra("type", MessageNew.Inform);
        InformActivity inbox = Robolectric.buildActivity(InformActivity.class, it).setup().get();
        RecyclerView list = inbox.findViewById(R.id.recycle);
        // newest first, with what earlier tests of this process stored
        IntSupplier inform = () -> LitePal.where("to = ? and systemMessageType = ?", "10001@mk", MessageNew.Inform).find(MessageNew.class).size();
        // Read once, before n2 is sent, so the reload check can expect exactly one more row
        // whatever earlier tests stored.
        int stored = inform.getAsInt();
        assertTrue(Steps.waitFor(() -> list.getAdapter().getItemCount() == stored));
        // Measure and layout give the layout manager real child views; without them
        // findViewByPosition(0) returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getLayoutManager().findViewByPosition(0).performClick();
        // The tap must start SettingActivity; the test checks the class of the next started
        // activity.
        assertEquals(SettingActivity.class.getName(), Steps.nextScreen(inbox).getComponent().getClassName());

        handler.handleMsgReceived(stanza("n2", MessageNew.Inform));
        // Polls the table, not the list, until n2 is stored, so the reload below has something new
        // to show.
        for (int i = 0; i < 100 && inform.getAsInt() == stored; i++) Thread.sleep(100);
        // Posting event 1011 to the open inbox is the only thing that moves the list from stored
        // to stored + 1.
        EventBus.getDefault().post(MsgEvent.obtain(1011));
        assertTrue(Steps.waitFor(() -> list.getAdapter().getItemCount() == stored + 1));
        // Unregistering keeps this activity from receiving events posted by later tests in the
        // same process.
        EventBus.getDefault().unregister(inbox);
    }

    @Test
    public void aDollWon_theOrderInboxShowsItsMessage() throws Exception {
        // the seed's business user 10002 (the other tests count 10001's messages)
        Steps.signedInAsBusiness("10002");
        FragmentActivity from = Steps.open(FragmentActivity.class);
        // IM must be connected before play so that the system message for the catch can arrive
        // over it.
        ComposeManager.startIM();
        assertTrue(Steps.waitFor(() -> IMClient.getIns().isIMConnected()));
        WaWaListInfo info = new WaWaListInfo();
        info.setDollId("101");
        info.setRoomId("201");
        // Called before each click that closely follows a screen change, so the click is not
        // swallowed.
        Steps.pastClickGuard();
        WaWaLiveRoomActivity.start(from, info);
        WaWaLiveRoomActivity room = Steps.open(WaWaLiveRoomActivity.class, Steps.nextScreen(from));
        try {
            assertTrue(Steps.waitFor(() -> room.getWaWaFragment() != null && room.getWaWaFragment().getView() != null));
            Steps.pastClickGuard();
            // Starts a play in room 201, whose trading value was raised in startServer.
            room.getWaWaFragment().requireView().findViewById(R.id.rl_catch_doll).performClick();
            assertTrue(Steps.waitFor(() -> MyContext.gameState.isPlaying()));
            // A single ACTION_DOWN event with no matching up event is dispatched to the go button.
            room.getWaWaFragment().requireView().findViewById(R.id.iv_go).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            // the catch's system message comes over IM and is kept among the order messages
            IntSupplier won = () -> LitePal.where("to = ? and systemMessageType = ? and subject = ?", "10002@mk", MessageNew.Order, "抓中啦")
                    .find(MessageNew.class).size();
            // Requires exactly one matching row, so a catch message stored twice would fail.
            assertTrue(Steps.waitFor(() -> won.getAsInt() == 1));

            Intent it = new Intent(App.mContext, InformActivity.class).putExtra("id", MessageNew.Idorder).putExtra("type", MessageNew.Order);
            RecyclerView list = Steps.open(InformActivity.class, it).findViewById(R.id.recycle);
            assertTrue(Steps.waitFor(() -> list.getAdapter().getItemCount() > 0));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 2000);
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            // Searches the newest row's views for text equal to the catch subject; exactly one
            // view must show it.
            list.getLayoutManager().findViewByPosition(0).findViewsWithText(found, "抓中啦", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, found.size());
        } finally {
            // Cleanup runs even when an assertion fails. It unregisters the fragment, resets the
            // game state to IDLE so later tests do not start mid-game, drops the IM connection and
            // closes all screens.
            EventBus.getDefault().unregister(room.getWaWaFragment());
            MyContext.gameState.status = GameState.GameStatus.IDLE;
            IMClient.getIns().disconnect();
            Steps.closeAll();
        }
    }

    @Test
    public void anOrderMessageTapped_opensTheMiniProgramAtTheOrderDetail() throws Exception {
        Steps.signedIn();
        // the mini program is loaded from the stand-in once the home screen is up
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(App.mContext.getPackageName())
                .applicationInfo.metaData.putString("MINI_WGT", server.apiBase() + "download/index/minipackage");
        // Opening the home screen starts the mini-program load from the URL just put in the
        // manifest metadata; the wait ensures it has finished before the tap.
        Steps.open(HomeActivity.class);
        assertTrue(Steps.waitFor(() -> MiniUtils.isLoadSuccess));
        MMKV.defaultMMKV().encode("10001" + MyConstants.ISBUSINESS, true);
        // The url editAddr and orderid f1 make this order message point at the seeded game f1.
        new MyIMReceiverHandler().handleMsgReceived(stanza("o1", MessageNew.Order)
                .replace("</body>", "</body><url>editAddr</url><orderid>f1</orderid>"));
        // Polls for up to about ten seconds until o1 is stored.
        for (int i = 0; i < 100 && LitePal.where("message_id = ?", "o1").find(MessageNew.class).isEmpty(); i++) Thread.sleep(100);

        Intent it = new Intent(App.mContext, InformActivity.class).putExtra("id", MessageNew.Idorder).putExtra("type", MessageNew.Order);
        InformActivity inbox = Steps.open(InformActivity.class, it);
        RecyclerView list = inbox.findViewById(R.id.recycle);
        assertTrue(Steps.waitFor(() -> list.getAdapter().getItemCount() > 0));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        list.getLayoutManager().findViewByPosition(0).performClick();

        // runningUnis is private, so reflection is used to read the map of started mini programs
        // keyed by app id.
        Field running = MiniManager.class.getDeclaredField("runningUnis");
        running.setAccessible(true);
        Map<?, ?> unis = (Map<?, ?>) running.get(MiniManager.getInstance());
        assertTrue(Steps.waitFor(() -> unis.containsKey("__UNI__JUGOU")));
        // The open path carries orderDetail, order type 0 and the message's orderid as submitId.
        assertEquals("pages/loading/index?path=orderDetail&orderType=0&submitId=f1", ((UniMP) unis.get("__UNI__JUGOU")).getOpenConfiguration().path);
        Steps.closeAll();
    }
}
