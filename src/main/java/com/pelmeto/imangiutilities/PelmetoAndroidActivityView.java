/*
 * Shows and dismisses one spinner progress dialog over Unity's current activity. The public
 * methods can be called from any thread and post the work to the UI thread with runOnUiThread. The
 * Internal methods then run there and share the static CurrentProgressDialog. Showing a new dialog
 * dismisses the old one first, and dismissing sets the field to null.
 */
package com.pelmeto.imangiutilities;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class PelmetoAndroidActivityView {
	
	/**
	 * The dialog now on screen, or null; at most one is kept, because each show replaces it and
	 * each dismiss clears it.
	 */
	private static ProgressDialog   CurrentProgressDialog   = null;
	private static String           _Tag                    = "IAActivityView";
	
	public static void ShowActivityProgressDialog(final String inTitle, 
												  final String inMessage,
			                                      final float inBackgroundAlpha,
												  final boolean inAnimated,
												  final boolean inCancelable){
		Log.d(_Tag, "ShowActivityProgressDialog Entry!!! Preparing for runOnUiThread");
		
		// For UI calls, need to run them on the main UI thread
		UnityPlayer.currentActivity.runOnUiThread (new Runnable() { 
		     public void run() {
		    	 InternalShowActivityProgressDialog(inTitle, inMessage, inBackgroundAlpha, inAnimated, inCancelable);
		     }
		});
	}
	
	public static void DismissActivityView(final boolean inAnimated){
		Log.d(_Tag, "Calling DismissActivityView on Ui thread");
		
		// For UI calls, need to run them on the main UI thread
		UnityPlayer.currentActivity.runOnUiThread (new Runnable() { 
		     public void run() {
		    	 InternalDismissActivityView(inAnimated);
		     }		     
		});
	}
	
	/**
	 * Touches the dialog and its window, so it must run on the UI thread;
	 * ShowActivityProgressDialog arranges that.
	 */
	protected static void InternalShowActivityProgressDialog(String      inTitle, 
			                                                 String      inMessage,
															 float       inBackgroundAlpha,
															 boolean     inAnimated,
                                                             boolean     inCancelable){

		Log.d(_Tag, "InternalShowActivityProgressDialog Entry!!");
		
		// Dismiss any existing dialogs
		if(CurrentProgressDialog != null){
			CurrentProgressDialog.dismiss();
			CurrentProgressDialog = null;
			Log.d(_Tag, "Dismissed Dialog!!");
		}
		
		// This call already displays the dialog as indeterminate. Its back-key cancelability
		// follows inCancelable. The style and window flags set below are applied after it is
		// visible, before the final show() call.
		CurrentProgressDialog = ProgressDialog.show(UnityPlayer.currentActivity, 
				                                    inTitle,
		                                            inMessage,
		                                            true,
		                                            inCancelable);
		
		CurrentProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		// Tapping outside never cancels, even when inCancelable is true; only the back key can.
		CurrentProgressDialog.setCanceledOnTouchOutside(false);
		
		// Yucky hack to allow the background to be rendered behind the 
		// progress meter. Only approximates the desired transparency :-(
		if(inBackgroundAlpha <= 0.0f){
			// Only the sign of the alpha matters: 0 or -1 removes dimming, while 0.2 and 1.0 both
			// get the same default dim.
			CurrentProgressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		} else {
			CurrentProgressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		}
		
		CurrentProgressDialog.show();
	}
	
	
	protected static void InternalDismissActivityView(boolean inAnimated){
		// inAnimated is ignored.
		Log.d(_Tag, "InternalDismissActivityView Entry!!");
		
		// Dismissing when nothing is shown does nothing, so repeated dismiss calls are harmless.
		if(CurrentProgressDialog != null){
			CurrentProgressDialog.dismiss();
			CurrentProgressDialog = null;
			Log.d(_Tag, "Dismissed Dialog!!");
		}
	}
}
