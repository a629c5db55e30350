/*
 * Checks the game screen's text sealing. setPlayerSkill and getPlayerSkill round-trip a save under
 * a string key, while encryptByPublicKey and decryptByPublicKey must pair with RSAUtils's
 * private-key halves. Every failure on the activity side is expected as an empty string, not an
 * exception.
 */
package com.dalvenia;

import static com.dalvenia.GameTestSupport.newProcess;
import static com.dalvenia.GameTestSupport.startGameScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.dalvenia.tools.RSAUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

/** The player's saved data sealed under a key, and RSA with the game's public key. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDataCryptoTest {
    private static final String SAVE = "{\"skill\":\"dash\",\"level\":7}";
    private IdsSinglePluginActivity activity;

    @Before
    public void setUp() {
        newProcess();
        activity = startGameScreen().get();
    }

    @Test
    public void playerSkillRoundTripsUnderItsKey() {
        String sealed = activity.setPlayerSkill("key-1", SAVE);
        // The sealed text must be non-empty and must not expose the plain value "dash".
        assertFalse(sealed.isEmpty() || sealed.contains("dash"));
        assertEquals(SAVE, activity.getPlayerSkill("key-1", sealed));
    }

    @Test
    public void aWrongKeyOrDamagedTextGivesEmpty() {
        String sealed = activity.setPlayerSkill("key-1", SAVE);
        assertEquals("", activity.getPlayerSkill("key-2", sealed));
        // Cutting the last two characters damages the sealed text; each bad case must yield "".
        assertEquals("", activity.getPlayerSkill("key-1", sealed.substring(0, sealed.length() - 2)));
        assertEquals("", activity.getPlayerSkill("key-1", "not hex"));
    }

    @Test
    public void publicKeyCryptoPairsWithThePrivateHalfOverSeveralBlocks() throws Exception {
        Map<String, Object> keys = RSAUtils.initKey();
        String publicKey = RSAUtils.getPublicKey(keys);
        String privateKey = RSAUtils.getPrivateKey(keys);
        // Ten copies of the save make the text long enough to need several RSA blocks, so
        // splitting and joining are exercised on both sides.
        String text = SAVE.repeat(10);

        // Each direction pairs the activity's public-key half with RSAUtils's private-key half, so
        // a mismatch in padding or block layout on either side breaks one of the two assertions.
        assertEquals(text, RSAUtils.decryptByPrivateKey(activity.encryptByPublicKey(text, publicKey), privateKey));
        assertEquals(text, activity.decryptByPublicKey(RSAUtils.encryptByPrivateKey(text, privateKey), publicKey));
    }

    @Test
    public void publicKeyCryptoWithAnotherOrABrokenKeyGivesEmpty() throws Exception {
        Map<String, Object> keys = RSAUtils.initKey();
        String otherPublicKey = RSAUtils.getPublicKey(RSAUtils.initKey());
        String sealed = RSAUtils.encryptByPrivateKey(SAVE, RSAUtils.getPrivateKey(keys));

        assertEquals("", activity.decryptByPublicKey(sealed, otherPublicKey));
        // A string that is not a usable public key makes encryption return "" instead of throwing.
        assertEquals("", activity.encryptByPublicKey(SAVE, "bm90IGEga2V5"));
    }
}
