/*
 * Gives typed access to the item_shang_small layout's views: three CusImageView children and one
 * TextView, held as public final fields under a ConstraintLayout root. Both inflate overloads
 * build the tree from that layout and pass its root to bind. bind looks up every child once and
 * either returns a filled holder or throws, naming the first id it could not find. getRoot hands
 * back the same view bind was given, so a caller can place it on screen and keep using the fields.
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
import com.dorsavik.jugou.view.CusImageView;

public final class ItemShangSmallBinding implements ViewBinding {
    /**
     * Set from bind's argument by a cast, so a layout whose root is not a ConstraintLayout fails
     * with ClassCastException before any instance exists.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CusImageView cvIconTop;

    @NonNull
    public final CusImageView cvSellOut;

    @NonNull
    public final CusImageView cvShangIcon;

    @NonNull
    public final TextView tvShangDesc;

    /**
     * Private, so instances only come from bind, after each child has been found non-null.
     */
    private ItemShangSmallBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull CusImageView cvIconTop,
                                  @NonNull CusImageView cvSellOut,
                                  @NonNull CusImageView cvShangIcon,
                                  @NonNull TextView tvShangDesc) {
        this.rootView = rootView;
        this.cvIconTop = cvIconTop;
        this.cvSellOut = cvSellOut;
        this.cvShangIcon = cvShangIcon;
        this.tvShangDesc = tvShangDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemShangSmallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemShangSmallBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout's own root and parent only
        // supplies layout params; attaching happens below when asked.
        View root = inflater.inflate(R.layout.item_shang_small, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, since parent is used here directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemShangSmallBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // Lookups run in field order, so with cv_sell_out and tv_shang_desc both absent the
            // error names only cv_sell_out.
            id = R.id.cv_icon_top;
            CusImageView cvIconTop = ViewBindings.findChildViewById(rootView, id);
            if (cvIconTop == null) {
                break missingId;
            }

            id = R.id.cv_sell_out;
            CusImageView cvSellOut = ViewBindings.findChildViewById(rootView, id);
            if (cvSellOut == null) {
                break missingId;
            }

            id = R.id.cv_shang_icon;
            CusImageView cvShangIcon = ViewBindings.findChildViewById(rootView, id);
            if (cvShangIcon == null) {
                break missingId;
            }

            id = R.id.tv_shang_desc;
            TextView tvShangDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvShangDesc == null) {
                break missingId;
            }

            return new ItemShangSmallBinding((ConstraintLayout) rootView, cvIconTop, cvSellOut,
                    cvShangIcon, tvShangDesc);
        }
        // getResourceName expands the id kept from the failed lookup to a full name of the form
        // "package:id/entry".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
