/*
 * Robolectric tests of what the game screen reports about itself and the device. Each test starts
 * from newProcess and a created game screen. It then shapes the device through Robolectric shadows
 * for permissions, telephony, connectivity, the package manager and settings, and checks the
 * values the activity returns. TableProvider is registered under the contacts authority and
 * answers every query with the one row it is given.
 */
package com.dalvenia;

import static com.dalvenia.GameTestSupport.newProcess;
import static com.dalvenia.GameTestSupport.startGameScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** What the game asks about the device, the package and its config. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoTest {
    private IdsSinglePluginActivity activity;

    @Before
    public void setUp() {
        newProcess();
        activity = startGameScreen().get();
    }

    @Test
    public void gameReadsThePackageTheDeviceAndTheConfig() {
        // The provider must be registered before the query, so the contacts read sees exactly this
        // one row.
        Robolectric.setupContentProvider(TableProvider.class, ContactsContract.AUTHORITY);
        // display_name and data1 are the raw column names behind the phone table's display name
        // and number.
        TableProvider.answer(new String[] {"display_name", "data1"}, new Object[] {"Ann", "555-0100"});

        // These expected values come from the package and config of the build under test.
        assertEquals("1", activity.getVersion());
        assertEquals("1.0", activity.getVersionName());
        assertEquals("LOCAL", activity.getChannelNumber());
        assertEquals(Build.VERSION.SDK_INT, activity.getAndroidVersion());
        assertEquals(Build.MODEL, activity.getMoblieModel());
        // One row gives a one-element JSON array with name and phone keys.
        assertEquals("[{\"name\":\"Ann\",\"phone\":\"555-0100\"}]", activity.getContacts());
        assertEquals("0", activity.GetDataConfig("c_type"));
        // The newline at the start of the match shows that c_type=0 is not the file's first line,
        // yet the parser still finds it.
        assertTrue(activity.GetFileText("DataConfig.txt").contains("\nc_type=0"));
    }

    @Test
    public void absentConfigKeyOrFileGivesEmpty() {
        // Both an unknown key and a missing asset give an empty string, neither null nor an
        // exception.
        assertEquals("", activity.GetDataConfig("noSuchKey"));
        assertEquals("", activity.GetFileText("NoSuchFile.txt"));
    }

    @Test
    public void simCardTypeFromTheOperatorCode() {
        // READ_PHONE_STATE is granted before any of the phone state read below is set up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE));
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        // With a subscriber id set the answer is 3. Once it is cleared, the network operator code
        // decides, as the next checks show, and a code the activity does not know gives -1.
        phone.setSubscriberId("460030123456789");
        assertEquals(3, activity.getSIMCardType());

        phone.setSubscriberId("");
        phone.setNetworkOperator("46001");
        assertEquals(2, activity.getSIMCardType());
        phone.setNetworkOperator("46000");
        assertEquals(1, activity.getSIMCardType());
        phone.setNetworkOperator("31026");
        assertEquals(-1, activity.getSIMCardType());

        // A known operator code still gives -1 when the SIM is absent, and also when airplane mode
        // is on with the SIM ready.
        phone.setNetworkOperator("46000");
        phone.setSimState(TelephonyManager.SIM_STATE_ABSENT);
        assertEquals(-1, activity.getSIMCardType());
        phone.setSimState(TelephonyManager.SIM_STATE_READY);
        Settings.System.putInt(activity.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
        assertEquals(-1, activity.getSIMCardType());
    }

    @Test
    public void networkTypeOrMinusOneWithoutNetwork() {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's default active network type is passed through unchanged. With no active
        // network the result is -1 and checkNetwork is false.
        assertEquals(connectivity.getActiveNetworkInfo().getType(), activity.getNetworkInfo());
        assertTrue(activity.checkNetwork());

        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(-1, activity.getNetworkInfo());
        assertFalse(activity.checkNetwork());
    }

    @Test
    public void hasApkInstalledOnlyForAnInstalledPackage() {
        // Only packages installed in the shadow package manager count as present.
        PackageInfo other = new PackageInfo();
        other.packageName = "com.example.other";
        shadowOf(activity.getPackageManager()).installPackage(other);
        assertTrue(activity.hasApkInstalled("com.example.other"));
        assertFalse(activity.hasApkInstalled("com.example.absent"));
    }

    @Test
    public void deviceIdIsTheMd5OfAndroidIdAndUuid() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The expected id is the MD5 of ANDROID_ID with the argument appended: "a1b2c3uuid-1" is
        // hashed, and with an empty argument just "a1b2c3".
        assertEquals(md5("a1b2c3uuid-1"), activity.getDeviceIMEIMD5("uuid-1"));
        assertEquals(md5("a1b2c3"), activity.getDeviceIMEIMD5(""));

        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // With ANDROID_ID unset the result is the four-letter text "null", not a null reference.
        assertEquals("null", activity.getDeviceIMEIMD5("uuid-1"));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // %032x pads the BigInteger's hex to 32 digits, restoring leading zeros the number would
        // drop. This gives the same lowercase form as SnsDataUtil.encryptToMD5.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
