package com.dorsavik.jugou.moudle.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.moudle.msg.MsgCenterActivity;
import com.dorsavik.jugou.util.ALMd5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app browser: the page is loaded with signed headers, and links the page follows are intercepted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = App.class)
public class WebViewActivityTest {

    /**
     * Depth-first walk from the given view that returns the first WebView found, or null. The test
     * starts from the decor view because it uses no view id.
     */
    private static android.webkit.WebView systemWebView(View v) {
        if (v instanceof android.webkit.WebView) return (android.webkit.WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = systemWebView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        }
        return null;
    }

    private static Intent follow(android.webkit.WebView web, String url) {
        // The url doubles as the assertion message, so a failure names the link that was not
        // claimed. getNextStartedActivity consumes the intent, so each call sees only the activity
        // its own link started.
        assertTrue(url, shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void signedHeaders_andTheInterceptionRules() {
        App.myAccount = new Account();
        App.myAccount.data = new Data();
        App.myAccount.data.userId = "10001";
        Intent it = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // Only the URL and headers the shadow records are checked, so nothing has to answer at
        // this address.
        it.putExtra("url", "http://127.0.0.1:1/h5/page");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, it).setup().get();
        android.webkit.WebView web = systemWebView(a.getWindow().getDecorView());

        assertEquals("http://127.0.0.1:1/h5/page", shadowOf(web).getLastLoadedUrl());
        Map<String, String> h = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals("10001", h.get("username"));
        // The sign is the MD5 of (MD5 of timestamp + user id + the key constant) followed by the
        // key header. The test rebuilds it from the headers actually sent, so it needn't know the
        // timestamp or key in advance.
        assertEquals(ALMd5.encode(ALMd5.encode(h.get("timestamp") + "10001" + "SIGN_KEY_PLACEHOLDER") + h.get("key")), h.get("sign"));

        // payment apps are opened by the system, app:// links by the app's routing
        Intent pay = follow(web, "weixin://wap/pay?prepayid=1");
        assertEquals(Intent.ACTION_VIEW, pay.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", pay.getDataString());
        assertEquals(Intent.ACTION_VIEW, follow(web, "alipays://platformapi/startApp").getAction());
        assertEquals(MsgCenterActivity.class.getName(), follow(web, "app://messagePage").getComponent().getClassName());
        // A link with webOutSide=1 opens another WebViewActivity, passing the full url, query
        // included, as its url extra.
        Intent outside = follow(web, "http://127.0.0.1:1/other?webOutSide=1");
        assertEquals(WebViewActivity.class.getName(), outside.getComponent().getClassName());
        assertEquals("http://127.0.0.1:1/other?webOutSide=1", outside.getStringExtra("url"));
    }
}
