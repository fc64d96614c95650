/*
 * Robolectric tests of the message centre, run against a local game server that is started once
 * for the class and closed after it. The first test seeds the local database with an unread row
 * and the user-scoped storage with a flag, then follows a row click into the inbox until the
 * unread count drops to zero. The second test signs in with notifications turned off and checks
 * three things: a dialog appears on the first visit and sends the user to the system notification
 * settings, a second visit on the same day shows no dialog, and the customer-service view opens a
 * web page under the server's address.
 */
package com.dorsavik.jugou.moudle.msg;

import android.content.Intent;
import android.os.Looper;

import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.bean.MessageNew;
import com.dorsavik.jugou.moudle.repository.AppDatabase;
import com.dorsavik.jugou.moudle.repository.MsgType;
import com.dorsavik.jugou.util.MyConstants;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.jugou.view.MessageDialog;
import com.tencent.mmkv.MMKV;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre: one row a kind with its unread count; a row opens that kind's inbox and reads it; the notification nag; customer service. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class MsgCenterActivityTest {

    @Test
    public void aRowOpensItsInbox_andClearsItsCount() throws Exception {
        // This test sets the account by hand instead of calling the sign-in step, so only the user
        // id is filled in, and that id keys both the storage flag and the database row.
        App.myAccount = new Account();
        App.myAccount.data = new Data();
        App.myAccount.data.userId = "10001";
        // The key is the user id joined to the constant, so the flag applies to user 10001 alone.
        MMKV.defaultMMKV().encode("10001" + MyConstants.ISBUSINESS, true);
        MsgType order = new MsgType();
        order.setUserId("10001");
        order.setType(MessageNew.Order);
        // The unread count of 3 is what the order row's dot must show further down.
        order.setUnread(3);
        order.setContent("已发货");
        AppDatabase.getInstance(App.mContext).unreadDao().insert(order);

        MsgCenterActivity a = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        // This loop polls for up to 50 rounds of 100 ms. The sleep gives background work such as
        // the database read time to finish, and idleFor then runs whatever it posted to the main
        // looper, until the list holds its four rows.
        for (int i = 0; i < 50 && a.getViewBinding().rvMsg.getAdapter().getItemCount() < 4; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        Looks.assertShown(a.getWindow().getDecorView());
        // A measure spec of 0 is an unspecified size of zero. Laying the list out at 1080 by 4000
        // gives it room for every row, so findViewByPosition(3) returns a view instead of null.
        a.getViewBinding().rvMsg.measure(0, 0);
        a.getViewBinding().rvMsg.layout(0, 0, 1080, 4000);
        assertEquals(4, a.getViewBinding().rvMsg.getAdapter().getItemCount());
        // rows: mall, inform, activity, order
        android.view.View orderRow = a.getViewBinding().rvMsg.getLayoutManager().findViewByPosition(3);
        assertEquals("3", ((android.widget.TextView) orderRow.findViewById(com.dorsavik.jugou.R.id.v_dot)).getText().toString());
        orderRow.performClick();
        // The click's start request is recorded by the application's shadow and not carried out,
        // so it can be read back here as an intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(InformActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MessageNew.Idorder, next.getIntExtra("id", -1));
        assertEquals(MessageNew.Order, next.getStringExtra("type"));
        // Building the inbox from that recorded intent is what reads the order kind. The loop
        // below waits up to 5 seconds for the stored count to fall.
        Looks.assertShown(Robolectric.buildActivity(InformActivity.class, next).setup().get().getWindow().getDecorView());
        for (int i = 0; i < 50 && AppDatabase.getInstance(App.mContext).unreadDao().get("10001", MessageNew.Order).getUnread() > 0; i++) {
            Thread.sleep(100);
        }
        assertEquals(0, AppDatabase.getInstance(App.mContext).unreadDao().get("10001", MessageNew.Order).getUnread());
    }

    /**
     * The server is shared by both tests in the class, including the first test, which never signs
     * in.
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

    @Test
    public void notificationsOff_nagOncePerDay_andKefuOpensTheServicePage() throws Exception {
        try {
            Steps.signedIn();
            android.app.Application app = RuntimeEnvironment.getApplication();
            // The shadow reports app notifications as disabled, which is the condition for the
            // dialog to appear.
            shadowOf(app.getSystemService(android.app.NotificationManager.class)).setNotificationsEnabled(false);
            // The system settings activity is registered for the notification-settings action, so
            // a package-manager lookup of that intent finds a match.
            android.content.pm.ResolveInfo settings = new android.content.pm.ResolveInfo();
            settings.activityInfo = new android.content.pm.ActivityInfo();
            settings.activityInfo.packageName = "com.android.settings";
            settings.activityInfo.name = "NotificationSettings";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS), settings);

            MsgCenterActivity first = Steps.open(MsgCenterActivity.class);
            MessageDialog nag = Steps.shown(first, MessageDialog.class);
            Looks.assertShown(nag.getDialog().getWindow().getDecorView());
            nag.requireView().findViewById(com.dorsavik.jugou.R.id.positive).performClick();
            assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(first).getNextStartedActivity().getAction());

            // the same day, no second nag
            MsgCenterActivity second = Steps.open(MsgCenterActivity.class);
            // After a second of main-looper time, any dialog posted on opening would have been
            // added. Finding none shows the once-a-day rule.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue(second.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof MessageDialog));

            second.getViewBinding().viewKefu.performClick();
            assertEquals(server.apiBase() + "h5/kefu", Steps.nextScreen(second).getStringExtra("url"));
        } finally {
            // The finally block closes the screens even when an assertion fails, so the next test
            // starts without them.
            Steps.closeAll();
        }
    }
}
