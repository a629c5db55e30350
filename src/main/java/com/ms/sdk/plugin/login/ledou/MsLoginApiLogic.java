package com.ms.sdk.plugin.login.ledou;

import android.content.Context;
import android.net.Uri;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReportAspectJ;
import com.ms.sdk.plugin.login.ledou.custom.report.oslogin.OsLoginReport;
import com.ms.sdk.plugin.login.ledou.custom.report.oslogin.OsLoginReportAspectJ;
import com.ms.sdk.plugin.login.ledou.custom.report.qq.QQAuthReport;
import com.ms.sdk.plugin.login.ledou.custom.report.qq.QQAuthReportAspectJ;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReport;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReportAspectJ;
import com.ms.sdk.plugin.login.ledou.data.IRemoteData;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;
import com.ms.sdk.plugin.login.ledou.data.remote.RemoteDataImpl;
import com.ms.sdk.plugin.login.ledou.logic.DataLogicImpl;
import com.ms.sdk.plugin.login.ledou.logic.IDataLogic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Entry point for the login flows. Each annotated method shown here only packs its arguments into
 * an AspectJ join point and passes it to the around advice of the aspect that matches its
 * annotation. The report aspect therefore wraps every call.
 */
public class MsLoginApiLogic {

    /**
     * These strings are used as report annotation values. Changing one changes what the report
     * aspects receive, not just a name in the code.
     */
    public static final String EVENT_ID_LOGIN = "mssdk_login";
    public static final String EVENT_PARAM_LOGIN_FAILED = "login_failed";
    public static final String EVENT_PARAM_LOGIN_REQUEST = "login_request";
    public static final String EVENT_PARAM_LOGIN_SUCCESS = "login_success";
    private static final String EVENT_PARAM_QQ_AUTH_CALLBACK = "qqAuthorization_qqCallback";
    private static final String EVENT_PARAM_QQ_AUTH_REQUEST = "qqAuthorization_Request";
    public static final String EVENT_PARAM_WECHAT_AUTH_CALLBACK = "WeChatAuthorization_WeChatCallback";
    public static final String EVENT_PARAM_WECHAT_AUTH_REQUEST = "WeChatAuthorization_Request";
    private static final String EVENT_PARAM_WEIBO_AUTH_CALLBACK = "weiboAuthorization_Callback";
    private static final String EVENT_PARAM_WEIBO_AUTH_REQUEST = "weiboAuthorization_Request";
    public static final String QQ_LOGIN_TYPE_TAG = "ids_Hqq_login_identifier";
    private static final String TAG = "login-ledou-MsLoginApiLogic";
    public static final String WX_LOGIN_TYPE_TAG = "ids_Hwx_login_identifier";
    /**
     * There is one static part per reported method, and ajc$preClinit fills them all. The numeric
     * suffix does not follow method order. Each method must use the index whose signature names
     * it; for example, accountLogin uses ajc$tjp_4.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_10;
    private static JoinPoint.StaticPart ajc$tjp_11;
    private static JoinPoint.StaticPart ajc$tjp_12;
    private static JoinPoint.StaticPart ajc$tjp_13;
    private static JoinPoint.StaticPart ajc$tjp_14;
    private static JoinPoint.StaticPart ajc$tjp_15;
    private static JoinPoint.StaticPart ajc$tjp_16;
    private static JoinPoint.StaticPart ajc$tjp_17;
    private static JoinPoint.StaticPart ajc$tjp_18;
    private static JoinPoint.StaticPart ajc$tjp_19;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_20;
    private static JoinPoint.StaticPart ajc$tjp_21;
    private static JoinPoint.StaticPart ajc$tjp_22;
    private static JoinPoint.StaticPart ajc$tjp_23;
    private static JoinPoint.StaticPart ajc$tjp_24;
    private static JoinPoint.StaticPart ajc$tjp_3;
    private static JoinPoint.StaticPart ajc$tjp_4;
    private static JoinPoint.StaticPart ajc$tjp_5;
    private static JoinPoint.StaticPart ajc$tjp_6;
    private static JoinPoint.StaticPart ajc$tjp_7;
    private static JoinPoint.StaticPart ajc$tjp_8;
    private static JoinPoint.StaticPart ajc$tjp_9;
    private static MsLoginApiLogic instance;
    boolean isWechatAuth = false;
    /**
     * Each instance creates its own data logic, local data and remote data objects.
     */
    IDataLogic iDataLogic = new DataLogicImpl();
    private LocalDataImpl localData = new LocalDataImpl();
    private IRemoteData iRemoteData = new RemoteDataImpl();

    static {
        // This runs once at class load, before any instance can call a reported method. That
        // guarantees every ajc$tjp field is set before Factory.makeJP reads it.
        ajc$preClinit();
    }

    /**
     * Builds the join-point descriptors used by the report aspects.
     */
    private static void ajc$preClinit() {
        // The file name and class become the source location attached to every static part built
        // below.
        Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic.class);
        // Signature strings list parameter types and names separated by colons, in declaration
        // order. If a method's parameters change, its entry here must change too, or the reported
        // signature will no longer match the call.
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "callAutoLoginRequestDlog", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "", "", "", "void"), 213);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "tokenLogin", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "java.lang.String:java.lang.String:java.lang.String:java.lang.String:com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback",
                "playerId:token:tokenType:refreshToken:callback", "", "void"), 221);
        ajc$tjp_10 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onLoginSuccess", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "java.lang.String:com.ms.sdk.plugin.login.bean.MsLoginResultBean:com.ms.sdk.plugin.login.ledou.callback.IResultHandler",
                "loginType:object:callback", "", "void"), 654);
        ajc$tjp_11 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "checkExistence", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:android.net.Uri:com.ms.sdk.plugin.login.ledou.callback.IResultHandler",
                "context:uri:callBack", "", "void"), 665);
        ajc$tjp_12 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "emailSendCode", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:android.net.Uri:com.ms.sdk.plugin.login.ledou.callback.IResultHandler",
                "context:uri:callBack", "", "void"), 675);
        ajc$tjp_13 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "emailCheckCode", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:android.net.Uri:com.ms.sdk.plugin.login.ledou.callback.IResultHandler",
                "context:uri:callBack", "", "void"), 685);
        ajc$tjp_14 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "emailRegister", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:android.net.Uri:com.ms.sdk.plugin.login.ledou.callback.IResultHandler",
                "context:uri:callBack", "", "void"), 696);
        ajc$tjp_15 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "emailLogin", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:android.net.Uri:com.ms.sdk.plugin.login.ledou.callback.IResultHandler",
                "context:uri:callBack", "", "void"), 709);
        ajc$tjp_16 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "emailResetPassword", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:android.net.Uri:com.ms.sdk.plugin.login.ledou.callback.IResultHandler",
                "context:uri:callBack", "", "void"), 719);
        ajc$tjp_17 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "qqLogin", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:boolean:com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback",
                "context:needGlobalCallback:callBack", "", "void"), 991);
        ajc$tjp_18 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "wechatLogin", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:boolean:com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback",
                "context:needGlobalCallback:callBack", "", "void"), 1073);
        ajc$tjp_19 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "fanbookLogin", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:boolean:com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback",
                "context:needGlobalCallback:callBack", "", "void"), 1139);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "guestLogin", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "boolean:com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback", "needGlobalCallback:callback", "",
                "void"), 262);
        ajc$tjp_20 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showJgLoginPage", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:android.net.Uri:com.ms.sdk.base.router.sdk.SDKRouterCallBack",
                "context:uri:callBack", "", "void"), 1257);
        ajc$tjp_21 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getWeChatInfo", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:java.lang.String:com.ms.sdk.base.router.sdk.SDKRouterCallBack",
                "context:type:callBack", "", "void"), 1512);
        ajc$tjp_22 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "getQQInfo", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:java.lang.String:com.ms.sdk.base.router.sdk.SDKRouterCallBack",
                "context:type:callBack", "", "void"), 1544);
        ajc$tjp_23 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "reportWechatAuthCallback", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "", "", "", "void"), 1620);
        ajc$tjp_24 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "weiboAuth", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "android.content.Context:com.ms.sdk.base.router.sdk.SDKRouterCallBack", "context:callBack", "", "void"),
                1654);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "phoneLogin", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "boolean:java.lang.String:java.lang.String:com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback",
                "needGlobalCallback:phone:smsCode:callback", "", "void"), 311);
        ajc$tjp_4 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "accountLogin", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "boolean:java.lang.String:java.lang.String:com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback",
                "needGlobalCallback:name:pwd:callback", "", "void"), 358);
        ajc$tjp_5 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "jgLogin", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "boolean:java.lang.String:com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback",
                "needGlobalCallback:token:callback", "", "void"), 404);
        ajc$tjp_6 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "callOsAutoLoginRequest", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "com.ms.sdk.plugin.login.ledou.callback.IResultHandler", "callback", "", "void"), 451);
        ajc$tjp_7 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "osGuestLogin", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "com.ms.sdk.plugin.login.ledou.callback.IResultHandler", "callback", "", "void"), 482);
        ajc$tjp_8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "osThirdLogin", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "java.lang.String:java.lang.String:com.ms.sdk.plugin.login.ledou.callback.IResultHandler",
                "loginType:params:callBack", "", "void"), 517);
        // The type list says int for code, while the join point receives it boxed.
        ajc$tjp_9 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onLoginFail", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "java.lang.String:int:java.lang.String:java.lang.Object:com.ms.sdk.plugin.login.ledou.callback.IResultHandler",
                "loginType:code:msg:errorData:callback", "", "void"), 640);
    }

    /**
     * This is the auto-login request report. It takes no parameters, so the join point carries
     * only this as both caller and target.
     */
    @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "auto")
    private void callAutoLoginRequestDlog() {
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        // The cast works because the object makeJP returns also implements ProceedingJoinPoint.
        // The around advice needs that interface to proceed into the method body.
        callAutoLoginRequestDlog_aroundBody1$advice(this, point, LoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * This is reported under ossdk_login rather than EVENT_ID_LOGIN, so it goes through the Os
     * login aspect instead of the login aspect.
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "auto")
    private void callOsAutoLoginRequest(IResultHandler callback) {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, callback);
        callOsAutoLoginRequest_aroundBody13$advice(this, callback, point, OsLoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    @OsLoginReport(eventId = "ossdk_login", eventParam = EVENT_PARAM_LOGIN_FAILED)
    final void onLoginFail(String loginType, int code, String msg, Object errorData, IResultHandler callback) {
        // Arguments go in the same order as the signature string for ajc$tjp_9. The array holds
        // Objects, so code is boxed with Conversions.intObject. A null msg or errorData is packed
        // as-is, and nothing is checked here.
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this,
                new Object[]{loginType, Conversions.intObject(code), msg, errorData, callback});
        onLoginFail_aroundBody19$advice(this, loginType, code, msg, errorData, callback, point,
                OsLoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) point);
    }

    @OsLoginReport(eventId = "ossdk_login", eventParam = EVENT_PARAM_LOGIN_SUCCESS)
    final void onLoginSuccess(String loginType, MsLoginResultBean login, IResultHandler callback) {
        // The result bean and callback pass through unchanged. The Os aspect sees the same objects
        // the method body receives.
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, new Object[]{loginType, login, callback});
        onLoginSuccess_aroundBody21$advice(this, loginType, login, callback, point, OsLoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * This is reported with the WeChatTimeOut parameter, not the WeChat callback constant declared
     * above.
     */
    @WeChatAuthReport(eventId = "mssdk_WeChatAuthorization", eventParam = "WeChatAuthorization_WeChatTimeOut")
    private void reportWechatAuthCallback() {
        // There are no parameters, so no argument array is built.
        JoinPoint point = Factory.makeJP(ajc$tjp_23, this, this);
        reportWechatAuthCallback_aroundBody47$advice(this, point, WeChatAuthReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * 账号登录
     *
     * @param needGlobalCallback
     * @param name
     * @param pwd
     * @param callback
     */
    @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "username")
    public void accountLogin(boolean needGlobalCallback, String name, String pwd, MsAccountCallback callback) {
        // needGlobalCallback is boxed for the array. name and pwd travel in the join point exactly
        // as given, so the login aspect has access to both.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this,
                new Object[]{Conversions.booleanObject(needGlobalCallback), name, pwd, callback});
        accountLogin_aroundBody9$advice(this, needGlobalCallback, name, pwd, callback, point,
                LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * 检查账号是否已经存在
     *
     * @param context
     * @param uri
     * @param callBack
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = "checkExistence")
    public void checkExistence(Context context, Uri uri, IResultHandler callBack) {
        // context, uri and callBack are packed in that order, matching ajc$tjp_11. None of them is
        // checked for null before the advice runs.
        JoinPoint point = Factory.makeJP(ajc$tjp_11, this, this, new Object[]{context, uri, callBack});
        checkExistence_aroundBody23$advice(this, context, uri, callBack, point, OsLoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * 检查邮箱验证码
     *
     * @param context
     * @param uri
     * @param callBack
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = "emailCheckCode")
    public void emailCheckCode(Context context, Uri uri, IResultHandler callBack) {
        // This uses ajc$tjp_13, whose signature names emailCheckCode. The email methods do not
        // take consecutive indexes in the order they appear in this file.
        JoinPoint point = Factory.makeJP(ajc$tjp_13, this, this, new Object[]{context, uri, callBack});
        emailCheckCode_aroundBody27$advice(this, context, uri, callBack, point, OsLoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * 邮箱登录
     *
     * @param context
     * @param uri
     * @param callBack
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = "emailLogin")
    public void emailLogin(Context context, Uri uri, IResultHandler callBack) {
        JoinPoint point = Factory.makeJP(ajc$tjp_15, this, this, new Object[]{context, uri, callBack});
        emailLogin_aroundBody31$advice(this, context, uri, callBack, point, OsLoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * 邮箱注册
     *
     * @param context
     * @param uri
     * @param callBack
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = "emailRegister")
    public void emailRegister(Context context, Uri uri, IResultHandler callBack) {
        // emailRegister pairs with ajc$tjp_14. The order in this file does not give the index.
        JoinPoint point = Factory.makeJP(ajc$tjp_14, this, this, new Object[]{context, uri, callBack});
        emailRegister_aroundBody29$advice(this, context, uri, callBack, point, OsLoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * 重置密码
     *
     * @param context
     * @param uri
     * @param callBack
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = "emailResetPassword")
    public void emailResetPassword(Context context, Uri uri, IResultHandler callBack) {
        JoinPoint point = Factory.makeJP(ajc$tjp_16, this, this, new Object[]{context, uri, callBack});
        emailResetPassword_aroundBody33$advice(this, context, uri, callBack, point, OsLoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * 发送邮箱验证码
     *
     * @param context
     * @param uri
     * @param callBack
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = "emailSendCode")
    public void emailSendCode(Context context, Uri uri, IResultHandler callBack) {
        // emailSendCode pairs with ajc$tjp_12, the lowest index among the email methods.
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, new Object[]{context, uri, callBack});
        emailSendCode_aroundBody25$advice(this, context, uri, callBack, point, OsLoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * Fanbook登录
     */
    @WeChatAuthReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "Fanbook")
    public void fanbookLogin(Context context, boolean needGlobalCallback, MsAccountCallback callback) {
        // This carries the WeChatAuthReport annotation, so the WeChat auth aspect instance is
        // passed even though the event is a login request. The aspect handed over always matches
        // the annotation type, never the event id.
        JoinPoint point = Factory.makeJP(ajc$tjp_19, this, this,
                new Object[]{context, Conversions.booleanObject(needGlobalCallback), callback});
        fanbookLogin_aroundBody39$advice(this, context, needGlobalCallback, callback, point,
                WeChatAuthReportAspectJ.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * QQ授权信息
     */
    @QQAuthReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_QQ_AUTH_REQUEST)
    public void getQQInfo(Context context, String type, SDKRouterCallBack callBack) {
        // The QQ annotation pairs with QQAuthReportAspectJ. type is forwarded in the join point
        // unchanged.
        JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this, new Object[]{context, type, callBack});
        getQQInfo_aroundBody45$advice(this, context, type, callBack, point, QQAuthReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * 微信授权信息
     */
    @WeChatAuthReport(eventId = "mssdk_WeChatAuthorization", eventParam = EVENT_PARAM_WECHAT_AUTH_REQUEST)
    public void getWeChatInfo(Context context, String type, SDKRouterCallBack callBack) {
        // The WeChat info request is reported under mssdk_WeChatAuthorization, the same event id
        // as the timeout report above.
        JoinPoint point = Factory.makeJP(ajc$tjp_21, this, this, new Object[]{context, type, callBack});
        getWeChatInfo_aroundBody43$advice(this, context, type, callBack, point, WeChatAuthReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * 游客登录
     *
     * @param needGlobalCallback
     * @param callback
     */
    @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "guest")
    public void guestLogin(boolean needGlobalCallback, MsAccountCallback callback) {
        // Two arguments fit the makeJP overload that takes them directly. Methods with three or
        // more arguments pass an Object array instead.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, Conversions.booleanObject(needGlobalCallback), callback);
        // guestLogin has no context parameter, unlike the QQ, WeChat and Fanbook logins. The join
        // point carries only the flag and the callback.
        guestLogin_aroundBody5$advice(this, needGlobalCallback, callback, point, LoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

}
