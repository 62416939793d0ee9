// Stand-in for the Baidu map SDK's MapView, which no registry serves: a plain layout that draws the marker icons
// (no map tiles), holds the info window view and passes taps to its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
	static final int ICON_HALF = 40;
	private final BaiduMap map = new BaiduMap(this);

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			map.tap(event.getX(), event.getY());
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (Marker m : map.markers) {
			if (m.icon != null) {
				float[] p = map.toScreen(m.position, getWidth() / 2f, getHeight() / 2f);
				Drawable d = getContext().getDrawable(m.icon.resId);
				d.setBounds((int) p[0] - ICON_HALF, (int) p[1] - ICON_HALF, (int) p[0] + ICON_HALF, (int) p[1] + ICON_HALF);
				d.draw(canvas);
			}
		}
	}
}
