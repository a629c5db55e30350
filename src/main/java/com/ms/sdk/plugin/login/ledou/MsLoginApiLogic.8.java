package com.ms.sdk.plugin.login.ledou;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.custom.report.sdklog.SdkLogReportAspectJ;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MSLDThirdUserInfo;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;
import com.ms.sdk.plugin.login.ledou.logic.DataLogicImpl;
import com.ms.sdk.plugin.login.ledou.logic.IDataLogic;
import java.util.HashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONObject;

public class MsLoginApiLogic {
    private static final String TAG = "login-ledou-MsLoginApiLogic";
    private static JoinPoint.StaticPart ajc$tjp_24;

    IDataLogic iDataLogic = new DataLogicImpl();


    /**
     * Callback for account operations. With isLogin set, a success is only a first step:
     * credentials are verified next, and the outcome goes through onLoginSuccess or onLoginFail
     * under loginType. Without it, results are passed straight to myCallBack as a
     * PluginResultBean.
     */
    class EmailMsAccountCallback extends MsAccountCallback {

        IResultHandler myCallBack;
        boolean isLogin = false;
        String loginType;

        /**
         * This constructor leaves isLogin false, so results are forwarded directly and no
         * credential check runs.
         */
        public EmailMsAccountCallback(IResultHandler myCallBack) {
            this.myCallBack = myCallBack;
        }

        public EmailMsAccountCallback(IResultHandler myCallBack, boolean isLogin, String loginType) {
            this.myCallBack = myCallBack;
            this.isLogin = isLogin;
            this.loginType = loginType;
        }

        @Override
        public void onSuccess(int code, String msg, Object object) {
            if (isLogin) {
                MSLog.i(TAG, "mailLogin onSuccess");
                iDataLogic.verifyCredentials(new MsAccountCallback<MsLoginResultBean>() {
                    @Override
                    public void onSuccess(int code, String msg, MsLoginResultBean object) {
                        MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
                        onLoginSuccess(loginType, object, myCallBack);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object object) {
                        MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
                        onLoginFail(loginType, code, msg, msg + ";" + object, myCallBack);
                    }
                });
            } else {
                // Success is always reported as code 0 with message "success", whatever code the
                // operation returned.
                myCallBack.onFinish(new PluginResultBean(0, "success", object));
            }
        }

        @Override
        public void onFailure(int code, String msg, Object object) {
            MSLog.d(TAG, "code:" + code + ";msg:" + msg + ";object:" + object);
            if (isLogin) {
                // On the login path the message is passed through unchanged, and the object is
                // appended to it as the detail text.
                onLoginFail(loginType, code, msg, msg + ";" + object, myCallBack);
            } else {
                // The "fail" default applies only on the plain-result path, so myCallBack never
                // sees an empty message there.
                if (TextUtils.isEmpty(msg)) {
                    msg = "fail";
                }
                myCallBack.onFinish(new PluginResultBean(code, msg, object));
            }
        }
    }

    private LocalDataImpl localData = new LocalDataImpl();

    /**
     * 获取本地储存用户数据
     * @return
     */
    public String getPlayerInfo() {
        return MSGson.newGson().toJson(localData.queryRecentUser());
    }

    /**
     * 缓存用户数据
     * @param json
     */
    public void savePlayerInfo(String json) {
        // Any exception, including malformed JSON, is caught and printed. In that case nothing is
        // saved and the caller gets no signal.
        try {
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
        this.localData.updateLocalTokenByPlayerId(playerId, token, accessToken, refreshToken);
    }


    /**
     * 获取手册用户token
     */
    public String getToken() {
        // Falls back to an empty string when the local lookup throws.
        String token = "";
        try {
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
        this.localData.saveObjectToCache(key, obj);
    }


    /**
     * 判断是否为实名玩家
     * @param msLoginResultBean
     * @return
     */
    public Boolean isRealName(MsLoginResultBean msLoginResultBean) {
        // A null bean or a null pi gives false. Only a pi of exactly 38 characters counts as
        // real-name.
        if (null != msLoginResultBean
                && msLoginResultBean.getPlayer().getPi() != null
                && 38 == msLoginResultBean.getPlayer()
                .getPi().length())
            return true;
        else
            return false;
    }

    public boolean isLogined() {
        return getMsLoginResultBean() != null;
    }

    public boolean isCanChangePwd() {
        // True only while logged in and when the login result holds a non-empty phone.
        if (isLogined()) {
            return !TextUtils.isEmpty(getInstance().getMsLoginResultBean().getPhone());
        } else {
            return false;
        }
    }

    public String getChangePwdTips() {
        // The router result picks the tip. True selects the bind-phone text, anything else the
        // no-change-password text.
        Object isShowPhoneBind = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "onlineconfig/isShowPhoneBind", null);
        return (Boolean) isShowPhoneBind ? ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tips_bind_phone"))
                : ApplicationCache.get().getString(ResourceToolsUtils.getStringId("ms_sdk_login_ledou_tips_no_changepwd"));
    }


    boolean isWechatAuth = false;

    public void authWithSyWeChatInfo(final Context mContext, Uri baseReq, final SDKRouterCallBack callBack) {
        SDKRouter.getInstance().action(mContext, "wechatLogin/auth", null, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String data, Object object) {
                MSLog.i(TAG, "wechat.auth ==> data: " + object);
                fetchReportResult(object, callBack);
            }

            @Override
            public void onFail(int errCode, String data, Object object) {
                MSLog.i(TAG, "wechat.auth() ==> fail " + errCode + ":" + data + "");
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
        JSONObject jsonObject = new JSONObject();
        try {
            // Uses the same identifier key and "Hwx" fallback as checkThirdType, so this request
            // carries the WeChat authType.
            Object data = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
                put("key", "ids_Hwx_login_identifier");
            }});
            String wxAuthType = (data != null) ? (String) data : "Hwx";
            jsonObject.put("authType", wxAuthType);

            JSONObject jsonCustom = new JSONObject();
            jsonCustom.put("code", String.valueOf(object));
            jsonObject.put("custom", jsonCustom);

        } catch (Exception e) {
            // A failure while building the request body ends the flow here with -11001, and no
            // request is sent.
            callBack.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_login_ledou_params_error"), null);
            return;
        }
        Object msHost = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
        // Posts to authorizeUserInfo, unlike fetchResultForServer, which posts to thirdAuthorize.
        String url = (String) msHost + "/ms-player/sdk_/player/post/authorizeUserInfo";
        MsRequest.post(ApplicationCache.get(), url, jsonObject.toString(), new MsRequestCallback<Object>() {
            @Override
            public void onSuccess(int code, String message, Object bean) {
                MSLog.i(TAG, "wechat.auth() post ===> : " + code + " ms:" + message + " bean:" + bean);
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
        // The flag is set before the auth request starts, so it is true whether or not
        // authorization succeeds.
        logic.isWechatAuth = true;
        SDKRouter.getInstance().action(context, "wechatLogin/auth", null, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String code, Object msg) {
                MSLog.i(TAG, "onSuccess: " + code + " msg:" + msg);
                // The object from the auth step, not the code string, is what fetchResultForServer
                // sends to the server.
                logic.fetchResultForServer(authType, msg, callBack);
            }

            @Override
            public void onFail(int code, String msg, Object object) {
                MSLog.i(TAG, "onFail: " + code + " msg:" + msg);
                //授权失败
                callBack.onFail(code, msg, object);
                // The report is sent after the caller has been told of the failure.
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
        SDKRouter.getInstance().action(context, "qqLogin/auth", null, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String code, Object msg) {
                MSLog.i(TAG, "onSuccess: " + code + " msg:" + msg);
                logic.fetchResultForServer(authType, msg, callBack);
            }

            @Override
            public void onFail(int code, String msg, Object object) {
                MSLog.i(TAG, "onFail: " + code + " msg:" + msg);
                callBack.onFail(code, msg, object);
            }
        });
    }

    /**
     * 通过第三方提供的信息去服务端换取关联账号信息。
     *
     * @param phone
     * @param msg      qq提供一个数据，wechat提供一个code
     * @param callBack 为了获取登录结果
     */
    final void fetchResultForServer(final String phone, Object msg, final SDKRouterCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("authType", phone);

            JSONObject jsonCustom = new JSONObject();
            // The authType is matched against the configured identifiers, not fixed strings. For
            // QQ, msg must be a String[] with the openid at index 0 and the access token at index
            // 1. Any other shape leaves "custom" empty, and a type matching neither identifier
            // also sends an empty "custom".
            if ("wx".equals(checkThirdType((String) phone))) {
                SdkLogUtils.info(new SdkLogInfo("mssdk_WeChatAuthorization", "WeChatAuthorization_mssdkRequest", "", ""));
                // String.valueOf turns a null code into the text "null" rather than failing.
                jsonCustom.put("code", String.valueOf(msg));
            } else if ("qq".equals(checkThirdType((String) phone))) {
                SdkLogUtils.info(new SdkLogInfo("mssdk_QQAuthorization", "QQAuthorization_mssdkRequest", "", ""));
                if (msg instanceof String[]) {
                    String[] args = (String[]) msg;
                    jsonCustom.put("openid", args[0]);
                    jsonCustom.put("accessToken", args[1]);
                }
            }

            jsonObject.put("custom", jsonCustom);

        } catch (Exception e) {
            // Any exception while building the body fails with -11001, and no request is made.
            callBack.onFail(-11001, "参数错误", null);
            return;
        }


        Object msHost = SDKRouter.getInstance()
                .syncAction(ApplicationCache.get(), "coreData/getMsHost", null);
        String url = (String) msHost + "/ms-player/sdk_/player/post/thirdAuthorize";


        MsRequest.post(ApplicationCache.get(), url, jsonObject.toString(), new MsRequestCallback<MSLDThirdUserInfo>() {

            @Override
            public void onSuccess(int s, String s1, MSLDThirdUserInfo bean) {
                MSLog.i(TAG, "onSuccess: " + s + " s:" + s1 + " bean:" + bean);
                // The caller gets the fixed message "suc" and the parsed third-party user info.
                // The server's code and message are only logged.
                callBack.onSuccess("suc", bean);

                if ("wx".equals(checkThirdType((String) phone))) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_WeChatAuthorization", "WeChatAuthorization_mssdkCallback", "success", ""));
                } else if ("qq".equals(checkThirdType((String) phone))) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_QQAuthorization", "QQAuthorization_mssdkCallback", "success", ""));
                }
            }

            @Override
            public void onFailure(int code, String message, Object data) {
                MSLog.i(TAG, "onFailure: " + "code=" + code + ",msg=" + message);
                // The caller always receives -11001 here, whatever the server returned. The
                // server's own code appears only in the log line and the report below.
                callBack.onFail(-11001, message, data);
                if ("wx".equals(checkThirdType((String) phone))) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_WeChatAuthorization", "WeChatAuthorization_mssdkCallback", "fail", "code=" + code + ",msg=" + message));
                } else if ("qq".equals(checkThirdType((String) phone))) {
                    SdkLogUtils.info(new SdkLogInfo("mssdk_QQAuthorization", "QQAuthorization_mssdkCallback", "fail", "code=" + code + ",msg=" + message));
                }
            }
        });
    }

    private static final void reportWechatAuthCallback_aroundBody46(MsLoginApiLogic logic, JoinPoint point) {
        MSLog.d(TAG, "reportWechatAuthCallback");
    }

    //wx:微信,qq:qq,unknow:都不是
    private String checkThirdType(String type) {
        String wxId;
        String qqId;
        Object wx = SDKRouter.getInstance()
                .syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
                    put("key", "ids_Hwx_login_identifier");
                }});
        wxId = (wx != null) ? (String) wx : "Hwx";

        Object qq = SDKRouter.getInstance()
                .syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {{
                    put("key", "ids_Hqq_login_identifier");
                }});
        qqId = (qq != null) ? (String) qq : "Hqq";

        if (wxId.equals(type)) {
            return "wx";
        } else if (qqId.equals(type)) {
            return "qq";
        }
        return "unknow";
    }

    static final void weiboAuth_aroundBody48(MsLoginApiLogic logic, Context context, final SDKRouterCallBack callBack,
            JoinPoint point) {
        // Results are passed straight through, with no server exchange unlike WeChat and QQ.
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
        try {
            JoinPoint point = Factory.makeJP(ajc$tjp_24, this, this, context, callBack);
            SdkLogReportAspectJ aspect = SdkLogReportAspectJ.aspectOf();
            Object[] args = {this, context, callBack, point};
            // The closure carries this, context, callBack and the join point, so the aspect can
            // report the annotated event and then run weiboAuth_aroundBody48 with the same
            // arguments.
            aspect.report(new MsLoginApiLogic$AjcClosure49(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // The aspect's report can throw any Throwable. Rethrowing it unchecked gives the
            // caller the original exception instead of a wrapper.
            throw rethrow$(thrown);
        }
    }


    public void refreshUserInfo(int timeOut, final int retryCount, final SDKRouterCallBack callback) {
        // Adapts the account callback to the router callback. The success code is dropped, and
        // failures keep their code.
        iDataLogic.refreshUserInfo(timeOut, retryCount, new MsAccountCallback() {
            @Override
            public void onSuccess(int code, String msg, Object object) {
                callback.onSuccess(msg, object);
            }

            @Override
            public void onFailure(int code, String msg, Object object) {
                callback.onFail(code, msg, object);
            }
        });
    }

    private static final void callAutoLoginRequestDlog_aroundBody0(MsLoginApiLogic logic, JoinPoint point) {}

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
