/*
 * Shows a purchase dialog for one ActInfo passed in the argument Bundle, with pay buttons whose
 * visibility, layout and images depend on Account.getPayType, the item's Alipay award and a fold
 * flag from the user's account. onViewCreated reads the item and the flag before calling
 * updatePayViews and loadPayImages, which both need them. Tapping Alipay or WeChat picks a pay
 * channel, reports a click event and starts ComposeManager.payV2; a successful payment clears
 * App.buyActInfo and closes the dialog. The more button unfolds the WeChat option.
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

import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.PayAdapter;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Account.PayType;
import com.dorsavik.jugou.bean.ActInfo;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.NoFastClickUtils;

import java.util.HashMap;
import java.util.Map;

public class BuyPurchaseDialog extends ExposedDialogFragment {
    @BindView(R.id.tv_recomend)
    TextView tvRecomend;
    @BindView(R.id.v_alipay)
    ImageView vAlipay;
    @BindView(R.id.v_more)
    TextView vMore;
    @BindView(R.id.v_wxpay)
    ImageView vWxpay;
    @BindView(R.id.space_ali)
    Space spaceAli;
    @BindView(R.id.v_bg)
    ImageView vBg;
    @BindView(R.id.iv_jiao)
    ImageView ivJiao;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;

    /**
     * Each pay tap sets this before it is used, so the initial -1 is never sent.
     */
    private int payChannel = -1;
    /**
     * A value of 1 hides the WeChat button behind v_more when every pay type is offered; it is
     * read from the account in onViewCreated and reset to 0 when v_more is tapped.
     */
    private int wechatFolded = 0;
    private ActInfo actInfo;
    /**
     * Reused across pay taps; each tap overwrites the same four keys before reporting.
     */
    private Map<String, Object> eventParams = new HashMap<>();

    /**
     * Edits the Alipay button's LayoutParams in place: ratio 248:52 at 66.1% of the parent width.
     */
    private void sizeAlipayButton() {
        ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) vAlipay.getLayoutParams();
        p.dimensionRatio = "248:52";
        p.matchConstraintPercentWidth = 0.661f;
    }

    // 根据不同的支付渠道展示和布局
    private void updatePayViews() {
        int award = actInfo.zfbAward;// 支付宝推荐额
        // With an award of 0 or less the text keeps the layout's value; an award of 5 gives 加送5币.
        if (award > 0) {
            tvRecomend.setText(String.format("加送%d币", award));
        }
        PayType type = Account.getPayType();
        // All shows WeChat unless folded, when v_more stands in for it. Zfb and Wx both use the
        // Alipay-only layout, Wx also hiding the award badge; any other type hides both pay
        // buttons and the badge.
        if (type == PayType.All) {
            if (wechatFolded == 1) {
                hideView(vWxpay);
                showView(vMore);
            } else {
                hideView(vMore);
                showView(vWxpay);
            }
        } else if (type == PayType.Zfb) {
            layoutAlipayOnly();
        } else if (type == PayType.Wx) {
            hideView(tvRecomend, ivJiao);
            layoutAlipayOnly();
        } else {
            hideView(vAlipay, vWxpay, tvRecomend, ivJiao);
        }
    }

    // 只显示支付宝时布局
    private void layoutAlipayOnly() {
        hideView(vWxpay);
        sizeAlipayButton();
        if (actInfo.zfbAward == 0) {
            hideView(tvRecomend, ivJiao);
        } else {
            ConstraintLayout.LayoutParams p = (ConstraintLayout.LayoutParams) spaceAli.getLayoutParams();
            // -1 clears the left-to-right constraint, so the spacer is constrained across
            // vAlipay's width and bias 0.9 moves it toward the right edge.
            p.leftToRight = -1;
            p.leftToLeft = vAlipay.getId();
            p.rightToRight = vAlipay.getId();
            p.horizontalBias = 0.9f;
        }
    }

    // 加载支付图标
    private void loadPayImages() {
        // With every pay type offered, small images load only when set and the layout's images
        // stay otherwise; in every other case Alipay uses aliImage or a bundled drawable.
        if (Account.getPayType() == PayType.All) {
            if (!TextUtils.isEmpty(actInfo.smallImageWeiXin)) {
                ImageUtil.loadImg(this, vWxpay, actInfo.smallImageWeiXin);
            }
            if (!TextUtils.isEmpty(actInfo.smallImageAli)) {
                ImageUtil.loadImg(this, vAlipay, actInfo.smallImageAli);
            }
        } else {
            if (!TextUtils.isEmpty(actInfo.aliImage)) {
                ImageUtil.loadImg(this, vAlipay, actInfo.aliImage);
            } else {
                vAlipay.setImageResource(R.drawable.hj_tc_xebj_button_zhifubao);
            }
        }
    }

    public static BuyPurchaseDialog newInstance(ActInfo dialogInfo) {
        Bundle args = new Bundle();
        args.putSerializable("info", dialogInfo);
        BuyPurchaseDialog fragment = new BuyPurchaseDialog();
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
        View v = inflater.inflate(R.layout.buy_purchase_dialog, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.iv_close, R.id.v_alipay, R.id.v_more, R.id.v_wxpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.v_alipay:
                // A tap that NoFastClickUtils flags with a window of 1000 returns before any event
                // or payment.
                if (NoFastClickUtils.isFastClickNoDelay(1000)) return;
                payChannel = 1;
                // Channel 1 by default, and 0 when Account.isAtLeast(PayType.Zfb) holds.
                if (Account.isAtLeast(PayType.Zfb)) {
                    payChannel = 0;
                }
                LogService.writeLog(getContext(), "在首页弹窗进行购买--" + "支付宝支付");
                break;
            case R.id.v_more:
                // Under PayType.All, with wechatFolded at 0, updatePayViews hides v_more and shows
                // vWxpay; the check below then skips payment.
                wechatFolded = 0;
                updatePayViews();
                break;
            case R.id.v_wxpay:
                if (NoFastClickUtils.isFastClickNoDelay(1000)) return;
                payChannel = 1;
                LogService.writeLog(getContext(), "在首页弹窗进行购买--" + "微信支付");
                break;
        }
        // Only the two pay buttons reach this point with work left: close has already dismissed,
        // and v_more only refreshes the views.
        if (view.getId() == R.id.v_alipay || view.getId() == R.id.v_wxpay) {
            eventParams.put("advertise_name", actInfo.getTitle());
            eventParams.put("advertise_type", "限时弹框礼包");
            eventParams.put("advertise_id", actInfo.getId());
            eventParams.put("target_url", "");
            AppUtils.eventPoint("PlanPopupClick", eventParams);

            // Pays for the item's amountPriceId on the chosen channel, e.g. an Alipay tap with
            // isAtLeast false sends channel 1.
            PayReqV2 payInfo = new PayReqV2(actInfo.amountPriceId, "0", payChannel);
            ComposeManager.payV2(getActivity(), payInfo, new PayAdapter() {
                @Override
                public void onPayDone(boolean success, @Nullable String errorMsg, @Nullable QueryOrderResp payInfo) {
                    super.onPayDone(success, errorMsg, payInfo);
                    // A failed payment leaves the dialog open.
                    if (success) {
                        App.buyActInfo = null;
                        dismissAllowingStateLoss();
                    }
                }
            });
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUtils.handleDiscountPay(ivReduce, getChildFragmentManager());
        // Read before updatePayViews, which uses it to choose between vWxpay and v_more.
        wechatFolded = App.myAccount.data.switchData.firstPopFoldWechat;
        // actInfo must be set before updatePayViews and loadPayImages below, which both
        // dereference it.
        actInfo = (ActInfo) getArguments().getSerializable("info");
        ImageUtil.loadImg(this, vBg, actInfo.getImage());
        // A local map, separate from the eventParams field that pay taps reuse.
        Map<String, Object> eventParams = new HashMap<>();
        eventParams.put("sf_msg_title", actInfo.getTitle());
        eventParams.put("advertise_name", actInfo.getTitle());
        eventParams.put("advertise_type", "购买项弹窗");
        eventParams.put("advertise_id", actInfo.getId());
        AppUtils.eventPoint("PlanPopupDisplay", eventParams);

        updatePayViews();
        loadPayImages();
    }

}
