/* Stand-in for the Baidu location SDK (a device service): fixes come from Android's LocationManager. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
