/*
 * Builds and shows the three hold-machine dialogs through HoldMachineDialog.Builder, changing
 * title image, icon, text, button labels, type number and timer for each. Each is shown with
 * showAllowingLoss on the activity's support fragment manager under a string tag. The two methods
 * that return their dialog let callers handle the button clicks. The time-out dialog wires its own
 * listener, using LEFT_BTN and RIGHT_BTN as the click positions. Two callback interfaces for
 * EasyDialog selections are also declared here.
 */
package com.dorsavik.jugou.util;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.talrera.view.TimerParams;
import com.talrera.view.dialog.IDialogOnClickListener;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.moudle.room.HoldMachineDialog;
import com.dorsavik.jugou.view.EasyDialog;

public class DialogUtils {

    /**
     * Position values compared in the time-out dialog's click listener: 0 for the left button and
     * 1 for the right.
     */
    public static final int LEFT_BTN = 0;
    public static final int RIGHT_BTN = 1;

    public static HoldMachineDialog showHoldMachineDialog(FragmentActivity activity, IDialogOnClickListener listener) {


        // The 60 in the content string and the 60000L given to TimerParams are separate literals,
        // so changing the duration means editing both.
        HoldMachineDialog dialog = new HoldMachineDialog.Builder()
                .setTitleRes(R.drawable.hjwwc_zbj_tc_biaoti_yuebuzu)
                .setContent(App.mContext.getString(R.string.baji_time, 60))
                .setIcon(R.drawable.hjwwc_zbj_tc_icon_chongzhi)
                .setTopBtnText("霸机闪充")
                .setCanceledOnTouchOutside(false)
                .setIsTimer(true)
                .setTimer(new TimerParams(60000L, 1000, ""))
                .setBottomBtnText("放弃霸机")
                .setOnClickTwoBtnListener(listener)
                .setType(0)
                .build();
        // The dialog is returned so the caller can keep a handle to the shown instance.
        dialog.showAllowingLoss(activity.getSupportFragmentManager(), "HoldMachineRecharge");

        return dialog;
    }

    /**
     * Unlike the first dialog, the timer settings come from the caller.
     */
    public static HoldMachineDialog showHoldMachineSuccessDialog(FragmentActivity activity, TimerParams params, IDialogOnClickListener listener) {

        HoldMachineDialog dialog = new HoldMachineDialog.Builder()
                .setTitleRes(R.drawable.hjwwc_zbj_tc_biaoti_chongzhichenggong)
                .setIcon(R.drawable.hjwwc_zbj_tc_icon_chongzhichenggong)
                .setContent("赶紧再来一把吧！")
                .setTopBtnText("继续再战")
                .setBottomBtnText("休息一下")
                .setCanceledOnTouchOutside(false)
                .setIsTimer(true)
                .setTimer(params)
                .setOnClickTwoBtnListener(listener)
                .setType(2)
                .build();
        // An empty Bundle is set as arguments before showing; the other two dialogs do not do
        // this.
        dialog.setArguments(new Bundle());
        // Uses the same "HoldMachineTimeOut" tag as showHoldMachineTimeOutDialog, so a tag lookup
        // cannot tell these two dialogs apart.
        dialog.showAllowingLoss(activity.getSupportFragmentManager(), "HoldMachineTimeOut");
        return dialog;
    }

    public static void showHoldMachineTimeOutDialog(final FragmentActivity activity) {
        // No timer, and it returns nothing, so all button handling lives in the listener below.
        HoldMachineDialog dialog = new HoldMachineDialog.Builder()
                .setTitleRes(R.drawable.hjwwc_zbj_tc_biaoti_chaoguobajishijian)
                .setIcon(R.drawable.hjwwc_zbj_tc_icon_chaoguobajishijian)
                .setTopBtnText("购买金币")
                .setContent("充足金币，快人一步")
                .setCanceledOnTouchOutside(false)
                .setIsTimer(false)
                .setBottomBtnText("休息一下")
                .setType(1)
                .setOnClickTwoBtnListener(new IDialogOnClickListener() {
                    @Override
                    public void onClick(DialogFragment dialogFragment, int position) {
                        // The left button opens the wallet URL without dismissing the dialog; only
                        // the right button dismisses it.
                        if (position == LEFT_BTN){
                            AppUtils.jumpUrl(activity, "app://myWallet");
                        }else if (position == RIGHT_BTN){
                            dialogFragment.dismissAllowingStateLoss();
                        }
                    }
                })
                .build();
        // Only this dialog is marked closeable.
        dialog.setCloseable(true);
        dialog.showAllowingLoss(activity.getSupportFragmentManager(), "HoldMachineTimeOut");
    }

    /**
     * Callback that receives the EasyDialog and the selected position; IDialogSelect1 also passes
     * a string.
     */
    public interface IDialogSelect {
        void onSelected(EasyDialog dialog, int position);
    }

    public interface IDialogSelect1 {
        void onSelected(EasyDialog dialog, int position, String str);
    }


}
