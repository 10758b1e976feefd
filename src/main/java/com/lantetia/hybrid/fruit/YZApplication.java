/*
 * Application that sets up the X5 web engine and the ad SDK at startup. It keeps a static list of
 * open activities so they can all be finished at once or on exit. It also counts started
 * activities and posts EventBus foreground and background events.
 */
package com.lantetia.hybrid.fruit;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.tencent.smtt.sdk.QbSdk;
import com.yz.ttad.TTAdManagerHolder;
import com.lantetia.hybrid.fruit.entity.MessageEvent;
import com.lantetia.hybrid.fruit.utils.LogUtil;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class YZApplication extends Application {

  private static YZApplication instance;
  /**
   * Filled by BaseActivity.onCreate and pruned in onActivityDestroyed; being static, it lives as
   * long as the process.
   */
  private static List<Activity> mList = new LinkedList<>();

  /**
   * Number of activities that are started but not yet stopped; 0 means no activity is visible.
   */
  private int appCount;
  private boolean isRunInBackground; // 是否在后台运行

  public static YZApplication getInstance() {
    return instance;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    instance = this;
    QbSdk.initX5Environment(this, null);
    QbSdk.setDownloadWithoutWifi(true);

    initBackgroundCallBack();
    // 获取TTADManager对象
    TTAdManagerHolder.init(this, getString(R.string.yz_app_name));
  }

  /**
   * 添加Activity
   */
  public static void addActivity(Activity act) {
    mList.add(act);
  }

  /**
   * 关闭所有Activity
   */
  public static void removeAllActivity() {
    try {
      // Null entries are skipped; any exception ends the loop and is only printed.
      for (Activity activity : mList) {
        if (activity != null)
          activity.finish();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 退出app
   */
  public static void exitApp() {
    removeAllActivity();
    // Activities are finished first, then the process is ended with status 0.
    System.exit(0);
  }

  /**
   * 初始化监听，当App进入前后台时触发回调
   */
  private void initBackgroundCallBack() {
    registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

      @Override
      public void onActivityStarted(Activity activity) {
        // Example: A starts (1), B starts (2), A stops (1), B stops (0). Only the last stop posts
        // APP_HIDE, and the next start posts APP_SHOW.
        appCount++;
        if (isRunInBackground) {
          //应用切到前台处理
          isRunInBackground = false;
          EventBus.getDefault().post(new MessageEvent(Config.EVENT_CODE_APP_SHOW, null));
          LogUtil.i("YZApplication", "------------回到前台");
        }
      }

      @Override
      public void onActivityStopped(Activity activity) {
        appCount--;
        if (appCount == 0) {
          //应用切到后台处理
          isRunInBackground = true;
          EventBus.getDefault().post(new MessageEvent(Config.EVENT_CODE_APP_HIDE, null));
          LogUtil.i("YZApplication", "------------进入后台");
        }
      }

      @Override
      public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

      }

      @Override
      public void onActivityResumed(Activity activity) {


      }

      @Override
      public void onActivityPaused(Activity activity) {


      }

      @Override
      public void onActivitySaveInstanceState(Activity activity, Bundle outState) {


      }

      @Override
      public void onActivityDestroyed(Activity activity) {
        // Keeps mList from holding destroyed activities.
        mList.remove(activity);
      }
    });
  }

}
