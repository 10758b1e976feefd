/*
 * Build number and release name of a served version, set through its two setters and never read
 * here.
 */
package com.yz.upgrade;

/**
 * 版本号
 */
public class VersionInfo {
  private int build;
  private String release;

  public void setBuild(int build) {
    this.build = build;
  }

  public void setRelease(String release) {
    this.release = release;
  }
}
