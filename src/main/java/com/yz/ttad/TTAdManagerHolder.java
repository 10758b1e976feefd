/*
 * Starts the ad SDK with the app id from ADConfig and the given app name, and fetches its ad
 * manager. The manager is asked from TTAdSdk on each call to get, not kept here.
 */
package com.yz.ttad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 广告SDK的初始化及TTAdManager的获取
 */
public class TTAdManagerHolder {

  public static TTAdManager get() {
    return TTAdSdk.getAdManager();
  }

  public static void init(Context context, String appName) {
    TTAdSdk.init(context, new TTAdConfig.Builder()
        .appId(ADConfig.TT_AD_ID)
        .appName(appName)
        .build());
  }
}
