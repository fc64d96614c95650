/*
 * No-op callbacks for ComposeManager.download, which posts each of them to the main thread;
 * subclasses override only what they need.
 */
package com.talrera.compose.net;

import java.io.File;

/**
 * 下载回调：开始、进度（0-100）、成功、失败。回调都在主线程。
 */
public class HttpDownloadAdapter {

    public void onDownloadStart(File file) {
    }

    public void onDownloadProgressChange(File file, int progress) {
    }

    public void onDownloadSuccess(File file) {
    }

    public void onDownloadFail(File file, Throwable t) {
    }
}
