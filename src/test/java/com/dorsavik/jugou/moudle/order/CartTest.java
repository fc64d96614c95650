/*
 * Robolectric tests of the shopping cart, checkout and goods page, all against one local game
 * server for the whole class. Because the cart is shared, the tests run in name order, so the
 * count edit and the checkout happen before the test that clears and deletes goods. The cart tab
 * is a cart fragment placed into a bare activity. The goods page is a web screen whose buy links
 * go straight into the WebView client's URL handling. Each check either polls the views with
 * waitFor or reads the cart back through the API.
 */
package com.dorsavik.jugou.moudle.order;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.AppConfig;
import com.dorsavik.jugou.bean.ShopCarInfo;
import com.dorsavik.jugou.moudle.address.AddressListActivity;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.main.WebViewActivity;
import com.dorsavik.jugou.view.MessageDialog;
import com.dorsavik.jugou.moudle.main.ShopCarFragment;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 69, 70, 72: the cart edited and cleared, checked out up to the (unpaid) payment, an address picked, goods bought from their page. */
// one server's cart for the class: the edits and the checkout run before the deletes (names in order)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    /**
     * The server is started once before the first test and closed after the last, so cart changes
     * made by one test carry over to the next.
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

    private DollService api() {
        // Each call makes a new proxy on the charge Retrofit instance.
        return App.chargeRetrofit.create(DollService.class);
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

    /**
     * This check only asks whether any TextView under the root has exactly this text. Unlike
     * inRow, it ignores visibility and needs no list row.
     */
    private static boolean shows(View root, String text) {
        if (root instanceof TextView) return text.contentEquals(((TextView) root).getText());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The cart tab as the home screen shows it. */
    private static FragmentActivity cartTab() throws InterruptedException {
        FragmentActivity home = Steps.open(FragmentActivity.class, null);
        // commitNow attaches the fragment and creates its views before this method returns, so the
        // tests can search the decor view straight away.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ShopCarFragment()).commitNow();
        return home;
    }

    @Test
    public void cart_countStopsAtStock_selectAllTotals_thenCheckout() throws Exception {
        FragmentActivity home = cartTab();
        View root = home.getWindow().getDecorView();
        View[] add = new View[1];
        // The add button is used only once it is enabled.
        assertTrue(Steps.waitFor(() -> (add[0] = inRow(root, "兔子抱枕", R.id.iv_add)) != null && add[0].isEnabled()));
        Looks.assertShown(root);
        // past the cart's half-second guard on count edits (the clock starts near 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        add[0].performClick();
        // 3 of a stock of 3: no more can be added
        assertTrue(Steps.waitFor(() -> "3".contentEquals(((TextView) inRow(root, "兔子抱枕", R.id.st_count)).getText())));
        // At the stock limit, the row's add button is disabled.
        assertFalse(inRow(root, "兔子抱枕", R.id.iv_add).isEnabled());

        root.findViewById(R.id.tv_check_all).performClick();
        // 19.90 + 3 × 29.90
        assertTrue(Steps.waitFor(() -> shows(root.findViewById(R.id.ctv_price), "109.60")));

        root.findViewById(R.id.st_settlement).performClick();
        Intent[] next = new Intent[1];
        // Settlement may start its next screen after a delay, so the recorded start is polled for
        // until it appears.
        assertTrue(Steps.waitFor(() -> (next[0] = shadowOf(home).getNextStartedActivity()) != null));
        CommitOrderActivity order = Steps.open(CommitOrderActivity.class, next[0]);
        assertTrue(Steps.waitFor(() -> "张三".contentEquals(order.getViewBinding().tvName.getText())));
        Looks.assertShown(order.getWindow().getDecorView());
        Steps.pastClickGuard();
        Steps.waitFor(() -> true);
        // with Alipay on the phone: the order is made, Alipay's page opens, and the user comes back
        PackageInfo alipay = new PackageInfo();
        alipay.packageName = "com.eg.android.AlipayGphone";
        alipay.applicationInfo = new ApplicationInfo();
        alipay.applicationInfo.packageName = alipay.packageName;
        // Installing a package with this name makes the package manager report the payment app as
        // present on the device.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
        order.findViewById(R.id.st_pay).performClick();
        ShadowActivity.IntentForResult[] pay = new ShadowActivity.IntentForResult[1];
        // (the screens started before it come first)
        assertTrue(Steps.waitFor(() -> (pay[0] = shadowOf(order).getNextStartedActivityForResult()) != null && alipay.packageName.equals(pay[0].intent.getPackage())));
        // The request code must be 9988, and the result below is returned under that request.
        assertEquals(9988, pay[0].requestCode);
        // Returning RESULT_CANCELED delivers that result to the order screen.
        shadowOf(order).receiveResult(pay[0].intent, Activity.RESULT_CANCELED, null);
        // the order stays unpaid: the order screen closes on that answer and opens the order's page, no success screen
        assertTrue(Steps.waitFor(order::isFinishing));
        Intent after = shadowOf(order).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), after.getComponent().getClassName());
        // Only the template's "?" is escaped, and %s becomes a pattern for an order number such as
        // o12-345. The actual URL is given as the assertion message, so a mismatch shows it.
        assertTrue(after.getStringExtra("url"), after.getStringExtra("url").matches(AppConfig.H5_Shop_Order_Detail.replace("?", "\\?").replace("%s", "o\\d+-\\d+")));
    }

    private static View inCart(FragmentActivity home, String name, int id) throws InterruptedException {
        View root = home.getWindow().getDecorView();
        View[] v = new View[1];
        // The goods name is the failure message, so a timeout shows which row never appeared.
        assertTrue(name, Steps.waitFor(() -> (v[0] = inRow(root, name, id)) != null));
        return v[0];
    }

    @Test
    public void cart_thenInvalidGoodsCleared_andSelectedGoodsDeleted() throws Exception {
        FragmentActivity home = cartTab();
        ShopCarFragment cart = (ShopCarFragment) home.getSupportFragmentManager().getFragments().get(0);
        // the invalid goods stand in one row of their own, under the valid ones
        View invalid = inCart(home, "旧款钥匙扣", R.id.tv_name);
        ((View) invalid.getParent().getParent().getParent()).findViewById(R.id.tv_clear).performClick();
        // The confirmation dialog belongs to the cart fragment, so it is looked for there and not
        // in the activity.
        Steps.shown(cart, MessageDialog.class).getView().findViewById(R.id.positive).performClick();
        assertTrue(Steps.waitFor(() -> "已全部清空！".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(inRow(home.getWindow().getDecorView(), "旧款钥匙扣", R.id.tv_name));

        // 小熊公仔 comes selected; in the managing mode the delete button takes the selected goods
        home.findViewById(R.id.tv_manager).performClick();
        home.findViewById(R.id.st_delete).performClick();
        Steps.shown(cart, MessageDialog.class).getView().findViewById(R.id.positive).performClick();
        assertTrue(Steps.waitFor(() -> "删除成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(inRow(home.getWindow().getDecorView(), "小熊公仔", R.id.tv_name));
        // The server's cart is read back after the delete. Every item left must be unselected, and
        // the invalid list must be empty.
        for (ShopCarInfo left : api().reqCarList(1, 60).execute().body().data.list) assertEquals(0, left.isSelected);
        assertTrue(api().reqCarInvalidList().execute().body().data.invalidList.isEmpty());
    }

    private WebViewActivity goodsPage() throws InterruptedException {
        // The goods page is the server's h5/goods page, loaded in the app's web screen.
        return Steps.open(WebViewActivity.class, new Intent().putExtra("url", server.apiBase() + "h5/goods"));
    }

    /** The goods page asks to buy: the page's link goes through the app's routing. */
    private static void buy(WebViewActivity page, String link) {
        // The WebView is taken from the screen's view tree. The client's return of true means the
        // app handled the link itself and the WebView does not load it.
        WebView web = webView(page.getWindow().getDecorView());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
    }

    @Test
    public void checkout_boughtFromTheGoodsPage_anotherAddressPicked() throws Exception {
        // A second address for 李四 is added through the API, so the address list has another row to
        // pick.
        assertEquals(200, api().updateAddress(null, "13800000002", "东门路2号", "李四", "广东省", "深圳市", "罗湖区", "440303", "东门街道", 0).execute().body().code);
        WebViewActivity page = goodsPage();
        buy(page, "app://orderCommit?skuId=501&num=2&price=39.80");
        CommitOrderActivity order = Steps.open(CommitOrderActivity.class, Steps.nextScreen(page));
        assertTrue(Steps.waitFor(() -> "张三".contentEquals(order.getViewBinding().tvName.getText())));
        // The shown price is the link's price of 39.80 written as "¥ 39.8", not the price
        // multiplied by the quantity of 2.
        assertEquals("¥ 39.8", order.getViewBinding().tvPrice.getText().toString());

        order.getViewBinding().ivAddress.performClick();
        Intent pick = Steps.nextScreen(order);
        // The picker is started with the extra "position" set to 1.
        assertEquals(1, pick.getIntExtra("position", 0));
        AddressListActivity list = Steps.open(AddressListActivity.class, pick);
        View[] row = new View[1];
        assertTrue(Steps.waitFor(() -> (row[0] = inRow(list.findViewById(R.id.rv_list), "李四", R.id.cl_address)) != null));
        row[0].performClick();
        // Picking a row closes the list at once, and the order screen then shows the picked name.
        assertTrue(list.isFinishing());
        assertEquals("李四", order.getViewBinding().tvName.getText().toString());
    }

    @Test
    public void goodsPage_buyingSoldOutGoods_showsTheShortage() throws Exception {
        WebViewActivity page = goodsPage();
        buy(page, "app://orderCommit?skuId=503&num=1&price=9.90");
        LackDialog lack = Steps.shown(page, LackDialog.class);
        assertTrue(Steps.waitFor(() -> shows(lack.getView(), "旧款钥匙扣")));
        Looks.assertShown(lack.getDialog().getWindow().getDecorView());
        // When goods are short, only the dialog is shown and no order screen starts.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    /**
     * This search is depth-first and returns the first WebView in the tree, or null if there is
     * none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }
}
