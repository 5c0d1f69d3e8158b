/* Stand-in for the outside sharing service SDK (umeng): a web page to share. */
package com.umeng.socialize.media;

public class UMWeb {
	final String url;
	String title;
	String description;
	UMImage thumb;

	public UMWeb(String url) {
		this.url = url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setThumb(UMImage thumb) {
		this.thumb = thumb;
	}
}
