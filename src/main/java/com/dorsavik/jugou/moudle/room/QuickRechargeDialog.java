/*
 * Shows a dialog for buying coins, with a list of purchase packages and payment buttons. The
 * caller's package list comes in through newInstance and feeds both the list adapter and its
 * selection. When a pay button is tapped, the selected package's product and coupon ids are copied
 * into one shared PayReqV2, and doPay hands that request to ComposeManager. The payment buttons'
 * visibility comes from Account.getPayType and foldMode and is recomputed whenever the selection
 * changes. A coupon list fetched asynchronously updates each row once it arrives.
 */
package com.dorsavik.jugou.moudle.room;

import android.content.Context;
import android.content.DialogInterface;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.BaseViewHolder;
import com.dorsavik.jugou.adapter.LinearDivider;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.CouponBean;
import com.dorsavik.jugou.bean.PurchaseEntity;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.MyConstants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class QuickRechargeDialog extends ExposedDialogFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_wx)
    ImageView ivWx;
    @BindView(R.id.v_more)
    TextView vMore;
    @BindView(R.id.space_ali)
    Space spaceAli;
    @BindView(R.id.tv_recomend)
    TextView tvRecomend;
    @BindView(R.id.iv_jiao)
    ImageView ivJiao;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;
    @BindView(R.id.iv_alipay)
    ImageView ivAlipay;

    private List<PurchaseEntity> purchaseList;
    private PayReqV2 payReq;
    private MyAdapter adapter;
    /**
     * Loaded from the account's switch data in onViewCreated and reset to 0 by a v_more click. It
     * is only read when the pay type is All.
     */
    private int foldMode = 0; // 1折叠微信支付(显示更多), 0显示微信支付

    /**
     * Reads the selected item, so it must run only after the adapter holds a selection, which
     * onViewCreated ensures with setSelectItem(0). A zfbAward of 20 puts 20 into the award label,
     * and 0 shows the plain label. Any pay type other than All, Zfb or Wx hides both pay buttons,
     * the label and the badge.
     */
    private void updatePayViews() {
        int zfbAward = adapter.getSelectItem().zfbAward;
        if (zfbAward > 0) {
            tvRecomend.setText(String.format("加送%d币", zfbAward));
        } else {
            tvRecomend.setText("推荐");
        }
        Account.PayType payType = Account.getPayType();
        if (payType == Account.PayType.All) {
            if (foldMode == 1) {
                hideView(ivWx);
                showView(vMore);
            } else {
                hideView(vMore);
                showView(ivWx);
            }
        } else if (payType == Account.PayType.Zfb) {
            showAlipayOnly();
        } else if (payType == Account.PayType.Wx) {
            hideView(tvRecomend, ivJiao);
            showAlipayOnly();
        } else {
            hideView(ivAlipay, ivWx, tvRecomend, ivJiao);
        }
    }

    /**
     * Uses the payReq filled in by onViewClicked. On success it copies the returned coin balance
     * into the cached account, posts that account and a coin-refresh event on EventBus, then
     * dismisses. A failed payment leaves the dialog open, and data is only read on success.
     */
    private void doPay() {
        ComposeManager.payV2(getActivity(), payReq, new PayAdapter(){
            @Override
            public void onPayDone(boolean isSuccess, @Nullable String tip, @Nullable QueryOrderResp data) {
                super.onPayDone(isSuccess, tip, data);
                if (isSuccess) {
                    App.myAccount.data.amount = data.coin;
                    EventBus.getDefault().post(App.myAccount);
                    EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_FLUSH_COIN));
                    dismissAllowingStateLoss();
                }
            }
        });
    }

    /**
     * The label and badge stay visible when the selected package has a nonzero zfbAward. The
     * caller decides separately whether to hide them anyway.
     */
    private void showAlipayOnly() {
        PurchaseEntity entity = adapter.getSelectItem();
        hideView(ivWx);
        ivAlipay.setImageResource(R.drawable.dd_tc_xebj_button_ljcz_xiao);
        if (entity.zfbAward == 0) {
            hideView(tvRecomend, ivJiao);
        }
    }

    /**
     * The list lives only in a field. The argument Bundle stays empty, so a framework-recreated
     * instance starts with a null list.
     */
    public static QuickRechargeDialog newInstance(List<PurchaseEntity> purchaseList) {
        Bundle args = new Bundle();
        QuickRechargeDialog fragment = new QuickRechargeDialog();
        fragment.setArguments(args);
        fragment.purchaseList = purchaseList;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CompatDialog);
        // The adapter is built here so it already exists when onViewCreated and the dismiss
        // listener use it. On dismiss, the selected package is unselected so the shared entities
        // do not carry the highlight forward.
        adapter = new MyAdapter(getContext());
        setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.unSelectItem(adapter.getSelectItem());
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_quick_recharge, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onDestroy() {
        // The entities belong to the caller and may be passed to a later dialog, so every
        // selection flag is cleared here. The null check covers newInstance being given null.
        if (purchaseList != null) {
            for (PurchaseEntity bean : purchaseList) {
                bean.setSelected(false);
            }
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_wx, R.id.v_more, R.id.tv_more_pay, R.id.iv_alipay})
    public void onViewClicked(View view) {
        // These ids are copied on every click, including v_more and tv_more_pay, which do not pay.
        // Clicks therefore rely on payReq and a selection both existing, and both are set up in
        // onViewCreated.
        payReq.productId = adapter.getSelectItem().getProductId();
        payReq.couponRecordId = adapter.getSelectItem().couponId;
        switch (view.getId()) {
            case R.id.iv_wx:
                payReq.payType = 1;
                doPay();
                break;
            case R.id.v_more:
                foldMode = 0;
                updatePayViews();
                break;
            case R.id.iv_alipay:
                // Starts from the same value the iv_wx branch uses, and switches to 0 only when
                // the account is at least at the Zfb pay level.
                payReq.payType = 1;
                if (Account.isAtLeast(Account.PayType.Zfb)) {
                    payReq.payType = 0;
                }
                doPay();
                break;
            case R.id.tv_more_pay:
                AppUtils.jumpUrl(getActivity(), "app://myWallet");
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppUtils.handleDiscountPay(ivReduce, getChildFragmentManager());
        // foldMode must be set before updatePayViews runs at the end of this method.
        foldMode = App.myAccount.data.switchData.firstPopFoldWechat;
        payReq = new PayReqV2();
        payReq.productType = "0";
        ivWx.setVisibility(View.GONE); // 隐藏微信支付
        // With no packages, the dialog shows a toast and dismisses before the list gets an adapter
        // or a selection.
        if (purchaseList == null || purchaseList.isEmpty()) {
            ToastUtil.show("快捷购买项尚未配置,请联系客服处理!");
            dismissAllowingStateLoss();
            return;
        }

        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The coupon request completes later. The list is first drawn without coupons, and when
        // code is positive the adapter receives the coupons and rebinds every row.
        App.dollRetrofit.create(DollService.class).getUserCoupon().enqueue(new Tcallback<BaseEntity<CouponBean>>() {
            @Override
            public void onCallback(BaseEntity<CouponBean> obj, int code) {
                if (code > 0) {
                    List<CouponBean.ChargeCouponBean> list = obj.data.getChargeCoupon();
                    adapter.setCouponList(list);
                }
            }
        });
        rvList.setAdapter(adapter);
        int spaceH = App.mContext.getResources().getDimensionPixelSize(R.dimen.s10);
        int h = App.mContext.getResources().getDimensionPixelSize(R.dimen.s7);
        rvList.addItemDecoration(new LinearDivider(spaceH, h, spaceH));
        // Selecting the first package has to come before updatePayViews, which reads the
        // selection. That call can make ivWx visible again despite the GONE set above.
        adapter.setSelectItem(0);
        adapter.notifyDataSetChanged();
        updatePayViews();
    }

    private class MyAdapter extends RecyclerAdapter<PurchaseEntity> {
        private List<CouponBean.ChargeCouponBean> couponList;
        /**
         * Each amount is the upper price bound for the drawable at the same index. The sixth
         * drawable covers prices above 3000.
         */
        private int[] amounts = {10, 50, 300, 800, 3000};
        private int[] drawables = {R.drawable.ww_chongzhi_jinbi_1
                , R.drawable.ww_chongzhi_jinbi_2
                , R.drawable.ww_chongzhi_jinbi_3
                , R.drawable.ww_chongzhi_jinbi_4
                , R.drawable.ww_chongzhi_jinbi_5
                , R.drawable.ww_chongzhi_jinbi_6};

        public MyAdapter(Context context) {
            super(context, R.layout.quick_pay_item, purchaseList);
        }
        /**
         * Tapping a row makes it the selection, redraws every row and refreshes the payment
         * buttons for the new package.
         */
        private void selectEntity(PurchaseEntity item, View view) {
            setSelectItem(item);
            notifyDataSetChanged();
            updatePayViews();
        }

        public void setCouponList(List<CouponBean.ChargeCouponBean> couponList) {
            this.couponList = couponList;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, PurchaseEntity item) {
            holder.getView(R.id.base).setSelected(item.isSelected());
            holder.getView(R.id.tv_price).setSelected(item.isSelected());
            holder.setVisibleNotGone(R.id.iv_select, item.isSelected());

            // Without a picture URL, the first bound the price fits under picks the image. A price
            // of 60 fails 10 and 50 and passes 300, giving ww_chongzhi_jinbi_3. A price of 5000
            // falls through to ww_chongzhi_jinbi_6.
            if (TextUtils.isEmpty(item.getPicture())) {
                int bgResId = drawables[drawables.length - 1];
                for (int i = 0; i < amounts.length; i++) {
                    if (item.getRmb() <= amounts[i]) {
                        bgResId = drawables[i];
                        break;
                    }
                }
                holder.setImageResource(R.id.iv_pic, bgResId);
            } else {
                holder.setImageUrl(R.id.iv_pic, item.getPicture());
            }

            // Coupons whose condition, divided by 100, is at most the package price are eligible,
            // and the one with the largest award wins; on a tie the earlier one is kept. Example:
            // for a price of 50, conditions 3000, 5000 and 10000 with awards 5, 10 and 30 leave
            // the first two eligible, and the second is chosen.
            List<CouponBean.ChargeCouponBean> list = new ArrayList<>();
            int useIndex = -1;
            if (couponList != null && !couponList.isEmpty()) {
                for (CouponBean.ChargeCouponBean entity : couponList) {
                    if (((double)entity.getCondition()/100) <= item.getRmb()) {
                        list.add(entity);
                    }
                }
                int maxAward = -1;
                for (int i = 0; i < list.size(); i++) {
                    if (maxAward == -1
                            || list.get(i).getAward() > list.get(maxAward).getAward()) {
                        maxAward = i;
                    }
                }
                useIndex = maxAward;
            }
            // When no coupon applies, couponId keeps whatever value it already had.
            if (useIndex != -1) {
                item.couponId = "" + list.get(useIndex).getId();
            }
            holder.setVisible(R.id.sv_quan, useIndex != -1);
            holder.setText(R.id.tv_quan, useIndex == -1 ? "" :
                    "使用充值满" + AppUtils.subZeroAndDot("" + (float) list.get(useIndex).getCondition()/100) + "元送" + list.get(useIndex).getAward() + "币");

            holder.setText(R.id.tv_coin, item.getAmount() + "币");
            holder.setText(R.id.tv_price, "￥" + AppUtils.subZeroAndDot(item.getRmb() + ""));
            String desc = item.getDesc();
            // For chargeType 1, the server description is replaced by a string resource. Which one
            // depends on whether there is a bonus amount.
            if (item.chargeType == 1) {
                int awardAmount = item.getAwardAmount();
                if (awardAmount > 0) {
                    desc = getString(R.string.quick_pay_1, item.getAmount(), awardAmount);
                } else {
                    desc = getString(R.string.quick_pay_2, item.getAmount());
                }
            }
            holder.setText(R.id.tv_desc, desc);
            holder.setOnItemClickListener(view -> selectEntity(item, view));
        }
    }
}
