/*
 * Gives typed access to the item_topic layout's views: two ComposeTextView children, a
 * CusImageView and a TextView, held as public final fields under a ConstraintLayout root. The
 * inflate overloads create the tree and pass its root to bind. bind finds each child once by id
 * and builds the holder only when all four exist; otherwise it throws with the name of the first
 * absent id.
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
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;

public final class ItemTopicBinding implements ViewBinding {
    /**
     * Comes from casting bind's argument, so the layout root must be a ConstraintLayout or bind
     * fails with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ComposeTextView ctvOriginPrice;

    @NonNull
    public final ComposeTextView ctvPrice;

    @NonNull
    public final CusImageView ivIcon;

    @NonNull
    public final TextView tvName;

    /**
     * Both price views share the type ComposeTextView, so swapping ctvOriginPrice and ctvPrice in
     * a call here still compiles but binds each field to the other view.
     */
    private ItemTopicBinding(@NonNull ConstraintLayout rootView,
                             @NonNull ComposeTextView ctvOriginPrice,
                             @NonNull ComposeTextView ctvPrice,
                             @NonNull CusImageView ivIcon,
                             @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ctvOriginPrice = ctvOriginPrice;
        this.ctvPrice = ctvPrice;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemTopicBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so bind receives the layout root itself; parent only lends layout
        // params, and a true attachToParent then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_topic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTopicBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            id = R.id.ctv_origin_price;
            // findChildViewById is generic, so a view with this id but of another class fails the
            // assignment with ClassCastException rather than giving null and the missing-view
            // message.
            ComposeTextView ctvOriginPrice = ViewBindings.findChildViewById(rootView, id);
            if (ctvOriginPrice == null) {
                break missingId;
            }

            id = R.id.ctv_price;
            ComposeTextView ctvPrice = ViewBindings.findChildViewById(rootView, id);
            if (ctvPrice == null) {
                break missingId;
            }

            id = R.id.iv_icon;
            CusImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            return new ItemTopicBinding((ConstraintLayout) rootView, ctvOriginPrice, ctvPrice,
                    ivIcon, tvName);
        }
        // For example, with ctv_price absent, id still holds that lookup's value and the message
        // ends in ":id/ctv_price".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
