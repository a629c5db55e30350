/*
 * Provides one shared ContactManager. Its getContactsStr queries the phone table of the contacts
 * provider for display name and number and writes the rows as a JSON text for the caller. The
 * phone table holds one row per number, so a contact with two numbers gives two entries.
 */
package com.dalvenia.plugins.Contact;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads the phone's contacts for the game.
 */
public class ContactManager {
	private static final String TAG = "ContactManager";
	private static ContactManager _instance = null;

	public static ContactManager getInstance()
	{
		if (_instance == null)
		{
			_instance = new ContactManager();
		}
		return _instance;
	}

	/**
	 * Returns the contacts' phone entries as a JSON array of {"name":..,"phone":..}, "[]" when
	 * there are none, and an empty string when they cannot be read (no READ_CONTACTS permission).
	 */
	public String getContactsStr(Context context)
	{
		// The cursor is read by index 0 and 1 in this order, so reordering these columns would
		// swap name and phone.
		String[] columns = { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
				ContactsContract.CommonDataKinds.Phone.NUMBER };
		// A null cursor is allowed here: try-with-resources skips closing it, and the loop runs
		// zero times, giving "[]". A failing query, such as one without permission, is caught
		// below.
		try (Cursor cursor = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI, columns, null, null, null))
		{
			JSONArray contacts = new JSONArray();
			while (cursor != null && cursor.moveToNext())
			{
				JSONObject contact = new JSONObject();
				// If a name or number is null, put drops the key, so that entry lacks it.
				contact.put("name", cursor.getString(0));
				contact.put("phone", cursor.getString(1));
				contacts.put(contact);
			}
			return contacts.toString();
		}
		catch (Exception e)
		{
			Log.e(TAG, "getContactsStr failed: " + e);
			return "";
		}
	}
}
