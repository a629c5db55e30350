/*
 * No-op IUnityPlugin implementation whose three callbacks do nothing, so subclasses override only
 * the ones they need.
 */
package com.ixretor.unityutilities;

import android.app.Activity;
import android.content.Intent;

public class BaseUnityPlugin implements IUnityPlugin {

	@Override
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		
	}

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }
}
