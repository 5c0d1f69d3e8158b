package com.brarirex.bean;

import java.util.Comparator;
import org.litepal.crud.DataSupport;

/**
 * District of a city, stored with LitePal. Also the comparator that orders districts by districtId
 * (the city picker stores the initial letter there).
 */
public class DistrictBean extends DataSupport implements Comparator<DistrictBean> {

	private String districtId;
	private String districtName;

	public String getDistrictId() {
		return districtId;
	}

	public void setDistrictId(String districtId) {
		this.districtId = districtId;
	}

	public String getDistrictName() {
		return districtName;
	}

	public void setDistrictName(String districtName) {
		this.districtName = districtName;
	}

	/**
	 * districtId is compared as a string by char value, so upper-case letters sort before
	 * lower-case. A null districtId on either side throws NullPointerException.
	 */
	@Override
	public int compare(DistrictBean lhs, DistrictBean rhs) {
		return lhs.getDistrictId().compareTo(rhs.getDistrictId());
	}
}
