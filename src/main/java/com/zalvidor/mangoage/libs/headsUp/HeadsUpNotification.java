package com.zalvidor.mangoage.libs.headsUp;

import android.app.Notification;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A notification shown as a floating heads-up view: the system Notification built by
 * NotificationBuilder, with its title, text, icon and action buttons, how many seconds it stays
 * (getTime), whether it stays until dismissed (sticky), and whether it goes on to the status bar
 * when it hides by itself.
 */
public class HeadsUpNotification {

    private final Notification notification;
    private final CharSequence title;
    private final CharSequence message;
    private final int iconRes;
    private final List<Notification.Action> actions;
    private View customView;
    private int code;
    private long time = 3;
    private boolean sticky = false;
    private boolean autoHideToStatusBar = true;

    HeadsUpNotification(Notification notification, CharSequence title, CharSequence message, int iconRes,
                        List<Notification.Action> actions) {
        this.notification = notification;
        this.title = title;
        this.message = message;
        this.iconRes = iconRes;
        this.actions = actions != null ? actions : new ArrayList<Notification.Action>();
    }

    public Notification getNotification() {
        return notification;
    }

    public CharSequence getTitle() {
        return title;
    }

    public CharSequence getMessage() {
        return message;
    }

    public int getIconRes() {
        return iconRes;
    }

    public boolean hasActions() {
        return !actions.isEmpty();
    }

    public List<Notification.Action> getActions() {
        return actions;
    }

    public View getCustomView() {
        return customView;
    }

    public void setCustomView(View customView) {
        this.customView = customView;
    }

    /**
     * Seconds the heads-up stays on screen without a touch.
     */
    public long getTime() {
        return time;
    }

    public void setTime(long seconds) {
        this.time = seconds;
    }

    /**
     * A sticky heads-up stays until the user dismisses it.
     */
    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }

    public boolean isPersistent() {
        return sticky;
    }

    /**
     * Whether the notification goes on to the status bar when the heads-up hides by itself.
     */
    public boolean shouldAutoHide() {
        return autoHideToStatusBar;
    }

    public void setAutoHideToStatusBar(boolean autoHideToStatusBar) {
        this.autoHideToStatusBar = autoHideToStatusBar;
    }

    int getCode() {
        return code;
    }

    void setCode(int code) {
        this.code = code;
    }
}
