/*
 * Checks the static DeviceUtility helpers against a started UnityPlayerActivity. It compares their
 * paths, secure ID, version name and code, and API level with what the activity itself reports.
 * The locale check changes the JVM default. It does so inside try/finally, so the default is
 * restored even when the assertion fails.
 */
package com.ixretor.unityplugins;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;

import com.dalvenia.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilityTest {

    @Test
    public void answersPathsIdsVersionsAndLocaleOfTheGame() {
        Activity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.CANADA_FRENCH);
        try {
            // The format is language_COUNTRY with an underscore, so Canadian French gives "fr_CA".
            assertEquals("fr_CA", DeviceUtility.GetLocale());
        } finally {
            Locale.setDefault(saved);
        }
        assertEquals(game.getFilesDir().getAbsolutePath(), DeviceUtility.getFilesDir());
        assertEquals(game.getExternalFilesDir(null).getAbsolutePath(), DeviceUtility.getExternalFilesDir());
        assertEquals("a1b2c3", DeviceUtility.GetUniqueIdentifier());
        assertEquals("1.0", DeviceUtility.getVersionName());
        assertEquals(1, DeviceUtility.getVersionCode());
        assertEquals(Build.VERSION.SDK_INT, DeviceUtility.getAPILevel());
    }
}
