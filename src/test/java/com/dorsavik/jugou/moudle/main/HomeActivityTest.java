package com.dorsavik.jugou.moudle.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.AppConfig;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.bean.GameRestoreMode;
import com.dorsavik.jugou.bean.Version;
import com.dorsavik.jugou.moudle.main.dialog.ActivitiesDialog;
import com.dorsavik.jugou.moudle.main.dialog.BackHomeDialog;
import com.dorsavik.jugou.moudle.main.dialog.BuyPurchaseDialog;
import com.dorsavik.jugou.moudle.main.dialog.CouponDialog;
import com.dorsavik.jugou.moudle.main.dialog.DouyinGifgDialog;
import com.dorsavik.jugou.moudle.main.dialog.NewUserRegisterDialog;
import com.dorsavik.jugou.moudle.main.dialog.RegisterChannelDialog;
import com.dorsavik.jugou.moudle.main.dialog.RegisterPurchaseDialog;
import com.dorsavik.jugou.moudle.main.dialog.WelfareDialog;
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity;
import com.dorsavik.jugou.moudle.wawaList.WaWaListActivity;
import com.dorsavik.jugou.moudle.wawaList.WaWaListAdapter;
import com.dorsavik.jugou.moudle.zzshang.ZzshangActivity;
import com.talrera.compose.im.IMClient;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.EventTypes;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.minisdk.MiniManager;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home screen a stored session reaches from the start, against the game server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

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
        server.setUser("10001", "view", "A");
        server.setUser("10001", "newUser", "false");
    }

    @After
    public void closeScreens() {
        Steps.closeAll();
        // no IM event of this test may reach the next one's looper (EventBus's main poster would wait for it)
        IMClient.getIns().disconnect();
        idle();
    }

    /** Home as the splash opens it for a stored session (HomeActivity.startIntent: a fresh login first). */
    private static HomeActivity home() throws InterruptedException {
        return Steps.open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("jump", true));
    }

    private static <T extends Fragment> T find(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment c : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(c)) return type.cast(c);
            }
        }
        return null;
    }

    @Test
    public void silentLogin_newSessionAndSwitches_normalUserGetsTheShopHome() throws Exception {
        // the switches come with the login's answer
        App.myAccount.data.switchData = new Data.SwitchData();
        HomeActivity home = home();
        assertTrue(Steps.waitFor(() -> home.isLoginSuccess()));
        assertEquals(App.curVersion, App.myAccount.data.version);
        assertEquals("保夹", App.myAccount.data.switchData.guaranteedWinAlias);
        assertTrue(MMKV.defaultMMKV().decodeString("save_my_account_data").contains(App.myAccount.data.sessionId));
        assertTrue(Steps.waitFor(() -> IMClient.getIns().isIMConnected()));
        assertEquals("main", home.getViewBinding().tabhost.getCurrentTabTag());
        MainFragment shop = find(home, MainFragment.class);
        // the seed's goods of category 1: 小熊公仔 and 旧款钥匙扣
        assertTrue(Steps.waitFor(() -> shop.getBinding().vp.getChildCount() > 0
                && ((MainListAdapter) ((RecyclerView) shop.getBinding().vp.getChildAt(0)).getAdapter()).getDataSize() == 2));
        Looks.assertShown(home.getWindow().getDecorView());
    }

    @Test
    public void startedOnATab_theCartLinksTab_showsTheCart() throws Exception {
        // as HomeActivity.start(context, 1) opens it for a normal user's cart link
        HomeActivity home = Steps.open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("position", 1));
        assertEquals("shopcar", home.getViewBinding().tabhost.getCurrentTabTag());
    }

    @Test
    public void businessUser_dollHome_listsSwipe_oneRoomDollOpens_pagesStopAtTheLast() throws Exception {
        // a business user as an earlier login left it
        server.setUser("10001", "view", "B");
        MMKV.defaultMMKV().encode("10001isBusiness", true);
        HomeActivity home = home();
        WawaHomeChildFragment[] feed = new WawaHomeChildFragment[1];
        RecyclerView[] list = new RecyclerView[1];
        // the first kind ("all") holds the seed's eleven dolls: one page of 20
        assertTrue(Steps.waitFor(() -> (feed[0] = find(home, WawaHomeChildFragment.class)) != null
                && (list[0] = feed[0].getBinding().recyclerView).getAdapter() != null
                && ((MainChildAdapter) list[0].getAdapter()).getData().size() == 11));
        MainChildAdapter dolls = (MainChildAdapter) list[0].getAdapter();
        assertEquals(LoadMoreStatus.Complete, dolls.getLoadMoreModule().getLoadMoreStatus());
        // a user who isn't new has no conversion offer: its entry stays hidden, no toast
        assertTrue(Steps.waitFor(() -> dolls.getHeaderLayout().findViewById(R.id.civ_img).getVisibility() == View.GONE));
        assertFalse(ShadowToast.showedToast("暂无活动"));
        Looks.assertShown(home.getWindow().getDecorView());

        // swiped to its end and back, the feed reports the dolls that came first in each column
        swipeToEndAndBack(list[0]);
        assertTrue(exposed(feed[0]).containsAll(Arrays.asList(0, 1)));

        // a doll with one room (混合款) opens that room
        Steps.pastClickGuard();
        for (int i = 0; i < dolls.getData().size(); i++) {
            if ("110".equals(dolls.getData().get(i).getDollId())) dolls.getOnItemClickListener().onItemClick(dolls, list[0], i);
        }
        assertEquals(WaWaLiveRoomActivity.class.getName(), Steps.nextScreen(home).getComponent().getClassName());

        feed[0].onLoadMore();
        assertTrue(Steps.waitFor(() -> dolls.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End));
        assertEquals(11, dolls.getData().size());
        // business set-up after the login: the invite link kept for sharing
        assertTrue(Steps.waitFor(() -> MMKV.defaultMMKV().decodeString("ivt_qrcd", "").endsWith("code=I10001")));

        // the next kind ("plush") is a plain list of its three dolls
        WawaHomeFragment tabs = find(home, WawaHomeFragment.class);
        // beside the feed, the server's timed offer
        assertTrue(Steps.waitFor(() -> tabs.getBinding().vWelfrare.getVisibility() == View.VISIBLE));
        tabs.getBinding().viewpager.setCurrentItem(1);
        WawaHomeChildOtherFragment[] plush = new WawaHomeChildOtherFragment[1];
        assertTrue(Steps.waitFor(() -> (plush[0] = find(home, WawaHomeChildOtherFragment.class)) != null
                && plush[0].getBinding().recyclerView.getAdapter() != null
                && ((MainChildAdapter) plush[0].getBinding().recyclerView.getAdapter()).getData().size() == 3));
        swipeToEndAndBack(plush[0].getBinding().recyclerView);
        assertTrue(exposed(plush[0]).containsAll(Arrays.asList(0, 1)));

        // a topic of the feed lists its dolls
        HomeTopicActivity.start(home, "t1", "萌物专场");
        HomeTopicActivity topic = Steps.open(HomeTopicActivity.class, Steps.nextScreen(home));
        RecyclerView topicDolls = topic.findViewById(R.id.recycle);
        assertTrue(Steps.waitFor(() -> ((HomeTopicAdapter) topicDolls.getAdapter()).getDataSize() == 3));
        Looks.assertShown(topic.getWindow().getDecorView());
    }

    /** The doll home's feed, once its head holds the new user's three sign-in days, laid out at a phone's width. */
    private static RecyclerView signDays(HomeActivity home, WawaHomeChildFragment[] feed) throws InterruptedException {
        RecyclerView[] days = new RecyclerView[1];
        assertTrue(Steps.waitFor(() -> (feed[0] = find(home, WawaHomeChildFragment.class)) != null && feed[0].getView() != null
                && feed[0].getBinding().recyclerView.getAdapter() instanceof MainChildAdapter
                && (days[0] = ((MainChildAdapter) feed[0].getBinding().recyclerView.getAdapter()).getHeaderLayout().findViewById(R.id.rv_sign_hb)) != null
                && ((RecyclerAdapter<?>) days[0].getAdapter()).getDataSize() == 3));
        days[0].measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0);
        days[0].layout(0, 0, 1080, 1000);
        return days[0];
    }

    @Test
    public void newUser_lastSignInDay_offersItsChargeWithItsPayButton_endingUnpaid() throws Exception {
        // the seed's user 10003, made a new business user whose sign-in began two days ago
        server.setUser("10003", "newUser", "true");
        server.setUser("10003", "view", "B");
        server.setUser("10003", "signStart", String.valueOf(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L - 60_000));
        Steps.signedInAsBusiness("10003");
        HomeActivity home = home();
        WawaHomeChildFragment[] feed = new WawaHomeChildFragment[1];
        signDays(home, feed).getChildAt(2).performClick();
        com.dorsavik.jugou.moudle.main.dialog.SignChargeDialog charge = Steps.shown(feed[0], com.dorsavik.jugou.moudle.main.dialog.SignChargeDialog.class);
        Looks.assertShown(charge.requireDialog().getWindow().getDecorView());
        // WeChat's channel is open, so the offer is paid with WeChat, which isn't on the device: it ends unpaid, the offer stays
        Steps.pastClickGuard();
        charge.requireView().findViewById(R.id.tv_pay).performClick();
        assertTrue(Steps.waitFor(() -> "未安装微信，无法支付".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(charge.isAdded());
    }

    @Test
    public void newUser_threeDaySignIn_firstDayCardSignsAndShowsTheReward() throws Exception {
        server.setUser("10001", "newUser", "true");
        server.setUser("10001", "view", "B");
        MMKV.defaultMMKV().encode("10001isBusiness", true);
        // as the new user's stored session has it (the feed may ask before the home's login answers)
        App.myAccount.data.newUser = true;
        HomeActivity home = home();
        WawaHomeChildFragment[] feed = new WawaHomeChildFragment[1];
        RecyclerView days = signDays(home, feed);
        assertEquals("新人3天惊喜红包", ((android.widget.TextView) days.getRootView().findViewById(R.id.tv_sign_hb_title)).getText().toString());

        days.getChildAt(0).performClick();
        com.dorsavik.jugou.moudle.main.dialog.SignCustomDialog sign = Steps.shown(feed[0], com.dorsavik.jugou.moudle.main.dialog.SignCustomDialog.class);
        View reward = sign.requireView();
        assertEquals("10币", ((TextView) reward.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(View.GONE, reward.findViewById(R.id.tv_desc_2).getVisibility());
        Looks.assertShown(sign.requireDialog().getWindow().getDecorView());
        // the new user's conversion entry counts its tap (client/dot): no error toast
        View entry = ((MainChildAdapter) feed[0].getBinding().recyclerView.getAdapter()).getHeaderLayout().findViewById(R.id.civ_img);
        assertTrue(Steps.waitFor(entry::hasOnClickListeners));
        entry.performClick();
        assertTrue(Steps.waitFor(() -> !server.logs("client/dot").isEmpty()));
        idle();
        assertFalse(ShadowToast.showedToast("网络连接失败，请检查网络"));
    }

    @Test
    public void viewChange_fromTheServer_swapsTheTabSets() throws Exception {
        HomeActivity home = home();
        assertTrue(Steps.waitFor(() -> home.isLoginSuccess() && IMClient.getIns().isIMConnected()));
        assertEquals("main", home.getViewBinding().tabhost.getCurrentTabTag());

        // the operator makes the user a business user: the IM tells the app (ViewChangeIq), the five tabs come
        assertTrue(Steps.waitFor(() -> {
            server.setUser("10001", "view", "B");
            return shadowOf(home.getViewBinding().tabhost).getSpecByTag("wawaji") != null;
        }));
        assertTrue(MMKV.defaultMMKV().decodeBool("10001isBusiness", false));
        assertEquals("B", App.myAccount.data.view);

        server.setUser("10001", "view", "A");
        assertTrue(Steps.waitFor(() -> !MMKV.defaultMMKV().decodeBool("10001isBusiness", true)));
        assertEquals("A", App.myAccount.data.view);
    }

    @Test
    public void floatingAd_showsTheHomeAd_tapOpensItsLink() throws Exception {
        HomeActivity home = home();
        assertTrue(Steps.waitFor(() -> home.isLoginSuccess()));
        HomeFloatFrag ad = new HomeFloatFrag();
        home.getSupportFragmentManager().beginTransaction().add(ad, "float").commitNow();
        ad.setPosition(0);
        assertNotEquals(android.view.View.VISIBLE, ad.floatPhoto.getVisibility());
        ad.reqFloat();
        assertTrue(Steps.waitFor(() -> ad.floatPhoto.getVisibility() == android.view.View.VISIBLE));
        ad.onViewClicked();
        assertEquals(ZzshangActivity.class.getName(), Steps.nextScreen(home).getComponent().getClassName());
    }

    @Test
    public void popUpQueue_laterDialogWaitsForAnEarlierLevel_updateOfferedOncePerDay() throws Exception {
        HomeActivity home = home();
        HomeDialogManager queue = home.homeDailogManager;
        Version optional = new Version();
        optional.newestVersion = "v99.0.0";
        optional.mustUpdate = 0;

        queue.push(new HomeDialogManager.DialogModel(new GameRestoreMode(), true, true, HomeDialogManager.GameRestore));
        queue.push(new HomeDialogManager.DialogModel(optional));
        queue.run();
        idle();
        assertNull("the update waits while level 8 is unanswered", find(home, UpdateDialog.class));

        queue.clearToken(GameRestoreMode.class, HomeDialogManager.GameRestore);
        assertTrue(Steps.waitFor(() -> find(home, UpdateDialog.class) != null));
        find(home, UpdateDialog.class).dismissAllowingStateLoss();
        idle();

        // an optional update is offered once a day, a forced one every time
        queue.onEventMainThread(update(optional));
        assertTrue(Steps.waitFor(() -> find(home, UpdateDialog.class) != null));
        find(home, UpdateDialog.class).dismissAllowingStateLoss();
        idle();
        queue.onEventMainThread(update(optional));
        idle();
        assertNull(find(home, UpdateDialog.class));
        optional.mustUpdate = 2;
        queue.onEventMainThread(update(optional));
        assertTrue(Steps.waitFor(() -> find(home, UpdateDialog.class) != null));
    }

    /** The user swipes a list to its end, then back to its top, letting it come to rest each time. */
    private static void swipeToEndAndBack(RecyclerView list) throws InterruptedException {
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(Steps.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !list.canScrollVertically(1)));
        list.smoothScrollToPosition(0);
        assertTrue(Steps.waitFor(() -> list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !list.canScrollVertically(-1)));
    }

    /** The data positions a home list has reported as seen (its exposure events are sent when it rests). */
    @SuppressWarnings("unchecked")
    private static List<Integer> exposed(Fragment list) throws ReflectiveOperationException {
        Field queue = list.getClass().getDeclaredField("pitView");
        Field seen = list.getClass().getDeclaredField("pitViewContains");
        queue.setAccessible(true);
        seen.setAccessible(true);
        assertTrue("all sent", ((Collection<?>) queue.get(list)).isEmpty());
        return (List<Integer>) seen.get(list);
    }

    @Test
    public void popUpQueue_businessUser_eachLevelInTurn_sameDayAgainOnlyTheUnclaimedAward() throws Exception {
        Steps.clicksOn();
        Steps.signedInAsBusiness("10002");
        HomeActivity home = home();
        // 11: the register-channel award opens its link
        Steps.shown(home, RegisterChannelDialog.class).requireView().findViewById(R.id.base).performClick();
        assertEquals(server.apiBase() + "h5/channelAward", Steps.nextScreen(home).getStringExtra("url"));
        // 10: the Douyin gift lists what it gave
        DouyinGifgDialog gift = Steps.shown(home, DouyinGifgDialog.class);
        assertEquals(2, ((RecyclerView) gift.requireView().findViewById(R.id.rv_list)).getAdapter().getItemCount());
        Looks.assertShown(gift.requireDialog().getWindow().getDecorView());
        gift.requireDialog().cancel();
        // 3: the returning user's award, left unclaimed
        BackHomeDialog award = Steps.shown(home, BackHomeDialog.class);
        Looks.assertShown(award.requireDialog().getWindow().getDecorView());
        award.requireDialog().cancel();
        // 4: the charge offer has both pay buttons; a payment ends unpaid and the offer stays
        View buy = Steps.shown(home, BuyPurchaseDialog.class).requireView();
        List<String> orders = Steps.payApps(false);
        assertEquals(View.VISIBLE, buy.findViewById(R.id.v_wxpay).getVisibility());
        Steps.pastClickGuard();
        buy.findViewById(R.id.v_alipay).performClick();
        assertTrue(Steps.waitFor(() -> orders.size() == 1));
        assertTrue(orders.get(0), orders.get(0).contains("productId=p2"));
        assertNotNull(find(home, BuyPurchaseDialog.class));
        buy.findViewById(R.id.iv_close).performClick();
        // 5: the activity opens its link
        ActivitiesDialog act = Steps.shown(home, ActivitiesDialog.class);
        android.view.ViewGroup pages = act.requireView().findViewById(R.id.vp);
        assertTrue(Steps.waitFor(() -> pages.getChildCount() > 0));
        Looks.assertShown(act.requireDialog().getWindow().getDecorView());
        pages.getChildAt(0).performClick();
        assertEquals(server.apiBase() + "h5/weekend", Steps.nextScreen(home).getStringExtra("url"));
        act.dismissAllowingStateLoss();
        // 6: the coupon sent; 7: the expiring coupon with its date
        WelfareDialog sent = Steps.shown(home, WelfareDialog.class);
        assertEquals("单笔充值10元可用", ((TextView) sent.requireView().findViewById(R.id.message)).getText().toString());
        Looks.assertShown(sent.requireDialog().getWindow().getDecorView());
        sent.dismissAllowingStateLoss();
        CouponDialog expiring = Steps.shown(home, CouponDialog.class);
        assertEquals(new java.text.SimpleDateFormat("使用期限：yyyy年M月d日").format(new java.util.Date(System.currentTimeMillis() + 2 * 24 * 3600 * 1000L)),
                ((TextView) expiring.requireView().findViewById(R.id.tv_time)).getText().toString());
        Looks.assertShown(expiring.requireDialog().getWindow().getDecorView());
        expiring.dismissAllowingStateLoss();

        // the same day again: only the unclaimed award; its claim reaches the stand-in and opens a free room
        HomeActivity again = home();
        BackHomeDialog back = Steps.shown(again, BackHomeDialog.class);
        back.requireView().findViewById(R.id.iv_bottom).performClick();
        boolean[] room = new boolean[1];
        assertTrue(Steps.waitFor(() -> {
            for (Intent next; (next = shadowOf(again).getNextStartedActivity()) != null; ) {
                room[0] |= next.getComponent() != null && WaWaLiveRoomActivity.class.getName().equals(next.getComponent().getClassName());
            }
            return room[0];
        }));
        // 120 coins, the gift's 20, the award's 30
        assertEquals("170", App.dollRetrofit.create(DollService.class).updateCoin().execute().body().data.coin);
        idle();
        for (Class<? extends Fragment> other : List.of(RegisterChannelDialog.class, DouyinGifgDialog.class, BuyPurchaseDialog.class,
                ActivitiesDialog.class, WelfareDialog.class, CouponDialog.class)) {
            assertNull(other.getSimpleName(), find(again, other));
        }
    }

    /** Lets the queue's posted runs (200 ms, 300 ms) and fragment removals go through. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static EventTypes.UpdateEvent update(Version v) {
        EventTypes.UpdateEvent event = new EventTypes.UpdateEvent();
        event.versionInfo = v;
        return event;
    }

    @Test
    public void updateVersion_comparedPartByPartAsNumbers() {
        App.curVersion = "V1.9.3";
        assertTrue(AppUtils.needUpdate("v1.10.0"));
        assertTrue(AppUtils.needUpdate("V1.9.12"));
        assertFalse(AppUtils.needUpdate("V1.9.3"));
        assertFalse(AppUtils.needUpdate("v1.8.99"));
        assertFalse(AppUtils.needUpdate("2.0.0"));
    }

    @Test
    public void businessUser_homeIconsAndBanners_eachOpensItsScreenOrPage() throws Exception {
        server.setUser("10001", "view", "B");
        MMKV.defaultMMKV().encode("10001isBusiness", true);
        HomeActivity home = home();
        WawaHomeChildFragment[] feed = new WawaHomeChildFragment[1];
        View[] head = new View[1];
        // the feed's head shows the five icons and the banners; the mini program (the task centre) is in
        assertTrue(Steps.waitFor(() -> (feed[0] = find(home, WawaHomeChildFragment.class)) != null && feed[0].getView() != null
                && feed[0].getBinding().recyclerView.getAdapter() instanceof MainChildAdapter
                && ((RecyclerView) (head[0] = ((MainChildAdapter) feed[0].getBinding().recyclerView.getAdapter()).getHeaderLayout())
                .findViewById(R.id.rv_action)).getAdapter().getItemCount() == 5
                && ((android.view.ViewGroup) head[0].findViewById(R.id.banner)).getChildCount() > 1
                && MiniManager.getInstance().getMiniVersionInfo() != null));
        while (shadowOf(home).getNextStartedActivity() != null) ;
        // the icon row scrolls sideways: laid out at a wide screen's width, all five are in it
        RecyclerView icons = head[0].findViewById(R.id.rv_action);
        icons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        icons.layout(0, 0, 1080, 300);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            icons.getChildAt(i).performClick();
            opened.add(opened(home));
        }
        // 签到 has no screen in the app: a page of the stand-in
        assertEquals(List.of("WebViewActivity " + server.apiBase() + "h5/sign", "mini pages/loading/index?path=taskCenter",
                "ZzshangActivity", "OpenPackActivity", "TopicActivity"), opened);
        MiniManager.getInstance().closeUni();
        android.view.ViewGroup banners = head[0].findViewById(R.id.banner);
        Set<String> pages = new HashSet<>();
        for (int i = 0; i < banners.getChildCount(); i++) {
            banners.getChildAt(i).performClick();
            pages.add(opened(home));
        }
        assertEquals(Set.of("WebViewActivity " + server.apiBase() + "h5/newWelfare", "WebViewActivity " + server.apiBase() + "h5/weeklyNew"), pages);
    }

    /** What a tap opened: the screen started (with the page it shows), or else the mini program at its page. */
    private static String opened(HomeActivity home) throws ReflectiveOperationException {
        Intent next = shadowOf(home).getNextStartedActivity();
        if (next != null) return next.getComponent().getShortClassName().replaceFirst(".*\\.", "")
                + (next.hasExtra("url") ? " " + next.getStringExtra("url") : "");
        Field path = MiniManager.class.getDeclaredField("launchPath");
        path.setAccessible(true);
        return MiniManager.getInstance().isRunning() ? "mini " + path.get(MiniManager.getInstance()) : "nothing";
    }

    /** A start of the app: the dispatch address asked, its answer in, then home with a fresh login. */
    private static HomeActivity started() throws InterruptedException {
        MMKV.defaultMMKV().remove("dispatcher");
        AppConfig.getDispatchAddress();
        assertTrue(Steps.waitFor(() -> !MMKV.defaultMMKV().decodeString("dispatcher", "").isEmpty()));
        return home();
    }

    @Test
    public void update_seedNamesANewerVersion_offeredAtStart_downloadedAndInstalled_notAgainTheSameDay() throws Exception {
        // the start's own dispatch answer is in; the operator then publishes a newer version
        assertTrue(Steps.waitFor(() -> !MMKV.defaultMMKV().decodeString("dispatcher", "").isEmpty()));
        server.setSeed("version.newestVersion", "V9.0.0");
        server.setSeed("version.verIntro", "修复已知问题");
        try {
            // the user lets this app install packages
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            HomeActivity home = started();
            UpdateDialog offer = Steps.shown(home, UpdateDialog.class);
            assertEquals("V9.0.0", ((TextView) offer.requireView().findViewById(R.id.tv_version)).getText().toString());
            assertEquals("修复已知问题", ((TextView) offer.requireView().findViewById(R.id.tv_msg)).getText().toString());
            Looks.assertShown(offer.requireDialog().getWindow().getDecorView());
            offer.requireView().findViewById(R.id.positive).performClick();
            // the package is downloaded and handed to the installer
            Intent install = Steps.nextScreen(home);
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertTrue(Files.readString(new File(home.getExternalFilesDir("compose"), "V9.0.0").toPath()).endsWith(".apk V9.0.0"));

            // a second start the same day (the first run's screens gone): not offered again
            Steps.closeAll();
            HomeActivity again = started();
            idle();
            assertNull(find(again, UpdateDialog.class));
        } finally {
            server.setSeed("version.newestVersion", "");
        }
    }

    @Test
    public void newUser_registerAward_purchaseKindOffersItsProduct_coinKindGivesItsCoinsAndOpensItsRoom() throws Exception {
        // the seed's kind: the purchase offer
        HomeActivity home = newBusinessUserHome("10004");
        assertNotNull(Steps.shown(home, RegisterPurchaseDialog.class));
        server.setSeed("popUps.register.awardType", "1");
        try {
            HomeActivity again = newBusinessUserHome("10005");
            NewUserRegisterDialog award = Steps.shown(again, NewUserRegisterDialog.class);
            assertEquals("获得20乐币", ((TextView) award.requireView().findViewById(R.id.tv_content)).getText().toString());
            Looks.assertShown(award.requireDialog().getWindow().getDecorView());
            // 50 coins on joining, the Douyin gift's 20, the award's 20
            assertEquals("90", App.dollRetrofit.create(DollService.class).updateCoin().execute().body().data.coin);
            Steps.pastClickGuard();
            award.requireView().findViewById(R.id.base).performClick();
            Intent room = Steps.nextScreen(again);
            assertEquals(WaWaLiveRoomActivity.class.getName(), room.getComponent().getClassName());
            assertEquals("201", ((com.dorsavik.jugou.bean.EnterRoomInfo) room.getSerializableExtra("data")).roomInfo.roomId);
        } finally {
            server.setSeed("popUps.register.awardType", "2");
        }
    }

    /** Home of the seed's new user made a business user, past the awards every user meets first (levels 11 and 10). */
    private static HomeActivity newBusinessUserHome(String userId) throws Exception {
        server.setUser(userId, "view", "B");
        Steps.signedInAsBusiness(userId);
        HomeActivity home = home();
        Steps.shown(home, RegisterChannelDialog.class).requireDialog().cancel();
        Steps.shown(home, DouyinGifgDialog.class).requireDialog().cancel();
        return home;
    }

    @Test
    public void search_findsDolls_historyNewestFirst() throws Exception {
        SearchActivity search = Steps.open(SearchActivity.class);
        for (String word : new String[]{"熊", "兔", "熊"}) {
            search.getViewBinding().etSearch.setText(word);
            search.getViewBinding().etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(Steps.waitFor(() -> !search.getViewBinding().swipe.isRefreshing()));
        }
        // a word searched again keeps its place
        assertEquals("[\"兔\",\"熊\"]", MMKV.defaultMMKV().decodeString("save_search_dolls_list"));
        RecyclerView results = search.getViewBinding().rvList;
        MainChildAdapter found = (MainChildAdapter) results.getAdapter();
        assertTrue(Steps.waitFor(() -> found.getData().size() == 1 && "小熊公仔".equals(found.getData().get(0).getName())));
        Looks.assertShown(search.getWindow().getDecorView());

        // a doll with two rooms opens the list of its rooms
        found.getOnItemClickListener().onItemClick(found, results, 0);
        Intent next = Steps.nextScreen(search);
        assertEquals(WaWaListActivity.class.getName(), next.getComponent().getClassName());
        WaWaListActivity rooms = Steps.open(WaWaListActivity.class, next);
        RecyclerView roomList = rooms.findViewById(R.id.rv_list);
        assertTrue(Steps.waitFor(() -> ((WaWaListAdapter) roomList.getAdapter()).getData().size() == 2));
    }
}
