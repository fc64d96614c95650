/*
 * Wraps the fr_rule_know layout: a ConstraintLayout root holding one required WebView from
 * com.tencent.smtt.sdk, exposed as webView. inflate builds the tree and delegates to bind, which
 * finds web_view among the root's descendants or throws NullPointerException naming that id.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.tencent.smtt.sdk.WebView;

public final class FrRuleKnowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final WebView webView;

  private FrRuleKnowBinding(@NonNull ConstraintLayout root, @NonNull WebView webView) {
    this.root = root;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrRuleKnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrRuleKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fr_rule_know, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrRuleKnowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.web_view;
      // A view with id web_view that is not this WebView class fails the generic assignment with
      // ClassCastException rather than the missing-id error.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Also throws ClassCastException if rootView is not a ConstraintLayout.
      return new FrRuleKnowBinding((ConstraintLayout) rootView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
