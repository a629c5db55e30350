/*
 * Launches PelmetoAndroidWebViewActivity with a LAUNCH_URL extra and, optionally,
 * SHOW_NAVIGATION_CONTROLS. The web view must load that URL. Destroying the activity must send
 * OnWebViewClosed to Unity. With the controls hidden, both buttons are invisible and the web view
 * has no ABOVE rule. With them shown, the web view sits above the back button, and the buttons
 * move through history only when there is an entry to go to.
 */
package com.pelmeto.imangiutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.ids.dalvenia01.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PelmetoAndroidWebViewActivityTest {

    private static ActivityController<PelmetoAndroidWebViewActivity> open(Boolean showControls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PelmetoAndroidWebViewActivity.class);
        intent.putExtra(PelmetoAndroidWebViewActivity.LAUNCH_URL, "https://example.org/help");
        // Null leaves the extra out entirely, so the activity falls back to its default.
        if (showControls != null) {
            intent.putExtra(PelmetoAndroidWebViewActivity.SHOW_NAVIGATION_CONTROLS, showControls);
        }
        // setup runs create, start and resume, so views and layout rules exist when the tests
        // look.
        return Robolectric.buildActivity(PelmetoAndroidWebViewActivity.class, intent).setup();
    }

    private static int aboveRule(WebView webView) {
        // getRule gives 0 when the rule is unset and otherwise the id of the anchoring view.
        return ((RelativeLayout.LayoutParams) webView.getLayoutParams()).getRule(RelativeLayout.ABOVE);
    }

    @Test
    public void loadsTheUrlAndTellsUnityWhenClosed() {
        ActivityController<PelmetoAndroidWebViewActivity> controller = open(null);
        PelmetoAndroidWebViewActivity activity = controller.get();

        WebView webView = activity.findViewById(R.id.id_webview_main);
        assertEquals("https://example.org/help", shadowOf(webView).getLastLoadedUrl());

        // Runs the lifecycle through to destroy. anyMatch allows other lines under the Unity tag.
        controller.pause().stop().destroy();
        assertTrue(ShadowLog.getLogsForTag("Unity").stream()
                .anyMatch(l -> l.msg.equals("UnitySendMessage PelmetoOSWebViewManager.OnWebViewClosed()")));
    }

    @Test
    public void hiddenControlsLetThePageFillTheScreen() {
        PelmetoAndroidWebViewActivity activity = open(false).get();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.id_btn_navigate_back).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.id_btn_navigate_forward).getVisibility());
        // Invisible buttons still take up space, but the page is no longer anchored above them.
        assertEquals(0, aboveRule(activity.findViewById(R.id.id_webview_main)));
    }

    @Test
    public void shownControlsNavigateTheHistory() {
        PelmetoAndroidWebViewActivity activity = open(true).get();
        WebView webView = activity.findViewById(R.id.id_webview_main);
        ShadowWebView page = shadowOf(webView);
        View back = activity.findViewById(R.id.id_btn_navigate_back);
        View forward = activity.findViewById(R.id.id_btn_navigate_forward);
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, forward.getVisibility());
        assertEquals(R.id.id_btn_navigate_back, aboveRule(webView));

        // With an empty history, neither click may call goBack or goForward.
        back.performClick();
        forward.performClick();
        assertEquals(0, page.getGoBackInvocations());
        assertEquals(0, page.getGoForwardInvocations());

        // the page loads and the reader follows a link (the shadow WebView keeps no history itself)
        page.pushEntryToHistory("https://example.org/help");
        page.pushEntryToHistory("https://example.org/help/faq");
        // After two entries, back returns to the first URL and forward then reaches the faq page.
        back.performClick();
        assertEquals("https://example.org/help", webView.getUrl());
        forward.performClick();
        assertEquals("https://example.org/help/faq", webView.getUrl());
    }
}
