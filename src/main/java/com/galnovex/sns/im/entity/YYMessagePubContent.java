/*
 * Serializable holder for one article of a public-account rich message, keeping its title and
 * whether its cover picture is shown.
 */
package com.galnovex.sns.im.entity;

import java.io.Serializable;

/**
 * 公共号图文消息中的一篇
 */
public class YYMessagePubContent implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private boolean showCoverPic;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isShowCoverPic() {
		return showCoverPic;
	}

	public void setShowCoverPic(boolean showCoverPic) {
		this.showCoverPic = showCoverPic;
	}
}
