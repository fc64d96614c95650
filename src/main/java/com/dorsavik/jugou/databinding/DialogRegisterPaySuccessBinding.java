/*
 * Binds the dialog_register_pay_success layout to six typed children: two ImageViews, a Guideline,
 * a ShapeText and two TextViews. An inflate overload inflates the layout and passes the root to
 * bind, or a caller binds an existing root directly. bind looks up every child before building the
 * instance. A missing one throws a NullPointerException naming its id, so a returned binding has
 * no null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogRegisterPaySuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView base;

    /**
     * Guideline is a View subclass from ConstraintLayout, so it is resolved by the same id lookup
     * as the visible children.
     */
    @NonNull
    public final Guideline gl;

    @NonNull
    public final ImageView ivGo;

    @NonNull
    public final ShapeText stCoin;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvTitle;

    private DialogRegisterPaySuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView base, @NonNull Guideline gl, @NonNull ImageView ivGo,
            @NonNull ShapeText stCoin, @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.base = base;
        this.gl = gl;
        this.ivGo = ivGo;
        this.stCoin = stCoin;
        this.tvDesc = tvDesc;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRegisterPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRegisterPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root view comes back rather than parent. Attaching is a
        // separate step below.
        View root = inflater.inflate(R.layout.dialog_register_pay_success, parent, false);
        // When this is true, parent must be non-null, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRegisterPaySuccessBinding bind(@NonNull View rootView) {
        // Looks up each required child; leaves the block with the id of the first missing one.
        int id;
        missingId: {
            // Lookups follow alphabetical order of the id names. If gl and tv_title are both
            // missing, the message names gl, the first null reached.
            id = R.id.base;
            ImageView base = ViewBindings.findChildViewById(rootView, id);
            if (base == null) {
                break missingId;
            }

            id = R.id.gl;
            Guideline gl = ViewBindings.findChildViewById(rootView, id);
            if (gl == null) {
                break missingId;
            }

            id = R.id.iv_go;
            ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
            if (ivGo == null) {
                break missingId;
            }

            id = R.id.st_coin;
            ShapeText stCoin = ViewBindings.findChildViewById(rootView, id);
            if (stCoin == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all six lookups succeed. The cast requires the layout root to be
            // a ConstraintLayout.
            return new DialogRegisterPaySuccessBinding((ConstraintLayout) rootView, base, gl, ivGo,
                    stCoin, tvDesc, tvTitle);
        }
        // id still holds the value set before the lookup that returned null. getResourceName gives
        // its package:id/name form for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
