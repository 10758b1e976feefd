/*
 * Holds one upgrade-check result: the new-version flag, the download URL, the detail text, a
 * summary and the served version. Summary and version have setters but no getters here, so only
 * the flag, URL and detail are read back.
 */
package com.yz.upgrade;

/**
 * 升级检测结果：isHasNewVersion 1 有新版本，0 没有，-1 检测失败
 */
public class UpgradeInfo {
  /**
   * In UpgradeUtilTest, a served build of 2 gives 1, build 1 gives 0, and a 404 or a body of [1]
   * gives -1.
   */
  private int isHasNewVersion;
  private String downloadUrl;
  private String detail;
  private String summary;
  private VersionInfo version;

  public int getIsHasNewVersion() {
    return isHasNewVersion;
  }

  public void setIsHasNewVersion(int isHasNewVersion) {
    this.isHasNewVersion = isHasNewVersion;
  }

  public String getDownloadUrl() {
    return downloadUrl;
  }

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  public String getDetail() {
    return detail;
  }

  public void setDetail(String detail) {
    this.detail = detail;
  }

  public void setSummary(String summary) {
    this.summary = summary;
  }

  public void setVersion(VersionInfo version) {
    this.version = version;
  }
}
