/*
 * Shows a share dialog with two buttons, fills share text and images from an optional
 * WebShareParam or bitmap, and hands a ShareParams to ComposeManager.share. A newInstance factory
 * sets the context plus a bitmap or web parameters, and onViewCreated then runs initData, which
 * applies defaults and overrides and shows only the buttons named in the share list. A tap records
 * the platform key and click type. It waits for AppUtils.beforeJumpToOtherApp to report result 2,
 * then shareViaWeixin picks a link card or a bitmap or filled-in share. The platform and useBitmap
 * fields carry state between these steps.
 */
package com.dorsavik.jugou.moudle.room;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.LUtils;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.base.CompatDialog;
import com.dorsavik.jugou.bean.WebShareParam;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.MyContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareDialog extends CompatDialog {
    //微信好友
    public static final int WECHAT = 100;
    //朋友圈
    public static final int CIRCLE = 200;
    public static final int QZONE = 300;
    //新浪微博
    public static final int WEIBO = 400;
    public static final int QQ = 500;

    /**
     * Byte target for the static bmpToByteArray loop; it is not enforced, so the output can stay
     * larger.
     */
    public static final int IMAGE_SIZE = 32768;

    public static final String INVITE = "invite";

    @BindView(R.id.ll_wx_pengyouquan)
    TextView llWxPengyouquan;
    @BindView(R.id.ll_wx_haoyou)
    TextView llWxHaoyou;
    @BindView(R.id.tv_title)
    TextView tvShareTitle;
    @BindView(R.id.cl_root)
    ConstraintLayout llContainer;

    /**
     * title, content and linkUrl get the app name and fixed text first, then are replaced by the
     * webShareParam values whenever one is present, even if those are null.
     */
    private String title;
    private String content;
    private int iconResId;

    /**
     * Comma-separated platform keys, or a single key, that take the bitmap path; each is compared
     * exactly with platform.
     */
    private String picPlatforms;
    /**
     * When non-empty, only the buttons it names are shown; in this class it is assigned only from
     * webShareParam.
     */
    List<String> shareList;
    private String linkUrl;
    /**
     * Key of the last tapped button ("weixin" or "weixin_friend"); isPicPlatform, buildShareParams
     * and fillShareParams all read it, so it must be set before sharing.
     */
    public String platform; // 平台
    private String dollId;// 娃娃id
    private Bitmap shareBitmap;
    private String picUrl;
    /**
     * Written by buildShareParams and fillShareParams and read by shareWithParams to decide
     * whether picUrl becomes the image; it starts true and keeps its last value between shares.
     */
    private boolean useBitmap = true;
    /**
     * Set only by the newInstance factories and needed for resources and ComposeManager.share.
     */
    private Context context;
    private Bitmap customIcon;
    private WebShareParam webShareParam;

    /**
     * initData sets iconResId to the launcher icon only when no icon was set here before the view
     * is created.
     */
    public void setIcon(int icon) {
        this.iconResId = icon;
    }

    public ShareDialog setCustomIcon(Bitmap icon) {
        this.customIcon = icon;
        return this;
    }

    public ShareDialog setDollId(String dollId) {
        this.dollId = dollId;
        return this;
    }

    public static ShareDialog newInstance(Context context) {
        ShareDialog dialog = new ShareDialog();
        dialog.context = context;
        return dialog;
    }

    public static ShareDialog newInstance(Context context, Bitmap shareBitmap) {
        ShareDialog dialog = new ShareDialog();
        dialog.context = context;
        dialog.shareBitmap = shareBitmap;
        return dialog;
    }

    public static ShareDialog newInstance(Context context, WebShareParam shareParam) {
        ShareDialog dialog = new ShareDialog();
        dialog.context = context;
        dialog.webShareParam = shareParam;
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_share;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog);
    }


    protected void initData() {

        setCanceledOnTouchOutside(true);

        if (webShareParam != null && !TextUtils.isEmpty(webShareParam.getText())) {
            tvShareTitle.setText(Html.fromHtml(webShareParam.getText()));
        }
        title = App.mContext.getString(R.string.app_name);
        // Zero means no icon was set, so the launcher icon becomes the thumbnail source.
        if (iconResId == 0) {
            iconResId = R.mipmap.ic_launcher;
        }
        content = "又夹到一个娃娃了，来来来膜拜我一下，要不要一起玩啊";
        llWxPengyouquan.setOnClickListener(view -> onFriendCircleClick(view));

        llWxHaoyou.setOnClickListener(view -> onWeixinClick(view));

        if (webShareParam != null) {
            title = webShareParam.getTitle();
            content = webShareParam.getContent();
            linkUrl = webShareParam.getLinkurl();

            picPlatforms = webShareParam.isPic;

            shareList = webShareParam.getSharelist();

            picUrl = webShareParam.getPicurl();
        }

        // A non-empty list hides both buttons so the loop below reveals only those named; a
        // missing or empty list leaves both visible.
        if (shareList != null && !shareList.isEmpty()) {
            llWxHaoyou.setVisibility(View.GONE);
            llWxPengyouquan.setVisibility(View.GONE);
        }


        if (shareList != null) {
            for (String name : shareList) {
                // Keys without a matching button are ignored; "weixin_friend" reveals the circle
                // button, whose share runs with isFriend false.
                if (name.equals("weixin")) {
                    //微信好友

                    showView(llWxHaoyou);
                } else if (name.equals("qq")) {
                    //QQ好友, 现在没有
                } else if (name.equals("weixin_friend")) {
                    //微信朋友圈

                    showView(llWxPengyouquan);
                } else if (name.equals("sina")) {
                    //新浪微博, 现在没有
                } else if (name.equals("qzone")) {
                    //QQ空间, 现在没有
                } else if (name.equals("sms")) {
                    //短息, 现在没有
                } else if (name.equals("face")) {
                    //facebook，现在没有
                }
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initData();

    }

    private void onFriendCircleClick(View view) {
        // clickType 1 and type 1 both mean the circle share, which onShareResult turns into
        // shareViaWeixin(false).
        MyContext.shareClickInfo.clickType = 1;

        platform = "weixin_friend";
        prepareJumpShare(1);


    }

    private void onWeixinClick(View view) {
        MyContext.shareClickInfo.clickType = 0;

        platform = "weixin";
        prepareJumpShare(0);

    }

    private void dismissDialog() {
        dismissAllowingStateLoss();
    }

    /**
     * Logs an analytics event, then sends either a link card with an icon thumbnail when
     * isPicPlatform is true, or the result of buildShareParams through shareWithParams; isFriend
     * false sets flag 1 in both cases.
     */
    private void shareViaWeixin(boolean isFriend) {

        String placeAlias = "娃娃";
        try {
            Map<String, Object> params = new HashMap<>();
            params.put("share_depth", isFriend ? "微信好友" : "朋友圈");
            params.put("target_url", linkUrl);
            params.put("event_title", title);
            params.put("event_type", placeAlias);
            params.put("event_id", dollId);

            AppUtils.eventPoint("MPShare", params);
        } catch (Exception e) {

        }
        if (isPicPlatform()) {
            ShareParams shareParams = new ShareParams();
            shareParams.shareType = "wx";
            shareParams.setTitle(title);
            shareParams.setText(content);
            shareParams.setSiteUrl(linkUrl);

            if (!isFriend) {
                shareParams.setFlag(1);
            }

            if (webShareParam != null)
                shareParams.setVideoUrl(webShareParam.videoUrl);

            // 获得图片logo
            if (webShareParam != null)
                shareParams.setImageUrl(webShareParam.getPicurl());
            // customIcon takes precedence over the icon resource, and the image is scaled to 99 by
            // 99 before LUtils encodes it.
            shareParams.setImageData(LUtils.bmpToByteArray(createBitmapThumbnail(customIcon != null ? customIcon : BitmapFactory.decodeResource(context.getResources(), iconResId)), true));


            ComposeManager.share(context, shareParams);
        } else {
            ShareParams shareParams = buildShareParams();
            shareParams.shareType = "wx";

            // The plain bitmap is attached only for dialogs made without web parameters; otherwise
            // buildShareParams decides.
            if (webShareParam == null && shareBitmap != null) {
                shareParams.bitmap = shareBitmap;
            }

            shareWithParams(shareParams, isFriend);
        }

        // Dismissal is posted to the view's queue so it runs after the share call returns.
        llContainer.post(ShareDialog.this::dismissDialog);
    }


    /**
     * Chooses the bitmap when platform appears in the isPic list, otherwise fillShareParams. With
     * no share list it returns an empty ShareParams and leaves useBitmap unchanged. Example: isPic
     * "weixin,sina" with platform "weixin" attaches the bitmap, while "weixin_friend" gets filled
     * link fields.
     */
    private ShareParams buildShareParams() {
        ShareParams shareParams = new ShareParams();
        if (shareList == null || shareList.isEmpty()) {

        } else if (!TextUtils.isEmpty(webShareParam.getIsPic())) {
            String isPics = webShareParam.getIsPic();

            if (isPics.contains(",")) {

                List<String> picList = Arrays.asList(isPics.split(","));
                boolean doPic = false;
                for (String patform : picList) {
                    if (TextUtils.equals(patform, platform)) {
                        doPic = true;
                        break;
                    }
                }

                if (doPic) {
                    useBitmap = true;
                    shareParams.bitmap = shareBitmap;
                } else {
                    return fillShareParams(shareParams);
                }
            }

            // 不包含
            else if (TextUtils.equals(isPics, platform)) {
                // Without a comma the whole value must equal the key, so "weixin" does not match
                // "weixin_friend".
                useBitmap = true;
                shareParams.bitmap = shareBitmap;
            } else {
                shareParams = fillShareParams(shareParams);
            }

        } else {
            shareParams = fillShareParams(shareParams);
        }
        return shareParams;
    }

    /**
     * Copies title, content, link and picture from webShareParam, which must be non-null. It
     * clears useBitmap and sets it again only when there is no picture URL and the platform is
     * neither a weixin key nor "qq".
     */
    private ShareParams fillShareParams(ShareParams shareParams) {

        useBitmap = false;
        String title = webShareParam.getTitle();
        String content = webShareParam.getContent();
        String picurl = webShareParam.getPicurl();
        String linkurl = webShareParam.getLinkurl();
        // 标题
        shareParams.setTitle(title);
        // 内容
        if (TextUtils.equals(platform, "sina")) {
            // For "sina" the link is appended to the text because no site URL is set.
            shareParams.setText(content + linkurl);
        } else {
            shareParams.setText(content);
            shareParams.setSiteUrl(linkurl);
        }


        if (!TextUtils.isEmpty(picurl)) {
            // Values containing "http" pass unchanged; others are prefixed, so "a/b.png" becomes
            // App.LOADIMAGE_URL + "a/b.png".
            shareParams.setImageUrl(picurl.contains("http") ? picurl : App.LOADIMAGE_URL + picurl);
        } else {
            if (TextUtils.equals(platform, "weixin") || TextUtils.equals(platform, "weixin_friend")) {
                // Uses the two-argument bmpToByteArray below, which crops the thumbnail square and
                // recycles it; customIcon is ignored here.
                shareParams.setImageData(bmpToByteArray(createBitmapThumbnail(BitmapFactory.decodeResource(context.getResources(), iconResId)), true));
            } else {
                if (!TextUtils.equals(platform, "qq"))
                    useBitmap = true;
            }
        }
        return shareParams;
    }

    private void shareWithParams(ShareParams shareParams, boolean isFriend) {
        // Falls back to the web picture URL only when the bitmap path was chosen but no bitmap
        // exists.
        if (useBitmap && shareBitmap == null && !TextUtils.isEmpty(picUrl)) {
            shareParams.setImageUrl(picUrl);
        }

        if (!isFriend) {
            shareParams.setFlag(1);
        }
        ComposeManager.share(context, shareParams);
    }

    /**
     * 没有分享图片且当前平台不在图片平台列表中时返回true
     */
    private boolean isPicPlatform() {
        if (TextUtils.isEmpty(picPlatforms)) {
            return shareBitmap == null;
        }

        // Example: picPlatforms "weixin", platform "weixin" and no bitmap make picplatform true,
        // so this returns false and shareViaWeixin takes the buildShareParams branch.
        boolean picplatform = false;
        if (picPlatforms.contains(",")) {

            List<String> picList = Arrays.asList(picPlatforms.split(","));
            for (String patform : picList) {
                if (TextUtils.equals(patform, platform)) {
                    picplatform = true;
                    break;
                }
            }
        } else if (TextUtils.equals(platform, picPlatforms)) {
            picplatform = true;
        }


        return !picplatform && shareBitmap == null;
    }

    /**
     * 切换到其他App分享
     *
     * @param type 0 微信好友, 1 朋友圈
     */
    private void prepareJumpShare(final int type) {
        // The cast requires a BaseActivity host; the share itself runs only inside the callback.
        AppUtils.beforeJumpToOtherApp(((BaseActivity) getActivity()), result -> onShareResult(type, result));
    }

    private void onShareResult(int type, int result) {
        // Only result 2 leads to a share; -1, 1, 3 and any other value do nothing.
        switch (result) {
            case -1:
                break;
            case 1:
                break;
            case 2:

                switch (type) {
                    case 1:
                        // 朋友圈
                        shareViaWeixin(false);
                        break;
                    case 0:
                        // 微信好友
                        shareViaWeixin(true);
                        break;
                }
                break;
            case 3:
                break;
        }
    }

    /**
     * bitmap转字节数组
     * 微信
     *
     * @param bitmap
     * @return
     */
    public byte[] bmpToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        // Keeps the top-left square of side min(width, height), so a 120 by 80 bitmap yields its
        // left 80 by 80 area on a white background.
        int height = bitmap.getHeight();
        int width = bitmap.getWidth();
        int bitFormat;
        if (height > width) {
            bitFormat = width;
            height = width;
        } else {
            bitFormat = height;
        }
        Bitmap output = Bitmap.createBitmap(bitFormat, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawColor(Color.parseColor("#ffffff"));
        Rect srcRect = new Rect(0, 0, bitFormat, height);
        Rect dstRect = new Rect(0, 0, bitFormat, height);
        canvas.drawBitmap(bitmap, srcRect, dstRect, null);

        // With needRecycle true the caller's bitmap is unusable afterwards.
        if (needRecycle) {
            bitmap.recycle();
        }
        ByteArrayOutputStream output1 = new ByteArrayOutputStream();
        output.compress(Bitmap.CompressFormat.PNG, 100, output1);
        output.recycle();
        byte[] result = output1.toByteArray();
        try {
            output1.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * bitmap转字节数组
     * 微信
     *
     * @param bmp
     * @return
     */
    public static byte[] bmpToByteArray(Bitmap bmp) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int options = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, output);
        while (output.toByteArray().length > IMAGE_SIZE && options != 10) {
            output.reset(); // 清空output
            bmp.compress(Bitmap.CompressFormat.JPEG, options, output); // 这里压缩options%，把压缩后的数据存放到output中
            options -= 10;
        }
        bmp.recycle();

        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Stretches to exactly 99 by 99 whatever the aspect ratio; a 198 by 99 input is scaled 0.5
     * across and 1.0 down.
     */
    public Bitmap createBitmapThumbnail(Bitmap bitMap) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();

        int newWidth = 99;
        int newHeight = 99;
        float scaleWidth = newWidth / (float) width;
        float scaleHeight = newHeight / (float) height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        return newBitMap;
    }

    public Bitmap getShareBmp() {
        return shareBitmap;
    }

    /**
     * If a quality-100 JPEG exceeds 32 kB, each side shrinks by the square root of the excess
     * ratio, so the pixel area falls by that ratio. For example, 128 kB gives diff 4, turning 800
     * by 600 into 400 by 300. The result is not measured again.
     */
    public Bitmap handleImageCompress(Bitmap bitmap) {
        double baseWidth = 32.00;//图片的基准大小为32kb
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // Integer division truncates before the conversion, so 40959 bytes counts as 39 kB.
        double afterCompressWidth = outputStream.toByteArray().length / 1024;
        if (afterCompressWidth > baseWidth) {
            double diff = afterCompressWidth / baseWidth;
            double dynamicWidth = bitmap.getWidth() / Math.sqrt(diff);
            double dynamicHeight = bitmap.getHeight() / Math.sqrt(diff);
            bitmap = zoomImage(bitmap, dynamicWidth, dynamicHeight);
            return bitmap;
        }
        return bitmap;
    }

    public Bitmap zoomImage(Bitmap bgimage, double newWidth,
                            double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }


}
