/*
 * Holds typed references to the views of the dialog_over_one_min layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate that layout and pass its root to bind, and bind
 * can also be called on a root that is already inflated. bind looks up each required child by id
 * and runs the private constructor only after all ten are found, so every public field is non-null
 * once an instance exists. getRoot returns the root so callers can put the layout on screen.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogOverOneMinBinding implements ViewBinding {
    @NonNull
    public final ImageView base;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView vAlipay;
    @NonNull
    public final TextView vMore;
    @NonNull
    public final ImageView vWxpay;

    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivJiao;
    @NonNull
    public final ImageView ivReduce;
    @NonNull
    public final Space spJiao;
    @NonNull
    public final Space spaceAli;
    @NonNull
    public final ShapeText tvRecomend;

    /**
     * Private so that bind is the only way to build an instance. The arguments come in bind's
     * lookup order, not in the order the fields are declared.
     */
    private DialogOverOneMinBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView base, @NonNull ImageView ivClose,
                                    @NonNull ImageView ivJiao, @NonNull ImageView ivReduce,
                                    @NonNull Space spJiao, @NonNull Space spaceAli, @NonNull ShapeText tvRecomend,
                                    @NonNull ImageView vAlipay, @NonNull TextView vMore, @NonNull ImageView vWxpay) {
        this.rootLayout = rootLayout;
        this.base = base;
        this.ivClose = ivClose;
        this.ivJiao = ivJiao;
        this.ivReduce = ivReduce;
        this.spJiao = spJiao;
        this.spaceAli = spaceAli;
        this.tvRecomend = tvRecomend;
        this.vAlipay = vAlipay;
        this.vMore = vMore;
        this.vWxpay = vWxpay;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static DialogOverOneMinBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build LayoutParams from, so the root
        // gets no layout params from its layout attributes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogOverOneMinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the parent only supplies LayoutParams for the root. With
        // true, inflate would return the parent instead of the layout root, and bind would then
        // search the wrong view.
        View root = inflater.inflate(R.layout.dialog_over_one_min, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOverOneMinBinding bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so when a lookup returns null and the nested ifs
        // fall through, id still holds the id that was missing.
        int id = R.id.base;
        ImageView base = ViewBindings.findChildViewById(rootView, id);
        if (base != null) {
            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose != null) {
                id = R.id.iv_jiao;
                ImageView ivJiao = ViewBindings.findChildViewById(rootView, id);
                if (ivJiao != null) {
                    id = R.id.iv_reduce;
                    ImageView iv_reduce = ViewBindings.findChildViewById(rootView, id);
                    if (iv_reduce != null) {
                        id = R.id.sp_jiao;
                        Space sp_jiao = ViewBindings.findChildViewById(rootView, id);
                        if (sp_jiao != null) {
                            id = R.id.space_ali;
                            Space space_ali = ViewBindings.findChildViewById(rootView, id);
                            if (space_ali != null) {
                                id = R.id.tv_recomend;
                                ShapeText tv_recomend = ViewBindings.findChildViewById(rootView, id);
                                if (tv_recomend != null) {
                                    id = R.id.v_alipay;
                                    ImageView vAlipay = ViewBindings.findChildViewById(rootView, id);
                                    if (vAlipay != null) {
                                        id = R.id.v_more;
                                        TextView vMore = ViewBindings.findChildViewById(rootView, id);
                                        if (vMore != null) {
                                            id = R.id.v_wxpay;
                                            ImageView vWxpay = ViewBindings.findChildViewById(rootView, id);
                                            if (vWxpay != null) {
                                                // The cast needs the layout's root to be a
                                                // ConstraintLayout; any other root throws
                                                // ClassCastException here.
                                                return new DialogOverOneMinBinding((ConstraintLayout) rootView,
                                                        base, ivClose, ivJiao, iv_reduce, sp_jiao, space_ali, tv_recomend,
                                                        vAlipay, vMore, vWxpay);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if iv_reduce is absent, base,
        // iv_close and iv_jiao are found, id is left at R.id.iv_reduce, and the message ends with
        // its package-qualified name (…:id/iv_reduce). Views later in the order are never looked
        // up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
