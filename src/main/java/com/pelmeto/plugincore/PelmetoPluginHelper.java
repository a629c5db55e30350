/*
 * StringFromArgs and ArrayListFromString are inverses. The first writes the strings as a JSON
 * array and the second parses it back, so strings with commas or quotes come through whole. A null
 * argument comes back as an empty string.
 */
package com.pelmeto.plugincore;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Packs several strings into the one string that UnitySendMessage carries, and back. The packed
 * form is a JSON array of strings.
 */
public class PelmetoPluginHelper {

	public static String StringFromArgs(String... args)
	{
		return new JSONArray(Arrays.asList(args)).toString();
	}

	/**
	 * Returns a new mutable list of the packed strings; empty when the string is null, empty or not
	 * a packed list.
	 */
	public static ArrayList<String> ArrayListFromString(String packed)
	{
		ArrayList<String> list = new ArrayList<String>();
		if (packed == null || packed.isEmpty())
		{
			return list;
		}
		try
		{
			JSONArray array = new JSONArray(packed);
			for (int i = 0; i < array.length(); i++)
			{
				// get returns a number or boolean when the text held one unquoted, so
				// String.valueOf turns [1,true] into "1" and "true".
				list.add(array.isNull(i) ? "" : String.valueOf(array.get(i)));
			}
		}
		catch (JSONException e)
		{
			// After a parse error the caller gets an empty list, never a partial one.
			list.clear();
		}
		return list;
	}
}
