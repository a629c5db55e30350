package com.pelmeto.imangiutilities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.pelmeto.plugincore.PelmetoPluginHelper;
import com.unity3d.player.UnityPlayer;

import java.util.List;

/**
 * A native alert that reports the chosen button to the Unity object "PelmetoOSAlertManager" through
 * "DismissAlert".
 */
public class PelmetoAndroidAlert {
	
	// A helper utility that formats a return string back to Unity.
	protected static String BuildButtonResultStr(int     inButtonIndex,
									             String  inButtonValueStr){
		
		// Unity receives the index and the text joined by StringFromArgs, so both sides must agree
		// on that helper's format.
		return PelmetoPluginHelper.StringFromArgs(Integer.toString(inButtonIndex), inButtonValueStr);
	}

	// Shows a native alert built from the given button strings. The chosen button's index and
	// text are sent back to Unity via UnitySendMessage. Only the first, second and last buttons are used.
	public static void ShowAlert(final String inTitle, 
			                     final String inMessage,
			                     final String inButtonsString,
                                   final boolean inCancelable){

		Log.d("PelmetoAndroidAlert", "ShowAlert Entry!!! Preparing for runOnUiThread");
		
		// For UI calls, need to run them on the main UI thread
		UnityPlayer.currentActivity.runOnUiThread (new Runnable() {
		     public void run() {
		    	 InternalShowAlert(inTitle,inMessage,inButtonsString, inCancelable);
		     }
		});
	}
	
	protected static void InternalShowAlert(String inTitle, 
			                                String inMessage,
			                                String inButtonsString,
                                              boolean inCancelable){
		Log.d("PelmetoAndroidAlert", "InternalShowAlert Entry!!!");
		
        List<String> buttonStringsList = PelmetoPluginHelper.ArrayListFromString(inButtonsString);
        Log.d("PelmetoAndroidAlert", "buttonStringsList size is:" + buttonStringsList.size());
        // True when no button strings were passed in
        boolean CancelButtonExists = buttonStringsList.size()==0;
        
        // If no button strings entries were passed in, just add the word OK in there.
        if(buttonStringsList.size() == 0){
        	Log.d("PelmetoAndroidAlert", "Adding OK element");
            // The list from ArrayListFromString must be mutable, since the OK entry is inserted
            // here.
            buttonStringsList.add(0, "OK");
        }

        // Example: ["Yes","No","Maybe","Later"] gives positive 0, negative 1 and neutral 3.
        // "Maybe" at index 2 is never shown.
        int neutralButtonIdx   = (buttonStringsList.size()-1);
        int positiveButtonIdx  = 0;
        int negativeButtonIdx  = -1;

        // Determine the button index for the positive, negative and neutral buttons.
        // The neutral button is always last in the list and also supplies the cancel result.
        if(buttonStringsList.size() == 1){
            // A single button is shown as the neutral button
            positiveButtonIdx = -1;
            // A single button, including the default OK, becomes the neutral button, so a cancel
            // reports the same index 0.
            neutralButtonIdx  = 0;
        } else if (buttonStringsList.size() == 2){ 
        	// First button is positive, second is neutral
            neutralButtonIdx  = 1; 
        } else if (buttonStringsList.size() >= 3) { // handle case for 3 and greater
        	// First button is positive, second is negative, last is neutral
        	neutralButtonIdx   = (buttonStringsList.size()-1);
        	// AlertDialog has only three button slots, so entries between index 1 and the last are
        	// dropped.
        	negativeButtonIdx  = 1;
        } else {
            positiveButtonIdx = -1;
        }
        
        // Create and fill in the DialogBuilder.
        AlertDialog.Builder myAlertBuilder = 
                new AlertDialog.Builder (UnityPlayer.currentActivity);
        myAlertBuilder.setTitle(inTitle);
        myAlertBuilder.setMessage(inMessage);
        
        // Set whether or not this is cancelable.
        myAlertBuilder.setCancelable(inCancelable);
        
        // Set dialog buttons to DialogBuilder
        // Positive button
        if(positiveButtonIdx >= 0){
        	final int    finalPositiveButtonIdx = positiveButtonIdx;
        	// Copied into finals so the anonymous listener can capture them.
        	final String finalPositiveBtnText   = buttonStringsList.get(finalPositiveButtonIdx);
        	
        	myAlertBuilder.setPositiveButton(finalPositiveBtnText, 
		            new DialogInterface.OnClickListener() {
		        
		            public void onClick(DialogInterface dialog, int whichButton) {
		            	String returnText = BuildButtonResultStr(finalPositiveButtonIdx, finalPositiveBtnText);
		            	Log.d("PelmetoAndroidAlert", "Positive - " + whichButton + " - Sending string to unity:" + returnText);
		                UnityPlayer.UnitySendMessage("PelmetoOSAlertManager", "DismissAlert", returnText);
		            }
		        });
        }
        
        // Negative button
        if(negativeButtonIdx >= 0){
        	final int    finalNegativeButtonIdx = negativeButtonIdx;
        	final String finalNegativeBtnText   = buttonStringsList.get(finalNegativeButtonIdx);
        	
        	myAlertBuilder.setNegativeButton(finalNegativeBtnText, 
		            new DialogInterface.OnClickListener() {
		        
		            public void onClick(DialogInterface dialog, int whichButton) {		            	
		            	String returnText = BuildButtonResultStr(finalNegativeButtonIdx, finalNegativeBtnText);
		            	Log.d("PelmetoAndroidAlert", "Negative - " + whichButton + " - Sending string to unity:" + returnText);
		                UnityPlayer.UnitySendMessage("PelmetoOSAlertManager", "DismissAlert", returnText);
		            }
		        });
        }

        // Neutral button
        if(neutralButtonIdx >= 0){ 
        	final int    finalNeutralButtonIdx = neutralButtonIdx;
        	final String finalNeutralBtnText   = buttonStringsList.get(finalNeutralButtonIdx);
        	
        	// Return an empty value when no button strings were passed in
        	String returnText = finalNeutralBtnText;
        	// With the default OK the button shows "OK" but Unity gets index 0 with empty text.
        	// This lets Unity tell it apart from a caller-supplied "OK".
        	if (CancelButtonExists)
        	{
        		returnText = "";
        	}
        	
        	final String neutralReturnText = returnText;
        	
        	myAlertBuilder.setNeutralButton(finalNeutralBtnText, 
		            new DialogInterface.OnClickListener() {
            
		            public void onClick(DialogInterface dialog, int whichButton) {
		            	String returnText = BuildButtonResultStr(finalNeutralButtonIdx, neutralReturnText);
		            	Log.d("PelmetoAndroidAlert", "Neutral - " + whichButton + " - Sending string to unity:" + returnText);
		                UnityPlayer.UnitySendMessage("PelmetoOSAlertManager", "DismissAlert", returnText);
		            }
		        });
        }
        
        // Cancelling the dialog reports the neutral button
        final int    finalCancelButtonIdx = neutralButtonIdx;
        // neutralButtonIdx is at least 0 here because the list always has an entry, so this get
        // stays in range.
        String cancelText = buttonStringsList.get(finalCancelButtonIdx);
        String cancelReturnText;

        // Return an empty value when no button strings were passed in
        if (CancelButtonExists)
        {
        	cancelReturnText = "";
        }
        else
        {
        	cancelReturnText = cancelText;
        }
        
        final String finalCancelReturnText = cancelReturnText;
        
        // Only fires when inCancelable is true. Unity then gets the same result as a neutral
        // press, for example index 1 and "No" for ["Yes","No"].
        myAlertBuilder.setOnCancelListener(new DialogInterface.OnCancelListener(){
		    @Override
		    public void onCancel(DialogInterface dialog)
		    {
		    	String returnText = BuildButtonResultStr(finalCancelButtonIdx, finalCancelReturnText);
            	Log.d("PelmetoAndroidAlert", "CANCEL DIALOG Sending string to unity:" + returnText);
                UnityPlayer.UnitySendMessage("PelmetoOSAlertManager", "DismissAlert", returnText);
		    }
		});
        
        // Create and show the dialog
        AlertDialog myAlert = myAlertBuilder.create();

        Log.d("PelmetoAndroidAlert", "ShowAlert Showing new dialog!!!");
        myAlert.show();
	}

}
