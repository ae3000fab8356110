package com.zalvidor.mangoage.libs.headsUp;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.zalvidor.mangoage.R;

import java.util.LinkedList;

/**
 * Shows heads-up notifications one at a time, in the order given, as a floating HeadsUpView at
 * the top of the screen. Where the app may not draw over other apps, each goes to the status bar
 * instead.
 */
public class NotificationCenter {

    private static NotificationCenter instance;

    private final Context context;
    private final WindowManager windowManager;
    private final NotificationManager notificationManager;
    private final LinkedList<HeadsUpNotification> queue = new LinkedList<HeadsUpNotification>();
    private HeadsUpView currentView;

    private NotificationCenter(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized NotificationCenter getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationCenter(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Queues the notification under id; one showing under the same id is replaced.
     */
    public synchronized void show(int id, HeadsUpNotification notification) {
        notification.setCode(id);
        if (currentView != null && currentView.getHeadsUp().getCode() == id) {
            removeCurrent();
        }
        queue.add(notification);
        if (currentView == null) {
            showNext();
        }
    }

    private boolean canDrawOverlays() {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    private void showNext() {
        HeadsUpNotification next;
        while ((next = queue.poll()) != null) {
            if (!canDrawOverlays()) {
                addNotification(next);
                continue;
            }
            HeadsUpView view = new HeadsUpView(context, R.layout.notification_bg);
            view.setNotification(next);
            WindowManager.LayoutParams params = HeadsUpView.layoutParams;
            params.type = Build.VERSION.SDK_INT >= 26
                    ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                    : WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            params.gravity = Gravity.TOP;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.format = PixelFormat.TRANSLUCENT;
            try {
                windowManager.addView(view, params);
                currentView = view;
                return;
            } catch (RuntimeException e) {
                // The window was refused: the status bar shows it instead, and the view's countdown ends.
                view.lastActiveTime = -1;
                addNotification(next);
            }
        }
    }

    /**
     * Puts the notification in the status bar.
     */
    public void addNotification(HeadsUpNotification notification) {
        if (notificationManager != null) {
            notificationManager.notify(notification.getCode(), notification.getNotification());
        }
    }

    /**
     * Hides the notification if it is the one showing, with the fade-out; else drops it from the
     * queue.
     */
    public synchronized void removeNotification(HeadsUpNotification notification) {
        if (currentView != null && currentView.getHeadsUp() == notification) {
            cancelPending();
        } else {
            queue.remove(notification);
        }
    }

    /**
     * Fades out the heads-up showing; its end removes it (removeCurrent).
     */
    public synchronized void cancelPending() {
        if (currentView != null) {
            currentView.animateSwipe(0, 0, 1f, 0f);
        }
    }

    /**
     * Takes the heads-up showing off the screen at once and shows the next one.
     */
    public synchronized void removeCurrent() {
        if (currentView != null) {
            HeadsUpView view = currentView;
            currentView = null;
            view.lastActiveTime = -1;
            if (view.getParent() != null) {
                try {
                    windowManager.removeView(view);
                } catch (RuntimeException e) {
                    // already gone
                }
            }
        }
        showNext();
    }
}
