/*
 * Checks the ad plug-in's splash path from both ends. Other.startActivity must start
 * SplashActivity, and a set-up SplashActivity must start an intent that resolves to the game
 * screen and then finish. getResource is tried with an image from the framework's assets and with
 * names that give no image.
 */
package com.dalvenia.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import com.dalvenia.IdsSinglePluginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The ad plug-in's splash screen leads on to the game screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashOpensTheGameScreenAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        // A null second argument is accepted, and the call reports success.
        assertTrue(Other.startActivity(app, null));
        Intent splashIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splashIntent.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, splashIntent).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The splash's intent is resolved through the package manager, so it may name its target
        // by class or by action.
        ResolveInfo target = app.getPackageManager().resolveActivity(next, 0);
        assertEquals(IdsSinglePluginActivity.class.getName(), target.activityInfo.name);
        assertTrue(splash.isFinishing());
    }

    /**
     * Native graphics mode decodes the image for real, which the intrinsic-width check relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void getResourceMakesADrawableFromAnAssetImageOrNull() {
        // The activity is only built, not created, because getResource is called on it directly.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).get();
        Application app = RuntimeEnvironment.getApplication();
        // An image among the assets every app's AssetManager holds (the framework's).
        Drawable image = splash.getResource(app, "images/android-logo-mask.png");
        assertNotNull(image);
        assertTrue(image.getIntrinsicWidth() > 0);
        // A missing image and a non-image name both give null rather than throwing.
        assertNull(splash.getResource(app, "images/no-such-image.png"));
        assertNull(splash.getResource(app, "DataConfig.txt"));
    }
}
