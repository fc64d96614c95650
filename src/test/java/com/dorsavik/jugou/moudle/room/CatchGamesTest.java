package com.dorsavik.jugou.moudle.room;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.util.QuietLoginRunner;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.flipCard.FlipCardDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardResultDialog;
import com.dorsavik.jugou.moudle.luckBag.LuckBagDialog;
import com.dorsavik.jugou.moudle.luckBag.LuckBagSuccessDialog;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Steps;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CatchGamesTest {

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
    public void signIn() throws Exception {
        Steps.signedIn();
        // as the login leaves it: the server's switches
        App.myAccount.data.switchData = App.dollRetrofit.create(DollService.class).reqSwitchData().execute().body().data;
    }

    @After
    public void closeScreens() {
        Steps.closeAll();
    }

    /** Enters a room as a home list's tap does, with the IM connected as the home screen connects it. */
    static WaWaLiveRoomActivity enter(String dollId, String roomId) throws Exception {
        FragmentActivity from = Steps.open(FragmentActivity.class);
        ComposeManager.restartIM(QuietLoginRunner.lock);
        assertTrue(Steps.waitFor(() -> IMClient.getIns().isIMConnected()));
        WaWaListInfo info = new WaWaListInfo();
        info.setDollId(dollId);
        info.setRoomId(roomId);
        WaWaLiveRoomActivity.start(from, info);
        WaWaLiveRoomActivity room = Steps.open(WaWaLiveRoomActivity.class, Steps.nextScreen(from));
        assertTrue(Steps.waitFor(() -> room.getWaWaFragment() != null && room.getWaWaFragment().getView() != null));
        return room;
    }

    /** One game: the start button, then the drop button once the claw is the player's. */
    static void play(WaWaFragment room) throws Exception {
        Steps.pastClickGuard();
        room.getView().findViewById(R.id.rl_catch_doll).performClick();
        assertTrue(Steps.waitFor(() -> room.mState.isPlaying()));
        room.getView().findViewById(R.id.iv_go).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    }

    /** The dialog of the given type once the room shows it (the room's dialogs are its own children). */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(WaWaFragment room, Class<T> type) throws Exception {
        Object[] found = new Object[1];
        Steps.waitFor(() -> {
            for (Fragment f : room.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    private static DollService api() {
        return App.dollRetrofit.create(DollService.class);
    }

    @Test
    public void flipCard_shownOnEntry_thenACatchOpensACard() throws Exception {
        WaWaLiveRoomActivity screen = enter("104", "205");
        WaWaFragment room = screen.getWaWaFragment();
        assertNotNull(shown(room, FlipCardDialog.class));
        play(room);
        assertNotNull(shown(room, FlipCardResultDialog.class));
        assertEquals(1, api().reqFlipCardRecord("104", 1, 20).execute().body().data.list.size());
    }

    @Test
    public void luckBag_shownOnEntry_thenACatchOpensABag() throws Exception {
        WaWaLiveRoomActivity screen = enter("106", "207");
        WaWaFragment room = screen.getWaWaFragment();
        assertNotNull(shown(room, LuckBagDialog.class));
        play(room);
        assertNotNull(shown(room, LuckBagSuccessDialog.class));
        assertEquals(1, api().reqLuckBagRecord("福袋1号机", 1, 20).execute().body().data.list.size());
    }

    @Test
    public void fanShang_aCatchDrawsAPrize() throws Exception {
        WaWaLiveRoomActivity screen = enter("105", "206");
        WaWaFragment room = screen.getWaWaFragment();
        play(room);
        assertNotNull(shown(room, FanSuccessFailDialog.class));
        assertEquals(1, api().reqShangRecord("105", 1, 20).execute().body().data.list.size());
    }
}
