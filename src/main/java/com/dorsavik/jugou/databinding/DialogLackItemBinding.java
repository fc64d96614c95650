/*
 * Binds the dialog_lack_item layout, exposing its root ConstraintLayout and four descendant views:
 * a ShapeView, a CusImageView and two TextViews. inflate builds the tree and hands it to bind.
 * bind resolves each view by id and either returns a binding with all fields set or throws, naming
 * the first id that was not found.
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
import com.dorsavik.jugou.view.ShapeView;

public final class DialogLackItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Typed as ShapeView, so the view with id base must be a ShapeView or bind throws
   * ClassCastException.
   */
  @NonNull
  public final ShapeView base;

  @NonNull
  public final CusImageView civAvatar;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private DialogLackItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeView base,
      @NonNull CusImageView civAvatar, @NonNull TextView tvCount, @NonNull TextView tvName) {
    this.rootLayout = rootLayout;
    this.base = base;
    this.civAvatar = civAvatar;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogLackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes get no parent to build layout params from;
    // for a row inside a RecyclerView, the three-argument form with that RecyclerView and false
    // gives proper params without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is this layout's root, the view bind must
    // receive.
    View root = inflater.inflate(R.layout.dialog_lack_item, parent, false);
    if (attachToParent) {
      // parent is required to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLackItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.base;
      // Searches rootView's descendants, not rootView itself.
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.civ_avatar;
      CusImageView civAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civAvatar == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // Example: if only tv_name is missing, the three earlier lookups succeed, id becomes
      // R.id.tv_name, and the exception names tv_name.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DialogLackItemBinding((ConstraintLayout) rootView, base, civAvatar, tvCount,
          tvName);
    }
    // Converts the id left by the failing step into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
