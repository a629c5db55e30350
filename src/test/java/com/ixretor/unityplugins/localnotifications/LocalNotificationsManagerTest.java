/*
 * Exercises LocalNotificationsManager through the shadow AlarmManager and the NotificationsPrefs
 * shared preferences. Each test clears the singleton's static "_instance" so that it binds to a
 * fresh game screen. Scheduling only happens on the pre-O path, so one test overwrites the static
 * SDK_INT. restoreSdk puts it back afterwards so later tests see the real level. A scheduled alarm
 * is delivered by hand: the broadcast is pulled out of the alarm's PendingIntent and passed to
 * NotificationService.onReceive.
 */
package com.ixretor.unityplugins.localnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.dalvenia.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsManagerTest {
    /**
     * Read before any test overwrites SDK_INT, so restoreSdk can put back the real value.
     */
    private final int sdk = Build.VERSION.SDK_INT;
    private Activity game;
    private AlarmManager alarms;

    @Before
    public void startGame() {
        // GetInstance keeps the first activity it sees; each test starts from a fresh game screen.
        ReflectionHelpers.setStaticField(LocalNotificationsManager.class, "_instance", null);
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        alarms = game.getSystemService(AlarmManager.class);
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    /** Scheduling works only before Android O (the shell's minSdk is 21). */
    private static void runAsAndroidN() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.N_MR1);
    }

    private List<ScheduledAlarm> scheduled() {
        return shadowOf(alarms).getScheduledAlarms();
    }

    @Test
    public void scheduledAlarmPostsTheNotificationAndRemoveAllCancelsTheAlarms() throws Exception {
        runAsAndroidN();
        LocalNotificationsManager manager = LocalNotificationsManager.GetInstance();
        // The Date's 5,000,000 ms after the epoch becomes the alarm's trigger time unchanged.
        manager.ScheduleLocalNotification(new Date(5_000_000L), "Run!", "Your energy is full", null);
        Thread.sleep(2); // request codes come from the clock: a later millisecond gives a second alarm
        manager.ScheduleLocalNotification(new Date(9_000_000L), "Again", "Come back", null);
        // Two alarms exist only because the two calls got different request codes.
        assertEquals(2, scheduled().size());

        ScheduledAlarm first = scheduled().get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, first.getType());
        assertEquals(5_000_000L, first.getTriggerAtMs());
        // The system hands the alarm's broadcast to the receiver it names (Robolectric does not
        // deliver explicit broadcasts to a manifest receiver without an intent filter).
        Intent broadcast = shadowOf(first.operation).getSavedIntent();
        assertEquals(NotificationService.class.getName(), broadcast.getComponent().getClassName());
        new NotificationService().onReceive(game.getApplicationContext(), broadcast);
        // The posted notification is expected under id 241521, not under anything passed to
        // ScheduleLocalNotification.
        Notification shown = shadowOf(game.getSystemService(NotificationManager.class)).getNotification(241521);
        assertEquals("Your energy is full", shown.tickerText.toString());

        // Cancels both alarms and empties NotificationsPrefs completely.
        manager.RemoveAllActiveNotifications();
        assertTrue(scheduled().isEmpty());
        assertTrue(game.getSharedPreferences("NotificationsPrefs", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void schedulesNothingFromAndroidO() {
        // runAsAndroidN is not called, so the environment's own SDK level applies. The test's name
        // and assertions take that level to be O or later.
        LocalNotificationsManager.GetInstance()
                .ScheduleLocalNotification(new Date(5_000_000L), "Run!", "Your energy is full", null);
        assertTrue(scheduled().isEmpty());
        assertTrue(game.getSharedPreferences("NotificationsPrefs", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void showLogIsKeptForTheNextStart() {
        // The setting outlives the instance: the instance built after clearing _instance still
        // logs.
        LocalNotificationsManager.GetInstance().ShowLog(true);
        ReflectionHelpers.setStaticField(LocalNotificationsManager.class, "_instance", null);
        LocalNotificationsManager manager = LocalNotificationsManager.GetInstance();
        // With logging on, this writes the one expected line. After ShowLog(false) the second call
        // logs nothing, so the list holds exactly one entry.
        manager.RemoveAllActiveNotifications();
        manager.ShowLog(false);
        manager.RemoveAllActiveNotifications();
        assertEquals(List.of("Local notifications available left: 0"), ShadowLog.getLogsForTag("NotificationServiceSS")
                .stream().map(l -> l.msg).collect(Collectors.toList()));
    }
}
