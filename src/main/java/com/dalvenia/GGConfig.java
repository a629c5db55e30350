/*
 * Holds float settings in two three-slot arrays and two single values, with hard-coded defaults.
 * These can be overwritten from a JSON string stored in SharedPreferences under tr2_ggconfig, or
 * passed to updateWithJsonString later.
 */
package com.dalvenia;

import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONObject;

public class GGConfig {
    /**
     * Slots hold ad_no, ad_full, ad_half in that order; the default 1,0,0 puts the whole value in
     * the first slot.
     */
    float[] init_gg = {1.0f, 0.0f, 0.0f};
    /**
     * Slots hold no_gg, full_gg, half_gg in that order.
     */
    float[] game_over_gg = {1.0f, 0.0f, 0.0f};
    float more_game_gg = 0.0f;
    float pause_gg = 0.0f;

    private SharedPreferences prefernecces = null;

    public GGConfig(){}

    public GGConfig(SharedPreferences prefs) {
        this.prefernecces = prefs;

        // A missing key returns null and keeps the defaults; the no-argument constructor never
        // reads preferences at all.
        String configString = _getValue("tr2_ggconfig");
        if (configString != null) {
            Log.e("system.err", configString);
            updateWithJsonString(configString);
        }
    }

    private String _getValue(String key) {
        try {
            return prefernecces.getString(key, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when the preference read throws; the empty string is not null, so the
        // constructor still parses it, the parse fails inside the catch, and the defaults stay.
        return "";
    }

    public void updateWithJsonString(String config) {
        try {
            JSONObject objConfig = new JSONObject(config);
            // Fields are written in order, and a missing key or wrong type throws at that point.
            // Example: JSON with game_over_gg but no init_gg updates game_over_gg only, leaving
            // init_gg and both single values unchanged.
            JSONObject objGameOver = objConfig.getJSONObject("game_over_gg");
            float value00 = (float)objGameOver.getDouble("no_gg");
            float value01 = (float)objGameOver.getDouble("full_gg");
            float value02 = (float)objGameOver.getDouble("half_gg");
            game_over_gg[0] = value00;
            game_over_gg[1] = value01;
            game_over_gg[2] = value02;

            JSONObject objInitConfig = objConfig.getJSONObject("init_gg");
            float value10 = (float)objInitConfig.getDouble("ad_no");
            float value11 = (float)objInitConfig.getDouble("ad_full");
            float value12 = (float)objInitConfig.getDouble("ad_half");
            init_gg[0] = value10;
            init_gg[1] = value11;
            init_gg[2] = value12;

            more_game_gg = (float)objConfig.getDouble("more_game_gg");
            pause_gg = (float)objConfig.getDouble("pause_gg");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
