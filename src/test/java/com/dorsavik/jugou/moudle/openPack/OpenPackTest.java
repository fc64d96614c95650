/*
 * Robolectric tests of the card-pack screens against a local game server that is started once per
 * class, with a sign-in before each test and every screen closed after it. Each test drives a
 * screen through the shared Steps helpers: it opens a screen, waits past the click guard before a
 * tap, polls with waitFor, and fetches the dialog that a tap shows. Some tests also call the
 * server API directly, either to set up state (opening a pack, creating a fresh account) or to
 * check the outcome (a task refused twice, a card's new flag cleared). The private helpers find
 * text by view id, find a view inside the list row that shows some text, and send a synthetic
 * drag.
 */
package com.dorsavik.jugou.moudle.openPack;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.bean.OpenPackOpenVo;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.openPack.dialog.CardTaskFinishDialog;
import com.dorsavik.jugou.moudle.openPack.dialog.LargeCardDialog;
import com.dorsavik.jugou.moudle.openPack.dialog.OpenPackRecordDialog;
import com.dorsavik.jugou.moudle.openPack.dialog.OpenPackSureDialog;
import com.dorsavik.jugou.moudle.openPack.dialog.OpenResultDialog;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.jugou.view.QuantityView;

import java.util.HashMap;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 74–77: card packs received and opened, the album, card tasks paid, diamonds exchanged and their records. */
@RunWith(RobolectricTestRunner.class)
public class OpenPackTest {

    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Steps.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void signIn() {
        Steps.signedIn();
    }

    @After
    public void closeScreens() {
        Steps.closeAll();
    }

    /**
     * The view's text is returned as a String, so the caller can compare it with equals even when
     * the TextView holds a spanned CharSequence.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The view of the given id in the list row that shows the given text. */
    private static View inRow(View root, String text, int id) {
        if (root instanceof RecyclerView) {
            // the list is shorter than its rows: lay every row out, as scrolling would bring each in
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getTop() + root.getMeasuredHeight());
        }
        // contentEquals compares the characters of any CharSequence, so spanned text matches as
        // well. isShown skips rows and parts of rows that are hidden.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v.findViewById(id);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = inRow(((ViewGroup) root).getChildAt(i), text, id);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void freePack_received_thenCountsDown_andAPackOpens() throws Exception {
        FragmentActivity from = Steps.open(FragmentActivity.class, null);
        // The route is started from a bare activity and only recorded, so the test reads back the
        // intent and builds the pack screen from it itself.
        AppUtils.jumpUrl(from, "app://openPack");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(OpenPackActivity.class.getName(), started.getComponent().getClassName());
        OpenPackActivity screen = Steps.open(OpenPackActivity.class, started);
        View root = screen.getWindow().getDecorView();
        assertTrue(Steps.waitFor(() -> "萌宠系列".equals(text(root, R.id.tv_series_name))));
        assertTrue(Steps.waitFor(() -> "点击领取免费卡包".equals(text(root, R.id.tv_countdown))));
        Steps.pastClickGuard();
        screen.findViewById(R.id.v_lq_touch).performClick();
        // Claiming the free pack restarts the countdown, and its text then starts with the given
        // hours-and-minutes prefix.
        assertTrue(Steps.waitFor(() -> text(root, R.id.tv_countdown).startsWith("3小时59分")));

        Steps.pastClickGuard();
        screen.findViewById(R.id.iv_open).performClick();
        OpenResultDialog opened = Steps.shown(screen, OpenResultDialog.class);
        Steps.windowShows(opened.requireView());
        View bar = opened.requireView().findViewById(R.id.lottie_slide_progress);
        // The slide bar is dragged only once it is shown, because a touch sent to a hidden view
        // would not open the pack.
        assertTrue(Steps.waitFor(bar::isShown));
        // a drag across the whole slide bar opens the bag, and the pack's cards come up, the first card's stars above them
        drag(bar, bar.getWidth());
        View cards = opened.requireView().findViewById(R.id.cons_card);
        ViewGroup stars = opened.requireView().findViewById(R.id.ll_level);
        assertTrue(Steps.waitFor(() -> !bar.isShown() && cards.getTranslationY() < 0 && stars.getChildCount() > 0));
        OpenPackOpenVo.CardInfo first = opened.getData().cardList.get(0);
        assertEquals(first, opened.getCurCardImage().getTag());
        // A card of level 4 or higher shows a single star view, and a lower card shows one star
        // per level. For example, level 3 gives 3 children and level 5 gives 1.
        assertEquals(first.cardLevel >= 4 ? 1 : first.cardLevel, stars.getChildCount());
        // skipping on shows every card of the pack in the result grid
        View skip = opened.requireView().findViewById(R.id.iv_jump_anim);
        assertTrue(Steps.waitFor(skip::isShown));
        skip.performClick();
        RecyclerView grid = opened.requireView().findViewById(R.id.rv_result);
        assertTrue(grid.isShown());
        // The grid holds one item for each card in the opened pack's data.
        assertEquals(opened.getData().cardList.size(), grid.getAdapter().getItemCount());
    }

    /** A finger put down at the left of a view and drawn right by the given distance. */
    private static void drag(View view, float distance) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, distance, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, distance, 1, 0));
    }

    @Test
    public void finishedTask_paysOnce() throws Exception {
        DollService api = App.dollRetrofit.create(DollService.class);
        // Opening a pack through the API first is what completes the open-a-pack task, and the
        // claim button depends on that completed task.
        assertEquals(200, api.reqOpen("s1").execute().body().code);
        CardTaskActivity screen = Steps.open(CardTaskActivity.class, null);
        View list = screen.findViewById(R.id.rv_list);
        // The found view is kept in a one-element array so the lambda passed to waitFor can store
        // it, since a lambda can only capture locals that are effectively final.
        View[] claim = new View[1];
        assertTrue(Steps.waitFor(() -> (claim[0] = inRow(list, "开一次卡包", R.id.st_lq)) != null));
        Looks.assertShown(screen.getWindow().getDecorView());
        Steps.pastClickGuard();
        claim[0].performClick();
        CardTaskFinishDialog paid = Steps.shown(screen, CardTaskFinishDialog.class);
        assertEquals("5", ((TextView) paid.getView().findViewById(R.id.st_count)).getText().toString());
        Looks.assertShown(paid.getDialog().getWindow().getDecorView());
        // A second finish request for task id 2 is answered with a code other than 200, so the
        // reward of 5 is paid only once.
        assertNotEquals(200, api.reqTaskFinish(2).execute().body().code);
    }

    @Test
    public void exchange_refusedWithTooFewDiamonds() throws Exception {
        // The extra "data" with value "5" is the balance the exchange screen starts from, which is
        // less than the 10-unit item needs.
        ExchangeActivity screen = Steps.open(ExchangeActivity.class, new Intent().putExtra("data", "5"));
        View list = screen.findViewById(R.id.rv_list);
        View[] go = new View[1];
        assertTrue(Steps.waitFor(() -> (go[0] = inRow(list, "10乐币", R.id.tv_go_exchange)) != null));
        Looks.assertShown(screen.getWindow().getDecorView());
        Steps.pastClickGuard();
        go[0].performClick();
        OpenPackSureDialog sure = Steps.shown(screen, OpenPackSureDialog.class);
        Looks.assertShown(sure.getDialog().getWindow().getDecorView());
        // the count goes no higher than the diamonds pay for
        sure.getView().findViewById(R.id.increment_button).performClick();
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        // The refused increment leaves the quantity at 1.
        assertEquals(1, ((QuantityView) sure.getView().findViewById(R.id.qv_exchange_count)).getCurrentValue());
        Steps.pastClickGuard();
        sure.getView().findViewById(R.id.cons_sure).performClick();
        assertTrue(Steps.waitFor(() -> "钻石不足".equals(ShadowToast.getTextOfLatestToast())));
        // After the server refuses, the dialog is still attached, so the user can change the
        // amount or cancel.
        assertTrue(sure.isAdded());
    }

    /** A new user of the stand-in (a WeChat sign-in), with packs, cards and diamonds of its own. */
    private static DollService newUser() throws Exception {
        DollService api = App.dollRetrofit.create(DollService.class);
        HashMap<String, String> wx = new HashMap<>();
        wx.put("loginType", "weixin");
        wx.put("loginToken", "wx-" + System.nanoTime());
        wx.put("nickName", "集卡人");
        wx.put("avatar", "");
        Data d = api.login(wx).execute().body().data;
        App.myAccount.data.userId = d.userId;
        App.myAccount.data.sessionId = d.sessionId;
        assertEquals(200, api.reqReceivePack("s1").execute().body().code);
        assertEquals(200, api.reqOpen("s1").execute().body().code);
        return api;
    }

    @Test
    public void album_showsTheOwnedCards_andALookClearsNew() throws Exception {
        DollService api = newUser();
        OpenPackActivity pack = Steps.open(OpenPackActivity.class, null);
        pack.findViewById(R.id.iv_illustrated).performClick();
        CollectionCardActivity album = Steps.open(CollectionCardActivity.class, Steps.nextScreen(pack));
        assertTrue(Steps.waitFor(() -> "萌宠系列".equals(text(album.getWindow().getDecorView(), R.id.tv_name))));
        // The series grid belongs to the first fragment of the album screen.
        CollectionCardFragment series = (CollectionCardFragment) album.getSupportFragmentManager().getFragments().get(0);
        RecyclerView grid = series.getView().findViewById(R.id.rv_list);
        // four cards: 01–03 came in the pack, 04 shows its number only
        assertNotNull(inRow(grid, "04", R.id.st_number));
        View first = grid.getLayoutManager().findViewByPosition(0);
        assertTrue(first.findViewById(R.id.iv_new).isShown());
        first.performClick();
        assertNotNull(Steps.shown(series, LargeCardDialog.class));
        // The new mark is checked both on screen and on the server: the first catalog entry of the
        // first series must then have hasNew set to false.
        assertTrue(Steps.waitFor(() -> !grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_new).isShown()));
        assertFalse(api.reqCollectionList().execute().body().data.seriesList.get(0).catalogList.get(0).hasNew);
    }

    @Test
    public void diamondRecords_listTheTaskReward() throws Exception {
        DollService api = newUser();
        // A fresh account can finish task 2, and that finish is the reward the record list must
        // show.
        assertEquals(200, api.reqTaskFinish(2).execute().body().code);
        OpenPackActivity pack = Steps.open(OpenPackActivity.class, null);
        pack.findViewById(R.id.tv_diamond).performClick();
        OpenPackRecordDialog records = Steps.shown(pack, OpenPackRecordDialog.class);
        View[] gain = new View[1];
        assertTrue(Steps.waitFor(() -> (gain[0] = inRow(records.getView(), "任务奖励", R.id.tv_consume)) != null));
        // The view found is the amount itself. The date is looked up next to it, in the same
        // parent.
        assertEquals("+5", ((TextView) gain[0]).getText().toString());
        assertEquals("今天", text((View) gain[0].getParent(), R.id.tv_date));
    }
}
