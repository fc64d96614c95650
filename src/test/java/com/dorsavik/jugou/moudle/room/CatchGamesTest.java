package com.dorsavik.jugou.moudle.room;

import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.moudle.fanshang.FanShangSuccessDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardResultDialog;
import com.dorsavik.jugou.moudle.guaka.InputCardDialog;
import com.dorsavik.jugou.moudle.guaka.SureCatchDialog;
import com.dorsavik.jugou.moudle.luckBag.LuckBagDialog;
import com.dorsavik.jugou.moudle.luckBag.LuckBagSuccessDialog;
import com.dorsavik.jugou.moudle.luckBag.RecordFragment;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.pictureResult.PictureCatchDialog;
import com.dorsavik.jugou.moudle.pictureResult.PictureSureDialog;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 57, 58, 60-62: the mini-games a catch leads to, each played in its own room against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CatchGamesTest {

    private static GameServer server;

    /** The seed, with the catch rooms one play short of their guarantee (the pick-number and picture-judged rooms among them). */
    @BeforeClass
    public static void startServer() throws Exception {
        JsonObject seed = Steps.seed();
        // (the chip room's doll takes three plays; its player holds none of its chips yet)
        for (JsonElement room : seed.getAsJsonArray("rooms")) {
            room.getAsJsonObject().addProperty("currentTradingValue", "214".equals(room.getAsJsonObject().get("roomId").getAsString()) ? 2 : 1);
        }
        seed.getAsJsonArray("users").get(0).getAsJsonObject().remove("chips");
        JsonArray dolls = seed.getAsJsonArray("dolls"), rooms = seed.getAsJsonArray("rooms");
        // a flip-card doll whose result leaves 20 s: its flip counts down in the room
        dolls.add(JsonParser.parseString("{\"dollId\":\"109\",\"name\":\"翻牌倒计时\",\"price\":\"10\",\"icon\":\"\",\"catchType\":8,\"keepSeconds\":20,\"totalTradingValue\":2,\"totalStock\":9}"));
        rooms.add(JsonParser.parseString("{\"roomId\":\"210\",\"dollId\":\"109\",\"machineId\":\"m10\",\"roomName\":\"翻牌2号机\",\"currentTradingValue\":1}"));
        // a pick-number room whose result waits for the staff's check (no result comes after the drop)
        rooms.add(JsonParser.parseString("{\"roomId\":\"220\",\"dollId\":\"107\",\"machineId\":\"m20\",\"roomName\":\"挂卡3号机\",\"currentTradingValue\":0,\"resultOnCheck\":true}"));
        // a lottery doll whose result leaves 20 s: its draw counts down in the room
        dolls.add(JsonParser.parseString("{\"dollId\":\"120\",\"name\":\"一番赏倒计时\",\"price\":\"30\",\"icon\":\"\",\"catchType\":6,\"keepSeconds\":20,\"totalTradingValue\":2,\"totalStock\":6}"));
        rooms.add(JsonParser.parseString("{\"roomId\":\"221\",\"dollId\":\"120\",\"machineId\":\"m21\",\"roomName\":\"一番赏2号机\",\"currentTradingValue\":1}"));
        JsonObject pool = seed.getAsJsonArray("lotteries").get(0).getAsJsonObject().deepCopy();
        pool.addProperty("lotteryId", "120");
        // its draw records fill a page of 20 and start the next
        JsonArray records = new JsonArray();
        for (int i = 0; i < 21; i++) records.add(JsonParser.parseString("{\"nick\":\"玩家" + i + "\",\"dollName\":\"兔子抱枕\",\"loRewName\":\"B\"}"));
        pool.add("records", records);
        seed.getAsJsonArray("lotteries").add(pool);
        seed.getAsJsonObject("flipPools").add("109", seed.getAsJsonObject("flipPools").get("104"));
        seed.getAsJsonArray("users").get(0).getAsJsonObject().addProperty("amount", "500");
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
        Steps.framesAtTheClocksPace();
        Steps.signedIn();
    }

    @After
    public void closeScreens() throws Exception {
        Steps.closeAll();
        if (entered != null && EventBus.getDefault().isRegistered(entered)) EventBus.getDefault().unregister(entered);
        // a game left unsettled by a test leaves the next test's start button idle
        com.dorsavik.jugou.util.MyContext.gameState.status = GameState.GameStatus.IDLE;
        // the IM client outlives the test's app: leave the server with no connection of this user
        ComposeManager.disconnectIM();
        Thread.sleep(300);
    }

    private static DollService api() {
        return App.dollRetrofit.create(DollService.class);
    }

    /** Enters a room as a home list's tap does, with the IM connected as the room connects it. */
    static WaWaFragment enter(String dollId, String roomId) throws Exception {
        FragmentActivity from = Steps.open(FragmentActivity.class);
        ComposeManager.startIM();
        assertTrue(Steps.waitFor(() -> IMClient.getIns().isIMConnected()));
        WaWaListInfo info = new WaWaListInfo();
        info.setDollId(dollId);
        info.setRoomId(roomId);
        // the tap comes a while after the last one (the start drops a tap within a second of another)
        Steps.pastClickGuard();
        WaWaLiveRoomActivity.start(from, info);
        WaWaLiveRoomActivity room = Steps.open(WaWaLiveRoomActivity.class, Steps.nextScreen(from));
        assertTrue(Steps.waitFor(() -> room.getWaWaFragment() != null && room.getWaWaFragment().getView() != null));
        return entered = room.getWaWaFragment();
    }

    /** The room a test entered: its fragment leaves the EventBus with it (the next test's room shares the bus). */
    private static WaWaFragment entered;

    /** One game from the start button: the drop button once the claw is the player's. */
    static void play(WaWaFragment room) throws Exception {
        Steps.pastClickGuard();
        room.getView().findViewById(R.id.rl_catch_doll).performClick();
        drop(room);
    }

    static void drop(WaWaFragment room) throws Exception {
        assertTrue(Steps.waitFor(() -> room.mState.isPlaying()));
        room.getView().findViewById(R.id.iv_go).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** The dialog of the given type once the room shows it (the room's dialogs are its own children). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(Fragment host, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        Steps.waitFor(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.isAdded()) found[0] = f;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    @Test
    public void flipCard_shownOnEntry_thenACatchOpensACard() throws Exception {
        WaWaFragment room = enter("104", "205");
        FlipCardDialog pool = shown(room, FlipCardDialog.class);
        assertTrue(Steps.waitFor(() -> ((RecyclerView) pool.requireView().findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0));
        Looks.assertShown(pool.getDialog().getWindow().getDecorView());
        play(room);
        FlipCardResultDialog result = shown(room, FlipCardResultDialog.class);
        Looks.assertShown(result.getDialog().getWindow().getDecorView());
        assertEquals(1, api().reqFlipCardRecord("104", 1, 20).execute().body().data.list.size());
        // the catch's one flip is spent: flipping again stops at the server's refusal
        assertEquals(1030, api().reqOpenFlipCard("104", "", 1).execute().body().code);
    }

    /** Auto flip: when the countdown ends the room flips for the player, and stops there if that flip is refused. */
    @Test
    public void flipCard_countdownFlipsByItself_andStopsWhenRefused() throws Exception {
        WaWaFragment room = enter("109", "210");
        FlipCardDialog entry = shown(room, FlipCardDialog.class);
        entry.getDialog().cancel();
        assertTrue(Steps.waitFor(() -> !entry.isAdded()));
        play(room);
        FlipCardDialog counting = shown(room, FlipCardDialog.class);
        // the catch's flip is spent elsewhere before the countdown ends
        assertEquals(200, api().reqOpenFlipCard("109", "", 1).execute().body().code);
        Steps.waitFor(() -> !counting.isAdded());
        assertTrue(Steps.waitFor(() -> !counting.isAdded()));
        assertFalse(room.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FlipCardResultDialog));
    }

    /** A catch in the chip room wins one of the doll's chips: closing the result flies it to the chip bar, whose count goes up. */
    @Test
    public void chipRoom_aCatchWinsAChip_andTheBarCountsIt() throws Exception {
        WaWaFragment room = enter("112", "214");
        assertTrue(Steps.waitFor(() -> "0/3".equals(text(room, R.id.tv_chip_count))));
        play(room);
        SuccessFailDialog won = shown(room, SuccessFailDialog.class);
        assertEquals("碎片娃娃 碎片", text(won, R.id.tv_content));
        Steps.windowShows(room.requireView());
        Steps.pastClickGuard();
        won.requireView().findViewById(R.id.iv_close).performClick();
        assertTrue(Steps.waitFor(() -> "1/3".equals(text(room, R.id.tv_chip_count))));
        assertEquals(1, api().reqRoomChipCount("112").execute().body().data.getFragmentNum());
    }

    @Test
    public void luckBag_shownOnEntry_thenACatchOpensABag() throws Exception {
        WaWaFragment room = enter("106", "207");
        LuckBagDialog entry = shown(room, LuckBagDialog.class);
        RecyclerView records = shown(entry, RecordFragment.class).getView().findViewById(R.id.rv_list);
        play(room);
        LuckBagSuccessDialog bag = shown(room, LuckBagSuccessDialog.class);
        assertEquals("机甲手办", text(bag, R.id.tv_name));
        // the opened bag refreshes the records tab with the win
        assertTrue(Steps.waitFor(() -> ((RecyclerAdapter<?>) records.getAdapter()).getDataSize() == 1));
    }

    /** The lottery's result cases: a catch draws the pool's next prize; a miss offers another game. */
    @Test
    public void fanShang_aCatchDrawsAPrize_aMissOffersAnotherGame() throws Exception {
        WaWaFragment room = enter("105", "206");
        play(room);
        FanSuccessFailDialog won = shown(room, FanSuccessFailDialog.class);
        Fragment page = shown(won, FanShangResultFragment.class);
        assertEquals("A赏：机甲手办", text(page, R.id.tv_top_title));
        Looks.assertShown(won.getDialog().getWindow().getDecorView());
        assertEquals(1, api().reqShangRecord("105", 1, 20).execute().body().data.list.size());

        Steps.pastClickGuard();
        page.getView().findViewById(R.id.sp_right).performClick();
        drop(room);
        assertTrue(Steps.waitFor(() -> !won.isAdded()));
        FanSuccessFailDialog missed = shown(room, FanSuccessFailDialog.class);
        assertEquals("好多赏品在等你哦 是否继续抓赏？", text(shown(missed, FanShangResultFragment.class), R.id.tv_bottom_title));
        Looks.assertShown(missed.getDialog().getWindow().getDecorView());
    }

    /** A catch with time left shows the pool and counts down to the draw; its button draws at once. */
    @Test
    public void fanShang_aCatchWithTimeLeftShowsThePoolBeforeTheDraw() throws Exception {
        WaWaFragment room = enter("120", "221");
        play(room);
        FanShangSuccessDialog draw = shown(room, FanShangSuccessDialog.class);
        assertTrue(Steps.waitFor(() -> text(draw, R.id.tv_time).startsWith("赏品数量")));
        Looks.assertShown(draw.getDialog().getWindow().getDecorView());
        Steps.pastClickGuard();
        draw.getView().findViewById(R.id.st_buttom).performClick();
        assertNotNull(shown(room, FanSuccessFailDialog.class));
    }

    /** The 一番赏 room's detail tabs: the prize pool (each grade and what is left of it) and the draw records. */
    @Test
    public void fanShang_detailTabsShowThePoolAndTheRecords() throws Exception {
        WaWaFragment room = enter("105", "206");
        Fragment tabs = room.requireActivity().getSupportFragmentManager().findFragmentByTag("tab");
        JackpotPreviewFragment pool = shown(tabs, JackpotPreviewFragment.class);
        assertTrue(Steps.waitFor(() -> pool.mAdp2.getData().size() == 3));
        assertEquals("B", pool.mAdp2.getData().get(1).loRewName);
        Looks.assertShown(pool.requireView());
        Looks.assertShown(shown(tabs, LiveShangRecordFragment.class).requireView());
    }

    /** The records tab shows 20 draws a page; reaching the end of the first page loads the next. */
    @Test
    public void fanShang_theRecordsTabLoadsItsNextPage() throws Exception {
        WaWaFragment room = enter("120", "221");
        Fragment tabs = room.requireActivity().getSupportFragmentManager().findFragmentByTag("tab");
        LiveShangRecordFragment records = shown(tabs, LiveShangRecordFragment.class);
        assertTrue(Steps.waitFor(() -> records.mAdp.getData().size() >= 20));
        records.mAdp.getRecyclerView().scrollToPosition(records.mAdp.getItemCount() - 1);
        assertTrue(Steps.waitFor(() -> records.mAdp.getData().size() > 20));
    }

    @Test
    public void guaKa_aCatchAsksForTheNumbers_andSendsThem() throws Exception {
        WaWaFragment room = enter("107", "208");
        play(room);
        InputCardDialog input = shown(room, InputCardDialog.class);
        Looks.assertShown(input.getDialog().getWindow().getDecorView());
        ((TextView) input.getView().findViewById(R.id.et_number)).setText("1+8");
        input.getView().findViewById(R.id.st_kj).performClick();
        assertTrue(Steps.waitFor(() -> "已发送，等小哥选赏~".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Steps.waitFor(() -> !input.isAdded()));
    }

    /** No result 10 s after the drop: the room asks the player, the answer calls the staff's check, and the result follows it. */
    @Test
    public void guaKa_noResultAfterTheDrop_asksAndCallsTheStaffsCheck() throws Exception {
        WaWaFragment room = enter("107", "220");
        play(room);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        SureCatchDialog ask = shown(room, SureCatchDialog.class);
        Looks.assertShown(ask.getDialog().getWindow().getDecorView());
        ask.getView().findViewById(R.id.st_sure).performClick();
        assertTrue(Steps.waitFor(() -> "稍等片刻，小哥正飞速赶来确认出奖结果请不要离开直播间".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Steps.waitFor(() -> !room.mState.isCatching()));
    }

    /** The judgement takes a screenshot of the video, uploads it to the stand-in and submits it for the round. */
    @Test
    public void pictureJudged_aCatchAsksForAScreenshotJudgement_thenPlaysOn() throws Exception {
        WaWaFragment room = enter("108", "209");
        play(room);
        PictureCatchDialog caught = shown(room, PictureCatchDialog.class);
        Looks.assertShown(caught.getDialog().getWindow().getDecorView());
        caught.getView().findViewById(R.id.st_sure).performClick();
        PictureSureDialog sure = shown(room, PictureSureDialog.class);
        assertTrue(Steps.waitFor(() -> "截图成功，已提交".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject submitted = server.logs("game/game/submitPicture").get(0);
        assertEquals(room.cacheLogFlow, submitted.get("flow").getAsString());
        assertNotNull(server.uploaded(submitted.get("picture").getAsString()));
        Looks.assertShown(sure.getDialog().getWindow().getDecorView());
        sure.getView().findViewById(R.id.positive).performClick();
        assertTrue(Steps.waitFor(() -> room.mState.isPlaying()));
    }
}
