/*
 * Gives typed access to the 23 named views of the item_wawa_home layout as public final fields,
 * plus the ConstraintLayout root. The inflate overloads build the tree and pass its root to bind.
 * bind checks 22 child ids in a fixed order and stops at the first one missing; the 23rd field,
 * clRoot, is the root itself rather than a child. The private constructor is called only after
 * every lookup succeeds, so no instance holds a null child view. The class sets no view state; it
 * only collects references.
 */
package com.dorsavik.jugou.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class ItemWawaHomeBinding implements ViewBinding {
    /**
     * Same object as clRoot; both come from the view passed to bind.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clGold;

    @NonNull
    public final ConstraintLayout clIcon;

    /**
     * Not a child: bind takes it by casting the root view, so it is never searched for and its id
     * is not checked.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ConstraintLayout clSign;

    @NonNull
    public final ConstraintLayout clVipPrice;

    @NonNull
    public final ComposeTextView ctvVipPrice;

    @NonNull
    public final CusImageView ivDoll;

    /**
     * Plain ImageView, so any ImageView subclass under this id passes the lookup.
     */
    @NonNull
    public final ImageView ivGoldIcon;

    @NonNull
    public final ImageView ivHot;

    @NonNull
    public final RoundedImageView ivMarketingIcon;

    @NonNull
    public final LinearLayout llPeople;

    /**
     * Bound as a plain reference; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView rvPeople;

    /**
     * A Space is also required, so removing its id from the layout makes bind throw even though it
     * draws nothing.
     */
    @NonNull
    public final Space spIcon;

    @NonNull
    public final ShapeText stPlayName;

    @NonNull
    public final ShapeText stVip;

    @NonNull
    public final TextView tvBaojia;

    @NonNull
    public final ShapeText tvBaojiaTime;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvDollName;

    @NonNull
    public final ShapeText tvGoldNum;

    @NonNull
    public final ShapeText tvPresaleTime;

    @NonNull
    public final TextView tvSign;

    /**
     * Typed as ShapeView, so the view with id view_baojia must be that class or a subclass.
     */
    @NonNull
    public final ShapeView viewBaojia;

    /**
     * Private, so the only way in is through bind. Several parameters share a type (six
     * ConstraintLayout, five ShapeText, four TextView), so an argument out of order compiles but
     * wires a field to the wrong view.
     */
    private ItemWawaHomeBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout clGold,
                                @NonNull ConstraintLayout clIcon,
                                @NonNull ConstraintLayout clRoot,
                                @NonNull ConstraintLayout clSign,
                                @NonNull ConstraintLayout clVipPrice,
                                @NonNull ComposeTextView ctvVipPrice,
                                @NonNull CusImageView ivDoll,
                                @NonNull ImageView ivGoldIcon,
                                @NonNull ImageView ivHot,
                                @NonNull RoundedImageView ivMarketingIcon,
                                @NonNull LinearLayout llPeople,
                                @NonNull RecyclerView rvPeople,
                                @NonNull Space spIcon,
                                @NonNull ShapeText stPlayName,
                                @NonNull ShapeText stVip,
                                @NonNull TextView tvBaojia,
                                @NonNull ShapeText tvBaojiaTime,
                                @NonNull TextView tvCount,
                                @NonNull TextView tvDollName,
                                @NonNull ShapeText tvGoldNum,
                                @NonNull ShapeText tvPresaleTime,
                                @NonNull TextView tvSign,
                                @NonNull ShapeView viewBaojia) {
        this.rootView = rootView;
        this.clGold = clGold;
        this.clIcon = clIcon;
        this.clRoot = clRoot;
        this.clSign = clSign;
        this.clVipPrice = clVipPrice;
        this.ctvVipPrice = ctvVipPrice;
        this.ivDoll = ivDoll;
        this.ivGoldIcon = ivGoldIcon;
        this.ivHot = ivHot;
        this.ivMarketingIcon = ivMarketingIcon;
        this.llPeople = llPeople;
        this.rvPeople = rvPeople;
        this.spIcon = spIcon;
        this.stPlayName = stPlayName;
        this.stVip = stVip;
        this.tvBaojia = tvBaojia;
        this.tvBaojiaTime = tvBaojiaTime;
        this.tvCount = tvCount;
        this.tvDollName = tvDollName;
        this.tvGoldNum = tvGoldNum;
        this.tvPresaleTime = tvPresaleTime;
        this.tvSign = tvSign;
        this.viewBaojia = viewBaojia;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemWawaHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemWawaHomeBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed false, so the returned view is the layout root, not parent;
        // parent still supplies layout params, and attaching is done separately below.
        View root = inflater.inflate(R.layout.item_wawa_home, parent, false);
        if (attachToParent) {
            // A true attachToParent with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemWawaHomeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block with its id for the error below.
        int id;
        missingId: {
            // Lookups follow this order, so if both cl_gold and tv_sign were absent the error
            // would name only cl_gold, and tv_sign would surface once cl_gold is back.
            id = R.id.cl_gold;
            ConstraintLayout clGold = ViewBindings.findChildViewById(rootView, id);
            if (clGold == null) {
                break missingId;
            }

            id = R.id.cl_icon;
            ConstraintLayout clIcon = ViewBindings.findChildViewById(rootView, id);
            if (clIcon == null) {
                break missingId;
            }

            // Taken from the root by a cast, not by findChildViewById, which searches only the
            // root's descendants and would not match the root's own id. A root that is not a
            // ConstraintLayout throws ClassCastException here, before the later lookups run.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.cl_sign;
            ConstraintLayout clSign = ViewBindings.findChildViewById(rootView, id);
            if (clSign == null) {
                break missingId;
            }

            id = R.id.cl_vip_price;
            ConstraintLayout clVipPrice = ViewBindings.findChildViewById(rootView, id);
            if (clVipPrice == null) {
                break missingId;
            }

            id = R.id.ctv_vip_price;
            ComposeTextView ctvVipPrice = ViewBindings.findChildViewById(rootView, id);
            if (ctvVipPrice == null) {
                break missingId;
            }

            id = R.id.iv_doll;
            // findChildViewById is generic, so a view with id iv_doll of another class fails here
            // with ClassCastException, not a null and the missing-view message.
            CusImageView ivDoll = ViewBindings.findChildViewById(rootView, id);
            if (ivDoll == null) {
                break missingId;
            }

            id = R.id.iv_gold_icon;
            ImageView ivGoldIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivGoldIcon == null) {
                break missingId;
            }

            id = R.id.iv_hot;
            ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
            if (ivHot == null) {
                break missingId;
            }

            id = R.id.iv_marketingIcon;
            // The id keeps its mixed case, so a missing view is reported as ending in
            // ":id/iv_marketingIcon".
            RoundedImageView ivMarketingIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMarketingIcon == null) {
                break missingId;
            }

            id = R.id.ll_people;
            LinearLayout llPeople = ViewBindings.findChildViewById(rootView, id);
            if (llPeople == null) {
                break missingId;
            }

            id = R.id.rv_people;
            RecyclerView rvPeople = ViewBindings.findChildViewById(rootView, id);
            if (rvPeople == null) {
                break missingId;
            }

            id = R.id.sp_icon;
            Space spIcon = ViewBindings.findChildViewById(rootView, id);
            if (spIcon == null) {
                break missingId;
            }

            id = R.id.st_play_name;
            ShapeText stPlayName = ViewBindings.findChildViewById(rootView, id);
            if (stPlayName == null) {
                break missingId;
            }

            id = R.id.st_vip;
            ShapeText stVip = ViewBindings.findChildViewById(rootView, id);
            if (stVip == null) {
                break missingId;
            }

            id = R.id.tv_baojia;
            TextView tvBaojia = ViewBindings.findChildViewById(rootView, id);
            if (tvBaojia == null) {
                break missingId;
            }

            id = R.id.tv_baojia_time;
            ShapeText tvBaojiaTime = ViewBindings.findChildViewById(rootView, id);
            if (tvBaojiaTime == null) {
                break missingId;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break missingId;
            }

            id = R.id.tv_doll_name;
            TextView tvDollName = ViewBindings.findChildViewById(rootView, id);
            if (tvDollName == null) {
                break missingId;
            }

            id = R.id.tv_gold_num;
            ShapeText tvGoldNum = ViewBindings.findChildViewById(rootView, id);
            if (tvGoldNum == null) {
                break missingId;
            }

            id = R.id.tv_presale_time;
            ShapeText tvPresaleTime = ViewBindings.findChildViewById(rootView, id);
            if (tvPresaleTime == null) {
                break missingId;
            }

            id = R.id.tv_sign;
            TextView tvSign = ViewBindings.findChildViewById(rootView, id);
            if (tvSign == null) {
                break missingId;
            }

            id = R.id.view_baojia;
            // Last of the 22 lookups; passing it means every required child exists.
            ShapeView viewBaojia = ViewBindings.findChildViewById(rootView, id);
            if (viewBaojia == null) {
                break missingId;
            }

            // This cast repeats the one made for clRoot, so the first two arguments are the same
            // object.
            return new ItemWawaHomeBinding((ConstraintLayout) rootView, clGold, clIcon, clRoot,
                    clSign, clVipPrice, ctvVipPrice, ivDoll, ivGoldIcon, ivHot, ivMarketingIcon,
                    llPeople, rvPeople, spIcon, stPlayName, stVip, tvBaojia, tvBaojiaTime, tvCount,
                    tvDollName, tvGoldNum, tvPresaleTime, tvSign, viewBaojia);
        }
        // id still holds the value of the failed lookup, since each step assigns it just before
        // searching.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view raises NullPointerException, with the resource name in its message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
