/*
 * Binds the dialog_register_channel layout to its two required ImageViews, base and close. The
 * inflate overloads inflate the layout and hand the root to bind. bind resolves both children
 * before constructing the instance. If either is absent, it throws a NullPointerException naming
 * the missing id.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;

public final class DialogRegisterChannelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView base;

    @NonNull
    public final ImageView close;

    private DialogRegisterChannelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView base,
            @NonNull ImageView close) {
        this.rootView = rootView;
        this.base = base;
        this.close = close;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRegisterChannelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRegisterChannelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root itself. parent, if given, still
        // supplies layout params, and attaching happens only when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_register_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRegisterChannelBinding bind(@NonNull View rootView) {
        // Looks up each required child; leaves the block with the id of the first missing one.
        int id;
        missingId: {
            // base is looked up before close. If both are absent, the exception names base.
            id = R.id.base;
            ImageView base = ViewBindings.findChildViewById(rootView, id);
            if (base == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            return new DialogRegisterChannelBinding((ConstraintLayout) rootView, base, close);
        }
        // id is left at the failing lookup's value and resolved to its package:id/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
