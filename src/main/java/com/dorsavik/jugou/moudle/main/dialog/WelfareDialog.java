/*
 * Shows a coupon in a dialog fragment that has no title. The coupon comes in through newInstance,
 * and onViewCreated lays it out by its type and remaining time. The positive button opens a path
 * through MiniManager, chosen by type, and then dismisses the dialog. onCreate sets the style
 * before the dialog is built, onCreateView inflates and binds the views, and onViewCreated fills
 * them, so every view is bound before text is set.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.bean.ExpireCoupon;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.minisdk.MiniManager;

public class WelfareDialog extends ExposedDialogFragment{
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.message)
    TextView tvCondition;
    @BindView(R.id.positive)
    TextView positive;
    Unbinder unbinder;

    private ExpireCoupon coupon;

    public static WelfareDialog newInstance(ExpireCoupon coupon){
        Bundle args=new Bundle();
        WelfareDialog fragment=new WelfareDialog();
        // The coupon is kept in this field and in the arguments Bundle, from which onViewCreated
        // reads it back.
        fragment.coupon=coupon;
        args.putSerializable("coupon",coupon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE,R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.dialog_coupon,container,false);
        unbinder=ButterKnife.bind(this,view);
        return view;
    }

    @OnClick(R.id.positive)
    public void onViewClicked() {
        // Only the type express opens the dolls path; every other type, including charge, opens
        // recharge.
        if("express".equals(coupon.getType())){
            MiniManager.getInstance().openUniToPath("pages/loading/index?path=dolls");
        }else{
            MiniManager.getInstance().openUniToPath("pages/loading/index?path=recharge");
        }
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reading from the arguments restores the coupon when the system recreates the fragment
        // through its no-argument constructor, which loses the field set in newInstance.
        // onViewClicked relies on this value.
        coupon=(ExpireCoupon) getArguments().getSerializable("coupon");
        if("charge".equals(coupon.getType())){
            ivTitle.setImageResource(R.drawable.coupon_welfare);
            // The condition is divided by 100 as a float, so 5000 gives 50.0, before
            // AppUtils.subZeroAndDot formats it into the message.
            tvCondition.setText(String.format("单笔充值%s元可用", AppUtils.subZeroAndDot(String.valueOf(coupon.getCondition()/100f))));
            tvCount.setText(coupon.getExtra()+"");
            tvCount.setVisibility(View.VISIBLE);
            tvUnit.setVisibility(View.VISIBLE);
            tvExp.setVisibility(View.GONE);
        }else {
            ivTitle.setImageResource(R.drawable.coupon_welfare_exp);
            tvCount.setVisibility(View.GONE);
            tvUnit.setVisibility(View.GONE);
            tvExp.setVisibility(View.VISIBLE);
            tvCondition.setText(TextUtils.isEmpty(coupon.getDescr())?"普通快递\n免费包邮一次":coupon.getDescr());
        }
        //距离结束时间(另加55分钟)的剩余小时数
        int hourAfter=(int)((coupon.getEnd()*1000L+55*60*1000L-System.currentTimeMillis())/1000/60/60);

        // Below 25 the text gives hours only, so 24 gives 24小时. From 25 up it splits into days and
        // hours: 30 gives 1天6小时, and 48 gives 2天 because a zero hour part is left out.
        if(hourAfter<25){
            tvTime.setText(hourAfter+"小时内可用");
        }else {
            int day=hourAfter/24;
            if(day>0)hourAfter=hourAfter%24;
            StringBuilder timeStr=new StringBuilder();
            if(day>0)timeStr.append(day+"天");
            if(hourAfter>0)timeStr.append(hourAfter+"小时");
            tvTime.setText(timeStr.toString()+"内可用");
        }
    }
}
