/*
 * Declares three int constants, 1001, 1002 and 1003, for implementing types.
 */
package com.brarirex.view.dialog;

public interface TopBarIds {
	static final int CODE_FIRST = 1001;
	static final int CODE_SECOND = 1002;
	static final int CODE_THIRD = 1003;

}
