/*
 * Connects SuccessFailDialog's annotated fields and click handler to the inflated layout.
 * ButterKnife.bind(this, view) in onCreateView constructs this binding. Each field is looked up by
 * id and cast to its declared type, and four clickable views forward taps to onViewClicked. The
 * binding keeps those four views so unbind can remove their listeners, and it holds the dialog
 * until unbind runs once.
 */
package com.dorsavik.jugou.moudle.room;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.FrameAnimiImage;
import com.dorsavik.jugou.view.ShapeText;

public class SuccessFailDialog_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind clears it first, so a second call
     * throws.
     */
    private SuccessFailDialog target;

    /**
     * Kept only so unbind can detach the click listeners after the dialog's fields are cleared.
     */
    private View bnNegativeView;
    private View bnPositveView;
    private View ivCloseView;
    private View ivCommitView;

    @UiThread
    public SuccessFailDialog_ViewBinding(SuccessFailDialog target, View source) {
        this.target = target;

        // Required lookups throw when an id is absent or its view has another type, so the layout
        // must contain each of these ids.
        target.ivAnimGuang = Utils.findRequiredViewAsType(source, R.id.iv_anim_guang, "field 'ivAnimGuang'", FrameAnimiImage.class);
        target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
        target.base = Utils.findRequiredViewAsType(source, R.id.base, "field 'base'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", ImageView.class);
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        target.ivDollBg = Utils.findRequiredViewAsType(source, R.id.iv_doll_bg, "field 'ivDollBg'", ImageView.class);
        target.civDoll = Utils.findRequiredViewAsType(source, R.id.civ_doll, "field 'civDoll'", CusImageView.class);
        // One lookup serves both the field and the listener, so the description names both uses
        // for the error message.
        View view = Utils.findRequiredView(source, R.id.bn_negative, "field 'bnNegative' and method 'onViewClicked'");
        target.bnNegative = Utils.castView(view, R.id.bn_negative, "field 'bnNegative'", ShapeText.class);
        bnNegativeView = view;
        // DebouncingOnClickListener filters repeated taps before onViewClicked, which then applies
        // its own NoFastClickUtils check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The positive button, close icon and commit icon below follow the same pattern: find,
        // cast, keep, and attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.bn_positve, "field 'bnPositve' and method 'onViewClicked'");
        target.bnPositve = Utils.castView(view, R.id.bn_positve, "field 'bnPositve'", ShapeText.class);
        bnPositveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivFailDoll = Utils.findRequiredViewAsType(source, R.id.iv_fail_doll, "field 'ivFailDoll'", ImageView.class);
        target.ivBaojia = Utils.findRequiredViewAsType(source, R.id.iv_baojia, "field 'ivBaojia'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivLight = Utils.findRequiredViewAsType(source, R.id.iv_light, "field 'ivLight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_commit, "field 'ivCommit' and method 'onViewClicked'");
        target.ivCommit = Utils.castView(view, R.id.iv_commit, "field 'ivCommit'", ImageView.class);
        ivCommitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivBfh = Utils.findRequiredViewAsType(source, R.id.iv_bfh, "field 'ivBfh'", ImageView.class);
        target.tvGuaranteeTip = Utils.findRequiredViewAsType(source, R.id.tv_guarantee_tip, "field 'tvGuaranteeTip'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared, so the fields below can still be nulled
        // on the dialog.
        SuccessFailDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the dialog's references to the views.
        target.ivAnimGuang = null;
        target.space = null;
        target.base = null;
        target.ivTitle = null;
        target.ivLogo = null;
        target.ivDollBg = null;
        target.civDoll = null;
        target.bnNegative = null;
        target.bnPositve = null;
        target.ivFailDoll = null;
        target.ivBaojia = null;
        target.tvContent = null;
        target.ivClose = null;
        target.ivLight = null;
        target.ivCommit = null;
        target.ivBfh = null;
        target.tvGuaranteeTip = null;

        // Removing the listeners stops taps from reaching a dialog whose view fields are now null.
        bnNegativeView.setOnClickListener(null);
        bnNegativeView = null;
        bnPositveView.setOnClickListener(null);
        bnPositveView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        ivCommitView.setOnClickListener(null);
        ivCommitView = null;
    }
}
