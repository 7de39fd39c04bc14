/* Stand-in for the Baidu map SDK. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
	private final BaiduMap map;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		View surface = new View(context);
		surface.setBackgroundColor(0xFFE8F0E0);
		addView(surface);
		addView(new ImageView(context));
		addView(new ZoomControls(context));
		map = new BaiduMap(this, surface);
	}

	public BaiduMap getMap() {
		return map;
	}

	/**
	 * Empty here; Baidu's MapView pauses and resumes rendering.
	 */
	public void onPause() {
	}

	public void onResume() {
	}
}
