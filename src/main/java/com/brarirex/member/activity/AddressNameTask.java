/*
 * Builds a readable address on a background thread from the activity's province, city and district
 * ids, looking each id up in its own name table, and hands the string to the activity's handler.
 */
package com.brarirex.member.activity;

import android.os.Message;

class AddressNameTask implements Runnable {
	final EditUserInfoActivity activity;

	AddressNameTask(EditUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String provice = this.activity.userRequestHelper.getName(this.activity.provinceId);
		String city = this.activity.nameChecker.getName(this.activity.cityId);
		String district = this.activity.cityLoader.getName(this.activity.districtId);
		StringBuffer buffer = new StringBuffer();
		// Leave out the province when it has the same name as the city
		if (city.equals(provice)) {
			buffer.append(city + district);
		} else {
			// For example, province A, city B and district C give "A BC": only the province is
			// followed by a space.
			buffer.append(provice + " " + city + district);
		}
		Message msg = Message.obtain();
		// The value 0 marks this message as the address; the company name tasks use 1 and 2.
		msg.what = 0;
		msg.obj = buffer.toString();
		this.activity.handler.sendMessage(msg);
	}
}
