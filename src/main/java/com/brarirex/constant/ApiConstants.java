package com.brarirex.constant;

/** Switches of the server access. */
public class ApiConstants {

	/** The nearby-supplier page locates the device while this is set; it clears it when paused. */
	public static boolean isDebugEnabled = true;
}
