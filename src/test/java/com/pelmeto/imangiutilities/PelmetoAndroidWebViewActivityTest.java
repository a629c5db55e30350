package com.pelmeto.imangiutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.ids.dalvenia01.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PelmetoAndroidWebViewActivityTest {

    @Test
    public void loadsTheUrlAndTellsUnityWhenClosed() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PelmetoAndroidWebViewActivity.class);
        intent.putExtra(PelmetoAndroidWebViewActivity.LAUNCH_URL, "https://example.org/help");
        ActivityController<PelmetoAndroidWebViewActivity> controller =
                Robolectric.buildActivity(PelmetoAndroidWebViewActivity.class, intent).setup();
        PelmetoAndroidWebViewActivity activity = controller.get();

        WebView webView = activity.findViewById(R.id.id_webview_main);
        assertEquals("https://example.org/help", org.robolectric.Shadows.shadowOf(webView).getLastLoadedUrl());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.id_btn_navigate_back).getVisibility());

        controller.pause().stop().destroy();
        assertTrue(ShadowLog.getLogsForTag("Unity").stream()
                .anyMatch(l -> l.msg.contains("PelmetoOSWebViewManager.OnWebViewClosed()")));
    }
}
