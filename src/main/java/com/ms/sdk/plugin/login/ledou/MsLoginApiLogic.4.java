package com.ms.sdk.plugin.login.ledou;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.oslogin.OsLoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.oslogin.OsLoginReportAspectJ;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Wraps four login calls with reporting. Each wrapper reads the OsLoginReport annotation of the
 * intercepted method and sends at most one DlogReport event. It then runs the original body
 * exactly once and returns null.
 */
public class MsLoginApiLogic {

    /**
     * emailSendCode 的登录数据上报切面：按注解上报后再执行原方法
     */
    private static final Object emailSendCode_aroundBody25$advice(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler handler, JoinPoint joinPoint, OsLoginReportAspectJ aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        // The annotation is looked up on the exact method behind the intercepted signature.
        OsLoginReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(OsLoginReport.class);
        // Without the annotation nothing is reported, but the original body still runs so the
        // login call is not lost.
        if (annotation == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport\u4e3a\u7a7a???");
            emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
            return null;
        }
        // A login_request annotation that already has a non-empty eventParamValue skips this
        // branch. It falls through to the generic report at the end, which sends that fixed value
        // instead of the first argument.
        if ("login_request".equals(annotation.eventParam()) && TextUtils.isEmpty(annotation.eventParamValue())) {
            Object[] args = proceedingJoinPoint.getArgs();
            // With no arguments there is no value to report. The event is dropped and the body
            // runs as usual.
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
                return null;
            }
            // The first argument is read as a String and must be non-null, because it is
            // lowercased below.
            String firstArg = (String) args[0];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginRequest: \u8bf7\u6c42\u767b\u5f55\u6570\u636e\u4e0a\u62a5");
            // The first argument is lowercased and the extra field is always empty. For example,
            // "Email" and "EMAIL" are both sent as "email".
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg.toLowerCase(), "");
            // The event is sent before the original body runs, so it is already recorded if the
            // body throws. If DlogReport.report throws, the body does not run.
            emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
            return null;
        }
        if ("login_success".equals(annotation.eventParam())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
                return null;
            }
            String firstArg = (String) args[0];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginResult: \u767b\u5f55\u7ed3\u679c\u6570\u636e\u4e0a\u62a5");
            // Unlike the request branch, the first argument is sent as is, and the extra field is
            // the annotation's fixed extraStr.
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg, annotation.extraStr());
            emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
            return null;
        }
        if ("login_failed".equals(annotation.eventParam())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
                return null;
            }
            String firstArg = (String) args[0];
            // A first argument of exactly "none" means no failure event is sent, but the original
            // body still runs.
            if ("none".equals(firstArg)) {
                emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
                return null;
            }
            // The extra field comes from the fourth intercepted argument, read as a String. This
            // branch therefore expects at least four arguments.
            String extraArg = (String) args[3];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginResult: \u767b\u5f55\u7ed3\u679c\u6570\u636e\u4e0a\u62a5");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg, extraArg);
            emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
            return null;
        }
        // Generic path for every other eventParam, and for login_request with a fixed value. The
        // annotation's eventParamValue and extraStr are sent unchanged, and no argument is read.
        MSLog.i("oversea-OsLoginReportAspectJ",
                "report: \u901a\u7528\u7684\u6570\u636e\u4e0a\u62a5(\u56e0\u65e0\u7279\u6b8a\u5904\u7406,\u4e0d\u505a\u9884\u89e3\u6790,\u65e0\u533a\u5206\u5730\u8fdb\u884c\u4e0a\u62a5)");
        DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(),
                annotation.extraStr());
        emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
        // Every exit returns null, so anything the original body produces is not passed back to
        // the caller.
        return null;
    }

    /**
     * onLoginFail 的登录数据上报切面：按注解上报后再执行原方法
     */
    private static final Object onLoginFail_aroundBody19$advice(MsLoginApiLogic logic, String strAccount,
            int resultCode, String resultMsg, Object ext, IResultHandler handler, JoinPoint joinPoint,
            OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same dispatch as the emailSendCode wrapper. Every exit calls onLoginFail_aroundBody18
        // once with the parameters unchanged, after at most one report.
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        OsLoginReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(OsLoginReport.class);
        if (annotation == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport\u4e3a\u7a7a???");
            onLoginFail_aroundBody18(logic, strAccount, resultCode, resultMsg, ext, handler, proceedingJoinPoint);
            return null;
        }
        // Request branch: the lowercased first argument is sent with an empty extra field.
        if ("login_request".equals(annotation.eventParam()) && TextUtils.isEmpty(annotation.eventParamValue())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                onLoginFail_aroundBody18(logic, strAccount, resultCode, resultMsg, ext, handler, proceedingJoinPoint);
                return null;
            }
            String firstArg = (String) args[0];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginRequest: \u8bf7\u6c42\u767b\u5f55\u6570\u636e\u4e0a\u62a5");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg.toLowerCase(), "");
            onLoginFail_aroundBody18(logic, strAccount, resultCode, resultMsg, ext, handler, proceedingJoinPoint);
            return null;
        }
        if ("login_success".equals(annotation.eventParam())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                onLoginFail_aroundBody18(logic, strAccount, resultCode, resultMsg, ext, handler, proceedingJoinPoint);
                return null;
            }
            String firstArg = (String) args[0];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginResult: \u767b\u5f55\u7ed3\u679c\u6570\u636e\u4e0a\u62a5");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg, annotation.extraStr());
            onLoginFail_aroundBody18(logic, strAccount, resultCode, resultMsg, ext, handler, proceedingJoinPoint);
            return null;
        }
        if ("login_failed".equals(annotation.eventParam())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                onLoginFail_aroundBody18(logic, strAccount, resultCode, resultMsg, ext, handler, proceedingJoinPoint);
                return null;
            }
            String firstArg = (String) args[0];
            // "none" as first argument skips the failure event only. The body still runs.
            if ("none".equals(firstArg)) {
                onLoginFail_aroundBody18(logic, strAccount, resultCode, resultMsg, ext, handler, proceedingJoinPoint);
                return null;
            }
            // The extra value is the fourth intercepted argument, read as a String.
            String extraArg = (String) args[3];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginResult: \u767b\u5f55\u7ed3\u679c\u6570\u636e\u4e0a\u62a5");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg, extraArg);
            onLoginFail_aroundBody18(logic, strAccount, resultCode, resultMsg, ext, handler, proceedingJoinPoint);
            return null;
        }
        MSLog.i("oversea-OsLoginReportAspectJ",
                "report: \u901a\u7528\u7684\u6570\u636e\u4e0a\u62a5(\u56e0\u65e0\u7279\u6b8a\u5904\u7406,\u4e0d\u505a\u9884\u89e3\u6790,\u65e0\u533a\u5206\u5730\u8fdb\u884c\u4e0a\u62a5)");
        DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(),
                annotation.extraStr());
        onLoginFail_aroundBody18(logic, strAccount, resultCode, resultMsg, ext, handler, proceedingJoinPoint);
        return null;
    }

    /**
     * onLoginSuccess 的登录数据上报切面：按注解上报后再执行原方法
     */
    private static final Object onLoginSuccess_aroundBody21$advice(MsLoginApiLogic logic, String strAccount,
            MsLoginResultBean loginResult, IResultHandler handler, JoinPoint joinPoint, OsLoginReportAspectJ aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        // Same dispatch as the emailSendCode wrapper. Every exit runs onLoginSuccess_aroundBody20
        // once, after at most one report.
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        OsLoginReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(OsLoginReport.class);
        if (annotation == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport\u4e3a\u7a7a???");
            onLoginSuccess_aroundBody20(logic, strAccount, loginResult, handler, proceedingJoinPoint);
            return null;
        }
        if ("login_request".equals(annotation.eventParam()) && TextUtils.isEmpty(annotation.eventParamValue())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                onLoginSuccess_aroundBody20(logic, strAccount, loginResult, handler, proceedingJoinPoint);
                return null;
            }
            String firstArg = (String) args[0];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginRequest: \u8bf7\u6c42\u767b\u5f55\u6570\u636e\u4e0a\u62a5");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg.toLowerCase(), "");
            onLoginSuccess_aroundBody20(logic, strAccount, loginResult, handler, proceedingJoinPoint);
            return null;
        }
        // Success events send the first argument unchanged together with the annotation's
        // extraStr.
        if ("login_success".equals(annotation.eventParam())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                onLoginSuccess_aroundBody20(logic, strAccount, loginResult, handler, proceedingJoinPoint);
                return null;
            }
            String firstArg = (String) args[0];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginResult: \u767b\u5f55\u7ed3\u679c\u6570\u636e\u4e0a\u62a5");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg, annotation.extraStr());
            onLoginSuccess_aroundBody20(logic, strAccount, loginResult, handler, proceedingJoinPoint);
            return null;
        }
        if ("login_failed".equals(annotation.eventParam())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                onLoginSuccess_aroundBody20(logic, strAccount, loginResult, handler, proceedingJoinPoint);
                return null;
            }
            String firstArg = (String) args[0];
            // "none" as first argument suppresses only the failure event.
            if ("none".equals(firstArg)) {
                onLoginSuccess_aroundBody20(logic, strAccount, loginResult, handler, proceedingJoinPoint);
                return null;
            }
            String extraArg = (String) args[3];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginResult: \u767b\u5f55\u7ed3\u679c\u6570\u636e\u4e0a\u62a5");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg, extraArg);
            onLoginSuccess_aroundBody20(logic, strAccount, loginResult, handler, proceedingJoinPoint);
            return null;
        }
        MSLog.i("oversea-OsLoginReportAspectJ",
                "report: \u901a\u7528\u7684\u6570\u636e\u4e0a\u62a5(\u56e0\u65e0\u7279\u6b8a\u5904\u7406,\u4e0d\u505a\u9884\u89e3\u6790,\u65e0\u533a\u5206\u5730\u8fdb\u884c\u4e0a\u62a5)");
        DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(),
                annotation.extraStr());
        onLoginSuccess_aroundBody20(logic, strAccount, loginResult, handler, proceedingJoinPoint);
        return null;
    }

    /**
     * osGuestLogin 的登录数据上报切面：按注解上报后再执行原方法
     */
    private static final Object osGuestLogin_aroundBody15$advice(MsLoginApiLogic logic, IResultHandler handler,
            JoinPoint joinPoint, OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Same dispatch as the emailSendCode wrapper. Every exit runs osGuestLogin_aroundBody14
        // once with the handler, after at most one report.
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        OsLoginReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(OsLoginReport.class);
        if (annotation == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport\u4e3a\u7a7a???");
            osGuestLogin_aroundBody14(logic, handler, proceedingJoinPoint);
            return null;
        }
        // Only an empty eventParamValue routes login_request here. Otherwise the generic report
        // below is used.
        if ("login_request".equals(annotation.eventParam()) && TextUtils.isEmpty(annotation.eventParamValue())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                osGuestLogin_aroundBody14(logic, handler, proceedingJoinPoint);
                return null;
            }
            String firstArg = (String) args[0];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginRequest: \u8bf7\u6c42\u767b\u5f55\u6570\u636e\u4e0a\u62a5");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg.toLowerCase(), "");
            osGuestLogin_aroundBody14(logic, handler, proceedingJoinPoint);
            return null;
        }
        if ("login_success".equals(annotation.eventParam())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                osGuestLogin_aroundBody14(logic, handler, proceedingJoinPoint);
                return null;
            }
            String firstArg = (String) args[0];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginResult: \u767b\u5f55\u7ed3\u679c\u6570\u636e\u4e0a\u62a5");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg, annotation.extraStr());
            osGuestLogin_aroundBody14(logic, handler, proceedingJoinPoint);
            return null;
        }
        if ("login_failed".equals(annotation.eventParam())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                osGuestLogin_aroundBody14(logic, handler, proceedingJoinPoint);
                return null;
            }
            String firstArg = (String) args[0];
            // "none" as first argument suppresses only the failure event. The body still runs.
            if ("none".equals(firstArg)) {
                osGuestLogin_aroundBody14(logic, handler, proceedingJoinPoint);
                return null;
            }
            String extraArg = (String) args[3];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginResult: \u767b\u5f55\u7ed3\u679c\u6570\u636e\u4e0a\u62a5");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg, extraArg);
            osGuestLogin_aroundBody14(logic, handler, proceedingJoinPoint);
            return null;
        }
        MSLog.i("oversea-OsLoginReportAspectJ",
                "report: \u901a\u7528\u7684\u6570\u636e\u4e0a\u62a5(\u56e0\u65e0\u7279\u6b8a\u5904\u7406,\u4e0d\u505a\u9884\u89e3\u6790,\u65e0\u533a\u5206\u5730\u8fdb\u884c\u4e0a\u62a5)");
        // The annotation's own values are sent here, so changing the arguments never changes this
        // event.
        DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(),
                annotation.extraStr());
        osGuestLogin_aroundBody14(logic, handler, proceedingJoinPoint);
        return null;
    }
}
