package com.brarirex.bean;

/**
 * One chat message row: msgType true shows it on the left (received).
 */
public class ChatMsgEntity {

	/**
	 * There is no setter for msgType in this class. Left unset it stays false, which is not the
	 * received (left) side.
	 */
	private boolean msgType;
	private String date;
	private String name;
	private String message;

	public boolean getMsgType() {
		return msgType;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
