/*
 * Base class for the app's activities. onCreate sets the subclass layout and adds the activity to
 * YZApplication's shared list. It then binds views with ButterKnife, styles the status bar, and
 * calls initView and initData in that order.
 */
package com.lantetia.hybrid.fruit;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;

/**
 * Activity的基类
 */
public abstract class BaseActivity extends Activity {

    protected final String TAG = this.getClass().getSimpleName();
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up its views in it.
        setContentView(intiLayout());
        YZApplication.addActivity(this);
        ButterKnife.bind(this);
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.transparentStatusBar()  //透明状态栏
                .statusBarColor(Config.TITLE_COLOR)     //状态栏颜色，不写默认透明色
                .autoStatusBarDarkModeEnable(true, 0.2f) //自动状态栏字体变色，必须指定状态栏颜色才可以使用
                .init();
        // initView runs before initData, so data setup can use views that are already configured.
        initView();
        initData();
    }

    /**
     * 布局
     */
    public abstract int intiLayout();

    /**
     * 控件
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

}
