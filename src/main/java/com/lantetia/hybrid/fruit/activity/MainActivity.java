/*
 * Shows a web page in an X5 WebView, loading the URL saved under "config_data" if there is one and
 * Config.BASE_URL otherwise. A long press opens a ConfigDialog: its test action loads a URL for
 * this session only, while its config action also saves it so later starts load it. initData
 * starts the upgrade check against Config.UPDATE_API.
 */
package com.lantetia.hybrid.fruit.activity;

import com.lantetia.hybrid.fruit.BaseActivity;
import com.lantetia.hybrid.fruit.Config;
import com.lantetia.hybrid.fruit.R;
import com.lantetia.hybrid.fruit.dialog.ConfigDialog;
import com.tencent.smtt.sdk.WebView;
import com.yz.upgrade.PreferencesUtil;
import com.yz.upgrade.UpgradeUtil;

/**
 * 主页面：显示网页，长按打开配置弹窗
 */
public class MainActivity extends BaseActivity {
    private WebView mWebView;

    @Override
    public int intiLayout() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        mWebView = findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A null default means nothing was saved, so the base URL is used only on a first run or
        // after the key is removed.
        Object config = PreferencesUtil.get(this, "config_data", null);
        mWebView.loadUrl(config != null ? String.valueOf(config) : Config.BASE_URL);
        //长按打开配置弹窗
        mWebView.setOnLongClickListener(v -> {
            ConfigDialog configDialog = new ConfigDialog(this);
            configDialog.setClick(new ConfigDialog.SetOnClick() {
                @Override
                public void testClick(String url) {
                    mWebView.loadUrl(url);
                }

                @Override
                public void configClick(String url) {
                    // Saving before loading means a restart of this page lands on the same URL.
                    PreferencesUtil.put(MainActivity.this, "config_data", url);
                    mWebView.loadUrl(url);
                }
            });
            configDialog.show();
            // Returning true consumes the long press, so the web view does not also handle it.
            return true;
        });
    }

    @Override
    public void initData() {
        UpgradeUtil.checkAppUpgrade(this, Config.UPDATE_API);
    }
}
