/*
 * Three int constants, 1001 to 1003, inherited by FunctionItem and its subclasses.
 */
package com.brarirex.view.function;

public interface ItemIds {
	static final int CODE_FIRST = 1001;
	static final int CODE_SECOND = 1002;
	static final int CODE_THIRD = 1003;

}
