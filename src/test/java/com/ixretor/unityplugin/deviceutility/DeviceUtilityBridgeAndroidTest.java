/*
 * Checks DeviceUtilityBridgeAndroid against a started UnityPlayerActivity. The bridge is built
 * with no arguments, before the activity exists. Even so, its paths, secure ID, versions and
 * system services must match that activity, so the bridge finds the running game screen itself.
 * Messages to Unity are read back from the "Unity" log tag. The popup and clipboard tests idle the
 * main looper before they look for the dialog, the callback or the clipboard text. The default
 * Locale is JVM-wide and is restored after every test.
 */
package com.ixretor.unityplugin.deviceutility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import com.dalvenia.UnityPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class DeviceUtilityBridgeAndroidTest {
    /**
     * Expected prefix of the popup callback. Its argument has the form "cookie;buttonIndex)".
     */
    private static final String CALLBACK =
            "UnitySendMessage DeviceUtility Receiver._callback_alertViewDidDismissWithButtonIndex(";
    /**
     * Captured when the test instance is built, before any test changes the default.
     */
    private final Locale savedLocale = Locale.getDefault();
    private Activity game;
    /**
     * Built before startGame runs, so it must not hold the activity from construction time.
     */
    private final DeviceUtilityBridgeAndroid bridge = new DeviceUtilityBridgeAndroid();

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
    }

    @After
    public void restoreLocale() {
        Locale.setDefault(savedLocale);
    }

    private static List<String> unityMessages() {
        // Keeps only UnitySendMessage lines and drops any other output logged under the same tag.
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("UnitySendMessage")).collect(Collectors.toList());
    }

    @Test
    public void answersPathsIdsAndVersionsOfTheGame() {
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        ShadowBuild.setVersionRelease("9");

        assertEquals(game.getFilesDir().getAbsolutePath(), bridge.getUserDataPath());
        assertEquals(game.getCacheDir().getAbsolutePath(), bridge.getCachePath());
        assertEquals(game.getExternalFilesDir(null).getAbsolutePath(), bridge.getAndroidExternalSavePath());
        assertEquals("a1b2c3", bridge.getDeviceIdentifier());
        // The test app's versionName and versionCode.
        assertEquals("1.0", bridge.getBundleVersion());
        assertEquals(1, bridge.getAndroidVersionCode());
        assertEquals("9", bridge.getOSVersion());
        assertEquals(Build.VERSION.SDK_INT, bridge.getAndroidApiLevel());
    }

    @Test
    public void localeIsLanguageDashCountryOrLanguageOrEmpty() {
        // The lowercase country "br" comes back as "BR", because Locale normalises country codes
        // to upper case.
        Locale.setDefault(new Locale("pt", "br"));
        assertEquals("pt-BR", bridge.getLocale());
        Locale.setDefault(new Locale("de"));
        assertEquals("de", bridge.getLocale());
        // A three-letter language yields an empty string even when a country is set.
        Locale.setDefault(new Locale("fil", "PH"));
        assertEquals("", bridge.getLocale());
    }

    @Test
    public void nativePopupSendsCookieAndPressedButtonToUnity() {
        // Takes cookie 7, the title and message, then three labels. "Close" becomes the negative
        // button, "No" the neutral one and, by elimination, "Yes" the positive one.
        bridge.showNativePopup(7, "Title", "Message", "Close", "Yes", "No");
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

        // The positive button is reported as index -1, the value of
        // DialogInterface.BUTTON_POSITIVE, so the message is "7;-1".
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of(CALLBACK + "7;-1)"), unityMessages());
    }

    @Test
    public void popupLeavesOutNullButtonsAndCancelSendsNothing() {
        // Null labels leave their buttons GONE. Cancelling then sends no callback at all.
        bridge.showNativePopup(3, "Title", "Message", "Close", null, null);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        dialog.cancel();
        ShadowLooper.idleMainLooper();
        assertTrue(unityMessages().isEmpty());
    }

    @Test
    public void freeMemoryIsWholeMebibytesRoundedDown() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 1,610,612,736 bytes is exactly 1536 MiB. Adding 1,048,575 bytes stays one byte short of
        // 1537 MiB, so rounding down gives 1536.
        info.availMem = 1_610_612_736L + 1_048_575L;
        shadowOf(game.getSystemService(ActivityManager.class)).setMemoryInfo(info);
        assertEquals(1536, bridge.getDeviceFreeMemory());
    }

    @Test
    public void clipboardGetsTheText() {
        bridge.setDeviceClipBoard("PROMO-42");
        ShadowLooper.idleMainLooper();
        ClipboardManager clipboard = game.getSystemService(ClipboardManager.class);
        assertEquals("PROMO-42", clipboard.getText().toString());
    }
}
