/*
 * Drives the app's pay flows under Robolectric against a local GameServer that runs for the whole
 * class, with a signed-in account before each test and every screen closed after it. Pay requests
 * are posted as mini-program events on the default EventBus. Each test then checks which channel
 * ComposeManager picks, the order strings that Steps.payApps collects, and the toast, event or
 * next screen that follows. An Alipay answer is played back by taking the activity the screen
 * started for result and returning RESULT_CANCELED to it. Whether that counts as paid depends on
 * the boolean given to Steps.payApps beforehand.
 */
package com.dorsavik.jugou.moudle.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.ConfirmOrderVo;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.bean.PayShopReq;
import com.dorsavik.jugou.moudle.order.CommitOrderActivity;
import com.dorsavik.jugou.moudle.room.MiniDialogActivity;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.view.MessageDialog;
import com.dorsavik.minisdk.MiniEvent;
import com.google.gson.Gson;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.AliPay;
import com.talrera.compose.pay.ChinaPay;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.pay.WxPay;
import com.talrera.compose.util.HelperAdapter;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** Jobs 63, 65–68: every pay path runs up to the pay app or page, which answers unpaid; a test-only answer pays once. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * Shared by every test in the class; it is static because JUnit's class-level hooks that start
     * and close it are static.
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
        // The flows below read and write App.myAccount.data, so each test starts from a fresh
        // sign-in.
        Steps.signedIn();
    }

    @After
    public void closeScreens() {
        // Ends every screen a test opened, so none is left to receive the next test's EventBus
        // posts.
        Steps.closeAll();
    }

    /** The mini program asks the app to pay (its "pay" event). */
    private static void miniPay(String payType) {
        // Only the pay type varies; every request is for product p2 of type vip, which is what the
        // order checks in the first test rely on.
        JSONObject pay = new JSONObject();
        pay.put("productId", "p2");
        pay.put("productType", "vip");
        pay.put("payType", payType);
        // Nothing is called directly: the screen's subscriber must pick the event off the default
        // bus, so each caller opens MiniDialogActivity first.
        EventBus.getDefault().post(MiniEvent.obtain("pay", pay, null));
    }

    /** The user comes back from the Alipay page the app opened. */
    private static void backFromAlipay(Activity screen) throws InterruptedException {
        // The peek leaves the started activity in the shadow's queue, so the next line can still
        // take it.
        assertTrue(Steps.waitFor(() -> shadowOf(screen).peekNextStartedActivityForResult() != null));
        // Taking it removes it from the queue, so a later wait in the same test only sees newer
        // starts.
        Intent page = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals("com.eg.android.AlipayGphone", page.getPackage());
        // A cancelled result with no data reaches the screen's result handling as if the user had
        // come back without finishing.
        shadowOf(screen).receiveResult(page, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void miniProgramPayReachesUnpaidForEachPayType() throws Exception {
        MiniDialogActivity screen = Steps.open(MiniDialogActivity.class);
        List<String> orders = Steps.payApps(false);
        List<Integer> events = Steps.events();

        // Robolectric has no WeChat installed, so the WeChat channel is chosen but stops at the
        // not-installed toast without recording an order.
        miniPay("wx");
        assertTrue(ComposeManager.getPayChannel() instanceof WxPay);
        assertTrue(Steps.waitFor(() -> "未安装微信，无法支付".equals(ShadowToast.getTextOfLatestToast())));
        miniPay("wxMini");
        assertTrue(ComposeManager.getPayChannel() instanceof WxPay);

        miniPay("ali");
        assertTrue(ComposeManager.getPayChannel() instanceof AliPay);
        // Because neither WeChat attempt records an order, the Alipay order is the first entry,
        // which the index-0 check below depends on.
        assertTrue(Steps.waitFor(() -> orders.size() == 1));
        backFromAlipay(screen);
        assertTrue(Steps.waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast())));

        // Clears the unpaid toast left by the Alipay step, so the next wait for the same text can
        // only match the UnionPay outcome.
        ShadowToast.reset();
        miniPay("yun");
        assertTrue(ComposeManager.getPayChannel() instanceof ChinaPay);
        assertTrue(Steps.waitFor(() -> {
            Intent app = shadowOf(screen).getNextStartedActivity();
            return app != null && "com.unionpay".equals(app.getPackage());
        }));
        // An empty yunOrder event stands for the return from the UnionPay app and sets off the
        // unpaid result.
        EventBus.getDefault().post(MiniEvent.obtain("yunOrder", new JSONObject(), null));
        assertTrue(Steps.waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast())));

        // vip is item type 1; Alipay is pay type 0, UnionPay 22
        assertTrue(orders.get(0), orders.get(0).contains("productType=1") && orders.get(0).contains("payType=0"));
        // The second entry is the UnionPay order, recorded after the Alipay one.
        assertTrue(orders.get(1), orders.get(1).contains("payType=22"));
        // With payApps(false), none of the unpaid outcomes may post event 2042.
        assertFalse(events.contains(2042));
    }

    @Test
    public void aPaidOrderRefreshesTheCoins() throws Exception {
        MiniDialogActivity screen = Steps.open(MiniDialogActivity.class);
        // Same Alipay path as the first test, but with payApps(true), so the cancelled return is
        // now expected to post event 2042.
        Steps.payApps(true);
        List<Integer> events = Steps.events();
        miniPay("ali");
        backFromAlipay(screen);
        assertTrue(Steps.waitFor(() -> events.contains(2042)));
    }

    @Test
    public void wechatConfigFillsTheSwitchData() throws Exception {
        Steps.open(FragmentActivity.class);
        // A blank SwitchData means the fields checked below can only have come from the config
        // request.
        App.myAccount.data.switchData = new Data.SwitchData();
        // A one-element array lets the lambda change a value it captures, since a captured local
        // must be effectively final.
        boolean[] next = new boolean[1];
        // The callback runs after the config answer has been written into switchData, so the
        // fields are only checked once next[0] is true.
        AppUtils.reqWxConfig(() -> next[0] = true);
        assertTrue(Steps.waitFor(() -> next[0]));
        assertEquals("gh_0000stand", App.myAccount.data.switchData.payAppId);
        assertEquals("抓娃娃小程序", App.myAccount.data.switchData.miniName);
        assertEquals("1900000001", App.myAccount.data.switchData.mchId);
        // the seed opens both pay channels
        assertEquals(Account.PayType.All, Account.getPayType());
    }

    @Test
    public void payTimeOutOffersTheFeedbackPage() throws Exception {
        // Position 5 with an order id as content opens the screen on its feedback dialog; the id
        // must come back in the feedback page's URL.
        Intent intent = new Intent(App.mContext, MiniDialogActivity.class).putExtra("position", 5).putExtra("content", "o-1");
        MiniDialogActivity screen = Steps.open(MiniDialogActivity.class, intent);
        MessageDialog dialog = Steps.shown(screen, MessageDialog.class);
        assertEquals("feedback", dialog.getTag());
        // The positive button both starts the web page and finishes the screen, as the last two
        // checks require.
        dialog.requireView().findViewById(R.id.positive).performClick();
        Intent web = Steps.nextScreen(screen);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("h5/kefu?orderId=o-1"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wechatPayExplanationGoesOnToWechatAfterFiveSeconds() throws Exception {
        App.myAccount.data.switchData.miniName = "抓娃娃小程序";
        int[] toWechat = new int[1];
        // The replacement adapter counts the hand-offs to WeChat; afterwards the screen is
        // expected to have cleared App.helperAdapter to null.
        App.helperAdapter = new HelperAdapter() {
            @Override
            public void onClickCenterButton() {
                toWechat[0]++;
            }
        };
        Intent intent = new Intent(App.mContext, MiniDialogActivity.class).putExtra("position", 6);
        MiniDialogActivity screen = Steps.open(MiniDialogActivity.class, intent);
        Steps.shown(screen, MessageDialog.class);
        // Advances Robolectric's main looper by 6 s, one second past the delay, without waiting in
        // real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Exactly one hand-off: the delayed step must fire once and not repeat.
        assertEquals(1, toWechat[0]);
        assertEquals(null, App.helperAdapter);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unpaidShopOrderClosesAndOpensTheOrder() throws Exception {
        // as the server's confirmOrder answers it
        ConfirmOrderVo vo = new Gson().fromJson("{totalPrice:'19.90',totalNum:1,goodList:[{skuId:501,name:'小熊公仔',price:'19.90',count:1}],noStockList:[]}", ConfirmOrderVo.class);
        // Position 1 and the doll price go with the confirmed order in the extras, as
        // CommitOrderActivity reads them on start.
        Intent intent = new Intent(App.mContext, CommitOrderActivity.class).putExtra("data", vo).putExtra("position", 1).putExtra("doll", "19.90");
        CommitOrderActivity order = Steps.open(CommitOrderActivity.class, intent);
        List<String> orders = Steps.payApps(false);
        List<Integer> events = Steps.events();
        // The address name only appears once the server's address has loaded; paying earlier would
        // send the order without the addressId checked below.
        assertTrue(Steps.waitFor(() -> "张三".contentEquals(order.getViewBinding().tvName.getText())));
        // Moves the clock past the click guard so the pay tap is not dropped as a repeat.
        Steps.pastClickGuard();
        // Its result is not asserted; it is there for the wait it does before the tap.
        Steps.waitFor(() -> true);
        order.findViewById(R.id.st_pay).performClick();
        assertTrue(Steps.waitFor(() -> orders.size() == 1));
        // The order string must carry the sku from the confirmed order and the loaded address.
        assertTrue(orders.get(0), orders.get(0).contains("skuId=501") && orders.get(0).contains("addressId=1"));
        backFromAlipay(order);
        // An unpaid shop order finishes the screen, posts event 2043 and opens the order detail
        // page for the new order.
        assertTrue(Steps.waitFor(order::isFinishing));
        assertTrue(events.contains(2043));
        String detail = Steps.nextScreen(order).getStringExtra("url");
        assertTrue(detail, detail.contains("orderDetail?orderId=o"));
    }

    @Test
    public void payUtilsPaysWithAlipay() throws Exception {
        FragmentActivity screen = Steps.open(FragmentActivity.class);
        boolean[] unpaid = new boolean[1];
        PayShopReq req = new PayShopReq();
        req.payType = 7;
        // Calls PayUtils directly, with no screen flow; only onPayDone is overridden, which
        // reports success as false when nothing was paid.
        PayUtils.pay(screen, req, new PayAdapter() {
            @Override
            public void onPayDone(boolean isSuccess, String errMsg, com.talrera.compose.bean.QueryOrderResp data) {
                unpaid[0] = !isSuccess;
            }
        });
        assertTrue(Steps.waitFor(() -> unpaid[0]));
        // No Alipay app exists under Robolectric, so the callback reports unpaid and leaves this
        // toast.
        assertEquals("未安装支付宝，无法支付", ShadowToast.getTextOfLatestToast());
    }
}
