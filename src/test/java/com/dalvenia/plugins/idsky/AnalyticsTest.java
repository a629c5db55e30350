/*
 * Calls the game screen's reporting methods and checks the routes and parameters they pass to the
 * platform SDK, read back with lastSdkCall as a map string such as "{loadingTime=42}". Checks use
 * contains on each key=value pair, so the order of entries in that string does not matter. Each
 * test starts from newProcess and a started game screen.
 */
package com.dalvenia.plugins.idsky;

import static com.dalvenia.GameTestSupport.idle;
import static com.dalvenia.GameTestSupport.lastSdkCall;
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

/** Event, money, item and loading reports, and the role report. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private IdsSinglePluginActivity game;

    @Before
    public void start() {
        GameTestSupport.newProcess();
        game = GameTestSupport.startGameScreen().get();
    }

    @Test
    public void customEventCarriesItsFieldsAndExtraOnlyWhenGiven() {
        game.DlogCustomEvent("E1", "stage", "3", "hard");
        String full = lastSdkCall("dlog/customEventFlow");
        // The fourth argument becomes extStr1 only when it is non-empty; an empty string or the
        // three-argument form leaves the key out.
        assertTrue(full, full.contains("EventId=E1") && full.contains("EventParam=stage")
                && full.contains("EventParamValue=3") && full.contains("extStr1=hard"));

        game.DlogCustomEvent("E2", "stage", "4", "");
        assertFalse(lastSdkCall("dlog/customEventFlow").contains("extStr1"));

        game.DlogCustomEvent("E3", "stage", "5");
        String threeArgs = lastSdkCall("dlog/customEventFlow");
        assertTrue(threeArgs, threeArgs.contains("EventId=E3") && !threeArgs.contains("extStr1"));
    }

    @Test
    public void moneyAndItemFlowsSendAmountsWithoutSign() {
        // Negative amounts are sent as their absolute values: -30 becomes iMoney=30 and -120
        // becomes AfterMoney=120, while AddOrReduce=2 travels as given.
        game.DlogMoneyFlow(1, -30, -120, 2, 7, 9, "tx-1");
        String money = lastSdkCall("dlog/moneyFlow");
        assertTrue(money, money.contains("iMoney=30") && money.contains("AfterMoney=120") && money.contains("AddOrReduce=2")
                && money.contains("iMoneyType=1") && money.contains("Reason=7") && money.contains("SubReason=9")
                && money.contains("extStr1=tx-1"));

        // Arguments map in order to iGoodsType=3, iGoodsId=44, Count=2, iMoney (-50 sent as 50),
        // Level=6 and iMoneyType=1.
        game.OnDlogItemMoneyFlow(3, 44, 2, -50, 6, 1);
        String item = lastSdkCall("dlog/itemMoneyFlow");
        assertTrue(item, item.contains("iMoney=50") && item.contains("iGoodsType=3") && item.contains("iGoodsId=44")
                && item.contains("Count=2") && item.contains("Level=6") && item.contains("iMoneyType=1"));
    }

    @Test
    public void loadingReportsMeasureFromTheGameScreenStart() {
        // Moving the start 42 seconds back makes the elapsed time 42; 43 is also accepted in case
        // the clock crosses a second boundary before the report.
        game.nNowSecond = game.CalcNowTimeSecond() - 42;

        game.OnLoadingCompleted();
        String sent = lastSdkCall("dlog/loadingCompleted");
        assertTrue(sent, sent.equals("{loadingTime=42}") || sent.equals("{loadingTime=43}"));

        game.OnLoadingProcess("assets");
        // The loading-process report goes only to the log, under the tag YOOO, as the stage name
        // followed by the same elapsed seconds.
        assertTrue(ShadowLog.getLogsForTag("YOOO").stream().anyMatch(l -> l.msg.matches("assets OnLoadingProcess:4[23]")));
    }

    @Test
    public void createRoleIsReportedOnlyWhereTheChannelTakesReports() {
        ShadowLog.clear();
        game.CreateRole("role-1");
        idle(100);

        // The role report first asks the channel whether it supports "report"; here no dataReport
        // call follows, so that check gates the report.
        assertTrue(ShadowLog.getLogsForTag("MSLDSDK").stream()
                .anyMatch(l -> l.msg.equals("syncAction channelProxy/isSupport {key=report}")));
        assertNull(lastSdkCall("channelProxy/dataReport"));
    }
}
