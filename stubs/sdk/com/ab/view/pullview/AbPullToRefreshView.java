// Stand-in for andbase's AbPullToRefreshView, which no registry serves: a vertical layout holding the list as its
// child. A drag of more than PULL_DISTANCE pixels down calls the header listener, one up calls the footer listener.
package com.ab.view.pullview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class AbPullToRefreshView extends LinearLayout {
	static final int PULL_DISTANCE = 100;
	private OnHeaderRefreshListener headerListener;
	private OnFooterLoadListener footerListener;
	private float downY;

	public AbPullToRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
		headerListener = listener;
	}

	public void setOnFooterLoadListener(OnFooterLoadListener listener) {
		footerListener = listener;
	}

	/**
	 * Only the drag distance is measured and no header or footer view is ever shown, unlike
	 * andbase, which adds pull-to-refresh header and footer views.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float dy = event.getY() - downY;
			if (dy > PULL_DISTANCE && headerListener != null) {
				headerListener.onHeaderRefresh(this);
			} else if (dy < -PULL_DISTANCE && footerListener != null) {
				footerListener.onFooterLoad(this);
			}
		}
		super.dispatchTouchEvent(event);
		return true;
	}

	public interface OnHeaderRefreshListener {
		void onHeaderRefresh(AbPullToRefreshView view);
	}

	public interface OnFooterLoadListener {
		void onFooterLoad(AbPullToRefreshView view);
	}
}
