package com.zalvidor.mangoage.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.zalvidor.mangoage.activity.new2.MainActivityNew2;
import com.zalvidor.mangoage.bean.SubscribeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The show reminder: the alarm's intent makes a heads-up notification; where the app may not draw over
 * other apps (the manifest asks no such permission) it goes to the status bar, and a tap opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeServiceTest {

    @Test
    public void reminderNotificationOpensTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SubscribeInfo show = new SubscribeInfo();
        show.setId(7);
        Intent alarm = new Intent(app, SubscribeService.class); // as SubscribeReminder schedules it
        alarm.putExtra("data", show);
        Robolectric.buildService(SubscribeService.class, alarm).create().startCommand(0, 1);

        Notification reminder = shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getNotification(1);
        assertEquals("你有新的预约提醒", shadowOf(reminder).getContentText().toString());
        reminder.contentIntent.send();
        assertEquals(MainActivityNew2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
