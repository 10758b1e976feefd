/*
 * Test helpers, plus a runnable walk through the app under Robolectric. open builds whatever
 * activity an intent names, and answerPermission plays the user's reply to a pending permission
 * request. start chains them from the launcher intent, through the splash ad, to the main page,
 * and prints what each page shows.
 */
package com.lantetia.hybrid.fruit;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, under Robolectric, and prints each page that it reaches:
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Creates the activity that an intent names, as the system does, through to resumed. */
    static Activity open(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's explicit component, so the intent must name one; setup
        // takes the page through create, start and resume and makes it visible.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Answers the permission request that the page made, as a user in the system's dialog. */
    static void answerPermission(Activity activity, boolean grant) {
        // Takes, and so removes, the newest started intent, which must be the permission request;
        // its names extra lists the permissions asked for.
        Intent request = shadowOf(activity).getNextStartedActivity();
        String[] names = request.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        if (grant) {
            // Granting in the shadow application as well means later permission checks pass too,
            // not only this result.
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // One result per permission asked for, all granted or all denied.
        int[] results = new int[names.length];
        java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Delivers the answer as the result of that request intent, as the system's dialog would.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Runs the callbacks that the answer posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        answerPermission(splash, true);
        // The ad view is the container's first child; each of its children is read as a TextView,
        // which holds for the placeholder's two words.
        ViewGroup ad = (ViewGroup) ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildAt(0);
        StringBuilder words = new StringBuilder();
        for (int i = 0; i < ad.getChildCount(); i++) {
            words.append(' ').append(((TextView) ad.getChildAt(i)).getText());
        }
        System.out.println(splash.getClass().getSimpleName() + " shows the splash ad:" + words);
        // Four seconds is more than the 3500 ms that SplashActivityTest expects before the main
        // page starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Builds the main page from the intent the splash started, as the system would.
        Activity main = open(shadowOf(splash).getNextStartedActivity());
        System.out.println(main.getClass().getSimpleName() + " shows "
                + ((WebView) main.findViewById(R.id.web_view)).getUrl());
    }
}
