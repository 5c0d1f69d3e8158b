/*
 * Raw Comparator that MessageTypeCallback passes to Collections.sort to order categories by last
 * date; the stored callback is not read.
 */
package com.brarirex.message.activity;

import com.brarirex.bean.MessageTypeRetBean.MessageTypeBean;

import java.util.Comparator;

class MessageTypeComparator implements Comparator {
	final MessageTypeCallback outerCallback;

	MessageTypeComparator(MessageTypeCallback callback) {
		this.outerCallback = callback;
	}

	@Override
	public int compare(Object left, Object right) {
		// The casts hold because only MessageTypeBean lists are sorted with it.
		MessageTypeBean tempLeft = (MessageTypeBean) left;
		MessageTypeBean tempRight = (MessageTypeBean) right;
		return compareByLastDate(tempLeft, tempRight);
	}

	// Newest last date first
	public int compareByLastDate(MessageTypeBean left, MessageTypeBean right) {
		// Negating compareTo reverses getLastDate's natural ascending order, so the later of two
		// dates sorts first.
		return -left.getLastDate().compareTo(right.getLastDate());
	}
}
