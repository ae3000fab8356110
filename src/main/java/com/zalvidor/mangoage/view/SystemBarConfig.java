package com.zalvidor.mangoage.view;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * Sizes and placement of the system bars for SystemBarTintHelper, read from the platform's
 * resources. The translucency flags of the window do not change these sizes.
 */
class SystemBarConfig {
    private final int statusBarHeight;
    private final boolean hasNavigationBar;
    private final int navigationBarHeight;
    private final int navigationBarWidth;
    private final boolean navigationAtBottom;

    SystemBarConfig(Activity activity, boolean translucentStatusBar, boolean translucentNavBar) {
        Resources res = activity.getResources();
        boolean portrait = res.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        statusBarHeight = dimension(res, "status_bar_height");
        hasNavigationBar = hasNavBar(res);
        navigationBarHeight = hasNavigationBar
                ? dimension(res, portrait ? "navigation_bar_height" : "navigation_bar_height_landscape") : 0;
        navigationBarWidth = hasNavigationBar ? dimension(res, "navigation_bar_width") : 0;
        // Tablets (smallest width 600 dp) and phones in portrait keep the bar at the bottom.
        navigationAtBottom = res.getConfiguration().smallestScreenWidthDp >= 600 || portrait;
    }

    private static int dimension(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /**
     * The platform's setting, overridden by the qemu.hw.mainkeys property: "1" means hardware
     * keys and no bar, "0" means a bar.
     */
    private static boolean hasNavBar(Resources res) {
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = id > 0 && res.getBoolean(id);
        if ("1".equals(SystemBarTintHelper.hardwareKeysProperty)) {
            hasNav = false;
        } else if ("0".equals(SystemBarTintHelper.hardwareKeysProperty)) {
            hasNav = true;
        }
        return hasNav;
    }

    /** Navigation bar at the bottom of the screen rather than on the right. */
    boolean isNavigationAtBottom() {
        return navigationAtBottom;
    }

    /** Status bar height in pixels. */
    int getStatusBarHeight() {
        return statusBarHeight;
    }

    /** Whether the device has a navigation bar. */
    boolean hasNavigationBar() {
        return hasNavigationBar;
    }

    /** Navigation bar height in pixels, 0 without one. */
    int getNavigationBarHeight() {
        return navigationBarHeight;
    }

    /** Navigation bar width in pixels (when it is on the right), 0 without one. */
    int getNavigationBarWidth() {
        return navigationBarWidth;
    }
}
