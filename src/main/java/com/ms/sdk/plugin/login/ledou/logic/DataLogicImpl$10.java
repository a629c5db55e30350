/*
 * Wraps the caller's callback for the phone-binding request. A success is first reported as a
 * mssdk_phoneBind / phoneBind_success event, then the user info is refreshed, and only the
 * refresh's answers reach the caller. Failures pass straight through. onSuccess builds an AspectJ
 * join point from the static part prepared in the class initializer and hands it to
 * onSuccessAdvice. onSuccessAdvice reads the NormalReport annotation off the reflected method,
 * reports, and then calls onSuccessBody. A missing annotation or an empty event id skips the
 * report but not the refresh.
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

class DataLogicImpl$10 extends MsAccountCallback {
    /**
     * Static description of the onSuccess execution join point, built once by initStaticParts and
     * shared by every instance; makeJP in onSuccess needs it set, which the static block ensures
     * before any instance exists.
     */
    private static JoinPoint.StaticPart successStaticPart;
    final DataLogicImpl dataLogic;
    /**
     * Caller's callback; it hears nothing until the user-info refresh answers, or at once on a
     * failure.
     */
    final MsAccountCallback callBack;

    static {
        initStaticParts();
    }

    /**
     * The method signature lists parameter types joined by colons and must match onSuccess
     * exactly, because the advice later calls getMethod() on it to find the annotated method.
     */
    private static void initStaticParts() {
        Factory factory = new Factory("DataLogicImpl.java", DataLogicImpl$10.class);
        successStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onSuccess", "com.ms.sdk.plugin.login.ledou.logic.DataLogicImpl$10",
                        "int:java.lang.String:java.lang.Object", "code:msg:object", "", "void"), 368);
    }

    DataLogicImpl$10(DataLogicImpl dataLogic, MsAccountCallback callBack) {
        this.dataLogic = dataLogic;
        this.callBack = callBack;
    }

    /**
     * The advice reads this annotation reflectively at call time, so its eventId and eventParam
     * are what gets reported; eventParamValue and extraStr come from the annotation's defaults.
     */
    @Override
    @NormalReport(eventId = "mssdk_phoneBind", eventParam = "phoneBind_success")
    public void onSuccess(int resultCode, String message, Object object) {
        // Boxes the int code so the join point's arguments are Integer code, message, object;
        // these are what getArgs() returns inside the advice.
        JoinPoint joinPoint = Factory.makeJP(successStaticPart, this, this, new Object[]{Conversions.intObject(resultCode), message, object});
        // The same join point is passed both as a JoinPoint and cast to ProceedingJoinPoint; the
        // cast works because AspectJ's makeJP returns an object implementing ProceedingJoinPoint.
        onSuccessAdvice(this, resultCode, message, object, joinPoint, NormalReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static final Object onSuccessAdvice(DataLogicImpl$10 target, int code, String message, Object object,
            JoinPoint thisJoinPoint, NormalReportAspectJ aspect, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-BindReportAspectJ", "report: ");
        // If the annotation were removed from onSuccess, this would be null and the branch below
        // would skip reporting but still run the refresh.
        NormalReport normalReport = ((MethodSignature) joinPoint.getSignature()).getMethod()
                .getAnnotation(NormalReport.class);
        if (normalReport == null) {
            MSLog.w("d5g-BindReportAspectJ", "report: normalReport为空???");
            onSuccessBody(target, code, message, object, joinPoint);
            return null;
        }
        Object[] args = joinPoint.getArgs();
        if (args.length == 0) {
            MSLog.i("d5g-BindReportAspectJ", "通用数据埋点,参数数量为0");
        } else {
            try {
                // A NormalInfo as first argument overrides the annotation's values; an exception
                // anywhere in this block is only logged, and control falls through to the
                // annotation-based report below.
                if (args[0] instanceof NormalInfo) {
                    NormalInfo normalInfo = (NormalInfo) args[0];
                    if (TextUtils.isEmpty(normalInfo.eventId)) {
                        MSLog.i("d5g-BindReportAspectJ", "通用数据埋点: eventId为空");
                        onSuccessBody(target, code, message, object, joinPoint);
                        return null;
                    }
                    DlogReport.report(normalInfo.eventId, normalInfo.eventParam, normalInfo.eventParamValue, normalInfo.eventExtValue);
                    MSLog.i("d5g-BindReportAspectJ", "通用数据埋点 - 数据上报");
                    onSuccessBody(target, code, message, object, joinPoint);
                    return null;
                }
            } catch (Exception e) {
                MSLog.w("d5g-BindReportAspectJ", "通用数据埋点, e：", e);
            }
        }
        MSLog.i("d5g-BindReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
        // Generic path: reports the annotation's four values unchanged, here mssdk_phoneBind and
        // phoneBind_success with the two defaults.
        DlogReport.report(normalReport.eventId(), normalReport.eventParam(), normalReport.eventParamValue(),
                normalReport.extraStr());
        onSuccessBody(target, code, message, object, joinPoint);
        return null;
    }

    private static final void onSuccessBody(final DataLogicImpl$10 target, final int code, final String message,
            final Object object, JoinPoint joinPoint) {
        // Refreshes with the arguments 1, 1; processDone forwards the binding's own code, message
        // and object, while the refresh's onSuccess and onFailure forward the refresh's values
        // instead.
        RefreshUserInfo.refreshUserInfo(1, 1, new RefreshUserInfo.RefreshResultCallBack() {
            @Override
            public void processDone() {
                target.callBack.onSuccess(code, message, object);
            }

            @Override
            public void onFailure(int resultCode, String message, Object object) {
                target.callBack.onFailure(resultCode, message, object);
            }

            @Override
            public void onSuccess(int resultCode, String message, Object object) {
                target.callBack.onSuccess(resultCode, message, object);
            }
        });
    }

    /**
     * Binding failures are neither reported nor followed by a refresh.
     */
    @Override
    public void onFailure(int resultCode, String message, Object object) {
        callBack.onFailure(resultCode, message, object);
    }
}
