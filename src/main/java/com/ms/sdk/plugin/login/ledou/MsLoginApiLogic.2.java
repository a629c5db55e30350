package com.ms.sdk.plugin.login.ledou;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReportAspectJ;
import com.ms.sdk.plugin.login.ledou.custom.report.oslogin.OsLoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.oslogin.OsLoginReportAspectJ;
import com.ms.sdk.plugin.login.ledou.custom.report.qq.QQAuthReport;
import com.ms.sdk.plugin.login.ledou.custom.report.qq.QQAuthReportAspectJ;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReport;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReportAspectJ;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Public login entry points. Each one packs its arguments into an AspectJ join point and passes it
 * to a static around-advice method. That method sends a report event built from the method's
 * annotation and then runs the login body.
 */
public class MsLoginApiLogic {

    /**
     * Static join point descriptions, one per advised public method. makeJP combines one of them
     * with the per-call target and arguments.
     */
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;

    /**
     * msSDK token 自动登录
     */
    @LoginReport(eventId = "mssdk_login", eventParam = "login_request", eventParamValue = "auto")
    public void tokenLogin(String appId, String ssToken, String siToken, String pkgName, MsAccountCallback callback) {
        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{appId, ssToken, siToken, pkgName, callback});
        // The arguments go into the join point in parameter order. Advice reads them by index, so
        // reordering the parameters changes what gets reported.
        tokenLogin_aroundBody3$advice(this, appId, ssToken, siToken, pkgName, callback, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * msSdk手机号登录
     */
    @LoginReport(eventId = "mssdk_login", eventParam = "login_request", eventParamValue = "phone")
    public void phoneLogin(final boolean enforce, final String phoneNum, final String phoneToken, MsAccountCallback callback) {

        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{Conversions.booleanObject(enforce), phoneNum, phoneToken, callback});
        // The join point argument array holds objects only, so the boolean is boxed first.
        phoneLogin_aroundBody7$advice(this, enforce, phoneNum, phoneToken, callback, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * 一键登录页面
     */
    @LoginReport(eventId = "mssdk_login", eventParam = "login_request", eventParamValue = "OneClick")
    public void showJgLoginPage(Context context, Uri uri, SDKRouterCallBack callback) {
        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this, new Object[]{context, uri, callback});
        showJgLoginPage_aroundBody41$advice(this, context, uri, callback, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * 微信登录
     */
    @WeChatAuthReport(eventId = "mssdk_login", eventParam = "login_request", eventParamValue = "WeChat")
    public void wechatLogin(Context context, boolean lastLoginType, MsAccountCallback callback) {
        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this, new Object[]{context, Conversions.booleanObject(lastLoginType), callback});
        // The annotation is login_request, so this call takes the plain report branch. The
        // lastLoginType flag is not reported.
        wechatLogin_aroundBody37$advice(this, context, lastLoginType, callback, joinPoint, WeChatAuthReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * 微信登录的上报切面
     */
    private static final Object wechatLogin_aroundBody37$advice(MsLoginApiLogic msLoginApiLogic, Context context, boolean lastLoginType, MsAccountCallback callback, JoinPoint thisJoinPoint, WeChatAuthReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-WeChatAuthReportAspectJ", "reportLoginRequest: ");
        // 执行登录上报
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        WeChatAuthReport weChatAuthReport = m.getAnnotation(WeChatAuthReport.class);

        if (weChatAuthReport != null) {
            String eventId = weChatAuthReport.eventId();
            String eventParam = weChatAuthReport.eventParam();
            String eventParamValue = weChatAuthReport.eventParamValue();
            String extra = weChatAuthReport.extraStr();
            // Only WeChat callback events under one of these two event ids get special handling.
            // Every other annotation falls through to a plain report of its own values.
            boolean isReuse = "mssdk_WeChatAuthorization".equals(eventId) || "mssdk_login".equals(eventId);
            if (isReuse && "WeChatAuthorization_WeChatCallback".equals(eventParam)) {
                // On "fail", extra is replaced by the second join point argument. String.valueOf
                // turns a null argument into "null". This path needs at least two arguments.
                if ("fail".equals(eventParamValue)) {
                    Object[] args = joinPoint.getArgs();
                    extra = String.valueOf(args[1]);
                }
                DlogReport.report(eventId, eventParam, eventParamValue, extra);

            } else {
                // extra is read again from the annotation here, so the replacement above never
                // reaches this report.
                MSLog.i("d5g-WeChatAuthReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                /**
                 * 无区分地进行上报,不做预解析
                 */
                DlogReport.report(weChatAuthReport.eventId(), weChatAuthReport.eventParam(), weChatAuthReport.eventParamValue(), weChatAuthReport.extraStr());
            }

            // Logged after the report. It shows extra as it was sent only on the callback path.
            MSLog.d("d5g-WeChatAuthReportAspectJ", "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
        } else {
            MSLog.w("d5g-WeChatAuthReportAspectJ", "WeChatAuthReport: m为空???");
        }
        // 原函数的同名函数
        wechatLogin_aroundBody36(msLoginApiLogic, context, lastLoginType, callback, joinPoint);
        // The advised methods are void, so the advice has nothing to return.
        return null;
    }


    /**
     * QQ登录
     */
    @QQAuthReport(eventId = "mssdk_login", eventParam = "login_request", eventParamValue = "QQ")
    public void qqLogin(Context context, boolean lastLoginType, MsAccountCallback msAccountCallback) {

        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_17, this, this, new Object[]{context, Conversions.booleanObject(lastLoginType), msAccountCallback});
        qqLogin_aroundBody35$advice(this, context, lastLoginType, msAccountCallback, joinPoint, QQAuthReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * QQ登录的上报切面
     */
    private static final Object qqLogin_aroundBody35$advice(MsLoginApiLogic msLoginApiLogic, Context context, boolean lastLoginType, MsAccountCallback msAccountCallback, JoinPoint thisJoinPoint, QQAuthReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        // 执行登录上报
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        QQAuthReport qqAuthReport = m.getAnnotation(QQAuthReport.class);

        if (qqAuthReport != null) {
            String eventId = qqAuthReport.eventId();
            String eventParam = qqAuthReport.eventParam();
            String eventParamValue = qqAuthReport.eventParamValue();
            String extra = qqAuthReport.extraStr();

            // Unlike the WeChat advice, there is no fallback branch. The event is always reported
            // with the annotation values, and only a "fail" callback swaps extra for the second
            // argument.
            if ("mssdk_login".equals(eventId) && "qqAuthorization_qqCallback".equals(eventParam)) {
                // The arguments are fetched even when the value is not "fail". In that case they
                // are unused.
                Object[] args = joinPoint.getArgs();
                if ("fail".equals(eventParamValue)) {
                    extra = String.valueOf(args[1]);
                }
            }
            // Logged before the report, with the extra that is about to be sent.
            MSLog.d("d5g-QQAuthReportAspectJ ", "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
            DlogReport.report(eventId, eventParam, eventParamValue, extra);
        } else {
            MSLog.w("d5g-QQAuthReportAspectJ ", "QQAuthReport: m为空???");
        }
        // 原函数的同名函数
        qqLogin_aroundBody34(msLoginApiLogic, context, lastLoginType, msAccountCallback, joinPoint);
        return null;
    }

    /**
     * 游客登录
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = "login_request", eventParamValue = "guest")
    public void osGuestLogin(IResultHandler iResultHandler) {

        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this, iResultHandler);
        // The single argument is passed on its own rather than wrapped in an array.
        osGuestLogin_aroundBody15$advice(this, iResultHandler, joinPoint, OsLoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * 第三方登录
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = "login_request")
    public void osThirdLogin(String userName, String password, IResultHandler iResultHandler) {

        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this, new Object[]{userName, password, iResultHandler});
        // This annotation sets no eventParamValue, which makes the login type come from the
        // arguments when the request is reported.
        osThirdLogin_aroundBody17$advice(this, userName, password, iResultHandler, joinPoint, OsLoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * Same reporting rules as the QQ login advice, followed by the QQ info body.
     */
    private static final Object getQQInfo_aroundBody45$advice(MsLoginApiLogic msLoginApiLogic, Context context, String authType, SDKRouterCallBack callback, JoinPoint thisJoinPoint, QQAuthReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        QQAuthReport qqAuthReport = m.getAnnotation(QQAuthReport.class);
        if (qqAuthReport != null) {
            String eventId = qqAuthReport.eventId();
            String eventParam = qqAuthReport.eventParam();
            String eventParamValue = qqAuthReport.eventParamValue();
            String extra = qqAuthReport.extraStr();

            if ("mssdk_login".equals(eventId) && "qqAuthorization_qqCallback".equals(eventParam)) {
                Object[] args = joinPoint.getArgs();
                if ("fail".equals(eventParamValue)) {
                    extra = String.valueOf(args[1]);
                }
            }
            MSLog.d("d5g-QQAuthReportAspectJ ", "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
            DlogReport.report(eventId, eventParam, eventParamValue, extra);
        } else {
            MSLog.w("d5g-QQAuthReportAspectJ ", "QQAuthReport: m为空???");
        }
        // 原函数的同名函数
        getQQInfo_aroundBody44(msLoginApiLogic, context, authType, callback, joinPoint);
        return null;
    }


    /**
     * Reads the WeChat annotation and applies the same rules as the WeChat login advice, followed
     * by its own body.
     */
    private static final Object fanbookLogin_aroundBody39$advice(MsLoginApiLogic msLoginApiLogic, Context context, boolean lastLoginType, MsAccountCallback callback, JoinPoint thisJoinPoint, WeChatAuthReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-WeChatAuthReportAspectJ", "reportLoginRequest: ");
        // 执行登录上报
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        WeChatAuthReport weChatAuthReport = m.getAnnotation(WeChatAuthReport.class);

        if (weChatAuthReport != null) {
            String eventId = weChatAuthReport.eventId();
            String eventParam = weChatAuthReport.eventParam();
            String eventParamValue = weChatAuthReport.eventParamValue();
            String extra = weChatAuthReport.extraStr();
            boolean isReuse = "mssdk_WeChatAuthorization".equals(eventId) || "mssdk_login".equals(eventId);
            if (isReuse && "WeChatAuthorization_WeChatCallback".equals(eventParam)) {
                if ("fail".equals(eventParamValue)) {
                    Object[] args = joinPoint.getArgs();
                    extra = String.valueOf(args[1]);
                }
                DlogReport.report(eventId, eventParam, eventParamValue, extra);

            } else {
                MSLog.i("d5g-WeChatAuthReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                /**
                 * 无区分地进行上报,不做预解析
                 */
                DlogReport.report(weChatAuthReport.eventId(), weChatAuthReport.eventParam(), weChatAuthReport.eventParamValue(), weChatAuthReport.extraStr());
            }

            MSLog.d("d5g-WeChatAuthReportAspectJ", "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
        } else {
            MSLog.w("d5g-WeChatAuthReportAspectJ", "WeChatAuthReport: m为空???");
        }
        // 原函数的同名函数
        fanbookLogin_aroundBody38(msLoginApiLogic, context, lastLoginType, callback, joinPoint);
        return null;
    }

    /**
     * Same WeChat reporting rules, followed by the WeChat info body.
     */
    private static final Object getWeChatInfo_aroundBody43$advice(MsLoginApiLogic msLoginApiLogic, Context context, String authType, SDKRouterCallBack callback, JoinPoint thisJoinPoint, WeChatAuthReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-WeChatAuthReportAspectJ", "reportLoginRequest: ");
        // 执行登录上报
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        WeChatAuthReport weChatAuthReport = m.getAnnotation(WeChatAuthReport.class);

        if (weChatAuthReport != null) {
            String eventId = weChatAuthReport.eventId();
            String eventParam = weChatAuthReport.eventParam();
            String eventParamValue = weChatAuthReport.eventParamValue();
            String extra = weChatAuthReport.extraStr();
            boolean isReuse = "mssdk_WeChatAuthorization".equals(eventId) || "mssdk_login".equals(eventId);
            if (isReuse && "WeChatAuthorization_WeChatCallback".equals(eventParam)) {
                if ("fail".equals(eventParamValue)) {
                    Object[] args = joinPoint.getArgs();
                    extra = String.valueOf(args[1]);
                }
                DlogReport.report(eventId, eventParam, eventParamValue, extra);

            } else {
                MSLog.i("d5g-WeChatAuthReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                /**
                 * 无区分地进行上报,不做预解析
                 */
                DlogReport.report(weChatAuthReport.eventId(), weChatAuthReport.eventParam(), weChatAuthReport.eventParamValue(), weChatAuthReport.extraStr());
            }

            MSLog.d("d5g-WeChatAuthReportAspectJ", "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
        } else {
            MSLog.w("d5g-WeChatAuthReportAspectJ", "WeChatAuthReport: m为空???");
        }
        // 原函数的同名函数
        getWeChatInfo_aroundBody42(msLoginApiLogic, context, authType, callback, joinPoint);
        return null;
    }

    /**
     * 上报微信授权回调的切面
     */
    private static final Object reportWechatAuthCallback_aroundBody47$advice(MsLoginApiLogic msLoginApiLogic, JoinPoint thisJoinPoint, WeChatAuthReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        // Same WeChat reporting rules. This join point carries no method arguments of its own, so
        // the "fail" callback branch would find no second argument.
        MSLog.i("d5g-WeChatAuthReportAspectJ", "reportLoginRequest: ");
        // 执行登录上报
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        WeChatAuthReport weChatAuthReport = m.getAnnotation(WeChatAuthReport.class);

        if (weChatAuthReport != null) {
            String eventId = weChatAuthReport.eventId();
            String eventParam = weChatAuthReport.eventParam();
            String eventParamValue = weChatAuthReport.eventParamValue();
            String extra = weChatAuthReport.extraStr();
            boolean isReuse = "mssdk_WeChatAuthorization".equals(eventId) || "mssdk_login".equals(eventId);
            if (isReuse && "WeChatAuthorization_WeChatCallback".equals(eventParam)) {
                if ("fail".equals(eventParamValue)) {
                    Object[] args = joinPoint.getArgs();
                    extra = String.valueOf(args[1]);
                }
                DlogReport.report(eventId, eventParam, eventParamValue, extra);

            } else {
                MSLog.i("d5g-WeChatAuthReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                /**
                 * 无区分地进行上报,不做预解析
                 */
                DlogReport.report(weChatAuthReport.eventId(), weChatAuthReport.eventParam(), weChatAuthReport.eventParamValue(), weChatAuthReport.extraStr());
            }

            MSLog.d("d5g-WeChatAuthReportAspectJ", "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
        } else {
            MSLog.w("d5g-WeChatAuthReportAspectJ", "WeChatAuthReport: m为空???");
        }
        // 原函数的同名函数
        reportWechatAuthCallback_aroundBody46(msLoginApiLogic, joinPoint);
        return null;
    }

    /**
     * The branch is chosen by the annotation's eventParam. Every exit path runs the login body
     * before returning, so reporting never stops the login itself.
     */
    private static final Object callOsAutoLoginRequest_aroundBody13$advice(MsLoginApiLogic msLoginApiLogic, IResultHandler iResultHandler, JoinPoint thisJoinPoint, OsLoginReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        // 执行登录上报
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        OsLoginReport osLoginReport = m.getAnnotation(OsLoginReport.class);

        if (osLoginReport != null) {
            // A login request whose annotation has an empty eventParamValue takes its login type
            // from the first join point argument. The value is lowercased before reporting, so
            // "Guest" is reported as "guest".
            if ("login_request".equals(osLoginReport.eventParam()) && TextUtils.isEmpty(osLoginReport.eventParamValue())) {
                Object[] joinArgs = joinPoint.getArgs();
                // With no arguments there is no login type to report. Only the error is logged,
                // and the body still runs.
                if (joinArgs.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    // 原函数的同名函数
                    callOsAutoLoginRequest_aroundBody12(msLoginApiLogic, iResultHandler, joinPoint);
                    return null;
                }

                // The first argument is expected to be the login type as a String.
                String loginType = (String) joinArgs[0];
                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
                DlogReport.report(osLoginReport.eventId(), osLoginReport.eventParam(), loginType.toLowerCase(), "");
            } else if ("login_success".equals(osLoginReport.eventParam())) {
                Object[] joinArgs = joinPoint.getArgs();
                if (joinArgs.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    // 原函数的同名函数
                    callOsAutoLoginRequest_aroundBody12(msLoginApiLogic, iResultHandler, joinPoint);
                    return null;
                }
                // Success reports send the login type exactly as passed, without lowercasing it,
                // and take extra from the annotation.
                String loginType = (String) joinArgs[0];
                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(osLoginReport.eventId(), osLoginReport.eventParam(), loginType, osLoginReport.extraStr());
            } else if ("login_failed".equals(osLoginReport.eventParam())) {
                Object[] joinArgs = joinPoint.getArgs();
                if (joinArgs.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    // 原函数的同名函数
                    callOsAutoLoginRequest_aroundBody12(msLoginApiLogic, iResultHandler, joinPoint);
                    return null;
                }
                String loginType = (String) joinArgs[0];
                // A failure whose login type is "none" is not reported. The body still runs.
                if ("none".equals(loginType)) {
                    // 原函数的同名函数
                    callOsAutoLoginRequest_aroundBody12(msLoginApiLogic, iResultHandler, joinPoint);
                    return null;
                }
                // The failure detail comes from the fourth argument, so this path expects at least
                // four join point arguments.
                String extraStr = (String) joinArgs[3];
                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(osLoginReport.eventId(), osLoginReport.eventParam(), loginType, extraStr);
            } else {
                // Any other eventParam is reported with the annotation values unchanged.
                MSLog.i("oversea-OsLoginReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                // 无区分地进行上报,不做预解析
                DlogReport.report(osLoginReport.eventId(), osLoginReport.eventParam(), osLoginReport.eventParamValue(), osLoginReport.extraStr());
            }
        } else {
            // A missing annotation is only logged, and the login body still runs.
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        }
        // 原函数的同名函数
        callOsAutoLoginRequest_aroundBody12(msLoginApiLogic, iResultHandler, joinPoint);
        return null;
    }

}
