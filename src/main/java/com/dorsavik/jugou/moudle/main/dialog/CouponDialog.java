/*
 * Shows a popup for one ExpireCoupon, and the coupon's type decides which parts appear.
 * newInstance attaches the coupon to a fragment field, and onCreateView inflates and binds the
 * views. onViewCreated hides parts by type and fills in the amount, the end date and the message.
 * It then wires the positive button to open a mini-program page and dismiss. Types other than
 * "express" and "charge" dismiss the dialog at once.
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
import butterknife.Unbinder;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.bean.ExpireCoupon;
import com.dorsavik.minisdk.MiniManager;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponDialog extends ExposedDialogFragment {

    public static CouponDialog newInstance(ExpireCoupon coupon) {
        Bundle args = new Bundle();
        CouponDialog fragment = new CouponDialog();
        fragment.setArguments(args);
        // The coupon goes into a field rather than the arguments bundle, which stays empty.
        fragment.coupon = coupon;
        return fragment;
    }

    private ExpireCoupon coupon;

    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    /**
     * Kept from onCreateView so onDestroyView can release the bound view fields.
     */
    Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_coupon, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the five bound fields once the view is torn down.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Any exception here, such as a null coupon failing on getType, dismisses the dialog and
        // skips the filling below.
        try {
            if ("express".equals(coupon.getType()))
            {
                tvCount.setVisibility(View.GONE);
                tvUnit.setVisibility(View.GONE);
                ivTitle.setImageResource(R.drawable.title_exp_expired);
            } else if ("charge".equals(coupon.getType())) {
                ivTitle.setImageResource(R.drawable.title_coupon_exp);
                tvExp.setVisibility(View.GONE);
            } else {
                // An unknown type hides the amount views and dismisses, and the return keeps the
                // code below from running.
                tvCount.setVisibility(View.GONE);
                tvUnit.setVisibility(View.GONE);
                tvExp.setVisibility(View.GONE);
                dismiss();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
            return;
        }

        // These locals look up the same ids as the bound fields, so they refer to the same views.
        TextView tvCount = view.findViewById(R.id.tv_count);
        TextView tvTime = view.findViewById(R.id.tv_time);
        TextView tvMsg = view.findViewById(R.id.message);
        tvCount.setText(coupon.getExtra() + "");
        // The end value is treated as seconds. Multiplying by 1000L gives milliseconds in long
        // arithmetic, so 86400 becomes 86,400,000. The date pattern is formatted in the default
        // time zone.
        tvTime.setText(new SimpleDateFormat("使用期限：yyyy年M月d日").format(new Date(coupon.getEnd() * 1000L)));
        // The condition is divided by 100 and printed with no decimals. 5000 gives "充值满50元使用", and
        // 1050 gives 10.5, which %.0f rounds half up to 11.
        float condition = coupon.getCondition() / 100f;
        if ("charge".equals(coupon.getType())) {
            tvMsg.setText(String.format("充值满%.0f元使用", condition));
        } else if ("express".equals(coupon.getType())) {
            // An empty or null name falls back to the fixed two-line text.
            tvMsg.setText(TextUtils.isEmpty(coupon.getName()) ? "普通快递\n免费包邮一次" : coupon.getName());
        } else {
            tvMsg.setVisibility(View.INVISIBLE);
        }


        // Express coupons open the dolls path and all other types the recharge path, and the
        // dialog is dismissed after either call.
        view.findViewById(R.id.positive).setOnClickListener(view1 -> {
            if ("express".equals(coupon.getType())) {
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=dolls");
            } else {
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=recharge");
            }
            dismiss();
        });

    }
}
