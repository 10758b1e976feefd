/*
 * Static helpers over one private SharedPreferences file. Each call fetches the file from the
 * given Context, and the value's runtime type picks the typed putter or getter.
 */
package com.yz.upgrade;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * SharePreferences实现类似键值对存储
 */
public class PreferencesUtil {
  private static final String FILE_NAME = "yz_upgrade_config_data";
  public static final String DOWNLOAD_URL = "yz_download_url";

  /**
   * Shared static handles that every call reassigns, so callers never need to initialize them.
   */
  private static SharedPreferences sharedPreferences;
  private static SharedPreferences.Editor editor;

  /**
   * 将传入的键值对保存 支持存储基本类型
   */
  public static void put(Context context, String key, Object value) {
    sharedPreferences = context.getSharedPreferences(FILE_NAME,
        Context.MODE_PRIVATE);
    editor = sharedPreferences.edit();
    // Only String, Integer, Boolean, Float and Long keep their type; any other value is stored as
    // its toString(), and a null value throws NullPointerException.
    if (value instanceof String) {
      editor.putString(key, (String) value);
    } else if (value instanceof Integer) {
      editor.putInt(key, (Integer) value);
    } else if (value instanceof Boolean) {
      editor.putBoolean(key, (Boolean) value);
    } else if (value instanceof Float) {
      editor.putFloat(key, (Float) value);
    } else if (value instanceof Long) {
      editor.putLong(key, (Long) value);
    } else {
      editor.putString(key, value.toString());
    }
    // apply() updates memory at once and writes to disk in the background, so a following get
    // already sees the new value.
    editor.apply();
  }

  /**
   * 根据key获取存储的value
   */
  public static Object get(Context context, String key,
                           Object defaultObject) {
    sharedPreferences = context.getSharedPreferences(FILE_NAME,
        Context.MODE_PRIVATE);

    // The default's type chooses the getter, so it must match how the key was stored; otherwise
    // SharedPreferences throws ClassCastException.
    if (defaultObject instanceof String) {
      return sharedPreferences.getString(key, (String) defaultObject);
    } else if (defaultObject instanceof Integer) {
      return sharedPreferences.getInt(key, (Integer) defaultObject);
    } else if (defaultObject instanceof Boolean) {
      return sharedPreferences
          .getBoolean(key, (Boolean) defaultObject);
    } else if (defaultObject instanceof Float) {
      return sharedPreferences.getFloat(key, (Float) defaultObject);
    } else if (defaultObject instanceof Long) {
      return sharedPreferences.getLong(key, (Long) defaultObject);
    } else {
      // Example: put(ctx, "k", 1.5) saves the Double as the string "1.5", and get(ctx, "k", 0.0)
      // lands here and returns "1.5". A missing key returns null, not the default.
      return sharedPreferences.getString(key, null);
    }
  }


  /**
   * 移除key对应的键值对
   */
  public static void remove(Context context, String key) {
    sharedPreferences = context.getSharedPreferences(FILE_NAME,
        Context.MODE_PRIVATE);
    editor = sharedPreferences.edit();
    editor.remove(key);
    editor.apply();
  }

  /**
   * 清空所有的键值对
   */
  public static void clear(Context context) {
    sharedPreferences = context.getSharedPreferences(FILE_NAME,
        Context.MODE_PRIVATE);
    editor = sharedPreferences.edit();
    editor.clear();
    editor.apply();
  }

  /**
   * 是否包含指定的key值
   */
  public static boolean contains(Context context, String key) {
    sharedPreferences = context.getSharedPreferences(FILE_NAME,
        Context.MODE_PRIVATE);
    return sharedPreferences.contains(key);
  }

  /**
   * 返回所有的键值对
   */
  public static Map<String, ?> getAll(Context context) {
    sharedPreferences = context.getSharedPreferences(FILE_NAME,
        Context.MODE_PRIVATE);
    return sharedPreferences.getAll();
  }
}
