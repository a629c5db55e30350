/*
 * Checks the purchase flow of the game activity: what the charge and pay-method routes receive,
 * how unpaid and paid outcomes reach Unity, and the shared-preference record of paid orders
 * awaiting delivery. Setup logs in and keeps the player id so the tests can find it in payment
 * calls. A paid order is stored as order id mapped to pay order number and stays until
 * reportDeliverGoodsResult removes it. A pay-success notification delivers only the orders that
 * are paid and not yet noticed.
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

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dalvenia.GameTestSupport;
import com.dalvenia.IdsSinglePluginActivity;
import com.ms.sdk.api.MSLDSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Purchases, the paid order kept on the device until delivered, order polling, payment apps. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    private IdsSinglePluginActivity game;
    private String player;

    @Before
    public void start() {
        GameTestSupport.newProcess();
        game = GameTestSupport.startGameScreen().get();
        game.UserLogin(0);
        idle(100);
        player = lastMessage("OnUserLoginSuccess");
    }

    /**
     * Reads the stored JSON map of paid orders that are not yet delivered. An empty string means
     * the key was never written, which differs from {} after a delivery.
     */
    private static String keptOrders() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences("TR2_SHARED_PREFERENCE_Pay_Order", Context.MODE_PRIVATE)
                .getString("TR2_PaySuccessOrder", "");
    }

    @Test
    public void unpaidPurchaseFailsWithTheProductAndLeavesNoPurchaseOpen() {
        game.purchaseProduct("order-1", "gems_6", 6, 6.0f, "Gems");
        // HasPurchase is true while the charge page is open and false once the outcome is
        // reported.
        assertTrue(IdskyManager.HasPurchase());
        String sent = lastSdkCall("PluginPay/showChargePage");
        assertTrue(sent, sent.contains("attach=order-1") && sent.contains("pay_price=6.0")
                && sent.contains("playerId=" + player) && sent.contains("productList=[{\"productId\":\"gems_6\",\"quantity\":1}]"));
        idle(100);

        // The failure reply joins code -1, reason unpaid and the product id with pipes.
        assertEquals("-1|unpaid|gems_6", lastMessage("OnPurchasedFail"));
        assertFalse(IdskyManager.HasPurchase());
        assertEquals("", keptOrders());
    }

    @Test
    public void speciallyPurchasePicksThePayMethodAndFailsUnpaid() {
        // The third argument picks the pay method: 1 sends payIdentify wxPay_H5 and 2 sends
        // aliPay_H5, with the same order attached.
        game.speciallyPurchaseProduct("order-2", "gems_1", 1);
        idle(100);
        String wx = lastSdkCall("PluginPay/startPayByMethodId");
        assertTrue(wx, wx.contains("payIdentify=wxPay_H5") && wx.contains("pay_price=1.0") && wx.contains("attach=order-2"));
        assertEquals("-1|unpaid|gems_1", lastMessage("OnPurchasedFail"));

        game.speciallyPurchaseProduct("order-3", "gems_1", 2);
        idle(100);
        assertTrue(lastSdkCall("PluginPay/startPayByMethodId").contains("payIdentify=aliPay_H5"));
        assertFalse(IdskyManager.HasPurchase());
    }

    @Test
    public void paidOrderIsKeptReportedAndRemovedWhenDelivered() throws Exception {
        // Makes the next payment succeed, so the paid branch is taken.
        MSLDSDK.setPaidForTest(true);
        game.purchaseProduct("order-1", "gems_6", 6, 6.0f, "Gems");
        idle(100);

        JSONObject order = new JSONObject(lastMessage("OnPurchaseOrder"));
        assertEquals("order-1", order.getString("orderId"));
        String payOrder = order.getString("callbackOrderId");
        // The stored map holds order-1 mapped to the callbackOrderId from the Unity message, and
        // GetPaySuccessOrder returns exactly that JSON.
        assertEquals("{\"order-1\":\"" + payOrder + "\"}", keptOrders());
        assertEquals(keptOrders(), game.GetPaySuccessOrder());
        assertNull("the page closing after payment is no failure", lastMessage("OnPurchasedFail"));
        assertFalse(IdskyManager.HasPurchase());

        // Delivery removes the entry, leaving {}, and reports consumption with the pay order
        // number rather than the game order id.
        game.reportDeliverGoodsResult("order-1", payOrder);
        idle(100);
        assertEquals("{}", keptOrders());
        assertEquals("{orderNo=" + payOrder + "}", lastSdkCall("payment/reportComsumed"));
        assertNull("no channel report without a channel", lastSdkCall("channelProxy/reportComsumed"));
    }

    @Test
    public void onlyOrdersPaidAndNotYetNoticedAreDelivered() throws Exception {
        // Three orders: P1 unpaid, P2 paid but already noticed, P3 paid with noticeState 0. Only
        // P3 has success 1 and noticeState 0, so only it is delivered and stored.
        String entry = "{\"attach\":\"%s\",\"orderNo\":\"%s\",\"totalAmount\":\"6\",\"success\":%d,\"noticeState\":%d}";
        String payload = "{\"response\":[" + String.format(entry, "unpaid", "P1", 0, 0) + ","
                + String.format(entry, "noticed", "P2", 1, 1) + "," + String.format(entry, "due", "P3", 1, 0) + "]}";

        MSLDSDK.notifyForTest(MSLDSDK.NOTIFY_PAY_SUCCESS, "pay success", MSLDSDK.encryptForTest(payload));
        idle(100);

        assertEquals("{\"orderId\":\"due\",\"callbackOrderId\":\"P3\"}", lastMessage("OnPurchaseOrder"));
        // Exactly one OnPurchaseOrder message is sent, so the other orders were skipped rather
        // than overwritten by a later message.
        assertEquals(1, GameTestSupport.unityMessages().stream().filter(m -> m.startsWith("OnPurchaseOrder(")).count());
        assertEquals("{\"due\":\"P3\"}", keptOrders());
    }

    @Test
    public void onStartOrderPollinPollsForTheGivenPlayer() {
        game.OnStartOrderPollin("player-9");
        assertEquals("{playerId=player-9}", lastSdkCall("payment/startOrderPollin"));
    }

    @Test
    public void paymentIsAvailableOnlyWithItsAppInstalled() {
        // Payment id 79 becomes available once the package registered below is installed. Id 64
        // needs a package that is never installed, and id 1 is not a known payment id.
        assertFalse(game.isAvailablePayment(79));

        PackageInfo app = new PackageInfo();
        app.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);

        assertTrue(game.isAvailablePayment(79));
        assertFalse("its own app is not installed", game.isAvailablePayment(64));
        assertFalse("unknown payment id", game.isAvailablePayment(1));
    }
}
