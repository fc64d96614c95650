/*
 * Shows each promotional purchase dialog over a bare AppCompatActivity or a MiniDialogActivity and
 * checks four things: which pay buttons appear for the account's switch values, which coupon is
 * chosen, what order request is sent, and what happens when an offer's countdown ends. A
 * class-wide GameServer supplies coupons and takes orders, and every test signs in fresh. After
 * each test the main looper is idled before all screens close. No payment completes: a test either
 * reads the order requests that payApps(false) collects or checks the channel ComposeManager
 * picked, then expects the dialog still to be open. Countdowns are driven by idling the main
 * looper for a set duration, not by real waiting.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.bean.ActInfo;
import com.dorsavik.jugou.bean.ActivitySignRewardInfo;
import com.dorsavik.jugou.bean.MainWelfareInfo;
import com.dorsavik.jugou.bean.NewUserRegisterInfo;
import com.dorsavik.jugou.bean.PurchaseEntity;
import com.dorsavik.jugou.bean.QuickPayInfo;
import com.dorsavik.jugou.moudle.room.MiniDialogActivity;
import com.dorsavik.jugou.moudle.room.NewUserQuickDialog;
import com.dorsavik.jugou.moudle.room.QuickRechargeDialog;
import com.dorsavik.jugou.view.WelfareView;
import com.google.gson.Gson;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.AliPay;
import com.talrera.compose.pay.WxPay;
import com.tencent.mmkv.MMKV;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.talrera.compose.bean.MsgEvent;

import de.greenrobot.event.EventBus;

import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Job 64: coin packages bought from the promo dialogs: the pay buttons the account's pay types and fold switches allow, coupons, offers running out; the payment answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class PayCoinDialogTest {

    /**
     * Started once before the class and closed after it.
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
        // lets ButterKnife's click guard open again before the looper is reset
        shadowOf(Looper.getMainLooper()).idle();
        Steps.closeAll();
    }

    /**
     * The fold value goes into both fold switches, so these tests never set them differently.
     */
    private static void payTypes(int wechatPay, int zfbType, int fold) {
        App.myAccount.data.switchData.wechatPay = wechatPay;
        App.myAccount.data.switchData.zfbType = zfbType;
        App.myAccount.data.switchData.popFoldWechat = fold;
        App.myAccount.data.switchData.firstPopFoldWechat = fold;
    }

    /**
     * Gson parses leniently here, so the single-quoted strings and unquoted keys in the tests are
     * accepted.
     */
    private static <T> T json(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }

    /**
     * The 30-yuan price is what the coupon test's thresholds are measured against. The method
     * returns the root view of the shown dialog.
     */
    private View show(int wechatPay, int zfbType, int fold, int defaultPayType) throws Exception {
        payTypes(wechatPay, zfbType, fold);
        AppCompatActivity screen = Steps.open(AppCompatActivity.class, null);
        PurchaseEntity entity = new PurchaseEntity();
        entity.setRmb(30);
        entity.defaultPayType = defaultPayType;
        PayCoinDialog dialog = PayCoinDialog.Companion.newInstance(entity);
        dialog.showAllowingLoss(screen.getSupportFragmentManager(), null);
        return Steps.shown(screen, PayCoinDialog.class).requireView();
    }

    @Test
    public void theSeedsChannelsOpen_eachPromoDialogOffersBothPayButtons_aPaymentEndsUnpaid() throws Exception {
        AppCompatActivity screen = Steps.open(AppCompatActivity.class, null);
        // Collecting starts before any dialog is shown, so the list holds only the order sent by
        // the click below.
        List<String> orders = Steps.payApps(false);
        PurchaseEntity p1 = json("{productId:'p1',rmb:6,amount:60}", PurchaseEntity.class);
        PayCoinDialog.Companion.newInstance(p1).showAllowingLoss(screen.getSupportFragmentManager(), null);
        View coin = Steps.shown(screen, PayCoinDialog.class).requireView();
        assertEquals(View.VISIBLE, coin.findViewById(R.id.cl_wx).getVisibility());
        assertEquals(View.VISIBLE, coin.findViewById(R.id.cl_alipay).getVisibility());
        QuickPayInfo.QuickInnerInfo quick = json("{id:'fast-1',amountPrice:[{productId:'p1',rmb:6,amount:60}]}", QuickPayInfo.QuickInnerInfo.class);
        NewUserQuickDialog.newInstance(quick).showAllowingLoss(screen.getSupportFragmentManager(), null);
        View fast = Steps.shown(screen, NewUserQuickDialog.class).requireView();
        assertEquals(View.VISIBLE, fast.findViewById(R.id.v_wxpay).getVisibility());
        assertEquals(View.VISIBLE, fast.findViewById(R.id.v_alipay).getVisibility());
        NewUserRegisterInfo offer = json("{countdown:60,purchaseFavor:{productId:'p1',rmb:'6',amount:60,awardAmount:60}}", NewUserRegisterInfo.class);
        RegisterPurchaseDialog.newInstance(offer, 0).showAllowingLoss(screen.getSupportFragmentManager(), null);
        RegisterPurchaseDialog register = Steps.shown(screen, RegisterPurchaseDialog.class);
        assertEquals(View.VISIBLE, register.requireView().findViewById(R.id.v_wxpay).getVisibility());
        assertEquals(View.VISIBLE, register.requireView().findViewById(R.id.v_alipay).getVisibility());
        register.requireView().findViewById(R.id.v_alipay).performClick();
        assertTrue(Steps.waitFor(() -> orders.size() == 1));
        // The order for the register dialog's Alipay button carries the package id p1 and
        // payType=0.
        assertTrue(orders.get(0), orders.get(0).contains("productId=p1") && orders.get(0).contains("payType=0"));
        // Still added after the order is sent, as the payment does not complete.
        assertTrue(register.isAdded());
    }

    @Test
    public void foldedWechatLeavesAlipayChosenAndShowsMore() throws Exception {
        // Both channels on but WeChat folded, with default pay type 2. The WeChat row is gone, the
        // more row shows and Alipay is checked.
        View v = show(0, 0, 1, 2);
        Looks.assertShown(v.getRootView());
        assertEquals(View.GONE, v.findViewById(R.id.cl_wx).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.cl_more).getVisibility());
        assertTrue(v.findViewById(R.id.iv_ali_check).isSelected());
    }

    @Test
    public void wechatOnlyHidesAlipayAndChoosesWechat() throws Exception {
        // zfbType -1 with default type 1 removes the Alipay row and leaves WeChat checked.
        View v = show(0, -1, 0, 1);
        assertEquals(View.GONE, v.findViewById(R.id.cl_alipay).getVisibility());
        assertTrue(v.findViewById(R.id.iv_wx_check).isSelected());
    }

    @Test
    public void theLargestAwardIsChosenUntilAnotherCouponIsPicked() throws Exception {
        View v = show(0, 0, 0, 1);
        TextView coupon = v.findViewById(R.id.tv_coupon);
        // Coupons load asynchronously for the 30-yuan package, so the test waits until the
        // eight-coin award is shown by default.
        assertTrue(Steps.waitFor(() -> coupon.getText().toString().contains("加送8乐币")));
        // Event 2061 with an int picks a coupon by position: 0 gives the five-coin coupon and 2
        // gives the no-coupon text.
        EventBus.getDefault().post(MsgEvent.obtainInt(2061, 0));
        assertEquals("满30.0元加送5乐币", coupon.getText().toString());
        EventBus.getDefault().post(MsgEvent.obtainInt(2061, 2));
        assertEquals("不使用优惠券", coupon.getText().toString());
        // Collecting starts only now, so the one order expected is the one from this click.
        List<String> orders = Steps.payApps(false);
        EventBus.getDefault().post(MsgEvent.obtainInt(2061, 0));
        v.findViewById(R.id.st_pay).performClick();
        assertTrue(Steps.waitFor(() -> orders.size() == 1));
        // After position 0 is picked again, the order names coupon record 1 with payType=0.
        assertTrue(orders.get(0), orders.get(0).contains("couponRecordId=1") && orders.get(0).contains("payType=0"));
    }

    @Test
    public void unpaidSignChargeOpensTheCoinPackageWhoseOfferRunsOut() throws Exception {
        payTypes(0, 0, 0);
        AppCompatActivity screen = Steps.open(AppCompatActivity.class, null);
        ActivitySignRewardInfo info = json("{rewardDesc1:'5',purchaseItem:{productId:'p1',rmb:6,amount:60,awardAmount:60}}", ActivitySignRewardInfo.class);
        SignChargeDialog.Companion.newInstance(info).showAllowingLoss(screen.getSupportFragmentManager(), null);
        View sign = Steps.shown(screen, SignChargeDialog.class).requireView();
        Looks.assertShown(sign.getRootView());
        // The pay button is clicked with all channels on and nothing folded.
        sign.findViewById(R.id.tv_pay).performClick();
        // WeChat answers unpaid (not installed): the same package is offered again, with the time left
        View coin = Steps.shown(screen, PayCoinDialog.class).requireView();
        Looks.assertShown(coin.getRootView());
        assertEquals(View.VISIBLE, coin.findViewById(R.id.ctv_time).getVisibility());
        // Five minutes of looper time lets the offer's countdown end; the timer then turns
        // INVISIBLE and the missed-reward toast is shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(View.INVISIBLE, coin.findViewById(R.id.ctv_time).getVisibility());
        assertEquals("真可惜，您已错过奖励膨胀机会", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyPurchaseWithWechatOnlyPaysWechatThroughItsOneButton() throws Exception {
        payTypes(0, -1, 0);
        // Set before the activity opens. With position 4 the activity shows BuyPurchaseDialog.
        App.buyActInfo = json("{id:'a1',title:'限时礼包',amountPriceId:'p2'}", ActInfo.class);
        Intent intent = new Intent(App.mContext, MiniDialogActivity.class).putExtra("position", 4);
        MiniDialogActivity screen = Steps.open(MiniDialogActivity.class, intent);
        View v = Steps.shown(screen, BuyPurchaseDialog.class).requireView();
        Looks.assertShown(v.getRootView());
        assertEquals(View.GONE, v.findViewById(R.id.v_wxpay).getVisibility());
        Steps.pastClickGuard();
        // With Alipay switched off only one button remains. Its id is v_alipay, yet the chosen
        // channel is WeChat.
        v.findViewById(R.id.v_alipay).performClick();
        assertTrue(ComposeManager.getPayChannel() instanceof WxPay);
        // unpaid: the offer stays
        assertTrue(App.buyActInfo != null && !screen.isFinishing());
    }

    @Test
    public void welfareOfferOpensTimeLimitDialogAndRunsOut() throws Exception {
        payTypes(0, 0, 1);
        MiniDialogActivity screen = Steps.open(MiniDialogActivity.class);
        List<Integer> events = Steps.events();
        WelfareView welfare = new WelfareView(screen);
        screen.setContentView(welfare);
        // A three-second timeout with showTimeOut on, counting down from now.
        welfare.setData(json("{productId:2,timeOutSec:3,showTimeOut:1}", MainWelfareInfo.class), screen).beginDownTime();
        welfare.findViewById(R.id.iv_welfrare).performClick();
        View v = Steps.shown(screen, TimeLimitDialog.class).requireView();
        Looks.assertShown(v.getRootView());
        assertEquals(View.GONE, v.findViewById(R.id.v_wxpay).getVisibility());
        // The more button reveals the folded WeChat button.
        v.findViewById(R.id.v_more).performClick();
        assertEquals(View.VISIBLE, v.findViewById(R.id.v_wxpay).getVisibility());
        Steps.pastClickGuard();
        // Runs pending main-thread work so the revealed button is ready before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        v.findViewById(R.id.v_wxpay).performClick();
        assertTrue(ComposeManager.getPayChannel() instanceof WxPay);
        // Event 2057 has not been posted before the timeout. Four seconds, past the three-second
        // limit, hide the welfare view and post it.
        assertFalse(events.contains(2057));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.GONE, welfare.getVisibility());
        assertTrue(events.contains(2057));
    }

    @Test
    public void registerOfferRunsOutThenCloses() throws Exception {
        payTypes(-1, 0, 0);
        AppCompatActivity screen = Steps.open(AppCompatActivity.class, null);
        List<Integer> events = Steps.events();
        NewUserRegisterInfo info = json("{countdown:2,purchaseFavor:{productId:'p1',rmb:'6',amount:60,awardAmount:60}}", NewUserRegisterInfo.class);
        RegisterPurchaseDialog.newInstance(info, 0).showAllowingLoss(screen.getSupportFragmentManager(), null);
        View v = Steps.shown(screen, RegisterPurchaseDialog.class).requireView();
        Looks.assertShown(v.getRootView());
        // With WeChat off, the single pay button goes to Alipay, and the close button stays hidden
        // while the countdown runs.
        v.findViewById(R.id.v_pay).performClick();
        assertTrue(ComposeManager.getPayChannel() instanceof AliPay);
        assertEquals(View.GONE, v.findViewById(R.id.iv_close).getVisibility());
        // Three seconds outlast the two-second countdown, so close appears. The offer is saved
        // with countdown 0 under register_purchase plus the user id.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, v.findViewById(R.id.iv_close).getVisibility());
        assertTrue(MMKV.defaultMMKV().decodeString("register_purchase10001").contains("\"countdown\":0"));
        v.findViewById(R.id.iv_close).performClick();
        // Closing posts event 2062 and removes the saved offer.
        assertTrue(events.contains(2062));
        assertEquals(null, MMKV.defaultMMKV().decodeString("register_purchase10001"));
    }

    @Test
    public void quickRechargeUsesEachPackagesBestCoupon() throws Exception {
        payTypes(0, 0, 0);
        AppCompatActivity screen = Steps.open(AppCompatActivity.class, null);
        List<String> orders = Steps.payApps(false);
        PurchaseEntity p2 = json("{productId:'p2',rmb:30,amount:300}", PurchaseEntity.class);
        PurchaseEntity p1 = json("{productId:'p1',rmb:6,amount:60}", PurchaseEntity.class);
        // Two packages, 30 and 6 yuan, so each one's coupon choice can be checked.
        QuickRechargeDialog.newInstance(Arrays.asList(p2, p1)).showAllowingLoss(screen.getSupportFragmentManager(), null);
        View v = Steps.shown(screen, QuickRechargeDialog.class).requireView();
        Looks.assertShown(v.getRootView());
        // of the coupons up to 30 yuan the one adding 8 coins; none reaches down to 6 yuan
        assertTrue(Steps.waitFor(() -> {
            // the dialog's list binds its rows when laid out
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            v.layout(0, 0, 1080, v.getMeasuredHeight());
            // Repeated layout binds the rows; p2's couponId becomes "2" once its coupons arrive.
            return "2".equals(p2.couponId);
        }));
        // p1 keeps couponId "0", which marks no coupon for it.
        assertEquals("0", p1.couponId);
        Steps.pastClickGuard();
        v.findViewById(R.id.iv_alipay).performClick();
        assertTrue(Steps.waitFor(() -> orders.size() == 1));
        // The order names p2 and its coupon record 2.
        assertTrue(orders.get(0), orders.get(0).contains("productId=p2") && orders.get(0).contains("couponRecordId=2"));
    }

    @Test
    public void newUserQuickOfferWithAlipayOnlyStaysOpenUnpaid() throws Exception {
        payTypes(-1, 0, 0);
        AppCompatActivity screen = Steps.open(AppCompatActivity.class, null);
        QuickPayInfo.QuickInnerInfo offer = json("{id:'fast-1',amountPrice:[{productId:'p1',rmb:6,amount:60}]}", QuickPayInfo.QuickInnerInfo.class);
        NewUserQuickDialog.newInstance(offer).showAllowingLoss(screen.getSupportFragmentManager(), null);
        NewUserQuickDialog dialog = Steps.shown(screen, NewUserQuickDialog.class);
        View v = dialog.requireView();
        Looks.assertShown(v.getRootView());
        assertEquals(View.GONE, v.findViewById(R.id.v_wxpay).getVisibility());
        v.findViewById(R.id.v_alipay).performClick();
        assertTrue(ComposeManager.getPayChannel() instanceof AliPay);
        // Alipay is not installed under the test runtime, so this toast appears and the dialog
        // stays added.
        assertEquals("未安装支付宝，无法支付", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isAdded());
    }
}
