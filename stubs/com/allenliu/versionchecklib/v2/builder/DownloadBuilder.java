/*
 * Stand-in for the version checker library (not served by any registry): runs a version request off
 * the main thread and answers on it; a UIData from the listener becomes a dialog whose confirm
 * button hands the download to the system DownloadManager.
 */
package com.allenliu.versionchecklib.v2.builder;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DownloadBuilder {
    private final RequestVersionBuilder request;
    private final RequestVersionListener listener;

    DownloadBuilder(RequestVersionBuilder request, RequestVersionListener listener) {
        this.request = request;
        this.listener = listener;
    }

    public void executeMission(Context context) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
                connection.setRequestMethod(request.method.name());
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    main.post(() -> listener.onRequestVersionFailure("HTTP " + code));
                    return;
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                main.post(() -> {
                    UIData uiData = listener.onRequestVersionSuccess(this, body);
                    if (uiData != null) {
                        show(context, uiData);
                    }
                });
            } catch (IOException e) {
                main.post(() -> listener.onRequestVersionFailure(String.valueOf(e)));
            }
        }).start();
    }

    private static void show(Context context, UIData uiData) {
        new AlertDialog.Builder(context)
                .setTitle(uiData.title)
                .setMessage(uiData.content)
                .setPositiveButton("升级", (dialog, which) -> {
                    DownloadManager manager = context.getSystemService(DownloadManager.class);
                    // Unlike the library, which downloads the APK through its own service and
                    // dialog, this stub only enqueues the URL with the system DownloadManager.
                    manager.enqueue(new DownloadManager.Request(Uri.parse(uiData.downloadUrl)));
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
