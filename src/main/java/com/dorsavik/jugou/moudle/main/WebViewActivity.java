/*
 * Hosts a single WebViewFragment that loads a URL. The static helpers start it with a url extra,
 * plus an optional tag or h5pay flag. initData takes the URL from the extras, or from the
 * launching intent's data URI when there is one. It then adds the fragment under the tag "web" and
 * pads the container for the navigation bar. Back presses go to that fragment instead of finishing
 * the activity.
 */
package com.dorsavik.jugou.moudle.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;

import com.talrera.compose.util.AndroidBug5497Workaround;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.AppConfig;
import com.dorsavik.jugou.base.BaseActivity;

public class WebViewActivity extends BaseActivity {
    @Override
    protected int getContentView() {
        return R.layout.ac_simple_frg;
    }

    public static void openH5pay(Context context,String url) {
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("h5pay", true);
        context.startActivity(intent);
    }

    public static void openShop(Context context) {
        // The production mall URL is used in the OPERATION environment and the test URL otherwise.
        String url = AppConfig.environment.equals(AppConfig.Environment.OPERATION) ? "https://mall.example/mall" : "http://mall-test.example/mall"  ;
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    public static void toWebView(Context context,String url){
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
    public static void toWebView(Context context,String url,int tag){
        Intent it = new Intent(context,WebViewActivity.class);
        it.putExtra("url",url);
        it.putExtra("tag",tag);
        context.startActivity(it);
    }
    public int getNavigationBarHeight() {
        Resources resources = this.getResources();
        // Looks up the platform's navigation bar height by name, and returns 0 when the resource
        // does not exist.
        int resourceId=resources.getIdentifier("navigation_bar_height","dimen","android");
        if (resourceId > 0) {
            int height = resources.getDimensionPixelSize(resourceId);
            return height;
        }
        return 0;
    }
    @Override
    protected void initData() {
        AndroidBug5497Workaround.assistActivity(this);
        String url = getIntent().getStringExtra("url");
        int tag = getIntent().getIntExtra("tag",0);
        boolean h5pay = getIntent().getBooleanExtra("h5pay", false);
        // A data URI, as from a deep link, overrides the url extra.
        if ( getIntent().getData() != null ) {
            String dls = getIntent().getData().toString();
            if (!TextUtils.isEmpty(dls)){
                dls = dls.substring(dls.indexOf(":"));
                if (!dls.startsWith("http"))   dls = "https" + dls;
                url = dls;
            }

        }
        WebViewFragment frg = WebViewFragment.newInstance(url,tag,h5pay);
        // Added under the tag "web" so onBackPressed can find it.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame,frg,"web").commitAllowingStateLoss();
        // Bottom padding keeps the page clear of the navigation bar.
        findViewById(R.id.content_frame).setPadding(0,0,0,getNavigationBarHeight());
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the fragment's back() decides what happens. Without the
        // fragment, back does nothing.
        WebViewFragment f = (WebViewFragment) getSupportFragmentManager().findFragmentByTag("web");
        if (f!=null){
            f.back();
        }
    }
}
