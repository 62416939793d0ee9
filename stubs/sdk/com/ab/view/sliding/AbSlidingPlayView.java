// Stand-in for andbase's AbSlidingPlayView, which no registry serves: shows the pages added to it one at a time,
// with a "n/N" label at the bottom on the navigation side; startPlay turns the page every PLAY_DELAY ms until
// stopPlay; a click on a page reports its position to the listener.
package com.ab.view.sliding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AbSlidingPlayView extends FrameLayout {
	static final int PLAY_DELAY = 3000;
	private final List<View> pages = new ArrayList<View>();
	private final TextView nav;
	private int current;
	private AbOnItemClickListener listener;
	private final Runnable play = new Runnable() {
		@Override
		public void run() {
			if (!pages.isEmpty()) {
				show((current + 1) % pages.size());
			}
			postDelayed(this, PLAY_DELAY);
		}
	};

	public AbSlidingPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		nav = new TextView(context);
		super.addView(nav, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	/**
	 * Pages are shown one at a time by switching visibility, with no swiping and a text counter,
	 * unlike andbase, which holds them in a ViewPager with point indicators.
	 */
	@Override
	public void addView(View page) {
		final int position = pages.size();
		pages.add(page);
		page.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(position);
				}
			}
		});
		super.addView(page, getChildCount() - 1);
		show(current);
	}

	public void addViews(List<View> views) {
		for (View page : views) {
			addView(page);
		}
	}

	private void show(int position) {
		current = position;
		for (int i = 0; i < pages.size(); i++) {
			pages.get(i).setVisibility(i == position ? VISIBLE : GONE);
		}
		nav.setText((position + 1) + "/" + pages.size());
	}

	public void setNavHorizontalGravity(int gravity) {
		((LayoutParams) nav.getLayoutParams()).gravity = Gravity.BOTTOM | gravity;
		nav.requestLayout();
	}

	public void setOnItemClickListener(AbOnItemClickListener listener) {
		this.listener = listener;
	}

	public void startPlay() {
		removeCallbacks(play);
		postDelayed(play, PLAY_DELAY);
	}

	public void stopPlay() {
		removeCallbacks(play);
	}

	public interface AbOnItemClickListener {
		void onClick(int position);
	}
}
