/*
 * Gives typed access to the seven named views of the item_wawa_topic layout as public final fields
 * under a ConstraintLayout root. The inflate overloads build the tree from that layout and hand
 * its root to bind. bind looks up each id in turn and builds the holder only when all seven are
 * found; the first absent id ends the search and is named in the thrown exception. Views are only
 * referenced, never configured, so all text and images are set by whoever uses the holder.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;

public final class ItemWawaTopicBinding implements ViewBinding {
    /**
     * Set by casting bind's argument, so the layout's root must be a ConstraintLayout or bind
     * throws ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clGold;

    @NonNull
    public final ImageView ivGoldIcon;

    @NonNull
    public final CusImageView ivIcon;

    @NonNull
    public final ShapeText tvBaojiaTime;

    @NonNull
    public final ShapeText tvGoldNum;

    @NonNull
    public final TextView tvWawaName;

    /**
     * Typed as plain View, so any view class with id view_name_bg satisfies the lookup.
     */
    @NonNull
    public final View viewNameBg;

    /**
     * tvBaojiaTime and tvGoldNum are both ShapeText, so swapping them in a call here compiles but
     * binds each field to the other's view.
     */
    private ItemWawaTopicBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ConstraintLayout clGold,
                                 @NonNull ImageView ivGoldIcon,
                                 @NonNull CusImageView ivIcon,
                                 @NonNull ShapeText tvBaojiaTime,
                                 @NonNull ShapeText tvGoldNum,
                                 @NonNull TextView tvWawaName,
                                 @NonNull View viewNameBg) {
        this.rootView = rootView;
        this.clGold = clGold;
        this.ivGoldIcon = ivGoldIcon;
        this.ivIcon = ivIcon;
        this.tvBaojiaTime = tvBaojiaTime;
        this.tvGoldNum = tvGoldNum;
        this.tvWawaName = tvWawaName;
        this.viewNameBg = viewNameBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWawaTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWawaTopicBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the layout's root; parent only lends layout
        // params. Attaching is done below when attachToParent is true, which then requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_wawa_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWawaTopicBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // Lookups run in field order: with iv_icon and tv_wawa_name both absent, bind stops at
            // iv_icon and reports only that one.
            id = R.id.cl_gold;
            ConstraintLayout clGold = ViewBindings.findChildViewById(rootView, id);
            if (clGold == null) {
                break missingId;
            }

            id = R.id.iv_gold_icon;
            ImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGoldIcon == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            CusImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_baojia_time;
            ShapeText tvBaojiaTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBaojiaTime == null) {
                break missingId;
            }

            id = R.id.tv_gold_num;
            ShapeText tvGoldNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGoldNum == null) {
                break missingId;
            }

            id = R.id.tv_wawa_name;
            TextView tvWawaName = ViewBindings.findChildViewById(rootView, id);
            if (tvWawaName == null) {
                break missingId;
            }

            id = R.id.view_name_bg;
            // Last check; past it every one of the seven children is non-null.
            View viewNameBg = ViewBindings.findChildViewById(rootView, id);
            if (viewNameBg == null) {
                break missingId;
            }

            return new ItemWawaTopicBinding((ConstraintLayout) rootView, clGold, ivGoldIcon, ivIcon,
                    tvBaojiaTime, tvGoldNum, tvWawaName, viewNameBg);
        }
        // getResourceName expands the kept id to a name of the form "package:id/entry", for
        // example ending in ":id/view_name_bg" when that view was the one missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
