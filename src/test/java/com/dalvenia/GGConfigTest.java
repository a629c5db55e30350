/*
 * Tests how GGConfig reads its settings from the string stored under tr2_ggconfig in shared
 * preferences. A full config sets all four settings, a missing or unparsable one keeps the
 * defaults, and a config missing a key stops loading at that key. updateWithJsonString is also
 * checked for how it handles an incomplete group.
 */
package com.dalvenia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GGConfigTest {
    /**
     * Each group's three values map, in this order, onto the three floats of its array.
     */
    private static final String GAME_OVER = "\"game_over_gg\":{\"no_gg\":0.5,\"full_gg\":0.25,\"half_gg\":0.25}";
    private static final String INIT = "\"init_gg\":{\"ad_no\":0.6,\"ad_full\":0.3,\"ad_half\":0.1}";

    /**
     * The whole weight is on the first entry and none on the other two.
     */
    private static final float[] DEFAULTS = {1.0f, 0.0f, 0.0f};

    /**
     * With null nothing is written, so GGConfig finds no stored string.
     */
    private static GGConfig read(String stored) {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("game", Context.MODE_PRIVATE);
        if (stored != null) {
            prefs.edit().putString("tr2_ggconfig", stored).commit();
        }
        return new GGConfig(prefs);
    }

    @Test
    public void readsTheStoredConfig() {
        GGConfig config = read("{" + GAME_OVER + "," + INIT + ",\"more_game_gg\":0.7,\"pause_gg\":0.2}");
        assertArrayEquals(new float[] {0.5f, 0.25f, 0.25f}, config.game_over_gg, 0f);
        assertArrayEquals(new float[] {0.6f, 0.3f, 0.1f}, config.init_gg, 0f);
        assertEquals(0.7f, config.more_game_gg, 0f);
        assertEquals(0.2f, config.pause_gg, 0f);
    }

    @Test
    public void noOrBrokenConfigKeepsTheDefaults() {
        // A missing string and one cut off mid-object both keep the defaults, because the broken
        // JSON fails before any group is set.
        for (GGConfig config : new GGConfig[] {read(null), read("{" + GAME_OVER)}) {
            assertArrayEquals(DEFAULTS, config.game_over_gg, 0f);
            assertArrayEquals(DEFAULTS, config.init_gg, 0f);
            assertEquals(0f, config.more_game_gg, 0f);
            assertEquals(0f, config.pause_gg, 0f);
        }
    }

    @Test
    public void aMissingKeyStopsTheUpdatePartWay() {
        // init_gg is missing here. game_over_gg is still set, while init_gg and the two keys after
        // it keep their defaults even though they are present. That shows the reading order:
        // game_over_gg, init_gg, more_game_gg, pause_gg.
        GGConfig config = read("{" + GAME_OVER + ",\"more_game_gg\":0.7,\"pause_gg\":0.2}");
        assertArrayEquals(new float[] {0.5f, 0.25f, 0.25f}, config.game_over_gg, 0f);
        assertArrayEquals(DEFAULTS, config.init_gg, 0f);
        assertEquals(0f, config.more_game_gg, 0f);
        assertEquals(0f, config.pause_gg, 0f);

        // a group is written only after all three of its values are read
        config.updateWithJsonString("{\"game_over_gg\":{\"no_gg\":0.9,\"full_gg\":0.1}," + INIT + "}");
        // game_over_gg lacks half_gg here, so it keeps its stored values. init_gg is complete in
        // this string but also stays at the defaults, because the update stops at the first
        // failure.
        assertArrayEquals(new float[] {0.5f, 0.25f, 0.25f}, config.game_over_gg, 0f);
        assertArrayEquals(DEFAULTS, config.init_gg, 0f);
    }
}
