/*
 * Offers a welfare product for purchase, with Alipay and WeChat buttons chosen by the account's
 * allowed pay type. onViewCreated reads the MainWelfareInfo from the arguments and the foldWechat
 * switch from the account. updatePayViews then decides which buttons, reward label and corner
 * image are visible, and loadPayImages fills the buttons' images. Tapping a pay button sets
 * payChannel and starts payment through ComposeManager; a successful payment posts an EventBus
 * event and closes the dialog. Tapping the more view unfolds the WeChat button.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.PayAdapter;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.MainWelfareInfo;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyConstants;
import com.dorsavik.jugou.util.NoFastClickUtils;
import com.dorsavik.jugou.view.ShapeText;

import de.greenrobot.event.EventBus;

public class TimeLimitDialog extends ExposedDialogFragment {
    @BindView(R.id.v_bg)
    ImageView vBg;
    @BindView(R.id.v_alipay)
    ImageView vAlipay;
    @BindView(R.id.v_wxpay)
    ImageView vWxpay;
    @BindView(R.id.v_more)
    TextView vMore;
    @BindView(R.id.space_ali)
    Space spaceAli;
    @BindView(R.id.tv_recomend)
    ShapeText tvRecomend;
    @BindView(R.id.sp_jiao)
    Space spJiao;
    @BindView(R.id.iv_jiao)
    ImageView ivJiao;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    /**
     * Read in onViewCreated, and every layout and pay method reads it, so none of them may run
     * before then.
     */
    private MainWelfareInfo welfareInfo;

    /**
     * Set by the pay button handlers right before startPay; it stays -1 until the first pay tap.
     */
    private int payChannel = -1;
    /**
     * A value of 1 hides the WeChat button behind the more view when both channels are available.
     * It is set from the account switch and reset to 0 when that view is tapped.
     */
    private int foldWechat = 0;

    /**
     * Mutates the Alipay button's existing layout params in place, giving a 248:52 width-to-height
     * ratio at 66.1% of the parent width. For example, a 1000 px wide parent gives about 661 px by
     * 139 px.
     */
    private void applyAlipayRatio() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) vAlipay.getLayoutParams();
        lp.dimensionRatio = "248:52";
        lp.matchConstraintPercentWidth = 0.661f;
    }

    /**
     * 更新支付方式UI
     */
    private void updatePayViews() {
        // The label text is set only for a positive award; with 0 or less it keeps whatever text
        // it already has.
        int zfbAward = welfareInfo.zfbAward;

        if (zfbAward > 0) {
            tvRecomend.setText(String.format("加送%d币", zfbAward));
        }

        Account.PayType payType = Account.getPayType();

        if (payType == Account.PayType.All) {   //两种支付方式都可用
            // With both channels available, foldWechat chooses between showing the WeChat button
            // and showing the more view in its place.
            if (foldWechat == 1) {
                hideView(vWxpay);

                showView(vMore);
            } else {
                hideView(vMore);

                showView(vWxpay);
            }
        } else if (payType == Account.PayType.Zfb) {    //只支持支付宝
            // Both single-channel cases end in the Alipay-only layout.
            updateAwardLayout();
        } else if (payType == Account.PayType.Wx) {
            // For Wx, the recommend label and corner are hidden before the shared Alipay-only
            // layout runs, so they stay hidden even when zfbAward is positive.
            hideView(tvRecomend, ivJiao);

            updateAwardLayout();
        } else {                                        //都不可用
            // Any other pay type hides both pay buttons along with the label and corner.
            hideView(vAlipay, vWxpay, tvRecomend, ivJiao);
        }
    }

    /**
     * 只显示支付宝按钮，并调整奖励角标位置
     */
    private void updateAwardLayout() {
        // The WeChat button is hidden in both single-channel cases, since only they call this
        // method.
        hideView(vWxpay);

        applyAlipayRatio();

        if (welfareInfo.zfbAward == 0) {
            hideView(tvRecomend, ivJiao);
        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) spaceAli.getLayoutParams();
            // -1 clears the leftToRight constraint, so the space can be pinned between vAlipay's
            // own left and right edges. A bias of 0.9 then places it 90% of the way toward the
            // right edge.
            layoutParams.leftToRight = -1;
            layoutParams.leftToLeft = vAlipay.getId();
            layoutParams.rightToRight = vAlipay.getId();
            layoutParams.horizontalBias = 0.9f;
        }
    }

    private void startPay() {
        // The product id is turned into a string with + "", and payChannel must already have been
        // set by the caller.
        PayReqV2 payReqV2 = new PayReqV2(welfareInfo.getProductId() + "", "0", payChannel);

        ComposeManager.payV2(getActivity(), payReqV2, new PayAdapter() {
            @Override
            public void onPayDone(boolean result, @Nullable String payResult, @Nullable QueryOrderResp resp) {
                super.onPayDone(result, payResult, resp);

                // On failure nothing happens and the dialog stays open for another try. On success
                // the event is posted before the dialog is dismissed.
                if (result) {
                    EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_GET_WELFARE));
                    TimeLimitDialog.this.dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * 加载支付图片
     */
    private void loadPayImages() {
        // Only the both-channels layout uses the small images, and an empty URL there leaves that
        // button's image as it was. Otherwise only the Alipay button is loaded, from aliImage, or
        // from a bundled drawable when that is empty.
        if (Account.getPayType() == Account.PayType.All) {  //两种支付方式都可用
            if (!TextUtils.isEmpty(welfareInfo.smallImageWeiXin)) {
                ImageUtil.loadImg(this, vWxpay, welfareInfo.smallImageWeiXin);
            }

            if (!TextUtils.isEmpty(welfareInfo.smallImageAli)) {
                ImageUtil.loadImg(this, vAlipay, welfareInfo.smallImageAli);
            }
        } else if (!TextUtils.isEmpty(welfareInfo.aliImage)) {
            ImageUtil.loadImg(this, vAlipay, welfareInfo.aliImage);
        } else {
            vAlipay.setImageResource(R.drawable.hj_tc_xebj_button_zhifubao);
        }
    }

    public static TimeLimitDialog newInstance(MainWelfareInfo mainWelfareInfo) {
        Bundle args = new Bundle();
        args.putSerializable("info", mainWelfareInfo);
        TimeLimitDialog fragment = new TimeLimitDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time_limit, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.v_alipay, R.id.v_wxpay, R.id.v_more, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.v_alipay:
                // Returns without paying when isFastClickNoDelay(1000) reports true.
                if (NoFastClickUtils.isFastClickNoDelay(1000)) return;

                // Defaults to 1 and becomes 0 only when Account.isAtLeast(Zfb) is true; the WeChat
                // button always uses 1.
                payChannel = 1;

                if (Account.isAtLeast(Account.PayType.Zfb)) {
                    payChannel = 0;
                }

                startPay();

                break;
            case R.id.v_wxpay:
                if (NoFastClickUtils.isFastClickNoDelay(1000)) return;

                payChannel = 1;
                startPay();

                break;
            case R.id.v_more:
                // Unfolding is one way: foldWechat stays 0 until onViewCreated reads the account
                // switch again.
                foldWechat = 0;
                updatePayViews();

                break;
            case R.id.iv_close:
                dismissAllowingStateLoss();

                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppUtils.handleDiscountPay(ivReduce, getChildFragmentManager());

        // Read before updatePayViews, which branches on it.
        foldWechat = App.myAccount.data.switchData.firstPopFoldWechat;

        // Must be loaded before updatePayViews and loadPayImages, which both dereference it.
        welfareInfo = (MainWelfareInfo) getArguments().getSerializable("info");

        updatePayViews();
        ImageUtil.loadImg(this, vBg, welfareInfo.getImages());
        loadPayImages();
    }
}
