/*
 * Gives a Unity game on Android device and app details, and each call reads
 * UnityPlayer.currentActivity when it runs, so an activity must be current before any method is
 * used. The getters return storage paths, the settings identifier, locale, OS level and package
 * version data on the calling thread. Popups and clipboard writes are wrapped in runnables and
 * posted to the UI thread. A popup reports the tapped button back to Unity by sending a message to
 * a fixed receiver and method, with the caller's cookie and the button index joined by the
 * separator. Logging stays off until setDeviceUtilityDebugEnabled turns it on.
 */
package com.ixretor.unityplugin.deviceutility;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.Locale;

public class DeviceUtilityBridgeAndroid implements DialogInterface.OnClickListener
{
    /**
     * UnitySendMessage finds its target by GameObject name, so a scene object must carry exactly
     * this name to receive popup results.
     */
    private final String CALLBACK_RECEIVER_NAME = "DeviceUtility Receiver";
    private final String CALLBACK_alertViewDidDismissWithButtonIndex = "_callback_alertViewDidDismissWithButtonIndex";
    /**
     * Joins cookie and button index in the popup payload, and the Unity side has to split on the
     * same character.
     */
    private final String PARAMETER_SEPARATOR = ";";
    
    public boolean debugLogEnabled = false;
	
	private void log(String message)
	{
	    if(debugLogEnabled == true)
	    {
	        Log.i("DeviceUtility Android Bridge", message);
	    }
	}
	/**
	 * The flag is set before logging, so enabling logs this call too, while disabling it stays
	 * silent.
	 */
	public void setDeviceUtilityDebugEnabled(boolean enabled) 
	{
		debugLogEnabled = enabled;
		
    	log("setDeviceUtilityDebugEnabled");
	}

	public String getUserDataPath() 
	{
    	log("getUserDataPath");
    	
		return UnityPlayer.currentActivity.getFilesDir().getAbsolutePath();
	}

	public String getCachePath() 
	{
		log("getCachePath");
		return UnityPlayer.currentActivity.getCacheDir().getAbsolutePath();
	}

	public String getDeviceIdentifier() 
	{
		log("getDeviceIdentifier");
		// Reads ANDROID_ID through the application context's content resolver rather than the
		// activity itself.
		return Settings.Secure.getString(UnityPlayer.currentActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public String getBundleVersion() 
	{
		log("getBundleVersion");
	    Context ctx = UnityPlayer.currentActivity.getApplicationContext();
	    
	    // Stays null when the package lookup throws, so callers must handle a null version name.
	    String bundleVersionString = null;
	    
	    try 
	    {
	    	PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
	    	bundleVersionString = pInfo.versionName;
	    }
	    catch (PackageManager.NameNotFoundException e) 
	    {
	        e.printStackTrace();
	    }
	        
	    return bundleVersionString;
	}

	public String getLocale()
	{
		log("getLocale");
		Locale locale = Locale.getDefault();
		
		String languageString = locale.getLanguage().toLowerCase(Locale.US);
		
		// Only two-letter language codes produce a result, for example "en" with "US" gives
		// "en-US", "en" with an empty country gives "en", and a three-letter language code gives
		// "".
		if(languageString.length() == 2)
		{
			String countryString = locale.getCountry().toUpperCase(Locale.US);
			
			if(countryString.length() == 2)
			{
				// In the Java locale strings the country code is separated with underscore
				return languageString+"-"+countryString;
			}
			else
			{
				return languageString;
			}
		}

		return "";
	}
	
	public String getOSVersion() 
	{
		log("getOSVersion");
		return Build.VERSION.RELEASE;
	}

	/**
	 * The cookie is echoed back in the callback so the Unity caller can match an answer to the
	 * popup that asked it.
	 */
	public void showNativePopup( int cookie, final String title, final String message, final String dismissButton, final String positiveButton, final String negativeButton ) 
	{
		log("showNativePopup");
		UnityPlayer.currentActivity.runOnUiThread( new NativePopupRunnable(cookie, title, message, dismissButton, positiveButton, negativeButton) );
	}
	
	
	public int getDeviceFreeMemory()
	{
		ActivityManager am = (ActivityManager) UnityPlayer.currentActivity.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);
		// Converts bytes to whole MiB (1048576 = 1024 * 1024), for example 3221225472 available
		// bytes gives 3072.
		return (int) (mi.availMem / 1048576L);
	}
	
	public void setDeviceClipBoard(String text)
	{
		UnityPlayer.currentActivity.runOnUiThread(new SetDeviceClipBoardRunnable(text));
	}
	
	public String getAndroidExternalSavePath() {
		log("getAndroidExternalSavePath");

		String externalSavePath = null;

		// getExternalFilesDir returns null when shared storage is unavailable, and in that case
		// this method returns null.
		File externalFilesDir = UnityPlayer.currentActivity.getExternalFilesDir(null);
		if (externalFilesDir != null) {
			externalSavePath = externalFilesDir.getAbsolutePath();
		}

		return externalSavePath;
	}
	
	public int getAndroidApiLevel() {
		log("getAndroidApiLevel");

		return Build.VERSION.SDK_INT;
	}

	public int getAndroidVersionCode() {
		log("getAndroidVersionCode");

		Context ctx = UnityPlayer.currentActivity.getApplicationContext();

		// Returns 0 when the package lookup fails.
		int bundleVersionCode = 0;

		try {
			PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(
					ctx.getPackageName(), 0);
			bundleVersionCode = pInfo.versionCode;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return bundleVersionCode;
	}
	
	
	/**
	 * Holds the popup arguments so the dialog can be built later on the UI thread, and serves as
	 * the button listener itself, which lets each click carry its own cookie.
	 */
	private class NativePopupRunnable implements Runnable, DialogInterface.OnClickListener
	{
		private String _title;
		private String _message;
		private String _dismissButton;
		private String _positiveButton;
		private String _negativeButton;
		private int  _cookie = 0;
		
		public NativePopupRunnable(int cookie, String title, String message, String dismissButton, String positiveButton, String negativeButton)
		{
			_cookie = cookie;
			_title = title;
			_message = message;
			_dismissButton = dismissButton;
			_positiveButton = positiveButton;
			_negativeButton = negativeButton;
		}
		
		public void run()
		{
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(UnityPlayer.currentActivity);

			alertDialogBuilder.setTitle(_title);
			alertDialogBuilder.setMessage(_message);

			// The dismiss label always takes the negative slot, so tapping it reports
			// DialogInterface.BUTTON_NEGATIVE (-2).
			alertDialogBuilder.setNegativeButton(_dismissButton, this);

			// Cancelling with back or an outside tap closes the dialog without calling onClick, so
			// Unity then gets no callback.
			alertDialogBuilder.setCancelable(true);

			if(_positiveButton != null)
			{
				alertDialogBuilder.setPositiveButton(_positiveButton, this);
			}

			if(_negativeButton != null)
			{
				// The label called negative is placed in the neutral slot and reports
				// BUTTON_NEUTRAL (-3), while the positive button reports -1.
				alertDialogBuilder.setNeutralButton(_negativeButton, this);
			}

			alertDialogBuilder.show();
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which)
		{
			log("onClick");
	    	// For cookie 7 and the positive button the payload is "7;-1".
	    	UnityPlayer.UnitySendMessage(CALLBACK_RECEIVER_NAME, CALLBACK_alertViewDidDismissWithButtonIndex, String.format("%d%s%d", _cookie, PARAMETER_SEPARATOR, which));
		}
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
	    log("onClick");
	    // Sends only the button index, for example "-2", with no cookie or separator.
	    UnityPlayer.UnitySendMessage(CALLBACK_RECEIVER_NAME, CALLBACK_alertViewDidDismissWithButtonIndex, String.format("%d",which));
	}

	
	private class SetDeviceClipBoardRunnable implements Runnable
	{
		private String _text;
		
		public SetDeviceClipBoardRunnable(String text) 
		{
			_text = text;
		}
		
		/**
		 * Covers the deprecated setText, which puts the text on the clipboard as plain text.
		 */
		@SuppressWarnings("deprecation")
		public void run() 
		{
			ClipboardManager cm = (ClipboardManager) UnityPlayer.currentActivity.getSystemService(Context.CLIPBOARD_SERVICE);
			cm.setText(_text);
		}
		
	}
}
