/*
 * Stand-in for the ad SDK (an ad service, not served by any registry): loads a splash ad, which
 * is always the local placeholder of TTSplashAd. It answers on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class TTAdNative {
    private final Context mContext;

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeout) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TTAdSdk.config == null) {
                listener.onError(4000, "ad SDK not initialised");
            } else if (TextUtils.isEmpty(adSlot.codeId)) {
                listener.onError(40004, "ad slot has no code id");
            } else {
                listener.onSplashAdLoad(new TTSplashAd(mContext));
            }
        });
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }
}
