/*
 * Trampoline activity: on creation it starts the activity registered for a fixed intent action and
 * finishes itself, so it never stays on screen. Back presses are ignored, and getResource decodes
 * a bitmap asset into a drawable.
 */
package com.dalvenia.others;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;

import java.io.InputStream;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle    savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		StartGameActivity();
	}


	/**
	 * Returns null when the asset is missing, can't be read or doesn't decode as a bitmap;
	 * exceptions are printed, not thrown.
	 */
	public Drawable getResource(Context context, String assetName)
	{

		AssetManager am = context.getAssets();
		BitmapDrawable drawable = null;
		try
		{
			InputStream  is = am.open(assetName);
			Bitmap bm = BitmapFactory.decodeStream(is);
			if (bm != null)
			{
				drawable = new BitmapDrawable( context.getResources(),  bm );
			}
			else
			{
				drawable = null;
			}

			is.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		if (drawable == null)
		{
			return null;
		}
		else
		{
			return drawable;
		}
	}


	private void StartGameActivity()
	{
		Log.v("spash","StartGameActivity 1");
		// The target is resolved by action; if no activity handles it, startActivity throws before
		// finish runs.
		startActivity(new Intent("com.ixretor.IdsSinglePluginActivity"));
		finish();
		Log.v("spash","StartGameActivity 2");
	}


	/**
	 * Empty override swallows Back, so the user can't leave during the brief handoff.
	 */
	@Override
	public void onBackPressed()
	{
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
