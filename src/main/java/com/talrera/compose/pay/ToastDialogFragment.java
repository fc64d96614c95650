/*
 * Small dialog that closes itself, showing a fixed payment message in a rounded, translucent box.
 * onCreateView builds the view in code, and onStart clears the window background and schedules
 * dismissal after SHOW_TIME. onDestroyView cancels anything still pending on the handler, and
 * showAllowingLoss adds the dialog with a commit that tolerates state loss.
 */
package com.talrera.compose.pay;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * 支付时的提示框（"正在支付..."），显示两秒后自己关闭。
 */
public class ToastDialogFragment extends DialogFragment {
    private static final long SHOW_TIME = 2000;
    /**
     * Main-looper handler owned by this fragment; onDestroyView clears its pending dismiss.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static ToastDialogFragment newInstance() {
        return new ToastDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(inflater.getContext());
        textView.setText("正在支付...");
        textView.setTextColor(Color.WHITE);
        textView.setGravity(Gravity.CENTER);
        // 16dp in pixels. At density 2 this is 32 px, giving 64 px side padding, 32 px top and
        // bottom, and a 16 px corner radius.
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        textView.setPadding(padding * 2, padding, padding * 2, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB colour with alpha 0xCC over black, about 80% opaque.
        background.setColor(0xCC000000);
        background.setCornerRadius(padding / 2f);
        textView.setBackground(background);
        return textView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // A transparent window background leaves only the rounded TextView visible.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // dismissAllowingStateLoss does not throw if the delay ends after the activity saved its
        // state.
        handler.postDelayed(this::dismissAllowingStateLoss, SHOW_TIME);
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    public void showAllowingLoss(FragmentManager manager, String tag) {
        // commitAllowingStateLoss lets the dialog show even after the activity saved its state,
        // where a plain commit would throw.
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
