/*
 * Drives the screenshot listener through a content provider that Robolectric registers under the
 * MediaStore authority. Each case starts the game screen and then feeds one image row at a time. A
 * row is fed by setting the provider's answer and firing a change notification on the external
 * images URI. The assertions read what the game sent to Unity. They check that only screenshot
 * paths count, that old images are skipped, that repeats are reported once, and that listening
 * stops on pause and comes back on resume.
 */
package com.dalvenia.plugins.screenShotListen;

import static com.dalvenia.GameTestSupport.idle;
import static com.dalvenia.GameTestSupport.lastMessage;
import static com.dalvenia.GameTestSupport.newProcess;
import static com.dalvenia.GameTestSupport.startGameScreen;
import static com.dalvenia.GameTestSupport.unityMessages;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.provider.MediaStore;

import com.dalvenia.IdsSinglePluginActivity;
import com.dalvenia.TableProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A new screenshot in the media store reaches Unity as OnScreenShotListen. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShotListenManagerTest {
    /**
     * Lies under a Screenshots folder. The pause test builds a second, distinct path from it by
     * inserting "_2" before ".png".
     */
    private static final String SHOT = "/sdcard/Pictures/Screenshots/Screenshot_20260101.png";
    private ActivityController<IdsSinglePluginActivity> game;

    @Before
    public void setUp() {
        newProcess();
        Robolectric.setupContentProvider(TableProvider.class, MediaStore.AUTHORITY);
        game = startGameScreen();
    }

    @Test
    public void aNewScreenshotReachesUnity() {
        // One second past now keeps the row newer than any time taken when the screen started. An
        // hour-old screenshot is ignored in the next test.
        imageAdded(SHOT, nowSeconds() + 1);
        assertEquals(SHOT, lastMessage("OnScreenShotListen"));
    }

    @Test
    public void otherImagesOlderShotsAndRepeatsAreNotReported() {
        // A new camera image outside Screenshots is not reported, and neither is a Screenshots
        // path dated an hour back.
        imageAdded("/sdcard/DCIM/Camera/IMG_0001.jpg", nowSeconds() + 1);
        imageAdded("/sdcard/Pictures/Screenshots/old.png", nowSeconds() - 3600);
        assertNull(lastMessage("OnScreenShotListen"));

        imageAdded(SHOT, nowSeconds() + 1);
        // The same path notified twice must still give exactly one OnScreenShotListen message.
        imageAdded(SHOT, nowSeconds() + 1);
        assertEquals(1, unityMessages().stream().filter(m -> m.startsWith("OnScreenShotListen(")).count());
    }

    @Test
    public void nothingIsReportedWhileTheGameIsPausedAndListeningResumes() {
        game.pause();
        imageAdded(SHOT, nowSeconds() + 1);
        assertNull(lastMessage("OnScreenShotListen"));

        game.resume();
        // A path never seen before keeps this check apart from the repeat filtering tested above.
        imageAdded(SHOT.replace(".png", "_2.png"), nowSeconds() + 1);
        assertEquals(SHOT.replace(".png", "_2.png"), lastMessage("OnScreenShotListen"));
    }

    private static long nowSeconds() {
        // DATE_ADDED holds whole seconds, so milliseconds are divided by 1000.
        return System.currentTimeMillis() / 1000;
    }

    private static void imageAdded(String path, long addedSeconds) {
        // The provider answers with a single row of DATA and DATE_ADDED, which is what the
        // listener reads after the change notification.
        TableProvider.answer(new String[] {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED},
                new Object[] {path, addedSeconds});
        RuntimeEnvironment.getApplication().getContentResolver()
                .notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        // Runs pending work so that any message exists before the caller asserts.
        idle(10);
    }
}
