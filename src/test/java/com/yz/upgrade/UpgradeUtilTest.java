/*
 * Tests the upgrade checker against a local HTTP server that serves version JSON by path. Build 2
 * counts as new and saves its download URL, build 1 does not, and a 404 or a non-object body gives
 * -1. Other tests check that the no-callback form shows a dialog only for a newer build, that
 * downloadApp starts the download service, which then fetches the URL, and that PreferencesUtil
 * round-trips each value type.
 */
package com.yz.upgrade;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.king.app.updater.service.DownloadService;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Map;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UpgradeUtilTest {
    /**
     * %d fills build and %1$d reuses the same argument in release, so format(JSON, 2) gives build
     * 2 and release 1.2.
     */
    private static final String JSON = "{\"version\":{\"build\":%d,\"release\":\"1.%1$d\"},"
            + "\"downloadUrl\":\"http://127.0.0.1/app.apk\",\"summary\":\"s\",\"detail\":\"修复问题\"}";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * /bad is valid JSON but an array, not the expected object; any other path gets an empty body
     * and so a 404.
     */
    private final Map<String, String> bodies = Map.of("/v1", String.format(JSON, 1), "/v2", String.format(JSON, 2), "/bad", "[1]");
    private HttpServer server;
    private String base;
    private volatile String requested;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back into base.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Records the last path requested, which some tests wait on; it is volatile because
            // the server thread writes it and the test thread reads it.
            requested = exchange.getRequestURI().getPath();
            byte[] body = bodies.getOrDefault(requested, "").getBytes("UTF-8");
            // For sendResponseHeaders, a length of -1 means no body, while a non-empty body is
            // sent with its exact length.
            exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Polls up to 500 times, 10 ms apart (about 5 s in all), running the main looper each time so
     * results posted there arrive; it gives null if nothing came.
     */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 500 && value.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return value.get();
    }

    private int check(String path) throws InterruptedException {
        // A one-slot array lets the lambda store the callback's result.
        UpgradeInfo[] result = new UpgradeInfo[1];
        UpgradeUtil.checkAppUpgrade(app, base + path, info -> result[0] = info);
        return await(() -> result[0]).getIsHasNewVersion();
    }

    @Test
    public void newerBuildIsANewVersionAndSavesItsUrl() throws Exception {
        // Build 2 gives 1 here and build 1 gives 0 below, so the installed versionCode is 1.
        assertEquals(1, check("/v2"));
        assertEquals("http://127.0.0.1/app.apk", PreferencesUtil.get(app, PreferencesUtil.DOWNLOAD_URL, ""));
    }

    @Test
    public void sameBuildIsNoNewVersionAndSavesNothing() throws Exception {
        assertEquals(0, check("/v1"));
        assertFalse(PreferencesUtil.contains(app, PreferencesUtil.DOWNLOAD_URL));
    }

    @Test
    public void failedRequestOrUnparsableBodyGivesMinusOne() throws Exception {
        // /missing gets a 404 and /bad gets an array body; both count as a failed check.
        assertEquals(-1, check("/missing"));
        assertEquals(-1, check("/bad"));
    }

    @Test
    public void checkWithoutCallbackShowsTheUpgradeDialogForANewerBuildOnly() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        UpgradeUtil.checkAppUpgrade(activity, base + "/v1");
        await(() -> requested);
        // A full check that is waited on through its callback gives the first call's answer time
        // to be handled before the test asserts that no dialog appeared.
        check("/v1");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        UpgradeUtil.checkAppUpgrade(activity, base + "/v2");
        AlertDialog dialog = await(ShadowAlertDialog::getLatestAlertDialog);
        // The title comes from the library's string resource, and the message from the served
        // detail field.
        assertEquals(app.getString(R.string.yz_upgrade_has_new_version), shadowOf(dialog).getTitle().toString());
        assertEquals("修复问题", shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void downloadStartsTheServiceWhichFetchesTheUrl() throws Exception {
        // An empty URL starts no service.
        UpgradeUtil.downloadApp(app, "");
        assertNull(shadowOf(app).getNextStartedService());
        UpgradeUtil.downloadApp(app, base + "/app.apk");
        Intent intent = shadowOf(app).getNextStartedService();
        // Robolectric does not run started services, so the test builds DownloadService from the
        // intent and runs its start command by hand.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
        assertEquals("/app.apk", await(() -> requested));
    }

    @Test
    public void preferencesKeepEachType() {
        // Each type is put and then read back with a default of the same type; strings use an
        // empty default.
        for (Object value : new Object[] {"s", 1, true, 1.5f, 2L}) {
            PreferencesUtil.put(app, "k", value);
            assertEquals(value, PreferencesUtil.get(app, "k", value instanceof String ? "" : value));
        }
        PreferencesUtil.put(app, "other", "o");
        // After the loop only k and other remain, since each put to k replaced the one before.
        assertEquals(2, PreferencesUtil.getAll(app).size());
        PreferencesUtil.remove(app, "k");
        assertFalse(PreferencesUtil.contains(app, "k"));
        assertTrue(PreferencesUtil.contains(app, "other"));
        PreferencesUtil.clear(app);
        assertTrue(PreferencesUtil.getAll(app).isEmpty());
    }
}
