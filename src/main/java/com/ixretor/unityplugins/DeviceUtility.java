/*
 * Static helpers read storage paths, locale, the settings identifier, API level and package
 * version data directly from UnityPlayer.currentActivity, so an activity must be current when they
 * are called. Each method is independent and holds no state.
 */
package com.ixretor.unityplugins;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.Locale;

public class DeviceUtility {

	public static String getFilesDir() 
	{
		return UnityPlayer.currentActivity.getFilesDir().getAbsolutePath();
	}
	
	public static String getExternalFilesDir() 
	{
		// Null when shared storage is unavailable.
		File externalFilesDir = UnityPlayer.currentActivity.getExternalFilesDir(null);
		if (externalFilesDir != null) 
		{
			return externalFilesDir.getAbsolutePath();
		}
		else
		{
			return null;
		}
	}
	
	public static String GetLocale()
	{
		// Locale.toString joins language and country with an underscore, such as "en_US", unlike
		// the hyphenated form built by the bridge's getLocale.
		return Locale.getDefault().toString();
	}
	
	public static String GetUniqueIdentifier()
	{
		return Settings.Secure.getString(UnityPlayer.currentActivity.getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
	}
	
	public static int getAPILevel()
	{
		return Build.VERSION.SDK_INT;
	}
	
	public static String getVersionName()
	{
		Context ctx = UnityPlayer.currentActivity.getApplicationContext();

		String bundleVersionName = null;

		try
		{
			PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			bundleVersionName = pInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		return bundleVersionName;
	}
	
	public static int getVersionCode()
	{
		Context ctx = UnityPlayer.currentActivity.getApplicationContext();

		// Returns -1 when the package lookup fails.
		int bundleVersionCode = -1;

		try
		{
		    PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
		    bundleVersionCode = pInfo.versionCode;
		}
		catch (PackageManager.NameNotFoundException e)
		{
		    e.printStackTrace();
		}

		return bundleVersionCode;
	}
}
