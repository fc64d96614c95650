/*
 * Binds the frag_float layout, whose ConstraintLayout root holds one ImageView looked up by
 * float_photo. inflate builds the tree and passes it to bind, which returns an instance only when
 * that image is found.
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

/**
 * A view binding class for the layout {@code frag_float.xml}.
 *
 * <p>The {@link #bind} and {@link #inflate} methods can be used to get instances of this class.
 */
@SuppressWarnings("unused")
public final class FragFloatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView floatPhoto;

  private FragFloatBinding(@NonNull ConstraintLayout root, @NonNull ImageView floatPhoto) {
    this.root = root;
    this.floatPhoto = floatPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when a parent is given; the flag then decides whether the
    // root is added to parent, which must be non-null in that case.
    View root = inflater.inflate(R.layout.frag_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragFloatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.float_photo;
      // A view with this id that is not an ImageView fails with ClassCastException on assignment,
      // not with the missing-view exception.
      ImageView floatPhoto = ViewBindings.findChildViewById(rootView, id);
      if (floatPhoto == null) {
        break missingId;
      }

      return new FragFloatBinding((ConstraintLayout) rootView, floatPhoto);
    }
    // Reached only through the break above; getResourceName resolves the id to a readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
