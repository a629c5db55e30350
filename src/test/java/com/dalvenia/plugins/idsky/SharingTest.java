/*
 * Checks the share entry points of the game activity. Images go to the share routes as hex text of
 * a JPEG whose width is capped at 500 pixels with the aspect ratio kept, and each channel reports
 * its own success number to Unity. png builds a blank test image, sharedImage pulls the hex back
 * out of the logged call and turns it into bytes, and jpeg checks the JPEG start marker before
 * decoding. Native graphics mode lets Bitmap compression and decoding give real sizes.
 */
package com.dalvenia.plugins.idsky;

import static com.dalvenia.GameTestSupport.idle;
import static com.dalvenia.GameTestSupport.lastMessage;
import static com.dalvenia.GameTestSupport.lastSdkCall;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalvenia.GameTestSupport;
import com.dalvenia.IdsSinglePluginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Image shares (shrunk, JPEG, hex) to WeChat, QQ and Fanbook, the mini program, the QQ group, invites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharingTest {
    private IdsSinglePluginActivity game;

    @Before
    public void start() {
        GameTestSupport.newProcess();
        game = GameTestSupport.startGameScreen().get();
        ShadowLog.clear();
    }

    /**
     * Builds an ARGB_8888 bitmap of the given size as a PNG at quality 100, so any JPEG seen later
     * was produced by the share code.
     */
    private static byte[] png(int width, int height) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The image a share route was given, back from its hex form. */
    private static byte[] sharedImage(String route) {
        // Only lowercase hex after image= matches. Each digit pair becomes one byte; for example
        // ff gives 255, which casts to -1, and d8 gives 216, which casts to -40.
        Matcher hex = Pattern.compile("image=([0-9a-f]+)").matcher(lastSdkCall(route));
        assertTrue(hex.find());
        String digits = hex.group(1);
        byte[] bytes = new byte[digits.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(digits.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static Bitmap jpeg(byte[] image) {
        // Masking with 0xff lets the signed bytes compare as 0xff and 0xd8, the JPEG
        // start-of-image marker.
        assertTrue("JPEG", (image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8);
        return BitmapFactory.decodeByteArray(image, 0, image.length);
    }

    @Test
    public void weixinShareSendsTheImageShrunkToJpegAndReportsSuccess() {
        game.SendWeixinMessage("Score", png(1000, 600), true, true);
        idle(100);

        assertTrue(lastSdkCall("share/image").contains("scene=wechatSession"));
        Bitmap sent = jpeg(sharedImage("share/image"));
        // 1000x600 is scaled to width 500 with the ratio kept: 600 * 500 / 1000 = 300.
        assertEquals(500, sent.getWidth());
        assertEquals(300, sent.getHeight());
        // WeChat shares report 1, and this call also sends the screenshot reply.
        assertEquals("1", lastMessage("OnShareSuccess"));
        assertEquals("1", lastMessage("OnScreenShotWetChatShareSuccess"));
    }

    @Test
    public void sharedImagesNarrowerThan500KeepTheirSize() {
        game.SendWeixinMessage("Score", png(400, 300), false, false);
        idle(100);

        assertTrue(lastSdkCall("share/image").contains("scene=wechatTimeline"));
        Bitmap sent = jpeg(sharedImage("share/image"));
        assertEquals(400, sent.getWidth());
        assertEquals(300, sent.getHeight());
        // With both flags false the scene is wechatTimeline and no screenshot reply is sent.
        assertNull("not a screenshot share", lastMessage("OnScreenShotWetChatShareSuccess"));
    }

    @Test
    public void qqShareReportsSuccessTwoAndPicksFriendOrZone() {
        game.SendQQMessage("Score", png(1080, 1920), true, true);
        idle(100);
        assertTrue(lastSdkCall("share/image").contains("scene=qqFriend"));
        // 1080 wide becomes 500 wide even though the height of 1920 is the longer side, so the cap
        // applies to width.
        assertEquals(500, jpeg(sharedImage("share/image")).getWidth());
        assertEquals("2", lastMessage("OnShareSuccess"));
        assertEquals("1", lastMessage("OnScreenShotWetChatShareSuccess"));

        game.SendQQMessage("Score", png(100, 100), false, false);
        // No idle is needed here: the route is logged during the call.
        assertTrue(lastSdkCall("share/image").contains("scene=qqQzone"));
    }

    @Test
    public void fanbookShareSendsTheTextGuildAndInviteCodeAndReportsSuccessThree() {
        game.SendFanbookMessage("Join us", png(800, 800), "guild-1", "invite-7");
        idle(100);

        String sent = lastSdkCall("fanbook/shareImage");
        assertTrue(sent, sent.contains("desc=Join us") && sent.contains("guildId=guild-1") && sent.contains("inviteCode=invite-7"));
        // 800x800 becomes 500x500, so checking the height also confirms the cap.
        assertEquals(500, jpeg(sharedImage("fanbook/shareImage")).getHeight());
        assertEquals("3", lastMessage("OnShareSuccess"));
    }

    @Test
    public void openWeiXinAppLaunchesTheMiniProgram() {
        game.openWeiXinApp();

        String sent = lastSdkCall("share/launchminiProgram");
        assertTrue(sent, sent.contains("path=pages/index") && sent.contains("miniprogramType=0"));
    }

    @Test
    public void joinQqGroupOpensTheGroupLinkOrSaysQqIsMissing() {
        game.joinQQGroup("KEY123");
        Intent opened = shadowOf(game).getNextStartedActivity();
        // The key sits at the end of the encoded url parameter as %26k%3D, the percent-encoded
        // form of &k=.
        assertTrue(opened.getDataString(), opened.getDataString().startsWith("mqqopensdkapi://bizAgent/qm/qr?url="));
        assertTrue(opened.getDataString().endsWith("%26k%3DKEY123"));

        // checkActivities(true) makes starting an intent with no matching activity fail, so the
        // second join takes the missing-QQ branch and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        game.joinQQGroup("KEY123");
        idle(100);
        // The exact toast text the code shows when no activity can open the QQ link.
        assertEquals("未安装QQ或安装的版本不支持", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void inviteSharesSendTheWebpageToWeChatOrQq() {
        // Invite shares send a webpage rather than an image: WeChatShare uses the wechatSession
        // scene and qqInviteShare uses qqFriend.
        game.WeChatShare("Come", "Play", "https://example.org/i", png(10, 10));
        String sent = lastSdkCall("share/webpage");
        assertTrue(sent, sent.contains("scene=wechatSession") && sent.contains("webpageUrl=https://example.org/i")
                && sent.contains("title=Come") && sent.contains("description=Play"));

        game.qqInviteShare("Come", "Play", "https://example.org/q", png(10, 10));
        sent = lastSdkCall("share/webpage");
        assertTrue(sent, sent.contains("scene=qqFriend") && sent.contains("webpageUrl=https://example.org/q")
                && sent.contains("title=Come"));
    }
}
