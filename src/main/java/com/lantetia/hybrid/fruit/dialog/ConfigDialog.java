/*
 * Dialog for entering a configuration string, prefilled from the "config_data" preference. The
 * test button passes the trimmed text to the listener and keeps the dialog open. The config button
 * passes it and then closes the dialog. Blank input shows a toast and goes no further. The dialog
 * cannot be dismissed by back or outside touches, so only the cancel and config buttons close it.
 */
package com.lantetia.hybrid.fruit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lantetia.hybrid.fruit.R;
import com.lantetia.hybrid.fruit.utils.ToastUtil;
import com.yz.upgrade.PreferencesUtil;

public class ConfigDialog extends Dialog implements View.OnClickListener {
    private EditText mInputUrlEdt;

    /**
     * Used both to read preferences and to show toasts.
     */
    private Context mContext;

    public ConfigDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_config);
        // setContentView has to come before initView, because initView looks up views by id.
        initView();
        initData();
    }

    private void initView() {
        //初始化URL输入框
        mInputUrlEdt = findViewById(R.id.et_ip_url);
        //初始化按钮
        Button mBtnTest = findViewById(R.id.btn_test);
        Button mBtnConfig = findViewById(R.id.btn_config);
        Button mBtnCancel = findViewById(R.id.btn_cancel);

        TextView mTvClear = findViewById(R.id.tv_clear);
        //设置按钮监听
        mBtnTest.setOnClickListener(this);
        mBtnConfig.setOnClickListener(this);
        mBtnCancel.setOnClickListener(this);
        mTvClear.setOnClickListener(this);
        // Prefills only when a stored value exists; otherwise the field keeps its layout default.
        Object config = PreferencesUtil.get(mContext, "config_data", null);
        if (config != null) {
            mInputUrlEdt.setText(String.valueOf(config));
        }
        Window win = getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.alpha = 1;
        params.gravity = Gravity.CENTER;
        win.setAttributes(params);
        // Together with the next line, this leaves the buttons as the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_test:
                // Trimming means input made only of spaces counts as empty and is rejected.
                String config = mInputUrlEdt.getText().toString().trim();
                if (TextUtils.isEmpty(config)) {
                    ToastUtil.showShortToast(mContext, "配置不能为空");
                    return;
                }
                // The listener is optional; without one, the test button does nothing beyond the
                // check.
                if (mSetOnClick != null) {
                    mSetOnClick.testClick(config);
                }
                break;
            case R.id.btn_config:
                String config1 = mInputUrlEdt.getText().toString().trim();
                if (TextUtils.isEmpty(config1)) {
                    ToastUtil.showShortToast(mContext, "配置不能为空");
                    return;
                }
                if (mSetOnClick != null) {
                    mSetOnClick.configClick(config1);
                }
                // Closes after the callback returns, and closes even when no listener is set.
                dismiss();
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.tv_clear:
                mInputUrlEdt.setText("");
                break;
        }
    }

    /**
     * Read at click time, so setClick may be called before or after the dialog is shown.
     */
    private SetOnClick mSetOnClick;

    public void setClick(SetOnClick mSetOnClick) {
        this.mSetOnClick = mSetOnClick;
    }

    private void initData() {
    }

    /**
     * Both methods receive the trimmed text, which is never empty.
     */
    public interface SetOnClick {
        void testClick(String url);

        void configClick(String url);
    }
}
