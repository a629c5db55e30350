/*
 * Game activity built on IdsSingleBaseUnityActivity. On each resume it sends an onVivoLogin
 * message through sendUnityMessage if its launch intent carries the game-centre fromPackage extra,
 * and it can relaunch a fixed package.
 */
package com.dalvenia;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class IdsSinglePluginActivity extends IdsSingleBaseUnityActivity
{
	private static final String TAG = "IdsSinglePluginActivity";

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		Log.v("TAG", "onCreate");
		super.onCreate(savedInstanceState);

	}

	public void restartApplication()
	{
		Log.v("TAG", "restartApplication");
		Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage("com.pelmeto.dalvenia");

		// CLEAR_TOP plus NEW_TASK brings up the launch activity from outside an existing task,
		// removing activities above it if it is already running.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = getIntent();

		Log.e(TAG,"onResume");

		// getIntent keeps returning the starting intent, whose extras GameStartActivity copied, so
		// the message is sent again on every resume.
		if(intent != null) {
			String fromPackage = intent.getStringExtra("fromPackage");
			Log.e(TAG,"f:"+fromPackage);

			if (!TextUtils.isEmpty(fromPackage) && fromPackage.equals("com.vivo.game")) {
				Log.e(TAG,"[onVivoLogin]onResume from:" + fromPackage);
				sendUnityMessage("onVivoLogin", "");
			}
		}
	}
}
