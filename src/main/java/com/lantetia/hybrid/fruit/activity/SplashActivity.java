/*
 * Shows the splash page: it asks for the app's permissions, then loads an opening ad into the
 * container, and finally opens MainActivity. initView puts in an empty image placeholder and
 * starts the permission request. A grant leads to loadSplashAd. A plain denial runs initView
 * again. A permanent denial sends the user to the system settings page, and onRestart then runs
 * initView again as long as no ad has been requested yet. Every way out of the ad (load error,
 * timeout, no ad, no view, skip, countdown end) ends in goNext, which opens the main page after a
 * half-second delay.
 */
package com.lantetia.hybrid.fruit.activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.MainThread;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTSplashAd;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.yz.ttad.ADConfig;
import com.yz.ttad.TTAdManagerHolder;
import com.lantetia.hybrid.fruit.BaseActivity;
import com.lantetia.hybrid.fruit.R;
import com.lantetia.hybrid.fruit.utils.LogUtil;
import com.lantetia.hybrid.fruit.utils.PermissionUtil;

import java.util.List;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity {
    /**
     * Filled by SplashActivity_ViewBinding from R.id.splash_container; it holds first the
     * placeholder image and later the ad view.
     */
    @BindView(R.id.splash_container)
    FrameLayout splashFl;
    //TTAdNative
    private TTAdNative mTTAdNative;

    @Override
    public int intiLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Clearing first stops a rerun, from a denial or from onRestart, from stacking a second
        // placeholder on top of the first.
        splashFl.removeAllViews();
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        splashFl.addView(imageView);
        // Until the user grants permissions, the blank CENTER_CROP image stays on screen.
        PermissionUtil.requestFruitPermission(this, new OnPermission() {
            @Override
            public void hasPermission(List<String> granted, boolean isAll) {
                // The ad is requested only after this grant, so mTTAdNative stays null until
                // permissions are granted.
                loadSplashAd();
            }

            @Override
            public void noPermission(List<String> denied, boolean quick) {
                // A denial asks again at once; a permanent denial asks again in onRestart.
                if (quick) {
                    //如果是被永久拒绝就跳转到应用权限系统设置页面
                    XXPermissions.gotoPermissionSettings(SplashActivity.this, true);
                } else {
                    // Asks again right away, so a plain denial loops back to the permission prompt
                    // until the user grants it or denies it permanently.
                    initView();
                }
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // mTTAdNative is only assigned in loadSplashAd. Coming back from the settings page before
        // a grant therefore asks again, while a restart after the ad was requested does nothing.
        if (mTTAdNative == null) {
            initView();
        }
    }

    /**
     * 加载开屏广告
     */
    private void loadSplashAd() {
        //创建TTAdNative对象
        mTTAdNative = TTAdManagerHolder.get().createAdNative(this);

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("887314906")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // The trailing LOAD_AD_TIME_OUT is the load timeout in milliseconds; if it passes, onTimeout
        // runs instead of onSplashAdLoad.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @MainThread
            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, String.valueOf(message));
                // A failed load skips the ad and goes straight to the main page.
                goNext();
            }

            @MainThread
            @Override
            public void onTimeout() {
                LogUtil.d(TAG, "-----------load ad time out");
                goNext();
            }

            @MainThread
            @Override
            public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                LogUtil.d(TAG, "-------------load ad success");
                //判断广告是否有效
                if (ttSplashAd == null) {
                    // A null ad is treated like a failed load.
                    goNext();
                    return;
                }
                //获取SplashView
                View view = ttSplashAd.getSplashView();
                // The view is attached only while the activity is alive, so an ad that arrives
                // during finishing is not shown.
                if (view != null && splashFl != null && !isFinishing()) {
                    splashFl.removeAllViews();
                    //把SplashView添加到splashFl中
                    splashFl.addView(view);
                } else {
                    // Even on this path the interaction listener below is still set, but
                    // navigation has already been queued here.
                    goNext();
                }

                //设置SplashView的交互监听器
                ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogUtil.d(TAG, "----------------onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogUtil.d(TAG, "---------------onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        LogUtil.d(TAG, "-----------------onAdSkip");
                        // Skipping and the end of the countdown both lead on to the main page;
                        // clicks and shows are only logged.
                        goNext();
                    }

                    @Override
                    public void onAdTimeOver() {
                        LogUtil.d(TAG, "-----------------onAdTimeOver");
                        goNext();
                    }
                });
            }
        }, ADConfig.LOAD_AD_TIME_OUT);
    }

    private void goNext() {
        //跳转至主页面
        new Handler().postDelayed(() -> {
            startActivity(new Intent(SplashActivity.this, MainActivity.class));
            if (!isFinishing()) {
                finish();//关闭当前页面
            }
        }, 500);
    }
}
