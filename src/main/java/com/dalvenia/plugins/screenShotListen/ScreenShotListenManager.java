/*
 * startListen records the start time and registers a ContentObserver on the external images table.
 * Each change notice runs checkNewestImage on the main thread, which reads only the newest row by
 * date added and passes its path to the listener when it qualifies. stopListen unregisters the
 * observer, and the listening flag keeps register and unregister paired. lastPath is the only
 * memory of past reports, so only a repeat of the latest image is held back.
 */
package com.dalvenia.plugins.screenShotListen;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;

import java.util.Locale;

/**
 * Watches the media store for new images and reports those that are screenshots: their path names
 * a screenshot folder or file, and they were added after listening started. Each image is reported
 * once.
 */
public class ScreenShotListenManager {
	private static final String TAG = "ScreenShotListen";
	/**
	 * Matched as substrings of the lower-cased path, so ".../Screenshots/Screenshot_1.png" matches
	 * "screenshot".
	 */
	private static final String[] KEYWORDS = { "screenshot", "screen_shot", "screen-shot", "screen shot",
			"screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "screen_cap",
			"screen-cap", "screen cap" };
	/**
	 * This order fixes the indexes read in checkNewestImage: 0 for the file path, 1 for the date
	 * added in seconds.
	 */
	private static final String[] PROJECTION = { MediaStore.Images.ImageColumns.DATA,
			MediaStore.Images.ImageColumns.DATE_ADDED };

	public interface OnScreenShotListener {
		void onShot(String imagePath);
	}

	private final Context context;
	private final ContentObserver observer;
	private OnScreenShotListener listener;
	private boolean listening = false;
	private long startSeconds;
	private String lastPath;

	private ScreenShotListenManager(Context context)
	{
		// Keeping the application context means the manager holds no reference to the activity
		// that created it.
		this.context = context.getApplicationContext();
		// With a handler on the main looper, change notices arrive on the main thread whichever
		// thread registered.
		this.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
			@Override
			public void onChange(boolean selfChange)
			{
				checkNewestImage();
			}
		};
	}

	public static ScreenShotListenManager newInstance(Context context)
	{
		return new ScreenShotListenManager(context);
	}

	public void setListener(OnScreenShotListener listener)
	{
		this.listener = listener;
	}

	/** Starts watching; a call while already watching does nothing. */
	public void startListen()
	{
		if (listening)
		{
			return;
		}
		// Stored in seconds to compare with DATE_ADDED, which the media store keeps in seconds.
		// Each restart moves this time forward, while lastPath carries over.
		startSeconds = System.currentTimeMillis() / 1000;
		context.getContentResolver().registerContentObserver(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
		listening = true;
	}

	/** Stops watching; a call while not watching does nothing. */
	public void stopListen()
	{
		if (!listening)
		{
			return;
		}
		context.getContentResolver().unregisterContentObserver(observer);
		listening = false;
	}

	private void checkNewestImage()
	{
		Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		try (Cursor cursor = context.getContentResolver().query(uri, PROJECTION, null, null,
				MediaStore.Images.ImageColumns.DATE_ADDED + " DESC"))
		{
			if (cursor == null || !cursor.moveToFirst())
			{
				return;
			}
			String path = cursor.getString(0);
			long addedSeconds = cursor.getLong(1);
			// Rejects a row that has no path, an image older than startListen, the path just
			// reported and a path with no keyword. Without the lastPath check, several change
			// notices for one image would report it more than once.
			if (path == null || addedSeconds < startSeconds || path.equals(lastPath) || !isScreenShot(path))
			{
				return;
			}
			// lastPath is set even when no listener is attached, so an image seen then is never
			// reported later.
			lastPath = path;
			if (listener != null)
			{
				listener.onShot(path);
			}
		}
		catch (Exception e)
		{
			Log.e(TAG, "reading the media store failed: " + e);
		}
	}

	private static boolean isScreenShot(String path)
	{
		// Locale.ROOT keeps the lower-casing the same whatever the device language; under a
		// Turkish locale, for example, 'I' would not become 'i'.
		String lower = path.toLowerCase(Locale.ROOT);
		for (String keyword : KEYWORDS)
		{
			if (lower.contains(keyword))
			{
				return true;
			}
		}
		return false;
	}
}
