/*
 * Connects a NewSignDialog to its inflated layout. The constructor looks up each view by id,
 * writes it into the dialog's fields, and routes taps on the commit and close views to the
 * dialog's single onViewClicked handler. unbind reverses this by nulling every field and detaching
 * both listeners, and it may run only once per binding. The two clickable views are also kept
 * here, so their listeners can still be removed after the dialog's own fields have been cleared.
 */
package com.dorsavik.jugou.moudle.main.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsavik.jugou.R;

public class NewSignDialog_ViewBinding implements Unbinder {
    /**
     * Dialog whose fields are filled. unbind sets it to null, and that null is how a second unbind
     * call is detected.
     */
    private NewSignDialog target;
    /**
     * Kept apart from target.bn_commit so unbind can detach the listener after the target fields
     * have been nulled.
     */
    private View viewBnCommit;
    private View viewIvClose;

    /**
     * Must run on the UI thread after the layout has been inflated into source. Any missing id
     * makes findRequiredView throw with the field name in its message, so the layout and these ids
     * must stay in step.
     */
    @UiThread
    public NewSignDialog_ViewBinding(final NewSignDialog target, View source) {
        this.target = target;

        View view;
        // The commit view is both a field and a click target, so it is fetched once as a plain
        // View, then cast for the field and kept for the listener.
        view = Utils.findRequiredView(source, R.id.bn_commit, "field 'bn_commit' and method 'onViewClicked'");
        target.bn_commit = Utils.castView(view, R.id.bn_commit, "field 'bn_commit'", TextView.class);
        viewBnCommit = view;
        // The listener passes the tapped view on, so the shared onViewClicked handler receives the
        // view itself and can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.content_frame = Utils.findRequiredViewAsType(source, R.id.content_frame, "field 'content_frame'", ConstraintLayout.class);
        target.tv_coupon_one = Utils.findRequiredViewAsType(source, R.id.tv_coupon_one, "field 'tv_coupon_one'", TextView.class);
        target.tv_coupon_two = Utils.findRequiredViewAsType(source, R.id.tv_coupon_two, "field 'tv_coupon_two'", TextView.class);
        target.sign_day_one = Utils.findRequiredViewAsType(source, R.id.sign_day_one, "field 'sign_day_one'", ConstraintLayout.class);
        target.sign_day_two = Utils.findRequiredViewAsType(source, R.id.sign_day_two, "field 'sign_day_two'", ConstraintLayout.class);
        target.sign_day_three = Utils.findRequiredViewAsType(source, R.id.sign_day_three, "field 'sign_day_three'", ConstraintLayout.class);
        // The three dot views are bound as plain View with no type check, so any widget type under
        // these ids is accepted.
        target.v_dot_one = Utils.findRequiredView(source, R.id.v_dot_one, "field 'v_dot_one'");
        target.v_dot_two = Utils.findRequiredView(source, R.id.v_dot_two, "field 'v_dot_two'");
        target.v_dot_three = Utils.findRequiredView(source, R.id.v_dot_three, "field 'v_dot_three'");
        target.tv_day_one = Utils.findRequiredViewAsType(source, R.id.tv_day_one, "field 'tv_day_one'", TextView.class);
        target.tv_day_two = Utils.findRequiredViewAsType(source, R.id.tv_day_two, "field 'tv_day_two'", TextView.class);
        target.tv_day_three = Utils.findRequiredViewAsType(source, R.id.tv_day_three, "field 'tv_day_three'", TextView.class);
        target.iv_hongbao_one = Utils.findRequiredViewAsType(source, R.id.iv_hongbao_one, "field 'iv_hongbao_one'", ImageView.class);
        target.iv_hongbao_two = Utils.findRequiredViewAsType(source, R.id.iv_hongbao_two, "field 'iv_hongbao_two'", ImageView.class);
        target.iv_hongbao_status_one = Utils.findRequiredViewAsType(source, R.id.iv_hongbao_status_one, "field 'iv_hongbao_status_one'", ImageView.class);
        target.iv_hongbao_status_two = Utils.findRequiredViewAsType(source, R.id.iv_hongbao_status_two, "field 'iv_hongbao_status_two'", ImageView.class);
        target.iv_hongbao_status_three = Utils.findRequiredViewAsType(source, R.id.iv_hongbao_status_three, "field 'iv_hongbao_status_three'", ImageView.class);
        target.tv_coin_one = Utils.findRequiredViewAsType(source, R.id.tv_coin_one, "field 'tv_coin_one'", TextView.class);
        target.tv_coin_two = Utils.findRequiredViewAsType(source, R.id.tv_coin_two, "field 'tv_coin_two'", TextView.class);
        // Follows the same pattern as the commit view: one lookup, a cast to ImageView for the
        // field, and the raw view kept for unbind.
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onViewClicked'");
        target.iv_close = Utils.castView(view, R.id.iv_close, "field 'iv_close'", ImageView.class);
        viewIvClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewSignDialog target = this.target;
        // A second unbind fails fast here instead of reaching the already-cleared listener fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset, so any later unbind call hits the check above.
        this.target = null;

        // Dropping every view reference lets the views be collected while the dialog object itself
        // lives on.
        target.bn_commit = null;
        target.content_frame = null;
        target.tv_coupon_one = null;
        target.tv_coupon_two = null;
        target.sign_day_one = null;
        target.sign_day_two = null;
        target.sign_day_three = null;
        target.v_dot_one = null;
        target.v_dot_two = null;
        target.v_dot_three = null;
        target.tv_day_one = null;
        target.tv_day_two = null;
        target.tv_day_three = null;
        target.iv_hongbao_one = null;
        target.iv_hongbao_two = null;
        target.iv_hongbao_status_one = null;
        target.iv_hongbao_status_two = null;
        target.iv_hongbao_status_three = null;
        target.tv_coin_one = null;
        target.tv_coin_two = null;
        target.iv_close = null;

        // The listeners capture target, so they are removed too; otherwise the views would keep
        // the dialog reachable.
        viewBnCommit.setOnClickListener(null);
        viewBnCommit = null;
        viewIvClose.setOnClickListener(null);
        viewIvClose = null;
    }
}
