/*
 * Schedules local notifications through AlarmManager, but only below Android O, and each alarm
 * fires a broadcast PendingIntent at NotificationService with id, title, message and sound extras.
 * Every scheduled request code is saved in a SharedPreferences file so
 * RemoveAllActiveNotifications can rebuild the matching PendingIntents, cancel them, then wipe the
 * file. GetInstance must be called first because it fills the static activity, context and
 * log-flag fields the other methods use. The log flag lives in a preferences file that
 * NotificationService also reads.
 */
package com.ixretor.unityplugins.localnotifications;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.Date;
import java.util.Map;

public class LocalNotificationsManager
{
	private static LocalNotificationsManager _instance;

	private static Activity appActivity;
	private static Context appContext;

	/**
	 * Every notification carries this one id, so NotificationManager.notify replaces whichever one
	 * is already shown.
	 */
	private static int NOTIF_ID = 241521;

	private static final String LOG_TAG = "NotificationServiceSS";

	private static final String PREFS_NAME = "NotificationsPrefs";
	
	private static boolean showLog = false;

	public static LocalNotificationsManager GetInstance()
	{
		if (_instance == null)
		{
			_instance = new LocalNotificationsManager();

			appActivity = UnityPlayer.currentActivity;
			appContext = appActivity.getApplicationContext();

			showLog = appActivity.getSharedPreferences(NotificationService.SHOULD_SHOW_LOG_PREF, Context.MODE_PRIVATE).getBoolean(NotificationService.SHOW_LOG_KEY, false);
		}

		return _instance;
	}

	public void ScheduleLocalNotification(Date date, String title, String message, String soundName)
	{
		// nothing is scheduled on Android O or later
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			return;
		}

		Intent intent = new Intent(appActivity, NotificationService.class);
		intent.putExtra("NotifId", NOTIF_ID);

		if (title != null)
		{
			intent.putExtra("NotifTitle", title);
		}
		if (message != null)
		{
			intent.putExtra("NotifMessage", message);
		}
		if (soundName != null)
		{
			intent.putExtra("NotifSoundName", soundName);
		}

		// Distinct request codes keep each alarm's PendingIntent separate; the value is the low 32
		// bits of the millisecond clock.
		int requestCode = (int)System.currentTimeMillis();

		PendingIntent pendingIntent = PendingIntent.getBroadcast(appContext, requestCode, intent, 0);

		// get the Alarm Service
		AlarmManager alarmManager = (AlarmManager)appActivity.getSystemService(Context.ALARM_SERVICE);
		// set the notification to fire
		alarmManager.set(AlarmManager.RTC_WAKEUP, date.getTime(), pendingIntent);

		SaveNotificationToPrefs(requestCode);

		if (showLog)
		{
			Log.v(LOG_TAG, "Local notification has been scheduled for " + date.toString() + " with title: " + title + " and message: " + message);
		}
	}

	public void RemoveAllActiveNotifications()
	{
		AlarmManager alarmManager = (AlarmManager)appActivity.getSystemService(Context.ALARM_SERVICE);

		SharedPreferences notifPrefs = appActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		Map<String, ?> activeNotifs = notifPrefs.getAll();

		Object[] notifTimes = activeNotifs.keySet().toArray();

		for (int i=0; i<notifTimes.length; i++)
		{
			// Keys are save times and only the values matter, since they hold the request codes;
			// the cast assumes every stored value is an Integer.
			Integer notifID = (Integer)(activeNotifs.get(notifTimes[i]));

			// FLAG_NO_CREATE yields null when no matching PendingIntent exists, and matching
			// ignores extras, so a bare intent to the same class with the same code finds the
			// scheduled one.
			if (PendingIntent.getBroadcast(appContext, notifID, new Intent(appActivity, NotificationService.class), PendingIntent.FLAG_NO_CREATE) != null)
			{
				alarmManager.cancel(PendingIntent.getBroadcast(appContext, notifID, new Intent(appActivity, NotificationService.class), PendingIntent.FLAG_NO_CREATE));
			}
		}

		//clear data
		SharedPreferences.Editor prefsEditor = notifPrefs.edit();
		// Clearing follows the loop because the loop still needs the stored request codes.
		prefsEditor.clear();
		prefsEditor.commit();

		if (showLog)
		{
			Log.v(LOG_TAG, "Local notifications available left: " + notifPrefs.getAll().size());
		}
	}

	//enables/disables logs
	public void ShowLog(boolean active)
	{
		// Writes to the file NotificationService reads on every broadcast, so the setting also
		// reaches the receiver and outlasts the process.
		SharedPreferences prefs = appActivity.getSharedPreferences(NotificationService.SHOULD_SHOW_LOG_PREF, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();
		prefsEditor.putBoolean(NotificationService.SHOW_LOG_KEY, active);

		showLog = active;

		prefsEditor.commit();
	}

	private void SaveNotificationToPrefs(int id)
	{
		SharedPreferences notifPrefs = appActivity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = notifPrefs.edit();

		// Key is the save time in milliseconds and value is the request code, so two saves in the
		// same millisecond keep only the second.
		prefsEditor.putInt(System.currentTimeMillis() + "", id);
		prefsEditor.commit();
	}
}
