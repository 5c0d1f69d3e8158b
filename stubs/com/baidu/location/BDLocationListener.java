/* Stand-in for the outside location service SDK (baidu): receives position fixes on the main thread. */
package com.baidu.location;

public interface BDLocationListener {
	void onReceiveLocation(BDLocation location);

	void onConnectHotSpotMessage(String message, int connectType);
}
