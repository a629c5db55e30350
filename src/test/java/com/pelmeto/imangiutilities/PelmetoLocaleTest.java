/*
 * Checks that PelmetoLocale.GetCurrentLocale returns a JSON object with the country as Cc and Cc3
 * (two and three letters), the language as La and the default time-zone id as TZ. The class runs
 * under the device locale fr-FR, and each test sets the shadow TelephonyManager's country codes
 * before calling it. The expected order is the network country first, then the device locale when
 * the network country is empty or has no three-letter code.
 */
package com.pelmeto.imangiutilities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.dalvenia.UnityPlayerActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "fr-rFR")
public class PelmetoLocaleTest {
    /**
     * Fetched from the set-up activity; the shadow setters on it change what the telephony calls
     * return for the code under test.
     */
    private TelephonyManager telephony;

    @Before
    public void startGame() {
        telephony = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get()
                .getSystemService(TelephonyManager.class);
    }

    @Test
    public void networkCountryComesBeforeTheDeviceLocale() throws Exception {
        shadowOf(telephony).setNetworkCountryIso("us");
        JSONObject locale = new JSONObject(PelmetoLocale.GetCurrentLocale());
        // Cc keeps the network value's lower case "us", while the device-locale cases below give
        // upper case "FR".
        assertEquals("us", locale.getString("Cc"));
        assertEquals("USA", locale.getString("Cc3"));
        // The language still comes from the device locale, even when the country comes from the
        // network.
        assertEquals("fr", locale.getString("La"));
        assertEquals(TimeZone.getDefault().getID(), locale.getString("TZ"));
    }

    @Test
    public void withoutNetworkCountryTheDeviceLocaleIsUsed() throws Exception {
        shadowOf(telephony).setNetworkCountryIso("");
        JSONObject locale = new JSONObject(PelmetoLocale.GetCurrentLocale());
        assertEquals("FR", locale.getString("Cc"));
        assertEquals("FRA", locale.getString("Cc3"));
    }

    @Test
    public void countriesWithoutThreeLetterCodeFallBackToTheDeviceLocale() throws Exception {
        shadowOf(telephony).setNetworkCountryIso("xk");
        // The SIM country is also "xk", and the expected answer is still the device's FR, not the
        // SIM country.
        shadowOf(telephony).setSimCountryIso("xk");
        JSONObject locale = new JSONObject(PelmetoLocale.GetCurrentLocale());
        assertEquals("FR", locale.getString("Cc"));
        assertEquals("FRA", locale.getString("Cc3"));
    }

    @Test
    @Config(qualifiers = "sq-rXK")
    public void deviceCountryWithoutThreeLetterCodeGivesEmptyCc3() throws Exception {
        shadowOf(telephony).setNetworkCountryIso("");
        JSONObject locale = new JSONObject(PelmetoLocale.GetCurrentLocale());
        assertEquals("XK", locale.getString("Cc"));
        // The device country has no three-letter code either, so Cc keeps "XK" and Cc3 is expected
        // to be empty rather than an error.
        assertEquals("", locale.getString("Cc3"));
        assertEquals("sq", locale.getString("La"));
    }
}
