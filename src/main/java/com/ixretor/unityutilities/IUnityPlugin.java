/*
 * Callbacks a plugin implements to receive activity results and pause and resume events.
 */
package com.ixretor.unityutilities;

import android.app.Activity;
import android.content.Intent;

public interface IUnityPlugin
{
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
	public void onPause();
	public void onResume();
}
