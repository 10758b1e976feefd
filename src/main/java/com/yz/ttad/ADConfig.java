/*
 * Constants for the ad SDK: the app id, slot ids for splash, reward and full-screen video ads, and
 * a load timeout.
 */
package com.yz.ttad;

public class ADConfig {

  public static final String TT_AD_ID = "YOUR_TT_AD_APP_ID";  // 头条ID
  public static final String START_UP_ID = "YOUR_SPLASH_AD_SLOT_ID"; // 开屏广告Id
  public static final String REWARD_DEFAULT_ID = "YOUR_REWARD_AD_SLOT_ID"; // 激励广告Id
  public static final String FULL_VIDEO_ID = "YOUR_FULL_VIDEO_AD_SLOT_ID"; // 全屏广告Id
  public static final int LOAD_AD_TIME_OUT = 3*1000;  // 广告加载超时

}
