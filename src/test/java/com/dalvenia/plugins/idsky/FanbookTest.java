/*
 * Drives the Fanbook entry points of the game activity under Robolectric and checks which SDK
 * routes they reach and what reaches Unity, read back through lastSdkCall and lastMessage. Each
 * test starts a fresh process and game screen, then clears the Robolectric log before its own
 * calls. Whether the app counts as installed depends only on registering its package with the
 * shadow package manager. The bind path splits on that: without the package it opens the download
 * page, and with it it calls fanbook/bind and reports the result.
 */
package com.dalvenia.plugins.idsky;

import static com.dalvenia.GameTestSupport.idle;
import static com.dalvenia.GameTestSupport.lastMessage;
import static com.dalvenia.GameTestSupport.lastSdkCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.dalvenia.GameTestSupport;
import com.dalvenia.IdsSinglePluginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The Fanbook app (installed or not), binding, data sync and zones. */
@RunWith(RobolectricTestRunner.class)
public class FanbookTest {
    /**
     * Package that installFanbook registers; the installed-state checks turn on whether it is
     * present.
     */
    private static final String FANBOOK = "com.idreamsky.buff";
    private IdsSinglePluginActivity game;

    @Before
    public void start() {
        GameTestSupport.newProcess();
        game = GameTestSupport.startGameScreen().get();
        ShadowLog.clear();
    }

    /**
     * A bare PackageInfo carrying only the package name is enough for HasFanbookApkInstalled to go
     * from false to true.
     */
    private static void installFanbook() {
        PackageInfo app = new PackageInfo();
        app.packageName = FANBOOK;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
    }

    /**
     * Club id, token, verify URL, download URL and invite code are fixed, so the tests can search
     * the logged bind call for them; only extInfo varies between calls.
     */
    private void requestBind(String extInfo) {
        game.FanbookRequestBind("club-1", "token-1", "https://example.org/token", "https://example.org/check",
                extInfo, "https://example.org/download", "invite-7");
        // Waits before returning, so callers can assert on replies straight after the bind
        // request.
        idle(100);
    }

    @Test
    public void installedStateFollowsTheApp() {
        assertFalse(game.HasFanbookApkInstalled());
        installFanbook();
        assertTrue(game.HasFanbookApkInstalled());
    }

    @Test
    public void bindWithoutTheAppOnlyOpensTheDownloadPage() {
        requestBind("");

        // Without the package the download URL is the only argument sent, and neither the bind
        // route nor a Unity reply follows.
        assertEquals("{webUrl=https://example.org/download}", lastSdkCall("fanbook/openWebURL"));
        assertNull(lastSdkCall("fanbook/bind"));
        assertNull(lastMessage("FanbookRequestBind"));
    }

    @Test
    public void bindWithTheAppSendsTheTokenAndClubAndReportsTheResult() {
        installFanbook();

        requestBind("level=3");
        String sent = lastSdkCall("fanbook/bind");
        // The token URL travels in apiUrls as a JSON array entry of type R, with its slashes
        // escaped as the JSON encoder writes them. extInfo travels next to the club id in
        // platformClubList.
        assertTrue(sent, sent.contains("gameAccessToken=token-1") && sent.contains("gameAccessTokenVerifyUrl=https://example.org/check")
                && sent.contains("guildId=club-1") && sent.contains("inviteCode=invite-7")
                && sent.contains("apiUrls=[{\"type\":\"R\",\"url\":\"https:\\/\\/example.org\\/token\"}]")
                && sent.contains("platformClubList=[{\"platformClubId\":\"club-1\",\"extInfo\":\"level=3\"}]"));
        // The bind reply here is 0, which the assertion message reads as not bound.
        assertEquals("not bound: no Fanbook service here", "0", lastMessage("FanbookRequestBind"));

        // An empty extInfo drops that key altogether, leaving only platformClubId in the club
        // entry. With the app installed the download page is never opened.
        requestBind("");
        assertTrue(lastSdkCall("fanbook/bind").contains("platformClubList=[{\"platformClubId\":\"club-1\"}]"));
        assertNull(lastSdkCall("fanbook/openWebURL"));
    }

    @Test
    public void bindStateSyncZoneAndInstallReachTheirRoutes() {
        // None of these four calls needs a login or an installed app, and one idle covers all
        // their replies.
        game.FanbookBindState("server-1", "club-1");
        game.FanbookSyncData("https://example.org/role", "server-1");
        game.FanbookOpenZone("server-1", "zone-5");
        game.InstallFanbookApk("https://example.org/download");
        idle(100);

        assertEquals("0", lastMessage("FanbookBindState"));
        String query = lastSdkCall("fanbook/queryBind");
        assertTrue(query, query.contains("serverId=server-1") && query.contains("platformClubId=club-1"));
        String sync = lastSdkCall("fanbook/enterCompleted");
        assertTrue(sync, sync.contains("serverId=server-1")
                && sync.contains("apiUrls=[{\"type\":\"R\",\"url\":\"https:\\/\\/example.org\\/role\"}]"));
        String zone = lastSdkCall("fanbook/openZone");
        assertTrue(zone, zone.contains("serverId=server-1") && zone.contains("channelId=zone-5"));
        // InstallFanbookApk reaches the same openWebURL route, with the same argument shape, as a
        // bind without the app.
        assertEquals("{webUrl=https://example.org/download}", lastSdkCall("fanbook/openWebURL"));
    }

    @Test
    public void openFanbookWithoutTheAppOpensNothing() {
        // With the package absent, no activity intent is started at all.
        game.OpenFanbookApk();

        assertNull(shadowOf(game).getNextStartedActivity());
    }
}
