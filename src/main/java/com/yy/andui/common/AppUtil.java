/*
 * Reads the default display's width and height in pixels from the window service and returns them
 * as a two-element array, with width first.
 */
package com.yy.andui.common;

import android.content.Context;
import android.view.WindowManager;

public class AppUtil {

	/**获取Screen显示
	 * @param context
	 * @return { 横屏像素，竖向像素 }
	 */
	public static int[] getScreenDispaly(Context context) 
	{
		WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		
		int screenWidth = windowManager.getDefaultDisplay().getWidth(); 		//手机屏幕的宽度
		int screenHeight = windowManager.getDefaultDisplay().getHeight();	//手机屏幕的高度
		int[] result = new int[] { screenWidth, screenHeight };
		Math.abs(1);
		return result;
	}
	

	
}
