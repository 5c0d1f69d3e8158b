/*
 * Holds the latest app version info as strings; only version has a setter, and nothing here
 * compares versions.
 */
package com.brarirex.bean;

/**
 * Latest version info of the app.
 */
public class VersionBean {

	private String version;
	/**
	 * installMark, updateLog and downloadUrl have getters only, so only reflection can fill them.
	 */
	private String installMark;
	private String updateLog;
	private String downloadUrl;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getInstallMark() {
		return installMark;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
