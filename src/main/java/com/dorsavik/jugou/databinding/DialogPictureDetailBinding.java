/*
 * Holds typed references to the six named views of the dialog_picture_detail layout and its
 * ConstraintLayout root. inflate produces the root and passes it to bind, and bind checks every
 * required child before calling the private constructor. A successful instance therefore has all
 * fields set, and getRoot returns the bound root.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogPictureDetailBinding implements ViewBinding {
    @NonNull
    public final ImageView close;
    @NonNull
    public final CusImageView ivImg;
    @NonNull
    public final NestedScrollView scroll;
    @NonNull
    public final Space space;
    @NonNull
    public final ShapeView svTitle;
    @NonNull
    public final TextView tvTitle;
    private final ConstraintLayout rootView;

    /**
     * Private so that instances exist only after bind has found every view.
     */
    private DialogPictureDetailBinding(ConstraintLayout rootView, ImageView close, CusImageView ivImg, NestedScrollView scroll, Space space, ShapeView svTitle, TextView tvTitle) {
        this.rootView = rootView;
        this.close = close;
        this.ivImg = ivImg;
        this.scroll = scroll;
        this.space = space;
        this.svTitle = svTitle;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPictureDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPictureDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is kept false so that the layout root, not the parent, reaches bind. A true
        // attachToParent with a null parent throws NullPointerException below.
        View root = inflater.inflate(R.layout.dialog_picture_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPictureDetailBinding bind(@NonNull View rootView) {
        // This layout has no base view, so the lookup order starts at close; id always holds the
        // id being tried.
        int id = R.id.close;
        ImageView close = ViewBindings.findChildViewById(rootView, id);
        if (close != null) {
            id = R.id.iv_img;
            CusImageView ivImg = ViewBindings.findChildViewById(rootView, id);
            if (ivImg != null) {
                id = R.id.scroll;
                // The NestedScrollView is looked up like the other views. Its own children, such
                // as views inside the scroll, are also reachable, because the search covers each
                // direct child's whole subtree.
                NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
                if (scroll != null) {
                    id = R.id.space;
                    Space space = ViewBindings.findChildViewById(rootView, id);
                    if (space != null) {
                        id = R.id.sv_title;
                        ShapeView svTitle = ViewBindings.findChildViewById(rootView, id);
                        if (svTitle != null) {
                            id = R.id.tv_title;
                            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                            if (tvTitle != null) {
                                // The cast requires the layout's root to be a ConstraintLayout, or
                                // it throws ClassCastException.
                                return new DialogPictureDetailBinding((ConstraintLayout) rootView, close, ivImg, scroll, space, svTitle, tvTitle);
                            }
                        }
                    }
                }
            }
        }
        // For example, if sv_title is absent, close, iv_img, scroll and space are found, id is
        // R.id.sv_title, and the message ends with its package-qualified name.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
