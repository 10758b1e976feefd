/*
 * Asks at runtime, through XXPermissions on the given activity, for READ_PHONE_STATE and hands the
 * user's answer to the caller's OnPermission callback.
 */
package com.lantetia.hybrid.fruit.utils;

import android.Manifest;
import android.app.Activity;

import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;

/**
 * 权限申请
 */
public class PermissionUtil {

  /**
   * 申请广告SDK读取的手机状态权限
   */
  public static void requestFruitPermission(Activity activity, OnPermission onPermission) {
    XXPermissions.with(activity)
        .permission(Manifest.permission.READ_PHONE_STATE)
        .request(onPermission);
  }
}
