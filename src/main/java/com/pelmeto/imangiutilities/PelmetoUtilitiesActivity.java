/*
 * Static hooks that mirror Activity callbacks for the utilities code. Most hooks only log through
 * LogMessage, which prints only when VerboseLogging is on or a message is forced. onActivityResult
 * stores the last request and result codes and passes them to PelmetoFileSystem.ActivityResult;
 * ResetRequestResponseCodes puts both back to -1. When EnableWindowFocusHack is set,
 * onWindowFocusChanged finds the UnityPlayer view under the content view and pauses or resumes it.
 * The key hooks always return false.
 */
package com.pelmeto.imangiutilities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

public class PelmetoUtilitiesActivity {
	// Receives activity events forwarded to the utilities code on Android.

	// Non public variables
	protected static boolean  VerboseLogging				= false;
	/**
	 * Off by default, so focus changes only log until SetEnableWindowFocusHack(true) is called.
	 */
	protected static boolean  EnableWindowFocusHack			= false;
	/**
	 * -1 in either code means no result has been recorded since class load or the last reset.
	 */
	protected static int      RequestCode = -1;
	protected static int      ResponseCode = -1;
	protected static String   TAG = "PelmetoUtilitiesActivity";
	
	public static void SetVerboseLogging(boolean inEnable){
		VerboseLogging = inEnable;
	}
	
	public static boolean GetVerboseLogging(){
		return VerboseLogging;
	}
	
	public static boolean GetEnableWindowFocusHack(){
		return EnableWindowFocusHack;
	}
	
	public static void SetEnableWindowFocusHack(boolean inEnable){
		EnableWindowFocusHack = inEnable;
	}

	/**
	 * All three overloads end here. With VerboseLogging false, LogMessage("onStart") prints
	 * nothing, but LogMessage("x", true) still prints under TAG.
	 */
	public static void LogMessage(String inTag, String inMessage, boolean inForce){
		if(VerboseLogging || inForce){
			// Pass through to Android's Log.d
			Log.d(inTag, inMessage);
		}
	}
	
	public static void LogMessage(String inMessage,boolean inForce){
		LogMessage(TAG, inMessage, inForce);
	}
	
	public static void LogMessage(String inMessage){
		LogMessage(inMessage, false);
	}
	
	public static void ResetRequestResponseCodes(){
		RequestCode = -1;
		ResponseCode = -1;
	}
	
	public static void onCreate(Bundle savedInstanceState){
		LogMessage("onCreate");
	}
	
	public static void onActivityResult (int requestCode, int resultCode, Intent data){
		LogMessage("onActivityResult");
		
		String requestStr  = String.format("%d", requestCode);
		LogMessage("\trequest     " + requestStr);
		
		String responseStr = String.format("%d", resultCode);
		LogMessage("\tresponse    " + responseStr);
		
		// Both fields are set before PelmetoFileSystem.ActivityResult runs, and data is passed on
		// as received.
		RequestCode = requestCode;
		ResponseCode = resultCode;
		
		PelmetoFileSystem.ActivityResult(requestCode, resultCode, data);
	}
	
	public static void onNewIntent(Intent intent){
		LogMessage("onNewIntent");
	}	
	
	public static void onStart(){
		LogMessage("onStart");
	}
	
	public static void onStop(){
		LogMessage("onStop");
	}
	
	public static void onDestroy(){
		LogMessage("onDestroy");
	}
	
	public static void onRestart(){
		LogMessage("onRestart");
	}
	
	public static void onPause(){
		LogMessage("onPause");
	}
	
	public static void onResume(){
		LogMessage("onResume");
	}

	public static void onSaveInstanceState(Bundle savedInstanceState){
		LogMessage("onSaveInstanceState");
	}
	
	public static void onRestoreInstanceState(Bundle savedInstanceState){
		LogMessage("onRestoreInstanceState");
	}
	
	public static void onConfigurationChanged(Configuration newConfig){
		LogMessage("onConfigurationChanged");
	}
	
	/**
	 * Depth-first search in child order that returns the first match. The node is checked before
	 * its children, so a UnityPlayer is returned without searching inside it. A plain View that is
	 * not a UnityPlayer yields null.
	 */
	private static UnityPlayer findUnityPlayerView(View rootView){
		// Recursively search to find the unity View.
		UnityPlayer unityPlayerView = null;
		
		if(rootView instanceof UnityPlayer){
			unityPlayerView = (UnityPlayer)rootView;
		} else if (rootView instanceof ViewGroup){
			ViewGroup viewGroup = (ViewGroup)rootView;
			
			int numChildren = viewGroup.getChildCount();
			for(int ii=0;ii<numChildren;ii++){
				unityPlayerView = findUnityPlayerView(viewGroup.getChildAt(ii));
				// Stops at the first match, so later siblings and their subtrees are never
				// visited.
				if(unityPlayerView != null){
					break;
				}
			}
		}
		
		return unityPlayerView;
	}
	
	// When the hack is enabled, pauses or resumes the UnityPlayer view as the window focus changes.
	public static void onWindowFocusChanged(boolean hasFocus){
		LogMessage("onWindowFocusChanged");
		
		if(EnableWindowFocusHack){
			// Searches from the activity's content frame, so only views set as content are
			// considered.
			View rootView     = UnityPlayer.currentActivity.findViewById (android.R.id.content);
			
			if(rootView != null){
				UnityPlayer unityPlayerView = findUnityPlayerView(rootView);
				if(unityPlayerView != null){
					if(hasFocus){
						// Gaining focus resumes the player, and losing it pauses it; this runs on
						// every change, not only on transitions.
						unityPlayerView.resume();
					} else {
						unityPlayerView.pause();
					}
				} else {
					LogMessage("onWindowFocusChanged: Failed to find UnityPlayer...");
				}
				
			} else {
				LogMessage("onWindowFocusChanged: Failed to find rootView...");
			}
		}
	}
	
	public static boolean onKeyDown(int keyCode, KeyEvent event){
		LogMessage("onKeyDown");
		// In the Activity convention, false means the key was not consumed; onKeyUp does the same.
		return false;
	}
	
	public static boolean onKeyUp(int keyCode, KeyEvent event){
		LogMessage("onKeyUp");
		return false;
	}
}
