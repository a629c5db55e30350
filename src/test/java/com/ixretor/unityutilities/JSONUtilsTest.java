/*
 * Pins down JSONUtils' two converters. toBundle copies string values only and throws JSONException
 * when any value is not a string. toJSONObject walks a map recursively. It turns arrays, lists and
 * bundles into nested JSON, null into JSONObject.NULL, and other objects into their toString text.
 * Entries whose key is not a string are dropped.
 */
package com.ixretor.unityutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class JSONUtilsTest {

    @Test
    public void toBundleCopiesStringsAndRefusesAnyOtherValue() throws JSONException {
        Bundle bundle = JSONUtils.toBundle(new JSONObject("{\"title\":\"Hi\",\"link\":\"https://x\"}"));
        assertEquals(2, bundle.size());
        assertEquals("Hi", bundle.getString("title"));

        assertThrows(JSONException.class,
                () -> JSONUtils.toBundle(new JSONObject("{\"title\":\"Hi\",\"count\":3}")));
    }

    @Test
    public void toJSONConvertsNestedBundlesMapsListsAndArrays() throws JSONException {
        Map<Object, Object> map = new HashMap<>();
        map.put("ints", new int[] {1, 2});
        map.put("names", new String[] {"a", "b"});
        map.put("empty", new ArrayList<>());
        map.put("none", null);
        map.put(7, "dropped: not a string key");
        Bundle bundle = new Bundle();
        bundle.putString("s", "x");
        bundle.putBundle("inner", new Bundle());
        map.put("bundle", bundle);
        map.put("other", new StringBuilder("text"));

        JSONObject json = JSONUtils.toJSONObject(map);

        // Seven entries go in and six come out.
        assertEquals(6, json.length()); // the entry with key 7 is dropped
        assertEquals("[1,2]", json.getJSONArray("ints").toString());
        assertEquals("[\"a\",\"b\"]", json.getJSONArray("names").toString());
        assertEquals(0, json.getJSONArray("empty").length());
        // A null value stays present as the JSONObject.NULL marker rather than being left out.
        assertSame(JSONObject.NULL, json.get("none"));
        assertEquals("x", json.getJSONObject("bundle").getString("s"));
        assertEquals(0, json.getJSONObject("bundle").getJSONObject("inner").length());
        // An object of another type, here a StringBuilder, is stored as its toString text.
        assertEquals("text", json.getString("other"));
        // A list at the top level, rather than a map, gives null.
        assertNull(JSONUtils.toJSONObject(List.of("a")));
    }
}
