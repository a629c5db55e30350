package com.ms.sdk.plugin.login.ledou;

import android.text.TextUtils;
import com.ms.sdk.base.gson.JsonObject;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginInfo;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReportAspectJ;
import com.ms.sdk.plugin.login.ledou.custom.report.oslogin.OsLoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.oslogin.OsLoginReportAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Aspect advice that reports login requests, results and third-party login
 * events to the data-report system, and hands control back to the original
 * login methods afterwards.
 */
public class MsLoginApiLogic {
    /**
     * Around advice for osThirdLogin. It picks a report from the OsLoginReport annotation on the
     * advised method, then runs the original body exactly once on every path, so reporting never
     * stops the login itself. It returns null on every path.
     */
    private static final Object osThirdLogin_aroundBody17$advice(MsLoginApiLogic this_, String busType, String openId,
                                                                 IResultHandler callback, JoinPoint joinPoint2, OsLoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint joinPoint) {
        String str = "oversea-OsLoginReportAspectJ";
        MSLog.i(str, "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        OsLoginReport loginReport = signature.getMethod().getAnnotation(OsLoginReport.class);
        // With no annotation nothing is reported, but the login still proceeds.
        if (loginReport == null) {
            MSLog.w(str, "reportLoginRequest: loginReport为空???");
            osThirdLogin_aroundBody16(this_, busType, openId, callback, joinPoint);
        } else if ("login_request".equals(loginReport.eventParam()) && TextUtils.isEmpty(loginReport.eventParamValue())) {
            // This branch is reached only for login_request with an empty eventParamValue. The
            // login way then comes from the first argument and is lowercased before reporting. A
            // non-empty eventParamValue falls through to the generic report below.
            Object[] args = joinPoint.getArgs();
            // With no arguments there is no login way to report, so the report is skipped and only
            // the original body runs.
            if (args.length == 0) {
                MSLog.e(str, "登录数据埋点,解析出来的参数数量为0???");
                osThirdLogin_aroundBody16(this_, busType, openId, callback, joinPoint);
                return null;
            }
            String loginWay = (String) args[0];
            MSLog.i(str, "reportLoginRequest: 请求登录数据上报");
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginWay.toLowerCase(), "");
            osThirdLogin_aroundBody16(this_, busType, openId, callback, joinPoint);
        } else if ("login_success".equals(loginReport.eventParam())) {
            // The success report passes the first argument unchanged, not lowercased as in the
            // request, with the annotation's extraStr as extra.
            Object[] args = joinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e(str, "登录数据埋点,解析出来的参数数量为0???");
                osThirdLogin_aroundBody16(this_, busType, openId, callback, joinPoint);
                return null;
            }
            MSLog.i(str, "reportLoginResult: 登录结果数据上报");
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), (String) args[0], loginReport.extraStr());
            osThirdLogin_aroundBody16(this_, busType, openId, callback, joinPoint);
        } else {
            if ("login_failed".equals(loginReport.eventParam())) {
                Object[] args = joinPoint.getArgs();
                if (args.length == 0) {
                    MSLog.e(str, "登录数据埋点,解析出来的参数数量为0???");
                    osThirdLogin_aroundBody16(this_, busType, openId, callback, joinPoint);
                    return null;
                }
                String loginWay = (String) args[0];
                // A login way of "none" suppresses the failure report entirely; the login still
                // runs.
                if ("none".equals(loginWay)) {
                    osThirdLogin_aroundBody16(this_, busType, openId, callback, joinPoint);
                    return null;
                }
                // The error message is taken from the fourth argument, so the advised method's
                // parameter order decides what ends up in the report.
                String errorMsg = (String) args[3];
                MSLog.i(str, "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginWay, errorMsg);
                osThirdLogin_aroundBody16(this_, busType, openId, callback, joinPoint);
            } else {
                // Any other eventParam reports the annotation values as they stand and ignores the
                // arguments.
                MSLog.i(str, "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), loginReport.extraStr());
                osThirdLogin_aroundBody16(this_, busType, openId, callback, joinPoint);
            }
        }
        return null;
    }

    /**
     * Around advice for accountLogin. A login_request annotation pushes a LoginInfo holding the
     * current time onto the aspect instance's loginInfoStack. A login_success or login_failed
     * annotation pops it to measure elapsed time. The original body runs after the report on every
     * path.
     */
    private static final Object accountLogin_aroundBody9$advice(MsLoginApiLogic this_, boolean isPrivacyGranted, String account, String password, MsAccountCallback callback, JoinPoint joinPoint2, LoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        LoginReport loginReport = signature.getMethod().getAnnotation(LoginReport.class);
        // With no annotation nothing is reported or pushed, but the login still runs at the end.
        if (loginReport == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else if ("login_request".equals(loginReport.eventParam())) {
            // The push comes before the report, so a later result can always find it. Requests and
            // results pair last-in, first-out, so with nested requests a result matches the most
            // recent one.
            LoginInfo loginInfo = new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis());
            LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).push(loginInfo);
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
        } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
            Object[] args = joinPoint.getArgs();
            // A result with no pending request cannot compute elapsed time. It reports nothing and
            // goes straight to the original body.
            if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).empty()) {
                MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                accountLogin_aroundBody8(this_, isPrivacyGranted, account, password, callback, joinPoint);
                return null;
            }
            // Only success and failure pop an entry. Any other non-empty eventParam leaves the
            // stack untouched and reports nothing.
            if ("login_success".equals(loginReport.eventParam())) {
                LoginInfo loginInfo2 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).pop();
                JsonObject jsonObject = new JsonObject();
                // Elapsed time is wall-clock milliseconds stored as a string. For example, a
                // request at 1000 and a success at 3500 give {"elapsedTime":"2500"}.
                jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo2.loginTime));
                DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), jsonObject.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
            } else if ("login_failed".equals(loginReport.eventParam())) {
                String errorMsg = "";
                // The error message is the second argument, but only when it exists and is a
                // String; otherwise it stays empty in the report.
                if (args.length > 1 && (args[1] instanceof String)) {
                    errorMsg = (String) args[1];
                }
                // Failures pop too, so every result consumes exactly one pending request.
                LoginInfo loginInfo3 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).pop();
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty("errorMsg", errorMsg);
                jsonObject2.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo3.loginTime));
                DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), jsonObject2.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject2.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
            }
        }
        // The original accountLogin body runs only after the report. The request timestamp is
        // therefore taken before any login work starts.
        accountLogin_aroundBody8(this_, isPrivacyGranted, account, password, callback, joinPoint);
        return null;
    }

    /**
     * This uses the same request/result pairing as accountLogin, for callAutoLoginRequestDlog.
     * That method takes no arguments, so joinPoint.getArgs() is empty and a failure report from it
     * carries an empty errorMsg.
     */
    private static final Object callAutoLoginRequestDlog_aroundBody1$advice(MsLoginApiLogic this_, JoinPoint joinPoint2, LoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        LoginReport loginReport = signature.getMethod().getAnnotation(LoginReport.class);
        if (loginReport == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else if ("login_request".equals(loginReport.eventParam())) {
            LoginInfo loginInfo = new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis());
            LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).push(loginInfo);
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
        } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
            Object[] args = joinPoint.getArgs();
            if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).empty()) {
                MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                callAutoLoginRequestDlog_aroundBody0(this_, joinPoint);
                return null;
            }
            if ("login_success".equals(loginReport.eventParam())) {
                LoginInfo loginInfo2 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).pop();
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo2.loginTime));
                DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), jsonObject.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
            } else if ("login_failed".equals(loginReport.eventParam())) {
                String errorMsg = "";
                if (args.length > 1 && (args[1] instanceof String)) {
                    errorMsg = (String) args[1];
                }
                LoginInfo loginInfo3 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).pop();
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty("errorMsg", errorMsg);
                jsonObject2.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo3.loginTime));
                DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), jsonObject2.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject2.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
            }
        }
        callAutoLoginRequestDlog_aroundBody0(this_, joinPoint);
        return null;
    }

    /**
     * This uses the same request/result pairing for guestLogin. Its second argument is the
     * MsAccountCallback, which can never be a String, so a failure report from it carries an empty
     * errorMsg.
     */
    private static final Object guestLogin_aroundBody5$advice(MsLoginApiLogic this_, boolean isPrivacyGranted, MsAccountCallback callback, JoinPoint joinPoint2, LoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        LoginReport loginReport = signature.getMethod().getAnnotation(LoginReport.class);
        if (loginReport == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else if ("login_request".equals(loginReport.eventParam())) {
            LoginInfo loginInfo = new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis());
            LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).push(loginInfo);
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
        } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
            Object[] args = joinPoint.getArgs();
            if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).empty()) {
                MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                guestLogin_aroundBody4(this_, isPrivacyGranted, callback, joinPoint);
                return null;
            }
            if ("login_success".equals(loginReport.eventParam())) {
                LoginInfo loginInfo2 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).pop();
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo2.loginTime));
                DlogReport.report("mssdk_login", "login_success", loginReport.eventParamValue(), jsonObject.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_success; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录成功数据上报");
            } else if ("login_failed".equals(loginReport.eventParam())) {
                String errorMsg = "";
                if (args.length > 1 && (args[1] instanceof String)) {
                    errorMsg = (String) args[1];
                }
                LoginInfo loginInfo3 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).pop();
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty("errorMsg", errorMsg);
                jsonObject2.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo3.loginTime));
                DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), jsonObject2.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject2.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
            }
        }
        guestLogin_aroundBody4(this_, isPrivacyGranted, callback, joinPoint);
        return null;
    }

}
