/*
 * Follows the program's launch path by hand. It builds the launcher from the manifest's launch
 * intent, then builds the game screen from the intent the launcher started, since Robolectric
 * records started activities instead of running them. It then advances the main looper in 250 ms
 * steps, printing only the Unity messages not yet shown. The shown counter carries that position
 * across calls.
 */
package com.dalvenia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The program's start under Robolectric, not a test (Surefire's default run leaves this name out):
 * the launcher that the manifest names, then the game screen it opens. It plays only the Unity
 * game's part of the opening (UserLogin(0) once OnSdkInitializeCompleted arrives), prints each
 * message that reaches Unity and the activity in front, and ends with the game's exit.
 * Run: mvn -q test -Dtest=RunGame -DforkCount=0 -Drobolectric.usePreinstrumentedJars=false
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {
    /**
     * Index of the first Unity message not yet printed; the log is never cleared here, so this
     * only grows.
     */
    private int shown = 0;

    @Test
    public void run() {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage returns null when no activity has a MAIN/LAUNCHER filter,
        // which would end the run with a NullPointerException on the next line.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        say("launch " + launch.getComponent().getClassName());
        // As Android does: an activity that finishes in onCreate is not started or resumed.
        ActivityController<GameStartActivity> launcher = Robolectric.buildActivity(GameStartActivity.class, launch).create();
        if (!launcher.get().isFinishing()) {
            launcher.start().postCreate(null).resume().visible();
        }
        Intent next = shadowOf(launcher.get()).getNextStartedActivity();
        say("launcher finishing: " + launcher.get().isFinishing() + ", starts " + next.getComponent().getClassName());

        ActivityController<IdsSinglePluginActivity> game = Robolectric.buildActivity(IdsSinglePluginActivity.class, next).setup();
        launcher.destroy();
        front(game.get());
        boolean loginAsked = false;
        // The loop waits at most 20 × 250 ms = 5 simulated seconds for OnUserLoginSuccess.
        // loginAsked keeps UserLogin(0) to one call, because the initialize message stays in the
        // log on later steps.
        for (int step = 0; step < 20 && GameTestSupport.lastMessage("OnUserLoginSuccess") == null; step++) {
            GameTestSupport.idle(250);
            printNewMessages();
            if (!loginAsked && GameTestSupport.lastMessage("OnSdkInitializeCompleted") != null) {
                loginAsked = true;
                say("game calls UserLogin(0)");
                game.get().UserLogin(0);
            }
        }
        // One more second lets messages that follow the login arrive before the exit.
        GameTestSupport.idle(1000);
        printNewMessages();
        front(game.get());

        say("game calls showExit: the activity finishes and the process ends");
        game.get().showExit("");
    }

    private void printNewMessages() {
        List<String> messages = GameTestSupport.unityMessages();
        // Because shown persists, each message prints once even though unityMessages returns the
        // whole list every time.
        for (; shown < messages.size(); shown++) {
            say("Unity <- " + messages.get(shown));
        }
    }

    private static void front(Activity activity) {
        say("in front: " + activity.getClass().getName());
    }

    private static void say(String line) {
        System.out.println("[start] " + line);
    }
}
