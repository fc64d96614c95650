/*
 * Shows a non-cancelable prompt to update the app, driven by a Version passed through the
 * arguments. The positive button first asks for storage permission. It installs an APK already
 * saved under the newest version's name, or else downloads one from the first '#'-separated part
 * of downloadAddr and installs it on success. The negative button posts an ignore-update event,
 * and either button closes the dialog at once while any download keeps running. While it exists,
 * the dialog listens for package-replaced broadcasts and closes itself when this app's own package
 * is replaced. Installing needs the install-packages permission, records the version in MMKV and
 * opens the system installer.
 */
package com.dorsavik.jugou.moudle.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpDownloadAdapter;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.bean.Version;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.MyConstants;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.List;

public class UpdateDialog extends ExposedDialogFragment implements View.OnClickListener {
    /**
     * A null version puts no "data" argument, so onCreate reads null and onViewCreated returns
     * before wiring the buttons.
     */
    public static UpdateDialog newInstance(Version version){
        Bundle bundle = new Bundle();
        if (version != null) bundle.putSerializable("data",version);
        UpdateDialog dialog = new UpdateDialog();
        dialog.setArguments(bundle);
        return dialog;
    }
    private Version version;
    /**
     * Cached in onCreate so that permission, download and broadcast callbacks can still use it
     * after the dialog is dismissed.
     */
    private Context context;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.positive:
                // Taken while the fragment is attached, because the dialog is dismissed at the end
                // of onClick and the permission result can arrive later.
                final FragmentActivity activity = getActivity();
                XXPermissions.with(context).permission(Permission.Group.STORAGE).request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        File file =  getApkFile();
                        // Reuses an earlier download instead of fetching again.
                        if (file.isFile()){
                            installApk(file);
                            return;
                        }
                        // With no external cache directory the click does nothing further.
                        if (context.getExternalCacheDir()!=null) {
                            String[] data = version.downloadAddr.split("#");
                            if (TextUtils.isEmpty(data[0])|| !data[0].startsWith("http")) {
                                ToastUtil.show("请配置正确的下载更新链接");
                                return;
                            }
                            // The newest version string is passed with the URL, and getApkFile
                            // later looks for a file of that name. Installing on success therefore
                            // depends on the download landing at that path.
                            ComposeManager.download(activity,data[0], version.newestVersion,new HttpDownloadAdapter(){
                                @Override
                                public void onDownloadFail(@Nullable File apk, @Nullable Throwable t) {
                                    super.onDownloadFail(apk, t);
                                    ToastUtil.show("下载失败");
                                }
                                @Override
                                public void onDownloadStart(@Nullable File apk) {
                                    super.onDownloadStart(apk);
                                    ToastUtil.show("后台下载中...");
                                }
                                @Override
                                public void onDownloadSuccess(@Nullable File apk) {
                                    super.onDownloadSuccess(apk);
                                    ToastUtil.show("下载完成");
                                    // Installs from the path getApkFile computes, not from the apk
                                    // argument.
                                    installApk(getApkFile());
                                }
                            });
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {

                    }
                });
                break;
            case R.id.negative:
                EventBus.getDefault().post(MyConstants.EVENT_APP_IGNORE_UPDATE);
                break;
        }
        // Runs for every click, so the dialog closes even while permission and download continue
        // in the background.
        dismissAllowingStateLoss();
    }
    private File getApkFile(){
        // The file sits in the external files "compose" directory under the newest version's name.
        // With no version, a fixed relative path is used instead.
        String name = version!=null ? version.newestVersion : "a/a/a";
        return  new File(context.getExternalFilesDir("compose").getAbsolutePath(),name);
    }
    /**
     * The package-replaced action, which the receiver matches on.
     */
    private String installAction = "android.intent.action.MY_PACKAGE_REPLACED";
    private void installApk(File apk){
        // Does nothing if the APK is not a regular file.
        if (!apk.isFile()) return;
        XXPermissions.with(context)
                .permission("android.permission.REQUEST_INSTALL_PACKAGES")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        // Stores the version being installed before the installer starts.
                        MMKV.defaultMMKV().encode("latest_ver",version.newestVersion);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri data;
                        // From API 24 on, file URIs cannot be handed to other apps. A FileProvider
                        // content URI with a read grant is used instead, and its authority must
                        // match the app's provider.
                        if (AppUtils.sdk(24)) {
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            data = FileProvider.getUriForFile(context,"com.dorsavik.jugou.fileprovider", apk);
                        } else {
                            data = Uri.fromFile(apk);
                        }
                        intent.setDataAndType(data, "application/vnd.android.package-archive");
                        context.startActivity(intent);
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        ToastUtil.show("请到设置-允许安装未知来源处允许安装本应用才可升级");
                    }
                });

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        version = (Version) getArguments().getSerializable("data");
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog);
        context = getContext();
        // Back presses and outside touches do not close the dialog; only the buttons or the
        // receiver do.
        setCancelable(false);
        // The receiver is registered here and unregistered in onDestroy, so it lives exactly as
        // long as the fragment. The "package" scheme is needed because package broadcasts carry a
        // package: URI.
        IntentFilter filter = new IntentFilter();
        filter.addAction(installAction);
        filter.addDataScheme("package");
        receiver = new MyBroadCastReceiver();
        context.registerReceiver(receiver,filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the field after unregistering prevents a second unregister.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

    private MyBroadCastReceiver receiver;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_update, container,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView iv = view.findViewById(R.id.negative);
        if (version == null) return;
        // A mustUpdate of 2 hides the dismiss button, leaving no way to skip the update.
        if (version.mustUpdate == 2){
            iv.setVisibility(View.GONE);
        }
        TextView tvMsg = view.findViewById(R.id.tv_msg);
        TextView tvVersion = view.findViewById(R.id.tv_version);
        tvMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        if (version != null){
            tvMsg.setText(version.verIntro);
            tvVersion.setText(version.newestVersion);
        }
        view.findViewById(R.id.negative).setOnClickListener(this);
        view.findViewById(R.id.positive).setOnClickListener(this);
        TextView tvp = view.findViewById(R.id.positive);
        // The button label switches to install when the APK from an earlier download is already
        // present.
        if (getApkFile().isFile()){
            tvp.setText("立即安装");
        }
    }
    private class MyBroadCastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The scheme-specific part of "package:<name>" is the package name, so only
            // replacement of this app itself matches.
            if (TextUtils.equals(intent.getAction(),installAction) && TextUtils.equals(intent.getData().getSchemeSpecificPart(),UpdateDialog.this.context.getPackageName()))
            {
                // Clears the "versionDot" flag once the update is installed.
                MMKV.defaultMMKV().encode("versionDot",false);
                UpdateDialog.this.dismissAllowingStateLoss();
            }

        }
    }
}
