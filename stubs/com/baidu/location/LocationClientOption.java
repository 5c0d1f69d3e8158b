/* Stand-in for the outside location service SDK (baidu): how a location client locates; only the scan span changes
 * what this stand-in does. */
package com.baidu.location;

public class LocationClientOption {
	boolean openGps;
	String coorType;
	int priority;
	String prodName;
	int scanSpan;
	boolean ignoreKillProcess = true;
	LocationMode locationMode;

	public enum LocationMode {
		Hight_Accuracy
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	/** Milliseconds between fixes while started; below 1000 only one fix per start or request. */
	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIgnoreKillProcess(boolean ignoreKillProcess) {
		this.ignoreKillProcess = ignoreKillProcess;
	}

	public void setLocationMode(LocationMode mode) {
		this.locationMode = mode;
	}
}
