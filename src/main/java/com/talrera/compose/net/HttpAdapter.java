/*
 * No-op upload callbacks; subclasses override only the methods they need.
 */
package com.talrera.compose.net;

/**
 * 上传回调：上传成功时给出文件在七牛的 key，失败时给出原因。
 */
public class HttpAdapter {

    public void onHttpSuccess(String key) {
    }

    public void onHttpFail(Exception e) {
    }
}
