// Stand-in for the outside push client library com.yy.push: a message received from the push server
// (msgType 1 = registration acknowledged, 3 = message for the user, see ReceivedProfessionalWorkMsgBean).
package com.yy.push.bean;

import java.io.Serializable;

public class MsgBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private final int msgType;

	public MsgBean(int msgType) {
		this.msgType = msgType;
	}

	public int getMsgType() {
		return msgType;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{msgType=" + msgType + "}";
	}
}
