// Plain stand-in for DCloud's uni-MP SDK (io.dcloud, not served here; its JS engine is native
// code): the runtime a host uses. It releases a wgt package (a zip) into the app's files, opens
// and closes mini programs (UniMP, with no page or JS engine behind them), and carries events
// between them and the host.
package io.dcloud.feature.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

import io.dcloud.feature.sdk.Interface.IDCUniMPOnCapsuleCloseButtonCallBack;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.sdk.Interface.IUniMPOnCloseCallBack;
import io.dcloud.feature.sdk.Interface.IUniMPReleaseCallBack;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unlike the real uni-MP runtime, this stub runs no mini program: opening one only marks a UniMP
 * as running, with no activity, page or JS engine behind it.
 */
public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();
    private Context context;
    private IOnUniMPEventCallBack eventCallBack;
    private IDCUniMPOnCapsuleCloseButtonCallBack capsuleCloseCallBack;
    private IUniMPOnCloseCallBack closeCallBack;
    private final Map<String, UniMP> running = new HashMap<>();

    private DCUniMPSDK() {
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    /**
     * This stub ignores config, so the capsule, background and OAID settings have no effect,
     * whereas the real SDK applies them.
     */
    public void initialize(Context context, DCSDKInitConfig config) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    public void setCapsuleCloseButtonClickCallBack(IDCUniMPOnCapsuleCloseButtonCallBack callBack) {
        capsuleCloseCallBack = callBack;
    }

    public void setUniMPOnCloseCallBack(IUniMPOnCloseCallBack callBack) {
        closeCallBack = callBack;
    }

    /**
     * Unpacks the wgt into this appid's run folder; code 1 when done.
     */
    public void releaseWgtToRunPath(String appid, UniMPReleaseConfiguration configuration, IUniMPReleaseCallBack callBack) {
        try {
            if (context == null) throw new IOException("uni-MP SDK is not initialized");
            if (TextUtils.isEmpty(appid) || configuration == null || TextUtils.isEmpty(configuration.wgtPath)) {
                throw new IOException("appid and wgtPath are required");
            }
            // This stub refuses password-protected wgt packages, whereas the real SDK releases
            // them with the given password.
            if (!TextUtils.isEmpty(configuration.password)) throw new IOException("password-protected wgt is not supported");
            File dir = runPath(appid);
            deleteTree(dir);
            unzip(new File(configuration.wgtPath), dir);
            if (!new File(dir, "manifest.json").isFile()) {
                deleteTree(dir);
                throw new IOException("wgt has no manifest.json");
            }
            if (callBack != null) callBack.onCallBack(1, dir.getPath());
        } catch (IOException e) {
            if (callBack != null) callBack.onCallBack(-1, e.getMessage());
        }
    }

    /**
     * The version of the released mini program ({"name", "code"} from its manifest.json), or null.
     */
    public JSONObject getAppVersionInfo(String appid) {
        if (context == null || TextUtils.isEmpty(appid)) return null;
        try {
            JSONObject version = new JSONObject(readText(new File(runPath(appid), "manifest.json"))).optJSONObject("version");
            if (version == null) return null;
            JSONObject info = new JSONObject();
            info.put("name", version.optString("name"));
            info.put("code", version.optString("code"));
            return info;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens a released mini program (an open one is reused); throws when there is none.
     */
    public IUniMP openUniMP(Context context, String appid, UniMPOpenConfiguration configuration) throws Exception {
        if (this.context == null) throw new IllegalStateException("uni-MP SDK is not initialized");
        if (TextUtils.isEmpty(appid) || !new File(runPath(appid), "manifest.json").isFile()) {
            throw new IllegalStateException("mini program " + appid + " is not released");
        }
        UniMP uniMP = running.get(appid);
        if (uniMP == null) {
            uniMP = new UniMP(this, appid);
            running.put(appid, uniMP);
        }
        uniMP.open(configuration);
        return uniMP;
    }

    /**
     * Starts an activity on behalf of the running mini program.
     */
    public void startActivityForUniMPTask(String appid, Intent intent) {
        // This stub ignores appid and starts the intent from the application context in a new
        // task, not in the mini program's own task as the real SDK does.
        if (context == null || intent == null) return;
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    void closed(UniMP uniMP, boolean byItself) {
        running.remove(uniMP.getAppid());
        if (byItself && closeCallBack != null) closeCallBack.onClose(uniMP.getAppid());
    }

    IOnUniMPEventCallBack eventCallBack() {
        return eventCallBack;
    }

    IDCUniMPOnCapsuleCloseButtonCallBack capsuleCloseCallBack() {
        return capsuleCloseCallBack;
    }

    private File runPath(String appid) {
        return new File(context.getFilesDir(), "unimp/" + appid + "/www");
    }

    private static void unzip(File zip, File dir) throws IOException {
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buf = new byte[8192];
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                File out = new File(dir, e.getName());
                if (!out.getCanonicalPath().startsWith(root)) throw new IOException("bad entry " + e.getName());
                if (e.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
                }
            }
        }
    }

    private static String readText(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString(StandardCharsets.UTF_8.name());
        }
    }

    private static void deleteTree(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) deleteTree(c);
        f.delete();
    }
}
