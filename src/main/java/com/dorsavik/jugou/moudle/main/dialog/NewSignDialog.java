/*
 * Shows a three-day new-user sign-in card and submits the sign-in. newInstance stores a
 * NewUserSignBean in the arguments, and onViewCreated reads it back and calls updateDayOne,
 * updateDayTwo and updateDayThree. Each of these styles one day's tile from that day's status in
 * signBean.list; days two and three also depend on signBean.today. The commit button sends getSign
 * with signBean.signId and, on a positive code while still attached, opens NewSignOkDialog as a
 * child dialog. The close button dismisses. The bean's list needs at least three entries.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.NewUserSignBean;
import com.dorsavik.jugou.bean.NewUserSignReturnBean;
import com.dorsavik.jugou.moudle.main.DollService;

@Deprecated
public class NewSignDialog extends ExposedDialogFragment
{

    public static NewSignDialog newInstance(NewUserSignBean signBean)
    {
        Bundle args = new Bundle();
        NewSignDialog fragment = new NewSignDialog();
        // The key must match the one read in onViewCreated, and being Serializable lets the bean
        // travel with the arguments when the fragment is recreated.
        args.putSerializable("NewUserSignBean", signBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Every field below is assigned by ButterKnife.bind in onCreateView, so they are usable from
     * onViewCreated onward.
     */
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.content_frame)
    ConstraintLayout content_frame;
    @BindView(R.id.sign_day_one)
    ConstraintLayout sign_day_one;
    @BindView(R.id.sign_day_three)
    ConstraintLayout sign_day_three;
    @BindView(R.id.sign_day_two)
    ConstraintLayout sign_day_two;
    @BindView(R.id.v_dot_three)
    View v_dot_three;
    @BindView(R.id.v_dot_two)
    View v_dot_two;
    @BindView(R.id.v_dot_one)
    View v_dot_one;
    @BindView(R.id.tv_day_three)
    TextView tv_day_three;
    @BindView(R.id.iv_hongbao_status_three)
    ImageView iv_hongbao_status_three;
    @BindView(R.id.tv_day_two)
    TextView tv_day_two;
    @BindView(R.id.iv_hongbao_two)
    ImageView iv_hongbao_two;
    @BindView(R.id.iv_hongbao_status_two)
    ImageView iv_hongbao_status_two;
    @BindView(R.id.bn_commit)
    TextView bn_commit;
    @BindView(R.id.tv_day_one)
    TextView tv_day_one;
    @BindView(R.id.iv_hongbao_one)
    ImageView iv_hongbao_one;
    @BindView(R.id.iv_hongbao_status_one)
    ImageView iv_hongbao_status_one;
    @BindView(R.id.tv_coin_one)
    TextView tv_coin_one;
    @BindView(R.id.tv_coin_two)
    TextView tv_coin_two;
    @BindView(R.id.tv_coupon_one)
    TextView tv_coupon_one;
    @BindView(R.id.tv_coupon_two)
    TextView tv_coupon_two;

    /**
     * Null until onViewCreated reads it from the arguments, and both the update methods and the
     * commit click rely on it.
     */
    NewUserSignBean signBean;

    /**
     * Both helpers resolve resources through getActivity, so they work only while the fragment is
     * attached, as it is during onViewCreated.
     */
    private int getColor(int color)
    {
        return ContextCompat.getColor(getActivity(), color);
    }

    private Drawable getDrawable(int drawable)
    {
        return ContextCompat.getDrawable(getActivity(), drawable);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.dialog_new_sign, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Both ids route here and the switch picks the action by id.
     */
    @OnClick({R.id.bn_commit, R.id.iv_close})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.iv_close:
                // The state-loss variant lets the close succeed even after the host has saved its
                // state.
                dismissAllowingStateLoss();
                break;
            case R.id.bn_commit:
                // The request is enqueued, so this returns at once and the result arrives later in
                // onCallback.
                App.dollRetrofit.create(DollService.class)
                    .getSign(signBean.signId)
                    .enqueue(new Tcallback<BaseEntity<NewUserSignReturnBean>>()
                    {
                        @Override
                        public void onCallback(BaseEntity<NewUserSignReturnBean> entity, int code)
                        {

                            // Only a positive code shows the success dialog, and only while this
                            // dialog is still attached. Any other case does nothing visible.
                            if (code > 0 && isAdded())
                            {
                                // The success dialog gets entity.data and a reference back to this
                                // dialog. It is shown on the child fragment manager, so it is tied
                                // to this dialog.
                                NewSignOkDialog okDialog = NewSignOkDialog.newInstance(entity.data);
                                okDialog.setNewSignDialog(NewSignDialog.this);
                                okDialog.showAllowingLoss(getChildFragmentManager(), null);
                            }
                        }
                    });
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // getArguments is non-null when the dialog is built through newInstance, and the three
        // update calls below all read this bean.
        signBean = (NewUserSignBean) getArguments().getSerializable("NewUserSignBean");
        // The three tiles are styled independently, so the call order has no effect on the result.
        updateDayOne();
        updateDayTwo();
        updateDayThree();
    }

    /**
     * Only status 0 is handled here, so any other status for day three leaves the tile as the
     * layout defines it. With status 0, today 1 or 2 gives the baidi2 background, no dot, dark
     * text and the dailingqu2 label. Today 3 gives the huangdi2 background, a visible dot, red
     * text and the dailingqu label. Any other today value changes nothing.
     */
    private void updateDayThree()
    {
        // get(2) throws IndexOutOfBoundsException if the list has fewer than three entries.
        if (signBean.list.get(2).status == 0)
        {
            if (signBean.today == 1)
            {
                sign_day_three.setBackground(getDrawable(R.drawable.tanchuang_qiandao_baidi2));
                v_dot_three.setVisibility(View.GONE);
                tv_day_three.setTextColor(getColor(R.color.c_1f1f1f));
                iv_hongbao_status_three.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_biaoqian_dailingqu2));
            }
            else if (signBean.today == 2)
            {
                sign_day_three.setBackground(getDrawable(R.drawable.tanchuang_qiandao_baidi2));
                v_dot_three.setVisibility(View.GONE);
                tv_day_three.setTextColor(getColor(R.color.c_1f1f1f));
                iv_hongbao_status_three.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_biaoqian_dailingqu2));
            }
            else if (signBean.today == 3)
            {
                sign_day_three.setBackground(getDrawable(R.drawable.tanchuang_qiandao_huangdi2));
                v_dot_three.setVisibility(View.VISIBLE);
                tv_day_three.setTextColor(getColor(R.color.c_f52323));
                iv_hongbao_status_three.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_biaoqian_dailingqu));
            }
        }
    }

    /**
     * Day two checks status first, and status 0 styles the tile by today. Today 1 gives the baidi1
     * background with no dot, today 2 gives the huangdi1 background with the dot shown, and today
     * 3 leaves the tile unchanged. Statuses 1 and 2 both show the reward texts, and they differ in
     * the hongbao image, the status label and the coin text color.
     */
    private void updateDayTwo()
    {
        if (signBean.list.get(1).status == 0)
        {
            if (signBean.today == 1)
            {
                sign_day_two.setBackground(getDrawable(R.drawable.tanchuang_qiandao_baidi1));
                v_dot_two.setVisibility(View.GONE);
                tv_day_two.setTextColor(getColor(R.color.c_1f1f1f));
                iv_hongbao_two.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_hongbao1));
                iv_hongbao_status_two.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_biaoqian_dailingqu2));
                // The reward texts are cleared while the day is still at status 0.
                tv_coin_two.setText("");
                tv_coupon_two.setText("");
            }
            else if (signBean.today == 2)
            {
                sign_day_two.setBackground(getDrawable(R.drawable.tanchuang_qiandao_huangdi1));
                v_dot_two.setVisibility(View.VISIBLE);
                tv_day_two.setTextColor(getColor(R.color.c_f52323));
                iv_hongbao_two.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_hongbao1));
                iv_hongbao_status_two.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_biaoqian_dailingqu));
                tv_coin_two.setText("");
                tv_coupon_two.setText("");
            }
        }
        else if (signBean.list.get(1).status == 1)
        {
            sign_day_two.setBackground(getDrawable(R.drawable.tanchuang_qiandao_baidi3));
            v_dot_two.setVisibility(View.GONE);
            tv_day_two.setTextColor(getColor(R.color.c_1f1f1f));
            iv_hongbao_two.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_hongbao3));
            iv_hongbao_status_two.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_biaoqian_yilingqu));
            tv_coin_two.setText(signBean.list.get(1).rewardDesc1);
            // The shown rewardBi is worked out in a local, so the bean keeps its value: "0" becomes
            // a blank, and any other value gets "乐币" appended.
            String rewardBi;
            // rewardBi must be non-null, since equals is called on it directly.
            if (signBean.list.get(1).rewardBi.equals("0"))
            {
                rewardBi = " ";
            }
            else
            {
                rewardBi = signBean.list.get(1).rewardBi + "乐币";
            }
            // For rewardBi "5" this shows "5乐币" on the first line and "优惠券" on the second.
            tv_coupon_two.setText(rewardBi + "\n" + "优惠券");
        }
        else if (signBean.list.get(1).status == 2)
        {
            sign_day_two.setBackground(getDrawable(R.drawable.tanchuang_qiandao_baidi3));
            v_dot_two.setVisibility(View.GONE);
            tv_day_two.setTextColor(getColor(R.color.c_1f1f1f));
            iv_hongbao_two.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_hongbao5));
            iv_hongbao_status_two.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_biaoqian_yicuoguo));
            tv_coin_two.setText(signBean.list.get(1).rewardDesc1);
            // Only the status 2 branch sets the coin text color, so status 1 keeps the layout's
            // color.
            tv_coin_two.setTextColor(getColor(R.color.c_1f1f1f));
            String rewardBi;
            if (signBean.list.get(1).rewardBi.equals("0"))
            {
                rewardBi = " ";
            }
            else
            {
                rewardBi = signBean.list.get(1).rewardBi + "乐币";
            }
            tv_coupon_two.setText(rewardBi + "\n" + "优惠券");
        }
    }

    /**
     * Day one ignores signBean.today. Status 0 always gets the huangdi1 tile with the dot shown
     * and empty reward texts. Statuses 1 and 2 get the same styling as the matching day-two
     * branches, and any other status leaves the tile unchanged.
     */
    private void updateDayOne()
    {
        // get(0) needs a non-empty list, or it throws before any tile is styled.
        if (signBean.list.get(0).status == 0)
        {
            sign_day_one.setBackground(getDrawable(R.drawable.tanchuang_qiandao_huangdi1));
            v_dot_one.setVisibility(View.VISIBLE);
            tv_day_one.setTextColor(getColor(R.color.c_f52323));
            iv_hongbao_one.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_hongbao1));
            iv_hongbao_status_one.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_biaoqian_dailingqu));
            tv_coin_one.setText("");
            tv_coupon_one.setText("");
        }
        else if (signBean.list.get(0).status == 1)
        {
            sign_day_one.setBackground(getDrawable(R.drawable.tanchuang_qiandao_baidi3));
            v_dot_one.setVisibility(View.GONE);
            tv_day_one.setTextColor(getColor(R.color.c_1f1f1f));
            iv_hongbao_one.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_hongbao3));
            iv_hongbao_status_one.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_biaoqian_yilingqu));
            tv_coin_one.setText(signBean.list.get(0).rewardDesc1);
            // Like day two, the shown rewardBi is a local. A value of "0" becomes a single space,
            // so the coupon line shows a blank line above "优惠券".
            String rewardBi;
            if (signBean.list.get(0).rewardBi.equals("0"))
            {
                rewardBi = " ";
            }
            else
            {
                rewardBi = signBean.list.get(0).rewardBi + "乐币";
            }
            tv_coupon_one.setText(rewardBi + "\n" + "优惠券");
        }
        else if (signBean.list.get(0).status == 2)
        {
            sign_day_one.setBackground(getDrawable(R.drawable.tanchuang_qiandao_baidi3));
            v_dot_one.setVisibility(View.GONE);
            tv_day_one.setTextColor(getColor(R.color.c_1f1f1f));
            iv_hongbao_one.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_hongbao5));
            iv_hongbao_status_one.setImageDrawable(getDrawable(R.drawable.tanchuang_qiandao_biaoqian_yicuoguo));
            tv_coin_one.setText(signBean.list.get(0).rewardDesc1);
            // As in day two, only status 2 recolors the coin text.
            tv_coin_one.setTextColor(getColor(R.color.c_1f1f1f));
            String rewardBi;
            if (signBean.list.get(0).rewardBi.equals("0"))
            {
                rewardBi = " ";
            }
            else
            {
                rewardBi = signBean.list.get(0).rewardBi + "乐币";
            }
            // With rewardBi "12" this reads "12乐币" above "优惠券".
            tv_coupon_one.setText(rewardBi + "\n" + "优惠券");
        }
    }

}
