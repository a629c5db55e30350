/*
 * Receives activity results passed to the file-system plug-in and records each one through
 * PelmetoUtilitiesActivity.LogMessage, without acting on it.
 */
package com.pelmeto.imangiutilities;

import android.content.Intent;

/**
 * The file-system plug-in's share of activity results. No screen of this package is started for a
 * file result, so a result is only logged.
 */
public class PelmetoFileSystem {

	public static void ActivityResult(int requestCode, int resultCode, Intent data)
	{
		// String concatenation writes a null data as "null", so a result with no intent is still
		// logged.
		PelmetoUtilitiesActivity.LogMessage("PelmetoFileSystem.ActivityResult request " + requestCode
				+ " result " + resultCode + " data " + data);
	}
}
