/*
 * Action strings for login and logout status broadcasts. The fields are public static and not
 * final, so they can be reassigned.
 */
package com.brarirex.base;

public class BroadcastActions
{
	public static String LOGIN_STATUS_ACTION = "com.android.broadcast.LOGIN_STATUS_000";

	public static String EXIT_LOGIN_STATUS_ACTION = "com.android.broadcast.EXIT_LOGIN_STATUS_111";

}
