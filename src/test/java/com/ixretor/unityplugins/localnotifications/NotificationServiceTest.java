/*
 * Calls NotificationService.onReceive directly with an intent carrying id, title, message and
 * sound extras. The first case reads the posted notification from the shadow NotificationManager.
 * It checks the texts, the auto-cancel flag, the raw-resource sound URI and the intent fired on
 * tap. The second case puts one of the game's activities on top of the running tasks. It then
 * expects no notification and a log line giving the reason.
 */
package com.ixretor.unityplugins.localnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent alarm() {
        // Id 5 serves both as the notification id and as the extra copied onto the tap intent.
        return new Intent(app, NotificationService.class)
                .putExtra(NotificationService.NOTIFICATION_ID, 5)
                .putExtra(NotificationService.NOTIFICATION_TITLE, "Run!")
                .putExtra(NotificationService.NOTIFICATION_MESSAGE, "Your energy is full")
                .putExtra(NotificationService.NOTIFICATION_SOUND_PATH, "coins.wav");
    }

    @Test
    public void postsTheNotificationThatReopensTheGame() {
        new NotificationService().onReceive(app, alarm());

        Notification shown = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(5);
        assertEquals("Run!", shadowOf(shown).getContentTitle().toString());
        assertEquals("Your energy is full", shadowOf(shown).getContentText().toString());
        assertEquals(Notification.FLAG_AUTO_CANCEL, shown.flags);
        // "coins.wav" loses its extension and is looked up as a raw resource of the app package.
        assertEquals("android.resource://com.pelmeto.dalvenia/raw/coins", shown.sound.toString());
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.dalvenia.GameStartActivity", tap.getComponent().getClassName());
        assertEquals(5, tap.getIntExtra(NotificationService.NOTIFICATION_ID, -1));
        // CLEAR_TOP with SINGLE_TOP brings back an existing start activity instead of stacking
        // another one.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, tap.getFlags());
    }

    @Test
    public void postsNothingWhileTheGameIsInFront() {
        // Logging is switched on so the refusal line is written. commit stores the value
        // synchronously, before onReceive reads it.
        app.getSharedPreferences(NotificationService.SHOULD_SHOW_LOG_PREF, Context.MODE_PRIVATE).edit()
                .putBoolean(NotificationService.SHOW_LOG_KEY, true).commit();
        ActivityManager.RunningTaskInfo game = new ActivityManager.RunningTaskInfo();
        // An activity of the app's own package on top of the task is what counts as the game being
        // in front.
        game.topActivity = new ComponentName(app.getPackageName(), "com.dalvenia.IdsSinglePluginActivity");
        shadowOf(app.getSystemService(ActivityManager.class)).setTasks(List.of(game));

        new NotificationService().onReceive(app, alarm());

        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(5));
        assertEquals("Application is active. Can not show local notification!",
                ShadowLog.getLogsForTag("NotificationServiceSS").get(0).msg);
    }
}
