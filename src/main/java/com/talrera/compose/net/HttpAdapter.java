package com.talrera.compose.net;

/**
 * 上传回调：上传成功时给出文件在七牛的 key。
 */
public class HttpAdapter {

    public void onHttpSuccess(String key) {
    }
}
