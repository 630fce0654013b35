/*
 * Holds three strings, LatestVersion, LatestShowVersion and DownloadUrl, each with a plain getter
 * and setter.
 */
package com.galrovel.customized.model;

/**
 * 版本升级
 */
public class Version {
	/**
	 * Each field defaults to "", so an unset value reads as empty rather than null, and callers
	 * must treat empty as absent.
	 */
	private String LatestVersion = "";
	private String LatestShowVersion = "";
	private String DownloadUrl = "";

	public String getDownloadUrl() {
		return DownloadUrl;
	}

	public String getLatestShowVersion() {
		return LatestShowVersion;
	}

	public String getLatestVersion() {
		return LatestVersion;
	}

	public void setDownloadUrl(String downloadUrl) {
		DownloadUrl = downloadUrl;
	}

	public void setLatestShowVersion(String latestShowVersion) {
		LatestShowVersion = latestShowVersion;
	}

	public void setLatestVersion(String latestVersion) {
		LatestVersion = latestVersion;
	}

}
