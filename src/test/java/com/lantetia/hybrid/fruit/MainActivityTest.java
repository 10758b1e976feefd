/*
 * Robolectric tests of the main page. Each one opens MainActivity through Start.open, fires the X5
 * view's long-click listener to raise the config dialog, and then drives the dialog's field and
 * buttons. They check which URL loads first, that a blank config is refused, that test loads
 * without saving, that config trims, saves and closes the dialog, and that only cancel closes it.
 */
package com.lantetia.hybrid.fruit;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.lantetia.hybrid.fruit.activity.MainActivity;
import com.tencent.smtt.sdk.WebView;
import com.yz.upgrade.PreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set on each openConfigDialog call, so it always refers to the web view of the most recently
     * opened page.
     */
    private WebView webView;

    private Dialog openConfigDialog() throws Exception {
        Activity main = Start.open(new Intent(app, MainActivity.class));
        webView = main.findViewById(R.id.web_view);
        // The system hands a long click on the page to the listener of the web view inside the X5 view.
        shadowOf(webView.getView()).getOnLongClickListener().onLongClick(webView.getView());
        // The dialog this long click just showed is the newest one, so it is the one returned.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills the URL field and then presses the button with the given id.
     */
    private void type(Dialog dialog, String text, int button) {
        ((EditText) dialog.findViewById(R.id.et_ip_url)).setText(text);
        dialog.findViewById(button).performClick();
    }

    @Test
    public void loadsBaseUrlThenTheSavedOne() throws Exception {
        openConfigDialog();
        assertEquals(Config.BASE_URL, webView.getUrl());
        // The URL is saved after the first page has started, so only the second page's initView
        // reads it.
        PreferencesUtil.put(app, "config_data", "https://saved.example/");
        openConfigDialog();
        assertEquals("https://saved.example/", webView.getUrl());
    }

    @Test
    public void configDialogTestsSavesAndRejectsBlank() throws Exception {
        PreferencesUtil.put(app, "config_data", "https://saved.example/");
        Dialog dialog = openConfigDialog();
        EditText field = dialog.findViewById(R.id.et_ip_url);
        // The dialog opens with the saved URL already in its field.
        assertEquals("https://saved.example/", field.getText().toString());

        dialog.findViewById(R.id.tv_clear).performClick();
        assertEquals("", field.getText().toString());
        // A field holding only spaces counts as blank: a toast appears and nothing is saved or
        // loaded.
        type(dialog, "   ", R.id.btn_config);
        assertEquals("配置不能为空", ShadowToast.getTextOfLatestToast());
        // Test loads the URL but leaves the dialog open and the saved value unchanged, which the
        // next three asserts check.
        type(dialog, "https://test.example/", R.id.btn_test);
        assertEquals("https://test.example/", webView.getUrl());
        assertTrue(dialog.isShowing());
        assertEquals("https://saved.example/", PreferencesUtil.get(app, "config_data", null));

        // The surrounding spaces are trimmed before loading and saving, and config also dismisses
        // the dialog.
        type(dialog, " https://config.example/ ", R.id.btn_config);
        assertEquals("https://config.example/", webView.getUrl());
        assertEquals("https://config.example/", PreferencesUtil.get(app, "config_data", null));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onlyCancelClosesTheDialog() throws Exception {
        Dialog dialog = openConfigDialog();
        // Robolectric gives each test fresh preferences, so no URL is saved here.
        assertNull(PreferencesUtil.get(app, "config_data", null));
        // Back does not dismiss the dialog; it stays shown until cancel is pressed.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();
        assertFalse(dialog.isShowing());
    }
}
