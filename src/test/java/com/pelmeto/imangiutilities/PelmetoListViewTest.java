/*
 * Checks that PelmetoListView.RunListView turns a JSON array into a picker dialog and reports the
 * user's choice as a Unity message. Before each test, startGame sets up a UnityPlayerActivity.
 * Each test then calls run to show the dialog and read it back, and inspects it through entries
 * and pickerMessages. Only log lines under the tag "Unity" that start with the
 * PelmetoOSPickerManager prefix are counted, so other Unity log output does not affect the
 * assertions.
 */
package com.pelmeto.imangiutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListAdapter;

import com.dalvenia.UnityPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class PelmetoListViewTest {

    @Before
    public void startGame() {
        // setup takes the activity through create, start and resume; the controller is not kept,
        // because the tests reach the dialog only through ShadowAlertDialog.
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    private static AlertDialog run(String json) {
        PelmetoListView.RunListView(json, 0, true);
        // Idling the main looper runs any posted tasks, so a dialog shown from one exists before
        // getLatestAlertDialog reads it; when no dialog was shown, the result is null.
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static List<String> entries(AlertDialog dialog) {
        ListAdapter adapter = dialog.getListView().getAdapter();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // The cast assumes the adapter holds strings, so a non-string item would throw
            // ClassCastException here.
            shown.add((String) adapter.getItem(i));
        }
        return shown;
    }

    private static List<String> pickerMessages() {
        return ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("UnitySendMessage PelmetoOSPickerManager."))
                .collect(Collectors.toList());
    }

    @Test
    public void sendsTheChosenTextAndSkipsNonStrings() {
        // Of the six elements, only the strings are expected to be shown, in order, so "Easy" is
        // at index 0 and "Hard" at index 1.
        AlertDialog dialog = run("[\"Easy\", 1, \"Hard\", null, [\"x\"], true]");
        assertEquals(List.of("Easy", "Hard"), entries(dialog));

        // Index 1 is "Hard"; idling again lets the reply be logged before it is checked.
        shadowOf(dialog).clickOnItem(1);
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("UnitySendMessage PelmetoOSPickerManager.DismissPicker(Hard)"), pickerMessages());
    }

    @Test
    public void cancelSendsAndroidBackButton() {
        // Cancelling the dialog, as the back key would, is expected to send AndroidBackButton in
        // place of a choice.
        run("[\"Easy\"]").cancel();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("UnitySendMessage PelmetoOSPickerManager.DismissPicker(AndroidBackButton)"),
                pickerMessages());
    }

    @Test
    public void notAnArrayGivesAnEmptyPickerAndMalformedJsonNone() {
        // A JSON object that is not an array is expected to give a dialog with no entries.
        assertEquals(List.of(), entries(run("{\"a\":\"Easy\"}")));
        // Reset clears the latest dialog, so the null check below cannot see the one from the line
        // above.
        ShadowAlertDialog.reset();
        assertNull(run("[\"Easy\", "));
        // No DismissPicker message is expected, because nothing was picked and nothing was
        // cancelled.
        assertEquals(List.of(), pickerMessages());
    }
}
