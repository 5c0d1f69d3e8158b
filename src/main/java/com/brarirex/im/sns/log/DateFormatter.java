package com.brarirex.im.sns.log;

import java.util.Date;

/**
 * Time of a recent chat row, in the chat time style.
 */
public class DateFormatter {

	public static String format(Date date) {
		// date must not be null; passes its epoch milliseconds.
		return TimeFormatUtils.formatChatTime(date.getTime());
	}
}
