package com.yz.upgrade;

/**
 * 版本号
 */
public class VersionInfo {
  private int build;
  private String release;

  public int getBuild() {
    return build;
  }

  public void setBuild(int build) {
    this.build = build;
  }

  public String getRelease() {
    return release;
  }

  public void setRelease(String release) {
    this.release = release;
  }
}
