package com.dorsavik.jugou.moudle.room;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.moudle.chipCompose.ComposeDollDialog;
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
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The room's other jobs against the stand-in: chat, appeal, change room, details, play guide, highlights, music, bars, IM events, restore, put doll, chips. */
@RunWith(RobolectricTestRunner.class)
public class RoomJobsTest {

    private static GameServer server;
    private static WaWaFragment entered;

    /** The seed, with a mixed set one play short of its guarantee (room 211) and a doll that swaps up to larger ones (rooms 212, 213). */
    @BeforeClass
    public static void startServer() throws Exception {
        JsonObject seed = JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
        JsonArray dolls = seed.getAsJsonArray("dolls"), rooms = seed.getAsJsonArray("rooms");
        dolls.add(JsonParser.parseString("{\"dollId\":\"110\",\"name\":\"混合款\",\"price\":\"10\",\"icon\":\"\",\"catchType\":0,\"totalTradingValue\":2,\"score\":10,\"totalStock\":9,\"mixOf\":[\"101\",\"102\",\"103\"]}"));
        dolls.add(JsonParser.parseString("{\"dollId\":\"111\",\"name\":\"小换大\",\"price\":\"10\",\"icon\":\"\",\"catchType\":0,\"totalTradingValue\":2,\"score\":10,\"totalStock\":9,\"dollToDoll\":1}"));
        rooms.add(JsonParser.parseString("{\"roomId\":\"211\",\"dollId\":\"110\",\"machineId\":\"m11\",\"roomName\":\"混合1号机\",\"currentTradingValue\":1}"));
        rooms.add(JsonParser.parseString("{\"roomId\":\"212\",\"dollId\":\"111\",\"machineId\":\"m12\",\"roomName\":\"小换大1号机\",\"currentTradingValue\":1}"));
        // first in the list: the stand-in's game state names the last room a user plays in
        JsonArray first = new JsonArray();
        first.add(JsonParser.parseString("{\"roomId\":\"213\",\"dollId\":\"111\",\"machineId\":\"m13\",\"roomName\":\"小换大2号机\"}"));
        first.addAll(rooms);
        seed.add("rooms", first);
        // the room's welfare banner (position Room, scene Page)
        seed.add("ads", JsonParser.parseString("{\"0-1\":{\"adList\":[],\"popUpList\":[],\"floatList\":[{\"id\":\"a1\",\"adImage\":\"\",\"link\":\"app://settings\",\"topTitle\":\"福利\",\"topSubtitle\":\"领取\"}]}}"));
        Path file = Files.createTempFile("seed", ".json");
        file.toFile().deleteOnExit();
        Files.writeString(file, seed.toString());
        server = GameServer.start(file);
        System.setProperty("jugou.dispatch", server.dispatchUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void signIn() throws Exception {
        Steps.clicksOn();
        Steps.signedIn();
        App.myAccount.data.switchData = api().reqSwitchData().execute().body().data;
    }

    @After
    public void closeScreens() {
        Steps.closeAll();
        if (entered != null && EventBus.getDefault().isRegistered(entered)) EventBus.getDefault().unregister(entered);
        MyContext.gameState.status = GameState.GameStatus.IDLE;
        IMClient.getIns().disconnect();
    }

    private static DollService api() {
        return App.dollRetrofit.create(DollService.class);
    }

    private static WaWaFragment enter(String roomId, String dollId) throws Exception {
        Steps.pastClickGuard();
        return entered = CatchGamesTest.enter(dollId, roomId);
    }

    private static void tap(WaWaFragment game, int id) {
        game.requireView().findViewById(id).performClick();
    }

    private static void startGame(WaWaFragment game) throws Exception {
        Steps.pastClickGuard();
        tap(game, R.id.rl_catch_doll);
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
        assertTrue(Steps.waitFor(() -> {
            try {
                EnterRoomInfo info = api().reqEnterRoom("102", "203").execute().body().data;
                return info.roomInfo.message.toString().contains("抓到了吗");
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void appeal_offeredForTheRunningGame() throws Exception {
        WaWaFragment game = enter("203", "102");
        startGame(game);
        Steps.pastClickGuard();
        tap(game, R.id.iv_service);
        assertNotNull(CatchGamesTest.shown(game, AppealDialog.class));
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
        EnterRoomInfo info = (EnterRoomInfo) next.getSerializableExtra("data");
        assertEquals("101", info.roomInfo.dollId);
        assertNotEquals("201", info.roomInfo.roomId);
    }

    @Test
    public void detailTabs_underTheVideo() throws Exception {
        WaWaFragment game = enter("203", "102");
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
            tap(game, R.id.iv_play);
            return game.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LivePlayShowDialog);
        }));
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
        assertEquals(!before, MMKV.defaultMMKV().decodeBool("10001wwj_music", before));
    }

    @Test
    public void addressBar_foldsOnTap() throws Exception {
        WaWaFragment game = enter("203", "102");
        boolean before = game.ivAddressButton.isSelected();
        tap(game, R.id.iv_address_press);
        assertEquals(!before, game.ivAddressButton.isSelected());
    }

    @Test
    public void machineFault_fromTheIm_showsTheTip() throws Exception {
        WaWaFragment game = enter("203", "102");
        server.push("10001", "<iq type=\"set\" from=\"m3@doll\" roomid=\"203\"><query xmlns=\"jabber:iq:doll:machineError\">"
                + "<reverseMsg>机器维护中</reverseMsg></query></iq>");
        assertTrue(Steps.waitFor(() -> game.tvMachineDownTip.getVisibility() == View.VISIBLE));
        assertEquals("机器维护中", game.tvMachineDownTip.getText().toString());
    }

    @Test
    public void restore_afterTheNetworkIsBack_offersOnlyToGoBackToTheRunningGame() throws Exception {
        WaWaFragment game = enter("202", "101");
        startGame(game);
        PersonaAvatarActivity elsewhere = Steps.open(PersonaAvatarActivity.class);
        EventBus.getDefault().post(MsgEvent.obtain(1018, true));
        GameRestoreDialog restore = Steps.shown(elsewhere, GameRestoreDialog.class);
        assertNotNull(restore);
        // status 3 (a game running): no give-up button, only back to the game
        assertEquals(View.GONE, restore.requireView().findViewById(R.id.negative).getVisibility());
        restore.requireView().findViewById(R.id.positive).performClick();
        Intent next = Steps.nextScreen(elsewhere);
        assertEquals(WaWaLiveRoomActivity.class.getName(), next.getComponent().getClassName());
        EnterRoomInfo back = (EnterRoomInfo) next.getSerializableExtra("data");
        assertEquals("202", back.roomInfo.roomId);
        assertEquals(3, back.user.status);
    }

    @Test
    public void putDoll_aWatcherCallsTheStaff() throws Exception {
        WaWaFragment game = enter("203", "102");
        tap(game, R.id.clock_frame);
        MessageDialog put = CatchGamesTest.shown(game, MessageDialog.class);
        assertEquals("PUT", put.getTag());
        put.requireView().findViewById(R.id.positive).performClick();
        assertTrue(Steps.waitFor(() -> "success".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(View.GONE, game.clockFrame.getVisibility());
    }

    @Test
    public void anotherPlayerStarts_theRoomWatches_untilTheMachineIsFree() throws Exception {
        WaWaFragment game = enter("203", "102");
        server.push("10001", "<iq type=\"set\" from=\"m3@doll\" roomid=\"203\"><query xmlns=\"jabber:iq:doll:startNotice\">"
                + "<gamingUser userid=\"10002\" nick=\"路人\" avatar=\"\" vipLevel=\"0\" firstStart=\"0\"/></query></iq>");
        assertTrue(Steps.waitFor(() -> MyContext.gameState.isWatching()));
        assertFalse(game.rlCatchDoll.isEnabled());
        server.push("10001", "<iq type=\"set\" from=\"m3@doll\" roomid=\"203\"><query xmlns=\"jabber:iq:doll:gameStatus\"/></iq>");
        assertTrue(Steps.waitFor(() -> MyContext.gameState.isIdle()));
        assertTrue(game.rlCatchDoll.isEnabled());
    }

    @Test
    public void chips_theComposeDialogOpens() throws Exception {
        WaWaFragment game = enter("203", "102");
        Steps.pastClickGuard();
        tap(game, R.id.cl_chip);
        assertNotNull(CatchGamesTest.shown(game, ComposeDollDialog.class));
    }

    @Test
    public void swapSmallForLarge_offersTheLargerDolls() throws Exception {
        WaWaFragment game = enter("212", "111");
        ExchangeSmallForLargeDialog swap = CatchGamesTest.shown(game, ExchangeSmallForLargeDialog.class);
        assertNotNull(swap);
        RecyclerView list = swap.requireView().findViewById(R.id.rv_data);
        // the seed's dolls of a higher score than 10
        assertTrue(Steps.waitFor(() -> list.getAdapter().getItemCount() == 6));
    }

    @Test
    public void mixedSet_aHitLetsThePlayerChooseThePrize() throws Exception {
        WaWaFragment game = enter("211", "110");
        startGame(game);
        game.requireView().findViewById(R.id.iv_go).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SuccessFailDialog hit = CatchGamesTest.shown(game, SuccessFailDialog.class);
        assertEquals("success", hit.getTag());
        Steps.pastClickGuard();
        hit.requireView().findViewById(R.id.bn_negative).performClick();
        GiftListDialog gifts = CatchGamesTest.shown(game, GiftListDialog.class);
        RecyclerView list = gifts.requireView().findViewById(R.id.rv_list);
        assertTrue(Steps.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3));
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // the first of the set, in stock
        list.getChildAt(0).findViewById(R.id.st_select).performClick();
        MessageDialog sure = Steps.shown(gifts, MessageDialog.class);
        sure.requireView().findViewById(R.id.positive).performClick();
        assertTrue(Steps.waitFor(() -> "选款成功，可前往我的娃娃列表查看".equals(ShadowToast.getTextOfLatestToast())));
        // the room took the choice (2045): no second choice
        Steps.pastClickGuard();
        hit.requireView().findViewById(R.id.bn_negative).performClick();
        assertEquals("您已选款成功，无需再次选款", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void welfareBanner_opensItsLink() throws Exception {
        WaWaFragment game = enter("203", "102");
        assertTrue(Steps.waitFor(() -> game.clWelfare.getVisibility() == View.VISIBLE));
        tap(game, R.id.cl_welfare);
        assertEquals(SettingActivity.class.getName(), Steps.nextScreen(game.requireActivity()).getComponent().getClassName());
    }

    @Test
    public void audience_theWatchersAvatarsAndCount() throws Exception {
        WaWaFragment game = enter("203", "102");
        assertTrue(Steps.waitFor(() -> game.ivAudience1.getVisibility() == View.VISIBLE));
        assertEquals("1人围观", game.tvCount.getText().toString());
        assertEquals(View.GONE, game.ivAudience2.getVisibility());
    }

    @Test
    public void guarantee_theBadgeExplainsItself() throws Exception {
        WaWaFragment game = enter("203", "102");
        assertEquals(View.VISIBLE, game.ivBaojiaBack.getVisibility());
        tap(game, R.id.iv_baojia_back);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
    }

    @Test
    public void resultOutsideTheRoom_showsOnTheScreenInFront() throws Exception {
        WaWaFragment game = enter("213", "111");
        startGame(game);
        String flow = MyContext.gameState.getFlowKey(MyContext.gameState.gameInfo);
        PersonaAvatarActivity elsewhere = Steps.open(PersonaAvatarActivity.class);
        server.push("10001", "<iq type=\"set\" from=\"m13@doll\" roomid=\"213\"><query xmlns=\"jabber:iq:doll:gameResult\">"
                + "<hit roomid=\"213\" dollId=\"111\" dollname=\"小换大\" dollicon=\"\" userid=\"10001\" nick=\"小抓手\" avatar=\"\" catchId=\"" + flow
                + "\" ret=\"true\" resultCode=\"0\" catchType=\"0\"/><flow>" + flow + "</flow><leftCount>100</leftCount><leftTime>0</leftTime>"
                + "<guaranteeCatch totalTradingValue=\"3\" currentTradingValue=\"0\" tradingCatch=\"0\"/></query></iq>");
        assertNotNull(Steps.shown(elsewhere, SuccessFailDialog.class));
        assertTrue(MyContext.gameState.isIdle());
    }

    @Test
    public void share_aHitsPosterGoesToWeChat_whichIsNotInstalled() throws Exception {
        WaWaFragment game = enter("212", "111");
        startGame(game);
        game.requireView().findViewById(R.id.iv_go).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        SuccessFailDialog hit = CatchGamesTest.shown(game, SuccessFailDialog.class);
        assertEquals("success", hit.getTag());
        Steps.pastClickGuard();
        hit.requireView().findViewById(R.id.bn_negative).performClick();
        ShareDialog share = CatchGamesTest.shown(game, ShareDialog.class);
        assertNotNull(share);
        share.requireView().findViewById(R.id.ll_wx_haoyou).performClick();
        MessageDialog leave = Steps.shown((WaWaLiveRoomActivity) game.requireActivity(), MessageDialog.class);
        leave.requireView().findViewById(R.id.positive).performClick();
        assertTrue(Steps.waitFor(() -> ShadowToast.showedToast("请先安装微信")));
    }
}
