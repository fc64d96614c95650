/*
 * Runs the app's crash and log paths end to end against a local GameServer that is started once
 * for the class. Each test signs in first and closes all screens afterwards. Tests run in name
 * order, so the crash test runs before the others. Every server-side check reads server.logs
 * through Steps.waitFor, which keeps checking the condition until it holds.
 */
package com.dorsavik.jugou.base;

import androidx.fragment.app.FragmentActivity;

import com.dorsavik.jugou.bean.NewUserRegisterInfo;
import com.dorsavik.jugou.moudle.login.WelcomeActivity;
import com.dorsavik.jugou.moudle.main.HomeActivity;
import com.dorsavik.jugou.moudle.main.dialog.NewUserRegisterDialog;
import com.dorsavik.jugou.moudle.openPack.OpenPackActivity;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.jugou.util.GlobalExceptionHandler;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * Jobs 97–102 as the app runs them: the crash collector that the start installs, the fallback
 * handler behind it, the logs sent after a login, and the dots, against the game server's stand-in.
 * The collector is installed once a process, over the handler of the first App: its test runs first.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CrashLogsTest {

    /**
     * Shared by every test and by the static logged helper. It is started before the class and
     * closed after it.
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
        // Every test starts signed in, and the user_id and username checks below depend on that.
        Steps.signedIn();
    }

    @After
    public void closeScreens() {
        Steps.closeAll();
    }

    /** Whether the stand-in logged a call to path whose values start as given (key, start, key, start, …). */
    private static boolean logged(String path, String... values) {
        // values alternates keys and expected prefixes, so its length must be even or values[i +
        // 1] throws. Example: ("type", "0", "id", "10") matches a call whose type is "01" and
        // whose id is "10". One logged call that matches every pair is enough.
        for (JsonObject l : server.logs(path)) {
            boolean all = true;
            for (int i = 0; i < values.length; i += 2) {
                all &= l.has(values[i]) && l.get(values[i]).getAsString().startsWith(values[i + 1]);
            }
            if (all) return true;
        }
        return false;
    }

    @Test
    public void crashAfterTheStart_isAlerted_thenWrittenByTheFallbackHandler() throws Exception {
        Steps.open(WelcomeActivity.class);

        // Calls the installed default handler directly, the way an uncaught exception on this
        // thread would reach it, without ending the test.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("claw stuck"));

        // The crash must reach the server with the user and the reason, and must also be written
        // to log/app.log under the app's files directory.
        assertTrue(Steps.waitFor(() -> logged("log/crash",
                "user_id", "10001", "reason", "java.lang.IllegalStateException: claw stuck")));
        File log = new File(App.mContext.getFilesDir(), "log/app.log");
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8)
                .contains("CrashUtils 出现异常：java.lang.IllegalStateException: claw stuck"));
    }

    @Test
    public void fallbackHandler_handsTheCrashOnToThePlatformsHandler() {
        Throwable[] heard = new Throwable[1];
        IllegalStateException crash = new IllegalStateException("claw stuck");
        // The second argument is the handler to pass the crash on to. The lambda records what it
        // receives, and assertSame checks that the same exception object arrives.
        new GlobalExceptionHandler(App.mContext, (thread, e) -> heard[0] = e)
                .uncaughtException(Thread.currentThread(), crash);
        assertSame(crash, heard[0]);
    }

    @Test
    public void login_sendsTheAccountsLogsForUpload() throws Exception {
        Steps.open(WelcomeActivity.class);
        LogService.writeLogx("霸机恢复现场:霸机放弃");
        // Counts the earlier PhotoServlet calls, so the check below accepts only a call made after
        // the home screen opens.
        int before = server.logs("PhotoServlet").size();

        Steps.open(HomeActivity.class);

        // the collector's logs of this account, and the app's own log
        assertTrue(Steps.waitFor(() -> {
            List<JsonObject> asked = server.logs("PhotoServlet");
            // The newest call's key must start with log/.
            return asked.size() > before && asked.get(asked.size() - 1).get("key").getAsString().startsWith("log/");
        }));
        assertTrue(Steps.waitFor(() -> logged("upload/PhotoServlet", "bucket", "imeach")));
        // uploaded to the stand-in, then registered by its key
        assertTrue(Steps.waitFor(() -> logged("log/index", "user_id", "10001", "fileid", "log/")));
        // The fileid registered in log/index must name a file the server actually received.
        assertNotNull(server.uploaded(server.logs("log/index").get(0).get("fileid").getAsString()));
    }

    @Test
    public void dots_reachTheServer() throws Exception {
        FragmentActivity pack = Steps.open(OpenPackActivity.class);
        // Opening this screen must report a dot with type 0 and id 10 for the signed-in user.
        assertTrue(Steps.waitFor(() -> logged("client/dot", "type", "0", "id", "10", "username", "10001")));

        NewUserRegisterInfo info = new NewUserRegisterInfo();
        info.coin = "100";
        // Showing the register dialog with a coin value must report a home_register event for the
        // user.
        NewUserRegisterDialog.newInstance(info).showAllowingLoss(pack.getSupportFragmentManager(), null);
        assertTrue(Steps.waitFor(() -> logged("service/dotStatistics/report", "typeEvent", "home_register", "username", "10001")));
    }
}
