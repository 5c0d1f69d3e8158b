/* Stand-in for the outside map service SDK (baidu): one place found by a POI search. */
package com.baidu.mapapi.search.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.mapapi.model.LatLng;

/**
 * Carries only a name, address, city and position, far fewer fields than the SDK's PoiInfo.
 */
public class PoiInfo implements Parcelable {
	public String name;
	public String address;
	public String city;
	public LatLng location;

	public PoiInfo() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(name);
		out.writeString(address);
		out.writeString(city);
		out.writeInt(location != null ? 1 : 0);
		if (location != null) {
			out.writeDouble(location.latitude);
			out.writeDouble(location.longitude);
		}
	}

	public static final Parcelable.Creator<PoiInfo> CREATOR = new Parcelable.Creator<PoiInfo>() {
		@Override
		public PoiInfo createFromParcel(Parcel in) {
			PoiInfo info = new PoiInfo();
			info.name = in.readString();
			info.address = in.readString();
			info.city = in.readString();
			if (in.readInt() == 1) {
				info.location = new LatLng(in.readDouble(), in.readDouble());
			}
			return info;
		}

		@Override
		public PoiInfo[] newArray(int size) {
			return new PoiInfo[size];
		}
	};
}
