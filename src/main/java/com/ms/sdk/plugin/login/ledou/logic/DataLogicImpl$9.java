/*
 * Handles the server's answer to a credential check. onSuccess and onFailure each build an AspectJ
 * join point and hand SdkLogReportAspectJ.report a closure whose run calls onSuccessBody or
 * onFailureBody. The aspect therefore decides when the body runs. The success body normalizes the
 * player id and writes a token record to the database. It then caches the login result, posts an
 * event carrying the player flag, and finally answers the caller. The failure body only logs and
 * forwards.
 */
package com.ms.sdk.plugin.login.ledou.logic;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.utils.TimeUtils;

import java.math.BigDecimal;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * 说明: 校验登录凭证的回调，成功与失败都经由 SdkLogReportAspectJ 上报
 */
class DataLogicImpl$9 extends MsAccountCallback<MsLoginResultBean> {
    /**
     * Join-point descriptions for onSuccess and onFailure, both set by initStaticParts in the
     * static block before any callback.
     */
    private static JoinPoint.StaticPart successStaticPart;
    private static JoinPoint.StaticPart failureStaticPart;
    final DataLogicImpl dataLogic;
    /**
     * Caller's callback, answered last in each body.
     */
    final MsAccountCallback callBack;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("DataLogicImpl.java", DataLogicImpl$9.class);
        // The success signature declares MsLoginResultBean as its third parameter type, matching
        // this class's typed onSuccess.
        successStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.logic.DataLogicImpl$9",
                        "int:java.lang.String:com.ms.sdk.plugin.login.bean.MsLoginResultBean", "code:msg:unifyLoginResult", "",
                        "void"), 277);
        failureStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onFailure", "com.ms.sdk.plugin.login.ledou.logic.DataLogicImpl$9",
                        "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 301);
    }

    DataLogicImpl$9(DataLogicImpl dataLogic, MsAccountCallback callBack) {
        this.dataLogic = dataLogic;
        this.callBack = callBack;
    }

    static final void onSuccessBody(DataLogicImpl$9 target, int code, String msg, MsLoginResultBean object, JoinPoint joinPoint) {
        MSLog.i("DataLogicImpl", "verifyCredentials=====onSuccess=====> ");
        // 将 playerId 规范为普通数字字符串
        BigDecimal id = new BigDecimal(object.getPlayer().getPlayerId());
        object.getPlayer().setPlayerId(id.toPlainString());
        // The record combines the normalized player id and 1 with the tokens localData currently
        // holds. It also stores the current time in milliseconds as a string, plus the phone,
        // login type and user name from the result.
        target.dataLogic.localData.saveTokenToDatabase(object.getPlayer().getPlayerId(), 1, target.dataLogic.localData.getAccessToken(),
                target.dataLogic.localData.getTokenType(), target.dataLogic.localData.getRefreshToken(),
                String.valueOf(TimeUtils.getNowMills()), object.getPhone(), object.getCurrentLoginType(),
                object.getPlayer().getUserName());
        target.dataLogic.localData.saveMsLoginResultBean(object);

        // Event 4107 carries the player flag boxed as an Integer; it is posted after the result is
        // saved.
        MsldNotifyUpdata.get().post(new MsldMessage(4107, "success",
                Integer.valueOf(object.getPlayer().getPlayerFlag())));
        target.callBack.onSuccess(code, msg, object);
    }

    @Override
    @SdkLogReport(eventId = "mssdk_login", eventParam = "verify_success")
    public void onSuccess(int code, String msg, MsLoginResultBean object) {
        try {
            JoinPoint joinPoint = Factory.makeJP(successStaticPart, this, this, new Object[]{Conversions.intObject(code), msg, object});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            // Closure state order is this, boxed code, message, result, join point;
            // VerifySuccessClosure.run reads the slots by these positions.
            Object[] state = {this, Conversions.intObject(code), msg, object, joinPoint};
            // The aspect receives the closure; the flag value passed to linkClosureAndJoinPoint is
            // the same for success and failure.
            aspect.report(new VerifySuccessClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    static final void onFailureBody(DataLogicImpl$9 target, int code, String msg, Object object, JoinPoint joinPoint) {
        MSLog.i("DataLogicImpl", "verifyCredentials =====onFail=====>code: " + code + " msg:" + msg + " object:" + object);
        target.callBack.onFailure(code, msg, object);
    }

    @Override
    @SdkLogReport(eventId = "mssdk_login", eventParam = "verify_success", eventParamValue = "onFailure")
    public void onFailure(int code, String msg, Object object) {
        try {
            JoinPoint joinPoint = Factory.makeJP(failureStaticPart, this, this, new Object[]{Conversions.intObject(code), msg, object});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            Object[] state = {this, Conversions.intObject(code), msg, object, joinPoint};
            // Same five-slot state layout as success, consumed by VerifyFailureClosure.run.
            aspect.report(new VerifyFailureClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 原样抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
