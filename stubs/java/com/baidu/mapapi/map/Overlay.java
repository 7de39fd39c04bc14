/* Stand-in for the Baidu map SDK (a renderer that can't be had here). */
package com.baidu.mapapi.map;

public class Overlay {
	public void remove() {
	}
}
