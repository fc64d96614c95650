/*
 * Prompts the user to turn on notifications when they are disabled for the app, at most once per
 * calendar day. checkNoticeSwitch compares today's date with the last prompt date stored in MMKV,
 * records today, and shows a MessageDialog. Tapping the dialog requests the permission through
 * XXPermissions, which opens the permission settings page when the request is denied.
 */
package com.dorsavik.jugou.moudle.msg;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.ExposedDialogFragment;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.MessageDialog;
import com.tencent.mmkv.MMKV;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class NoticeDialog {
    public static final short Order = 10;
    public static final short MsgCenter=0;                //消息中心
    public static final short Version = 100;

    public void checkNoticeSwitch(Context context,short target){
        if(context==null)return;
        if(NotificationManagerCompat.from(context).areNotificationsEnabled())return;
        String allowClick="nt_ck_dt";
        MMKV mmkv=MMKV.defaultMMKV();
        DateFormat df=new SimpleDateFormat("yyMMdd", Locale.getDefault());
        // The default 00 never equals a six-digit yyMMdd date, so the very first check passes.
        String localDate=mmkv.decodeString(allowClick,"00");
        String currentDate=df.format(new Date());
        if(currentDate.equals(localDate))return;

        // The date is saved before the dialog is shown, so a context that is not an
        // AppCompatActivity still uses up the day's prompt without showing a dialog.
        mmkv.encode(allowClick,currentDate);        //记录日期,每天只触发一次
        showNotificationDialog(context);
    }

    private void showNotificationDialog(Context context){
        ExposedDialogFragment notification=MessageDialog.newInstance().setLayoutRes(R.layout.dialog_notification)
                .setOnClickListener(view -> {
                    requestNotificationPermission(context,view);
                });
        // The dialog needs an AppCompatActivity's support FragmentManager; any other context shows
        // nothing.
        if(context instanceof AppCompatActivity){
            notification.showAllowingLoss(((AppCompatActivity)context).getSupportFragmentManager(),null);
        }
    }

    private void requestNotificationPermission(Context context, View view) {
        XXPermissions.with(context).permission("android.permission.NOTIFICATION_SERVICE").request(new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {

            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {
                XXPermissions.startPermissionActivity(context, permissions);
            }
        });
    }
}
