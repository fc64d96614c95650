/*
 * Binds the dialog_input_card_again layout, exposing the root ConstraintLayout and four descendant
 * views, among them an EditText and a ShapeView. inflate creates the tree and hands it to bind.
 * bind finds each view by id and either returns a binding whose fields are all non-null or throws,
 * naming the first id it could not find.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogInputCardAgainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Here base is a ShapeView, so the view with id base in this layout must be a ShapeView;
   * otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ShapeView base;

  @NonNull
  public final EditText etNumber;

  @NonNull
  public final ShapeText stKj;

  @NonNull
  public final TextView tvTitle;

  private DialogInputCardAgainBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeView base,
      @NonNull EditText etNumber, @NonNull ShapeText stKj, @NonNull TextView tvTitle) {
    this.rootLayout = rootLayout;
    this.base = base;
    this.etNumber = etNumber;
    this.stKj = stKj;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogInputCardAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root's layout_ attributes have no parent to build layout
    // params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputCardAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the layout root as the return value even when a
    // parent is given; attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_input_card_again, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputCardAgainBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.base;
      // Searches rootView's descendants only; a null result means this layout has no view with
      // that id.
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.et_number;
      EditText etNumber = ViewBindings.findChildViewById(rootView, id);
      if (etNumber == null) {
        break missingId;
      }

      id = R.id.st_kj;
      ShapeText stKj = ViewBindings.findChildViewById(rootView, id);
      if (stKj == null) {
        break missingId;
      }

      // Example: with every view present except tv_title, the first three lookups pass, id becomes
      // R.id.tv_title, and the exception names tv_title.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new DialogInputCardAgainBinding((ConstraintLayout) rootView, base, etNumber, stKj,
          tvTitle);
    }
    // The id from the failing step is turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
