/*
 * Shows the result of a new-user sign-in as a dialog stacked over a NewSignDialog. newInstance
 * puts the sign result into the arguments Bundle, and onViewCreated reads it back to fill the
 * reward lines and the button text. onViewCreated also hides the sign dialog's content_frame, so
 * only this content is visible. Either button closes both dialogs, and the commit button first
 * opens buttonLink when it is present. setNewSignDialog must be called before the view is created
 * for the hiding step to happen.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.bean.NewUserSignReturnBean;
import com.dorsavik.jugou.util.AppUtils;

/**
 * 新人签到
 */

public class NewSignOkDialog extends ExposedDialogFragment {
    /**
     * Read from the arguments in onViewCreated and used by the click handler, which can only fire
     * once that view exists.
     */
    NewUserSignReturnBean signReturnBean;
    /**
     * The sign dialog shown underneath. It is set through setNewSignDialog and may be null after
     * the dialog is recreated, so onViewCreated checks it before use.
     */
    NewSignDialog signDialog;
    @BindView(R.id.tv_up)
    TextView tv_up;
    @BindView(R.id.tv_down)
    TextView tv_down;
    @BindView(R.id.bn_commit)
    TextView bn_commit;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    public static NewSignOkDialog newInstance(NewUserSignReturnBean signReturnBean) {
        Bundle args = new Bundle();
        NewSignOkDialog fragment = new NewSignOkDialog();
        // Stored in the arguments rather than in a field, so it is restored along with the
        // fragment when the fragment is recreated.
        args.putSerializable("NewUserSignReturnBean", signReturnBean);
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
        View view = inflater.inflate(R.layout.dialog_sign_ok, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.bn_commit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bn_commit:
                // A null or empty link skips navigation but still dismisses both dialogs.
                if (!TextUtils.isEmpty(signReturnBean.buttonLink)) {
                    AppUtils.jumpUrl(getActivity(), signReturnBean.buttonLink);
                }
                if (signDialog != null) {
                    signDialog.dismissAllowingStateLoss();
                }
                // dismissAllowingStateLoss lets the dismissal go through even if the activity has
                // already saved its state.
                dismissAllowingStateLoss();
                break;
            case R.id.iv_close:
                if (signDialog != null) {
                    signDialog.dismissAllowingStateLoss();
                }
                dismissAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        signReturnBean = (NewUserSignReturnBean) getArguments().getSerializable("NewUserSignReturnBean");
        // The first line joins rewardDesc1, a fixed label and rewardBi; for example, with rewardBi
        // 10 the text ends in "+10".
        tv_up.setText(signReturnBean.rewardDesc1 + "乐币+" + signReturnBean.rewardBi);
        // A null or empty button text falls back to the fixed default label.
        if (TextUtils.isEmpty(signReturnBean.button)) {
            bn_commit.setText("立即领取");
        } else {
            bn_commit.setText(signReturnBean.button);
        }
        tv_down.setText(signReturnBean.rewardDesc2);
        // Hides the sign dialog's content rather than dismissing the dialog; both dialogs are
        // dismissed together in onViewClicked.
        if (signDialog != null) {
            signDialog.content_frame.setVisibility(View.GONE);
        }
    }

    public void setNewSignDialog(NewSignDialog signDialog) {
        this.signDialog = signDialog;
    }
}
