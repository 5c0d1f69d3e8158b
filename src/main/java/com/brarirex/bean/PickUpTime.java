package com.brarirex.bean;

/**
 * Pick-up time range of a self pick-up point.
 */
public class PickUpTime {

	private String typeDesc;
	/**
	 * Times are kept as text. No order between startTime and endTime is checked.
	 */
	private String startTime;
	private String endTime;

	public String getTypeDesc() {
		return typeDesc;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
}
