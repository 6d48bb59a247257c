/*
 * Pages forward on a main-thread Handler. startAutoScroll schedules a self-repeating task that
 * moves to the next page, with animation, every INTERVAL milliseconds, and stopAutoScroll cancels
 * it.
 */
package android.view.mfy.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 自动轮播的ViewPager：startAutoScroll后每隔INTERVAL毫秒翻到下一页
 */
public class AutoScrollViewPager extends ViewPager {
	public static final int INTERVAL = 4000;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final Runnable mScroll = new Runnable() {
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (adapter != null && adapter.getCount() > 1) {
				// The modulo wraps the last page back to the first. For example, with 3 pages,
				// index 2 goes to 0.
				setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
			}
			// This reschedules even when nothing was scrolled, so the task keeps running until
			// stopAutoScroll.
			mHandler.postDelayed(this, INTERVAL);
		}
	};

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void startAutoScroll() {
		// Removing any pending run first keeps repeated starts from stacking several timers.
		mHandler.removeCallbacks(mScroll);
		mHandler.postDelayed(mScroll, INTERVAL);
	}

	public void stopAutoScroll() {
		mHandler.removeCallbacks(mScroll);
	}
}
