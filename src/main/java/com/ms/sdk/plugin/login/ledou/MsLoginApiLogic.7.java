package com.ms.sdk.plugin.login.ledou;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.MsThreadUtil;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.base.NormalTask;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.data.IRemoteData;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;
import com.ms.sdk.plugin.login.ledou.data.remote.RemoteDataImpl;
import com.ms.sdk.plugin.login.ledou.logic.DataLogicImpl;
import com.ms.sdk.plugin.login.ledou.logic.IDataLogic;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;
import com.ms.sdk.plugin.login.utils.LoginDataUtil;
import com.ms.sdk.utils.CacheMemoryUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login facade. Account, phone and third-party logins go through iDataLogic. The email code and
 * check calls go through iRemoteData. Stored users are read from and written to the local database
 * in localData.
 */
public class MsLoginApiLogic {
    private static JoinPoint.StaticPart ajc$tjp_5;
    IDataLogic iDataLogic = new DataLogicImpl();
    private LocalDataImpl localData = new LocalDataImpl();
    private IRemoteData iRemoteData = new RemoteDataImpl();

    /**
     * Wraps the caller's callback so a null callback is allowed. On failure the caller hears
     * first, and only then is the global login-fail hook run, and only when isDefaultLogin is
     * true.
     */
    private static final void phoneLogin_aroundBody6(MsLoginApiLogic logic, boolean isDefaultLogin, String phone, String code,
            final MsAccountCallback callback, JoinPoint joinPoint) {
        // The anonymous callback's super calls run before forwarding, so the base
        // MsAccountCallback handling always happens even when the caller passed null.
        logic.iDataLogic.phoneLogin(phone, code, new MsAccountCallback() {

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
     * Shorthand that treats every call as the default login, so failures here also reach
     * CallBackUtil.onGlobalLoginFail.
     */
    public void accountLogin(String accountName, String password, final MsAccountCallback callback) {
        accountLogin(true, accountName, password, callback);
    }

    /**
     * Same wrapping as phone login. A failed default login reports to the caller's callback (if
     * any) and then to the global fail hook.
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
     * Shorthand with isDefaultLogin set to true.
     */
    public void jgLogin(String token, final MsAccountCallback callback) {
        jgLogin(true, token, callback);
    }

    /**
     * Body that jgLogin(boolean, String, MsAccountCallback) hands to SdkLogReportAspectJ. Its
     * parameter order (logic, isDefaultLogin, token, callback, joinPoint) must match the args
     * array built there.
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
     * Calls are routed through SdkLogReportAspectJ.report so the "mssdk_login" /
     * "onclick_login_request" event is reported with the login request.
     */
    @SdkLogReport(eventId = "mssdk_login", eventParam = "onclick_login_request")
    public void jgLogin(boolean isDefaultLogin, String token, final MsAccountCallback callback) {
        try {
            // The boolean is boxed with Conversions.booleanObject because JoinPoint arguments are
            // carried as Object[].
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_5, this, this,
                    new Object[]{Conversions.booleanObject(isDefaultLogin), token, callback});
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            // The element order here must stay in step with jgLogin_aroundBody10's parameters. A
            // swap would pass the wrong types into the login body.
            Object[] args = {this, Conversions.booleanObject(isDefaultLogin), token, callback, joinPoint};
            aspect.report(new MsLoginApiLogic$AjcClosure11(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

    @Deprecated
    public void officiallyLogout(MsAccountCallback callback) {
        iDataLogic.officiallyLogout(callback);
    }

    /**
     * 自动登录（需存在最近登录的账号）
     */
    public void osAutoLogin(IResultHandler callBack) {
        // Auto login needs a stored recent user. With none, it fails at once with -14007 and makes
        // no request. callBack must be non-null because it is called directly.
        DatabaseUserBean bean = localData.queryRecentUser();
        if (bean == null) {
            MSLog.d("login-ledou-MsLoginApiLogic", "autoLogin queryRecentUser is null");
            callBack.onFinish(new PluginResultBean(-14007, "queryRecentUser  token is null", null));
        } else {
            callOsAutoLoginRequest(callBack);
        }
    }

    /**
     * The platform label "auto" is passed with both outcomes. The server result is reported
     * through onLoginSuccess/onLoginFail, not returned raw.
     */
    private static final void callOsAutoLoginRequest_aroundBody12(MsLoginApiLogic logic, final IResultHandler callBack,
            JoinPoint joinPoint) {
        logic.iDataLogic.autoLogin(new MsAccountCallback() {

            @Override
            public void onSuccess(MsLoginResultBean msLoginResultBean) {
                super.onSuccess(msLoginResultBean);
                logic.onLoginSuccess("auto", msLoginResultBean, callBack);
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                super.onFailure(code, message, data);
                logic.onLoginFail("auto", code, message, data, callBack);
            }
        });
    }

    /**
     * Guest login reports its result under the label "guest" through the same success and failure
     * paths as auto login.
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
        logic.iDataLogic.thirdLogin(arg, new MsAccountCallback() {

            @Override
            public void onSuccess(MsLoginResultBean msLoginResultBean) {
                super.onSuccess(msLoginResultBean);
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
     * Gets a Facebook access token through the router, then runs a third-party login with it.
     * Every outcome ends in exactly one callBack.onFinish, through osThirdLogin or onLoginFail.
     */
    public void facebookLogin(Context context, final IResultHandler callBack) {
        try {
            MSLog.i("login-ledou-MsLoginApiLogic", "facebookLogin start");
            SDKRouter.getInstance().action(context, "facebook/login", null, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String funcName, Object data) {
                    MSLog.i("login-ledou-MsLoginApiLogic", "facebook login ==> success");
                    JSONObject dataJSONObject = new JSONObject();
                    try {
                        JSONObject custom = new JSONObject();
                        // The router's data must be a String token. Any other type throws
                        // ClassCastException, which the catch below turns into -14003.
                        custom.put("accessToken", (String) data);
                        // Request sent on, e.g.
                        // {"loginType":"FACEBOOK","custom":{"accessToken":"<token>"}}.
                        dataJSONObject.put("loginType", "FACEBOOK");
                        dataJSONObject.put("custom", custom);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLoginFail("facebook", -14003, e.getMessage(), e.getMessage(), callBack);
                        return;
                    }
                    //开始登录操作
                    osThirdLogin("facebook", dataJSONObject.toString(), callBack);
                }

                @Override
                public void onFail(int code, String msg, Object data) {
                    MSLog.i("login-ledou-MsLoginApiLogic", "facebook login ==> fail " + code + ":" + msg + ":" + data);
                    // A router failure keeps the router's own code and message, labelled "none"
                    // since no platform login was attempted.
                    onLoginFail("none", code, msg, data, callBack);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            onLoginFail("facebook", -14003, e.getMessage(), e.getMessage(), callBack);
        }
    }

    /**
     * Like facebookLogin, but the router returns both an ID token and a client ID.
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
                        // data must be a String[] holding idToken at index 0 and clientId at index
                        // 1. A non-array or an array shorter than 2 throws, and the catch turns
                        // that into -14003.
                        String[] list = (String[]) data;
                        String idToken = list[0];
                        String clientId = list[1];

                        JSONObject custom = new JSONObject();
                        custom.put("idToken", idToken);
                        custom.put("clientId", clientId);

                        // Request sent on, e.g.
                        // {"loginType":"GOOGLE","custom":{"idToken":"<id>","clientId":"<client>"}}.
                        dataJSONObject.put("loginType", "GOOGLE");
                        dataJSONObject.put("custom", custom);
                    } catch (Exception e) {
                        e.printStackTrace();
                        onLoginFail("google", -14003, e.getMessage(), e.getMessage(), callBack);
                        return;
                    }
                    //开始登录操作
                    osThirdLogin("google", dataJSONObject.toString(), callBack);

                }

                @Override
                public void onFail(int code, String msg, Object data) {
                    MSLog.i("login-ledou-MsLoginApiLogic", "google login ==> fail " + code + ":" + msg + ":" + data);
                    onLoginFail("none", code, msg, data, callBack);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            onLoginFail("google", -14003, e.getMessage(), e.getMessage(), callBack);
        }
    }

    /**
     * A null or empty message is replaced with "login fail", so the handler never gets a blank
     * message. errorCode and data pass through unchanged.
     */
    private static final void onLoginFail_aroundBody18(MsLoginApiLogic logic, String platform, int errorCode,
            String message, Object data, IResultHandler callBack, JoinPoint joinPoint) {
        if (TextUtils.isEmpty(message)) {
            message = "login fail";
        }
        callBack.onFinish(new PluginResultBean(errorCode, message, data));
    }

    /**
     * Success always uses result code 0. The cached oauthAccessToken and oauthTokenType are cast
     * to String, so anything else cached under those keys throws here.
     */
    private static final void onLoginSuccess_aroundBody20(MsLoginApiLogic logic, String platform, MsLoginResultBean bean,
            IResultHandler callBack, JoinPoint joinPoint) {
        //业务需要不返回一大串cp不认识的数据
        String msg = LoginDataUtil.generate((String) CacheMemoryUtils.getInstance().get("oauthAccessToken"), (String) CacheMemoryUtils.getInstance().get("oauthTokenType"), bean);
        callBack.onFinish(new PluginResultBean(0, "success", msg));
    }

    private static final void checkExistence_aroundBody22(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler callBack, JoinPoint joinPoint) {
        // getQueryParameter returns null for a missing key. Such nulls are passed straight to the
        // remote call without any check here.
        String accountName = uri.getQueryParameter("accountName");
        String loginType = uri.getQueryParameter("loginType");
        // checkExistence, emailSendCode, emailCheckCode and emailResetPassword call iRemoteData
        // directly. Only register and login go through iDataLogic.
        logic.iRemoteData.checkExistence(accountName, loginType, logic.new EmailMsAccountCallback(callBack));
    }

    private static final void emailSendCode_aroundBody24(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler callBack, JoinPoint joinPoint) {
        String accountName = uri.getQueryParameter("accountName");
        String emailCodeType = uri.getQueryParameter("emailCodeType");
        logic.iRemoteData.emailSendCode(accountName, emailCodeType, logic.new EmailMsAccountCallback(callBack));
    }

    private static final void emailCheckCode_aroundBody26(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler callBack, JoinPoint joinPoint) {
        String accountName = uri.getQueryParameter("accountName");
        String emailCodeType = uri.getQueryParameter("emailCodeType");
        String emailCode = uri.getQueryParameter("emailCode");
        logic.iRemoteData.emailCheckCode(accountName, emailCodeType, emailCode, logic.new EmailMsAccountCallback(callBack));
    }

    private static final void emailRegister_aroundBody28(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler callBack, JoinPoint joinPoint) {
        // All five fields come from the Uri query. loginType is passed both to the request and to
        // the result callback.
        String emailCodeId = uri.getQueryParameter("emailCodeId");
        String accountName = uri.getQueryParameter("accountName");
        String password = uri.getQueryParameter("password");
        String loginType = uri.getQueryParameter("loginType");
        String emailCode = uri.getQueryParameter("emailCode");
        logic.iDataLogic.emailRegister(emailCodeId, accountName, password, loginType, emailCode,
                logic.new EmailMsAccountCallback(callBack, true, loginType));
    }

    /**
     * Email login passes the fixed type "Hmail" to its callback, where register passes the
     * loginType from the Uri.
     */
    private static final void emailLogin_aroundBody30(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler callBack, JoinPoint joinPoint) {
        String accountName = uri.getQueryParameter("accountName");
        String password = uri.getQueryParameter("password");
        logic.iDataLogic.emailLogin(accountName, password, logic.new EmailMsAccountCallback(callBack, true, "Hmail"));
    }

    private static final void emailResetPassword_aroundBody32(MsLoginApiLogic logic, Context context, Uri uri,
            IResultHandler callBack, JoinPoint joinPoint) {
        String emailCodeId = uri.getQueryParameter("emailCodeId");
        String accountName = uri.getQueryParameter("accountName");
        String password = uri.getQueryParameter("password");
        logic.iRemoteData.emailResetPassword(emailCodeId, accountName, password, logic.new EmailMsAccountCallback(callBack));
    }

    public void bindPhone(String phone, String code, MsAccountCallback callback) {
        iDataLogic.bindPhone(phone, code, callback);
    }

    public void changeBindPhone(String oldPhone, String oldCode, String newPhone, String newCode, MsAccountCallback callback) {
        iDataLogic.changeBindPhone(oldPhone, oldCode, newPhone, newCode, callback);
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
        MSLog.d("login-ledou-MsLoginApiLogic", "sendVerificationCodeNeedToken  New phone :" + normalTask.getNewPhone() + "/ phone : " + normalTask.getPhone());
        // Only "replace" sends the code to the new phone. Every other phone type uses the current
        // phone.
        String newPhone = "replace".equals(normalTask.getPhoneType()) ?
                normalTask.getNewPhone() : normalTask.getPhone();
        // Phone type to SMS type: "replace" and "check_bind" give "rebindPhone", "login" gives
        // "login", "resetpasswd" gives "resetPassword", "bind" gives "bindPhone", "logout" gives
        // "logout". A null or unknown type gives "". For example, phoneType "check_bind" sends
        // type "rebindPhone" to getPhone().
        String type = "replace".equals(normalTask.getPhoneType()) || "check_bind".equals(normalTask.getPhoneType()) ?
                "rebindPhone" : "login".equals(normalTask.getPhoneType()) ?
                "login" : "resetpasswd".equals(normalTask.getPhoneType()) ?
                "resetPassword" : "bind".equals(normalTask.getPhoneType()) ?
                "bindPhone" : "logout".equals(normalTask.getPhoneType()) ?
                "logout" : "";
        iDataLogic.sendVerificationCodeNeedToken(newPhone, type, callback);
    }

    /**
     * sdk发送验证码(不需要token)
     */
    public void sendVerificationCodeWithoutToken(NormalTask normalTask, MsAccountCallback callback) {
        MSLog.d("login-ledou-MsLoginApiLogic", "sendVerificationCodeWithoutToken  phone : " + normalTask.getPhone() + "/new phone :" + normalTask.getNewPhone());
        // Same mapping as the token variant, but the code always goes to getPhone(), even for
        // "replace".
        String type = "replace".equals(normalTask.getPhoneType()) || "check_bind".equals(normalTask.getPhoneType()) ?
                "rebindPhone" : "login".equals(normalTask.getPhoneType()) ?
                "login" : "resetpasswd".equals(normalTask.getPhoneType()) ?
                "resetPassword" : "bind".equals(normalTask.getPhoneType()) ?
                "bindPhone" : "logout".equals(normalTask.getPhoneType()) ?
                "logout" : "";
        iDataLogic.sendVerificationCodeWithoutToken(normalTask.getPhone(), type, callback);
    }

    /**
     * sdk发送验证码(需要token)
     *
     * @param phone 手机号
     * @param type  短信类型
     */
    public void sendVerificationCodeNeedToken(String phone, String type, MsAccountCallback callback) {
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
        MSLog.d("login-ledou-MsLoginApiLogic", "sendVerificationCodeWithoutToken  phone: " + phone);
        iDataLogic.sendVerificationCodeWithoutToken(phone, type, callback);
    }

    /**
     * 通过短信查询账户是否存在
     *
     * @param phone 手机号
     */
    public void queryIsBoundByPhone(String phone, MsAccountCallback callback) {
        iDataLogic.queryIsBoundByPhone(phone, callback);
    }

    public void updatePassword(String oldPassword, String newPassword, String confirmPassword, MsAccountCallback callback) {
        iDataLogic.updatePassword(oldPassword, newPassword, confirmPassword, callback);
    }

    public void resetPassowrd(String phone, String password, String confirmPassword, MsAccountCallback callback) {
        iDataLogic.resetPassword(phone, password, confirmPassword, callback);
    }

    public void createVisitor(MsAccountCallback callback) {
        iDataLogic.createVisitor(callback);
    }

    public void showProtocol(Context context, int type, SDKRouterCallBack callback) {
        MSLog.i("login-ledou-MsLoginApiLogic", "showProtocol type:" + type);
        // Capacity 1 because the map carries only protocolType.
        HashMap<String, Object> map = new HashMap<>(1);
        map.put("protocolType", type);
        SDKRouter.getInstance().action(context, "protocol/showProtocol", map, callback);
    }

    public void userCenterHelp(MsAccountCallback callback) {
        iDataLogic.userCenterHelp(callback);
    }

    /**
     * 查询是否存在账户列表
     */
    public Boolean hasAccountList() {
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
        return iDataLogic.getMsLoginResultBean();
    }

    public void logout(String isShowPurchase) {
        iDataLogic.logout(isShowPurchase);
    }

    /**
     * QQ login: the router gets an access token on the main thread, then thirdLoginQQ runs the
     * login. Every failure from authorization or JSON building is reported as -11001, and the
     * router's own code is dropped.
     */
    private static final void qqLogin_aroundBody34(MsLoginApiLogic logic, Context context, boolean isDefault,
            final MsAccountCallback callback, JoinPoint joinPoint) {
        try {
            MSLog.i("login-ledou-MsLoginApiLogic", "qqLogin start");
            // Forwards to the caller when non-null. On failure it also runs the global fail hook
            // when isDefault is true.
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
                        // The router result must be a String access token. Otherwise the cast
                        // throws and the catch reports -11001.
                        custom.put("accessToken", (String) accessToken);
                        dataJSONObject.put("loginType", "QQ");
                        dataJSONObject.put("custom", custom);
                    } catch (Exception e) {
                        e.printStackTrace();
                        qqCallback.onFailure(-11001, e.getMessage(), null);
                        return;
                    }
                    logic.thirdLoginQQ(dataJSONObject.toString(), qqCallback);
                }

                @Override
                public void onFail(int code, String msg, Object data) {
                    MSLog.i("login-ledou-MsLoginApiLogic", "qq login ==> fail " + code + ":" + msg + ":" + data);
                    qqCallback.onFailure(-11001, msg, data);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            callback.onFailure(-11001, e.getMessage(), null);
            if (isDefault) {
                CallBackUtil.onGlobalLoginFail(-11001, e.getMessage());
            }
        }
    }

    /**
     * WeChat login follows the QQ flow, but sends loginType "WX" and reports every failure through
     * wechatCallback.
     */
    private static final void wechatLogin_aroundBody36(MsLoginApiLogic logic, Context context, boolean isDefault,
            final MsAccountCallback callback, JoinPoint joinPoint) {
        MSLog.i("login-ledou-MsLoginApiLogic", "wechatLogin start");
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
        try {
            // 授权需在主线程发起
            MsThreadUtil.postMainThread(() -> SDKRouter.getInstance().action(context, "wechatLogin/auth", null, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String funcName, Object accessToken) {
                    JSONObject dataJSONObject = new JSONObject();
                    try {
                        JSONObject custom = new JSONObject();
                        custom.put("accessToken", (String) accessToken);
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
                    wechatCallback.onFailure(-11001, msg, data);
                }
            }));
        } catch (Exception e) {
            e.printStackTrace();
            wechatCallback.onFailure(-11001, e.getMessage(), null);
        }
    }

    /**
     * Fanbook login follows the WeChat flow, with loginType "FANBOOK".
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
                    // A null or empty token counts as failure, so no login request goes out
                    // without a token. The empty value is passed back as data.
                    if (TextUtils.isEmpty((String) accessToken)) {
                        String msg = "Fanbook SDK onSuccess, but accessToken is empty";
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
     * Parses the request only to log its loginType (optString gives "" when absent). A parse error
     * is only printed, and the login still goes ahead with the same string.
     */
    final void thirdLoginWeChat(String data, MsAccountCallback callback) {
        try {
            // 埋点 - 微信用户点击登录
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
     * Same logging step as thirdLoginWeChat, for the QQ request.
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
     * Same logging step as thirdLoginWeChat, for the Fanbook request.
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
     * Null-tolerant forwarding only. Unlike the other login wrappers here, a failure never calls
     * CallBackUtil.onGlobalLoginFail.
     */
    public void thirdLogin(String data, MsAccountCallback callback) {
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
     * Passes agreement_checked and jiguang_logo from the Uri to the router unchanged. Missing keys
     * become null map values. Both router outcomes are handled by empty methods.
     */
    private static final void showJgLoginPage_aroundBody40(MsLoginApiLogic logic, Context context, Uri uri,
            SDKRouterCallBack callback, JoinPoint joinPoint) {
        String agreementChecked = uri.getQueryParameter("agreement_checked");
        String jiguangLogo = uri.getQueryParameter("jiguang_logo");
        SDKRouter.getInstance().action(context, "jiguangLogin/auth", new HashMap<String, Object>() {{
            put("agreement_checked", agreementChecked);
            put("jiguang_logo", jiguangLogo);
        }}, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String funcName, Object obj) {
            }

            @Override
            public void onFail(int code, String msg, Object data) {
            }
        });
    }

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

    public void saveTokenToDatabase(String s, int i, String s1, String s2, String s3, String s4, String s5, String s6,
            String s7) {
        localData.saveTokenToDatabase(s, i, s1, s2, s3, s4, s5, s6, s7);
    }
}
