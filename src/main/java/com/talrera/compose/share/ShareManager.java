/*
 * Sends a WeChat share built from ShareParams, or posts code 3 on EventBus when WeChat is
 * unavailable. Each call builds a fresh WeChat API object from getApp() and the configured app id.
 * share picks video, image or webpage content, in that order.
 */
package com.talrera.compose.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.ShareRespond;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXVideoObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * 微信分享。没有安装微信时提示并以 ShareRespond(code 3) 结束。
 */
public class ShareManager {

    private IWXAPI api() {
        Context app = ComposeManager.getApp();
        // Null when no Application is known; checkWxConfig then reports WeChat as unavailable.
        return app == null ? null : WXAPIFactory.createWXAPI(app, ComposeManager.getInstance().getWechatAppId(), true);
    }

    /**
     * 微信可用（已安装）才返回 true；不提示，由调用方决定
     */
    public boolean checkWxConfig() {
        IWXAPI api = api();
        return api != null && api.isWXAppInstalled();
    }

    public void share(Context context, ShareParams params) {
        if (!checkWxConfig()) {
            ToastUtil.show("请先安装微信");
            ShareRespond respond = new ShareRespond();
            respond.code = 3;
            // The result carries the requested share type, so listeners can tell which share
            // failed.
            respond.sharePlatform = params.shareType;
            respond.msg = "未安装微信";
            EventBus.getDefault().post(respond);
            return;
        }
        IWXAPI api = api();
        // Registers the app id on this fresh API object before sending.
        api.registerApp(ComposeManager.getInstance().getWechatAppId());
        WXMediaMessage message = new WXMediaMessage();
        // Content priority: a non-empty video URL, else the bitmap as a full image, else the site
        // URL as a webpage.
        if (!TextUtils.isEmpty(params.getVideoUrl())) {
            WXVideoObject video = new WXVideoObject();
            video.videoUrl = params.getVideoUrl();
            message.mediaObject = video;
        } else if (params.bitmap != null) {
            message.mediaObject = new WXImageObject(params.bitmap);
        } else {
            WXWebpageObject page = new WXWebpageObject();
            page.webpageUrl = params.getSiteUrl();
            message.mediaObject = page;
        }
        message.title = params.getTitle();
        message.description = params.getText();
        // Thumbnail from the explicit image data first; otherwise the bitmap is scaled to 120x120,
        // which stretches a non-square image.
        message.thumbData = params.getImageData();
        if (message.thumbData == null && params.bitmap != null) {
            Bitmap thumb = Bitmap.createScaledBitmap(params.bitmap, 120, 120, true);
            message.setThumbImage(thumb);
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The timestamp in the transaction tells successive share requests apart.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = message;
        // Flag 1 shares to the timeline; any other value shares to a chat session.
        req.scene = params.getFlag() == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
