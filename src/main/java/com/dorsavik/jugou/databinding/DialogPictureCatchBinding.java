/*
 * Holds typed references to the eight named views of the dialog_picture_catch layout and its
 * ConstraintLayout root. The inflate overloads inflate the layout and pass the root to bind. bind
 * looks up each child by id in a fixed order and builds the instance only when none is missing, so
 * all public fields are non-null.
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

public final class DialogPictureCatchBinding implements ViewBinding {
    @NonNull
    public final ShapeView base;
    @NonNull
    public final TextView message;
    @NonNull
    public final ShapeText negative;
    @NonNull
    public final ShapeText positive;
    @NonNull
    public final ShapeText stSure;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView tvState;
    @NonNull
    public final TextView tvTips;
    private final ConstraintLayout rootView;

    /**
     * Private so that only bind, after all eight lookups have succeeded, can create an instance.
     */
    private DialogPictureCatchBinding(ConstraintLayout rootView, ShapeView base, TextView message, ShapeText negative, ShapeText positive, ShapeText stSure, TextView title, TextView tvState, TextView tvTips) {
        this.rootView = rootView;
        this.base = base;
        this.message = message;
        this.negative = negative;
        this.positive = positive;
        this.stSure = stSure;
        this.title = title;
        this.tvState = tvState;
        this.tvTips = tvTips;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogPictureCatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPictureCatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, so the returned view is the layout root that bind expects;
        // with attach true, inflate would return the parent. A true attachToParent needs a
        // non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_picture_catch, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPictureCatchBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so it still names the missing view when a null result
        // drops control to the throw below.
        int id = R.id.base;
        // The explicit casts have the same effect as the inferred typed lookups in the other
        // bindings. A view of another class under this id throws ClassCastException rather than
        // giving null.
        ShapeView base = (ShapeView) ViewBindings.findChildViewById(rootView, id);
        if (base != null) {
            id = R.id.message;
            TextView message = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (message != null) {
                id = R.id.negative;
                ShapeText negative = (ShapeText) ViewBindings.findChildViewById(rootView, id);
                if (negative != null) {
                    id = R.id.positive;
                    ShapeText positive = (ShapeText) ViewBindings.findChildViewById(rootView, id);
                    if (positive != null) {
                        id = R.id.st_sure;
                        ShapeText stSure = (ShapeText) ViewBindings.findChildViewById(rootView, id);
                        if (stSure != null) {
                            id = R.id.title;
                            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (title != null) {
                                id = R.id.tv_state;
                                TextView tvState = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvState != null) {
                                    id = R.id.tv_tips;
                                    TextView tvTips = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvTips != null) {
                                        // The cast requires the layout's root to be a
                                        // ConstraintLayout.
                                        return new DialogPictureCatchBinding((ConstraintLayout) rootView, base, message, negative, positive, stSure, title, tvState, tvTips);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if only tv_state is missing, the first six lookups succeed, id is
        // R.id.tv_state, and the message ends with …:id/tv_state. tv_tips is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
