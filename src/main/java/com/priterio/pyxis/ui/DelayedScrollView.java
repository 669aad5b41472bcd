/*
 * A ScrollView whose scheduleScrollCheck records the current vertical offset and posts scrollTask
 * to run after scrollDelay milliseconds. init builds both scrollTask and the touch listener around
 * this view, and the stop listener is kept for them to reach.
 */
package com.priterio.pyxis.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class DelayedScrollView extends ScrollView {

	int savedScrollY;
	Runnable scrollTask;
	/**
	 * With 100, the task posted by scheduleScrollCheck runs about a tenth of a second after the
	 * call.
	 */
	int scrollDelay = 100;

	/**
	 * 
	 * @class DelayedScrollView.ScrollStopListener
	 * @brief スクロールストップイベントの通知先リスナーです
	 */
	public interface ScrollStopListener {

		void onScrollStopped();

	}



	ScrollStopListener listener;


	public DelayedScrollView(Context context) {
		super(context);
		init();
	}

	public DelayedScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}



	private void init() {

		scrollTask = new ScrollSettleRunnable(this);

		this.setOnTouchListener(new TouchUpListener(this));

	}

	public void scheduleScrollCheck() {

		// The offset is stored before posting, so the delayed task can read the value from
		// scheduling time.
		savedScrollY = getScrollY();
		postDelayed(scrollTask, scrollDelay);

	}

	public void setScrollListener(ScrollStopListener listener) {

		this.listener = listener;

	}
}
