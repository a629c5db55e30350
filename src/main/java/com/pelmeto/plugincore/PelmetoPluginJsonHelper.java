/*
 * Converts between org.json values and Java collections. toList walks an array recursively for
 * callers that want plain lists, and toJsonStringSafe writes a map as JSON text, with a fixed
 * fallback on failure.
 */
package com.pelmeto.plugincore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PelmetoPluginJsonHelper {

	/**
	 * Converts a JSON array to a list; nested arrays become lists. A JSON null
	 * stays JSONObject.NULL, so no entry is a Java null.
	 */
	public static List<Object> toList(JSONArray array) throws JSONException
	{
		List<Object> list = new ArrayList<Object>();
		for (int i = 0; i < array.length(); i++)
		{
			Object value = array.get(i);
			// Only arrays are converted, and a nested object is added as it is. For example,
			// [{"a":1},[2]] gives a JSONObject followed by a List holding 2.
			list.add(value instanceof JSONArray ? toList((JSONArray) value) : value);
		}
		return list;
	}

	/**
	 * Returns the map as a JSON object string, or "{}" when it cannot be written.
	 */
	public static String toJsonStringSafe(Map<String, ?> map)
	{
		try
		{
			return new JSONObject(map).toString();
		}
		catch (Exception e)
		{
			// The fallback is the same text an empty map gives, so callers cannot tell the two
			// apart.
			return "{}";
		}
	}
}
