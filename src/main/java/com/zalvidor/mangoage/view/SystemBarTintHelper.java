package com.zalvidor.mangoage.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * Class to manage status and navigation bar tint
 */
public class SystemBarTintHelper {

    /**
     * Value of the qemu.hw.mainkeys system property, read on API 19 and later
     */
    static String hardwareKeysProperty = null;

    static {
        // Reads a system property through reflection on API 19 and later. Any failure, including
        // the class or method being absent, leaves the value null.
        if (Build.VERSION.SDK_INT >= 19) {
            try {
                Class class1;
                Method method;
                class1 = Class.forName("android.os.SystemProperties");
                method = class1.getDeclaredMethod("get", new Class[]{String.class});
                method.setAccessible(true);
                hardwareKeysProperty = (String) method.invoke(null, new Object[]{"qemu.hw.mainkeys"});
            } catch (Throwable throwable) {
                hardwareKeysProperty = null;
            }
        }

    }

    private final SystemBarConfig config;
    private boolean statusBarTinted;
    private boolean navBarTinted;
    private boolean statusBarTranslucent;
    private boolean navBarTranslucent;
    private View statusBarTintView;
    private View navBarTintView;

    /**
     * Constructor
     *
     * @param activity The activity whose window's status bar you want to tint
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public SystemBarTintHelper(Activity activity) {

        Window window;
        ViewGroup contentView;
        window = activity.getWindow();
        contentView = (ViewGroup) window.getDecorView();

        if (Build.VERSION.SDK_INT >= 19) {
            TypedArray typedarray;
            WindowManager.LayoutParams layoutparams;
            typedarray = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
            try {
                statusBarTranslucent = typedarray.getBoolean(0, false);
                navBarTranslucent = typedarray.getBoolean(1, false);
            } finally {
                // Recycled in finally, so the TypedArray is released even if reading throws.
                typedarray.recycle();
            }

            layoutparams = window.getAttributes();
            // If this flag bit is set, the status bar counts as translucent even when the theme
            // did not say so.
            if ((0x4000000 & layoutparams.flags) != 0)
                statusBarTranslucent = true;
            if ((0x8000000 & layoutparams.flags) != 0)
                navBarTranslucent = true;
        }
        // Built before the navigation flag may be cleared, so config sees the value read from the
        // theme and window.
        config = new SystemBarConfig(activity, statusBarTranslucent, navBarTranslucent);
        if (!config.hasNavigationBar())
            navBarTranslucent = false;
        if (statusBarTranslucent)
            addStatusBarView(activity, contentView);
        if (navBarTranslucent)
            addNavBarView(activity, contentView);
    }

    /**
     * Adds the hidden tint view behind the status bar
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)

    private void addStatusBarView(Context context, ViewGroup contentView) {
        statusBarTintView = new View(context);
        FrameLayout.LayoutParams layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
        layoutparams.gravity = Gravity.TOP;
        if (navBarTranslucent && !config.isNavigationAtBottom())
            layoutparams.rightMargin = config.getNavigationBarWidth();
        statusBarTintView.setLayoutParams(layoutparams);
        statusBarTintView.setBackgroundColor(0x99000000);
        statusBarTintView.setVisibility(View.GONE);
        contentView.addView(statusBarTintView);
    }

    /**
     * Adds the hidden tint view behind the navigation bar, at the bottom or on the right
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)

    private void addNavBarView(Context context, ViewGroup contentView) {
        FrameLayout.LayoutParams layoutparams;
        navBarTintView = new View(context);
        if (config.isNavigationAtBottom()) {
            layoutparams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
            layoutparams.gravity = Gravity.BOTTOM;
        } else {
            layoutparams = new FrameLayout.LayoutParams(config.getNavigationBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
            layoutparams.gravity = Gravity.RIGHT;
        }
        navBarTintView.setLayoutParams(layoutparams);
        navBarTintView.setBackgroundColor(0x99000000);
        navBarTintView.setVisibility(View.GONE);
        contentView.addView(navBarTintView);
    }

    /**
     * Enable tinting of the system bars
     *
     * @param i The color of tint
     */
    public void setTintColor(int i) {
        // Applies one colour to both bars. Each call is ignored for a bar that is not translucent.
        setStatusBarColor(i);
        setNavBarColor(i);
    }

    /**
     * Enable tinting of the status bar Note: Ignored if translucent status bar is not available Default: false
     *
     * @param flag true to enable, false to disable
     */
    public void setStatusBarTintEnabled(boolean flag) {
        // The flag is stored even when the status bar is not translucent, but visibility changes
        // only in that case. 0 is View.VISIBLE and 8 is View.GONE.
        statusBarTinted = flag;
        if (statusBarTranslucent) {
            View view = statusBarTintView;
            int i;
            if (flag)
                i = 0;
            else
                i = 8;
            view.setVisibility(i);
        }
    }

    /**
     * Set the status bar tint color Note: Ignored if translucent status bar is not available
     *
     * @param i The color of tint
     */
    public void setStatusBarColor(int i) {
        // The tint view exists only when the status bar is translucent, and this guard prevents
        // use of a null view.
        if (statusBarTranslucent)
            statusBarTintView.setBackgroundColor(i);
    }

    /**
     * Enable tinting of the navigation bar Note: Ignored if translucent navigation bar is not available Default: false
     *
     * @param flag true to enable, false to disable
     */
    public void setNavBarTintEnabled(boolean flag) {
        // Same rule as the status bar: the flag is always stored, and visibility toggles between
        // VISIBLE and GONE only if the navigation bar is translucent.
        navBarTinted = flag;
        if (navBarTranslucent) {
            View view = navBarTintView;
            int i;
            if (flag)
                i = 0;
            else
                i = 8;
            view.setVisibility(i);
        }
    }

    /**
     * Set the navigation bar tint color Note: Ignored if translucent navigation bar is not available
     *
     * @param i The tint color of the navigation bar
     */
    public void setNavBarColor(int i) {
        // The navigation tint view exists only when navBarTranslucent is true.
        if (navBarTranslucent)
            navBarTintView.setBackgroundColor(i);
    }


}
