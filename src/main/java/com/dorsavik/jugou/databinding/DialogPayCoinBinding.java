/*
 * Holds typed references to the 29 named views of the dialog_pay_coin layout plus its
 * ConstraintLayout root. Callers get an instance from inflate, which inflates the layout and hands
 * the root to bind, or from bind directly on an inflated root. bind resolves each id in a fixed
 * order and calls the private constructor only when every lookup has succeeded. The first missing
 * view ends the search with a NullPointerException that names it. Because of this, every public
 * field is non-null, and getRoot returns the root that was bound.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;

public final class DialogPayCoinBinding implements ViewBinding {
    @NonNull
    public final ShapeView base;
    @NonNull
    public final ConstraintLayout clAlipay;
    @NonNull
    public final ConstraintLayout clMore;
    @NonNull
    public final ConstraintLayout clQuan;
    @NonNull
    public final ConstraintLayout clWx;
    @NonNull
    public final ConstraintLayout clYun;
    @NonNull
    public final ImageView close;
    @NonNull
    public final ComposeTextView ctvTime;
    @NonNull
    public final ImageView ivAliCheck;
    @NonNull
    public final ImageView ivAlipay;
    @NonNull
    public final ImageView ivQuan;
    @NonNull
    public final ImageView ivReduce;
    @NonNull
    public final ImageView ivWx;
    @NonNull
    public final ImageView ivWxCheck;
    @NonNull
    public final ImageView ivYun;
    @NonNull
    public final ImageView ivYunCheck;
    @NonNull
    public final Space space;
    @NonNull
    public final ShapeText stAli;
    @NonNull
    public final ShapeText stPay;
    @NonNull
    public final ShapeView svTop;
    @NonNull
    public final TextView tvAlipay;
    @NonNull
    public final TextView tvChinaPay;
    @NonNull
    public final TextView tvCostTips;
    @NonNull
    public final TextView tvCoupon;
    @NonNull
    public final TextView tvMore;
    /**
     * tvMoreJiantou is found and stored as an ImageView even though its name starts with "tv".
     * Code that treats it as a TextView will not compile.
     */
    @NonNull
    public final ImageView tvMoreJiantou;
    @NonNull
    public final TextView tvPayTitle;
    @NonNull
    public final TextView tvRmb;
    @NonNull
    public final TextView tvTip;
    /**
     * Set once by the constructor to the root that bind cast, and returned as-is by getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind. The parameters carry no annotations, but bind
     * passes a value only after its null check has passed.
     */
    private DialogPayCoinBinding(ConstraintLayout rootView, ShapeView base, ConstraintLayout clAlipay, ConstraintLayout clMore, ConstraintLayout clQuan, ConstraintLayout clWx, ConstraintLayout clYun, ImageView close, ComposeTextView ctvTime, ImageView ivAliCheck, ImageView ivAlipay, ImageView ivQuan, ImageView ivReduce, ImageView ivWx, ImageView ivWxCheck, ImageView ivYun, ImageView ivYunCheck, Space space, ShapeText stAli, ShapeText stPay, ShapeView svTop, TextView tvAlipay, TextView tvChinaPay, TextView tvCostTips, TextView tvCoupon, TextView tvMore, ImageView tvMoreJiantou, TextView tvPayTitle, TextView tvRmb, TextView tvTip) {
        this.rootView = rootView;
        this.base = base;
        this.clAlipay = clAlipay;
        this.clMore = clMore;
        this.clQuan = clQuan;
        this.clWx = clWx;
        this.clYun = clYun;
        this.close = close;
        this.ctvTime = ctvTime;
        this.ivAliCheck = ivAliCheck;
        this.ivAlipay = ivAlipay;
        this.ivQuan = ivQuan;
        this.ivReduce = ivReduce;
        this.ivWx = ivWx;
        this.ivWxCheck = ivWxCheck;
        this.ivYun = ivYun;
        this.ivYunCheck = ivYunCheck;
        this.space = space;
        this.stAli = stAli;
        this.stPay = stPay;
        this.svTop = svTop;
        this.tvAlipay = tvAlipay;
        this.tvChinaPay = tvChinaPay;
        this.tvCostTips = tvCostTips;
        this.tvCoupon = tvCoupon;
        this.tvMore = tvMore;
        this.tvMoreJiantou = tvMoreJiantou;
        this.tvPayTitle = tvPayTitle;
        this.tvRmb = tvRmb;
        this.tvTip = tvTip;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // No lookup happens here. This is the same object that was passed to bind, so it is the
        // view to attach or show.
        return this.rootView;
    }

    @NonNull
    public static DialogPayCoinBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument overload with a null parent and no attachment. The
        // root then gets no LayoutParams from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPayCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even when attachToParent is true. The parent is used only to build the
        // root's LayoutParams, and the inflater returns the layout root, which is what bind needs.
        // Passing true would make inflate return the parent.
        View root = inflater.inflate(R.layout.dialog_pay_coin, parent, false);
        if (attachToParent) {
            // Attaching is done by hand after inflation. parent must be non-null in this case, or
            // addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPayCoinBinding bind(@NonNull View rootView) {
        // Lookups go in alphabetical order of id name, from base through tv_tip, and id always
        // holds the one being tried. When several views are missing, the message names the first
        // in this order. For example, if both cl_more and tv_tip are absent, cl_more is reported.
        int id = R.id.base;
        // findChildViewById checks only when rootView is a ViewGroup. It calls findViewById on
        // each direct child in turn and returns the first match, so the root itself is never
        // matched, and with duplicate ids the one under the earliest child wins. A root that is
        // not a ViewGroup makes every lookup null, so base is reported.
        ShapeView base = ViewBindings.findChildViewById(rootView, id);
        if (base != null) {
            id = R.id.cl_alipay;
            // The five cl_ containers are nested ConstraintLayouts. Views inside them are still
            // found by the later lookups, because each call searches a child's whole subtree, not
            // just the direct children of the root.
            ConstraintLayout clAlipay = ViewBindings.findChildViewById(rootView, id);
            if (clAlipay != null) {
                id = R.id.cl_more;
                ConstraintLayout clMore = ViewBindings.findChildViewById(rootView, id);
                if (clMore != null) {
                    id = R.id.cl_quan;
                    ConstraintLayout clQuan = ViewBindings.findChildViewById(rootView, id);
                    if (clQuan != null) {
                        id = R.id.cl_wx;
                        ConstraintLayout clWx = ViewBindings.findChildViewById(rootView, id);
                        if (clWx != null) {
                            id = R.id.cl_yun;
                            ConstraintLayout clYun = ViewBindings.findChildViewById(rootView, id);
                            if (clYun != null) {
                                id = R.id.close;
                                ImageView close = ViewBindings.findChildViewById(rootView, id);
                                if (close != null) {
                                    id = R.id.ctv_time;
                                    // The result is assigned to a typed local. If a view of some
                                    // other class carries this id, the assignment throws
                                    // ClassCastException instead of returning null.
                                    ComposeTextView ctvTime = ViewBindings.findChildViewById(rootView, id);
                                    if (ctvTime != null) {
                                        id = R.id.iv_ali_check;
                                        ImageView ivAliCheck = ViewBindings.findChildViewById(rootView, id);
                                        if (ivAliCheck != null) {
                                            id = R.id.iv_alipay;
                                            ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
                                            if (ivAlipay != null) {
                                                id = R.id.iv_quan;
                                                ImageView ivQuan = ViewBindings.findChildViewById(rootView, id);
                                                if (ivQuan != null) {
                                                    id = R.id.iv_reduce;
                                                    ImageView ivReduce = ViewBindings.findChildViewById(rootView, id);
                                                    if (ivReduce != null) {
                                                        id = R.id.iv_wx;
                                                        ImageView ivWx = ViewBindings.findChildViewById(rootView, id);
                                                        if (ivWx != null) {
                                                            id = R.id.iv_wx_check;
                                                            ImageView ivWxCheck = ViewBindings.findChildViewById(rootView, id);
                                                            if (ivWxCheck != null) {
                                                                id = R.id.iv_yun;
                                                                ImageView ivYun = ViewBindings.findChildViewById(rootView, id);
                                                                if (ivYun != null) {
                                                                    id = R.id.iv_yun_check;
                                                                    ImageView ivYunCheck = ViewBindings.findChildViewById(rootView, id);
                                                                    if (ivYunCheck != null) {
                                                                        id = R.id.space;
                                                                        // A Space draws nothing, but it is still required:
                                                                        // if it is missing from the layout, binding fails
                                                                        // here like any other view.
                                                                        Space space = ViewBindings.findChildViewById(rootView, id);
                                                                        if (space != null) {
                                                                            id = R.id.st_ali;
                                                                            ShapeText stAli = ViewBindings.findChildViewById(rootView, id);
                                                                            if (stAli != null) {
                                                                                id = R.id.st_pay;
                                                                                ShapeText stPay = ViewBindings.findChildViewById(rootView, id);
                                                                                if (stPay != null) {
                                                                                    id = R.id.sv_top;
                                                                                    ShapeView svTop = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (svTop != null) {
                                                                                        id = R.id.tv_alipay;
                                                                                        TextView tvAlipay = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvAlipay != null) {
                                                                                            id = R.id.tv_china_pay;
                                                                                            TextView tvChinaPay = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvChinaPay != null) {
                                                                                                id = R.id.tv_cost_tips;
                                                                                                TextView tvCostTips = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvCostTips != null) {
                                                                                                    id = R.id.tv_coupon;
                                                                                                    TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvCoupon != null) {
                                                                                                        id = R.id.tv_more;
                                                                                                        TextView tvMore = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvMore != null) {
                                                                                                            id = R.id.tv_more_jiantou;
                                                                                                            // Looked up as an ImageView, so the layout must
                                                                                                            // declare this id on an ImageView or a subclass, or
                                                                                                            // the assignment throws ClassCastException.
                                                                                                            ImageView tvMoreJiantou = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvMoreJiantou != null) {
                                                                                                                id = R.id.tv_pay_title;
                                                                                                                TextView tvPayTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvPayTitle != null) {
                                                                                                                    id = R.id.tv_rmb;
                                                                                                                    TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvRmb != null) {
                                                                                                                        id = R.id.tv_tip;
                                                                                                                        TextView tvTip = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvTip != null) {
                                                                                                                            // Reached only after all 29 lookups have succeeded.
                                                                                                                            // The cast requires the layout's root to be a
                                                                                                                            // ConstraintLayout, or it throws ClassCastException.
                                                                                                                            return new DialogPayCoinBinding((ConstraintLayout) rootView, base, clAlipay, clMore, clQuan, clWx, clYun, close, ctvTime, ivAliCheck, ivAlipay, ivQuan, ivReduce, ivWx, ivWxCheck, ivYun, ivYunCheck, space, stAli, stPay, svTop, tvAlipay, tvChinaPay, tvCostTips, tvCoupon, tvMore, tvMoreJiantou, tvPayTitle, tvRmb, tvTip);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Falls through to here from whichever nested if first failed. For example, if cl_quan is
        // missing, base, cl_alipay and cl_more are found, id is R.id.cl_quan, and getResourceName
        // gives the package-qualified name (…:id/cl_quan) for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
