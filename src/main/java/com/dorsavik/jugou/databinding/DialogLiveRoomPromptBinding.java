/*
 * Inflates the dialog_live_room_prompt layout, or wraps a view already inflated from it, and holds
 * its root ConstraintLayout and fourteen child views, several of app-specific view types, as
 * public final fields. Both inflate overloads call bind, which resolves each child by id one after
 * another and constructs the binding only once every lookup returns a view. The first null lookup
 * ends the search and becomes a NullPointerException naming that id, so a layout change that drops
 * or renames an id fails at bind time rather than when a field is used.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogLiveRoomPromptBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ShapeView base;

  @NonNull
  public final ShapeView base2;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ComposeTextView ctvCoin;

  @NonNull
  public final ShapeView head;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final CusImageView ivImage;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final Space space;

  @NonNull
  public final ShapeText stStart;

  @NonNull
  public final TextView tvLink;

  @NonNull
  public final AppCompatTextView tvName;

  @NonNull
  public final TextView tvTips;

  private DialogLiveRoomPromptBinding(@NonNull ConstraintLayout root, @NonNull ShapeView base,
      @NonNull ShapeView base2, @NonNull ImageView close, @NonNull ComposeTextView ctvCoin,
      @NonNull ShapeView head, @NonNull ImageView ivCheck, @NonNull ImageView ivCoin,
      @NonNull CusImageView ivImage, @NonNull ImageView ivLine, @NonNull Space space,
      @NonNull ShapeText stStart, @NonNull TextView tvLink, @NonNull AppCompatTextView tvName,
      @NonNull TextView tvTips) {
    // Each field is written once here and never reassigned, so the binding keeps pointing at the
    // views found during bind for its whole life.
    this.root = root;
    this.base = base;
    this.base2 = base2;
    this.close = close;
    this.ctvCoin = ctvCoin;
    this.head = head;
    this.ivCheck = ivCheck;
    this.ivCoin = ivCoin;
    this.ivImage = ivImage;
    this.ivLine = ivLine;
    this.space = space;
    this.stStart = stStart;
    this.tvLink = tvLink;
    this.tvName = tvName;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLiveRoomPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is created without layout params from
    // a parent and is not added to any.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLiveRoomPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_live_room_prompt, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation and before bind; a true flag with a null parent makes
      // this line throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLiveRoomPromptBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Ids are checked in alphabetical order, from base to tv_tips, so if several are absent the
    // error names the one that sorts first, e.g. close before tv_name.
    missingId: {
      id = R.id.base;
      ShapeView base = ViewBindings.findChildViewById(rootView, id);
      if (base == null) {
        break missingId;
      }

      id = R.id.base2;
      ShapeView base2 = ViewBindings.findChildViewById(rootView, id);
      if (base2 == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ctv_coin;
      ComposeTextView ctvCoin = ViewBindings.findChildViewById(rootView, id);
      if (ctvCoin == null) {
        break missingId;
      }

      id = R.id.head;
      ShapeView head = ViewBindings.findChildViewById(rootView, id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.iv_image;
      CusImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_line;
      ImageView ivLine = ViewBindings.findChildViewById(rootView, id);
      if (ivLine == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.st_start;
      ShapeText stStart = ViewBindings.findChildViewById(rootView, id);
      if (stStart == null) {
        break missingId;
      }

      id = R.id.tv_link;
      TextView tvLink = ViewBindings.findChildViewById(rootView, id);
      if (tvLink == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // Declared as AppCompatTextView, so a view of another class under tv_name makes this
      // assignment throw ClassCastException rather than take the missing-view path.
      AppCompatTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list; several parameters share a
      // type, such as the three ShapeViews and the ImageViews, so a swap here would still compile.
      return new DialogLiveRoomPromptBinding((ConstraintLayout) rootView, base, base2, close,
          ctvCoin, head, ivCheck, ivCoin, ivImage, ivLine, space, stStart, tvLink, tvName,
          tvTips);
    }
    // getResourceName returns the package:type/entry form of the last id tried; an id with no
    // resource would make it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
