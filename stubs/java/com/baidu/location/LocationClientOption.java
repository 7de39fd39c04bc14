/* Stand-in for the Baidu location SDK, fed by LocationManager. */
package com.baidu.location;

public class LocationClientOption {
	int scanSpan = 1000;

	public void setOpenGps(boolean openGps) {
	}

	/**
	 * Ignored here; Baidu converts coordinates.
	 */
	public void setCoorType(String coorType) {
	}

	public void setAddrType(String addrType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
