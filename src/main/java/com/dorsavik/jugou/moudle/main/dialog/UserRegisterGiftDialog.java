/*
 * Shows a registration gift as a single-image dialog whose layout id is supplied through
 * getLayoutId. Tapping the image opens registerPackage.url when it is present and then dismisses
 * the dialog.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.CompatDialog;
import com.dorsavik.jugou.bean.RegisterPackage;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.ImageUtil;

/**
 * 新用户注册礼包弹窗
 */
@Deprecated
public class UserRegisterGiftDialog extends CompatDialog {
    @BindView(R.id.base)
    ImageView base;

    /**
     * Set only by newInstance and not put into the arguments Bundle, so a recreated dialog has
     * null here.
     */
    private RegisterPackage registerPackage;

    public static UserRegisterGiftDialog newInstance(RegisterPackage registerPackage) {
        Bundle args = new Bundle();
        UserRegisterGiftDialog fragment = new UserRegisterGiftDialog();
        fragment.setArguments(args);
        fragment.registerPackage = registerPackage;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_user_register;
    }

    @OnClick(R.id.base)
    public void onClick() {
        // An empty url skips navigation, and the dialog is dismissed either way.
        if (!TextUtils.isEmpty(registerPackage.url)) {
            AppUtils.jumpUrl(getActivity(), registerPackage.url);
        }

        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CompatDialog);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A null package, as after recreation, closes the dialog at once instead of loading an
        // image.
        if (registerPackage == null) {
            dismissAllowingStateLoss();
            return;
        }
        ImageUtil.loadImg(this, base, registerPackage.backImg);
    }
}
