/*
 * Checks the room's other features under Robolectric against a local GameServer shared by the
 * class. Each test enters a room through CatchGamesTest.enter, taps views and checks the UI, the
 * next Intent, toasts, MMKV or the server's state. The server state is read back through
 * DollService calls on the app's own Retrofit, or through server.logs for recorded requests.
 * Machine and other-player events come from server.push, which sends IM stanzas to user 10001, or
 * from secondPlayerSays, which speaks over a separate socket. After each test, closeScreens closes
 * screens, takes the entered fragment off the shared EventBus, resets the static game status to
 * IDLE and disconnects IM, because these outlive a single test.
 */
package com.dorsavik.jugou.moudle.room;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.moudle.chipCompose.ComposeDollDialog;
import com.dorsavik.jugou.moudle.chipCompose.ComposeSuccessDialog;
import com.dorsavik.jugou.moudle.common.ExchangeSmallForLargeDialog;
import com.dorsavik.jugou.moudle.hightlight.HighlightVideoActivity;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.main.dialog.GameRestoreDialog;
import com.dorsavik.jugou.moudle.person.PersonaAvatarActivity;
import com.dorsavik.jugou.moudle.person.SettingActivity;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.jugou.util.MyContext;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.dorsavik.jugou.view.MessageDialog;
import com.dorsavik.jugou.moudle.guaka.ReportDialog;
import com.dorsavik.jugou.moudle.guaka.ReportNextDialog;
import com.dorsavik.jugou.moudle.wawaList.WaWaListActivity;
import com.dorsavik.jugou.moudle.wawaList.WaWaListAdapter;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The room's other jobs against the stand-in: chat, appeal, change room, details, play guide, highlights, music, bars, IM events, restore, put doll, chips, swap, the room list. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

    private static GameServer server;
    private static WaWaFragment entered;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Steps.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void signIn() throws Exception {
        Steps.clicksOn();
        Steps.framesAtTheClocksPace();
        Steps.signedIn();
    }

    @After
    public void closeScreens() {
        Steps.closeAll();
        if (entered != null && EventBus.getDefault().isRegistered(entered)) EventBus.getDefault().unregister(entered);
        // The game state is static, so a game left running would leak PLAY into the next test.
        MyContext.gameState.status = GameState.GameStatus.IDLE;
        IMClient.getIns().disconnect();
    }

    private static DollService api() {
        // Builds the service from the app's Retrofit on each call, so reads reach the same server
        // with the app's own setup.
        return App.dollRetrofit.create(DollService.class);
    }

    private static WaWaFragment enter(String roomId, String dollId) throws Exception {
        Steps.pastClickGuard();
        // CatchGamesTest.enter takes the doll first, so the arguments are swapped and the fragment
        // is stored for cleanup.
        return entered = CatchGamesTest.enter(dollId, roomId);
    }

    private static void tap(WaWaFragment game, int id) {
        // performClick runs the click listener directly, with no touch events.
        game.requireView().findViewById(id).performClick();
    }

    private static void startGame(WaWaFragment game) throws Exception {
        Steps.pastClickGuard();
        tap(game, R.id.rl_catch_doll);
        // Fails the test if the game never reaches PLAY, so later steps can assume a running game.
        assertTrue(Steps.waitFor(() -> MyContext.gameState.isPlaying()));
    }

    @Test
    public void chat_aLineSentReachesTheRoom() throws Exception {
        WaWaFragment game = enter("203", "102");
        tap(game, R.id.iv_chat);
        // the speak check answers; messages go at most one each 2 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        game.editMessage.setText("抓到了吗");
        tap(game, R.id.tv_message_send);
        // Sending is asynchronous, so the test polls the room's entry data until the message list
        // holds the line.
        assertTrue(Steps.waitFor(() -> {
            try {
                EnterRoomInfo info = api().reqEnterRoom("102", "203").execute().body().data;
                return info.roomInfo.message.toString().contains("抓到了吗");
            } catch (Exception e) {
                // A failed call or a null body counts as not yet, so polling continues.
                return false;
            }
        }));
    }

    @Test
    public void appeal_offeredForTheRunningGame() throws Exception {
        WaWaFragment game = enter("203", "102");
        startGame(game);
        Steps.pastClickGuard();
        // Tapped during a game, the service button opens the appeal dialog.
        tap(game, R.id.iv_service);
        AppealDialog appeal = CatchGamesTest.shown(game, AppealDialog.class);
        RecyclerView reasons = appeal.requireView().findViewById(R.id.rv_reason);
        // The reasons load asynchronously, and the dialog is only inspected once the list has
        // rows.
        assertTrue(Steps.waitFor(() -> reasons.getChildCount() > 0));
        Looks.assertShown(appeal.getDialog().getWindow().getDecorView());
        // Dropping still works with the appeal open, and the result dialog follows.
        game.requireView().findViewById(R.id.iv_go).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertNotNull(CatchGamesTest.shown(game, SuccessFailDialog.class));
    }

    @Test
    public void changeRoom_opensAnIdleRoomOfTheSameDoll() throws Exception {
        WaWaFragment game = enter("201", "101");
        // one room change each 3 s
        Thread.sleep(3100);
        tap(game, R.id.iv_room);
        Intent next = Steps.nextScreen(game.requireActivity());
        assertEquals(WaWaLiveRoomActivity.class.getName(), next.getComponent().getClassName());
        // The next room travels as an EnterRoomInfo in the "data" extra; the test checks the same
        // doll in a different room.
        EnterRoomInfo info = (EnterRoomInfo) next.getSerializableExtra("data");
        assertEquals("101", info.roomInfo.dollId);
        assertNotEquals("201", info.roomInfo.roomId);
    }

    @Test
    public void detailTabs_underTheVideo() throws Exception {
        WaWaFragment game = enter("203", "102");
        // The detail tabs hang on the activity under the tag "tab"; their child fragments appear
        // later, hence the wait.
        DollsTabFragment tabs = (DollsTabFragment) game.requireActivity().getSupportFragmentManager().findFragmentByTag("tab");
        assertNotNull(tabs);
        assertTrue(Steps.waitFor(() -> tabs.getView() != null && !tabs.getChildFragmentManager().getFragments().isEmpty()));
        Looks.assertShown(game.requireActivity().getWindow().getDecorView());
    }

    @Test
    public void playInstructions_showTheRoomsRules() throws Exception {
        WaWaFragment game = enter("203", "102");
        // once the room's play type has come
        assertTrue(Steps.waitFor(() -> {
            // The tap sits inside the poll, so it repeats until the play type has arrived and the
            // dialog exists.
            tap(game, R.id.iv_play);
            return game.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LivePlayShowDialog);
        }));
        Looks.assertShown(CatchGamesTest.shown(game, LivePlayShowDialog.class).getDialog().getWindow().getDecorView());
    }

    @Test
    public void highlights_openThisMachinesReel() throws Exception {
        WaWaFragment game = enter("203", "102");
        tap(game, R.id.iv_highlight);
        Intent next = Steps.nextScreen(game.requireActivity());
        assertEquals(HighlightVideoActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void music_switchIsKeptPerUser() throws Exception {
        WaWaFragment game = enter("203", "102");
        View music = game.requireView().findViewById(R.id.iv_music);
        boolean before = music.isSelected();
        tap(game, R.id.iv_music);
        assertEquals(!before, music.isSelected());
        // The key is the user id followed by wwj_music; the default passed is the old value, so
        // the check fails if nothing was written.
        assertEquals(!before, MMKV.defaultMMKV().decodeBool("10001wwj_music", before));
    }

    @Test
    public void addressBar_showsTheRoomsNotice_andFoldsOnTap() throws Exception {
        WaWaFragment game = enter("203", "102");
        // The bar shows only once the room's data has arrived.
        assertTrue(Steps.waitFor(() -> game.clAddress.getVisibility() == View.VISIBLE));
        assertEquals("偏远地区（新疆、西藏）暂不发货，请确认收货地址", game.tvAnnounce.getTextView().getText().toString());
        boolean before = game.ivAddressButton.isSelected();
        tap(game, R.id.iv_address_press);
        // Each tap on the bar toggles the fold button's selected state.
        assertEquals(!before, game.ivAddressButton.isSelected());
    }

    @Test
    public void machineFault_fromTheIm_showsTheTip() throws Exception {
        WaWaFragment game = enter("203", "102");
        // The machineError text in reverseMsg becomes the tip's text.
        server.push("10001", "<iq type=\"set\" from=\"m3@doll\" roomid=\"203\"><query xmlns=\"jabber:iq:doll:machineError\">"
                + "<reverseMsg>机器维护中</reverseMsg></query></iq>");
        assertTrue(Steps.waitFor(() -> game.tvMachineDownTip.getVisibility() == View.VISIBLE));
        assertEquals("机器维护中", game.tvMachineDownTip.getText().toString());
    }

    @Test
    public void restore_afterTheNetworkIsBack_offersOnlyToGoBackToTheRunningGame() throws Exception {
        WaWaFragment game = enter("202", "101");
        startGame(game);
        // Opens a screen outside the room, so the dialog must appear on that front screen.
        PersonaAvatarActivity elsewhere = Steps.open(PersonaAvatarActivity.class);
        // After this MsgEvent, with code 1018 and true, the restore dialog appears.
        EventBus.getDefault().post(MsgEvent.obtain(1018, true));
        GameRestoreDialog restore = Steps.shown(elsewhere, GameRestoreDialog.class);
        assertNotNull(restore);
        // status 3 (a game running): no give-up button, only back to the game
        assertEquals(View.GONE, restore.requireView().findViewById(R.id.negative).getVisibility());
        restore.requireView().findViewById(R.id.positive).performClick();
        Intent next = Steps.nextScreen(elsewhere);
        // The positive button leads back into the room, with the running game's status in the
        // Intent.
        assertEquals(WaWaLiveRoomActivity.class.getName(), next.getComponent().getClassName());
        EnterRoomInfo back = (EnterRoomInfo) next.getSerializableExtra("data");
        assertEquals("202", back.roomInfo.roomId);
        assertEquals(3, back.user.status);
    }

    @Test
    public void putDoll_aWatcherCallsTheStaff() throws Exception {
        WaWaFragment game = enter("203", "102");
        // Tapped by a watcher with no game started, the frame opens the confirm dialog tagged PUT.
        tap(game, R.id.clock_frame);
        MessageDialog put = CatchGamesTest.shown(game, MessageDialog.class);
        assertEquals("PUT", put.getTag());
        put.requireView().findViewById(R.id.positive).performClick();
        assertTrue(Steps.waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast())));
        // After a successful call, the frame is hidden.
        assertEquals(View.GONE, game.clockFrame.getVisibility());
    }

    @Test
    public void anotherPlayerStarts_theRoomWatches_untilTheMachineIsFree() throws Exception {
        WaWaFragment game = enter("203", "102");
        server.push("10001", "<iq type=\"set\" from=\"m3@doll\" roomid=\"203\"><query xmlns=\"jabber:iq:doll:startNotice\">"
                + "<gamingUser userid=\"10002\" nick=\"路人\" avatar=\"\" vipLevel=\"0\" firstStart=\"0\"/></query></iq>");
        // A startNotice naming another user puts this room into watching, which disables the catch
        // button.
        assertTrue(Steps.waitFor(() -> MyContext.gameState.isWatching()));
        assertFalse(game.rlCatchDoll.isEnabled());
        // An empty gameStatus frees the machine, so the room returns to IDLE and the button is
        // enabled again.
        server.push("10001", "<iq type=\"set\" from=\"m3@doll\" roomid=\"203\"><query xmlns=\"jabber:iq:doll:gameStatus\"/></iq>");
        assertTrue(Steps.waitFor(() -> MyContext.gameState.isIdle()));
        assertTrue(game.rlCatchDoll.isEnabled());
    }

    /** The seed's user holds the three chips that the chip room's doll takes: the chip bar composes them into the doll. */
    @Test
    public void chips_threeComposeTheDoll() throws Exception {
        WaWaFragment game = enter("214", "112");
        // The chip count is filled asynchronously after entering.
        assertTrue(Steps.waitFor(() -> "3/3".equals(game.tvChipCount.getText().toString())));
        Steps.pastClickGuard();
        tap(game, R.id.cl_chip);
        ComposeDollDialog compose = CatchGamesTest.shown(game, ComposeDollDialog.class);
        TextView button = compose.requireView().findViewById(R.id.tv_button);
        assertTrue(Steps.waitFor(() -> "去合成".contentEquals(button.getText())));
        Looks.assertShown(compose.getDialog().getWindow().getDecorView());
        button.performClick();
        // The confirmation sits under the compose dialog, so it is looked up there.
        CatchGamesTest.shown(compose, MessageDialog.class).requireView().findViewById(R.id.positive).performClick();
        ComposeSuccessDialog done = Steps.shown(game.requireActivity(), ComposeSuccessDialog.class);
        Steps.windowShows(done.requireView());
        View sure = done.requireView().findViewById(R.id.tv_sure);
        // 确定 takes a tap once the dialog's fades have ended; the second starts only at a frame within 0.2-0.3 of the
        // first, so the clock moves on a frame at a time
        assertTrue(Steps.waitFor(Duration.ofMillis(16), sure::isEnabled));
        sure.performClick();
        // Composing uses all three chips, so the count drops from 3/3 to 0/3 once the success
        // dialog is gone.
        assertTrue(Steps.waitFor(() -> !done.isAdded() && "0/3".equals(game.tvChipCount.getText().toString())));
    }

    @Test
    public void swapSmallForLarge_offersTheLargerDolls_withTheCountHeldAndEachCost() throws Exception {
        WaWaFragment game = enter("212", "111");
        ExchangeSmallForLargeDialog swap = CatchGamesTest.shown(game, ExchangeSmallForLargeDialog.class);
        assertNotNull(swap);
        RecyclerView list = swap.requireView().findViewById(R.id.rv_data);
        // the seed's dolls of a higher score than 10
        assertTrue(Steps.waitFor(() -> list.getAdapter().getItemCount() == 9));
        Looks.assertShown(swap.getDialog().getWindow().getDecorView());
        // the 小换大 the user caught (as the catch records list them)
        long held = api().reqCatchRecords().execute().body().data.list.stream().filter(c -> "小换大".equals(c.dollName)).count();
        assertEquals(String.valueOf(held), right(swap.requireView().findViewById(R.id.st_left_count)));
        // Measuring and laying the list out makes it create row views; without this, getChildAt(0)
        // has no row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // the first, 小熊公仔 (score 20), takes two of 小换大 (score 10)
        assertEquals("2", right(list.getChildAt(0).findViewById(R.id.tv_consume)));
    }

    /** The right-hand text of a ComposeTextView. */
    private static String right(View compose) {
        return ((TextView) compose.findViewById(R.id.tv_right)).getText().toString();
    }

    /** Room 216 lets a player call for the doll to be put, once each 20 s: the entry shows in a game, and the call is counted. */
    @Test
    public void putDoll_aPlayersEntryShows_andTheCallIsCounted() throws Exception {
        WaWaFragment game = enter("216", "102");
        startGame(game);
        // In this room, the put entry is visible to the player during a game.
        assertEquals(View.VISIBLE, game.clockFrame.getVisibility());
        tap(game, R.id.clock_frame);
        MessageDialog put = CatchGamesTest.shown(game, MessageDialog.class);
        assertEquals("PUT", put.getTag());
        put.requireView().findViewById(R.id.positive).performClick();
        assertTrue(Steps.waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast())));
        // counted: the room's cool-down runs, and a second call within it is refused
        assertTrue(api().reqEnterRoom("102", "216").execute().body().data.roomInfo.callLeftTime > 0);
        // A second call inside the cool-down returns code 8007 instead of success.
        assertEquals(8007, api().reqPutDoll("102", "216", 3).execute().body().code);
    }

    /** A second player (user 10003) says a line in a room over his own IM connection. */
    private static void secondPlayerSays(String roomId, String line) throws Exception {
        // A separate connection on the server's IM port, so this user is not the signed-in 10001.
        try (Socket s = new Socket("127.0.0.1", server.imPort())) {
            // Sends an auth stanza with a session id and then a group-chat line to the room, one
            // per line, as UTF-8.
            s.getOutputStream().write(("<iq type=\"set\" id=\"auth\" from=\"10003@mk\"><query xmlns=\"jabber:iq:auth\"><sid>s-10003-1</sid></query></iq>\n"
                    + "<message id=\"l-10003\" type=\"groupchat\" from=\"10003@mk\" to=\"live_route.mk\" roomid=\"" + roomId
                    + "\" nick=\"路人\" newstype=\"text\" exceptUser=\"10003\"><body>" + line + "</body></message>\n").getBytes(StandardCharsets.UTF_8));
            // The connection stays open for 300 ms before try-with-resources closes it.
            Thread.sleep(300);
        }
    }

    /** In a room with a chat (pick-number, full-screen video), another player's line shows, and a long press reports it. */
    @Test
    public void chat_aSecondPlayersLineShows_andIsReported() throws Exception {
        WaWaFragment game = enter("217", "107");
        secondPlayerSays("217", "有人抓到吗");
        // A one-element array lets the polling lambda hand the found row out.
        View[] line = new View[1];
        assertTrue(Steps.waitFor(() -> {
            // Laid out again on each poll, so rows for newly arrived lines get views.
            game.rvChat.measure(0, 0);
            game.rvChat.layout(0, 0, 1080, 1920);
            for (int i = 0; i < game.rvChat.getChildCount(); i++) {
                View item = game.rvChat.getChildAt(i);
                // Rows read as the nick, a full-width colon, then the line.
                if (((TextView) item.findViewById(R.id.tv_msg)).getText().toString().equals("路人：有人抓到吗")) line[0] = item;
            }
            return line[0] != null;
        }));
        line[0].performLongClick();
        ReportDialog report = CatchGamesTest.shown(game, ReportDialog.class);
        // The report quotes the line with a bracketed prefix.
        assertEquals("【消息】路人：有人抓到吗", ((TextView) report.requireView().findViewById(R.id.tv_content)).getText().toString());
        report.requireView().findViewById(R.id.positive).performClick();
        ReportNextDialog reason = CatchGamesTest.shown(report, ReportNextDialog.class);
        RecyclerView reasons = reason.requireView().findViewById(R.id.rv_list);
        reasons.measure(0, 0);
        reasons.layout(0, 0, 1080, 1920);
        // Picks the first reason, after laying the list out so row 0 exists.
        reasons.getChildAt(0).performClick();
        reason.requireView().findViewById(R.id.positive).performClick();
        assertTrue(Steps.waitFor(() -> !server.logs("game/anchor/reportUser").isEmpty()));
        // The report is logged against the speaker's id, 10003.
        assertEquals("10003", server.logs("game/anchor/reportUser").get(0).get("reportedUserId").getAsString());
    }

    @Test
    public void roomList_headerCountsTheDollsRooms() throws Exception {
        // A plain FragmentActivity serves only as the screen to launch the list from.
        FragmentActivity from = Steps.open(FragmentActivity.class);
        WaWaListActivity.start(from, "102");
        WaWaListActivity rooms = Steps.open(WaWaListActivity.class, Steps.nextScreen(from));
        WaWaListAdapter list = (WaWaListAdapter) ((RecyclerView) rooms.findViewById(R.id.rv_list)).getAdapter();
        TextView count = list.getHeaderLayout().findViewById(R.id.tv_doll_count);
        // The header count is filled asynchronously; three rooms exist for doll 102.
        assertTrue(Steps.waitFor(() -> "（共3台）".equals(count.getText().toString())));
        assertEquals(3, list.getData().size());
    }

    @Test
    public void mixedSet_aHitLetsThePlayerChooseThePrize() throws Exception {
        WaWaFragment game = enter("211", "110");
        startGame(game);
        game.requireView().findViewById(R.id.iv_go).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SuccessFailDialog hit = CatchGamesTest.shown(game, SuccessFailDialog.class);
        assertEquals("success", hit.getTag());
        Steps.pastClickGuard();
        // On this hit, the negative button opens the prize list instead of closing.
        hit.requireView().findViewById(R.id.bn_negative).performClick();
        GiftListDialog gifts = CatchGamesTest.shown(game, GiftListDialog.class);
        RecyclerView list = gifts.requireView().findViewById(R.id.rv_list);
        assertTrue(Steps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        Looks.assertShown(gifts.getDialog().getWindow().getDecorView());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // the first of the set, in stock
        list.getChildAt(0).findViewById(R.id.st_select).performClick();
        MessageDialog sure = Steps.shown(gifts, MessageDialog.class);
        sure.requireView().findViewById(R.id.positive).performClick();
        assertTrue(Steps.waitFor(() -> "选款成功，可前往我的娃娃列表查看".equals(ShadowToast.getTextOfLatestToast())));
        // the room took the choice (2045): no second choice
        Steps.pastClickGuard();
        // Pressed a second time, the same button only shows a toast, and no list opens.
        hit.requireView().findViewById(R.id.bn_negative).performClick();
        assertEquals("您已选款成功，无需再次选款", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void welfareBanner_opensItsLink() throws Exception {
        WaWaFragment game = enter("203", "102");
        // The banner shows once the room's data has arrived; its link leads to SettingActivity.
        assertTrue(Steps.waitFor(() -> game.clWelfare.getVisibility() == View.VISIBLE));
        tap(game, R.id.cl_welfare);
        assertEquals(SettingActivity.class.getName(), Steps.nextScreen(game.requireActivity()).getComponent().getClassName());
    }

    @Test
    public void audience_theWatchersAvatarsAndCount() throws Exception {
        WaWaFragment game = enter("203", "102");
        assertTrue(Steps.waitFor(() -> game.ivAudience1.getVisibility() == View.VISIBLE));
        // With one watcher, only the first avatar shows and the second stays GONE.
        assertEquals("1人围观", game.tvCount.getText().toString());
        assertEquals(View.GONE, game.ivAudience2.getVisibility());
    }

    @Test
    public void guarantee_theBadgeExplainsItself() throws Exception {
        WaWaFragment game = enter("203", "102");
        assertEquals(View.VISIBLE, game.ivBaojiaBack.getVisibility());
        tap(game, R.id.iv_baojia_back);
        // The badge's explanation is a PopupWindow, found through the application's shadow.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
    }

    @Test
    public void resultOutsideTheRoom_showsOnTheScreenInFront() throws Exception {
        WaWaFragment game = enter("213", "111");
        startGame(game);
        // The pushed result must carry this game's flow as both catchId and flow to match the
        // running game.
        String flow = MyContext.gameState.getFlowKey(MyContext.gameState.gameInfo);
        // The room is left behind a new screen, so the result has to show on that screen.
        PersonaAvatarActivity elsewhere = Steps.open(PersonaAvatarActivity.class);
        server.push("10001", "<iq type=\"set\" from=\"m13@doll\" roomid=\"213\"><query xmlns=\"jabber:iq:doll:gameResult\">"
                + "<hit roomid=\"213\" dollId=\"111\" dollname=\"小换大\" dollicon=\"\" userid=\"10001\" nick=\"小抓手\" avatar=\"\" catchId=\"" + flow
                + "\" ret=\"true\" resultCode=\"0\" catchType=\"0\"/><flow>" + flow + "</flow><leftCount>100</leftCount><leftTime>0</leftTime>"
                + "<guaranteeCatch totalTradingValue=\"3\" currentTradingValue=\"0\" tradingCatch=\"0\"/></query></iq>");
        assertNotNull(Steps.shown(elsewhere, SuccessFailDialog.class));
        // The result ends the game, so the state returns to IDLE.
        assertTrue(MyContext.gameState.isIdle());
    }

    /** A result of the player's own game whose handling fails (no guarantee part) ends the round, not stays in it. */
    @Test
    public void ownResultThatCannotBeShown_endsTheRound() throws Exception {
        // the stand-in holds this room's own result until the staff's check
        WaWaFragment game = enter("217", "107");
        CatchGamesTest.play(game);
        // The push below is only a valid own result once the game is catching.
        assertTrue(Steps.waitFor(() -> game.mState.isCatching()));
        String flow = MyContext.gameState.getFlowKey(MyContext.gameState.gameInfo);
        // Unlike the result above, this one has no guaranteeCatch element.
        server.push("10001", "<iq type=\"set\" from=\"m17@doll\" roomid=\"217\"><query xmlns=\"jabber:iq:doll:gameResult\">"
                + "<hit roomid=\"217\" dollId=\"107\" dollname=\"挂卡娃娃\" dollicon=\"\" userid=\"10001\" nick=\"小抓手\" avatar=\"\" catchId=\"" + flow
                + "\" ret=\"true\" resultCode=\"0\" catchType=\"0\"/><flow>" + flow + "</flow><leftCount>100</leftCount><leftTime>0</leftTime></query></iq>");
        assertTrue(Steps.waitFor(() -> MyContext.gameState.isIdle()));
        // The round has ended, so the catch button accepts a new game.
        assertTrue(game.rlCatchDoll.isEnabled());
    }

    @Test
    public void share_aHitsPosterGoesToWeChat_whichIsNotInstalled() throws Exception {
        WaWaFragment game = enter("212", "111");
        startGame(game);
        game.requireView().findViewById(R.id.iv_go).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SuccessFailDialog hit = CatchGamesTest.shown(game, SuccessFailDialog.class);
        assertEquals("success", hit.getTag());
        Steps.pastClickGuard();
        // On this hit, the negative button opens sharing.
        hit.requireView().findViewById(R.id.bn_negative).performClick();
        ShareDialog share = CatchGamesTest.shown(game, ShareDialog.class);
        assertNotNull(share);
        Looks.assertShown(share.getDialog().getWindow().getDecorView());
        share.requireView().findViewById(R.id.ll_wx_haoyou).performClick();
        // Choosing a chat friend first raises a MessageDialog on the room activity; confirming it
        // leads to the install toast.
        MessageDialog leave = Steps.shown((WaWaLiveRoomActivity) game.requireActivity(), MessageDialog.class);
        leave.requireView().findViewById(R.id.positive).performClick();
        assertTrue(Steps.waitFor(() -> ShadowToast.showedToast("请先安装微信")));
    }
}
