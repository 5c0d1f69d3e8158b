// Stand-in for the outside library com.yy.andui (pull to refresh): the texts a pull-to-refresh header/footer shows.
package com.yy.andui.pulltorefresh;

public interface ILoadingLayout {
	void setPullLabel(CharSequence pullLabel);

	void setRefreshingLabel(CharSequence refreshingLabel);

	void setReleaseLabel(CharSequence releaseLabel);
}
