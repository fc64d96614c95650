/*
 * Binds the dialog_picture_sure layout to typed fields, so callers reach its seven child views
 * without repeated lookups. A caller gets an instance from an inflate overload, which inflates the
 * layout and hands the root to bind, or calls bind on a root it already has. bind resolves every
 * child before the private constructor runs, so a returned instance holds no null field. A layout
 * lacking one of the ids throws a NullPointerException naming that id instead.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogPictureSureBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ShapeView base;

    @NonNull
    public final TextView message;

    @NonNull
    public final ShapeText negative;

    @NonNull
    public final ShapeText positive;

    @NonNull
    public final Space space;

    @NonNull
    public final ShapeView svBase;

    @NonNull
    public final TextView title;

    private DialogPictureSureBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeView base,
            @NonNull TextView message, @NonNull ShapeText negative, @NonNull ShapeText positive,
            @NonNull Space space, @NonNull ShapeView svBase, @NonNull TextView title) {
        this.rootView = rootView;
        this.base = base;
        this.message = message;
        this.negative = negative;
        this.positive = positive;
        this.space = space;
        this.svBase = svBase;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogPictureSureBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container at inflation
        // time.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPictureSureBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the layout root rather than parent, while parent,
        // when present, still supplies layout params for the root's attributes. The attach happens
        // by hand below.
        View root = inflater.inflate(R.layout.dialog_picture_sure, parent, false);
        // A true attachToParent requires a non-null parent, since addView on a null parent throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPictureSureBinding bind(@NonNull View rootView) {
        // Looks up each required child; leaves the block with the id of the first missing one.
        int id;
        missingId: {
            // Ids are checked in alphabetical order of their names. If both message and title are
            // absent, the exception names message, the first one reached.
            id = R.id.base;
            ShapeView base = ViewBindings.findChildViewById(rootView, id);
            if (base == null) {
                break missingId;
            }

            id = R.id.message;
            TextView message = ViewBindings.findChildViewById(rootView, id);
            if (message == null) {
                break missingId;
            }

            id = R.id.negative;
            ShapeText negative = ViewBindings.findChildViewById(rootView, id);
            if (negative == null) {
                break missingId;
            }

            id = R.id.positive;
            ShapeText positive = ViewBindings.findChildViewById(rootView, id);
            if (positive == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.sv_base;
            ShapeView svBase = ViewBindings.findChildViewById(rootView, id);
            if (svBase == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view.
            return new DialogPictureSureBinding((ConstraintLayout) rootView, base, message,
                    negative, positive, space, svBase, title);
        }
        // id still holds the last value assigned, which is the id whose lookup returned null.
        // getResourceName turns it into a package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
