// Stand-in for the Baidu location SDK's LocationClientOption, which no registry serves: only the scan span is used.
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;

	/**
	 * These setters do nothing in this stub, unlike Baidu's SDK, where they choose address lookup,
	 * GPS use and coordinate type.
	 */
	public void setIsNeedAddress(boolean isNeedAddress) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setAddrType(String addrType) {
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}
}
