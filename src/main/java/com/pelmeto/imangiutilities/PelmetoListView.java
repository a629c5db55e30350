package com.pelmeto.imangiutilities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.ArrayAdapter;

import com.pelmeto.plugincore.PelmetoPluginJsonHelper;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONTokener;

/**
 * A single-choice picker whose result goes to "PelmetoOSPickerManager" through "DismissPicker".
 */
public class PelmetoListView {
	
	// Shows a single-choice list built from a JSON array of strings; the chosen entry is sent back to Unity.
	public static void RunListView   (final String  inStringList,
			                             int  inRequestCode,
                                         final boolean inCancelable){

		Log.d("PelmetoListView", "RunListView Entry!!! Preparing for runOnUiThread");
		
		// For UI calls, need to run them on the main UI thread
		UnityPlayer.currentActivity.runOnUiThread (new Runnable() {
		     public void run() {
		    	 try
		    	 {
		    		 ShowListView(inStringList, inCancelable);
		    	 }
		    	 catch (JSONException e)
		    	 {
		    		 // With malformed JSON no dialog is shown and Unity gets no DismissPicker
		    		 // call, only this log line.
		    		 Log.d("PelmetoListView", "RunListView Catch: Exception: " + e );
		    	 }
		     }
		});
	}

    public static List<Object> jsonStringToList(String jsonStr) throws JSONException {
        // nextValue reads only the first JSON value. An object or a bare string yields an empty
        // list and an empty picker.
        Object json = new JSONTokener(jsonStr).nextValue();
        if (json instanceof JSONArray)
        	return PelmetoPluginJsonHelper.toList((JSONArray) json);
        else
        	return new ArrayList<Object>();//silently ignore the erroneous.
    }
	
	protected static void ShowListView(String inStringList, final boolean inCancelable) throws JSONException{
		Log.d("PelmetoListView", "ShowListView Entry!!!");

        // Create and fill in the DialogBuilder.
        AlertDialog.Builder selectListBuilder = new AlertDialog.Builder (UnityPlayer.currentActivity);
        
    	List<Object> buttonStringsList = jsonStringToList(inStringList);
    	
        final ArrayAdapter<String> finalArrayAdapter = new ArrayAdapter<String>(UnityPlayer.currentActivity, android.R.layout.select_dialog_singlechoice);
        // Set whether or not this is cancelable.
        selectListBuilder.setCancelable(inCancelable);
        
        // Populate the ArrayAdapter with the string entries only
		for (int i = 0; i < buttonStringsList.size(); i++)
		{
        	Object  aSubList = buttonStringsList.get(i);
			// Numbers, nested arrays and nulls are skipped, so shown positions can differ from
			// JSON positions. For example, ["a",1,"b"] shows "a" and "b" at positions 0 and 1.
			if (aSubList.getClass() == String.class)
			{
				finalArrayAdapter.add(String.valueOf(aSubList));
			}
		}
        
        // Build result of onClick
        selectListBuilder.setAdapter(
        		finalArrayAdapter, new DialogInterface.OnClickListener(){
		            public void onClick(DialogInterface dialog, int which) {
		            	// Send the selected string back to Unity
		            	String chosenStr = finalArrayAdapter.getItem(which);
		            	// Unity gets the chosen text, not its position.
		            	if (chosenStr == null)
		            	{
		            		chosenStr = "";
		            	}
		            	UnityPlayer.UnitySendMessage("PelmetoOSPickerManager", "DismissPicker", chosenStr);
		            }
		        });
        
        // Report a cancel (e.g. by the Android Back button) to Unity
        selectListBuilder.setOnCancelListener(new DialogInterface.OnCancelListener(){
		    @Override
		    public void onCancel(DialogInterface dialog)
		    {
		    	// Dismiss the picker and return a cancel (no entry chosen)
		    	String returnText = "AndroidBackButton";
		    	// A list entry whose text is exactly "AndroidBackButton" looks the same to Unity
		    	// as a cancel.
		    	UnityPlayer.UnitySendMessage("PelmetoOSPickerManager", "DismissPicker", returnText);
		    }
		});	
        
        // Create and show the dialog
        AlertDialog myAlert = selectListBuilder.create();
        myAlert.show();
	}

}
