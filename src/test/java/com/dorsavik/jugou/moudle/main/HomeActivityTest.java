package com.dorsavik.jugou.moudle.main;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.GameRestoreMode;
import com.dorsavik.jugou.bean.Version;
import com.dorsavik.jugou.moudle.wawaList.WaWaListActivity;
import com.dorsavik.jugou.moudle.wawaList.WaWaListAdapter;
import com.dorsavik.jugou.moudle.zzshang.ZzshangActivity;
import com.talrera.compose.im.IMClient;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.EventTypes;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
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
    public void businessUser_dollHome_pagesStopAtTheLast() throws Exception {
        // a business user as an earlier login left it
        server.setUser("10001", "view", "B");
        MMKV.defaultMMKV().encode("10001isBusiness", true);
        HomeActivity home = home();
        WawaHomeChildFragment[] feed = new WawaHomeChildFragment[1];
        RecyclerView[] list = new RecyclerView[1];
        // the first kind ("all") holds the seed's six dolls: one page of 20
        assertTrue(Steps.waitFor(() -> (feed[0] = find(home, WawaHomeChildFragment.class)) != null
                && (list[0] = feed[0].getBinding().recyclerView).getAdapter() != null
                && ((MainChildAdapter) list[0].getAdapter()).getData().size() == 6));
        MainChildAdapter dolls = (MainChildAdapter) list[0].getAdapter();
        assertEquals(LoadMoreStatus.Complete, dolls.getLoadMoreModule().getLoadMoreStatus());
        Looks.assertShown(home.getWindow().getDecorView());

        feed[0].onLoadMore();
        assertTrue(Steps.waitFor(() -> dolls.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End));
        assertEquals(6, dolls.getData().size());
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

        // a topic of the feed lists its dolls
        HomeTopicActivity.start(home, "t1", "萌物专场");
        HomeTopicActivity topic = Steps.open(HomeTopicActivity.class, Steps.nextScreen(home));
        RecyclerView topicDolls = topic.findViewById(R.id.recycle);
        assertTrue(Steps.waitFor(() -> ((HomeTopicAdapter) topicDolls.getAdapter()).getDataSize() == 3));
        Looks.assertShown(topic.getWindow().getDecorView());
    }

    @Test
    public void newUser_threeDaySignIn_firstDayCardSignsAndShowsTheReward() throws Exception {
        server.setUser("10001", "newUser", "true");
        server.setUser("10001", "view", "B");
        MMKV.defaultMMKV().encode("10001isBusiness", true);
        HomeActivity home = home();
        WawaHomeChildFragment[] feed = new WawaHomeChildFragment[1];
        RecyclerView[] days = new RecyclerView[1];
        // the feed's head holds the three days' cards
        assertTrue(Steps.waitFor(() -> (feed[0] = find(home, WawaHomeChildFragment.class)) != null && feed[0].getView() != null
                && feed[0].getBinding().recyclerView.getAdapter() instanceof MainChildAdapter
                && (days[0] = ((MainChildAdapter) feed[0].getBinding().recyclerView.getAdapter()).getHeaderLayout().findViewById(R.id.rv_sign_hb)) != null
                && ((RecyclerAdapter<?>) days[0].getAdapter()).getDataSize() == 3));
        assertEquals("新人3天惊喜红包", ((android.widget.TextView) days[0].getRootView().findViewById(R.id.tv_sign_hb_title)).getText().toString());
        days[0].measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY), 0);
        days[0].layout(0, 0, 1080, 1000);

        days[0].getChildAt(0).performClick();
        assertTrue(Steps.waitFor(() -> {
            for (Fragment f : feed[0].getChildFragmentManager().getFragments()) {
                if (f instanceof com.dorsavik.jugou.moudle.main.dialog.SignCustomDialog && f.getView() != null) return true;
            }
            return false;
        }));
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
        App.curVersion = "V1.0.0";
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
