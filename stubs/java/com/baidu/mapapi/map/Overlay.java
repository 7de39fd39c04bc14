/* Stand-in for the Baidu map SDK. */
package com.baidu.mapapi.map;

public class Overlay {
	/**
	 * An empty body, so nothing leaves any map, unlike the Baidu SDK, where remove takes the
	 * overlay off its map.
	 */
	public void remove() {
	}
}
