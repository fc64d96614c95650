/*
 * Supplies references to the ten child views of the dialog_time_limit layout: one ImageButton,
 * five ImageViews, two Spaces, a ShapeText and a TextView. inflate builds the layout from its
 * resource, optionally adds it to a parent, and passes the root to bind. bind requires each view
 * to be present and of the type its field declares. Callers then use the public fields for the
 * views and getRoot for the container.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogTimeLimitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Declared as an ImageButton, so the iv_close element in this layout must be an ImageButton or a
   * subclass, or the lookup in bind fails.
   */
  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ImageView ivJiao;

  @NonNull
  public final ImageView ivReduce;

  /**
   * spJiao and spaceAli are Space views that draw nothing, but bind still requires both.
   */
  @NonNull
  public final Space spJiao;

  @NonNull
  public final Space spaceAli;

  @NonNull
  public final ShapeText tvRecomend;

  @NonNull
  public final ImageView vAlipay;

  @NonNull
  public final ImageView vBg;

  @NonNull
  public final TextView vMore;

  @NonNull
  public final ImageView vWxpay;

  /**
   * Private; bind passes the views in the order they were looked up.
   */
  private DialogTimeLimitBinding(@NonNull ConstraintLayout root, @NonNull ImageButton ivClose,
      @NonNull ImageView ivJiao, @NonNull ImageView ivReduce, @NonNull Space spJiao,
      @NonNull Space spaceAli, @NonNull ShapeText tvRecomend, @NonNull ImageView vAlipay,
      @NonNull ImageView vBg, @NonNull TextView vMore, @NonNull ImageView vWxpay) {
    this.root = root;
    this.ivClose = ivClose;
    this.ivJiao = ivJiao;
    this.ivReduce = ivReduce;
    this.spJiao = spJiao;
    this.spaceAli = spaceAli;
    this.tvRecomend = tvRecomend;
    this.vAlipay = vAlipay;
    this.vBg = vBg;
    this.vMore = vMore;
    this.vWxpay = vWxpay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogTimeLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTimeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the layout's own top view rather than parent.
    View root = inflater.inflate(R.layout.dialog_time_limit, parent, false);
    if (attachToParent) {
      // parent must be non-null here; this happens before bind, so a missing view throws after the
      // root is already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTimeLimitBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so the error path below knows which view was absent.
    missingId: {
      id = R.id.iv_close;
      // findChildViewById is generic, so the cast to ImageButton happens at this assignment, and a
      // view of another type with this ID throws ClassCastException instead of reaching the null
      // check.
      ImageButton ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_jiao;
      ImageView ivJiao = ViewBindings.findChildViewById(rootView, id);
      if (ivJiao == null) {
        break missingId;
      }

      id = R.id.iv_reduce;
      ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
      if (ivReduce == null) {
        break missingId;
      }

      id = R.id.sp_jiao;
      Space spJiao = ViewBindings.findChildViewById(rootView, id);
      if (spJiao == null) {
        break missingId;
      }

      id = R.id.space_ali;
      Space spaceAli = ViewBindings.findChildViewById(rootView, id);
      if (spaceAli == null) {
        break missingId;
      }

      id = R.id.tv_recomend;
      ShapeText tvRecomend = ViewBindings.findChildViewById(rootView, id);
      if (tvRecomend == null) {
        break missingId;
      }

      id = R.id.v_alipay;
      ImageView vAlipay = ViewBindings.findChildViewById(rootView, id);
      if (vAlipay == null) {
        break missingId;
      }

      id = R.id.v_bg;
      ImageView vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_more;
      TextView vMore = ViewBindings.findChildViewById(rootView, id);
      if (vMore == null) {
        break missingId;
      }

      id = R.id.v_wxpay;
      ImageView vWxpay = ViewBindings.findChildViewById(rootView, id);
      if (vWxpay == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the cast needs the root to be a
      // ConstraintLayout.
      return new DialogTimeLimitBinding((ConstraintLayout) rootView, ivClose, ivJiao, ivReduce,
          spJiao, spaceAli, tvRecomend, vAlipay, vBg, vMore, vWxpay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if v_more is missing, the eight earlier lookups succeed, id holds R.id.v_more, and
    // the message ends with its resource name; v_wxpay is then never checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
