/*
 * An AppBarLayout subclass that adds nothing; its two constructors pass context and attributes
 * straight to the parent.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The home screen's collapsing top bar.
 */
public class HomeAppbar extends AppBarLayout {

    public HomeAppbar(Context context) {
        super(context);
    }

    public HomeAppbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
