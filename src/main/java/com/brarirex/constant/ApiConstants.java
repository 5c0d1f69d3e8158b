package com.brarirex.constant;

/** Switches of the server access. */
public class ApiConstants {

	/** Set while debugging; the nearby-supplier screen clears it when it closes. */
	public static boolean isDebugEnabled = false;
}
