package com.ms.sdk.plugin.login.ledou;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.oslogin.OsLoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.oslogin.OsLoginReportAspectJ;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;

/**
 * Holds the reporting wrappers for the login calls checkExistence, emailCheckCode, emailRegister,
 * emailLogin and emailResetPassword. All five wrappers follow the same decision tree and differ
 * only in which body they run. A change to the reporting rules must be made in all five, or these
 * calls will report differently from each other.
 */
public class MsLoginApiLogic {

    /**
     * Reads the @OsLoginReport annotation of the intercepted method, reports the event to Dlog
     * according to its eventParam, then runs the original checkExistence body.
     */
    private static final Object checkExistence_aroundBody23$advice(MsLoginApiLogic logic, Context context, Uri email, IResultHandler callback, JoinPoint joinPoint, OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Every path through this method runs the original body exactly once. It runs after any
        // report has been sent, and the method then returns null whatever the body produced.
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
        Method method = signature.getMethod();
        // The event id, name and values come from the annotation on the intercepted method, so
        // changing what gets reported means changing that annotation, not this code.
        OsLoginReport loginReport = (OsLoginReport)method.getAnnotation(OsLoginReport.class);
        // Without the annotation there is nothing to report, but the call itself must still go
        // through, so the body runs with no report.
        if (loginReport == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport为空???");
            checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
            return null;
        } else {
            String eventParam = loginReport.eventParam();
            String eventParamValue = loginReport.eventParamValue();

            // This branch is taken only when eventParamValue is empty. A login_request annotation
            // that carries a fixed value matches none of the later names. It falls through to the
            // generic branch, which reports that fixed value instead of the call's argument.
            if ("login_request".equals(eventParam) && TextUtils.isEmpty(eventParamValue)) {
                Object[] args = proceedingJoinPoint.getArgs();
                // With no argument there is no value to send, so reporting is skipped. The body
                // still runs, so a reporting problem never stops the login call.
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
                    return null;
                }

                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
                // The first argument is lower-cased before it is sent, so "Email" and "email"
                // arrive as the same value. The extra field is always the empty string in this
                // branch.
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), ((String)args[0]).toLowerCase(), "");
                checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
                return null;
            } else if ("login_success".equals(eventParam)) {
                Object[] args = proceedingJoinPoint.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
                    return null;
                }

                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                // Unlike the request branch, the first argument is sent with its case unchanged,
                // and the annotation's extraStr fills the extra field.
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), (String)args[0], loginReport.extraStr());
                checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
                return null;
            } else if ("login_failed".equals(eventParam)) {
                Object[] args = proceedingJoinPoint.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
                    return null;
                }

                String errorCode = (String)args[0];
                // An error code of "none" means no failure event is sent. The body still runs
                // exactly as in the other branches.
                if ("none".equals(errorCode)){
                    checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
                    return null;
                }
                // The error description is read from the fourth argument, while the error code
                // comes from the first.
                String errorDesc = (String)args[3];
                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), errorCode, errorDesc);
                checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
                return null;
            } else {
                // Any other event name is reported from the annotation alone: eventParamValue and
                // extraStr are sent as written, and the call's arguments are never read.
                MSLog.i("oversea-OsLoginReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), loginReport.extraStr());
                checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
                return null;
            }
        }
    }

    /**
     * Applies the same reporting rules as the checkExistence wrapper, then runs the emailCheckCode
     * body once and returns null.
     */
    private static final Object emailCheckCode_aroundBody27$advice(MsLoginApiLogic logic, Context context, Uri code, IResultHandler callback, JoinPoint joinPoint, OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoit) {
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature)proceedingJoinPoit.getSignature();
        Method method = signature.getMethod();
        OsLoginReport loginReport = (OsLoginReport)method.getAnnotation(OsLoginReport.class);
        if (loginReport == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport为空???");
            emailCheckCode_aroundBody26(logic, context, code, callback, proceedingJoinPoit);
            return null;
        } else {
            String eventParam = loginReport.eventParam();
            String eventParamValue = loginReport.eventParamValue();

            // The request branch needs an empty eventParamValue. A login_request annotation with a
            // fixed value is reported by the generic branch below.
            if ("login_request".equals(eventParam) && TextUtils.isEmpty(eventParamValue)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailCheckCode_aroundBody26(logic, context, code, callback, proceedingJoinPoit);
                    return null;
                }

                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
                // Lower-casing makes values that differ only in case report alike, and the extra
                // field stays empty.
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), ((String)args[0]).toLowerCase(), "");
                emailCheckCode_aroundBody26(logic, context, code, callback, proceedingJoinPoit);
                return null;
            } else if ("login_success".equals(eventParam)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailCheckCode_aroundBody26(logic, context, code, callback, proceedingJoinPoit);
                    return null;
                }

                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), (String)args[0], loginReport.extraStr());
                emailCheckCode_aroundBody26(logic, context, code, callback, proceedingJoinPoit);
                return null;
            } else if ("login_failed".equals(eventParam)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailCheckCode_aroundBody26(logic, context, code, callback, proceedingJoinPoit);
                    return null;
                }

                String errorCode = (String)args[0];
                // "none" suppresses the failure report only; the emailCheckCode body still runs.
                if ("none".equals(errorCode)){
                    emailCheckCode_aroundBody26(logic, context, code, callback, proceedingJoinPoit);
                    return null;
                }
                String errorDesc = (String)args[3];
                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), errorCode, errorDesc);
                emailCheckCode_aroundBody26(logic, context, code, callback, proceedingJoinPoit);
                return null;
            } else {
                MSLog.i("oversea-OsLoginReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), loginReport.extraStr());
                emailCheckCode_aroundBody26(logic, context, code, callback, proceedingJoinPoit);
                return null;
            }
        }
    }

    /**
     * Applies the same reporting rules as the checkExistence wrapper, then runs the emailRegister
     * body once and returns null.
     */
    private static final Object emailRegister_aroundBody29$advice(MsLoginApiLogic logic, Context context, Uri data, IResultHandler callback, JoinPoint joinPoint, OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoit) {
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature)proceedingJoinPoit.getSignature();
        Method method = signature.getMethod();
        OsLoginReport loginReport = (OsLoginReport)method.getAnnotation(OsLoginReport.class);
        if (loginReport == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport为空???");
            emailRegister_aroundBody28(logic, context, data, callback, proceedingJoinPoit);
            return null;
        } else {
            String eventParam = loginReport.eventParam();
            String eventParamValue = loginReport.eventParamValue();

            // The request branch needs an empty eventParamValue. Otherwise a login_request
            // annotation is reported by the generic branch with its fixed value.
            if ("login_request".equals(eventParam) && TextUtils.isEmpty(eventParamValue)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailRegister_aroundBody28(logic, context, data, callback, proceedingJoinPoit);
                    return null;
                }

                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), ((String)args[0]).toLowerCase(), "");
                emailRegister_aroundBody28(logic, context, data, callback, proceedingJoinPoit);
                return null;
            } else if ("login_success".equals(eventParam)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailRegister_aroundBody28(logic, context, data, callback, proceedingJoinPoit);
                    return null;
                }

                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), (String)args[0], loginReport.extraStr());
                emailRegister_aroundBody28(logic, context, data, callback, proceedingJoinPoit);
                return null;
            } else if ("login_failed".equals(eventParam)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailRegister_aroundBody28(logic, context, data, callback, proceedingJoinPoit);
                    return null;
                }

                String errorCode = (String)args[0];
                // "none" suppresses the failure report only; the emailRegister body still runs.
                if ("none".equals(errorCode)){
                    emailRegister_aroundBody28(logic, context, data, callback, proceedingJoinPoit);
                    return null;
                }
                String errorDesc = (String)args[3];
                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), errorCode, errorDesc);
                emailRegister_aroundBody28(logic, context, data, callback, proceedingJoinPoit);
                return null;
            } else {
                MSLog.i("oversea-OsLoginReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), loginReport.extraStr());
                emailRegister_aroundBody28(logic, context, data, callback, proceedingJoinPoit);
                return null;
            }
        }
    }

    /**
     * Applies the same reporting rules as the checkExistence wrapper, then runs the emailLogin
     * body once and returns null.
     */
    private static final Object emailLogin_aroundBody31$advice(MsLoginApiLogic logic, Context context, Uri data, IResultHandler callback, JoinPoint joinPoint, OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoit) {
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature)proceedingJoinPoit.getSignature();
        Method method = signature.getMethod();
        OsLoginReport loginReport = (OsLoginReport)method.getAnnotation(OsLoginReport.class);
        if (loginReport == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport为空???");
            emailLogin_aroundBody30(logic, context, data, callback, proceedingJoinPoit);
            return null;
        } else {
            String eventParam = loginReport.eventParam();
            String eventParamValue = loginReport.eventParamValue();

            // The request branch needs an empty eventParamValue. Otherwise a login_request
            // annotation is reported by the generic branch with its fixed value.
            if ("login_request".equals(eventParam) && TextUtils.isEmpty(eventParamValue)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailLogin_aroundBody30(logic, context, data, callback, proceedingJoinPoit);
                    return null;
                }

                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), ((String)args[0]).toLowerCase(), "");
                emailLogin_aroundBody30(logic, context, data, callback, proceedingJoinPoit);
                return null;
            } else if ("login_success".equals(eventParam)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailLogin_aroundBody30(logic, context, data, callback, proceedingJoinPoit);
                    return null;
                }

                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), (String)args[0], loginReport.extraStr());
                emailLogin_aroundBody30(logic, context, data, callback, proceedingJoinPoit);
                return null;
            } else if ("login_failed".equals(eventParam)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailLogin_aroundBody30(logic, context, data, callback, proceedingJoinPoit);
                    return null;
                }

                String errorCode = (String)args[0];
                // "none" suppresses the failure report only; the emailLogin body still runs.
                if ("none".equals(errorCode)){
                    emailLogin_aroundBody30(logic, context, data, callback, proceedingJoinPoit);
                    return null;
                }
                String errorDesc = (String)args[3];
                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), errorCode, errorDesc);
                emailLogin_aroundBody30(logic, context, data, callback, proceedingJoinPoit);
                return null;
            } else {
                MSLog.i("oversea-OsLoginReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), loginReport.extraStr());
                emailLogin_aroundBody30(logic, context, data, callback, proceedingJoinPoit);
                return null;
            }
        }
    }

    /**
     * Applies the same reporting rules as the checkExistence wrapper, then runs the
     * emailResetPassword body once and returns null.
     */
    private static final Object emailResetPassword_aroundBody33$advice(MsLoginApiLogic logic, Context context, Uri data, IResultHandler callback, JoinPoint joinPoint, OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoit) {
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature)proceedingJoinPoit.getSignature();
        Method method = signature.getMethod();
        OsLoginReport loginReport = (OsLoginReport)method.getAnnotation(OsLoginReport.class);
        if (loginReport == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport为空???");
            emailResetPassword_aroundBody32(logic, context, data, callback, proceedingJoinPoit);
            return null;
        } else {
            String eventParam = loginReport.eventParam();
            String eventParamValue = loginReport.eventParamValue();

            // The request branch needs an empty eventParamValue. Otherwise a login_request
            // annotation is reported by the generic branch with its fixed value.
            if ("login_request".equals(eventParam) && TextUtils.isEmpty(eventParamValue)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailResetPassword_aroundBody32(logic, context, data, callback, proceedingJoinPoit);
                    return null;
                }

                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), ((String)args[0]).toLowerCase(), "");
                emailResetPassword_aroundBody32(logic, context, data, callback, proceedingJoinPoit);
                return null;
            } else if ("login_success".equals(eventParam)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailResetPassword_aroundBody32(logic, context, data, callback, proceedingJoinPoit);
                    return null;
                }

                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), (String)args[0], loginReport.extraStr());
                emailResetPassword_aroundBody32(logic, context, data, callback, proceedingJoinPoit);
                return null;
            } else if ("login_failed".equals(eventParam)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailResetPassword_aroundBody32(logic, context, data, callback, proceedingJoinPoit);
                    return null;
                }

                String errorCode = (String)args[0];
                // "none" suppresses the failure report only; the emailResetPassword body still
                // runs.
                if ("none".equals(errorCode)){
                    emailResetPassword_aroundBody32(logic, context, data, callback, proceedingJoinPoit);
                    return null;
                }
                String errorDesc = (String)args[3];
                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), errorCode, errorDesc);
                emailResetPassword_aroundBody32(logic, context, data, callback, proceedingJoinPoit);
                return null;
            } else {
                MSLog.i("oversea-OsLoginReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), loginReport.extraStr());
                emailResetPassword_aroundBody32(logic, context, data, callback, proceedingJoinPoit);
                return null;
            }
        }
    }

}
