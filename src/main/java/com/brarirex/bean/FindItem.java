package com.brarirex.bean;

/**
 * Row of the find/discover list: icon resource, text and switch state.
 */
public class FindItem {

	/**
	 * resId has no setter and keeps 0 unless the field is written directly.
	 */
	private int resId;
	private String text;
	/**
	 * Stays false until setSwitchState is called.
	 */
	private boolean switchState;

	public int getResId() {
		return resId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isSwitchState() {
		return switchState;
	}

	public void setSwitchState(boolean switchState) {
		this.switchState = switchState;
	}
}
