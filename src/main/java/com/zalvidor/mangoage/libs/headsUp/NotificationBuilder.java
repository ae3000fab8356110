/*
 * Wraps the platform Notification.Builder and keeps its own copy of the title, text, small icon
 * and actions. build() hands these, together with the built Notification, to HeadsUpNotification.
 * Each setter forwards its value and returns this builder for chaining. On API 26 and later, the
 * constructor first makes sure the high-importance channel exists.
 */
package com.zalvidor.mangoage.libs.headsUp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a HeadsUpNotification on the platform's Notification.Builder: each setter passes its
 * value on and returns this builder.
 */
public class NotificationBuilder {

    /**
     * Channel id shared by every notification this builder makes; on API 26 and later the channel
     * is created only if the system does not already have it.
     */
    static final String CHANNEL_ID = "headsup";

    private final Notification.Builder builder;
    private CharSequence title;
    private CharSequence text;
    private int smallIcon;
    private final List<Notification.Action> actions = new ArrayList<Notification.Action>();

    @SuppressWarnings("deprecation")
    public NotificationBuilder(Context context) {
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null && manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "提醒", NotificationManager.IMPORTANCE_HIGH));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
    }

    public NotificationBuilder setContentTitle(CharSequence title) {
        this.title = title;
        builder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        this.text = text;
        builder.setContentText(text);
        return this;
    }

    public NotificationBuilder setSmallIcon(int icon) {
        this.smallIcon = icon;
        builder.setSmallIcon(icon);
        return this;
    }

    /**
     * The platform keeps priorities from -2 to 2; higher values count as the highest.
     */
    @SuppressWarnings("deprecation")
    public NotificationBuilder setPriority(int priority) {
        // Clamped into the platform range: 5 becomes PRIORITY_MAX (2), -7 becomes PRIORITY_MIN
        // (-2), and 1 passes unchanged.
        builder.setPriority(Math.max(Notification.PRIORITY_MIN, Math.min(Notification.PRIORITY_MAX, priority)));
        return this;
    }

    public NotificationBuilder setContentIntent(PendingIntent intent) {
        builder.setContentIntent(intent);
        return this;
    }

    public NotificationBuilder setFullScreenIntent(PendingIntent intent, boolean highPriority) {
        builder.setFullScreenIntent(intent, highPriority);
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    @SuppressWarnings("deprecation")
    public NotificationBuilder addAction(int icon, CharSequence title, PendingIntent intent) {
        Notification.Action action = new Notification.Action(icon, title, intent);
        // The action goes both to the local list, so HeadsUpNotification can return it from
        // getActions, and to the platform builder for the status-bar notification.
        actions.add(action);
        builder.addAction(action);
        return this;
    }

    public HeadsUpNotification build() {
        // The actions list itself is passed, and HeadsUpNotification stores it as is. Actions
        // added to this builder afterwards therefore appear in that object's getActions, but not
        // in its already built Notification.
        return new HeadsUpNotification(builder.build(), title, text, smallIcon, actions);
    }
}
