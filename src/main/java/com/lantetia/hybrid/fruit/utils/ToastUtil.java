/*
 * Shows a message as a short Android toast on the given context.
 */
package com.lantetia.hybrid.fruit.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast工具
 */
public class ToastUtil {

  public static void showShortToast(Context context, String msg) {
    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
  }
}
