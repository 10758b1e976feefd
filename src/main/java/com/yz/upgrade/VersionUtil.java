/*
 * Tells whether a served build number is above the installed app's versionCode. For example, build
 * 2 against versionCode 1 gives true, while an equal build gives false.
 */
package com.yz.upgrade;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 版本比较
 */
public class VersionUtil {

  /**
   * build是否高于已安装App的versionCode
   */
  public static boolean isHasNewVersion(Context context, int build) {
    try {
      return build > context.getPackageManager()
          .getPackageInfo(context.getPackageName(), 0).versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      // If the app's own package cannot be found, the method reports no new version instead of
      // throwing.
      return false;
    }
  }
}
