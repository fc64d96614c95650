/*
 * Opens the support web page in WebViewActivity and adds a submitId query parameter when the
 * launch extras carry a non-empty one.
 */
package com.dorsavik.jugou.moudle.msg;

import android.os.Bundle;
import android.text.TextUtils;

import com.dorsavik.jugou.base.AppConfig;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.moudle.main.WebViewActivity;

public class KefuWeb {
    private BaseActivity activity;

    private KefuWeb(BaseActivity activity) {
        this.activity = activity;
    }

    public static KefuWeb newInstance(BaseActivity activity){
        KefuWeb kefuWeb=new KefuWeb(activity);
        return kefuWeb;
    }
    public void launchKefu(Bundle extra){
        if(extra!=null){
            String success=extra.getString("submitId","");
            // A missing key and an empty value both fall back to the bare URL. A submitId of 42
            // gives H5_Kefu followed by ?submitId=42.
            if(!TextUtils.isEmpty(success)){
                WebViewActivity.toWebView(activity, AppConfig.H5_Kefu+"?submitId="+success);
                return;
            }
        }
        WebViewActivity.toWebView(activity, AppConfig.H5_Kefu);
    }
}
