/*
 * Builds a swipeable row: the first visible child is the content, and the later children are menu
 * items laid out beside it. The menu is revealed by scrolling the group itself. dispatchTouchEvent
 * scrolls by each move step, clamped to [0, maxScrollWidth] for left swipe or [-maxScrollWidth, 0]
 * otherwise. On up or cancel, a fling faster than 1000 px/s or a scroll past 40% of the menu width
 * decides between smoothExpand and smoothClose. The static viewCache holds the open item shared by
 * all instances, and the static touching blocks a second item from starting a gesture while one is
 * in progress.
 */
package com.dorsavik.jugou.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import com.dorsavik.jugou.R;

/**
 * 侧滑菜单item
 */
public class SwipeMenuLayout extends ViewGroup {

    private static SwipeMenuLayout viewCache; // 上一个展开的item
    private static boolean touching; // 是否正在触摸

    private View contentView;

    private PointF downPoint = new PointF();

    private int maxFlingVelocity;
    private VelocityTracker velocityTracker;

    /**
     * Pointer id taken on down and used to read the X velocity on up.
     */
    private int pointerId;
    private int maxChildHeight;
    /**
     * Sum of the measured widths of every visible child after the first; this is the full scroll
     * distance that reveals the menu.
     */
    private int maxScrollWidth;
    /**
     * Despite the name, this holds 40% of maxScrollWidth and is the threshold for settling open
     * when the release is not a fling.
     */
    private int halfScrollWidth;
    private int touchSlop;

    /**
     * Set on down when another item was open and iosStyle is on. The rest of that gesture is then
     * intercepted and only closes the other item, with no fling or settle logic run on up.
     */
    private boolean intercepted;
    /**
     * Stays true until a single move step exceeds touch slop; a tap on the open item's content
     * closes it only while this is true.
     */
    private boolean canIntercept = true;

    private boolean swipeEnable;
    private boolean iosStyle;
    private boolean leftSwipe;
    /**
     * Updated only when an expand or close animation ends, so it lags behind the scroll position
     * while an animation is running.
     */
    private boolean expanded;

    /**
     * Down position kept for the whole gesture, unlike downPoint, which moves with each applied
     * step. Slop checks in onInterceptTouchEvent and on up use this one.
     */
    private PointF lastDownPoint = new PointF();
    private ValueAnimator expandAnimator;
    private ValueAnimator closeAnimator;
    /**
     * True once the finger ends more than touch slop from the down point; onInterceptTouchEvent
     * then swallows the up so children get no click.
     */
    private boolean moved;
    private swipeStateListener swipeStateListener;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs, defStyleAttr);
    }

    /**
     * Creates the tracker lazily on the first event of a gesture; releaseVelocityTracker frees it
     * on up or cancel.
     */
    private void trackVelocity(MotionEvent event) {
        if (null == velocityTracker) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    /**
     * Stops whichever animator is running, so a new scroll animation does not fight an old one
     * over scrollX.
     */
    private void cancelAnimators() {
        if (null != closeAnimator && closeAnimator.isRunning()) {
            closeAnimator.cancel();
        }
        if (null != expandAnimator && expandAnimator.isRunning()) {
            expandAnimator.cancel();
        }
    }

    /**
     * 处理 view高度match_parent的问题
     *
     * @param childCount      childCount
     * @param widthMeasureSpec widthMeasureSpec
     */
    private void measureMatchParentChildren(int childCount, int widthMeasureSpec) {
        // Second measure pass, run only when the group's height spec was not EXACTLY. It gives
        // match_parent children an exact height equal to the group's measured height, which is the
        // tallest child plus padding.
        final int heightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Match parent only
                if (lp.height == LayoutParams.MATCH_PARENT) {
                    // The width is pinned to the first-pass measured width while the child is
                    // re-measured, then restored. This keeps the second pass from changing the
                    // child's width.
                    int oldWidth = lp.width;
                    lp.width = child.getMeasuredWidth();
                    measureChildWithMargins(child, widthMeasureSpec, 0, heightSpec, 0);
                    lp.width = oldWidth;
                }
            }
        }
    }

    /**
     * The three flags default to true. Each attribute index present in the set is matched to one
     * flag, and any other index is ignored.
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maxFlingVelocity = ViewConfiguration.get(context).getScaledMaximumFlingVelocity();

        swipeEnable = true;
        iosStyle = true;
        leftSwipe = true;

        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SwipeMenuLayout, defStyleAttr, 0);
        int N = array.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = array.getIndex(i);
            // 如有需要可自己添加
            if (attr == 3) {
                swipeEnable = array.getBoolean(attr, true);

            } else if (attr == 1) {
                iosStyle = array.getBoolean(attr, true);

            } else if (attr == 2) {
                leftSwipe = array.getBoolean(attr, true);

            }
        }
        // The TypedArray must be recycled once read.
        array.recycle();
    }

    /**
     * Runs at the end of every up or cancel, so the next down obtains a fresh tracker with no old
     * samples.
     */
    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With swipe disabled, events go straight to the normal ViewGroup dispatch.
        if (swipeEnable) {
            trackVelocity(ev);
            int action = ev.getAction();

            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    moved = false;
                    canIntercept = true;
                    intercepted = false;

                    // Another item (or this one) has a gesture in progress. Returning false on
                    // down means this view receives no further events from this gesture.
                    if (touching) {
                        return false;
                    } else {
                        touching = true;
                    }
                    // 记住按下的点
                    downPoint.set(ev.getRawX(), ev.getRawY());

                    lastDownPoint.set(ev.getRawX(), ev.getRawY());

                    // 如果处于viewCache打开状态
                    if (viewCache != null) {
                        // 当viewCache不是当前view时，将viewCache关闭
                        if (viewCache != this) {
                            // A different item is open, so it animates closed. With iosStyle,
                            // intercepted makes this whole gesture serve only that close.
                            viewCache.smoothClose();
                            intercepted = iosStyle;
                        }
                        // 告诉父view别截断我的事件
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    pointerId = ev.getPointerId(0);
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    if (intercepted) {
                        return super.dispatchTouchEvent(ev);
                    }
                    // gap is positive when the finger moves left. downPoint is updated after every
                    // move that is not ignored, so gap is the step since the last applied event,
                    // not since down.
                    float gap = downPoint.x - ev.getRawX();
                    if (gap > 0 && gap < 2) {
                        // 忽略微小的向左位移
                        gap = 0;
                    }
                    if (Math.abs(gap) > 10 || Math.abs(getScrollX()) > 10) {// 拖动超过一定值时，告诉父view别截断我的事件
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if (Math.abs(gap) > touchSlop) { // 拖动超过最小滑动距离后，抬起时不再点击关闭
                        canIntercept = false;
                    }
                    // A positive gap scrolls the content left. For example, a down at x=300 and a
                    // move to x=290 give a gap of 10, so scrollX grows by 10 and more of a
                    // right-side menu shows.
                    scrollBy((int) gap, 0);
                    if (leftSwipe) {
                        // 越界修正
                        if (getScrollX() < 0) {
                            scrollTo(0, 0);
                        }
                        if (getScrollX() > maxScrollWidth) {
                            scrollTo(maxScrollWidth, 0);
                        }
                    } else {
                        // 越界修正
                        if (getScrollX() < -maxScrollWidth) {
                            scrollTo(-maxScrollWidth, 0);
                        }
                        if (getScrollX() > 0) {
                            scrollTo(0, 0);
                        }
                    }

                    // When a small leftward move was zeroed, downPoint is kept, so those sub-2px
                    // moves accumulate until the total reaches 2 and is applied.
                    if (gap != 0) {
                        downPoint.set(ev.getRawX(), ev.getRawY());
                    }
                    return super.dispatchTouchEvent(ev);
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Measured from the original down, not the last step.
                    if (Math.abs(ev.getRawX() - lastDownPoint.x) > touchSlop) {
                        moved = true;
                    }
                    if (!intercepted) {
                        // 计算1秒内的滑动速率
                        velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                        float xVelocity = velocityTracker.getXVelocity(pointerId);

                        // Fling direction wins over position. For example, an xVelocity of -1500
                        // with left swipe expands even if the menu is barely showing.
                        if (Math.abs(xVelocity) > 1000) {//触发快速滑动
                            if (xVelocity < -1000) {//向左快速滑动
                                if (leftSwipe) {
                                    smoothExpand();
                                } else {
                                    smoothClose();
                                }
                            } else {
                                if (leftSwipe) {
                                    smoothClose();
                                } else {
                                    smoothExpand();
                                }
                            }
                        } else {
                            // Example: a menu width of 200 gives a threshold of 80, so releasing
                            // at scrollX 90 expands and releasing at 70 closes.
                            if (Math.abs(getScrollX()) > halfScrollWidth) {//超过四成则展开
                                smoothExpand();
                            } else {
                                smoothClose();
                            }
                        }
                    }

                    // Runs for intercepted gestures too, so touching is always cleared on up or
                    // cancel.
                    releaseVelocityTracker();
                    touching = false;
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    public boolean isExpand() {
        return expanded;
    }

    public boolean isIos() {
        return iosStyle;
    }

    public boolean isLeftSwipe() {
        return leftSwipe;
    }

    public boolean isSwipeEnable() {
        return swipeEnable;
    }


    @Override
    protected void onDetachedFromWindow() {
        // Clears the static reference so a later touch on another item does not try to close this
        // detached view.
        if (this == viewCache) {
            viewCache.smoothClose();
            viewCache = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (swipeEnable) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    if (Math.abs(ev.getRawX() - lastDownPoint.x) > touchSlop) {// 如果展开,拖动那么此侧拉item将截断,touch事件,让推拉生效并不让子view获取到
                        return true;
                    }
                    break;
                // An item counts as open here when it is scrolled more than touch slop.
                case MotionEvent.ACTION_UP:

                    if (leftSwipe) {
                        // getWidth() - getScrollX() is where the menu starts in view coordinates.
                        // For example, width 500 and scrollX 200 mean a tap at x<300 lands on the
                        // content; it is consumed, and it closes the item unless a drag happened.
                        if (getScrollX() > touchSlop && ev.getX() < getWidth() - getScrollX()) {// 如果是展开状态,那么我们截取点击事件
                            if (canIntercept) { //未拖动时点击关闭
                                smoothClose();
                            }
                            return true;
                        }
                    } else {
                        // Right-swipe mirror: the menu occupies view x from 0 to -scrollX, so x
                        // beyond that is the content.
                        if (-getScrollX() > touchSlop && ev.getX() > -getScrollX()) {// 如果是展开状态,那么我们截取点击事件
                            if (canIntercept) { //未拖动时点击关闭
                                smoothClose();
                            }
                            return true;
                        }
                    }

                    if (moved) {// 如果是拖动状态,那么此事件让推拉生效不让子view取到点击事件
                        return true;
                    }
                    break;
                default:
                    break;
            }

            // Gestures marked on down, when they close another item under iosStyle, are fully
            // taken by this layout.
            if (intercepted) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        int left1 = 0 + getPaddingLeft();
        int right1 = 0 + getPaddingLeft();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() != GONE) {
                if (i == 0) {
                    childView.layout(left1, getPaddingTop(), left1 + childView.getMeasuredWidth(), getPaddingTop() + childView.getMeasuredHeight());
                    left1 += childView.getMeasuredWidth();
                } else {
                    if (!leftSwipe) {
                        childView.layout(right1 - childView.getMeasuredWidth(), getPaddingTop(), right1, getPaddingTop() + childView.getMeasuredHeight());
                        right1 -= childView.getMeasuredWidth();
                    } else {
                        childView.layout(left1, getPaddingTop(), left1 + childView.getMeasuredWidth(), getPaddingTop() + childView.getMeasuredHeight());
                        left1 += childView.getMeasuredWidth();
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        setClickable(true); // 确保点击事件不受子view的影响
        maxScrollWidth = 0;
        maxChildHeight = 0;

        int childCount = getChildCount();
        // Only a non-exact height needs the second pass, because match_parent children then depend
        // on the tallest sibling.
        final boolean measureMatchParentChildren = MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        int width = 0;
        boolean needMeasureParent = false;

        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            childView.setClickable(true); // 确保点击事件不受子view的影响
            if (childView.getVisibility() != GONE) {
                measureChild(childView, widthMeasureSpec, heightMeasureSpec);
                MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
                maxChildHeight = Math.max(maxChildHeight, childView.getMeasuredHeight());
                if (measureMatchParentChildren && lp.height == LayoutParams.MATCH_PARENT) {
                    needMeasureParent = true;
                }
                // Children after the first add to the scrollable menu width; the first sets the
                // row width and becomes contentView.
                if (i > 0) {
                    maxScrollWidth += childView.getMeasuredWidth();
                } else {
                    width = childView.getMeasuredWidth();
                    contentView = childView; //获取contentView
                }
            }
        }
        // Width wraps the content only; menu children lie outside the measured bounds until
        // scrolled in.
        setMeasuredDimension(getPaddingLeft() + getPaddingRight() + width, maxChildHeight + getPaddingTop() + getPaddingBottom()); // wrap_content
        // Integer math, for example 4 × 250 / 10 = 100 for a 250px menu.
        halfScrollWidth = maxScrollWidth * 4 / 10;
        if (needMeasureParent) {
            measureMatchParentChildren(childCount, widthMeasureSpec);
        }
    }

    @Override
    public boolean performLongClick() {
        // Long press is suppressed while the row is dragged or open past touch slop.
        if (Math.abs(getScrollX()) > touchSlop)
            return false;

        return super.performLongClick();
    }

    /**
     * 快速关闭
     */
    public void quickClose() {
        if (this == viewCache) {
            cancelAnimators();
            viewCache.scrollTo(0, 0);
            viewCache = null;
            if (swipeStateListener != null) {
                swipeStateListener.closed();
            }
        }
    }

    /**
     * Setters return this so they can be chained; they do not trigger a new layout.
     */
    public SwipeMenuLayout setIos(boolean iosStyle) {
        this.iosStyle = iosStyle;
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return this;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
    }

    public void setSwipeStateListener(swipeStateListener swipeStateListener) {
        this.swipeStateListener = swipeStateListener;
    }

    /**
     * 平滑的关闭
     */
    public void smoothClose() {
        viewCache = null; // 当前open置0用来让其他open关闭
        if (contentView != null)
            contentView.setLongClickable(true);
        cancelAnimators();
        closeAnimator = ValueAnimator.ofInt(getScrollX(), 0);
        closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        closeAnimator.setInterpolator(new AccelerateInterpolator());
        closeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                expanded = false;
                if (swipeStateListener != null)
                    swipeStateListener.closed();
            }
        });
        closeAnimator.setDuration(300).start();
    }

    /**
     * 平滑的展开
     */
    public void smoothExpand() {
        viewCache = this; // 记录当前展开的item
        if (contentView != null)
            contentView.setLongClickable(false);
        cancelAnimators();
        expandAnimator = ValueAnimator.ofInt(getScrollX(), leftSwipe ? maxScrollWidth : -maxScrollWidth);
        expandAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo((Integer) animation.getAnimatedValue(), 0);
            }
        });
        expandAnimator.setInterpolator(new OvershootInterpolator());
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                expanded = true;
                if (swipeStateListener != null)
                    swipeStateListener.expand();
            }
        });
        expandAnimator.setDuration(300).start();
    }

    /**
     * Called when an expand or close animation ends, and closed() also from quickClose.
     */
    public interface swipeStateListener {
        void closed();

        void expand();
    }
}
