/*
 * Static helpers that turn Java values into org.json values and a flat JSONObject into a Bundle.
 * The recursive converter, toJSON, handles scalars, Bundles, Maps, Collections, and object or
 * primitive arrays, and returns JSON values that can be nested. toJSONObject wraps it for callers
 * that need an object root. jsonTest runs a sample conversion and logs the result.
 */
package com.ixretor.unityutilities;

import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unchecked")
public class JSONUtils
{
	/**
	 * Returns null when the converted value is not an object; for example, a List becomes a
	 * JSONArray and so yields null.
	 */
	public static JSONObject toJSONObject(Object obj)
	{
		obj = toJSON(obj);
		return obj instanceof JSONObject ? (JSONObject)obj : null;
	}

	/**
	 * Any value that is not a String, such as a number or a nested object, throws JSONException,
	 * and the partly filled bundle is dropped.
	 */
	public static Bundle toBundle(JSONObject src) throws JSONException
	{
		Bundle bundle = new Bundle();
		Iterator keys = src.keys();
		while(keys.hasNext())
		{
			String key = (String)keys.next();
			Object val = src.get(key);
			if(val instanceof String)
			{
				bundle.putString(key, (String)val);
			}
			else
			{
				throw new JSONException("JSONUtils.toBundle only supports String values");
			}
		}
		
		return bundle;
	}

	/**
	 * Already-JSON scalars and containers pass through unchanged. Containers are rebuilt by
	 * recursing on each element, and an unmatched type such as Float, char[] or a custom class
	 * becomes its toString() text.
	 */
	public static Object toJSON(Object value) 
	{
		if (
			   value instanceof String
			|| value instanceof Double
			|| value instanceof Boolean
			|| value instanceof Integer
			|| value instanceof Long
			|| value instanceof JSONArray
			|| value instanceof JSONObject
			) 
		{
			return value;
		} 
		else if (value instanceof Bundle) 
		{
			Bundle bundle = (Bundle) value;
			JSONObject json = new JSONObject();
			for (String key : bundle.keySet()) 
			{
				Object bundleValue = bundle.get(key);
				{
					try 
					{
						// A failing put is printed and that key is left out, so conversion
						// continues with the remaining keys.
						json.put(key, toJSON(bundleValue));
					} 
					catch (JSONException e) 
					{
						e.printStackTrace();
					}
				}
			}
			return json;
		} 
		else if (value instanceof Map) 
		{
			JSONObject json = new JSONObject();
			Map<Object, Object> map = (Map<Object, Object>) value;
			for (Object key : map.keySet()) 
			{
				// Non-String keys are skipped, so a map entry keyed by Integer 1 is absent from
				// the result.
				if(!(key instanceof String)) continue;
				try 
				{
					json.put((String)key, toJSON(map.get(key)));
				} 
				catch (JSONException e) 
				{
					e.printStackTrace();
				}
			}
			return json;
		} 
		else if (value instanceof Collection) 
		{
			Collection collection = (Collection<Object>) value;
			JSONArray json = new JSONArray();
			for (Object item : collection) 
			{
				json.put(toJSON(item));
			}
			return json;
		} 
		else if(value == null || value.equals(JSONObject.NULL))
		{
			// Java null and JSONObject.NULL both map to JSONObject.NULL, so the entry stays
			// present as JSON null instead of being omitted.
			return JSONObject.NULL;
		}
		else if(value instanceof Object[])
		{
			// An object array is viewed as a List and converted by the Collection branch; for
			// example, {"a","b"} becomes ["a","b"].
			return toJSON(Arrays.asList((Object[])value));
		}
		else if(value instanceof double[])
		{
			// Primitive arrays are boxed element by element into a list and recursed; for example,
			// int[]{1,2} becomes [1,2].
			double[] values = (double[])value;
			ArrayList<Double> list = new ArrayList<Double>(values.length);
			for(int i = 0; i < values.length; ++i)
			{
				list.add(values[i]);
			}
			return toJSON(list);
		}
		else if(value instanceof boolean[])
		{
			boolean[] values = (boolean[])value;
			ArrayList<Boolean> list = new ArrayList<Boolean>(values.length);
			for(int i = 0; i < values.length; ++i)
			{
				list.add(values[i]);
			}
			return toJSON(list);
		}
		else if(value instanceof int[])
		{
			int[] values = (int[])value;
			ArrayList<Integer> list = new ArrayList<Integer>(values.length);
			for(int i = 0; i < values.length; ++i)
			{
				list.add(values[i]);
			}
			return toJSON(list);
		}
		else if(value instanceof long[])
		{
			long[] values = (long[])value;
			ArrayList<Long> list = new ArrayList<Long>(values.length);
			for(int i = 0; i < values.length; ++i)
			{
				list.add(values[i]);
			}
			return toJSON(list);
		}
		else 	// Fall back on toString
		{
			return value.toString();	// TODO: Should maybe return null?
		}
	}


	/**
	 * Converts a sample map with a nested map, an int array, a string array, an empty list and a
	 * null value, then logs it with four-space indentation.
	 */
	public static void jsonTest()
	{
		HashMap map = new HashMap();
		
		HashMap valueMap = new HashMap();
		valueMap.put("mynumber", 567);
		valueMap.put("mystring", "this is a string");
		
		map.put("valuemap", valueMap);
		map.put("valuearray", new int[] {1,2,3,4,5} );
		map.put("stringarray", new String[] {"hej", "med", "dig"});
		
		map.put("emptylist", new ArrayList());
		map.put("nullvalue", null);
		
		String testString = null;
		try
		{
			JSONObject json = toJSONObject(map);
			
			testString = json.toString(4);
		} 
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		Log.d("JSONTest", testString);
	}
	
}
