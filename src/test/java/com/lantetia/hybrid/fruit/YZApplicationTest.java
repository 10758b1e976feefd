/*
 * Tests the app-wide tracking of pages. EventBus gets a hide event when the last started page
 * stops and a show event when a page starts again. removeAllActivity finishes every tracked page,
 * and a destroyed page drops out of the tracking list.
 */
package com.lantetia.hybrid.fruit;

import static org.junit.Assert.*;

import com.lantetia.hybrid.fruit.activity.MainActivity;
import com.lantetia.hybrid.fruit.activity.SplashActivity;
import com.lantetia.hybrid.fruit.entity.MessageEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YZApplicationTest {
    /**
     * Codes of every MessageEvent received while registered, in the order they arrive.
     */
    private final List<Integer> codes = new ArrayList<>();

    @Subscribe
    public void onEvent(MessageEvent event) {
        codes.add(event.getCode());
    }

    @Test
    public void postsHideWhenTheLastPageStopsAndShowWhenOneStarts() {
        EventBus.getDefault().register(this);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Splash is still started, so stopping main alone posts nothing.
        main.pause().stop();
        assertEquals(List.of(), codes);
        splash.pause().stop();
        assertEquals(List.of(Config.EVENT_CODE_APP_HIDE), codes);
        // restart also runs onStart, so a page starts again while none is started, and show is
        // posted.
        main.restart();
        assertEquals(List.of(Config.EVENT_CODE_APP_HIDE, Config.EVENT_CODE_APP_SHOW), codes);
        // Unregisters because EventBus's default instance is static and outlives this test.
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void removeAllActivityFinishesEveryPageAndADestroyedPageLeavesTheList() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        YZApplication.removeAllActivity();
        assertTrue(main.get().isFinishing() && splash.isFinishing());
        main.pause().stop().destroy();
        // mList is private and static, so reflection reads it, with null as the target.
        Field list = YZApplication.class.getDeclaredField("mList");
        list.setAccessible(true);
        assertFalse(((List<?>) list.get(null)).contains(main.get()));
    }
}
