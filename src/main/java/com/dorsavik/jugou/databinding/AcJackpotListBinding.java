/*
 * Binds the jackpot list screen: a CusImageView, a RecyclerView, a SwipeRefreshLayout and three
 * text views. inflate creates ac_jackpot_list and passes its root to bind, which looks up the six
 * ids one after another and passes them to the private constructor once all are found. The first
 * id that returns no view ends the lookups and is named in a NullPointerException.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.CusImageView;

/**
 * Holds the views of ac_jackpot_list. Every field is set once, by bind, and is never null after
 * that.
 */
public final class AcJackpotListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind accepts only a CusImageView, or a subclass, under id cv_wawa_icon; another view type
   * there throws ClassCastException.
   */
  @NonNull
  public final CusImageView cvWawaIcon;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final TextView tvCoinOne;

  @NonNull
  public final TextView tvShangDesc;

  @NonNull
  public final TextView tvShangName;

  /**
   * Private: instances come only from bind, which has already null-checked each view.
   */
  private AcJackpotListBinding(@NonNull ConstraintLayout rootView, @NonNull CusImageView cvWawaIcon,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull TextView tvCoinOne, @NonNull TextView tvShangDesc, @NonNull TextView tvShangName) {
    this.rootView = rootView;
    this.cvWawaIcon = cvWawaIcon;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.tvCoinOne = tvCoinOne;
    this.tvShangDesc = tvShangDesc;
    this.tvShangName = tvShangName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcJackpotListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcJackpotListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root, which bind requires; a non-null
    // parent contributes layout params only.
    View root = inflater.inflate(R.layout.ac_jackpot_list, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcJackpotListBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after a break, it still holds the id that found nothing.
    int id;
    missingId: {
      id = R.id.cv_wawa_icon;
      CusImageView cvWawaIcon = ViewBindings.findChildViewById(rootView, id);
      if (cvWawaIcon == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.tv_coin_one;
      TextView tvCoinOne = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinOne == null) {
        break missingId;
      }

      id = R.id.tv_shang_desc;
      TextView tvShangDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvShangDesc == null) {
        break missingId;
      }

      id = R.id.tv_shang_name;
      TextView tvShangName = ViewBindings.findChildViewById(rootView, id);
      if (tvShangName == null) {
        break missingId;
      }

      return new AcJackpotListBinding((ConstraintLayout) rootView, cvWawaIcon, recyclerView,
          swipeLayout, tvCoinOne, tvShangDesc, tvShangName);
    }
    // For example, if cv_wawa_icon through swipe_layout are found but tv_coin_one is not, id is
    // R.id.tv_coin_one here and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
