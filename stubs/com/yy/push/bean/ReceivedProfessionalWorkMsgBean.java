// Stand-in for the outside push client library com.yy.push: a message for the user (msgType 3) with its display
// text and the JSON parameters the app reads.
package com.yy.push.bean;

public class ReceivedProfessionalWorkMsgBean extends MsgBean {
	private static final long serialVersionUID = 1L;
	private final String content;
	private final String paramJson;

	public ReceivedProfessionalWorkMsgBean(String content, String paramJson) {
		super(3);
		this.content = content;
		this.paramJson = paramJson;
	}

	public String getContent() {
		return content;
	}

	public String getParamJson() {
		return paramJson;
	}

	@Override
	public String toString() {
		return "ReceivedProfessionalWorkMsgBean{content=" + content + ", paramJson=" + paramJson + "}";
	}
}
