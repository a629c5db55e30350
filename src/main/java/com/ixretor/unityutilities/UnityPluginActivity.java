/*
 * Unity player activity that keeps a set of registered IUnityPlugin instances and forwards each
 * onActivityResult to all of them after the base handling. Static helpers return Unity's current
 * activity as this type and log each message before sending it to a Unity object.
 */
package com.ixretor.unityutilities;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.util.HashSet;

public class UnityPluginActivity extends Activity
{
	private static final String TAG = "UnityPluginActivity";
	
	/**
	 * Being a set, adding one plugin twice registers it once; dispatch order is unspecified.
	 */
	private HashSet<IUnityPlugin> _plugins = new HashSet<IUnityPlugin>();
	
	public void addPlugin(IUnityPlugin plugin)
	{
		_plugins.add(plugin);
	}
	public void removePlugin(IUnityPlugin plugin)
	{
		_plugins.remove(plugin);
	}

	public static UnityPluginActivity getCurrent()
	{
		// Null when Unity's current activity is some other Activity class.
		return (UnityPlayer.currentActivity instanceof UnityPluginActivity) ? (UnityPluginActivity)UnityPlayer.currentActivity : null;
	}
	
	
	public static void unitySendMessage(String objectName, String message, String param)
	{
		Log.d(TAG, "unitySendMessage(objectName = \"" + objectName + "\", message = \"" + message + "\", param = \"" + param + "\")");
		UnityPlayer.UnitySendMessage(objectName, message, param);
	}

	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.d(TAG, "onActivityResult");
		
	    super.onActivityResult(requestCode, resultCode, data);  

        // dispatch to plugins
        for(IUnityPlugin plugin : _plugins)
		{
        	plugin.onActivityResult(this, requestCode, resultCode, data);
		}
	}
	
	
}
