/*
 * Lays out a toolbar's direct children itself and restyles them as a surrounding app bar scrolls.
 * Measuring may add the platform status bar height to the toolbar, and that same stored height
 * pushes top- and center-aligned children below it during layout. The base toolbar's placement is
 * replaced: left-gravity children stack from the left padding, right-gravity children stack
 * leftwards from the right edge minus the current right content inset, and the first
 * center-gravity child is centered on the full width. One scroll listener is added on attach and
 * removed on detach, on an explicitly set app bar or else on the parent or grandparent that is an
 * AppBarLayout.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.TintAwareDrawable;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.dorsavik.jugou.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AutoToolbar extends Toolbar {

    /**
     * Held weakly so the toolbar does not keep the app bar alive; when it is unset or cleared, the
     * parent and then the grandparent are searched instead.
     */
    private WeakReference<AppBarLayout> appLayout;

    /**
     * Zero means the parent's height spec is used; otherwise it is an EXACTLY spec built in init
     * from a positive android:layout_height.
     */
    private int layoutHeightSpec = 0;
    /**
     * Reset on every measure pass to zero or the platform status bar height, and read by
     * getChildTop to shift children down.
     */
    private int statusBarHeight;
    /**
     * Only its vertical bits are used, as the fallback when a child's gravity has none.
     */
    private int defaultGravity = Gravity.CENTER_VERTICAL | Gravity.START;
    private boolean forceFitSystemWindow;

    /**
     * Scratch list reused by onLayout for each gravity group and cleared at the end of the pass.
     */
    private final ArrayList<View> customViews = new ArrayList<>();

    /**
     * A single instance, so the same object that is added on attach can be removed on detach or in
     * setAppLayout.
     */
    private AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            updateForScroll(appBarLayout, verticalOffset);
        }
    };

    /**
     * Fills views with direct, non-GONE children whose resolved horizontal gravity equals the
     * requested side after RTL resolution; a child with no horizontal gravity counts as LEFT in
     * left-to-right layout and RIGHT in right-to-left. Children must carry Toolbar.LayoutParams or
     * the cast fails.
     */
    private void addCustomViewsWithGravity(List<View> views, int gravity) {
        views.clear();
        final int childCount = getChildCount();
        final int absGrav = GravityCompat.getAbsoluteGravity(gravity,
                ViewCompat.getLayoutDirection(this));

        views.clear();
        for (int i = 0; i < childCount; ++i) {
            final View child = getChildAt(i);
            final LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (shouldLayout(child) && getChildHorizontalGravity(lp.gravity) == absGrav) {
                views.add(child);
            }
        }
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray tf = context.obtainStyledAttributes(attrs, new int[] {
                android.R.attr.layout_height
        });
        int layoutHeight = tf.getLayoutDimension(0, LayoutParams.WRAP_CONTENT);
        tf.recycle();
        if (layoutHeight > 0) {
            layoutHeightSpec = MeasureSpec.makeMeasureSpec(layoutHeight, MeasureSpec.EXACTLY);
        }
    }

    /**
     * Places the child after its left margin from the running edge and returns the new edge past
     * its right margin, treating a negative left margin as zero. For example left 16, left margin
     * 8, width 48 and right margin 4 lay it at 24 to 72 and return 76.
     */
    private int layoutChildLeft(View child, int left, int offset) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        left += Math.max(0, lp.leftMargin);
        final int lpl = left;
        final int top = getChildTop(child, offset);
        final int childWidth = child.getMeasuredWidth();
        child.layout(lpl, top, lpl + childWidth, top + child.getMeasuredHeight());
        left += childWidth + lp.rightMargin;
        return left;
    }

    /**
     * Mirror of layoutChildLeft working leftwards: right 300, right margin 8, width 48 and left
     * margin 4 put the child at 244 to 292 and return 240.
     */
    private int layoutChildRight(View child, int right, int offset) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        right -= Math.max(0, lp.rightMargin);
        int rpr = right;
        final int top = getChildTop(child, offset);
        final int childWidth = child.getMeasuredWidth();
        child.layout(rpr - childWidth, top, rpr, top + child.getMeasuredHeight());
        right -= childWidth + lp.leftMargin;
        return right;
    }

    // Fades in the title and background and darkens the icons as the app bar collapses.
    private void updateForScroll(AppBarLayout appBarLayout, int verticalOffset) {
        // A zero scroll range leaves every child and the background untouched.
        final int totalScrollRange = appBarLayout.getTotalScrollRange();
        if (totalScrollRange > 0) {
            // percent is 0 with the bar fully expanded and 1 fully collapsed. Each channel of
            // white is scaled by the remainder, so offset -30 in a range of 120 gives (int)(255 *
            // 0.75) = 191 per channel, a gray that reaches black when collapsed.
            float percent = 1.0f * Math.abs(verticalOffset) / totalScrollRange;
            float reversePercent = 1.0f - percent;
            int color = 0xffffffff;
            int red = (int) (Color.red(color) * reversePercent);
            int blue = (int) (Color.blue(color) * reversePercent);
            int green = (int) (Color.green(color) * reversePercent);
            int zip = Color.rgb(red, blue, green);

            int childCount = getChildCount();
            for (int x = 0; x < childCount; ++x) {
                View child = getChildAt(x);
                // Image children get the tint, the child with id title gets alpha equal to percent
                // (invisible when expanded, opaque when collapsed), and other children are left
                // alone.
                if (child instanceof ImageView) {
                    ImageView img = (ImageView) child;
                    Drawable drawable = img.getDrawable();
                    if (drawable != null) {
                        Drawable target = drawable;
                        if (target instanceof TintAwareDrawable) {
                            DrawableCompat.setTint(target, zip);
                            target.invalidateSelf();
                        } else {
                            // A drawable that is not tint-aware is mutated and wrapped before
                            // tinting, so the tint stays off other users of the same drawable
                            // state, and the wrapper is set back on the ImageView.
                            target = DrawableCompat.wrap(target.mutate());
                            DrawableCompat.setTint(target, zip);
                            img.setImageDrawable(target);
                        }
                    }
                } else {
                    if (child.getId() == R.id.title) {
                        child.setAlpha(percent);
                    }
                }
            }

            Drawable background = getBackground();
            if (background != null) {
                // Background alpha follows percent on a 0 to 255 scale, so 0.5 gives 127.
                background.setAlpha((int) (0xFF * percent));
            }

        }
    }

    /**
     * Resolves START and END against the layout direction and keeps only CENTER_HORIZONTAL, LEFT
     * or RIGHT; any other value falls back to the start side, LEFT in left-to-right and RIGHT in
     * right-to-left.
     */
    private int getChildHorizontalGravity(int gravity) {
        final int ld = ViewCompat.getLayoutDirection(this);
        final int absGrav = GravityCompat.getAbsoluteGravity(gravity, ld);
        final int vgrav = absGrav & Gravity.HORIZONTAL_GRAVITY_MASK;
        switch (vgrav) {
            case Gravity.CENTER_HORIZONTAL:
            case Gravity.LEFT:
            case Gravity.RIGHT:
                return vgrav;
            default:
                return ld == ViewCompat.LAYOUT_DIRECTION_RTL ? Gravity.RIGHT : Gravity.LEFT;
        }
    }

    private int getChildTop(View child, int offset) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        final int childHeight = child.getMeasuredHeight();
        // Every call in this class passes offset 0, so this is zero there; with a positive offset,
        // TOP and BOTTOM children are lifted by half of how much taller they are than offset.
        final int acw = offset > 0 ? (childHeight - offset) / 2 : 0;
        final int vgravity = getChildVerticalGravity(lp.gravity);
        switch (vgravity) {
            case Gravity.TOP:
                // Top-aligned children start below the status bar space and the top padding.
                return statusBarHeight + getPaddingTop() - acw;
            case Gravity.BOTTOM:
                // Bottom alignment measures from the full view height and does not involve
                // statusBarHeight.
                return getHeight() - getPaddingBottom() - childHeight - lp.bottomMargin - acw;
            case Gravity.CENTER_VERTICAL:
            default:
                final int paddingTop = getPaddingTop() + statusBarHeight;
                final int paddingButtom = getPaddingBottom();
                final int height = getHeight();
                // Centers within the space left after the status bar, both paddings and the child,
                // then clamps to the margins; height 80, status bar 24, no padding and a 24 px
                // child give 16 above and a top of 40.
                int spaceAboveChild = (height - paddingTop - paddingButtom - childHeight) / 2;
                if (spaceAboveChild < lp.topMargin) {
                    spaceAboveChild = lp.topMargin;
                } else {
                    final int spaceBelowChild = height - paddingButtom - childHeight - spaceAboveChild - paddingTop;
                    if (spaceBelowChild < lp.bottomMargin) {
                        // When the space below is smaller than the bottom margin, the child moves
                        // up by the shortfall, but never above the padded top.
                        spaceAboveChild = Math.max(0, spaceAboveChild - (lp.bottomMargin - spaceBelowChild));
                    }
                }
                return paddingTop + spaceAboveChild;

        }
    }

    /**
     * Returns TOP, BOTTOM or CENTER_VERTICAL from the child's gravity, or the vertical part of
     * defaultGravity, CENTER_VERTICAL, when none is set.
     */
    private int getChildVerticalGravity(int gravity) {
        final int vgrav = gravity & Gravity.VERTICAL_GRAVITY_MASK;
        switch (vgrav) {
            case Gravity.TOP:
            case Gravity.BOTTOM:
            case Gravity.CENTER_VERTICAL:
                return vgrav;
            default:
                return defaultGravity & Gravity.VERTICAL_GRAVITY_MASK;

        }
    }

    private int getInternalDimensionSize() {
        Resources resources = getResources();
        // Looks the status bar height up by name in the platform resources; an id of 0 means it
        // was not found, and the height is then 0.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * Skips null views, GONE views and views that are no longer this toolbar's direct child.
     */
    private boolean shouldLayout(View view) {
        return view != null && view.getParent() == this && view.getVisibility() != GONE;
    }

    public AutoToolbar(Context context) {
        super(context);
        init(context, null);
    }

    public AutoToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AutoToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewParent p = getParent();
        // Same search order as findAppBar: the explicitly set app bar, then the parent, then the
        // grandparent; if none is an AppBarLayout, no listener is added.
        if (appLayout != null && appLayout.get() != null) {
            appLayout.get().addOnOffsetChangedListener(offsetListener);
        } else if (p instanceof AppBarLayout) {
            ((AppBarLayout) p).addOnOffsetChangedListener(offsetListener);
        } else if (p != null) {
            p = p.getParent();
            if (p instanceof AppBarLayout) {
                ((AppBarLayout) p).addOnOffsetChangedListener(offsetListener);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the listener from the same place the attach search finds, before the base class
        // detaches.
        ViewParent p = getParent();
        if (appLayout != null && appLayout.get() != null) {
            appLayout.get().removeOnOffsetChangedListener(offsetListener);
        } else if (p instanceof AppBarLayout) {
            ((AppBarLayout) p).removeOnOffsetChangedListener(offsetListener);
        } else if (p != null) {
            p = p.getParent();
            if (p instanceof AppBarLayout) {
                ((AppBarLayout) p).removeOnOffsetChangedListener(offsetListener);
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The base Toolbar's layout is not called, so children get only the placement below.
        final int width = getWidth();
        final int height = getHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingRight = getPaddingRight();

        int left = paddingLeft;
        int right = width - paddingRight;
        // The right content inset pulls in the edge where right-gravity children start; with width
        // 360, right padding 0 and an inset of 16 they start stacking at 344.
        final int curTitleWidth = getCurrentContentInsetRight();
        final int titleWidth = right
                - curTitleWidth;
        right = Math.min(right, titleWidth);

        addCustomViewsWithGravity(customViews, Gravity.LEFT);
        final int lsize = customViews.size();
        for (int i = 0; i < lsize; ++i) {
            left = layoutChildLeft(customViews.get(i), left, 0);
        }

        addCustomViewsWithGravity(customViews, Gravity.RIGHT);
        final int rsize = customViews.size();
        for (int i = 0; i < rsize; ++i) {
            right = layoutChildRight(customViews.get(i), right, 0);
        }

        addCustomViewsWithGravity(customViews, Gravity.CENTER_HORIZONTAL);
        if (!customViews.isEmpty()) {
            // Only the first center child is placed, centered on the full width without regard to
            // padding or the side stacks; width 360 and a 120 px child give a left of 120.
            View centerView = customViews.get(0);
            int childWidth = centerView.getMeasuredWidth();
            int childHeight = centerView.getMeasuredHeight();
            int centerTop = getChildTop(centerView, 0);
            final int childLeft = (width - childWidth) / 2;
            centerView.layout(childLeft, centerTop, childLeft + childWidth,
                    centerTop + childHeight);
        }
        // Cleared so the scratch list keeps no child references between layout passes.
        customViews.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A positive layout height from init replaces the parent's height spec with an exact one.
        super.onMeasure(widthMeasureSpec, layoutHeightSpec > 0 ? layoutHeightSpec : heightMeasureSpec);
        boolean isParentFitsSystemWindowEnabled = false;
        if (getParent() instanceof View) {
            isParentFitsSystemWindowEnabled = ((View) getParent()).getFitsSystemWindows();
        }
        // Reserve room for the status bar when nothing else fits the system window.
        statusBarHeight = 0;
        // Forcing turns the extra height off; otherwise it is added when the parent does not fit
        // system windows or is not a View. A 56 px toolbar with a 24 px status bar then measures
        // 80 px tall.
        if (forceFitSystemWindow ? false : !isParentFitsSystemWindowEnabled) {
            statusBarHeight = getInternalDimensionSize();
            setMeasuredDimension(getMeasuredWidthAndState(), getMeasuredHeight() + statusBarHeight);
        }
    }

    /**
     * When the view is already attached, the listener is moved from the current app bar to the
     * one found after this call.
     */
    public void setAppLayout(AppBarLayout appLayout) {
        // Before attachment no listener is touched, and onAttachedToWindow registers it later. A
        // null argument stores an empty reference, so findAppBar falls back to the parent chain.
        final boolean attached = ViewCompat.isAttachedToWindow(this);
        AppBarLayout current = attached ? findAppBar() : null;
        if (current != null) {
            current.removeOnOffsetChangedListener(offsetListener);
        }
        this.appLayout = new WeakReference<>(appLayout);
        AppBarLayout next = attached ? findAppBar() : null;
        if (next != null) {
            next.addOnOffsetChangedListener(offsetListener);
        }
    }

    /**
     * Returns the explicit app bar if it is still alive, else the parent or grandparent that is an
     * AppBarLayout, else null.
     */
    private AppBarLayout findAppBar() {
        if (appLayout != null && appLayout.get() != null) {
            return appLayout.get();
        }
        ViewParent p = getParent();
        if (p instanceof AppBarLayout) {
            return (AppBarLayout) p;
        }
        if (p != null && p.getParent() instanceof AppBarLayout) {
            return (AppBarLayout) p.getParent();
        }
        return null;
    }

    /**
     * Read only in onMeasure, so it takes effect at the next measure pass; this setter does not
     * request one.
     */
    public void setForceFitSystemWindow(boolean forceFitSystemWindow) {
        this.forceFitSystemWindow = forceFitSystemWindow;
    }
}
