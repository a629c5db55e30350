package com.pelmeto.imangiutilities;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import com.pelmeto.plugincore.PelmetoPluginJsonHelper;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.TimeZone;

/**
 * Builds JSON with keys Cc, Cc3, La and TZ. The network country is preferred over the device
 * locale.
 */
public class PelmetoLocale {
	
	public static String GetCurrentLocale(){
		
		// Fill in the Map and write it to JSON at the end for the return value.
		HashMap<String, Object> outputMap = new HashMap<String, Object> ();
		
		String tmcountry   = "";        
		String tmcountry3  = "";
		String simcountry  = "";         
        String simcountry3 = "";   
		
        TelephonyManager tm = (TelephonyManager)UnityPlayer.currentActivity.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null)
        {
			// The TelephonyManager reports the country of the current network.
			tmcountry  = tm.getNetworkCountryIso();		                            // Country ISO code (2 letter) 
			PelmetoUtilitiesActivity.LogMessage("tmcountry        = " + tmcountry);
			// Empty when no network country is known, for example in airplane mode.
			if (!tmcountry.isEmpty())
			{
				// Locale turns the country into upper case, so "us" gives tmcountry3 "USA" while
				// Cc keeps "us".
				Locale tmLocale = new Locale("", tmcountry);
				try
				{
					// A country with no three-letter code leaves tmcountry3 "", so the device locale is used.
					tmcountry3 = tmLocale.getISO3Country();
				}
				catch (MissingResourceException mre)
				{
					PelmetoUtilitiesActivity.LogMessage("Caught MissingResourceException: " + mre.toString());
				}
		    	PelmetoUtilitiesActivity.LogMessage("tmcountry3       = " + tmcountry3);

			}
			
			// The SIM country is only logged for informative purposes.
			simcountry = tm.getSimCountryIso();
			PelmetoUtilitiesActivity.LogMessage("simcountry       = " + simcountry);
			if (!simcountry.isEmpty()) 
			{
				Locale simLocale = new Locale("", simcountry);
				try
				{
					simcountry3 = simLocale.getISO3Country();
				}
				catch (MissingResourceException mre)
				{
					PelmetoUtilitiesActivity.LogMessage("Caught MissingResourceException: " + mre.toString());
				}
		    	PelmetoUtilitiesActivity.LogMessage("simcountry3      = " + simcountry3);
			}
        }

		// These are the system resources, so this is the device locale, not an app-level override.
		Configuration config = Resources.getSystem().getConfiguration();
		Locale        locale = config.locale;

		final String country  = locale.getCountry();  PelmetoUtilitiesActivity.LogMessage("country         = " + country);

		// Get the ISO 3 letter code for the device
		String iso3Country = "";
		try
		{
			// Throws MissingResourceException when the country has no three-letter code, leaving
			// iso3Country as "".
			iso3Country = locale.getISO3Country();
		}
		catch (MissingResourceException mre)  // There might be other exceptions
		{
			PelmetoUtilitiesActivity.LogMessage("Caught MissingResourceException: " + mre.toString());
		}
		PelmetoUtilitiesActivity.LogMessage("iso3Country     = " + iso3Country);
		
		final String language = locale.getLanguage(); PelmetoUtilitiesActivity.LogMessage("language        = " + language);
		
		final String timezone   = TimeZone.getDefault().getID(); PelmetoUtilitiesActivity.LogMessage("timezone        = " + timezone);
		
		// Ok, build the dictionary
		if (!tmcountry3.isEmpty())
		{
			//use network country value
			outputMap.put("Cc"      , tmcountry);     
			outputMap.put("Cc3"     , tmcountry3);
		}
		else
		{
			//fall back on local resource country
			outputMap.put("Cc", country);       
			// Cc3 can be "" here when the lookup above failed.
			outputMap.put("Cc3", iso3Country);
		}


		outputMap.put("La", language);

		outputMap.put("TZ", timezone);

		return PelmetoPluginJsonHelper.toJsonStringSafe(outputMap);
	}

}
