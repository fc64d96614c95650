package com.dorsavik.jugou.moudle.main.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.bean.PurchaseEntity;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.base.App;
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

/** The coin-package dialog shows the pay buttons the account's pay types and fold switch allow. */
@RunWith(RobolectricTestRunner.class)
public class PayCoinDialogTest {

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

    private View show(int wechatPay, int zfbType, int fold, int defaultPayType) throws Exception {
        App.myAccount.data.switchData.wechatPay = wechatPay;
        App.myAccount.data.switchData.zfbType = zfbType;
        App.myAccount.data.switchData.popFoldWechat = fold;
        AppCompatActivity screen = Steps.open(AppCompatActivity.class, null);
        PurchaseEntity entity = new PurchaseEntity();
        entity.setRmb(30);
        entity.defaultPayType = defaultPayType;
        PayCoinDialog dialog = PayCoinDialog.Companion.newInstance(entity);
        dialog.showAllowingLoss(screen.getSupportFragmentManager(), null);
        return Steps.shown(screen, PayCoinDialog.class).requireView();
    }

    @Test
    public void foldedWechatLeavesAlipayChosenAndShowsMore() throws Exception {
        View v = show(0, 0, 1, 2);
        assertEquals(View.GONE, v.findViewById(R.id.cl_wx).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.cl_more).getVisibility());
        assertTrue(v.findViewById(R.id.iv_ali_check).isSelected());
    }

    @Test
    public void wechatOnlyHidesAlipayAndChoosesWechat() throws Exception {
        View v = show(0, -1, 0, 1);
        assertEquals(View.GONE, v.findViewById(R.id.cl_alipay).getVisibility());
        assertTrue(v.findViewById(R.id.iv_wx_check).isSelected());
    }

    @Test
    public void theLargestAwardIsChosenUntilAnotherCouponIsPicked() throws Exception {
        View v = show(0, 0, 0, 1);
        TextView coupon = v.findViewById(R.id.tv_coupon);
        assertTrue(Steps.waitFor(() -> coupon.getText().toString().contains("加送8乐币")));
        EventBus.getDefault().post(MsgEvent.obtainInt(2061, 0));
        assertEquals("满30.0元加送5乐币", coupon.getText().toString());
        EventBus.getDefault().post(MsgEvent.obtainInt(2061, 2));
        assertEquals("不使用优惠券", coupon.getText().toString());
    }
}
