package com.dorsavik.jugou.moudle.main;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.loadmore.LoadMoreStatus;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.GameRestoreMode;
import com.dorsavik.jugou.bean.Version;
import com.dorsavik.jugou.moudle.wawaList.WaWaListActivity;
import com.dorsavik.jugou.moudle.wawaList.WaWaListAdapter;
import com.dorsavik.jugou.moudle.zzshang.ZzshangActivity;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.EventTypes;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Steps;
import com.talrera.module.main.ZzshangChildFragment;
import com.talrera.module.main.ZzshangListAdapter;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
    public void normalUser_shopHome_listsTheGoodsOfTheFirstCategory() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MainFragment shop = find(home, MainFragment.class);
        // the seed's goods of category 1: 小熊公仔 and 旧款钥匙扣
        assertTrue(Steps.waitFor(() -> shop.getBinding().vp.getChildCount() > 0
                && ((MainListAdapter) ((RecyclerView) shop.getBinding().vp.getChildAt(0)).getAdapter()).getDataSize() == 2));
    }

    @Test
    public void businessUser_dollHome_pagesStopAtTheLast() throws Exception {
        MMKV.defaultMMKV().encode("10001isBusiness", true);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        WawaHomeChildFragment[] feed = new WawaHomeChildFragment[1];
        RecyclerView[] list = new RecyclerView[1];
        // the first kind ("all") holds the seed's six dolls: one page of 20
        assertTrue(Steps.waitFor(() -> (feed[0] = find(home, WawaHomeChildFragment.class)) != null
                && (list[0] = feed[0].getBinding().recyclerView).getAdapter() != null
                && ((MainChildAdapter) list[0].getAdapter()).getData().size() == 6));
        MainChildAdapter dolls = (MainChildAdapter) list[0].getAdapter();
        assertEquals(LoadMoreStatus.Complete, dolls.getLoadMoreModule().getLoadMoreStatus());

        feed[0].onLoadMore();
        assertTrue(Steps.waitFor(() -> dolls.getLoadMoreModule().getLoadMoreStatus() == LoadMoreStatus.End));
        assertEquals(6, dolls.getData().size());
    }

    @Test
    public void popUpQueue_laterDialogWaitsForAnEarlierLevel_updateOfferedOncePerDay() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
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
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        for (String word : new String[]{"熊", "兔", "熊"}) {
            search.viewBinding.etSearch.setText(word);
            search.viewBinding.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            assertTrue(Steps.waitFor(() -> !search.viewBinding.swipe.isRefreshing()));
        }
        // a word searched again keeps its place
        assertEquals("[\"兔\",\"熊\"]", MMKV.defaultMMKV().decodeString("save_search_dolls_list"));
        RecyclerView results = search.viewBinding.rvList;
        MainChildAdapter found = (MainChildAdapter) results.getAdapter();
        assertTrue(Steps.waitFor(() -> found.getData().size() == 1 && "小熊公仔".equals(found.getData().get(0).getName())));

        // a doll with two rooms opens the list of its rooms
        found.getOnItemClickListener().onItemClick(found, results, 0);
        Intent next = Steps.nextScreen(search);
        assertEquals(WaWaListActivity.class.getName(), next.getComponent().getClassName());
        WaWaListActivity rooms = Robolectric.buildActivity(WaWaListActivity.class, next).setup().get();
        RecyclerView roomList = rooms.findViewById(R.id.rv_list);
        assertTrue(Steps.waitFor(() -> ((WaWaListAdapter) roomList.getAdapter()).getData().size() == 2));
    }

    @Test
    public void lotteryHall_firstCategoryListsTheThemes() throws Exception {
        ZzshangActivity hall = Robolectric.buildActivity(ZzshangActivity.class).setup().get();
        RecyclerView[] themes = new RecyclerView[1];
        assertTrue(Steps.waitFor(() -> {
            for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    if (c instanceof ZzshangChildFragment && c.getView() != null) themes[0] = c.requireView().findViewById(R.id.recyclerView);
                }
            }
            return themes[0] != null && ((ZzshangListAdapter) themes[0].getAdapter()).getDataSize() == 1;
        }));
        assertEquals("一番赏", ((ZzshangListAdapter) themes[0].getAdapter()).getItem(0).lotteryName);
    }
}
