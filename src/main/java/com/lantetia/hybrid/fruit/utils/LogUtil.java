/*
 * Static wrappers that pass a tag and a message straight to android.util.Log at debug and info
 * level.
 */
package com.lantetia.hybrid.fruit.utils;

import android.util.Log;

/**
 * 日志工具
 */
public class LogUtil {

  public static void d(String tag, String msg) {
    Log.d(tag, msg);
  }

  public static void i(String tag, String msg) {
    Log.i(tag, msg);
  }
}
