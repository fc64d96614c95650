/*
 * An auto-advancing ViewPager that fakes an endless loop. The adapter provides an extra page at
 * each end (positions 0 and getCount()-1), and when scrolling settles on either one the pager
 * jumps without animation to the matching real page. A posted runnable advances one page every
 * interval milliseconds while the view is attached; a touch drag pauses it and lifting the finger
 * restarts it. Page events are passed to a weakly held MagicIndicator after mapping through
 * getShowingPos.
 */
package com.dorsavik.jugou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.ref.WeakReference;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 自动轮播banner
 */

public class LoopViewPager extends ViewPager {

	private WeakReference<MagicIndicator> indicatorRef;      // 指示器

	private LoopAdapter adapter;

	private long interval = 3500;  // 间隔时间


	private boolean running;    // 是否正在滚动

	private boolean touchPaused;    // 手指是否导致轮播停止

	private OnPageChangeListener pageChangeListener = new OnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
			int pos = getCurrentItem();
			// Cancels any jump scheduled by onPageSelected, because this call handles the wrap
			// itself.
			removeCallbacks(jumpRunnable);
			if (state == ViewPager.SCROLL_STATE_IDLE) {
				if (pos == 0) {
					// Position 0 maps to the last real page (count-2) and position count-1 maps to
					// the first (1). With 3 real pages and a count of 5, settling on 4 jumps to 1.
					setCurrentItem(adapter.getCount() - 2, false);
				} else if (pos == adapter.getCount() - 1) {
					setCurrentItem(1, false);
				}

			}
			if (hasIndicator()) indicatorRef.get().onPageScrollStateChanged(state);
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			// With fewer than two positions there is nothing to forward or map.
			if (adapter.getCount() < 2) {
				return;
			}

			//判断其跳转时机
			if (position != 0) {
				if (position != adapter.getShowingCount()) {
					if (hasIndicator()) indicatorRef.get()
							.onPageScrolled(adapter.getShowingPos(position), positionOffset, positionOffsetPixels);
				}
			}
		}

		@Override
		public void onPageSelected(int position) {
			if (hasIndicator()) indicatorRef.get().onPageSelected(adapter.getShowingPos(position));
			if (position == adapter.getCount() - 1) {
				// Landing on the last position schedules the wrap 100 ms later by replaying an
				// idle state. A real idle event before then cancels it and wraps directly.
				postDelayed(jumpRunnable, 100);
			}
		}
	};

	private boolean hasIndicator() {
		return indicatorRef != null && indicatorRef.get() != null;
	}

	private Runnable jumpRunnable = new Runnable() {
		@Override
		public void run() {
			pageChangeListener.onPageScrollStateChanged(ViewPager.SCROLL_STATE_IDLE);
		}
	};

	public LoopViewPager(Context context) {
		this(context, null);
	}

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		addOnPageChangeListener(pageChangeListener);
	}

	/**
	 * 设置指示器
	 *
	 * @param indicator 指示器
	 */
	public void bindIndicator(MagicIndicator indicator) {
		// Held weakly so the pager does not keep the indicator alive; every forward first checks
		// that it still exists.
		indicatorRef = new WeakReference<>(indicator);
	}

	public MagicIndicator getIndicator() {
		return hasIndicator() ? indicatorRef.get() : null;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		play();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		stop();
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		// A drag stops auto-play and marks the pause as caused by touch. Only that kind of pause
		// resumes on UP or CANCEL; a pause from stop() alone stays paused.
		if (running && action == MotionEvent.ACTION_MOVE) {
			stop();
			touchPaused = true;
		} else if (touchPaused
				&& (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP)) {
			play();
		}
		return super.onTouchEvent(ev);
	}

	public void play() {
		play(0L);
	}

	@Override
	public void setAdapter(PagerAdapter adapterIn) {
		super.setAdapter(adapterIn);
		if (!(adapterIn instanceof LoopAdapter)) {
			throw new IllegalArgumentException("adapter should be a loop adapter");
		}

		adapter = (LoopAdapter) adapterIn;
		// Starts on position 1, the first real page, when there is more than one position.
		if (adapterIn.getCount() > 1) {
			setCurrentItem(1);
		}
	}

	public void stop() {
		removeCallbacks(autoPlayRunnable);
		running = false;
	}

	public void play(long interval) {
		// 判断view是否在窗口上
		if (!ViewCompat.isAttachedToWindow(this)) {
			// Returns before the interval is stored, so an interval passed while detached is not
			// kept. onAttachedToWindow later starts play with the stored interval.
			return;
		}

		// Removing the pending tick first keeps at most one scheduled at a time.
		removeCallbacks(autoPlayRunnable);
		// Zero or negative keeps the previous interval, which is how play() reuses it.
		if (interval > 0) {
			this.interval = interval;
		}

		postDelayed(autoPlayRunnable, this.interval);
		running = true;
		touchPaused = false;
	}

	private Runnable autoPlayRunnable = new Runnable() {
		@Override
		public void run() {
			if (ViewCompat.isAttachedToWindow(LoopViewPager.this)) {
				// Advances one page. When this lands on the last position, the listener wraps back
				// to the first real page.
				setCurrentItem(getCurrentItem() + 1);
			}
			// Reschedules itself every time. stop(), called from onDetachedFromWindow, is what
			// removes it.
			postDelayed(this, interval);
		}
	};

	public interface LoopAdapter<T> {

		/**
		 * Total position count, including the end pages, that the wrap arithmetic uses.
		 */
		int getCount();

		/**
		 * 获取显示条目数量
		 */
		int getShowingCount();

		/**
		 * 获取显示位置
		 */
		int getShowingPos(int position);

		void fillData(List<T> list, List<T> src);
	}

}
