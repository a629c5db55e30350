/*
 * Stand-in for the Unity engine's player view (com.unity3d.player.UnityPlayer). The real engine is
 * not part of this project: this view draws nothing and runs no game. It keeps the members that the
 * shell calls. Each message to the game and each pause, resume, focus, key, intent and destroy call
 * is logged as one line with the tag "Unity", so that runs and tests can read what reached the game.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    /** The activity that hosts the player; plug-ins reach the app through it. */
    public static Activity currentActivity;

    public UnityPlayer(Context context) {
        super(context);
        if (context instanceof Activity) {
            currentActivity = (Activity) context;
        }
    }

    /**
     * Only logs; the Unity engine would pass the message to the named method on the named
     * GameObject.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
    }

    public void pause() {
        Log.i(TAG, "player pause");
    }

    public void resume() {
        Log.i(TAG, "player resume");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.i(TAG, "player windowFocusChanged " + hasFocus);
    }

    public boolean injectEvent(InputEvent event) {
        Log.i(TAG, "player injectEvent " + event);
        // Always true here; the engine returns whether it handled the event.
        return true;
    }

    public void newIntent(Intent intent) {
        Log.i(TAG, "player newIntent " + intent);
    }

    public void destroy() {
        Log.i(TAG, "player destroy");
    }
}
