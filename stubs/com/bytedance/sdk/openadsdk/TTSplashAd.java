/*
 * Stand-in for the ad SDK (an ad service, not served by any registry): a splash ad whose view is a
 * placeholder: a solid colour with the word 广告 and a skip word 跳过, and a countdown.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Never calls onAdShow or onAdClicked, unlike the SDK, which reports when its ad is shown and
 * tapped; only the skip word and the 3000 ms timer reach the listener.
 */
public class TTSplashAd {
    private static final long COUNTDOWN_MS = 3000;
    private final FrameLayout mView;
    private AdInteractionListener mListener;
    private final Runnable mTimeOver = () -> {
        if (mListener != null) mListener.onAdTimeOver();
    };

    TTSplashAd(Context context) {
        mView = new FrameLayout(context);
        mView.setBackgroundColor(0xFF1565C0);
        mView.addView(word(context, "广告", 48), new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        TextView skip = word(context, "跳过", 16);
        skip.setBackgroundColor(0xFF37474F);
        skip.setPadding(24, 12, 24, 12);
        mView.addView(skip, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.END));
        skip.setOnClickListener(v -> {
            mView.removeCallbacks(mTimeOver);
            if (mListener != null) mListener.onAdSkip();
        });
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.postDelayed(mTimeOver, COUNTDOWN_MS);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeCallbacks(mTimeOver);
            }
        });
    }

    private static TextView word(Context context, String text, int size) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        return view;
    }

    public View getSplashView() {
        return mView;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
