package com.dorsavik.jugou.moudle.order;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.moudle.main.ShopCarFragment;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Steps;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 69, 70: the cart edited within the stock, all of it selected, then checked out up to the (unpaid) payment. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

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

    /** The view of the given id in the list row that shows the given text. */
    private static View inRow(View root, String text, int id) {
        if (root instanceof RecyclerView) {
            // the list is shorter than its rows: lay every row out, as scrolling would bring each in
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getTop() + root.getMeasuredHeight());
        }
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

    private static boolean shows(View root, String text) {
        if (root instanceof TextView) return text.contentEquals(((TextView) root).getText());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }


    @Test
    public void cart_countStopsAtStock_selectAllTotals_thenCheckout() throws Exception {
        FragmentActivity home = Steps.open(FragmentActivity.class, null);
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopCarFragment()).commitNow();
        View root = home.getWindow().getDecorView();
        View[] add = new View[1];
        assertTrue(Steps.waitFor(() -> (add[0] = inRow(root, "兔子抱枕", R.id.iv_add)) != null && add[0].isEnabled()));
        // past the cart's half-second guard on count edits (the clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        add[0].performClick();
        // 3 of a stock of 3: no more can be added
        assertTrue(Steps.waitFor(() -> "3".contentEquals(((TextView) inRow(root, "兔子抱枕", R.id.st_count)).getText())));
        assertFalse(inRow(root, "兔子抱枕", R.id.iv_add).isEnabled());

        root.findViewById(R.id.tv_check_all).performClick();
        // 19.90 + 3 × 29.90
        assertTrue(Steps.waitFor(() -> shows(root.findViewById(R.id.ctv_price), "109.60")));

        root.findViewById(R.id.st_settlement).performClick();
        Intent[] next = new Intent[1];
        assertTrue(Steps.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null));
        CommitOrderActivity order = Steps.open(CommitOrderActivity.class, next[0]);
        assertTrue(Steps.waitFor(() -> "张三".contentEquals(order.getViewBinding().tvName.getText())));
        Steps.pastClickGuard();
        Steps.waitFor(() -> true);
        order.findViewById(R.id.st_pay).performClick();
        for (int i = 0; i < 20; i++) Steps.waitFor(() -> true);
        // the payment stand-in answers unpaid: the order stays, no success screen
        Intent after = shadowOf(order).getNextStartedActivity();
        assertTrue(after == null || !OrderSuccessActivity.class.getName().equals(after.getComponent().getClassName()));
        assertFalse(order.isFinishing());
    }
}
