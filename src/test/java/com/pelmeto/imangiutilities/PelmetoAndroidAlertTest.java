/*
 * Checks how PelmetoAndroidAlert spreads a list of labels over the three AlertDialog slots, and
 * what reaches PelmetoOSAlertManager.DismissAlert. Labels are packed with
 * PelmetoPluginHelper.StringFromArgs, and the dialog is picked up after idling the main looper.
 * The reply is an array of the pressed label's index in the original list and its text. One label
 * goes to neutral, and two go to positive and neutral. With four labels the first, second and last
 * fill positive, negative and neutral. With none there is a neutral "OK" whose reply text is
 * empty.
 */
package com.pelmeto.imangiutilities;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import com.dalvenia.UnityPlayerActivity;
import com.pelmeto.plugincore.PelmetoPluginHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class PelmetoAndroidAlertTest {

    @Before
    public void startGame() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();
    }

    private static AlertDialog show(boolean cancelable, String... buttons) {
        PelmetoAndroidAlert.ShowAlert("Title", "Message", PelmetoPluginHelper.StringFromArgs(buttons), cancelable);
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The labels of the positive, negative and neutral buttons; null where a button is not shown. */
    private static List<String> labels(AlertDialog dialog) {
        // Reads the slots in the fixed order positive, negative, neutral.
        return Stream.of(BUTTON_POSITIVE, BUTTON_NEGATIVE, BUTTON_NEUTRAL).map(dialog::getButton)
                .map(b -> b.getVisibility() == View.VISIBLE ? b.getText().toString() : null)
                .collect(Collectors.toList());
    }

    /** Runs the action and returns the one DismissAlert message Unity got. */
    private static String sent(Runnable action) {
        // Clears earlier logs so only the reply to this action is counted. The helper then insists
        // on exactly one reply.
        ShadowLog.clear();
        action.run();
        ShadowLooper.idleMainLooper();
        List<String> sent = ShadowLog.getLogsForTag("Unity").stream().map(l -> l.msg)
                .filter(m -> m.startsWith("UnitySendMessage PelmetoOSAlertManager.DismissAlert("))
                .collect(Collectors.toList());
        assertEquals(1, sent.size());
        // Strips the prefix and the closing parenthesis, so DismissAlert(["0","Yes"]) becomes
        // ["0","Yes"].
        return sent.get(0).substring("UnitySendMessage PelmetoOSAlertManager.DismissAlert(".length()).replaceAll("\\)$", "");
    }

    private static Runnable press(AlertDialog dialog, int which) {
        return () -> dialog.getButton(which).performClick();
    }

    @Test
    public void twoButtonsArePositiveAndNeutralAndSendIndexAndText() {
        AlertDialog dialog = show(true, "Yes", "No");
        assertEquals("Message", shadowOf(dialog).getMessage().toString());
        assertEquals(Arrays.asList("Yes", null, "No"), labels(dialog));
        // "Yes" sits in the positive slot and reports its list index 0.
        assertEquals("[\"0\",\"Yes\"]", sent(press(dialog, BUTTON_POSITIVE)));
    }

    @Test
    public void oneButtonIsNeutralAndNoButtonsShowOkThatSendsEmptyText() {
        AlertDialog dialog = show(true, "Retry");
        assertEquals(Arrays.asList(null, null, "Retry"), labels(dialog));
        assertEquals("[\"0\",\"Retry\"]", sent(press(dialog, BUTTON_NEUTRAL)));

        dialog = show(true);
        assertEquals(Arrays.asList(null, null, "OK"), labels(dialog));
        // The default "OK" button reports empty text, not "OK".
        assertEquals("[\"0\",\"\"]", sent(press(dialog, BUTTON_NEUTRAL)));
    }

    @Test
    public void fourButtonsShowFirstSecondAndLast() {
        AlertDialog dialog = show(true, "Yes", "No", "Maybe", "Later");
        assertEquals(List.of("Yes", "No", "Later"), labels(dialog));
        // The negative slot holds the second label, index 1. The third label "Maybe" gets no
        // button.
        assertEquals("[\"1\",\"No\"]", sent(press(dialog, BUTTON_NEGATIVE)));
        // A fresh dialog is shown because the previous one is gone after the press.
        dialog = show(true, "Yes", "No", "Maybe", "Later");
        // The neutral slot holds the last label, so it reports index 3 rather than 2.
        assertEquals("[\"3\",\"Later\"]", sent(press(dialog, BUTTON_NEUTRAL)));
    }

    @Test
    public void cancelSendsTheNeutralResultAndOnlyWhenCancelable() {
        // Cancelling reports what the neutral button would: "No" at index 1, or the empty "OK"
        // result when there are no labels.
        assertEquals("[\"1\",\"No\"]", sent(show(true, "Yes", "No")::cancel));
        assertEquals("[\"0\",\"\"]", sent(show(true)::cancel));
        // Only the cancelable flag is checked here; the alert is never cancelled.
        assertFalse(shadowOf(show(false, "Yes", "No")).isCancelable());
    }
}
