/*
 * Drives AppUtils.jumpUrl and checks what each link starts by reading the application shadow's
 * next started Intent. In-app keys are checked by the target's class name, web pages by the url
 * extra, and the market and outside-browser cases by the Intent's data string. Each jump is read
 * right after it is made, so every assertion sees only the Intent that jump started. One
 * GameServer is started through Steps before the first test and closed after the last.
 */
package com.dorsavik.jugou.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.util.Base64;

import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.AppConfig;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.moudle.hightlight.MyHighlightListActivity;
import com.dorsavik.jugou.moudle.main.HomeActivity;
import com.dorsavik.jugou.moudle.main.TopicActivity;
import com.dorsavik.jugou.moudle.main.WebViewActivity;
import com.dorsavik.jugou.moudle.msg.MsgCenterActivity;
import com.dorsavik.jugou.moudle.openPack.OpenPackActivity;
import com.dorsavik.jugou.moudle.person.SettingActivity;
import com.dorsavik.jugou.moudle.zzshang.ZzshangActivity;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.jugou.view.MessageDialog;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deep links the pages, messages and banners send: each app:// key opens its screen or does its work. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class AppUtilsJumpUrlTest {

    /**
     * Shared by every test in the class; set once in startServer before any test runs.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Steps.startServer also sets the jugou.dispatch system property to this server's dispatch
        // address before any screen is opened.
        server = Steps.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Closed once, after the last test; no test restarts it.
        server.close();
    }

    /**
     * Robolectric removes the Intent it returns from its queue, so consecutive jumps are read one
     * at a time; the result is null when the jump started nothing.
     */
    private static Intent jump(Activity from, String url) {
        AppUtils.jumpUrl(from, url);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * The url is the assertion message, so a failure names the key that went wrong; only the
     * component's class name is compared, not the extras. A jump that started nothing gives a null
     * Intent, and getComponent then throws.
     */
    private static void opens(Activity from, String url, Class<?> screen) {
        Intent next = jump(from, url);
        assertEquals(url, screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachKeyStartsItsScreen() {
        // A minimal in-memory account holding only a userId, set straight on App rather than
        // through Steps.signedIn, so nothing is written to MMKV.
        App.myAccount = new Account();
        App.myAccount.data = new Data();
        App.myAccount.data.userId = "10001";
        // A bare Activity with no app layout is the starting context, because only the Intents it
        // starts are checked.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        opens(from, "app://settings", SettingActivity.class);
        opens(from, "app://homepage", HomeActivity.class);
        // homepage and jump_dollpage both lead to HomeActivity, and personalCenter leads to
        // SettingActivity just as settings does.
        opens(from, "app://jump_dollpage", HomeActivity.class);
        opens(from, "app://personalCenter", SettingActivity.class);
        opens(from, "app://messagePage", MsgCenterActivity.class);
        // The typeId query rides along with the key; only the target class is checked here.
        opens(from, "app://goodTypeList?typeId=3", TopicActivity.class);
        opens(from, "app://openPack", OpenPackActivity.class);
        opens(from, "app://lipstick_machine", ZzshangActivity.class);
        opens(from, "app://myHightlight", MyHighlightListActivity.class);

        // For web-page keys, only the url extra is compared with the AppConfig address, not which
        // activity the Intent names.
        assertEquals(AppConfig.H5_Kefu, jump(from, "app://kefuPage").getStringExtra("url"));
        // spuId 77 fills the goods-detail template, and the result must equal
        // String.format(H5_Shop_Goods_Detail, "77").
        assertEquals(String.format(AppConfig.H5_Shop_Goods_Detail, "77"),
                jump(from, "app://goodDetail?spuId=77").getStringExtra("url"));
        // orderList carries no parameter, and the order-list template is expected filled with 0.
        assertEquals(String.format(AppConfig.H5_Shop_Order_List, 0), jump(from, "app://orderList").getStringExtra("url"));
        assertEquals(AppConfig.PHP_API_URL + "view?name=invite_friends.html",
                jump(from, "app://invitePage").getStringExtra("url"));

        // a web address opens in the app's browser, or in the system's when it asks to leave
        assertEquals("http://127.0.0.1/a", jump(from, "http://127.0.0.1/a").getStringExtra("url"));
        // webOutSide=1 makes the jump start an ACTION_VIEW Intent whose data is the full address,
        // query included, instead of putting it in the url extra.
        Intent out = jump(from, "http://127.0.0.1/a?webOutSide=1");
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://127.0.0.1/a?webOutSide=1", out.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void marketJump_andSavedH5Image() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent market = jump(from, "app://market?name=com.example.other");
        assertEquals("market://details?id=com.example.other", market.getDataString());

        // an image the page hands over is saved as a JPEG and put in the album
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // NATIVE graphics mode makes Bitmap.compress produce real PNG bytes; a 2×2 image keeps the
        // Base64 payload short.
        Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // NO_WRAP keeps the Base64 on one line, so the query carries no line breaks.
        AppUtils.jumpUrl(from, "app://saveImageToAlbum?imgData=data:image/png;base64,"
                + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        // Exactly one file is expected under compose/images in the external files dir, so nothing
        // may already be saved there before this test.
        File[] saved = new File(from.getExternalFilesDir("compose"), "images").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg") && saved[0].length() > 0);
        // Besides the file, the album entry is checked: the first insert seen by the content
        // resolver's shadow must target the external images table.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(from.getContentResolver()).getInsertStatements().get(0).getUri());
    }

    @Test
    public void miniProgram_withoutWechat_stopsBeforeTheConfirm() throws Exception {
        // Unlike the first test, this one stores a session and opens a full SettingActivity
        // through Steps, so the dispatch address has answered before the jump.
        Steps.signedIn();
        SettingActivity from = Steps.open(SettingActivity.class);
        AppUtils.jumpUrl(from, "app://miniProgram?path=pages/a&miniId=gh_1");
        // the WeChat SDK finds no WeChat on the device: the jump stops silently, before the "继续" confirm
        Steps.waitFor(() -> false);
        // The wait above never holds, so it runs its whole budget of 100 looper steps of 100 ms
        // each, with about 5 s of real sleep; that lets every posted part of the jump run before
        // these checks.
        assertNull(ShadowToast.getLatestToast());
        // A MessageDialog anywhere in the screen's fragments would fail the test.
        for (androidx.fragment.app.Fragment f : from.getSupportFragmentManager().getFragments()) {
            assertTrue(!(f instanceof MessageDialog));
        }
        // Reads the screen's own started Intents; null means the jump opened nothing.
        assertNull(shadowOf(from).getNextStartedActivity());
        // Unregisters the screen from EventBus so that later tests' events don't reach it.
        Steps.closeAll();
    }
}
