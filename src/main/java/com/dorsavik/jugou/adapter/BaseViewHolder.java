/*
 * Wraps one inflated row and gives the adapter's bind code typed access to its child views,
 * caching each lookup by id so that rebinding a recycled row skips findViewById. Every setter goes
 * through getView, applies one change and returns the holder, so calls chain as
 * holder.setText(...).setVisible(...). The context given at construction resolves color resources
 * and is passed to ImageUtil for image loads.
 */
package com.dorsavik.jugou.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.view.ComposeTextView;

/**
 * Row holder of RecyclerAdapter: finds views by id once and keeps them.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * View cache keyed by view id; it lives as long as the holder, so it stays valid across
     * rebinds of the same row.
     */
    private final SparseArray<View> mViews = new SparseArray<>();
    protected Context mContext;

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        mContext = context;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // A lookup that found nothing stores null, which SparseArray.get cannot tell apart from an
        // absent key, so a missing id is searched for again on every call.
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // The cast is unchecked: asking for the wrong type, such as a TextView for an ImageView
        // id, fails with ClassCastException at the caller's assignment, not here.
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /**
     * colorRes is a color resource id, resolved against mContext; an already resolved color int
     * goes to setTextColor instead.
     */
    public BaseViewHolder setTextColorRes(int viewId, int colorRes) {
        return setTextColor(viewId, ContextCompat.getColor(mContext, colorRes));
    }

    /**
     * size in pixels, as Resources.getDimension gives it
     */
    public BaseViewHolder setTextSize(int viewId, float size) {
        TextView view = getView(viewId);
        // The size is taken as raw pixels: passing 14 gives 14 px, not 14 sp.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        return this;
    }

    public BaseViewHolder setTypeface(int viewId, Typeface typeface) {
        TextView view = getView(viewId);
        view.setTypeface(typeface);
        return this;
    }

    public BaseViewHolder setComposeText(int viewId, String text) {
        ComposeTextView view = getView(viewId);
        view.setRightText(text);
        return this;
    }

    public BaseViewHolder setComposeLeftText(int viewId, String text) {
        ComposeTextView view = getView(viewId);
        view.setLeftText(text);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public BaseViewHolder setImageUrl(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageUtil.loadImg(mContext, view, url);
        return this;
    }

    /**
     * Decodes at the view's measured size, for long lists.
     */
    public BaseViewHolder setImageUrlQuick(int viewId, String url) {
        ImageView view = getView(viewId);
        ImageUtil.loadRVInto(mContext, url, view);
        return this;
    }

    public BaseViewHolder setVisible(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Hidden views keep their space.
     */
    public BaseViewHolder setVisibleNotGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        return this;
    }

    public BaseViewHolder setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }

    public BaseViewHolder setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public BaseViewHolder setActivated(int viewId, boolean activated) {
        getView(viewId).setActivated(activated);
        return this;
    }

    public BaseViewHolder setAlpha(int viewId, float alpha) {
        getView(viewId).setAlpha(alpha);
        return this;
    }

    public BaseViewHolder setProgress(int viewId, int progress, int max) {
        ProgressBar view = getView(viewId);
        // The max is set first because ProgressBar clamps progress to the current max; with an old
        // max of 100, setting progress 150 before a new max of 200 would leave it at 100.
        view.setMax(max);
        view.setProgress(progress);
        return this;
    }

    public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }

    /**
     * Listens on the whole row (itemView), not on a child found by id.
     */
    public BaseViewHolder setOnItemClickListener(View.OnClickListener listener) {
        itemView.setOnClickListener(listener);
        return this;
    }

    public BaseViewHolder setOnItemLongClickListener(View.OnLongClickListener listener) {
        itemView.setOnLongClickListener(listener);
        return this;
    }
}
