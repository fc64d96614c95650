/*
 * Checks the lottery hall against the game server that Steps starts once for the class: the themes
 * page, the records page and the records screen it opens, a theme's room list, and the lottery
 * card on the doll home. Each test signs in first, and all screens are closed after it. The page
 * helper polls the hall's nested fragments until the list of one kind is found and holds rows.
 * Only then are the rows read, clicked or checked with Looks.
 */
package com.dorsavik.jugou.moudle.zzshang;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.moudle.main.HomeActivity;
import com.dorsavik.jugou.moudle.main.MainChildAdapter;
import com.dorsavik.jugou.moudle.main.WawaHomeChildFragment;
import com.talrera.compose.im.IMClient;
import com.tencent.mmkv.MMKV;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.talrera.module.main.ZzShangFragment;
import com.talrera.module.main.ZzshangChildFragment;
import com.talrera.module.main.ZzshangListAdapter;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The lottery (赏) hall, its records and a theme's rooms, against the game server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LotteryHallTest {

    /**
     * Shared by every test in the class; it is set before any test runs and closed once after all
     * of them.
     */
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

    /** The list of the hall's page of the given kind, once it holds rows. */
    private static RecyclerView page(FragmentActivity hall, String kind) throws InterruptedException {
        // A one-slot array so the polling lambda can hand the found list back out; it is not
        // cleared between polls, so a list found once stays found.
        RecyclerView[] list = new RecyclerView[1];
        Steps.waitFor(() -> {
            for (Fragment f : hall.getSupportFragmentManager().getFragments()) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    // Goes two fragment levels down, hall fragments and then their children, and
                    // matches by equalType against a probe that carries only the kind; a child
                    // without a view yet is passed over until a later poll.
                    if (c instanceof ZzshangChildFragment && c.getView() != null && ((ZzshangChildFragment) c).equalType(type(kind))) {
                        list[0] = c.requireView().findViewById(R.id.recyclerView);
                    }
                }
            }
            // Done only when the page's ZzshangListAdapter has at least one row; an empty page
            // keeps the wait going.
            return list[0] != null && ((ZzshangListAdapter) list[0].getAdapter()).getDataSize() > 0;
        });
        return list[0];
    }

    /**
     * Builds the probe for equalType: a bare DollTypeItemInfo whose only field set is the doll
     * type.
     */
    private static com.dorsavik.jugou.bean.DollTypeItemInfo type(String kind) {
        com.dorsavik.jugou.bean.DollTypeItemInfo info = new com.dorsavik.jugou.bean.DollTypeItemInfo();
        info.setDollType(kind);
        return info;
    }

    @Test
    public void hall_listsTheThemes_recordsPageOpensAThemesRecords() throws Exception {
        ZzshangActivity hall = Steps.open(ZzshangActivity.class);
        // Waits on the "-3" page and expects exactly one theme, with the expected name in its
        // first row.
        ZzshangListAdapter themes = (ZzshangListAdapter) page(hall, "-3").getAdapter();
        assertEquals(1, themes.getDataSize());
        assertEquals("一番赏", themes.getItem(0).lotteryName);
        Looks.assertShown(hall.getWindow().getDecorView());

        // the last kind is the records: a theme there opens its records
        ZzShangFragment tabs = (ZzShangFragment) hall.getSupportFragmentManager().getFragments().get(0);
        // Moves the pager to its second page before waiting on the "999" list.
        tabs.getBinding().viewpager.setCurrentItem(1);
        ZzshangListAdapter recorded = (ZzshangListAdapter) page(hall, "999").getAdapter();
        // Clicking the first recorded row should start the records screen; Steps.nextScreen reads
        // the intent the hall asked for.
        recorded.itemClick(recorded.getItem(0));
        Intent next = Steps.nextScreen(hall);
        assertEquals(ShangRecordActivity.class.getName(), next.getComponent().getClassName());

        // Opens the records screen with the captured intent, so whatever extras the click put on
        // it reach the activity.
        ShangRecordActivity records = Steps.open(ShangRecordActivity.class, next);
        // Waits until the pager holds one page and that page has put its name view in the tree,
        // before the texts are read.
        assertTrue(Steps.waitFor(() -> records.getViewBinding().viewpager.getAdapter().getCount() == 1
                && records.findViewById(R.id.tv_shang_name) != null));
        assertEquals("一番赏", ((android.widget.TextView) records.findViewById(R.id.tv_shang_name)).getText().toString());
        assertEquals("第6/6套", ((android.widget.TextView) records.findViewById(R.id.tv_shang_desc)).getText().toString());
        RecyclerView rows = records.findViewById(R.id.recyclerView);
        // Waits for the rows' first refresh to end, so the look check doesn't run against a
        // half-loaded list.
        assertTrue(Steps.waitFor(() -> !((RecyclerAdapter<?>) rows.getAdapter()).isRefreshing()));
        Looks.assertShown(records.getWindow().getDecorView());
    }

    @Test
    public void jackpotList_aThemesRoomsWithItsSets() throws Exception {
        // Passes the same "-3" kind the hall's themes page uses, as the lotteryTheme extra.
        JackpotListActivity list = Steps.open(JackpotListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), JackpotListActivity.class).putExtra("lotteryTheme", "-3"));
        assertTrue(Steps.waitFor(() -> list.getViewBinding().recyclerView.getAdapter().getItemCount() == 1
                && "一番赏".contentEquals(list.getViewBinding().tvShangName.getText())));
        assertEquals("30乐币/次", list.getViewBinding().tvCoinOne.getText().toString());
        assertEquals("（共1套）", list.getViewBinding().tvShangDesc.getText().toString());
        Looks.assertShown(list.getWindow().getDecorView());
    }

    @Test
    public void dollHome_lotteryCard_namesTheTopPrizeAndThePrizesLeft() throws Exception {
        // Switches the server's user 10001 to "B" and sets the MMKV flag for 10001. The finally
        // block sets the user back to "A" and disconnects IMClient, even when an assertion fails.
        server.setUser("10001", "view", "B");
        MMKV.defaultMMKV().encode("10001isBusiness", true);
        try {
            HomeActivity home = Steps.open(HomeActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("jump", true));
            RecyclerView[] cards = new RecyclerView[1];
            // The card list sits in the header layout of a MainChildAdapter inside a
            // WawaHomeChildFragment. The wait ends once that list holds exactly one card.
            assertTrue(Steps.waitFor(() -> {
                for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                    for (Fragment c : f.getChildFragmentManager().getFragments()) {
                        if (c instanceof WawaHomeChildFragment && c.getView() != null
                                && ((WawaHomeChildFragment) c).getBinding().recyclerView.getAdapter() instanceof MainChildAdapter) {
                            cards[0] = ((MainChildAdapter) ((WawaHomeChildFragment) c).getBinding().recyclerView.getAdapter())
                                    .getHeaderLayout().findViewById(R.id.rv_zzs);
                        }
                    }
                }
                return cards[0] != null && cards[0].getAdapter().getItemCount() == 1;
            }));
            // A RecyclerView only creates child views during layout, so the list is measured at an
            // exact 1080 width (height spec 0, unspecified) and laid out by hand. Otherwise
            // getChildAt(0) would have nothing to return.
            cards[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
            cards[0].layout(0, 0, 1080, 1000);
            View card = cards[0].getChildAt(0);
            // the running theme: its top prize, the prizes left of its six
            assertEquals("A赏", ((TextView) card.findViewById(R.id.tv_shang)).getText().toString());
            assertEquals("6/6", ((TextView) card.findViewById(R.id.tv_progress)).getText().toString());
            assertEquals("火热进行中", ((TextView) card.findViewById(R.id.tv_status)).getText().toString());
        } finally {
            server.setUser("10001", "view", "A");
            IMClient.getIns().disconnect();
        }
    }
}
