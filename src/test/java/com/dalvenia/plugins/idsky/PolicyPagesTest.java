/*
 * Checks that each policy, agreement, age-tip and user-centre entry point reaches its own SDK
 * route, and how the real-name and real-person checks behave around login. The pages need no
 * login. RealPersonAuthentication does, and it exits the game only for limit status 1.
 */
package com.dalvenia.plugins.idsky;

import static com.dalvenia.GameTestSupport.idle;
import static com.dalvenia.GameTestSupport.lastMessage;
import static com.dalvenia.GameTestSupport.lastSdkCall;
import static com.dalvenia.GameTestSupport.sdkCalls;
import static com.dalvenia.GameTestSupport.triesToExit;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalvenia.GameTestSupport;
import com.dalvenia.IdsSinglePluginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

/** The real-name check and the policy, agreement and user-centre pages. */
@RunWith(RobolectricTestRunner.class)
public class PolicyPagesTest {
    private IdsSinglePluginActivity game;

    @Before
    public void start() {
        GameTestSupport.newProcess();
        game = GameTestSupport.startGameScreen().get();
        ShadowLog.clear();
    }

    @Test
    public void eachPageOpensItsOwnRoute() {
        // These calls run in this order so that sdkCalls can be compared as one ordered list; each
        // route is given no argument.
        game.OpenShiMingDialog();
        game.ShowAgeTips();
        game.PrivacyPermission();
        game.ThirdpartShare();
        game.CollectionInfo();
        game.newShowUserAgreementViewUnify(true);
        game.showUserPrivacyViewUnify(true);
        game.showUserCenterUnity();
        idle(100);

        assertEquals(Arrays.asList(
                "policy/showAuthentication null",
                "initGreenChannel/protocol/showAgeTips null",
                "policy/showPrivacySpecificationPermission null",
                "policy/showPrivacySpecificationThirdPartyShare null",
                "policy/showPrivacySpecificationCollection null",
                "protocol/showUserProtocol null",
                "protocol/showPrivateProtocol null",
                "account/userCenter null"), sdkCalls());
        // The dialog is not verified here, so no close message must reach Unity.
        assertNull("not verified, so the dialog is not reported closed", lastMessage("CloseRealNameVerification"));
    }

    @Test
    public void verifyIdSendsTheNameAndIdNumberToTheAuthenticationRoute() {
        // Checked without idle: the authentication route is logged during the call itself.
        game.verifyIDUnity("Li Lei", "11010519491231002X");

        String sent = lastSdkCall("policy/authentication");
        assertTrue(sent, sent.contains("realName=Li Lei") && sent.contains("identificationNumber=11010519491231002X"));
        // Sending the identity does not report loading as completed.
        assertNull(lastSdkCall("dlog/loadingCompleted"));
    }

    @Test
    public void realPersonAuthenticationWaitsForLoginAndExitsOnlyUnderAHardLimit() {
        // Before login the request does nothing. It is not replayed after login either: the
        // isFinishing check after the status 2 call would fail if this status 1 request had caused
        // an exit.
        game.RealPersonAuthentication("1");
        idle(100);
        assertNull("not logged in yet", lastSdkCall("policy/startThreeFactors"));

        game.UserLogin(0);
        idle(100);
        // Status 2 runs the check without trying to exit; status 1 then runs it and exits.
        assertFalse(triesToExit(() -> { game.RealPersonAuthentication("2"); idle(100); }));
        assertEquals("null", lastSdkCall("policy/startThreeFactors"));
        assertFalse(game.isFinishing());

        assertTrue(triesToExit(() -> { game.RealPersonAuthentication("1"); idle(100); }));
        assertTrue(game.isFinishing());
    }
}
