/*
 * Wraps the caller's callback for resetting a password by phone. A success is reported as
 * mssdk_pwdReset / login_pwdReset_success, then user info is refreshed with 16. A
 * DataLogicImpl$14$1 holding the reset's code, message and object passes them to the caller once
 * the refresh reports processDone. onSuccess builds a join point from the static part and calls
 * onSuccessAdvice, which reports and then runs onSuccessBody. A failed reset goes straight to the
 * caller.
 */
package com.ms.sdk.plugin.login.ledou.logic;

import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalInfo;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReport;
import com.ms.sdk.plugin.login.ledou.custom.report.normal.NormalReportAspectJ;
import com.ms.sdk.plugin.login.ledou.fuction.RefreshUserInfo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class DataLogicImpl$14 extends MsAccountCallback {

    /**
     * Static join-point description of onSuccess; must exist before makeJP runs, which the static
     * block below guarantees.
     */
    private static JoinPoint.StaticPart successStaticPart;

    static {
        initStaticParts();
    }

    /**
     * The parameter-type string matches onSuccess so that getMethod() in the advice finds the
     * annotated method.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("DataLogicImpl.java", DataLogicImpl$14.class);
        successStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.logic.DataLogicImpl$14", "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 556);
    }

    /**
     * The advice reads this annotation when onSuccess runs; the reported event is mssdk_pwdReset
     * with login_pwdReset_success.
     */
    @Override
    @NormalReport(eventId = "mssdk_pwdReset", eventParam = "login_pwdReset_success")
    public void onSuccess(int code, String message, Object object) {
        // Packs Integer code, message and object as the join-point arguments that getArgs() later
        // returns.
        JoinPoint joinPoint = Factory.makeJP(successStaticPart, this, this, new Object[]{Conversions.intObject(code), message, object});
        onSuccessAdvice(this, code, message, object, joinPoint, NormalReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    final DataLogicImpl dataLogic;
    /**
     * Caller's callback; reached through DataLogicImpl$14$1 after the refresh, or directly on
     * failure.
     */
    final MsAccountCallback callBack;

    DataLogicImpl$14(DataLogicImpl dataLogic, MsAccountCallback callBack) {
        this.dataLogic = dataLogic;
        this.callBack = callBack;
    }

    private static final void onSuccessBody(DataLogicImpl$14 reSetPwdImpl, int code, String message, Object object, JoinPoint thisJoinPoint) {
        // The refresh callback is a named class capturing this wrapper and the reset values, so
        // the caller receives the reset result rather than refresh data.
        RefreshUserInfo.refreshUserInfo(16, new DataLogicImpl$14$1(reSetPwdImpl, code, message, object));
    }

    private static final Object onSuccessAdvice(DataLogicImpl$14 reSetPwdImpl, int code, String message, Object object, JoinPoint thisJoinPoint, NormalReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-BindReportAspectJ", "report: ");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        // The annotation is looked up on the reflected onSuccess; if absent, no report is sent but
        // the refresh still happens.
        NormalReport normalReport = signature.getMethod().getAnnotation(NormalReport.class);
        if (normalReport == null) {
            MSLog.w("d5g-BindReportAspectJ", "report: normalReport为空???");
            onSuccessBody(reSetPwdImpl, code, message, object, joinPoint);
            return null;
        }
        Object[] args = joinPoint.getArgs();
        if (args.length == 0) {
            MSLog.i("d5g-BindReportAspectJ", "通用数据埋点,参数数量为0");
        } else {
            try {
                // A NormalInfo first argument provides its own event fields; an empty eventId
                // skips reporting, and an exception is logged and falls through to the
                // annotation-based report.
                if (args[0] instanceof NormalInfo) {
                    NormalInfo normalInfo = (NormalInfo) args[0];
                    if (TextUtils.isEmpty(normalInfo.eventId)) {
                        MSLog.i("d5g-BindReportAspectJ", "通用数据埋点: eventId为空");
                        onSuccessBody(reSetPwdImpl, code, message, object, joinPoint);
                        return null;
                    }
                    DlogReport.report(normalInfo.eventId, normalInfo.eventParam, normalInfo.eventParamValue, normalInfo.eventExtValue);
                    MSLog.i("d5g-BindReportAspectJ", "通用数据埋点 - 数据上报");
                    onSuccessBody(reSetPwdImpl, code, message, object, joinPoint);
                    return null;
                }
            } catch (Exception e) {
                MSLog.w("d5g-BindReportAspectJ", "通用数据埋点, e：", e);
            }
        }
        MSLog.i("d5g-BindReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
        // Generic report using the annotation's eventId, eventParam and their default
        // eventParamValue and extraStr.
        DlogReport.report(normalReport.eventId(), normalReport.eventParam(), normalReport.eventParamValue(), normalReport.extraStr());
        onSuccessBody(reSetPwdImpl, code, message, object, joinPoint);
        return null;
    }

    @Override
    public void onFailure(int resultCode, String message, Object object) {
        // Reset failures are forwarded unchanged, without reporting or refresh.
        this.callBack.onFailure(resultCode, message, object);
    }
}
