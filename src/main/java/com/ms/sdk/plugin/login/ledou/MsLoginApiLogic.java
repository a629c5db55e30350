/*
 * Runs the SDK's login paths and reports each step as an event. A lazily created singleton sends
 * guest, phone, account, token, third-party, email and overseas logins to a DataLogicImpl. It
 * wraps the caller's callback and returns results either as MsAccountCallback calls or as a
 * PluginResultBean through IResultHandler. Many public login methods build a JoinPoint from a
 * static descriptor and pass it to a matching $advice method, which reads the method's report
 * annotation, sends a DlogReport event and then calls the _aroundBody worker. Domestic reports
 * share a stack of LoginInfo entries on the LoginReportAspectJ instance, so each request push
 * should meet one later success or failure pop.
 */
package com.ms.sdk.plugin.login.ledou;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.gson.JsonObject;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MSLDThirdUserInfo;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.DlogReport;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginInfo;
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
import com.ms.sdk.plugin.login.ledou.fuction.ChannelUserMigrationLogic;
import com.ms.sdk.plugin.login.ledou.logic.DataLogicImpl;
import com.ms.sdk.plugin.login.ledou.logic.IDataLogic;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;
import com.ms.sdk.plugin.login.utils.LoginDataUtil;
import com.ms.sdk.utils.CacheMemoryUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one set of collaborators per instance and routes every login, email, phone and
 * authorization call through them. Callers are expected to go through getInstance, as
 * isCanChangePwd does, so getMsLoginResultBean and the local user store answer from the same
 * objects everywhere.
 */
public class MsLoginApiLogic {

    /**
     * Event id and params for the domestic login report. Many annotations and advice checks below
     * spell the same text as literals, such as "mssdk_login" and "login_request", so editing a
     * constant here does not change those literals.
     */
    public static final String EVENT_ID_LOGIN = "mssdk_login";
    public static final String EVENT_PARAM_LOGIN_FAILED = "login_failed";
    public static final String EVENT_PARAM_LOGIN_REQUEST = "login_request";
    public static final String EVENT_PARAM_LOGIN_SUCCESS = "login_success";
    /**
     * The callback text equals the literal that the QQ advice methods compare eventParam against
     * before reading a failure extra from args[1]. The request value tags the getQQInfo
     * annotation.
     */
    private static final String EVENT_PARAM_QQ_AUTH_CALLBACK = "qqAuthorization_qqCallback";
    private static final String EVENT_PARAM_QQ_AUTH_REQUEST = "qqAuthorization_Request";
    /**
     * The WeChat advice methods test for the callback value, together with event id
     * mssdk_WeChatAuthorization or mssdk_login, before they take a failure extra from args[1]. The
     * request value tags getWeChatInfo.
     */
    public static final String EVENT_PARAM_WECHAT_AUTH_CALLBACK = "WeChatAuthorization_WeChatCallback";
    public static final String EVENT_PARAM_WECHAT_AUTH_REQUEST = "WeChatAuthorization_Request";
    private static final String EVENT_PARAM_WEIBO_AUTH_CALLBACK = "weiboAuthorization_Callback";
    private static final String EVENT_PARAM_WEIBO_AUTH_REQUEST = "weiboAuthorization_Request";
    /**
     * Same text as the key literals that checkThirdType and fetchReportResult pass to the
     * coreData/get route when they look up the configured QQ and WeChat auth type ids.
     */
    public static final String QQ_LOGIN_TYPE_TAG = "ids_Hqq_login_identifier";
    /**
     * Log tag for the email callback and the authorization helpers. Other methods write the same
     * text as a literal instead of using this field.
     */
    private static final String TAG = "login-ledou-MsLoginApiLogic";
    public static final String WX_LOGIN_TYPE_TAG = "ids_Hwx_login_identifier";
    /**
     * Static join-point descriptors, one per intercepted method. ajc$preClinit fills them from the
     * static initializer, and every makeJP call below reads one of them, so each descriptor must
     * be set before its method first runs.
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
    /**
     * Created on the first getInstance call and never reset. Every later caller shares its
     * collaborators and its isWechatAuth flag.
     */
    private static MsLoginApiLogic instance;
    /**
     * Set to true by getWeChatInfo_aroundBody42 when a WeChat info authorization starts.
     */
    boolean isWechatAuth = false;
    /**
     * Server-facing login logic. It is package-private so the static workers and
     * EmailMsAccountCallback can reach it through a MsLoginApiLogic reference.
     */
    IDataLogic iDataLogic = new DataLogicImpl();
    /**
     * Local store of saved users and tokens. Its recent-user lookup decides whether autoLogin and
     * osAutoLogin contact the server at all.
     */
    private LocalDataImpl localData = new LocalDataImpl();
    /**
     * Serves only the email calls that are not logins: checkExistence, emailSendCode,
     * emailCheckCode and emailResetPassword. emailRegister and emailLogin go through iDataLogic
     * instead.
     */
    private IRemoteData iRemoteData = new RemoteDataImpl();

    static {
        // Runs once, when the class loads, so the descriptors exist before any instance method
        // builds a JoinPoint from them.
        ajc$preClinit();
    }

    /**
     * synchronized, so two threads making the first call still get a single instance. Methods on
     * the returned object take no lock of their own.
     */
    public static synchronized MsLoginApiLogic getInstance() {
        if (instance == null) {
            instance = new MsLoginApiLogic();
        }
        return instance;
    }

    /**
     * Builds the join-point descriptors used by the report aspects.
     */
    private static void ajc$preClinit() {
        // Every descriptor built from this factory names this class as the declaring type, under
        // the given file name.
        Factory factory = new Factory("MsLoginApiLogic.java", MsLoginApiLogic.class);
        // Each descriptor pairs the method-execution kind with a signature. The signature holds a
        // java.lang.reflect.Modifier flag (1 public, 2 private), the method name, the declaring
        // class, colon-separated parameter types and names, exceptions and the return type. For
        // example, ajc$tjp_1 gives tokenLogin five parameters in the order
        // playerId:token:tokenType:refreshToken:callback.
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
        // The email descriptors share the parameter list context:uri:callBack. The advice reads
        // the report annotation from the Method that the signature names, so name and types must
        // match the declared method for the lookup to see that method's annotation.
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
        // guestLogin takes two parameters, so its JoinPoint is built with the two-argument makeJP
        // overload rather than an Object array.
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
        // callOsAutoLoginRequest has the single parameter callback, so getArgs on its join point
        // returns a one-element array holding the IResultHandler.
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
        // getArgs keeps this order, so the login_failed branch of the OsLoginReport advice reads
        // loginType at index 0 and errorData at index 3.
        ajc$tjp_9 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "onLoginFail", "com.ms.sdk.plugin.login.ledou.MsLoginApiLogic",
                "java.lang.String:int:java.lang.String:java.lang.Object:com.ms.sdk.plugin.login.ledou.callback.IResultHandler",
                "loginType:code:msg:errorData:callback", "", "void"), 640);
    }

    /**
     * The worker callAutoLoginRequestDlog_aroundBody0 is empty, so a call only reports. The advice
     * pushes an "auto" LoginInfo and sends login_request, which a later login_success or
     * login_failed report on the same stack can pop.
     */
    @LoginReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "auto")
    private void callAutoLoginRequestDlog() {
        // The target and this are the same object. With no arguments, getArgs returns an empty
        // array.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this);
        callAutoLoginRequestDlog_aroundBody1$advice(this, point, LoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * The eventParamValue "auto" is not empty. The request branch of the advice needs an empty
     * value, so this call goes to the generic report with "auto" as its value.
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "auto")
    private void callOsAutoLoginRequest(IResultHandler callback) {
        JoinPoint point = Factory.makeJP(ajc$tjp_6, this, this, callback);
        callOsAutoLoginRequest_aroundBody13$advice(this, callback, point, OsLoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * Package-private and final. The failure report reads loginType from args[0] and skips
     * reporting when it is "none", then onLoginFail_aroundBody18 delivers the PluginResultBean to
     * callback.
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = EVENT_PARAM_LOGIN_FAILED)
    final void onLoginFail(String loginType, int code, String msg, Object errorData, IResultHandler callback) {
        // Conversions.intObject boxes the int code so it can sit in the Object[] that getArgs
        // returns at index 1.
        JoinPoint point = Factory.makeJP(ajc$tjp_9, this, this,
                new Object[]{loginType, Conversions.intObject(code), msg, errorData, callback});
        onLoginFail_aroundBody19$advice(this, loginType, code, msg, errorData, callback, point,
                OsLoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) point);
    }

    /**
     * The login_success branch of the advice reports loginType as the event value with the
     * annotation's extraStr, then onLoginSuccess_aroundBody20 builds the success result.
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = EVENT_PARAM_LOGIN_SUCCESS)
    final void onLoginSuccess(String loginType, MsLoginResultBean login, IResultHandler callback) {
        JoinPoint point = Factory.makeJP(ajc$tjp_10, this, this, new Object[]{loginType, login, callback});
        onLoginSuccess_aroundBody21$advice(this, loginType, login, callback, point, OsLoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * The eventParam here is not the WeChat callback param, so the advice sends the annotation's
     * values unchanged. The worker only writes a debug log.
     */
    @WeChatAuthReport(eventId = "mssdk_WeChatAuthorization", eventParam = "WeChatAuthorization_WeChatTimeOut")
    private void reportWechatAuthCallback() {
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
        // booleanObject boxes the flag so the array keeps the declared order needGlobalCallback,
        // name, pwd, callback. The login_request annotation makes the advice push a "username"
        // LoginInfo before the worker starts.
        JoinPoint point = Factory.makeJP(ajc$tjp_4, this, this,
                new Object[]{Conversions.booleanObject(needGlobalCallback), name, pwd, callback});
        // The same JoinPoint is passed twice, once as is and once cast to ProceedingJoinPoint,
        // because the advice reads both its signature and its arguments.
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
        // Its eventParam is checkExistence, which matches none of the login params. The advice
        // therefore sends a generic report with the annotation's own value and extra, then runs
        // the lookup.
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
        // Reports the generic emailCheckCode event through OsLoginReportAspectJ before
        // emailCheckCode_aroundBody26 reads the code parameters from uri.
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
        // Reports emailLogin, then the worker logs in by name and password. Its result goes
        // through onLoginSuccess or onLoginFail with the login type "Hmail".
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
        // Reports emailRegister, then the worker registers. A successful registration is followed
        // by verifyCredentials, and the loginType read from uri is used for the final result.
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
        // Reports emailResetPassword before the worker passes emailCodeId, accountName and
        // password from uri to iRemoteData.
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
        // Reports emailSendCode before the worker asks iRemoteData to send a code of the uri's
        // emailCodeType to accountName.
        JoinPoint point = Factory.makeJP(ajc$tjp_12, this, this, new Object[]{context, uri, callBack});
        emailSendCode_aroundBody25$advice(this, context, uri, callBack, point, OsLoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * Fanbook登录
     */
    @WeChatAuthReport(eventId = EVENT_ID_LOGIN, eventParam = EVENT_PARAM_LOGIN_REQUEST, eventParamValue = "Fanbook")
    public void fanbookLogin(Context context, boolean needGlobalCallback, MsAccountCallback callback) {
        // It uses the WeChat report annotation with the login request value "Fanbook". That
        // eventParam is not the callback param, so the advice reports the three values unchanged
        // before the Fanbook worker runs.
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
        // The value qqAuthorization_Request is not the QQ callback param, so the advice reports
        // the annotation's extra without reading any argument.
        JoinPoint point = Factory.makeJP(ajc$tjp_22, this, this, new Object[]{context, type, callBack});
        getQQInfo_aroundBody45$advice(this, context, type, callBack, point, QQAuthReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }

    /**
     * 微信授权信息
     */
    @WeChatAuthReport(eventId = "mssdk_WeChatAuthorization", eventParam = EVENT_PARAM_WECHAT_AUTH_REQUEST)
    public void getWeChatInfo(Context context, String type, SDKRouterCallBack callBack) {
        // WeChatAuthorization_Request goes through the generic branch of the WeChat advice. Event
        // id mssdk_WeChatAuthorization is reported as written.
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
        // The two-argument makeJP overload is used, so getArgs returns the boxed flag at index 0
        // and callback at index 1.
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, Conversions.booleanObject(needGlobalCallback), callback);
        guestLogin_aroundBody5$advice(this, needGlobalCallback, callback, point, LoginReportAspectJ.aspectOf(),
                (ProceedingJoinPoint) point);
    }


    /**
     * msSDK token 自动登录
     */
    @LoginReport(eventId = "mssdk_login", eventParam = "login_request", eventParamValue = "auto")
    public void tokenLogin(String playerId, String token, String tokenType, String refreshToken, MsAccountCallback callback) {
        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_1, this, this, new Object[]{playerId, token, tokenType, refreshToken, callback});
        // The shared reportLogin pushes an "auto" LoginInfo and reports login_request before the
        // token login starts.
        tokenLogin_aroundBody3$advice(this, playerId, token, tokenType, refreshToken, callback, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * Passes the caller's callback to iDataLogic unchanged. Unlike the phone, account and guest
     * workers, there is no null check and no global failure call here.
     */
    private static final void tokenLogin_aroundBody2(MsLoginApiLogic logic, String playerId, String token, String tokenType,
            String refreshToken, MsAccountCallback callback, JoinPoint joinPoint) {
        logic.iDataLogic.tokenLogin(playerId, token, tokenType, refreshToken, callback);
    }

    /**
     * The advice always returns null because tokenLogin is void. The Object return type only
     * matches the around-advice shape.
     */
    private static final Object tokenLogin_aroundBody3$advice(MsLoginApiLogic logic, String playerId, String token, String tokenType,
            String refreshToken, MsAccountCallback callback, JoinPoint joinPoint2, LoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint joinPoint) {
        // The report comes before the work, so the pushed entry is already on the stack when any
        // result reaches the report aspect.
        reportLogin(ajc$aspectInstance, joinPoint);
        tokenLogin_aroundBody2(logic, playerId, token, tokenType, refreshToken, callback, joinPoint);
        return null;
    }

    /**
     * msSdk手机号登录
     */
    @LoginReport(eventId = "mssdk_login", eventParam = "login_request", eventParamValue = "phone")
    public void phoneLogin(final boolean needGlobalCallback, final String phone, final String smsCode, MsAccountCallback callback) {

        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_3, this, this, new Object[]{Conversions.booleanObject(needGlobalCallback), phone, smsCode, callback});
        // Boxed flag first, then phone, smsCode and callback, so getArgs sees the same order as
        // the declared parameters.
        phoneLogin_aroundBody7$advice(this, needGlobalCallback, phone, smsCode, callback, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * needGlobalCallback arrives here as isDefaultLogin. The worker uses it to decide whether a
     * failure also reaches CallBackUtil.onGlobalLoginFail.
     */
    private static final Object phoneLogin_aroundBody7$advice(MsLoginApiLogic logic, boolean isDefaultLogin, String phone, String code,
            MsAccountCallback callback, JoinPoint joinPoint2, LoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint joinPoint) {
        reportLogin(ajc$aspectInstance, joinPoint);
        // Runs after the "phone" LoginInfo is pushed and reported, so the request is timed from
        // just before iDataLogic.phoneLogin is called.
        phoneLogin_aroundBody6(logic, isDefaultLogin, phone, code, callback, joinPoint);
        return null;
    }

    /**
     * 一键登录页面
     */
    @LoginReport(eventId = "mssdk_login", eventParam = "login_request", eventParamValue = "OneClick")
    public void showJgLoginPage(Context context, Uri uri, SDKRouterCallBack callback) {
        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_20, this, this, new Object[]{context, uri, callback});
        // The OneClick request is pushed and reported before the router page opens.
        showJgLoginPage_aroundBody41$advice(this, context, uri, callback, joinPoint, LoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * Reuses reportLogin. Like the other domestic advice, it returns null and always runs the
     * worker once, whatever the annotation holds.
     */
    private static final Object showJgLoginPage_aroundBody41$advice(MsLoginApiLogic logic, Context context, Uri uri, SDKRouterCallBack callback,
            JoinPoint joinPoint2, LoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint joinPoint) {
        reportLogin(ajc$aspectInstance, joinPoint);
        showJgLoginPage_aroundBody40(logic, context, uri, callback, joinPoint);
        return null;
    }

    /**
     * The login report of the advice above and of tokenLogin and phoneLogin, with the same rules as
     * accountLogin_aroundBody9$advice: a request is pushed and reported, a success or failure pops it
     * and reports the elapsed time.
     */
    private static void reportLogin(LoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        // The method comes from the join point's signature, so the annotation read is the one
        // declared on the public method, with its literal eventId and value.
        LoginReport loginReport = ((MethodSignature) joinPoint.getSignature()).getMethod().getAnnotation(LoginReport.class);
        // The stack belongs to the LoginReportAspectJ instance passed in. A push from one login
        // method and a pop from another therefore meet on the same stack.
        Stack loginInfoStack = LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance);
        // A missing annotation only logs a warning. The caller still runs its worker afterwards,
        // since reportLogin never does the work itself.
        if (loginReport == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else if ("login_request".equals(loginReport.eventParam())) {
            loginInfoStack.push(new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis()));
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
        } else if ("login_success".equals(loginReport.eventParam()) || "login_failed".equals(loginReport.eventParam())) {
            // A result with no pending request is logged and dropped without popping. An unmatched
            // success or failure therefore never reaches Stack.pop, which would throw
            // EmptyStackException on an empty stack.
            if (loginInfoStack.empty()) {
                MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                return;
            }
            // Arguments are read only for the failure message; a success report sends only the
            // elapsed time.
            Object[] args = joinPoint.getArgs();
            JsonObject jsonObject = new JsonObject();
            // errorMsg is args[1] only when there are at least two arguments and the second is a
            // String. Otherwise it is the empty string.
            if ("login_failed".equals(loginReport.eventParam())) {
                jsonObject.addProperty("errorMsg", args.length > 1 && args[1] instanceof String ? (String) args[1] : "");
            }
            // Elapsed time is now minus the stored time, in milliseconds, as a string. A request
            // pushed at 1000 and a result at 1350 give "350". The newest entry is popped, so
            // nested requests are matched last-in first-out.
            jsonObject.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - ((LoginInfo) loginInfoStack.pop()).loginTime));
            // The event id is fixed to mssdk_login here, while the param and value still come from
            // the annotation.
            DlogReport.report("mssdk_login", loginReport.eventParam(), loginReport.eventParamValue(), jsonObject.toString());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = " + loginReport.eventParam() + "; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject.toString());
        }
    }

    /**
     * 微信登录
     */
    @WeChatAuthReport(eventId = "mssdk_login", eventParam = "login_request", eventParamValue = "WeChat")
    public void wechatLogin(Context context, boolean needGlobalCallback, MsAccountCallback callback) {
        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_18, this, this, new Object[]{context, Conversions.booleanObject(needGlobalCallback), callback});
        // The annotation is login_request, so this call takes the plain report branch. The
        // needGlobalCallback flag is not reported.
        wechatLogin_aroundBody37$advice(this, context, needGlobalCallback, callback, joinPoint, WeChatAuthReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * 微信登录的上报切面
     */
    private static final Object wechatLogin_aroundBody37$advice(MsLoginApiLogic msLoginApiLogic, Context context, boolean isDefault, MsAccountCallback callback, JoinPoint thisJoinPoint, WeChatAuthReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        // Reads the WeChatAuthReport on wechatLogin, reports once in either branch, then runs the
        // worker whether or not an annotation was found.
        MSLog.i("d5g-WeChatAuthReportAspectJ", "reportLoginRequest: ");
        // 执行登录上报
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        // getAnnotation returns null when wechatLogin carries no WeChatAuthReport. That case only
        // logs a warning.
        WeChatAuthReport weChatAuthReport = m.getAnnotation(WeChatAuthReport.class);

        if (weChatAuthReport != null) {
            String eventId = weChatAuthReport.eventId();
            String eventParam = weChatAuthReport.eventParam();
            String eventParamValue = weChatAuthReport.eventParamValue();
            String extra = weChatAuthReport.extraStr();
            // isReuse lets the callback special case apply under either the
            // mssdk_WeChatAuthorization or the mssdk_login event id.
            boolean isReuse = "mssdk_WeChatAuthorization".equals(eventId) || "mssdk_login".equals(eventId);
            // Only the WeChatAuthorization_WeChatCallback param takes this branch. With value
            // "fail", its extra becomes the second argument as text.
            if (isReuse && "WeChatAuthorization_WeChatCallback".equals(eventParam)) {
                if ("fail".equals(eventParamValue)) {
                    Object[] args = joinPoint.getArgs();
                    // String.valueOf turns a null second argument into the text "null" instead of
                    // throwing.
                    extra = String.valueOf(args[1]);
                }
                DlogReport.report(eventId, eventParam, eventParamValue, extra);

            } else {
                // In this branch the annotation's own extraStr is reported, so the local extra is
                // used only for the debug log below.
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
        wechatLogin_aroundBody36(msLoginApiLogic, context, isDefault, callback, joinPoint);
        return null;
    }


    /**
     * QQ登录
     */
    @QQAuthReport(eventId = "mssdk_login", eventParam = "login_request", eventParamValue = "QQ")
    public void qqLogin(Context context, boolean needGlobalCallback, MsAccountCallback msAccountCallback) {

        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_17, this, this, new Object[]{context, Conversions.booleanObject(needGlobalCallback), msAccountCallback});
        // Routes through the QQ report advice, which reports the annotation and then calls
        // qqLogin_aroundBody34 with the same arguments.
        qqLogin_aroundBody35$advice(this, context, needGlobalCallback, msAccountCallback, joinPoint, QQAuthReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * QQ登录的上报切面
     */
    private static final Object qqLogin_aroundBody35$advice(MsLoginApiLogic msLoginApiLogic, Context context, boolean isDefault, MsAccountCallback msAccountCallback, JoinPoint thisJoinPoint, QQAuthReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        // 执行登录上报
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        // Unlike the WeChat advice, this one has a single report call after the special case, so
        // the event is always sent once when the annotation is present.
        QQAuthReport qqAuthReport = m.getAnnotation(QQAuthReport.class);

        if (qqAuthReport != null) {
            String eventId = qqAuthReport.eventId();
            String eventParam = qqAuthReport.eventParam();
            String eventParamValue = qqAuthReport.eventParamValue();
            String extra = qqAuthReport.extraStr();

            // Only mssdk_login with qqAuthorization_qqCallback reads arguments. qqLogin's own
            // annotation is login_request, so its report uses the annotation's extraStr as
            // written.
            if ("mssdk_login".equals(eventId) && "qqAuthorization_qqCallback".equals(eventParam)) {
                Object[] args = joinPoint.getArgs();
                if ("fail".equals(eventParamValue)) {
                    // For a "fail" callback value, the extra becomes the second argument as text;
                    // null becomes "null".
                    extra = String.valueOf(args[1]);
                }
            }
            MSLog.d("d5g-QQAuthReportAspectJ ", "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
            // Sent after the debug log. Here the log and the report carry the same extra, unlike
            // the WeChat advice.
            DlogReport.report(eventId, eventParam, eventParamValue, extra);
        } else {
            MSLog.w("d5g-QQAuthReportAspectJ ", "QQAuthReport: m为空???");
        }
        // 原函数的同名函数
        qqLogin_aroundBody34(msLoginApiLogic, context, isDefault, msAccountCallback, joinPoint);
        return null;
    }

    /**
     * 游客登录
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = "login_request", eventParamValue = "guest")
    public void osGuestLogin(IResultHandler iResultHandler) {

        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_7, this, this, iResultHandler);
        // Only the IResultHandler is passed, so getArgs returns one element. The annotation's
        // value "guest" sends the report through the generic branch.
        osGuestLogin_aroundBody15$advice(this, iResultHandler, joinPoint, OsLoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * 第三方登录
     */
    @OsLoginReport(eventId = "ossdk_login", eventParam = "login_request")
    public void osThirdLogin(String loginType, String params, IResultHandler iResultHandler) {

        /** aop start  */
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_8, this, this, new Object[]{loginType, params, iResultHandler});
        // The arguments keep the order loginType, params, iResultHandler. The annotation has no
        // value, so the request branch reports args[0] in lower case, turning "Google" into
        // "google".
        osThirdLogin_aroundBody17$advice(this, loginType, params, iResultHandler, joinPoint, OsLoginReportAspectJ.aspectOf(), (ProceedingJoinPoint) joinPoint);
        /** aop end  */
    }

    /**
     * Same reporting as qqLogin's advice: the annotation decides the extra, one DlogReport is
     * sent, then getQQInfo_aroundBody44 runs.
     */
    private static final Object getQQInfo_aroundBody45$advice(MsLoginApiLogic msLoginApiLogic, Context context, String authType, SDKRouterCallBack callback, JoinPoint thisJoinPoint, QQAuthReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        QQAuthReport qqAuthReport = m.getAnnotation(QQAuthReport.class);
        if (qqAuthReport != null) {
            String eventId = qqAuthReport.eventId();
            String eventParam = qqAuthReport.eventParam();
            String eventParamValue = qqAuthReport.eventParamValue();
            String extra = qqAuthReport.extraStr();

            // With getQQInfo's qqAuthorization_Request param this test fails, so the extra stays
            // the annotation's extraStr.
            if ("mssdk_login".equals(eventId) && "qqAuthorization_qqCallback".equals(eventParam)) {
                Object[] args = joinPoint.getArgs();
                if ("fail".equals(eventParamValue)) {
                    extra = String.valueOf(args[1]);
                }
            }
            MSLog.d("d5g-QQAuthReportAspectJ ", "report eventId: " + eventId + ", eventParam: " + eventParam + ", eventParamValue: " + eventParamValue + ", extra: " + extra);
            // One report per call, sent before the router authorization starts.
            DlogReport.report(eventId, eventParam, eventParamValue, extra);
        } else {
            MSLog.w("d5g-QQAuthReportAspectJ ", "QQAuthReport: m为空???");
        }
        // 原函数的同名函数
        getQQInfo_aroundBody44(msLoginApiLogic, context, authType, callback, joinPoint);
        return null;
    }


    /**
     * Same structure as the wechatLogin advice, bound to fanbookLogin's annotation. The worker
     * always runs afterwards, even without an annotation.
     */
    private static final Object fanbookLogin_aroundBody39$advice(MsLoginApiLogic msLoginApiLogic, Context context, boolean isDefault, MsAccountCallback callback, JoinPoint thisJoinPoint, WeChatAuthReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-WeChatAuthReportAspectJ", "reportLoginRequest: ");
        // 执行登录上报
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        WeChatAuthReport weChatAuthReport = m.getAnnotation(WeChatAuthReport.class);

        if (weChatAuthReport != null) {
            String eventId = weChatAuthReport.eventId();
            String eventParam = weChatAuthReport.eventParam();
            String eventParamValue = weChatAuthReport.eventParamValue();
            String extra = weChatAuthReport.extraStr();
            // isReuse covers both event ids; fanbookLogin's param is login_request, so the generic
            // branch reports "Fanbook".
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
        fanbookLogin_aroundBody38(msLoginApiLogic, context, isDefault, callback, joinPoint);
        return null;
    }

    /**
     * Same structure as the wechatLogin advice. getWeChatInfo's request param takes the generic
     * branch before the router authorization runs.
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
            // Either event id counts, but only the WeChat callback param changes the extra.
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
        // Same structure as the wechatLogin advice. The annotation's WeChatTimeOut param takes the
        // generic branch, then the worker logs.
        MSLog.i("d5g-WeChatAuthReportAspectJ", "reportLoginRequest: ");
        // 执行登录上报
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        WeChatAuthReport weChatAuthReport = m.getAnnotation(WeChatAuthReport.class);

        if (weChatAuthReport != null) {
            String eventId = weChatAuthReport.eventId();
            String eventParam = weChatAuthReport.eventParam();
            String eventParamValue = weChatAuthReport.eventParamValue();
            String extra = weChatAuthReport.extraStr();
            // The WeChat callback special case is checked here too; the timeout param does not
            // match it.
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
     * Chooses a branch by the annotation's eventParam. A request with an empty value reports the
     * lower-cased first argument, a success reports the first argument, and a failure reports the
     * first and fourth. Any other param is reported unchanged. Each path runs the worker exactly
     * once and returns null.
     */
    private static final Object callOsAutoLoginRequest_aroundBody13$advice(MsLoginApiLogic msLoginApiLogic, IResultHandler iResultHandler, JoinPoint thisJoinPoint, OsLoginReportAspectJ aspectOf, ProceedingJoinPoint joinPoint) {
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        // 执行登录上报
        Method m = ((MethodSignature) joinPoint.getSignature()).getMethod();
        // The annotation comes from callOsAutoLoginRequest itself, whose value "auto" is not
        // empty, so the generic branch is the one taken for this method.
        OsLoginReport osLoginReport = m.getAnnotation(OsLoginReport.class);

        if (osLoginReport != null) {
            // Both conditions are needed. A request annotation with a fixed value, such as "auto"
            // or "guest", skips argument parsing and falls to the generic report.
            if ("login_request".equals(osLoginReport.eventParam()) && TextUtils.isEmpty(osLoginReport.eventParamValue())) {
                Object[] joinArgs = joinPoint.getArgs();
                // With no arguments the report is skipped, but the worker still runs, so a login
                // never depends on the report succeeding.
                if (joinArgs.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    // 原函数的同名函数
                    callOsAutoLoginRequest_aroundBody12(msLoginApiLogic, iResultHandler, joinPoint);
                    return null;
                }

                // The first argument is taken as the login type. For the request case it is
                // lower-cased, so "FACEBOOK" would be reported as "facebook".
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
                // In the success case, the first argument is reported unchanged as the value, with
                // the annotation's extraStr.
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
                // A login type of "none" suppresses the failure report. facebookLogin and
                // googleLogin pass "none" when the router authorization itself fails.
                if ("none".equals(loginType)) {
                    // 原函数的同名函数
                    callOsAutoLoginRequest_aroundBody12(msLoginApiLogic, iResultHandler, joinPoint);
                    return null;
                }
                // The fourth argument is the error data and becomes the report extra.
                // onLoginFail's order puts errorData at index 3.
                String extraStr = (String) joinArgs[3];
                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(osLoginReport.eventId(), osLoginReport.eventParam(), loginType, extraStr);
            } else {
                MSLog.i("oversea-OsLoginReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                // 无区分地进行上报,不做预解析
                DlogReport.report(osLoginReport.eventId(), osLoginReport.eventParam(), osLoginReport.eventParamValue(), osLoginReport.extraStr());
            }
        } else {
            // Without an annotation, nothing is reported and the worker below still runs.
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        }
        // 原函数的同名函数
        callOsAutoLoginRequest_aroundBody12(msLoginApiLogic, iResultHandler, joinPoint);
        return null;
    }

    /**
     * Reads the @OsLoginReport annotation of the intercepted method, reports the event to Dlog
     * according to its eventParam, then runs the original checkExistence body.
     */
    private static final Object checkExistence_aroundBody23$advice(MsLoginApiLogic logic, Context context, Uri email, IResultHandler callback, JoinPoint joinPoint, OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // Unlike the callOsAutoLoginRequest advice, every branch here calls the worker itself and
        // returns at once, so no path falls through to a second call.
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature)proceedingJoinPoint.getSignature();
        Method method = signature.getMethod();
        OsLoginReport loginReport = method.getAnnotation(OsLoginReport.class);
        // A missing annotation skips reporting; the existence check still runs.
        if (loginReport == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport为空???");
            checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
            return null;
        } else {
            String eventParam = loginReport.eventParam();
            String eventParamValue = loginReport.eventParamValue();

            // checkExistence's eventParam is "checkExistence", so this request test and the next
            // two fail and the final generic branch reports.
            if ("login_request".equals(eventParam) && TextUtils.isEmpty(eventParamValue)) {
                Object[] args = proceedingJoinPoint.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
                    return null;
                }

                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
                // Request reports carry an empty extra and the first argument in lower case.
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
                // The first argument cast to String becomes the event value, and the annotation's
                // extraStr the extra.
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

                // errorCode is the first argument. "none" means no failure event is sent.
                String errorCode = (String)args[0];
                if ("none".equals(errorCode)){
                    checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
                    return null;
                }
                // The fourth argument becomes the event extra. An argument list shorter than four
                // would end this branch with an exception.
                String errorDesc = (String)args[3];
                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), errorCode, errorDesc);
                checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
                return null;
            } else {
                MSLog.i("oversea-OsLoginReportAspectJ", "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                // The generic report sends the annotation's own four values and reads no
                // arguments.
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), loginReport.extraStr());
                checkExistence_aroundBody22(logic, context, email, callback, proceedingJoinPoint);
                return null;
            }
        }
    }

    private static final Object emailCheckCode_aroundBody27$advice(MsLoginApiLogic logic, Context context, Uri code, IResultHandler callback, JoinPoint joinPoint, OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoit) {
        // Same branch order as the checkExistence advice. emailCheckCode's eventParam
        // "emailCheckCode" selects the generic report before the code check runs.
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature)proceedingJoinPoit.getSignature();
        Method method = signature.getMethod();
        OsLoginReport loginReport = method.getAnnotation(OsLoginReport.class);
        if (loginReport == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport为空???");
            emailCheckCode_aroundBody26(logic, context, code, callback, proceedingJoinPoit);
            return null;
        } else {
            String eventParam = loginReport.eventParam();
            String eventParamValue = loginReport.eventParamValue();

            // A request branch needs both the login_request param and an empty value.
            // emailCheckCode matches neither, so this is skipped.
            if ("login_request".equals(eventParam) && TextUtils.isEmpty(eventParamValue)) {
                Object[] args = proceedingJoinPoit.getArgs();
                if (args.length == 0) {
                    MSLog.e("oversea-OsLoginReportAspectJ", "登录数据埋点,解析出来的参数数量为0???");
                    emailCheckCode_aroundBody26(logic, context, code, callback, proceedingJoinPoit);
                    return null;
                }

                MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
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

                // A "none" first argument skips the failure report and goes straight to the
                // worker.
                String errorCode = (String)args[0];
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

    private static final Object emailRegister_aroundBody29$advice(MsLoginApiLogic logic, Context context, Uri data, IResultHandler callback, JoinPoint joinPoint, OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoit) {
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature)proceedingJoinPoit.getSignature();
        Method method = signature.getMethod();
        OsLoginReport loginReport = method.getAnnotation(OsLoginReport.class);
        if (loginReport == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport为空???");
            emailRegister_aroundBody28(logic, context, data, callback, proceedingJoinPoit);
            return null;
        } else {
            String eventParam = loginReport.eventParam();
            String eventParamValue = loginReport.eventParamValue();

            // emailRegister's param is emailRegister, so the request, success and failure tests
            // all fail and the generic report at the end is sent.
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

    private static final Object emailLogin_aroundBody31$advice(MsLoginApiLogic logic, Context context, Uri data, IResultHandler callback, JoinPoint joinPoint, OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoit) {
        // Same reporting rules as the other email advice, followed by the login that finishes
        // through EmailMsAccountCallback in login mode.
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature)proceedingJoinPoit.getSignature();
        Method method = signature.getMethod();
        OsLoginReport loginReport = method.getAnnotation(OsLoginReport.class);
        if (loginReport == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport为空???");
            emailLogin_aroundBody30(logic, context, data, callback, proceedingJoinPoit);
            return null;
        } else {
            String eventParam = loginReport.eventParam();
            String eventParamValue = loginReport.eventParamValue();

            // emailLogin's eventParam "emailLogin" is not login_request. The timed login stack is
            // not touched either, since this advice belongs to OsLoginReportAspectJ.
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

    private static final Object emailResetPassword_aroundBody33$advice(MsLoginApiLogic logic, Context context, Uri data, IResultHandler callback, JoinPoint joinPoint, OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoit) {
        // Same reporting rules as the other email advice. Reset password runs once, on whichever
        // branch is taken.
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature)proceedingJoinPoit.getSignature();
        Method method = signature.getMethod();
        OsLoginReport loginReport = method.getAnnotation(OsLoginReport.class);
        if (loginReport == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport为空???");
            emailResetPassword_aroundBody32(logic, context, data, callback, proceedingJoinPoit);
            return null;
        } else {
            String eventParam = loginReport.eventParam();
            String eventParamValue = loginReport.eventParamValue();

            // The request branch is skipped for emailResetPassword, whose eventParam names the
            // operation itself.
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

    /**
     * emailSendCode 的登录数据上报切面：按注解上报后再执行原方法
     */
    private static final Object emailSendCode_aroundBody25$advice(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler handler, JoinPoint joinPoint, OsLoginReportAspectJ aspect,
            ProceedingJoinPoint proceedingJoinPoint) {
        // Same rules as the other OsLoginReport advice, written as early returns. The worker
        // emailSendCode_aroundBody24 runs exactly once on every path.
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        OsLoginReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(OsLoginReport.class);
        if (annotation == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport\u4e3a\u7a7a???");
            emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
            return null;
        }
        // Checks run in order: request with empty value, success, failure, then generic. With
        // eventParam emailSendCode the generic report at the end is sent.
        if ("login_request".equals(annotation.eventParam()) && TextUtils.isEmpty(annotation.eventParamValue())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
                return null;
            }
            String firstArg = (String) args[0];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginRequest: \u8bf7\u6c42\u767b\u5f55\u6570\u636e\u4e0a\u62a5");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg.toLowerCase(), "");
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
            // A "none" first argument suppresses the failure report but not the send.
            if ("none".equals(firstArg)) {
                emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
                return null;
            }
            String extraArg = (String) args[3];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginResult: \u767b\u5f55\u7ed3\u679c\u6570\u636e\u4e0a\u62a5");
            DlogReport.report(annotation.eventId(), annotation.eventParam(), firstArg, extraArg);
            emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
            return null;
        }
        // Generic branch: the annotation's own value and extra are reported unparsed.
        MSLog.i("oversea-OsLoginReportAspectJ",
                "report: \u901a\u7528\u7684\u6570\u636e\u4e0a\u62a5(\u56e0\u65e0\u7279\u6b8a\u5904\u7406,\u4e0d\u505a\u9884\u89e3\u6790,\u65e0\u533a\u5206\u5730\u8fdb\u884c\u4e0a\u62a5)");
        DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(),
                annotation.extraStr());
        emailSendCode_aroundBody24(logic, context, uri, handler, proceedingJoinPoint);
        return null;
    }

    /**
     * onLoginFail 的登录数据上报切面：按注解上报后再执行原方法
     */
    private static final Object onLoginFail_aroundBody19$advice(MsLoginApiLogic logic, String strAccount,
            int resultCode, String resultMsg, Object ext, IResultHandler handler, JoinPoint joinPoint,
            OsLoginReportAspectJ aspect, ProceedingJoinPoint proceedingJoinPoint) {
        // onLoginFail's annotation has param login_failed, so the third branch handles it. The
        // worker then delivers the failure to the handler.
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        OsLoginReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(OsLoginReport.class);
        if (annotation == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport\u4e3a\u7a7a???");
            onLoginFail_aroundBody18(logic, strAccount, resultCode, resultMsg, ext, handler, proceedingJoinPoint);
            return null;
        }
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
        // This branch runs for every onLoginFail call. It reports loginType and the error data,
        // unless the type is "none".
        if ("login_failed".equals(annotation.eventParam())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                onLoginFail_aroundBody18(logic, strAccount, resultCode, resultMsg, ext, handler, proceedingJoinPoint);
                return null;
            }
            // loginType comes from args[0]. For example, facebookLogin's router failure passes
            // "none" here and no failure event is sent.
            String firstArg = (String) args[0];
            if ("none".equals(firstArg)) {
                onLoginFail_aroundBody18(logic, strAccount, resultCode, resultMsg, ext, handler, proceedingJoinPoint);
                return null;
            }
            // errorData is cast to String for the extra. EmailMsAccountCallback passes msg + ";" +
            // object, so a message "bad" with null data gives the extra "bad;null".
            String extraArg = (String) args[3];
            MSLog.i("oversea-OsLoginReportAspectJ",
                    "reportLoginResult: \u767b\u5f55\u7ed3\u679c\u6570\u636e\u4e0a\u62a5");
            // The event carries the login type as its value, such as "auto", "guest", "facebook"
            // or "Hmail".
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
        // onLoginSuccess's annotation has param login_success, so the second branch reports the
        // login type before the result is built.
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
        // Taken on every onLoginSuccess call. args[0] is the login type, such as "auto" for
        // osAutoLogin or the email login type.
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
            // The value is the login type as given, not lower-cased, and the extra is the
            // annotation's extraStr.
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
        // osGuestLogin's annotation has value "guest", so the request branch's empty-value test
        // fails and the generic report sends "guest".
        MSLog.i("oversea-OsLoginReportAspectJ", "reportLoginRequest: ");
        OsLoginReport annotation = ((MethodSignature) proceedingJoinPoint.getSignature()).getMethod()
                .getAnnotation(OsLoginReport.class);
        if (annotation == null) {
            MSLog.w("oversea-OsLoginReportAspectJ", "reportLoginRequest: loginReport\u4e3a\u7a7a???");
            osGuestLogin_aroundBody14(logic, handler, proceedingJoinPoint);
            return null;
        }
        // Requires an empty eventParamValue. Annotated values such as "guest" bypass argument
        // parsing.
        if ("login_request".equals(annotation.eventParam()) && TextUtils.isEmpty(annotation.eventParamValue())) {
            Object[] args = proceedingJoinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e("oversea-OsLoginReportAspectJ",
                        "\u767b\u5f55\u6570\u636e\u57cb\u70b9,\u89e3\u6790\u51fa\u6765\u7684\u53c2\u6570\u6570\u91cf\u4e3a0???");
                osGuestLogin_aroundBody14(logic, handler, proceedingJoinPoint);
                return null;
            }
            // Reading args[0] as a String is used only on the request path with an empty value.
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
        DlogReport.report(annotation.eventId(), annotation.eventParam(), annotation.eventParamValue(),
                annotation.extraStr());
        osGuestLogin_aroundBody14(logic, handler, proceedingJoinPoint);
        return null;
    }

    /**
     * The only OsLoginReport advice whose annotation selects the request branch. osThirdLogin's
     * value is empty, so args[0] is reported in lower case before the third-party login starts.
     */
    private static final Object osThirdLogin_aroundBody17$advice(MsLoginApiLogic this_, String loginType, String params,
                                                                 IResultHandler callback, JoinPoint joinPoint2, OsLoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint joinPoint) {
        String tag = "oversea-OsLoginReportAspectJ";
        MSLog.i(tag, "reportLoginRequest: ");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        OsLoginReport loginReport = signature.getMethod().getAnnotation(OsLoginReport.class);
        // A missing annotation still lets the login run, through the worker call below.
        if (loginReport == null) {
            MSLog.w(tag, "reportLoginRequest: loginReport为空???");
            // No early return here, unlike the other branches; the method's single return null at
            // the end covers it.
            osThirdLogin_aroundBody16(this_, loginType, params, callback, joinPoint);
        } else if ("login_request".equals(loginReport.eventParam()) && TextUtils.isEmpty(loginReport.eventParamValue())) {
            Object[] args = joinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e(tag, "登录数据埋点,解析出来的参数数量为0???");
                osThirdLogin_aroundBody16(this_, loginType, params, callback, joinPoint);
                return null;
            }
            // loginWay is the caller's login type. facebookLogin passes "facebook", so the event
            // value stays "facebook".
            String loginWay = (String) args[0];
            MSLog.i(tag, "reportLoginRequest: 请求登录数据上报");
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginWay.toLowerCase(), "");
            osThirdLogin_aroundBody16(this_, loginType, params, callback, joinPoint);
        } else if ("login_success".equals(loginReport.eventParam())) {
            Object[] args = joinPoint.getArgs();
            if (args.length == 0) {
                MSLog.e(tag, "登录数据埋点,解析出来的参数数量为0???");
                osThirdLogin_aroundBody16(this_, loginType, params, callback, joinPoint);
                return null;
            }
            MSLog.i(tag, "reportLoginResult: 登录结果数据上报");
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), (String) args[0], loginReport.extraStr());
            osThirdLogin_aroundBody16(this_, loginType, params, callback, joinPoint);
        } else {
            if ("login_failed".equals(loginReport.eventParam())) {
                Object[] args = joinPoint.getArgs();
                if (args.length == 0) {
                    MSLog.e(tag, "登录数据埋点,解析出来的参数数量为0???");
                    osThirdLogin_aroundBody16(this_, loginType, params, callback, joinPoint);
                    return null;
                }
                String loginWay = (String) args[0];
                if ("none".equals(loginWay)) {
                    osThirdLogin_aroundBody16(this_, loginType, params, callback, joinPoint);
                    return null;
                }
                // The fourth argument is used as the error text of the failure report.
                String errorMsg = (String) args[3];
                MSLog.i(tag, "reportLoginResult: 登录结果数据上报");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginWay, errorMsg);
                osThirdLogin_aroundBody16(this_, loginType, params, callback, joinPoint);
            } else {
                MSLog.i(tag, "report: 通用的数据上报(因无特殊处理,不做预解析,无区分地进行上报)");
                DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), loginReport.extraStr());
                osThirdLogin_aroundBody16(this_, loginType, params, callback, joinPoint);
            }
        }
        // Every branch has already run the worker once, so returning null here never skips the
        // login.
        return null;
    }

    /**
     * The account login advice does the same as reportLogin inline, with one difference: when a
     * result finds the stack empty, it still runs the worker before returning.
     */
    private static final Object accountLogin_aroundBody9$advice(MsLoginApiLogic this_, boolean isDefaultLogin, String account, String password, MsAccountCallback callback, JoinPoint joinPoint2, LoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        LoginReport loginReport = signature.getMethod().getAnnotation(LoginReport.class);
        // A missing annotation only logs. The login below runs either way.
        if (loginReport == null) {
            MSLog.w("d5g-LoginReportAspectJ", "reportLoginRequest: loginReport为空???");
        } else if ("login_request".equals(loginReport.eventParam())) {
            LoginInfo loginInfo = new LoginInfo(loginReport.eventParamValue(), System.currentTimeMillis());
            // The stack is reached through an accessor on the aspect instance, so this push lands
            // on the same stack that reportLogin pops.
            LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).push(loginInfo);
            DlogReport.report(loginReport.eventId(), loginReport.eventParam(), loginReport.eventParamValue(), "");
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_request; eventParamValue = " + loginReport.eventParamValue());
            MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 请求登录数据上报");
        } else if (!TextUtils.isEmpty(loginReport.eventParam())) {
            Object[] args = joinPoint.getArgs();
            // A result with nothing pushed cannot be timed, so it is logged, the worker runs, and
            // nothing is popped.
            if (LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).empty()) {
                MSLog.e("d5g-LoginReportAspectJ", "登录数据埋点,找不到登录请求信息??");
                // The early return still runs the login, so a reporting gap never blocks the
                // caller.
                accountLogin_aroundBody8(this_, isDefaultLogin, account, password, callback, joinPoint);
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
                // The failure text is args[1] when it is a String. For accountLogin that position
                // holds the name, so only the result annotations decide what reaches this line.
                if (args.length > 1 && (args[1] instanceof String)) {
                    errorMsg = (String) args[1];
                }
                // The most recent request is popped and the failure reported with both errorMsg
                // and elapsedTime in a JSON extra.
                LoginInfo loginInfo3 = (LoginInfo) LoginReportAspectJ.ajc$inlineAccessFieldGet$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$com_ms_sdk_plugin_login_ledou_custom_report_login_LoginReportAspectJ$loginInfoStack(ajc$aspectInstance).pop();
                JsonObject jsonObject2 = new JsonObject();
                jsonObject2.addProperty("errorMsg", errorMsg);
                jsonObject2.addProperty("elapsedTime", String.valueOf(System.currentTimeMillis() - loginInfo3.loginTime));
                DlogReport.report("mssdk_login", "login_failed", loginReport.eventParamValue(), jsonObject2.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: eventId = mssdk_login; eventParam = login_failed; eventParamValue = " + loginReport.eventParamValue() + "; extra = " + jsonObject2.toString());
                MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest: 登录失败数据上报");
            }
        }
        // Reached after any report branch except the early return, so the worker runs exactly
        // once.
        accountLogin_aroundBody8(this_, isDefaultLogin, account, password, callback, joinPoint);
        return null;
    }

    /**
     * Same inline logic as the accountLogin advice. Its login_request annotation with value "auto"
     * pushes an entry and reports, then runs the empty worker.
     */
    private static final Object callAutoLoginRequestDlog_aroundBody1$advice(MsLoginApiLogic this_, JoinPoint joinPoint2, LoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint joinPoint) {
        MSLog.i("d5g-LoginReportAspectJ", "reportLoginRequest()");
        MethodSignature signature = (MethodSignature) joinPoint.getSignature();
        LoginReport loginReport = signature.getMethod().getAnnotation(LoginReport.class);
        // Without an annotation nothing is pushed, so a later "auto" result report would find no
        // matching request.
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
                // The empty worker still runs on this path for uniformity; it does nothing.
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
        // The worker is empty, so callAutoLoginRequestDlog's whole effect is the push and report
        // above.
        callAutoLoginRequestDlog_aroundBody0(this_, joinPoint);
        return null;
    }

    /**
     * Same inline logic as the accountLogin advice, with value "guest" pushed before
     * iDataLogic.guestLogin starts.
     */
    private static final Object guestLogin_aroundBody5$advice(MsLoginApiLogic this_, boolean isDefaultLogin, MsAccountCallback callback, JoinPoint joinPoint2, LoginReportAspectJ ajc$aspectInstance, ProceedingJoinPoint joinPoint) {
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
                // Reached only for result annotations with an empty stack; the guest login still
                // runs.
                guestLogin_aroundBody4(this_, isDefaultLogin, callback, joinPoint);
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
        // Runs once on every path except the early return above, which also runs it.
        guestLogin_aroundBody4(this_, isDefaultLogin, callback, joinPoint);
        return null;
    }

    // 从本地读取缓存的账号信息并进行登陆
    public void autoLogin() {
        // 渠道账号迁移
        ChannelUserMigrationLogic.getInstance().migrateChannelAccount();

        // 如果本地没有最近登录的用户，则不自动登录
        if (localData.queryRecentUser() == null) {
            // Without a recent local user there is nothing to log in with, so no report is pushed
            // and the server is not contacted.
            MSLog.d("login-ledou-MsLoginApiLogic", "autoLogin queryRecentUser is null");
            // autoLogin takes no callback, so the -14007 result goes to the callback registered
            // under "login" in OneTimeResultCallbackMap.
            OneTimeResultCallbackMap.get("login")
                    .onFinish(new PluginResultBean(-14007, "not recent user", null));
            return;
        }
        // Reported before the server call, so the "auto" request entry sits on the stack before
        // any result.
        callAutoLoginRequestDlog();

        // 后台验证
        iDataLogic.autoLogin(new MsAccountCallback() {
            // A failure of the first server step goes straight to the global failure handler with
            // the server's code and message. The caller is told nothing directly.
            @LoginReport(eventId = "mssdk_login", eventParam = "login_failed",
                    eventParamValue = "auto")
            @Override
            public void onFailure(int code, String msg, Object object) {
                CallBackUtil.onGlobalLoginFail(code, msg);
            }

            // A successful autoLogin is not yet a login: the session is checked again with
            // verifyCredentials, and only that result is reported as success or failure.
            @Override
            public void onSuccess(int code, String msg, Object object) {
                // 后台token校验
                iDataLogic.verifyCredentials(new MsAccountCallback<MsLoginResultBean>() {
                    // A failed credential check is treated like a failed login and reaches the
                    // global failure handler.
                    @LoginReport(eventId = "mssdk_login", eventParam = "login_failed",
                            eventParamValue = "auto")
                    @Override
                    public void onFailure(int code, String msg, Object object) {
                        CallBackUtil.onGlobalLoginFail(code, msg);
                    }

                    // Only the credential check's success delivers the MsLoginResultBean to the
                    // global success handler.
                    @LoginReport(eventId = "mssdk_login", eventParam = "login_success",
                            eventParamValue = "auto")
                    @Override
                    public void onSuccess(int code, String msg, MsLoginResultBean object) {
                        CallBackUtil.onGlobalLoginSuccess(object);
                    }
                });

            }
        });
    }


    /**
     * Short form that always sets needGlobalCallback to true, so failures also reach
     * CallBackUtil.onGlobalLoginFail.
     */
    public void guestLogin(MsAccountCallback callback) {
        guestLogin(true, callback);
    }


    /**
     * Short form with needGlobalCallback true; the reported and timed path is phoneLogin(boolean,
     * ...).
     */
    public void phoneLogin(String phone, String smsCode, MsAccountCallback callback) {
        phoneLogin(true, phone, smsCode, callback);
    }

    /**
     * Wraps the caller's callback. super.onSuccess or super.onFailure runs first, then the
     * caller's callback if it is not null, and on failure the global handler only when
     * isDefaultLogin is true.
     */
    private static final void phoneLogin_aroundBody6(MsLoginApiLogic logic, boolean isDefaultLogin, String phone, String code,
            final MsAccountCallback callback, JoinPoint joinPoint) {
        // The wrapper is created per call. It captures callback and isDefaultLogin, so concurrent
        // logins do not share state here.
        logic.iDataLogic.phoneLogin(phone, code, new MsAccountCallback() {

            @Override
            public void onSuccess(MsLoginResultBean msLoginResultBean) {
                // The base class method runs before the caller is told, so any work it does
                // precedes the caller's handling.
                super.onSuccess(msLoginResultBean);
                if (callback != null) {
                    callback.onSuccess(msLoginResultBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object data) {
                super.onFailure(errorCode, errorMsg, data);
                if (callback != null) {
                    callback.onFailure(errorCode, errorMsg, data);
                }
                // A success never calls the global success handler here; only failures are
                // forwarded globally, and only when the flag is set.
                if (isDefaultLogin) {
                    CallBackUtil.onGlobalLoginFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Short form with needGlobalCallback true, routed through the reported accountLogin.
     */
    public void accountLogin(String accountName, String password, final MsAccountCallback callback) {
        accountLogin(true, accountName, password, callback);
    }

    /**
     * Same wrapping rules as phoneLogin_aroundBody6, around iDataLogic.accountLogin with the name
     * and password given.
     */
    private static final void accountLogin_aroundBody8(MsLoginApiLogic logic, boolean isDefaultLogin, String accountName,
            String password, final MsAccountCallback callback, JoinPoint joinPoint) {
        logic.iDataLogic.accountLogin(accountName, password, new MsAccountCallback() {

            @Override
            public void onSuccess(MsLoginResultBean msLoginResultBean) {
                super.onSuccess(msLoginResultBean);
                if (callback != null) {
                    callback.onSuccess(msLoginResultBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object data) {
                super.onFailure(errorCode, errorMsg, data);
                if (callback != null) {
                    callback.onFailure(errorCode, errorMsg, data);
                }
                if (isDefaultLogin) {
                    CallBackUtil.onGlobalLoginFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Same wrapping rules as phoneLogin_aroundBody6, around iDataLogic.guestLogin, which takes no
     * credentials.
     */
    private static final void guestLogin_aroundBody4(MsLoginApiLogic logic, boolean isDefaultLogin,
            final MsAccountCallback callback, JoinPoint joinPoint) {
        logic.iDataLogic.guestLogin(new MsAccountCallback() {

            @Override
            public void onSuccess(MsLoginResultBean msLoginResultBean) {
                super.onSuccess(msLoginResultBean);
                if (callback != null) {
                    callback.onSuccess(msLoginResultBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object data) {
                super.onFailure(errorCode, errorMsg, data);
                if (callback != null) {
                    callback.onFailure(errorCode, errorMsg, data);
                }
                if (isDefaultLogin) {
                    CallBackUtil.onGlobalLoginFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Short form with isDefaultLogin true, routed through the three-argument jgLogin and its
     * SdkLogReport aspect.
     */
    public void jgLogin(String token, final MsAccountCallback callback) {
        jgLogin(true, token, callback);
    }

    /**
     * Package-private, unlike the other workers. It applies the phoneLogin_aroundBody6 wrapping to
     * iDataLogic.jgLogin with the token.
     */
    static final void jgLogin_aroundBody10(MsLoginApiLogic logic, boolean isDefaultLogin, String token,
            final MsAccountCallback callback, JoinPoint joinPoint) {
        logic.iDataLogic.jgLogin(token, new MsAccountCallback() {

            @Override
            public void onSuccess(MsLoginResultBean msLoginResultBean) {
                super.onSuccess(msLoginResultBean);
                if (callback != null) {
                    callback.onSuccess(msLoginResultBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object data) {
                super.onFailure(errorCode, errorMsg, data);
                if (callback != null) {
                    callback.onFailure(errorCode, errorMsg, data);
                }
                if (isDefaultLogin) {
                    CallBackUtil.onGlobalLoginFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * Reported through SdkLogReportAspectJ rather than a local $advice method. The aspect receives
     * a closure over the arguments.
     */
    @SdkLogReport(eventId = "mssdk_login", eventParam = "onclick_login_request")
    public void jgLogin(boolean isDefaultLogin, String token, final MsAccountCallback callback) {
        try {
            // The boxed flag, token and callback form the join point's arguments in declared
            // order.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this,
                    new Object[]{Conversions.booleanObject(isDefaultLogin), token, callback});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            // The closure's array holds this, the boxed flag, token, callback and the join point,
            // in that order.
            Object[] args = {this, Conversions.booleanObject(isDefaultLogin), token, callback, joinPoint};
            aspect.report(new MsLoginApiLogic$AjcClosure11(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever report throws, checked exceptions included, leaves this method unwrapped
            // through rethrow$.
            throw rethrow$(thrown);
        }
    }

    /**
     * Forwards directly to iDataLogic with no report or callback wrapping.
     */
    @Deprecated
    public void officiallyLogout(MsAccountCallback callback) {
        iDataLogic.officiallyLogout(callback);
    }

    /**
     * 自动登录（需存在最近登录的账号）
     */
    public void osAutoLogin(IResultHandler callBack) {
        // Unlike autoLogin, this path does not migrate channel accounts first and reports its
        // result to the given handler, not the one-time map.
        DatabaseUserBean bean = localData.queryRecentUser();
        if (bean == null) {
            MSLog.d("login-ledou-MsLoginApiLogic", "autoLogin queryRecentUser is null");
            // callBack must be non-null. It receives -14007 at once, and no server call or report
            // is made.
            callBack.onFinish(new PluginResultBean(-14007, "queryRecentUser  token is null", null));
        } else {
            // Only reached with a recent user, so the reported auto request always has a stored
            // account behind it.
            callOsAutoLoginRequest(callBack);
        }
    }

    /**
     * Turns the autoLogin result into a PluginResultBean through onLoginSuccess or onLoginFail,
     * both tagged "auto", so each result is also reported.
     */
    private static final void callOsAutoLoginRequest_aroundBody12(MsLoginApiLogic logic, final IResultHandler callBack,
            JoinPoint joinPoint) {
        logic.iDataLogic.autoLogin(new MsAccountCallback() {

            @Override
            public void onSuccess(MsLoginResultBean msLoginResultBean) {
                super.onSuccess(msLoginResultBean);
                // onLoginSuccess replaces the raw bean with the string from LoginDataUtil.generate
                // before the handler sees it.
                logic.onLoginSuccess("auto", msLoginResultBean, callBack);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                super.onFailure(code, message, data);
                // The server's code, message and data pass through onLoginFail unchanged, except
                // that an empty message becomes "login fail".
                logic.onLoginFail("auto", code, message, data, callBack);
            }
        });
    }

    /**
     * Same mapping as the auto worker, with the login type "guest" for both outcomes.
     */
    private static final void osGuestLogin_aroundBody14(MsLoginApiLogic logic, final IResultHandler callBack,
            JoinPoint joinPoint) {
        logic.iDataLogic.guestLogin(new MsAccountCallback() {

            @Override
            public void onSuccess(MsLoginResultBean msLoginResultBean) {
                super.onSuccess(msLoginResultBean);
                logic.onLoginSuccess("guest", msLoginResultBean, callBack);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                super.onFailure(code, message, data);
                logic.onLoginFail("guest", code, message, data, callBack);
            }
        });
    }

    /**
     * 三方登录
     *
     * @param type login type
     * @param arg  login arg
     */
    private static final void osThirdLogin_aroundBody16(MsLoginApiLogic logic, final String type, String arg,
            final IResultHandler callBack, JoinPoint joinPoint) {
        // arg is the JSON request text. type is used only to tag the success or failure report.
        logic.iDataLogic.thirdLogin(arg, new MsAccountCallback() {

            @Override
            public void onSuccess(MsLoginResultBean msLoginResultBean) {
                super.onSuccess(msLoginResultBean);
                // The caller's login type, such as "facebook" or "google", becomes the reported
                // value.
                logic.onLoginSuccess(type, msLoginResultBean, callBack);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                super.onFailure(code, message, data);
                logic.onLoginFail(type, code, message, data, callBack);
            }
        });
    }

    /**
     * Asks the facebook/login route for an access token, wraps it as
     * {"loginType":"FACEBOOK","custom":{"accessToken":...}} and sends it through osThirdLogin,
     * which reports and logs in.
     */
    public void facebookLogin(Context context, final IResultHandler callBack) {
        try {
            MSLog.i("login-ledou-MsLoginApiLogic", "facebookLogin start");
            // No parameters are passed to the route. The callback runs whenever the route
            // finishes.
            SDKRouter.getInstance().action(context, "facebook/login", null, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String funcName, Object data) {
                    MSLog.i("login-ledou-MsLoginApiLogic", "facebook login ==> success");
                    JSONObject dataJSONObject = new JSONObject();
                    try {
                        JSONObject custom = new JSONObject();
                        // The route's data must be a String. Anything else throws
                        // ClassCastException, which the catch below turns into a -14003 failure
                        // tagged "facebook".
                        custom.put("accessToken", (String) data);
                        dataJSONObject.put("loginType", "FACEBOOK");
                        dataJSONObject.put("custom", custom);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Failure here ends the flow; the return keeps osThirdLogin from running
                        // on half-built JSON.
                        onLoginFail("facebook", -14003, e.getMessage(), e.getMessage(), callBack);
                        return;
                    }
                    //开始登录操作
                    osThirdLogin("facebook", dataJSONObject.toString(), callBack);
                }

                @Override
                public void onFail(int code, String msg, Object data) {
                    MSLog.i("login-ledou-MsLoginApiLogic", "facebook login ==> fail " + code + ":" + msg + ":" + data);
                    // Tagged "none", so the failure report is skipped, but the handler still gets
                    // the router's code, message and data.
                    onLoginFail("none", code, msg, data, callBack);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Covers exceptions thrown while calling the router; they become -14003 with the
            // exception message as both text and data.
            onLoginFail("facebook", -14003, e.getMessage(), e.getMessage(), callBack);
        }
    }

    /**
     * Same shape as facebookLogin, but the google/login route must return a String[] holding the
     * id token at index 0 and the client id at index 1.
     */
    public void googleLogin(Context context, final IResultHandler callBack) {
        try {
            MSLog.i("login-ledou-MsLoginApiLogic", "google login start");
            SDKRouter.getInstance().action(context, "google/login", null, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String funcName, Object data) {
                    MSLog.i("login-ledou-MsLoginApiLogic", "google login ==> data: " + data);
                    JSONObject dataJSONObject = new JSONObject();
                    try {
                        // A one-element array fails at list[1] with
                        // ArrayIndexOutOfBoundsException. The catch turns that into a -14003
                        // failure tagged "google".
                        String[] list = (String[]) data;
                        String idToken = list[0];
                        String clientId = list[1];

                        JSONObject custom = new JSONObject();
                        custom.put("idToken", idToken);
                        custom.put("clientId", clientId);

                        dataJSONObject.put("loginType", "GOOGLE");
                        dataJSONObject.put("custom", custom);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The failure is reported with type "google", unlike a router failure,
                        // which is tagged "none".
                        onLoginFail("google", -14003, e.getMessage(), e.getMessage(), callBack);
                        return;
                    }
                    //开始登录操作
                    osThirdLogin("google", dataJSONObject.toString(), callBack);

                }

                @Override
                public void onFail(int code, String msg, Object data) {
                    MSLog.i("login-ledou-MsLoginApiLogic", "google login ==> fail " + code + ":" + msg + ":" + data);
                    // Router failures pass the router's own code; only local errors use -14003.
                    onLoginFail("none", code, msg, data, callBack);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            onLoginFail("google", -14003, e.getMessage(), e.getMessage(), callBack);
        }
    }

    /**
     * Ends a failed overseas login. An empty or null message becomes "login fail", and the code
     * and data reach the handler unchanged.
     */
    private static final void onLoginFail_aroundBody18(MsLoginApiLogic logic, String platform, int errorCode,
            String message, Object data, IResultHandler callBack, JoinPoint joinPoint) {
        // TextUtils.isEmpty treats null and "" alike, so the handler never sees an empty message.
        if (TextUtils.isEmpty(message)) {
            message = "login fail";
        }
        // callBack must be non-null. Each failure is delivered exactly once per call.
        callBack.onFinish(new PluginResultBean(errorCode, message, data));
    }

    /**
     * Ends a successful overseas login with code 0. The data is a string built from the cached
     * oauth token, the token type and the bean, not the raw bean.
     */
    private static final void onLoginSuccess_aroundBody20(MsLoginApiLogic logic, String platform, MsLoginResultBean bean,
            IResultHandler callBack, JoinPoint joinPoint) {
        //业务需要不返回一大串cp不认识的数据
        String msg = LoginDataUtil.generate((String) CacheMemoryUtils.getInstance().get("oauthAccessToken"), (String) CacheMemoryUtils.getInstance().get("oauthTokenType"), bean);
        // The CacheMemoryUtils values are cast to String and may be null if nothing was cached;
        // LoginDataUtil.generate receives them as they are.
        callBack.onFinish(new PluginResultBean(0, "success", msg));
    }

    /**
     * Reads accountName and loginType from the uri query. Uri.getQueryParameter returns null for a
     * missing key, and that null is passed on.
     */
    private static final void checkExistence_aroundBody22(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler callBack, JoinPoint joinPoint) {
        // Query values are decoded by Uri, so percent-encoded characters reach the server in plain
        // form.
        String accountName = uri.getQueryParameter("accountName");
        String loginType = uri.getQueryParameter("loginType");
        // The non-login EmailMsAccountCallback returns the server object with code 0 on success
        // and the server's code on failure.
        logic.iRemoteData.checkExistence(accountName, loginType, logic.new EmailMsAccountCallback(callBack));
    }

    /**
     * accountName and emailCodeType come from the uri, and the result returns through a non-login
     * EmailMsAccountCallback.
     */
    private static final void emailSendCode_aroundBody24(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler callBack, JoinPoint joinPoint) {
        String accountName = uri.getQueryParameter("accountName");
        String emailCodeType = uri.getQueryParameter("emailCodeType");
        logic.iRemoteData.emailSendCode(accountName, emailCodeType, logic.new EmailMsAccountCallback(callBack));
    }

    /**
     * Checks a code: the uri supplies accountName, emailCodeType and emailCode, and the result
     * returns without any credential check.
     */
    private static final void emailCheckCode_aroundBody26(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler callBack, JoinPoint joinPoint) {
        String accountName = uri.getQueryParameter("accountName");
        String emailCodeType = uri.getQueryParameter("emailCodeType");
        String emailCode = uri.getQueryParameter("emailCode");
        logic.iRemoteData.emailCheckCode(accountName, emailCodeType, emailCode, logic.new EmailMsAccountCallback(callBack));
    }

    /**
     * All five registration values come from the uri. loginType is used both in the request and as
     * the reported login type after verification.
     */
    private static final void emailRegister_aroundBody28(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler callBack, JoinPoint joinPoint) {
        String emailCodeId = uri.getQueryParameter("emailCodeId");
        String accountName = uri.getQueryParameter("accountName");
        String password = uri.getQueryParameter("password");
        String loginType = uri.getQueryParameter("loginType");
        String emailCode = uri.getQueryParameter("emailCode");
        // Login mode: a successful registration is followed by verifyCredentials, and only that
        // result reaches onLoginSuccess or onLoginFail.
        logic.iDataLogic.emailRegister(emailCodeId, accountName, password, loginType, emailCode,
                logic.new EmailMsAccountCallback(callBack, true, loginType));
    }

    /**
     * Email login passes only accountName and password from the uri; the reported login type is
     * fixed.
     */
    private static final void emailLogin_aroundBody30(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler callBack, JoinPoint joinPoint) {
        String accountName = uri.getQueryParameter("accountName");
        String password = uri.getQueryParameter("password");
        // "Hmail" becomes the login type in the success or failure report and in the result.
        logic.iDataLogic.emailLogin(accountName, password, logic.new EmailMsAccountCallback(callBack, true, "Hmail"));
    }

    /**
     * The reset goes to iRemoteData with the code id, name and new password, and returns through
     * the non-login callback.
     */
    private static final void emailResetPassword_aroundBody32(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler callBack, JoinPoint joinPoint) {
        String emailCodeId = uri.getQueryParameter("emailCodeId");
        String accountName = uri.getQueryParameter("accountName");
        String password = uri.getQueryParameter("password");
        logic.iRemoteData.emailResetPassword(emailCodeId, accountName, password, logic.new EmailMsAccountCallback(callBack));
    }

    /**
     * Forwards the phone and code; the callback goes to iDataLogic unwrapped.
     */
    public void bindPhone(String phone, String code, MsAccountCallback callback) {
        iDataLogic.bindPhone(phone, code, callback);
    }

    /**
     * Passes the new pair before the old one, the order iDataLogic.changeBindPhone takes.
     */
    public void changeBindPhone(String newPhone, String newCode, String oldPhone, String oldCode, MsAccountCallback callback) {
        iDataLogic.changeBindPhone(newPhone, newCode, oldPhone, oldCode, callback);
    }

    /**
     * 验证短信验证码（需要token）
     */
    public void checkVerificationCodeNeedToken(String phone, String code, MsAccountCallback callback) {
        iDataLogic.checkVerificationCodeNeedToken(phone, code, callback);
    }

    /**
     * 验证短信验证码（不需要token）
     */
    public void checkVerificationCodeWithoutToken(String phone, String code, MsAccountCallback callback) {
        iDataLogic.checkVerificationCodeWithoutToken(phone, code, callback);
    }

    /**
     * sdk发送验证码(需要token)
     */
    public void sendVerificationCodeNeedToken(NormalTask normalTask, MsAccountCallback callback) {
        // Logs both numbers before choosing which one to send.
        MSLog.d("login-ledou-MsLoginApiLogic", "sendVerificationCodeNeedToken  New phone :" + normalTask.getNewPhone() + "/ phone : " + normalTask.getPhone());
        // Only "replace" sends to the new number. Every other type, including "check_bind", uses
        // getPhone.
        String newPhone = "replace".equals(normalTask.getPhoneType()) ?
                normalTask.getNewPhone() : normalTask.getPhone();
        // Maps the task's phone type to a server SMS type: "replace" or "check_bind" to
        // rebindPhone, "login" to login, "resetpasswd" to resetPassword, "bind" to bindPhone,
        // "logout" to logout, and anything else, null included, to "". For example, check_bind
        // sends rebindPhone to getPhone.
        String type = "replace".equals(normalTask.getPhoneType()) || "check_bind".equals(normalTask.getPhoneType()) ?
                "rebindPhone" : "login".equals(normalTask.getPhoneType()) ?
                "login" : "resetpasswd".equals(normalTask.getPhoneType()) ?
                "resetPassword" : "bind".equals(normalTask.getPhoneType()) ?
                "bindPhone" : "logout".equals(normalTask.getPhoneType()) ?
                "logout" : "";
        // The chosen number and mapped type go to the token-requiring send.
        iDataLogic.sendVerificationCodeNeedToken(newPhone, type, callback);
    }

    /**
     * sdk发送验证码(不需要token)
     */
    public void sendVerificationCodeWithoutToken(NormalTask normalTask, MsAccountCallback callback) {
        // Same type mapping as the token version, but the number is always getPhone, even for
        // "replace".
        MSLog.d("login-ledou-MsLoginApiLogic", "sendVerificationCodeWithoutToken  phone : " + normalTask.getPhone() + "/new phone :" + normalTask.getNewPhone());
        // An unknown type is sent as the empty string, not rejected here.
        String type = "replace".equals(normalTask.getPhoneType()) || "check_bind".equals(normalTask.getPhoneType()) ?
                "rebindPhone" : "login".equals(normalTask.getPhoneType()) ?
                "login" : "resetpasswd".equals(normalTask.getPhoneType()) ?
                "resetPassword" : "bind".equals(normalTask.getPhoneType()) ?
                "bindPhone" : "logout".equals(normalTask.getPhoneType()) ?
                "logout" : "";
        // Always sends to the task's phone, since this path has no replacement number.
        iDataLogic.sendVerificationCodeWithoutToken(normalTask.getPhone(), type, callback);
    }

    /**
     * sdk发送验证码(需要token)
     *
     * @param phone 手机号
     * @param type  短信类型
     */
    public void sendVerificationCodeNeedToken(String phone, String type, MsAccountCallback callback) {
        // Direct form: the caller supplies the server type, with no mapping.
        MSLog.d("login-ledou-MsLoginApiLogic", "sendVerificationCodeNeedToken  phone:" + phone);
        iDataLogic.sendVerificationCodeNeedToken(phone, type, callback);
    }

    /**
     * sdk发送验证码(不需要token)
     *
     * @param phone 手机号
     * @param type  短信类型
     */
    public void sendVerificationCodeWithoutToken(String phone, String type, MsAccountCallback callback) {
        // Direct form without a token; phone and type pass through unchanged.
        MSLog.d("login-ledou-MsLoginApiLogic", "sendVerificationCodeWithoutToken  phone: " + phone);
        iDataLogic.sendVerificationCodeWithoutToken(phone, type, callback);
    }

    /**
     * 通过短信查询账户是否存在
     *
     * @param phone 手机号
     */
    public void queryIsBoundByPhone(String phone, MsAccountCallback callback) {
        // Forwards to iDataLogic; the answer arrives through callback.
        iDataLogic.queryIsBoundByPhone(phone, callback);
    }

    public void updatePassword(String oldPassword, String newPassword, String type, MsAccountCallback callback) {
        iDataLogic.updatePassword(oldPassword, newPassword, type, callback);
    }

    /**
     * The public name differs from the iDataLogic method it calls, resetPassword; the arguments
     * keep their order.
     */
    public void resetPassowrd(String phone, String verificationCode, String newPassword, MsAccountCallback callback) {
        iDataLogic.resetPassword(phone, verificationCode, newPassword, callback);
    }

    public void createVisitor(MsAccountCallback callback) {
        iDataLogic.createVisitor(callback);
    }

    /**
     * Opens a protocol page through the router, passing the type as the one entry "protocolType".
     */
    public void showProtocol(Context context, int type, SDKRouterCallBack callback) {
        MSLog.i("login-ledou-MsLoginApiLogic", "showProtocol type:" + type);
        // Capacity 1 because exactly one entry is added. The int is boxed to Integer by
        // autoboxing.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("protocolType", type);
        // The caller's router callback receives the page's result directly.
        SDKRouter.getInstance().action(context, "protocol/showProtocol", map, callback);
    }

    public void userCenterHelp(MsAccountCallback callback) {
        iDataLogic.userCenterHelp(callback);
    }

    /**
     * 查询是否存在账户列表
     */
    public Boolean hasAccountList() {
        // Boxed Boolean straight from iDataLogic, so a null return from there reaches the caller
        // unchanged.
        return iDataLogic.hasAccountList();
    }

    /**
     * 通过phone删除账号
     */
    public void deleteUserByPhone(String phone) {
        iDataLogic.deleteUserByPhone(phone);
    }

    // 服务器返回原始数据
    public MsLoginResultBean getMsLoginResultBean() {
        // isLogined and isCanChangePwd treat a null here as logged out.
        return iDataLogic.getMsLoginResultBean();
    }

    public void logout(String logoutWay) {
        iDataLogic.logout(logoutWay);
    }

    /**
     * Starts QQ authorization on the main thread, turns the returned access token into
     * {"loginType":"QQ","custom":{"accessToken":...}} and logs in through thirdLoginQQ. Every
     * failure passes through one wrapper callback.
     */
    private static final void qqLogin_aroundBody34(MsLoginApiLogic logic, Context context, boolean isDefault,
            final MsAccountCallback callback, JoinPoint joinPoint) {
        // The try covers building the wrapper and posting to the main thread.
        try {
            MSLog.i("login-ledou-MsLoginApiLogic", "qqLogin start");
            // Same wrapping rules as the phone worker: base call first, the caller if non-null,
            // and the global failure handler only when isDefault is set.
            MsAccountCallback qqCallback = new MsAccountCallback() {

                @Override
                public void onSuccess(MsLoginResultBean msLoginResultBean) {
                    super.onSuccess(msLoginResultBean);
                    if (callback != null) {
                        callback.onSuccess(msLoginResultBean);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMsg, Object data) {
                    super.onFailure(errorCode, errorMsg, data);
                    if (callback != null) {
                        callback.onFailure(errorCode, errorMsg, data);
                    }
                    // Failures from the auth route, JSON building or thirdLogin all reach the
                    // global handler through this single check.
                    if (isDefault) {
                        CallBackUtil.onGlobalLoginFail(errorCode, errorMsg);
                    }
                }
            };
            // 授权需在主线程发起
            MsThreadUtil.postMainThread(() -> SDKRouter.getInstance().action(context, "qqLogin/auth", null, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String funcName, Object accessToken) {
                    JSONObject dataJSONObject = new JSONObject();
                    try {
                        JSONObject custom = new JSONObject();
                        // The route's data must be a String access token; a cast failure lands in
                        // the catch below as -11001.
                        custom.put("accessToken", (String) accessToken);
                        dataJSONObject.put("loginType", "QQ");
                        dataJSONObject.put("custom", custom);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Routed through qqCallback, so the caller and, when isDefault is set, the
                        // global handler both hear of it.
                        qqCallback.onFailure(-11001, e.getMessage(), null);
                        return;
                    }
                    // thirdLoginQQ records a third_login_request log for the "QQ" type, then calls
                    // thirdLogin.
                    logic.thirdLoginQQ(dataJSONObject.toString(), qqCallback);
                }

                @Override
                public void onFail(int code, String msg, Object data) {
                    MSLog.i("login-ledou-MsLoginApiLogic", "qq login ==> fail " + code + ":" + msg + ":" + data);
                    // Any router failure is reported to the caller as -11001 with the router's
                    // message and data; the router's own code only reaches the log.
                    qqCallback.onFailure(-11001, msg, data);
                }
            }));
        } catch (Exception e) {
            // A failure here reaches callback and the global handler directly, without the
            // wrapper. callback is dereferenced without a null check on this path.
            e.printStackTrace();
            callback.onFailure(-11001, e.getMessage(), null);
            if (isDefault) {
                CallBackUtil.onGlobalLoginFail(-11001, e.getMessage());
            }
        }
    }

    /**
     * Same flow as qqLogin_aroundBody34, with the wechatLogin/auth route, login type "WX" and
     * thirdLoginWeChat.
     */
    private static final void wechatLogin_aroundBody36(MsLoginApiLogic logic, Context context, boolean isDefault,
            final MsAccountCallback callback, JoinPoint joinPoint) {
        MSLog.i("login-ledou-MsLoginApiLogic", "wechatLogin start");
        // The wrapper is built before the try, so the catch below can route errors through it,
        // null check and global handling included.
        MsAccountCallback wechatCallback = new MsAccountCallback() {

            @Override
            public void onSuccess(MsLoginResultBean msLoginResultBean) {
                super.onSuccess(msLoginResultBean);
                if (callback != null) {
                    callback.onSuccess(msLoginResultBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object data) {
                super.onFailure(errorCode, errorMsg, data);
                if (callback != null) {
                    callback.onFailure(errorCode, errorMsg, data);
                }
                if (isDefault) {
                    CallBackUtil.onGlobalLoginFail(errorCode, errorMsg);
                }
            }
        };
        // Covers only the post to the main thread. Errors inside the router callbacks are handled
        // in those callbacks.
        try {
            // 授权需在主线程发起
            MsThreadUtil.postMainThread(() -> SDKRouter.getInstance().action(context, "wechatLogin/auth", null, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String funcName, Object accessToken) {
                    JSONObject dataJSONObject = new JSONObject();
                    try {
                        JSONObject custom = new JSONObject();
                        custom.put("accessToken", (String) accessToken);
                        // The server sees the login type "WX"; thirdLoginWeChat logs that same
                        // value as the platform.
                        dataJSONObject.put("loginType", "WX");
                        dataJSONObject.put("custom", custom);
                    } catch (Exception e) {
                        e.printStackTrace();
                        wechatCallback.onFailure(-11001, e.getMessage(), null);
                        return;
                    }
                    logic.thirdLoginWeChat(dataJSONObject.toString(), wechatCallback);
                }

                @Override
                public void onFail(int code, String msg, Object data) {
                    // Any router failure becomes -11001 with the router's message and data.
                    wechatCallback.onFailure(-11001, msg, data);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the QQ worker, a posting failure goes through the wrapper, so a null callback
            // is tolerated here.
            wechatCallback.onFailure(-11001, e.getMessage(), null);
        }
    }

    /**
     * Same flow as wechatLogin_aroundBody36 with the fanbook/auth route and login type "FANBOOK",
     * plus a check that rejects an empty token before any JSON is built.
     */
    private static final void fanbookLogin_aroundBody38(MsLoginApiLogic logic, Context context, boolean isDefault,
            final MsAccountCallback callback, JoinPoint joinPoint) {
        MsAccountCallback fanbookCallback = new MsAccountCallback() {

            @Override
            public void onSuccess(MsLoginResultBean msLoginResultBean) {
                super.onSuccess(msLoginResultBean);
                if (callback != null) {
                    callback.onSuccess(msLoginResultBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object data) {
                super.onFailure(errorCode, errorMsg, data);
                if (callback != null) {
                    callback.onFailure(errorCode, errorMsg, data);
                }
                if (isDefault) {
                    CallBackUtil.onGlobalLoginFail(errorCode, errorMsg);
                }
            }
        };
        try {
            // 授权需在主线程发起
            MsThreadUtil.postMainThread(() -> SDKRouter.getInstance().action(context, "fanbook/auth", null, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String funcName, Object accessToken) {
                    // TextUtils.isEmpty treats null and "" alike. An empty token fails with -11001
                    // and the token as data, and the server is not called.
                    if (TextUtils.isEmpty((String) accessToken)) {
                        String msg = "Fanbook SDK onSuccess, but accessToken is empty";
                        // The empty token itself is passed as data, so the caller can tell it
                        // apart from other failures by the message.
                        fanbookCallback.onFailure(-11001, msg, accessToken);
                        return;
                    }
                    JSONObject dataJSONObject = new JSONObject();
                    try {
                        JSONObject custom = new JSONObject();
                        custom.put("accessToken", (String) accessToken);
                        dataJSONObject.put("loginType", "FANBOOK");
                        dataJSONObject.put("custom", custom);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fanbookCallback.onFailure(-11001, e.getMessage(), null);
                        return;
                    }
                    // thirdLoginFanbook logs the "FANBOOK" request type and then logs in.
                    logic.thirdLoginFanbook(dataJSONObject.toString(), fanbookCallback);
                }

                @Override
                public void onFail(int code, String msg, Object data) {
                    fanbookCallback.onFailure(-11001, msg, data);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            fanbookCallback.onFailure(-11001, e.getMessage(), null);
        }
    }

    /**
     * Logs a third_login_request event whose value is the request's loginType, then logs in. A
     * JSON parse failure only prints a stack trace and the login still proceeds.
     */
    final void thirdLoginWeChat(String data, MsAccountCallback callback) {
        try {
            // 埋点 - 微信用户点击登录
            JSONObject loginReq = new JSONObject(data);
            // optString returns "" when loginType is absent, so the log entry is still written,
            // with an empty value.
            String thirdPlatform = loginReq.optString("loginType");
            SdkLogInfo loginTypeInfo = new SdkLogInfo("mssdk_login", "third_login_request", thirdPlatform, "");
            // Logged before the server call, so a request is recorded even if the login later
            // fails.
            SdkLogUtils.info(loginTypeInfo);
        } catch (JSONException e) {
            // A malformed data string skips the log only; thirdLogin below still receives the same
            // text.
            e.printStackTrace();
        }
        // The server call happens on every path, including after a parse failure.
        thirdLogin(data, callback);
    }

    /**
     * Same steps as thirdLoginWeChat; the platform value comes from the request, "QQ" when called
     * from qqLogin.
     */
    final void thirdLoginQQ(String data, MsAccountCallback callback) {
        try {
            // 埋点 - QQ用户点击登录
            JSONObject loginReq = new JSONObject(data);
            String thirdPlatform = loginReq.optString("loginType");
            SdkLogInfo loginTypeInfo = new SdkLogInfo("mssdk_login", "third_login_request", thirdPlatform, "");
            SdkLogUtils.info(loginTypeInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        thirdLogin(data, callback);
    }

    /**
     * Same steps as thirdLoginWeChat, called by the Fanbook worker with loginType "FANBOOK".
     */
    final void thirdLoginFanbook(String data, MsAccountCallback callback) {
        try {
            // 埋点 - Fanbook用户点击登录
            JSONObject loginReq = new JSONObject(data);
            String thirdPlatform = loginReq.optString("loginType");
            SdkLogInfo loginTypeInfo = new SdkLogInfo("mssdk_login", "third_login_request", thirdPlatform, "");
            SdkLogUtils.info(loginTypeInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        thirdLogin(data, callback);
    }

    /**
     * Public third-party login. It forwards data to iDataLogic and passes results to callback when
     * it is not null, without calling any global handler.
     */
    public void thirdLogin(String data, MsAccountCallback callback) {
        // The wrapper calls the base class method first, as the other wrappers do, before the
        // caller is told.
        iDataLogic.thirdLogin(data, new MsAccountCallback() {

            @Override
            public void onSuccess(MsLoginResultBean msLoginResultBean) {
                super.onSuccess(msLoginResultBean);
                if (callback != null) {
                    callback.onSuccess(msLoginResultBean);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Object data) {
                super.onFailure(errorCode, errorMsg, data);
                if (callback != null) {
                    callback.onFailure(errorCode, errorMsg, data);
                }
            }
        });
    }

    /**
     * Reads agreement_checked and jiguang_logo from the uri and passes both to the
     * jiguangLogin/auth route. Missing keys are passed as null values.
     */
    private static final void showJgLoginPage_aroundBody40(MsLoginApiLogic logic, Context context, Uri uri,
            SDKRouterCallBack callback, JoinPoint joinPoint) {
        // Both values stay strings; the route receives them as the text found in the query.
        String agreementChecked = uri.getQueryParameter("agreement_checked");
        String jiguangLogo = uri.getQueryParameter("jiguang_logo");
        // The double-brace form builds an anonymous HashMap subclass; it captures the two local
        // values, which are effectively final.
        SDKRouter.getInstance().action(context, "jiguangLogin/auth", new HashMap<String, Object>() {{
            put("agreement_checked", agreementChecked);
            put("jiguang_logo", jiguangLogo);
        }}, new SDKRouterCallBack() {
            // The router's success and failure are both ignored here, so the route's own flow
            // decides what happens next.
            @Override
            public void onSuccess(String funcName, Object obj) {
            }

            @Override
            public void onFail(int code, String msg, Object data) {
            }
        });
    }

    /**
     * Reads the same local store as queryAllUser; both return localData.queryAllUser.
     */
    public ArrayList<DatabaseUserBean> queryLocalDataAllUser() {
        return localData.queryAllUser();
    }

    public DatabaseUserBean queryRecentUser() {
        return localData.queryRecentUser();
    }

    public void deleteUserByPlayerId(String playerId) {
        localData.deleteUserByPlayerId(playerId);
    }

    public void deleteUserByPhoneAndPlayerId(String phone, String playerId) {
        localData.deleteUserByPhoneAndPlayerId(phone, playerId);
    }

    public ArrayList<DatabaseUserBean> queryAllUser() {
        return localData.queryAllUser();
    }

    /**
     * Writes one user's token record to the local store; savePlayerInfo uses the same call after
     * parsing JSON.
     */
    public void saveTokenToDatabase(String playerId, int autoLogin, String accessToken, String tokenType,
            String refreshToken, String lastLoginTime, String phone, String currentLoginType, String userName) {
        localData.saveTokenToDatabase(playerId, autoLogin, accessToken, tokenType, refreshToken, lastLoginTime, phone, currentLoginType, userName);
    }

    /**
     * Inner, not static, so its callbacks can call iDataLogic, onLoginSuccess and onLoginFail on
     * the enclosing instance. That is why the workers create it with logic.new. In login mode it
     * checks credentials before finishing; otherwise it finishes with the raw server result.
     */
    class EmailMsAccountCallback extends MsAccountCallback {

        /**
         * The handler that receives the single PluginResultBean for this email request.
         */
        IResultHandler myCallBack;
        /**
         * False for the existence, send-code, check-code and reset callbacks; true for register
         * and login.
         */
        boolean isLogin = false;
        /**
         * Used only in login mode, as the type reported by onLoginSuccess and onLoginFail.
         */
        String loginType;

        /**
         * Non-login form: isLogin stays false and loginType null.
         */
        public EmailMsAccountCallback(IResultHandler myCallBack) {
            this.myCallBack = myCallBack;
        }

        /**
         * Login form; loginType is the uri's type for registration and "Hmail" for login.
         */
        public EmailMsAccountCallback(IResultHandler myCallBack, boolean isLogin, String loginType) {
            this.myCallBack = myCallBack;
            this.isLogin = isLogin;
            this.loginType = loginType;
        }

        @Override
        public void onSuccess(int code, String msg, Object object) {
            // In login mode the server's first success is not final: the session is checked with
            // verifyCredentials and only that result completes the request.
            if (isLogin) {
                MSLog.i(TAG, "mailLogin onSuccess");
                // Calls the outer iDataLogic, so the check uses the same logic object as the login
                // call before it.
                iDataLogic.verifyCredentials(new MsAccountCallback<MsLoginResultBean>() {
                    @Override
                    public void onSuccess(int code, String msg, MsLoginResultBean object) {
                        MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
                        // The verified bean becomes the success payload through onLoginSuccess,
                        // which reports loginType and returns the generated login string.
                        onLoginSuccess(loginType, object, myCallBack);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object object) {
                        MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
                        // The error data joins message and object with ";". A message "expired"
                        // with a null object gives "expired;null".
                        onLoginFail(loginType, code, msg, msg + ";" + object, myCallBack);
                    }
                });
            } else {
                // Non-login success: code 0, message "success", and the server object unchanged as
                // data.
                myCallBack.onFinish(new PluginResultBean(0, "success", object));
            }
        }

        @Override
        public void onFailure(int code, String msg, Object object) {
            MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
            // In login mode a server failure goes through onLoginFail, which reports it and
            // replaces an empty message with "login fail".
            if (isLogin) {
                onLoginFail(loginType, code, msg, msg + ";" + object, myCallBack);
            } else {
                // Outside login mode an empty message becomes "fail", so the handler always gets
                // some text.
                if (TextUtils.isEmpty(msg)) {
                    msg = "fail";
                }
                // The server's code and object reach the handler unchanged.
                myCallBack.onFinish(new PluginResultBean(code, msg, object));
            }
        }
    }


    /**
     * 获取本地储存用户数据
     * @return
     */
    public String getPlayerInfo() {
        // Serializes the most recent local user as JSON with the SDK's Gson setup; the result is
        // whatever that Gson writes for the bean.
        return MSGson.newGson().toJson(localData.queryRecentUser());
    }

    /**
     * 缓存用户数据
     * @param json
     */
    public void savePlayerInfo(String json) {
        try {
            // Parses the JSON into a DatabaseUserBean, then saves its fields in the same order
            // saveTokenToDatabase takes.
            DatabaseUserBean bean = MSGson.newGson().fromJson(json, DatabaseUserBean.class);
            this.localData.saveTokenToDatabase(bean.getPlayerId(),
                    bean.getAutoLogin(),
                    bean.getAccessToken(),
                    bean.getTokenType(),
                    bean.getRefreshToken(),
                    bean.getLastLoginTime(),
                    bean.getPhone(),
                    bean.getCurrentLoginType(),
                    bean.getUserName());
        } catch (Exception e) {
            // Any exception while parsing or saving is printed and swallowed; the caller is not
            // told that nothing was saved.
            e.printStackTrace();
        }
    }


    /**
     * 缓存player信息
     * @param playerId
     * @param token
     * @param accessToken
     * @param refreshToken
     */
    public void updateLocalTokenByPlayerId(String playerId, String token, String accessToken, String refreshToken) {
        // Forwards to localData with the same argument order, token before accessToken.
        this.localData.updateLocalTokenByPlayerId(playerId, token, accessToken, refreshToken);
    }


    /**
     * 获取手册用户token
     */
    public String getToken() {
        // Starts as "" so that an exception from localData still returns a non-null string.
        String token = "";
        try {
            // Any exception is logged at debug level and the empty default is returned.
            token = localData.getAccessToken();
        } catch (Exception e) {
            MSLog.d(TAG, " " + e);
        }
        return token;
    }


    /**
     * 缓存对象
     * @param key
     * @param obj
     */
    public void saveObjectToCache(String key, Object obj) {
        // Forwards the key and object to the local store unchanged.
        this.localData.saveObjectToCache(key, obj);
    }


    /**
     * 判断是否为实名玩家
     * @param msLoginResultBean
     * @return
     */
    public Boolean isRealName(MsLoginResultBean msLoginResultBean) {
        // True only when the bean is non-null, its player's pi is non-null and pi has exactly 38
        // characters. The check assumes getPlayer() is non-null whenever the bean is.
        if (null != msLoginResultBean
                && msLoginResultBean.getPlayer().getPi() != null
                && 38 == msLoginResultBean.getPlayer()
                .getPi().length())
            return true;
        else
            return false;
    }

    public boolean isLogined() {
        // Logged in means iDataLogic holds a login result bean.
        return getMsLoginResultBean() != null;
    }

    public boolean isCanChangePwd() {
        if (isLogined()) {
            // Reads through getInstance() rather than this, which is the same object when this
            // instance is the singleton. A non-empty bound phone allows a password change.
            return !TextUtils.isEmpty(getInstance().getMsLoginResultBean().getPhone());
        } else {
            return false;
        }
    }

    public String getChangePwdTips() {
        // The router result picks the tip. True selects the bind-phone text, anything else, null
        // included, the no-change-password text.
        Object isShowPhoneBind = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "onlineconfig/isShowPhoneBind", null);
        // The string resources are looked up by name through ResourceToolsUtils in the application
        // context.
        return Boolean.TRUE.equals(isShowPhoneBind) ? ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tips_bind_phone"))
                : ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tips_no_changepwd"));
    }



    /**
     * Runs WeChat authorization through the router, then exchanges the returned code with the
     * server in fetchReportResult. Router failures go straight to callBack with the router's
     * values.
     */
    public void authWithSyWeChatInfo(final Context mContext, Uri baseReq, final SDKRouterCallBack callBack) {
        SDKRouter.getInstance().action(mContext, "wechatLogin/auth", null, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String data, Object object) {
                MSLog.i(TAG, "wechat.auth ==> data: " + object);
                // The router's data, the authorization code, is handed on with the caller's
                // callback.
                fetchReportResult(object, callBack);
            }

            @Override
            public void onFail(int errCode, String data, Object object) {
                MSLog.i(TAG, "wechat.auth() ==> fail " + errCode + ":" + data + "");
                // The router's code, message and data pass through unchanged.
                callBack.onFail(errCode, data, object);
            }
        });
    }

    /**
     * 通过上报的数据去获取授权的结果。
     *
     * @param object
     * @param callBack
     */
    private void fetchReportResult(Object object, final SDKRouterCallBack callBack) {
        // Builds {"authType":..., "custom":{"code":...}} and posts it to the authorizeUserInfo
        // endpoint. A failure while building the JSON ends the call with -11001 and the
        // params-error text.
        JSONObject jsonObject = new JSONObject();
        try {
            // Reads the configured WeChat auth type id from the coreData/get route with the WeChat
            // key.
            Object data = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
                put("key", "ids_Hwx_login_identifier");
            }});
            // Uses "Hwx" when the route returns null; otherwise the result is cast to String.
            String wxAuthType = (data != null) ? (String) data : "Hwx";
            jsonObject.put("authType", wxAuthType);

            JSONObject jsonCustom = new JSONObject();
            // String.valueOf turns the route's data into text, so a null code is sent as "null".
            jsonCustom.put("code", String.valueOf(object));
            jsonObject.put("custom", jsonCustom);

        } catch (Exception e) {
            // Returns early so no request is posted with a half-built body.
            callBack.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_login_ledou_params_error"), null);
            return;
        }
        // The server host comes from the coreData/getMsHost route each time this method runs.
        Object msHost = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
        // The host is cast to String and joined with the fixed path, giving the full post URL.
        String url = (String) msHost + "/ms-player/sdk_/player/post/authorizeUserInfo";
        // The body is the JSON text built above. Results reach callBack as router-style success or
        // failure.
        MsRequest.post(ApplicationCache.get(), url, jsonObject.toString(), new MsRequestCallback<Object>() {
            @Override
            public void onSuccess(int code, String message, Object bean) {
                MSLog.i(TAG, "wechat.auth() post ===> : " + code + " ms:" + message + " bean:" + bean);
                // The server message becomes the first argument and the parsed bean the data; the
                // numeric code is not passed on.
                callBack.onSuccess(message, bean);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                MSLog.i(TAG, "wechat.auth() post ===> code : " + code + " ms:" + message);
                callBack.onFail(code, message, data);
            }
        });
    }

    /**
     * 调用微信授权接口
     *
     * @param logic
     * @param context
     * @param authType
     * @param callBack
     * @param point
     */
    private static final void getWeChatInfo_aroundBody42(final MsLoginApiLogic logic, Context context, final String authType,
            final SDKRouterCallBack callBack, JoinPoint point) {
        // Set before the router call, so it is already true while authorization is in progress.
        logic.isWechatAuth = true;
        // Authorization and exchange are separate steps: the route returns a code, and
        // fetchResultForServer trades it with the server for the linked account data.
        SDKRouter.getInstance().action(context, "wechatLogin/auth", null, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String code, Object msg) {
                MSLog.i(TAG, "onSuccess: " + code + " msg:" + msg);
                // authType is passed on unchanged, so checkThirdType can match it against the
                // configured WeChat or QQ id.
                logic.fetchResultForServer(authType, msg, callBack);
            }

            @Override
            public void onFail(int code, String msg, Object object) {
                MSLog.i(TAG, "onFail: " + code + " msg:" + msg);
                //授权失败
                callBack.onFail(code, msg, object);
                // The failure is logged after the caller is told, with the router's code and
                // message in "code=..,msg=.." form.
                SdkLogUtils.info(new SdkLogInfo("mssdk_WeChatAuthorization", "WeChatAuthorization_mssdkCallback", "fail", "code=" + code + ",msg=" + msg));

            }
        });
    }

    /**
     * 调用qq授权接口
     *
     * @param logic
     * @param context
     * @param authType
     * @param callBack
     * @param point
     */
    private static final void getQQInfo_aroundBody44(final MsLoginApiLogic logic, Context context, final String authType,
            final SDKRouterCallBack callBack, JoinPoint point) {
        // Same two steps as the WeChat version through the qqLogin/auth route. The route's data is
        // expected as a String[] with openid and access token.
        SDKRouter.getInstance().action(context, "qqLogin/auth", null, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String code, Object msg) {
                MSLog.i(TAG, "onSuccess: " + code + " msg:" + msg);
                logic.fetchResultForServer(authType, msg, callBack);
            }

            @Override
            public void onFail(int code, String msg, Object object) {
                MSLog.i(TAG, "onFail: " + code + " msg:" + msg);
                // A router failure goes to the caller unchanged; no failure event is logged here.
                callBack.onFail(code, msg, object);
            }
        });
    }

    /**
     * 通过第三方提供的信息去服务端换取关联账号信息。
     *
     * @param authType
     * @param msg      qq提供一个数据，wechat提供一个code
     * @param callBack 为了获取登录结果
     */
    final void fetchResultForServer(final String authType, Object msg, final SDKRouterCallBack callBack) {
        // Builds {"authType":..., "custom":{...}} by kind of type, posts it to the thirdAuthorize
        // endpoint and logs request and result events for WeChat or QQ.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("authType", authType);

            JSONObject jsonCustom = new JSONObject();
            // checkThirdType makes two router lookups per call, and this method calls it up to
            // four times, twice before the post and twice in the result handler.
            if ("wx".equals(checkThirdType(authType))) {
                SdkLogUtils.info(new SdkLogInfo("mssdk_WeChatAuthorization", "WeChatAuthorization_mssdkRequest", "", ""));
                // WeChat types send the code as text; the request event is logged before the post.
                jsonCustom.put("code", String.valueOf(msg));
            } else if ("qq".equals(checkThirdType(authType))) {
                SdkLogUtils.info(new SdkLogInfo("mssdk_QQAuthorization", "QQAuthorization_mssdkRequest", "", ""));
                // QQ data is used only as a String[], with openid at 0 and access token at 1. Any
                // other shape sends an empty custom object.
                if (msg instanceof String[]) {
                    String[] args = (String[]) msg;
                    jsonCustom.put("openid", args[0]);
                    jsonCustom.put("accessToken", args[1]);
                }
            }

            // An authType matching neither configured id still posts, with an empty custom object
            // and no request event.
            jsonObject.put("custom", jsonCustom);

        } catch (Exception e) {
            // A JSON error ends the call with -11001 and the Chinese params-error text, and
            // nothing is posted.
            callBack.onFail(-11001, "参数错误", null);
            return;
        }


        // The host is fetched through the router at each call, not cached.
        Object msHost = SDKRouter.getInstance()
                .syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
        // The host and the thirdAuthorize path form the URL; the host is cast to String.
        String url = (String) msHost + "/ms-player/sdk_/player/post/thirdAuthorize";


        // The response is parsed as MSLDThirdUserInfo, and that bean is what the caller receives
        // on success.
        MsRequest.post(ApplicationCache.get(), url, jsonObject.toString(), new MsRequestCallback<MSLDThirdUserInfo>() {

            @Override
            public void onSuccess(int code, String message, MSLDThirdUserInfo bean) {
                MSLog.i(TAG, "onSuccess: " + code + " s:" + message + " bean:" + bean);
                // The caller is told first, with the fixed message "suc"; the success event is
                // logged after.
                callBack.onSuccess("suc", bean);

                // The success event is logged under the matching kind's event id; an unknown type
                // logs nothing.
                if ("wx".equals(checkThirdType(authType))) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_WeChatAuthorization", "WeChatAuthorization_mssdkCallback", "success", ""));
                } else if ("qq".equals(checkThirdType(authType))) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_QQAuthorization", "QQAuthorization_mssdkCallback", "success", ""));
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                MSLog.i(TAG, "onFailure: " + "code=" + code + ",msg=" + message);
                // The caller always sees -11001. The server's code appears only in the logged
                // extra, as in "code=401,msg=...".
                callBack.onFail(-11001, message, data);
                if ("wx".equals(checkThirdType(authType))) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_WeChatAuthorization", "WeChatAuthorization_mssdkCallback", "fail", "code=" + code + ",msg=" + message));
                } else if ("qq".equals(checkThirdType(authType))) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_QQAuthorization", "QQAuthorization_mssdkCallback", "fail", "code=" + code + ",msg=" + message));
                }
            }
        });
    }

    /**
     * Body of reportWechatAuthCallback; everything else that call does is the report in its
     * advice.
     */
    private static final void reportWechatAuthCallback_aroundBody46(MsLoginApiLogic logic, JoinPoint point) {
        MSLog.d(TAG, "reportWechatAuthCallback");
    }

    //wx:微信,qq:qq,unknow:都不是
    private String checkThirdType(String type) {
        // Maps an auth type to "wx", "qq" or "unknow" by comparing it with the configured ids from
        // the coreData/get route.
        String wxId;
        String qqId;
        Object wx = SDKRouter.getInstance()
                .syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
                    put("key", "ids_Hwx_login_identifier");
                }});
        // "Hwx" is the fallback when the route returns null, matching fetchReportResult's
        // fallback.
        wxId = (wx != null) ? (String) wx : "Hwx";

        Object qq = SDKRouter.getInstance()
                .syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
                    put("key", "ids_Hqq_login_identifier");
                }});
        qqId = (qq != null) ? (String) qq : "Hqq";

        // WeChat is checked first, so if both ids equalled type the answer would be "wx". A null
        // type matches neither and gives "unknow".
        if (wxId.equals(type)) {
            return "wx";
        } else if (qqId.equals(type)) {
            return "qq";
        }
        // The exact text "unknow" is what callers compare against; none of them tests for it, so
        // it leads to the empty-custom path.
        return "unknow";
    }

    /**
     * Runs the weiboLogin/auth route and hands both outcomes to callBack unchanged.
     */
    static final void weiboAuth_aroundBody48(MsLoginApiLogic logic, Context context, final SDKRouterCallBack callBack,
            JoinPoint point) {
        // No extra parameters are sent; the route's own code and message reach the caller.
        SDKRouter.getInstance().action(context, "weiboLogin/auth", null, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String code, Object msg) {
                MSLog.i(TAG, "onSuccess: " + code + " msg:" + msg);
                callBack.onSuccess(code, msg);
            }

            @Override
            public void onFail(int code, String msg, Object object) {
                MSLog.i(TAG, "onFail: " + code + " msg:" + msg);
                callBack.onFail(code, msg, object);
            }
        });
    }

    /**
     * 调用微博授权接口，经切面上报后执行 weiboAuth_aroundBody48
     *
     * @param context
     * @param callBack
     */
    @SdkLogReport(eventId = "mssdk_login", eventParam = "weiboAuthorization_Request")
    public void weiboAuth(Context context, SDKRouterCallBack callBack) {
        // Reported through SdkLogReportAspectJ with a closure over the arguments, as in the
        // three-argument jgLogin.
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_24, this, this, context, callBack);
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            Object[] args = {this, context, callBack, point};
            // The closure's array holds this, context, callBack and the join point, in that order.
            aspect.report(new MsLoginApiLogic$AjcClosure49(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }


    /**
     * Adapts iDataLogic's MsAccountCallback result into the router callback form. The timeout and
     * retry count pass through unchanged, and callback must be non-null.
     */
    public void refreshUserInfo(int timeOut, final int retryCount, final SDKRouterCallBack callback) {
        iDataLogic.refreshUserInfo(timeOut, retryCount, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                // The success code is dropped: the router callback takes the message as its first
                // argument and the object as data.
                callback.onSuccess(msg, object);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                callback.onFail(code, msg, object);
            }
        });
    }

    /**
     * Empty body: callAutoLoginRequestDlog exists only for the report its advice makes.
     */
    private static final void callAutoLoginRequestDlog_aroundBody0(MsLoginApiLogic logic, JoinPoint point) {}

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // T is inferred as an unchecked type at each call site, so the cast is erased and the
        // original throwable is thrown as is. The RuntimeException return type lets callers write
        // throw rethrow$(t) so the compiler sees the path end.
        throw (T) thrown;
    }
}
