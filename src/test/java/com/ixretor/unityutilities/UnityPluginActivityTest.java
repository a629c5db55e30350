/*
 * Verifies that UnityPluginActivity forwards every activity result to the plug-ins registered on
 * it. getCurrent returns the game screen only when that screen is Unity's current activity. A
 * plug-in keeps receiving results until it is removed. Adding it twice still gives one delivery
 * per result. unitySendMessage is observed through the "Unity" log tag.
 */
package com.ixretor.unityutilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalvenia.UnityPlayerActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPluginActivityTest {

    /** A plug-in as the Unity side writes one: BaseUnityPlugin with only the hook it needs. */
    static class ResultPlugin extends BaseUnityPlugin {
        final List<String> results = new ArrayList<>();

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            // Records results as "requestCode/resultCode/file", for example "42/-1/a.png". A
            // missing extra prints as "null".
            results.add(requestCode + "/" + resultCode + "/" + data.getStringExtra("file"));
        }
    }

    @Test
    public void pluginsOfTheGameScreenGetEveryActivityResult() {
        UnityPlayerActivity game = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        UnityPluginActivity current = UnityPluginActivity.getCurrent();
        assertSame(game, current);
        ResultPlugin picker = new ResultPlugin();
        ResultPlugin other = new ResultPlugin();
        current.addPlugin(picker);
        // A duplicate add. The expected lists show picker gets each result only once.
        current.addPlugin(picker);
        current.addPlugin(other);

        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        game.startActivityForResult(pick, 42);
        shadowOf(game).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("file", "a.png"));
        // After removal, other misses request 43 and keeps only the first result.
        current.removePlugin(other);
        game.startActivityForResult(pick, 43);
        shadowOf(game).receiveResult(pick, Activity.RESULT_CANCELED, new Intent());

        // RESULT_OK is -1 and RESULT_CANCELED is 0, hence "42/-1" and "43/0".
        assertEquals(List.of("42/-1/a.png", "43/0/null"), picker.results);
        assertEquals(List.of("42/-1/a.png"), other.results);
    }

    @Test
    public void noCurrentPluginActivityWhenUnityRunsInAnotherActivity() {
        // A plain Activity as Unity's current activity makes getCurrent return null.
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        assertNull(UnityPluginActivity.getCurrent());
    }

    @Test
    public void unitySendMessageReachesTheGame() {
        UnityPluginActivity.unitySendMessage("Store", "OnBought", "coins_100");
        // The logged form is "UnitySendMessage object.method(argument)".
        assertEquals("UnitySendMessage Store.OnBought(coins_100)",
                ShadowLog.getLogsForTag("Unity").get(0).msg);
    }
}
