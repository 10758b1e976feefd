/*
 * Shared constants for the app: page and update URLs, config key names, status bar colors and
 * EventBus event codes.
 */
package com.lantetia.hybrid.fruit;

public class Config {

  /**
   * URL
   */
  public static final String BASE_URL = "https://app.example/page/home.html";

  /* 第三方URL */
  public static final String THIRD_PARTY_URL = "third_party_url";

  public static final String KEY_CONFIG_URL = "url";
  public static final String KEY_CONFIG_COLOR = "statusBarBackground";
  public static final String KEY_CONFIG_VERSION = "version";
  public static final String KEY_CONFIG_UPDATE = "updateApi";

  public static final int CONFIG_VERSION = 4; // 配置版本号

  /**
   * 统一网页标题及状态栏颜色
   */
  public static String BROWSE_ACTIVITY_TITLE_COLOR = "#FF8917";
  /**
   * BaseActivity reads this final color for the status bar; the field above is a separate value
   * that can be changed.
   */
  public static final String TITLE_COLOR = "#FF8917";

  public static final String UPDATE_API = "https://version.example/data/android.json";

  /**
   * EventBus Code
   */
  public static final int EVENT_CODE_APP_SHOW = 101;
  /**
   * 101 and 102 are posted by YZApplication when the app returns to the foreground or leaves it.
   */
  public static final int EVENT_CODE_APP_HIDE = 102;
  public static final int EVENT_CODE_RESET_IMAGE_FLAG = 103;
  public static final int EVENT_CODE_BACK = 104;

}
