/*
 * Checks the static progress spinner hosted by a started game screen. The show helper idles the
 * main looper and then takes the newest dialog. Showing again dismisses the earlier spinner and
 * creates a new dialog. A background alpha of 0 turns dimming off, while 0.5 keeps it on. A second
 * dismiss must do no harm.
 */
package com.pelmeto.imangiutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.view.WindowManager;

import com.dalvenia.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PelmetoAndroidActivityViewTest {

    @Before
    public void startGame() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    private static ProgressDialog show(float backgroundAlpha) {
        // Passes title, message and background alpha. The two trailing flags stay at true and
        // false in every call here.
        PelmetoAndroidActivityView.ShowActivityProgressDialog("Loading", "Please wait", backgroundAlpha, true, false);
        ShadowLooper.idleMainLooper();
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    private static boolean dims(ProgressDialog dialog) {
        // Tests the FLAG_DIM_BEHIND bit in the window's flags.
        return (dialog.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0;
    }

    @Test
    public void showsOneSpinnerAndDismissesIt() {
        ProgressDialog first = show(0.5f);
        assertTrue(first.isShowing());
        assertEquals("Please wait", shadowOf(first).getMessage().toString());
        assertTrue(dims(first));

        ProgressDialog second = show(0f);
        assertNotSame(first, second);
        assertFalse(first.isShowing());
        assertFalse(dims(second));

        PelmetoAndroidActivityView.DismissActivityView(true);
        // Called again with nothing left showing; it must not throw.
        PelmetoAndroidActivityView.DismissActivityView(true);
        ShadowLooper.idleMainLooper();
        assertFalse(second.isShowing());
    }
}
