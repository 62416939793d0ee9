/*
 * Lays adapter items out in one row and scrolls them by dragging. setAdapter registers an observer
 * that raises mDataChanged and requests layout; onMeasure then drops all children, builds one per
 * item at its natural width, and onLayout places them edge to edge and sets mMaxScroll. Every
 * touch passes through a GestureDetector in dispatchTouchEvent. A drag sets mScrolling, so
 * onInterceptTouchEvent takes the rest of the gesture from the children and scrollTo moves the
 * content within [0, mMaxScroll]. A tap is mapped to the child under it.
 */
package com.community.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * A horizontal list. Lays every item of the adapter out left to right and scrolls by dragging; a tap on an
 * item calls the OnItemClickListener with its position. Items are made again, without recycling,
 * whenever the data changes, so it suits short lists such as tab strips.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	/**
	 * Starts true so the first measure pass builds the children.
	 */
	private boolean mDataChanged = true;
	private boolean mScrolling = false;
	/**
	 * The largest allowed scroll offset, set in onLayout; it is 0 when all items fit.
	 */
	private int mMaxScroll = 0;
	private GestureDetector mGesture;

	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// Invalidated data is rebuilt the same way as changed data.
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Each new gesture starts as a possible tap, so a finished drag does not keep
				// intercepting.
				mScrolling = false;
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				mScrolling = true;
				// Stops a scrolling parent from taking over the horizontal drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				// distanceX is the old x minus the new x, so dragging left raises the offset. For
				// example, with mMaxScroll 300, scrollX 290 and distanceX 25, the sum of 315 is
				// clamped to 300.
				scrollTo(Math.max(0, Math.min(mMaxScroll, getScrollX() + (int) distanceX)), 0);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Converts to content coordinates, in which the children were laid out. Child
				// index equals adapter position, because onMeasure adds one child per item in
				// order.
				int x = (int) e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						break;
					}
				}
				return true;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		mAdapter.registerDataSetObserver(mObserver);
		// Forces an immediate rebuild for the new adapter.
		mObserver.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/**
	 * Children still get the touch (their own click listeners work) until a drag starts; then
	 * onInterceptTouchEvent takes the gesture over.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector sees every event first, even one a child consumes, so a drag that starts on
		// a child is still recognised.
		mGesture.onTouchEvent(ev);
		super.dispatchTouchEvent(ev);
		// Always claims the event so the rest of the gesture keeps arriving here.
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return mScrolling;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (mDataChanged) {
			mDataChanged = false;
			removeAllViewsInLayout();
			// The null check allows a measure pass before any adapter is set. convertView is
			// always null, so no views are recycled.
			for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
				View child = mAdapter.getView(i, null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null) {
					// Items without their own params take their natural width and the full height.
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				}
				// addViewInLayout with true avoids asking for another layout while this measure
				// pass is running.
				addViewInLayout(child, -1, params, true);
			}
		}
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// An UNSPECIFIED width lets each child take its natural width.
			measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), heightMeasureSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		// The width comes from the parent's spec, and the height from the tallest child plus
		// padding.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(),
					getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// For example, children 500 px wide in total, no padding and a view 320 px wide give
		// mMaxScroll 180.
		mMaxScroll = Math.max(0, x + getPaddingRight() - (right - left));
		// Pulls the scroll back inside the new range after the content has shrunk.
		if (getScrollX() > mMaxScroll) {
			scrollTo(mMaxScroll, 0);
		}
	}
}
