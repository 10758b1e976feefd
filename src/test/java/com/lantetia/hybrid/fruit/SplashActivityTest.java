/*
 * Robolectric tests of the splash page, started from the launcher intent. After the phone-state
 * permission is granted, the page shows the ad view in its container. It then opens MainActivity
 * when the ad's countdown ends, or 500 ms after skip is pressed. On a denial it asks again; on a
 * permanent denial it opens the app's settings page and asks once more when the page returns to
 * the front.
 */
package com.lantetia.hybrid.fruit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lantetia.hybrid.fruit.activity.MainActivity;
import com.lantetia.hybrid.fruit.activity.SplashActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Starts the page that the launcher intent names, then runs the main looper so that work
     * posted during start has run before the test answers.
     */
    private Activity launch() throws Exception {
        Activity splash = Start.open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    /**
     * Pins the exact moment MainActivity starts. With 3500, idling 3499 ms must leave nothing
     * started; the next 1 ms must start MainActivity and leave the splash finishing.
     */
    private void assertMainOpensAfter(Activity splash, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - 1));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void grantShowsTheAdThenMainPageAfterCountdown() throws Exception {
        Activity splash = launch();
        // The status bar already has Config.TITLE_COLOR before any permission answer.
        assertEquals(Color.parseColor(Config.TITLE_COLOR), splash.getWindow().getStatusBarColor());
        Start.answerPermission(splash, true);
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // The container holds exactly one view, and it is the ad view rather than an ImageView.
        assertEquals(1, container.getChildCount());
        assertFalse(container.getChildAt(0) instanceof ImageView);
        // 3500 ms matches the placeholder ad's 3000 ms countdown followed by the same 500 ms that
        // skip waits.
        assertMainOpensAfter(splash, 3500);
    }

    @Test
    public void skipOpensMainPageAfter500ms() throws Exception {
        Activity splash = launch();
        Start.answerPermission(splash, true);
        ArrayList<View> skip = new ArrayList<>();
        // The skip word has no id, so it is found by its text inside the ad container.
        splash.findViewById(R.id.splash_container).findViewsWithText(skip, "跳过", View.FIND_VIEWS_WITH_TEXT);
        skip.get(0).performClick();
        assertMainOpensAfter(splash, 500);
    }

    @Test
    public void denialAsksAgainAndPermanentDenialOpensSettingsThenAsksOnReturn() throws Exception {
        // With a rationale to show, a denial counts as temporary, so the page should ask again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        // Built through a controller instead of launch, so the test can later take the page
        // through pause, stop, restart and resume.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        Activity splash = controller.get();
        Start.answerPermission(splash, false);
        // Peek leaves the new request in place, so the next answerPermission reads it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).peekNextStartedActivity().getAction());

        // With no rationale, this denial counts as permanent, so the app's settings page should
        // open instead.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, false);
        Start.answerPermission(splash, false);
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Nothing else is started after the settings intent until the page comes back.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Returning from settings runs restart and resume, and there the page asks once more.
        controller.pause().stop().restart().resume();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).peekNextStartedActivity().getAction());
    }
}
