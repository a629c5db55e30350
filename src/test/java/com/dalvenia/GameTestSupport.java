/*
 * Resets the program's static state, starts the game screen under Robolectric, and reads back what
 * the code under test logged. Messages to Unity and platform-SDK route calls are not intercepted
 * directly. They are recovered from ShadowLog lines under the tags "Unity" and "MSLDSDK", so the
 * readers only see lines logged since the last ShadowLog.clear(). newProcess clears the log, and
 * tests call it first. triesToExit replaces the SecurityManager for the length of one action, and
 * getField and setStatic reach private fields by reflection.
 */
package com.dalvenia;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalvenia.others.Other;
import com.dalvenia.plugins.idsky.IdskyManager;
import com.ms.sdk.api.MSLDSDK;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: a fresh start of the program's singletons, the game screen started as the launcher
 * starts it, and the messages that reached Unity.
 */
public final class GameTestSupport {
    /**
     * Prefix stripped from "Unity" log lines so that what remains reads "method(message)"; lines
     * without it are skipped.
     */
    private static final String SENT = "UnitySendMessage SkyNetSDKController.";
    /**
     * Prefix of "MSLDSDK" log lines that record a route call; the rest of the line reads "route
     * params".
     */
    private static final String ACTION = "action ";

    private GameTestSupport() {}

    /** Forgets what an earlier test left in the program's static state (a new process would). */
    public static void newProcess() {
        // Each name must match a field declared on that class, or setStatic fails the test with an
        // AssertionError.
        setStatic(IdskyManager.class, "_instance", null);
        setStatic(IdskyManager.class, "hasPurchase", false);
        setStatic(GameStartActivity.class, "mActivity", null);
        setStatic(Other.class, "_isInited", false);
        setStatic(Other.class, "rewardVideoAd", null);
        setStatic(Other.class, "_preloadVideoEnabled", true);
        MSLDSDK.setPaidForTest(false);
        // Clearing the log last drops lines from earlier tests, so unityMessages and sdkCalls
        // start empty.
        ShadowLog.clear();
    }

    /** Starts the game screen and lets the SDK's start-up answers arrive. */
    public static ActivityController<IdsSinglePluginActivity> startGameScreen() {
        ActivityController<IdsSinglePluginActivity> controller =
                Robolectric.buildActivity(IdsSinglePluginActivity.class).setup();
        idle(1000);
        return controller;
    }

    /**
     * Advances the paused main-looper clock by the given simulated time and runs the tasks due by
     * then; it does not sleep, and tasks delayed longer stay queued.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The game screen's messages to Unity, oldest first, as "method(message)". */
    public static List<String> unityMessages() {
        return linesAfter("Unity", SENT);
    }

    /** The text after the prefix of each line logged with the tag and starting with that prefix. */
    private static List<String> linesAfter(String tag, String prefix) {
        List<String> lines = new ArrayList<>();
        // getLogsForTag returns lines in logging order, so the result is oldest first, and lines
        // under other tags never appear.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                // For "UnitySendMessage SkyNetSDKController.OnVideoResult(x)" this keeps
                // "OnVideoResult(x)".
                lines.add(item.msg.substring(prefix.length()));
            }
        }
        return lines;
    }

    /** The message last sent to the Unity method, or null when none was. */
    public static String lastMessage(String method) {
        String last = null;
        for (String message : unityMessages()) {
            // Matching on "method(" keeps a longer method name with the same start from matching.
            // For "OnVideoResult(failed|block2)" the substring from index 14 up to the final ")"
            // gives "failed|block2"; later matches overwrite earlier ones, so the last one wins.
            if (message.startsWith(method + "(")) {
                last = message.substring(method.length() + 1, message.length() - 1);
            }
        }
        return last;
    }

    /** The platform-SDK routes the program called, oldest first, as "route params". */
    public static List<String> sdkCalls() {
        return linesAfter("MSLDSDK", ACTION);
    }

    /** The params ("null" or "{key=value, ...}") of the last call to the route, or null when none was made. */
    public static String lastSdkCall(String route) {
        String last = null;
        for (String call : sdkCalls()) {
            // The trailing space keeps a longer route with the same start from matching;
            // "dlog/moneyFlow {iMoney=30}" yields "{iMoney=30}".
            if (call.startsWith(route + " ")) {
                last = call.substring(route.length() + 1);
            }
        }
        return last;
    }

    /** Runs the action with System.exit stopped; true when the program tried to exit the process. */
    @SuppressWarnings("removal")
    public static boolean triesToExit(Runnable action) {
        SecurityManager old = System.getSecurityManager();
        // The replacement allows every permission check, so only System.exit is affected:
        // checkExit throws ExitStopped before the process can end.
        System.setSecurityManager(new SecurityManager() {
            @Override public void checkPermission(Permission perm) {}
            @Override public void checkPermission(Permission perm, Object context) {}
            @Override public void checkExit(int status) { throw new ExitStopped(); }
        });
        try {
            action.run();
            return false;
        } catch (RuntimeException e) {
            // The cause chain is walked so a stopped exit is still found when other code wraps the
            // exception; any other RuntimeException is rethrown unchanged.
            for (Throwable t = e; t != null; t = t.getCause()) {
                if (t instanceof ExitStopped) {
                    return true;
                }
            }
            throw e;
        } finally {
            // The old manager is restored even when the action throws, so later tests run without
            // the stopper.
            System.setSecurityManager(old);
        }
    }

    /**
     * A class of its own lets the catch tell the stopped exit apart from any other
     * SecurityException.
     */
    private static final class ExitStopped extends SecurityException {}

    /** True when a line logged with the tag contains the text. */
    public static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    /**
     * Reads a field that may be private; pass null as target for a static field. getDeclaredField
     * does not search superclasses, and a missing field becomes an AssertionError.
     */
    public static Object getField(Class<?> owner, Object target, String name) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void setStatic(Class<?> owner, String name, Object value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
