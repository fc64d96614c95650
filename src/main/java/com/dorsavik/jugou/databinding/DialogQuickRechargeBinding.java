/*
 * Binds the dialog_quick_recharge layout to sixteen typed child views, among them a nested
 * ConstraintLayout, a RecyclerView, three Spaces and several ImageViews and TextViews. Callers use
 * an inflate overload, which inflates the layout and passes its root to bind, or call bind on an
 * existing root. bind resolves the children one by one and builds the instance only when none is
 * missing. A missing child ends the lookups with a NullPointerException that names its id. The
 * RecyclerView is exposed as found; nothing here sets an adapter or layout manager on it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ShapeText;

public final class DialogQuickRechargeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * A ConstraintLayout child found inside the root, separate from rootView even though both
     * share the type.
     */
    @NonNull
    public final ConstraintLayout base;

    @NonNull
    public final ImageView bottom;

    @NonNull
    public final ImageView close;

    @NonNull
    public final ImageView ivAlipay;

    @NonNull
    public final ImageView ivJiao;

    @NonNull
    public final ImageView ivReduce;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final ImageView ivWx;

    @NonNull
    public final RecyclerView rvList;

    @NonNull
    public final Space spJiao;

    @NonNull
    public final Space space;

    @NonNull
    public final Space spaceAli;

    @NonNull
    public final ImageView top;

    @NonNull
    public final TextView tvMorePay;

    @NonNull
    public final ShapeText tvRecomend;

    @NonNull
    public final TextView vMore;

    /**
     * Parameters follow the same order as the arguments bind passes. Many of them share the type
     * ImageView or Space, so swapping two would still compile but wire the wrong views to the
     * fields.
     */
    private DialogQuickRechargeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout base, @NonNull ImageView bottom, @NonNull ImageView close,
            @NonNull ImageView ivAlipay, @NonNull ImageView ivJiao, @NonNull ImageView ivReduce,
            @NonNull ImageView ivTitle, @NonNull ImageView ivWx, @NonNull RecyclerView rvList,
            @NonNull Space spJiao, @NonNull Space space, @NonNull Space spaceAli,
            @NonNull ImageView top, @NonNull TextView tvMorePay, @NonNull ShapeText tvRecomend,
            @NonNull TextView vMore) {
        this.rootView = rootView;
        this.base = base;
        this.bottom = bottom;
        this.close = close;
        this.ivAlipay = ivAlipay;
        this.ivJiao = ivJiao;
        this.ivReduce = ivReduce;
        this.ivTitle = ivTitle;
        this.ivWx = ivWx;
        this.rvList = rvList;
        this.spJiao = spJiao;
        this.space = space;
        this.spaceAli = spaceAli;
        this.top = top;
        this.tvMorePay = tvMorePay;
        this.tvRecomend = tvRecomend;
        this.vMore = vMore;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQuickRechargeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching. The caller then places getRoot where it
        // is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogQuickRechargeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflated root is returned instead of parent, and a non-null
        // parent still supplies layout params. Attaching is done below.
        View root = inflater.inflate(R.layout.dialog_quick_recharge, parent, false);
        // A true attachToParent requires a non-null parent, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogQuickRechargeBinding bind(@NonNull View rootView) {
        // Looks up each required child; leaves the block with the id of the first missing one.
        int id;
        missingId: {
            // Ids are checked in alphabetical order of their names. If both rv_list and top are
            // missing, rv_list is the one reported. A layout lacking only v_more runs the fifteen
            // earlier lookups before failing.
            id = R.id.base;
            ConstraintLayout base = ViewBindings.findChildViewById(rootView, id);
            if (base == null) {
                break missingId;
            }

            id = R.id.bottom;
            ImageView bottom = ViewBindings.findChildViewById(rootView, id);
            if (bottom == null) {
                break missingId;
            }

            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.iv_alipay;
            ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
            if (ivAlipay == null) {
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

            id = R.id.iv_title;
            ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.iv_wx;
            ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
            if (ivWx == null) {
                break missingId;
            }

            id = R.id.rv_list;
            RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
            if (rvList == null) {
                break missingId;
            }

            id = R.id.sp_jiao;
            Space spJiao = ViewBindings.findChildViewById(rootView, id);
            if (spJiao == null) {
                break missingId;
            }

            id = R.id.space;
            Space space = ViewBindings.findChildViewById(rootView, id);
            if (space == null) {
                break missingId;
            }

            id = R.id.space_ali;
            Space spaceAli = ViewBindings.findChildViewById(rootView, id);
            if (spaceAli == null) {
                break missingId;
            }

            id = R.id.top;
            ImageView top = ViewBindings.findChildViewById(rootView, id);
            if (top == null) {
                break missingId;
            }

            id = R.id.tv_more_pay;
            TextView tvMorePay = ViewBindings.findChildViewById(rootView, id);
            if (tvMorePay == null) {
                break missingId;
            }

            id = R.id.tv_recomend;
            ShapeText tvRecomend = ViewBindings.findChildViewById(rootView, id);
            if (tvRecomend == null) {
                break missingId;
            }

            id = R.id.v_more;
            TextView vMore = ViewBindings.findChildViewById(rootView, id);
            if (vMore == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned a view. The cast requires the root to
            // be a ConstraintLayout.
            return new DialogQuickRechargeBinding((ConstraintLayout) rootView, base, bottom, close,
                    ivAlipay, ivJiao, ivReduce, ivTitle, ivWx, rvList, spJiao, space, spaceAli, top,
                    tvMorePay, tvRecomend, vMore);
        }
        // id is the value assigned right before the lookup that returned null. getResourceName
        // turns it into a package:id/name string for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
