/*
 * Keeps the package's settings in one shared instance. InitConfigData reads the asset text through
 * ReadText and parses it into a map, and GetConfigData then answers lookups from that map. A
 * lookup before InitConfigData, or after the asset failed to read, finds nothing and gives an
 * empty string.
 */
package com.dalvenia.config;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The package's configuration: "key=value" lines in the asset DataConfig.txt, read once when the
 * game screen is created. Lines starting with '#' are comments.
 */
public class ConfigTool {
	private static final String TAG = "ConfigTool";
	private static final String CONFIG_FILE_NAME = "DataConfig.txt";

	/**
	 * Created by the first getInstance call and shared after that.
	 */
	private static ConfigTool _instance = null;
	private final HashMap<String, String> configData = new HashMap<String, String>();

	public static ConfigTool getInstance()
	{
		if (_instance == null)
		{
			_instance = new ConfigTool();
		}
		return _instance;
	}

	public void InitConfigData(Context context)
	{
		// Clearing first lets a second call replace the old entries, so keys missing from the new
		// text disappear.
		configData.clear();
		for (String line : ReadText(context, CONFIG_FILE_NAME).split("\n"))
		{
			line = line.trim();
			int separator = line.indexOf('=');
			// A line with no '=' (index -1) or with '=' first (index 0, an empty key) is skipped.
			// For "a = b=c" only the first '=' splits, giving key "a" and value "b=c".
			if (line.startsWith("#") || separator <= 0)
			{
				continue;
			}
			// When a key repeats, its last line wins.
			configData.put(line.substring(0, separator).trim(), line.substring(separator + 1).trim());
		}
	}

	/**
	 * Returns the value for the key, or an empty string when the key is absent; never null.
	 */
	public String GetConfigData(String key)
	{
		String value = configData.get(key);
		return value == null ? "" : value;
	}

	/**
	 * Returns the whole text of an asset file as UTF-8, or an empty string when it cannot be read.
	 */
	public String ReadText(Context context, String fileName)
	{
		try (InputStream in = context.getAssets().open(fileName))
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int count;
			// Reads 4096-byte chunks until the end of the stream, so the whole asset is gathered
			// before decoding and a multi-byte UTF-8 character is never cut in two.
			while ((count = in.read(buffer)) != -1)
			{
				out.write(buffer, 0, count);
			}
			return out.toString("UTF-8");
		}
		catch (Exception e)
		{
			Log.e(TAG, "ReadText " + fileName + " failed: " + e);
			return "";
		}
	}
}
