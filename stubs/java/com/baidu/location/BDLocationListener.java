/* Stand-in for the Baidu location SDK, fed by LocationManager. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);
}
