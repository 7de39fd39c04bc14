/* Stand-in for the Baidu map SDK. */
package com.baidu.mapapi.map;

public class Marker extends Overlay {
	final BitmapDescriptor icon;
	private final int zIndex;

	Marker(BitmapDescriptor icon, int zIndex) {
		this.icon = icon;
		this.zIndex = zIndex;
	}

	public int getZIndex() {
		return zIndex;
	}
}
