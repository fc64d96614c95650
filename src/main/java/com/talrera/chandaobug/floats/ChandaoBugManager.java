/*
 * Static holder for one Application reference, null until assigned.
 */
package com.talrera.chandaobug.floats;

import android.app.Application;

/**
 * 问题反馈（截图）模块的入口，mApp 为宿主的 Application。
 */
public class ChandaoBugManager {
    public static Application mApp;
}
