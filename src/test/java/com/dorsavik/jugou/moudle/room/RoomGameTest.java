/*
 * Plays the room's claw game through its views under Robolectric, against a local GameServer that
 * is started once for the class and closed after it. Each test signs in, enters a room through
 * CatchGamesTest.enter, and then presses buttons, moves the main looper's clock and checks
 * MyContext.gameState, the balance, the dialogs shown and the server's logs. The static server,
 * the static entered fragment, the default EventBus and the static game state outlive a single
 * test, so closeScreens resets them after each one. Tests that check machine commands register
 * this instance on the bus so that onEvent collects them, and the methods run in name order.
 */
package com.dorsavik.jugou.moudle.room;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.bean.ControlIq;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.view.MessageDialog;
import com.google.gson.JsonObject;
import com.talrera.compose.im.IMClient;
import com.tencent.live2.V2TXLivePlayer;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.Before;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The claw game from the room against the stand-in: enter, start, steer, drop, result, leave, and its rules. */
// the stock-out case last: the rooms entered after it in one run no longer start (not understood yet)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class RoomGameTest {

    /**
     * Shared by every test in the class and reached by tests that change the seed user or read
     * request logs.
     */
    private static GameServer server;
    /**
     * JUnit builds a new instance for each test, so this starts empty every time; entries keep
     * their arrival order, so index 0 is the first echoed command.
     */
    private final List<String> echoed = new ArrayList<>();

    /** The machine's echo of each steering command it got. */
    public void onEvent(ControlIq iq) {
        // EventBus calls this for each posted ControlIq, but only while the test has registered
        // itself.
        echoed.add(iq.query.req);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = Steps.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** The room a test entered: its fragment leaves the EventBus with it (the next test's room shares the bus). */
    private static WaWaFragment entered;

    @After
    public void closeScreens() {
        // Screens close first; then the fragment and this instance leave the bus, so they no
        // longer receive a later test's events.
        Steps.closeAll();
        if (entered != null && EventBus.getDefault().isRegistered(entered)) EventBus.getDefault().unregister(entered);
        // The game state is static, so a test that ends mid-game would otherwise hand its PLAY
        // status to the next test's start check.
        MyContext.gameState.status = GameState.GameStatus.IDLE;
        // Only some tests register, so the check avoids unregistering an instance that was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        IMClient.getIns().disconnect();
    }

    @Before
    public void signIn() throws Exception {
        // Runs before each test, so every room is entered by a signed-in user.
        Steps.clicksOn();
        Steps.framesAtTheClocksPace();
        Steps.signedIn();
    }

    /**
     * CatchGamesTest.enter takes the doll first, so the arguments are swapped here; the fragment
     * is also stored for cleanup.
     */
    static WaWaFragment enter(String roomId, String dollId) throws Exception {
        Steps.pastClickGuard();
        return entered = CatchGamesTest.enter(dollId, roomId);
    }

    static void press(View v, int action) {
        // The event uses time 0 at (0,0) and goes straight to the view's touch handling, which
        // performClick would skip; DOWN and UP are sent separately by callers.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    static boolean says(DialogFragment d, String text) {
        ArrayList<View> out = new ArrayList<>();
        // The platform's text search fills the list with every view under the dialog's root whose
        // text matches, so an empty list means the text is absent.
        d.requireView().findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT);
        return !out.isEmpty();
    }

    /** Start a game with the catch button; true once the machine's ack put the room in PLAY. */
    private boolean start(WaWaFragment game) throws Exception {
        Steps.pastClickGuard();
        game.requireView().findViewById(R.id.rl_catch_doll).performClick();
        // Returns false rather than failing when PLAY never comes, which lets the low-balance test
        // assert a refused start.
        return Steps.waitFor(() -> MyContext.gameState.isPlaying());
    }

    /** The drop button; the result dialog, tagged "fail" for a miss and "success" for a hit. */
    private SuccessFailDialog drop(WaWaFragment game, String tag) throws Exception {
        press(game.requireView().findViewById(R.id.iv_go), MotionEvent.ACTION_DOWN);
        SuccessFailDialog result = CatchGamesTest.shown(game, SuccessFailDialog.class);
        // The tag tells a miss from a hit, so a wrong outcome fails here before the caller uses
        // the dialog.
        assertEquals(tag, result.getTag());
        return result;
    }

    @Test
    public void enterStartSteerDrop_aMiss_giveUp_thenLeave() throws Exception {
        WaWaFragment game = enter("201", "101");
        EventBus.getDefault().register(this);
        // Read before starting so the deduction can be checked; for example, 120 coins should read
        // "110" after the start.
        int coins = Integer.parseInt(App.myAccount.data.amount);
        assertTrue(start(game));
        // the price (10) is paid from the coins the stand-in holds
        assertEquals(String.valueOf(coins - 10), App.myAccount.data.amount);
        Looks.assertShown(game.requireActivity().getWindow().getDecorView());
        View left = game.requireView().findViewById(R.id.iv_left);
        press(left, MotionEvent.ACTION_DOWN);
        press(left, MotionEvent.ACTION_UP);
        // Echoes arrive asynchronously, so the test waits for the echo of the release before
        // checking that the first echo was the move.
        assertTrue(Steps.waitFor(() -> echoed.contains("ButtonRelease")));
        assertEquals("MoveLeft", echoed.get(0));

        SuccessFailDialog miss = drop(game, "fail");
        assertNotNull(miss);
        Looks.assertShown(miss.getDialog().getWindow().getDecorView());
        assertTrue(echoed.contains("Catch"));
        // The negative button gives up instead of continuing, and the room must then return to
        // IDLE.
        miss.requireView().findViewById(R.id.bn_negative).performClick();
        assertTrue(Steps.waitFor(() -> MyContext.gameState.isIdle()));

        // leaving after a game: the once-a-day retention dialog, then out
        WaWaLiveRoomActivity room = (WaWaLiveRoomActivity) game.requireActivity();
        room.onBackPressed();
        MessageDialog stay = Steps.shown(room, MessageDialog.class);
        assertTrue(says(stay, "在同一个房间连续抓取更容易抓中～要不再试试？"));
        Looks.assertShown(stay.getDialog().getWindow().getDecorView());
        stay.requireView().findViewById(R.id.positive).performClick();
        assertFalse(room.isFinishing());
        // A second back press right after staying finishes the room without the dialog.
        room.onBackPressed();
        assertTrue(room.isFinishing());
    }

    @Test
    public void continueAfterMisses_theGuaranteedThirdGameIsAHit() throws Exception {
        WaWaFragment game = enter("202", "101");
        assertTrue(start(game));
        // i = 1 and 2: two misses, each followed by continue, so the loop ends inside the third
        // game.
        for (int i = 1; i < 3; i++) {
            // Captured before the drop so the wait below can tell the continued game from the
            // finished one.
            String flow = MyContext.gameState.getFlowKey(MyContext.gameState.gameInfo);
            SuccessFailDialog miss = drop(game, "fail");
            Steps.pastClickGuard();
            miss.requireView().findViewById(R.id.bn_positve).performClick();
            // Waiting for PLAY alone is not enough; the flow key must also differ from the
            // previous game's.
            assertTrue(Steps.waitFor(() -> MyContext.gameState.isPlaying()
                    && !flow.equals(MyContext.gameState.getFlowKey(MyContext.gameState.gameInfo))));
        }
        assertEquals("3/3", game.tvBjValue.getText().toString());
        SuccessFailDialog hit = drop(game, "success");
        assertNotNull(hit);
        assertTrue(game.catchSuccess);
    }

    /** The seconds the two countdown digits show. */
    private static int seconds(WaWaFragment game) {
        // Joins the two digit texts before parsing; for example, "2" and "7" give 27.
        return Integer.parseInt(game.tvBeginLeft.getText().toString() + game.tvBeginRight.getText());
    }

    @Test
    public void playTimer_countsDownInTwoDigits_andCatchesByItselfAtTimeOut() throws Exception {
        WaWaFragment game = enter("203", "102");
        EventBus.getDefault().register(this);
        assertTrue(start(game));
        // 1.5 s into the game, the count must lie in [20, 30).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        int left = seconds(game);
        assertTrue(left >= 20 && left < 30);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Eleven more seconds take exactly 11 off; for example, 28 becomes 17.
        assertEquals(left - 11, seconds(game));
        assertFalse(echoed.contains("Catch"));
        // The count now shows left - 11, and idling left - 10 seconds runs one second past zero,
        // so the timeout catch must have fired; for example, 17 left with 18 s idled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(left - 10));
        assertTrue(Steps.waitFor(() -> echoed.contains("Catch")));
        assertEquals("fail", CatchGamesTest.shown(game, SuccessFailDialog.class).getTag());
    }

    @Test
    public void aBalanceBelowThePrice_startRefused_offersTheRecharge() throws Exception {
        // Sets a balance below the price for user 10001; the finally block restores 120 so later
        // tests can still pay.
        server.setUser("10001", "amount", "5");
        try {
            WaWaFragment game = enter("201", "101");
            assertFalse(start(game));
            // the user can buy (the stand-in offers quick amounts): the quick recharge
            assertNotNull(CatchGamesTest.shown(game, QuickRechargeDialog.class));
            assertTrue(MyContext.gameState.isIdle());
        } finally {
            server.setUser("10001", "amount", "120");
        }
    }

    @Test
    public void backWhilePlaying_confirmsThenDropsTheClawAndLeaves() throws Exception {
        WaWaFragment game = enter("201", "101");
        EventBus.getDefault().register(this);
        assertTrue(start(game));
        WaWaLiveRoomActivity room = (WaWaLiveRoomActivity) game.requireActivity();
        // Pressing back while playing asks for confirmation first; its negative button both
        // finishes the room and sends the catch.
        room.onBackPressed();
        MessageDialog confirm = Steps.shown(room, MessageDialog.class);
        assertTrue(says(confirm, "游戏中退出会直接下抓哦"));
        confirm.requireView().findViewById(R.id.negative).performClick();
        assertTrue(room.isFinishing());
        assertTrue(Steps.waitFor(() -> echoed.contains("Catch")));
    }

    /** The stream the room's video plays (the stand-in player keeps it), or null when it plays none. */
    private static String stream(WaWaFragment game) {
        try {
            // livePlayer is private, so reflection reads it and then the player's own url field.
            Field field = WaWaFragment.class.getDeclaredField("livePlayer");
            field.setAccessible(true);
            V2TXLivePlayer player = (V2TXLivePlayer) field.get(game);
            Field url = player.getClass().getDeclaredField("url");
            url.setAccessible(true);
            // isPlaying returns an int, and only 1 counts as playing; otherwise the method returns
            // null.
            return player.isPlaying() == 1 ? (String) url.get(player) : null;
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test as an assertion instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    @Test
    public void liveVideo_watchesTheRoomsStream_andTheClawsOnceTheGameStarts() throws Exception {
        WaWaFragment game = enter("201", "101");
        // The watch stream starts asynchronously after entering, so the test polls; once PLAY is
        // reached, the switch to the play stream is checked at once.
        assertTrue(Steps.waitFor(() -> "rtmp://127.0.0.1/live/m1-watch".equals(stream(game))));
        assertTrue(start(game));
        assertEquals("rtmp://127.0.0.1/live/m1-play", stream(game));
    }

    /** Room 215 offers the hold on a miss (546): the hold's offers count down 60 s, and unpaid the hold ends and is logged. */
    @Test
    public void holdAfterAMiss_offersTheHold_whichRunsOutUnpaid() throws Exception {
        WaWaFragment game = enter("215", "102");
        assertTrue(start(game));
        // Taken before the drop, because the hold log must carry this game's flow.
        String flow = MyContext.gameState.getFlowKey(MyContext.gameState.gameInfo);
        // A raw press instead of drop(), because this room answers a miss with the hold dialog
        // rather than a SuccessFailDialog.
        press(game.requireView().findViewById(R.id.iv_go), MotionEvent.ACTION_DOWN);
        ShowBoxBuyDialog hold = CatchGamesTest.shown(game, ShowBoxBuyDialog.class);
        RecyclerView offers = hold.requireView().findViewById(R.id.rv_buy);
        // the seed's hold-machine item
        assertTrue(Steps.waitFor(() -> offers.getAdapter().getItemCount() == 1));
        Looks.assertShown(hold.requireDialog().getWindow().getDecorView());
        // 61 s of looper time runs one second past the 60 s countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(Steps.waitFor(() -> server.logs("game/game/holdMachineLog").size() == 1));
        JsonObject log = server.logs("game/game/holdMachineLog").get(0);
        assertEquals(flow, log.get("flow").getAsString());
        // held (1), run out unpaid (-4), given up (-3)
        assertEquals("1,-4,-3", log.get("logList").getAsString());
        // After running out, the hold dialog has been dismissed.
        assertFalse(hold.isAdded());
    }

    @Test
    public void stockOut1317_onEntering_showsTheStockOutDialog() throws Exception {
        WaWaLiveRoomActivity room = (WaWaLiveRoomActivity) enter("203", "102").requireActivity();
        WaWaListInfo info = new WaWaListInfo();
        info.roomId = "204";
        info.dollId = "103";
        Steps.pastClickGuard();
        // Launched from inside room 203 for room 204 and doll 103; the refusal shows as a dialog
        // in the current room.
        WaWaLiveRoomActivity.start(room, info);
        MessageDialog stockOut = Steps.shown(room, MessageDialog.class);
        assertNotNull(stockOut);
        assertTrue(says(stockOut, "当前房间的商品库存不足\n请选择其他房间继续游戏"));
        // Nothing was started, so the player stays in room 203.
        assertNull(shadowOf(room).getNextStartedActivity());
    }
}
