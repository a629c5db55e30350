/*
 * Handles the alarm broadcasts from LocalNotificationsManager and posts a notification from the
 * intent extras only when the app's task is not on top. It rereads the shared log flag on each
 * broadcast, since the receiver may run in a fresh process. Tapping the notification relaunches
 * the app's launch activity with the notification id as an extra. A sound name loses its audio
 * extensions and is resolved as a raw resource of the package.
 */
package com.ixretor.unityplugins.localnotifications;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.util.List;

public class NotificationService extends BroadcastReceiver
{
	/**
	 * These keys must match the literal extra names that LocalNotificationsManager puts on its
	 * intents.
	 */
	public static final String NOTIFICATION_ID = "NotifId";
	public static final String NOTIFICATION_TITLE = "NotifTitle";
	public static final String NOTIFICATION_MESSAGE = "NotifMessage";
	public static final String NOTIFICATION_SOUND_PATH = "NotifSoundName";

	public static final String SHOW_LOG_KEY = "ShouldShowLog";
	public static final String SHOULD_SHOW_LOG_PREF = "ShouldShowLogPlayerPref";

	private static final String LOG_TAG = "NotificationServiceSS";
	private static boolean showLog = false;

	@Override
	public void onReceive(Context context, Intent intent)
	{
		showLog = context.getSharedPreferences(SHOULD_SHOW_LOG_PREF, Context.MODE_PRIVATE).getBoolean(SHOW_LOG_KEY, false);
		showNotification(context, intent);
	}

	private void showNotification(Context context, Intent callIntent)
	{
		if (!isApplicationActive(context))
		{
			// getInt returns 0 when the id extra is absent.
			int notifyId = callIntent.getExtras().getInt(NOTIFICATION_ID);
			String notifyMessage = callIntent.getExtras().getString(NOTIFICATION_MESSAGE);
			String notifyTitle = callIntent.getExtras().getString(NOTIFICATION_TITLE);
			String notifySoundPath = callIntent.getExtras().getString(NOTIFICATION_SOUND_PATH);

			if (showLog)
			{
				Log.v(LOG_TAG, "Will show notification with title: " + notifyTitle + " and message: " + notifyMessage);
			}

			Intent notificationIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

			notificationIntent.putExtra(NOTIFICATION_ID, notifyId);

			// CLEAR_TOP with SINGLE_TOP brings back a running instance of the launch activity
			// instead of stacking a new one.
			notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

			NotificationManager mManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(context.getApplicationInfo().icon, notifyMessage, System.currentTimeMillis());

			notification.setLatestEventInfo(context, notifyTitle, notifyMessage, contentIntent);
			// AUTO_CANCEL removes the notification once it is tapped.
			notification.flags = Notification.FLAG_AUTO_CANCEL;

			if (notifySoundPath != null)
			{
				String soundPath = RemoveTerminationFromFilename(notifySoundPath, ".wav");
				soundPath = RemoveTerminationFromFilename(soundPath, ".mp3");
				soundPath = RemoveTerminationFromFilename(soundPath, ".aiff");
				soundPath = RemoveTerminationFromFilename(soundPath, ".caf");

				notification.sound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + soundPath);
			}

			mManager.notify(notifyId, notification);
		}
		else if (showLog)
		{
			Log.v(LOG_TAG, "Application is active. Can not show local notification!");
		}
	}

	//remove termination if exists
	private String RemoveTerminationFromFilename(String filename, String termination)
	{
		// replace removes every occurrence, not only a suffix, so "a.wav.wav" becomes "a" and
		// "x.wavy" becomes "xy".
		if (filename.contains(termination))
		{
			filename = filename.replace(termination, "");
		}

		return filename;
	}

	private boolean isApplicationActive(Context context)
	{
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

		// Only the topmost task is checked, and the app counts as active when that task's top
		// activity belongs to this package (case-insensitive).
		List<ActivityManager.RunningTaskInfo> procInfos = activityManager.getRunningTasks(1);
		if (procInfos.size() > 0)
		{
			if (procInfos.get(0).topActivity.getPackageName().equalsIgnoreCase(context.getPackageName()))
			{
				return true;
			}
		}

		return false;
	}
}
