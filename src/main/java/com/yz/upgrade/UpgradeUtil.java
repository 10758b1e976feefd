/*
 * Checks for app updates with AllenVersionChecker: a GET to the given URL returns JSON, which
 * jsonToClass turns into an UpgradeInfo. When the build is newer, it also stores the download URL.
 * One overload reports the result to a callback, while the other returns dialog data to the
 * checker. downloadApp fetches a package with AppUpdater.
 */
package com.yz.upgrade;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.allenliu.versionchecklib.core.http.HttpRequestMethod;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.king.app.updater.AppUpdater;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeUtil {

  /**
   * 检测更新
   */
  public static void checkAppUpgrade(Context context, String url, UpgradeCallback callback) {
    AllenVersionChecker
        .getInstance()
        .requestVersion()
        .setRequestMethod(HttpRequestMethod.GET)
        .setRequestUrl(url)
        .request(new RequestVersionListener() {
          @Override
          public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
            // The callback gets isHasNewVersion 1 for a newer build, 0 for none, or -1 for an
            // empty body, bad JSON or a failed request.
            UpgradeInfo upgradeInfo = jsonToClass(context, result);
            if (upgradeInfo != null) {
              if (callback != null) {
                callback.upgradeCallback(upgradeInfo);
              }
            } else {
              if (callback != null) {
                UpgradeInfo upgradeInfoErr = new UpgradeInfo();
                upgradeInfoErr.setIsHasNewVersion(-1);
                callback.upgradeCallback(upgradeInfoErr);
              }
            }
            // Returning null gives the checker no UIData, so the outcome reaches the caller only
            // through the callback.
            return null;
          }
          @Override
          public void onRequestVersionFailure(String message) {
            UpgradeInfo upgradeInfoErr = new UpgradeInfo();
            upgradeInfoErr.setIsHasNewVersion(-1);
            if (callback != null) {
              callback.upgradeCallback(upgradeInfoErr);
            }
            Log.e("UpgradeUtil", message);
          }
        })
        .executeMission(context);
  }

  public static void checkAppUpgrade(Context context, String url) {
    AllenVersionChecker
        .getInstance()
        .requestVersion()
        .setRequestMethod(HttpRequestMethod.GET)
        .setRequestUrl(url)
        .request(new RequestVersionListener() {
          @Override
          public UIData onRequestVersionSuccess(DownloadBuilder downloadBuilder, String result) {
            UpgradeInfo upgradeInfo = jsonToClass(context, result);
            // Only a parsed result with value 1 gets dialog data; otherwise null is returned.
            if (upgradeInfo != null && upgradeInfo.getIsHasNewVersion() == 1) {
              return UIData.create().setTitle(context.getString(R.string.yz_upgrade_has_new_version)).setContent(upgradeInfo.getDetail())
                  .setDownloadUrl(upgradeInfo.getDownloadUrl());
            }
            return null;
          }
          @Override
          public void onRequestVersionFailure(String message) {
            Log.e("UpgradeUtil", message);
          }
        })
        .executeMission(context);
  }

  /**
   * 下载App
   */
  public static void downloadApp(Context context, String url) {
    // Empty or null URLs are ignored, and no download starts.
    if (TextUtils.isEmpty(url)) return;
    new AppUpdater(context, url).start();
  }

  private static UpgradeInfo jsonToClass(Context context, String result) {
    if (TextUtils.isEmpty(result)) {
      return null;
    }
    UpgradeInfo upgradeInfo = new UpgradeInfo();
    VersionInfo versionInfo = new VersionInfo();
    try {
      JSONObject jsonObject = new JSONObject(result);
      // getString throws JSONException if any of the four keys is missing, and the catch below
      // then yields null.
      String versionStr = jsonObject.getString("version");
      String downloadUrl = jsonObject.getString("downloadUrl");
      String summary = jsonObject.getString("summary");
      String detail = jsonObject.getString("detail");
      if (!TextUtils.isEmpty(versionStr)) {
        // The version value is parsed again as its own object holding build and release, e.g.
        // {"build":12,"release":"1.3"}.
        JSONObject jsonVersion = new JSONObject(versionStr);
        int build = jsonVersion.getInt("build");
        String release = jsonVersion.getString("release");
        // VersionUtil decides from build whether this version is newer. For example, true for
        // build 12 sets isHasNewVersion to 1 and saves downloadUrl under DOWNLOAD_URL.
        boolean hasNewVersion = VersionUtil.isHasNewVersion(context, build);
        upgradeInfo.setDownloadUrl(downloadUrl);
        upgradeInfo.setDetail(detail);
        upgradeInfo.setSummary(summary);
        if (hasNewVersion) {
          upgradeInfo.setIsHasNewVersion(1);
        } else {
          upgradeInfo.setIsHasNewVersion(0);
        }
        versionInfo.setBuild(build);
        versionInfo.setRelease(release);
        upgradeInfo.setVersion(versionInfo);
        if (hasNewVersion) {
          PreferencesUtil.put(context, PreferencesUtil.DOWNLOAD_URL, downloadUrl);
        }
        return upgradeInfo;
      }
    } catch (JSONException e) {
      e.printStackTrace();
    }
    // Reached on JSONException or an empty version string; the callback overload turns this null
    // into -1.
    return null;
  }
}
