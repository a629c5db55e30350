/*
 * Hosts the Unity player as the activity's content and relays the activity's events two ways: to
 * the player (new intents, resume, pause, destroy, window focus and keys) and to the static hooks.
 * The player is built in onCreate and kept in mUnityPlayer, which every later callback uses, so
 * none of them may run before onCreate. Most callbacks call super first, then the player, then the
 * hook. onDestroy reverses that order, and key events go to the hook before the player.
 */
package com.dalvenia;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.ixretor.unityutilities.UnityPluginActivity;
import com.pelmeto.imangiutilities.PelmetoUtilitiesActivity;
import com.unity3d.player.UnityPlayer;

/**
 * Hosts the Unity player view; as a UnityPluginActivity it hands activity results to the Unity
 * plug-ins added to it. The activity's lifecycle, window focus, keys and new
 * intents reach the player, and each lifecycle method also calls PelmetoUtilitiesActivity's static
 * hook of the same name.
 */
public class UnityPlayerActivity extends UnityPluginActivity {
	/**
	 * Set in onCreate and read by every later callback; it is null until onCreate has run.
	 */
	protected UnityPlayer mUnityPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// A window feature must be requested before any content is set, so this call comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		mUnityPlayer = new UnityPlayer(this);
		setContentView(mUnityPlayer);
		mUnityPlayer.requestFocus();
		PelmetoUtilitiesActivity.onCreate(savedInstanceState);
	}

	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// The player gets the new intent before the hook does.
		mUnityPlayer.newIntent(intent);
		PelmetoUtilitiesActivity.onNewIntent(intent);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		PelmetoUtilitiesActivity.onStart();
	}

	@Override
	protected void onRestart()
	{
		super.onRestart();
		PelmetoUtilitiesActivity.onRestart();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// The player resumes after the activity's own onResume has finished.
		mUnityPlayer.resume();
		PelmetoUtilitiesActivity.onResume();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// The player pauses after super.onPause.
		mUnityPlayer.pause();
		PelmetoUtilitiesActivity.onPause();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		PelmetoUtilitiesActivity.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// Unlike the other callbacks, the player and the hook are torn down before super.onDestroy
		// runs.
		mUnityPlayer.destroy();
		PelmetoUtilitiesActivity.onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		PelmetoUtilitiesActivity.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		PelmetoUtilitiesActivity.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		PelmetoUtilitiesActivity.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		PelmetoUtilitiesActivity.onConfigurationChanged(newConfig);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
		PelmetoUtilitiesActivity.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The hook sees the key first. When it returns true the key counts as handled and the
		// player never gets it. Otherwise the player's injectEvent result is returned, and
		// super.onKeyDown is never called here.
		if (PelmetoUtilitiesActivity.onKeyDown(keyCode, event))
		{
			return true;
		}
		return mUnityPlayer.injectEvent(event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		// Same order as onKeyDown, for the key's release.
		if (PelmetoUtilitiesActivity.onKeyUp(keyCode, event))
		{
			return true;
		}
		return mUnityPlayer.injectEvent(event);
	}

}
