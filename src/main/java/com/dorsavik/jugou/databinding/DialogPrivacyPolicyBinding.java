/*
 * Binds the dialog_privacy_policy layout to six typed child views: two ShapeViews, two ShapeTexts
 * and two TextViews. The inflate overloads inflate the layout and feed the root to bind. bind
 * looks up every child first and constructs the instance only if none is missing. Otherwise it
 * throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
    /**
     * The root returned by getRoot, cast from the View passed to bind. A root of another type
     * fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeView svTop;

    @NonNull
    public final ShapeText tvAgree;

    @NonNull
    public final ShapeText tvNotAgree;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvXieyi;

    @NonNull
    public final ShapeView vBg;

    private DialogPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
            @NonNull ShapeView svTop, @NonNull ShapeText tvAgree, @NonNull ShapeText tvNotAgree,
            @NonNull TextView tvTitle, @NonNull TextView tvXieyi, @NonNull ShapeView vBg) {
        this.rootView = rootView;
        this.svTop = svTop;
        this.tvAgree = tvAgree;
        this.tvNotAgree = tvNotAgree;
        this.tvTitle = tvTitle;
        this.tvXieyi = tvXieyi;
        this.vBg = vBg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflated root comes back rather than parent. Attaching is a
        // separate step below.
        View root = inflater.inflate(R.layout.dialog_privacy_policy, parent, false);
        // When this is true and parent is null, addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPrivacyPolicyBinding bind(@NonNull View rootView) {
        // Looks up each required child; leaves the block with the id of the first missing one.
        int id;
        missingId: {
            // Lookups run in alphabetical order of the id names. If tv_agree and v_bg are both
            // missing, the message names tv_agree, because the block is left at the first null.
            id = R.id.sv_top;
            ShapeView svTop = ViewBindings.findChildViewById(rootView, id);
            if (svTop == null) {
                break missingId;
            }

            id = R.id.tv_agree;
            ShapeText tvAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvAgree == null) {
                break missingId;
            }

            id = R.id.tv_not_agree;
            ShapeText tvNotAgree = ViewBindings.findChildViewById(rootView, id);
            if (tvNotAgree == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_xieyi;
            TextView tvXieyi = ViewBindings.findChildViewById(rootView, id);
            if (tvXieyi == null) {
                break missingId;
            }

            id = R.id.v_bg;
            ShapeView vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            // Reached only after all six lookups returned a view.
            return new DialogPrivacyPolicyBinding((ConstraintLayout) rootView, svTop, tvAgree,
                    tvNotAgree, tvTitle, tvXieyi, vBg);
        }
        // id holds the value set just before the failing lookup. getResourceName renders it in
        // package:id/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
