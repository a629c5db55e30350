/*
 * Wraps the Weibo SDK's IWBAPI in a lazily created singleton for router-based login. init() must
 * run first to obtain the API. auth() then checks that it was given an Activity, keeps that
 * Activity and the caller's callback, and starts authorization through the Weibo app, turning a
 * granted token into JSON with uid, userName, access_token, expires_in and refresh_token. The
 * host's activity results must be forwarded to onActivityResult so the SDK can finish the flow and
 * fire the listener. Failures reach the same callback as negative codes.
 */
package com.ms.sdk.plugin.login.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.plugin.weibo.WeiboPluginManager;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiBoLoginLogic {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static WeiBoLoginLogic mInstance;
    /**
     * Activity of the current auth call; onActivityResult reuses it to hand the result back to the
     * SDK.
     */
    private Activity wbActivity;

    private static final String TAG = "WeiBoLoginLogic";

    public static WeiBoLoginLogic getInstance() {
        if (mInstance == null) {
            synchronized (WeiBoLoginLogic.class) {
                if (mInstance == null) {
                    mInstance = new WeiBoLoginLogic();
                }
            }
        }
        return mInstance;
    }

    private WeiBoLoginLogic() {
    }

    /**
     * Weibo authorization needs an Activity, so any other Context fails at once with an exception,
     * which auth() turns into -11001.
     */
    private static void checkContext(Context context) {
        if (!(context instanceof Activity)) {
            throw new RuntimeException("context must be activity");
        }
    }
    private IWBAPI wbApi;

    /**
     * Must run before auth(); until it does, wbApi is null and auth fails with -12002.
     */
    public void init(Context context) {
        MSLog.d(TAG, "init");
        wbApi = WeiboPluginManager.get().getWbApi(context);
    }

    /**
     * Set only while an auth call is pending; while it is null, onActivityResult ignores Weibo
     * results.
     */
    private SDKRouterCallBack loginCallBack ;

    /**
     * All three start methods map the SDK listener the same way: the token on success, -19001 with
     * the SDK error message on error, and -19002 on cancel.
     */
    private void startAuth(final SDKRouterCallBack<Oauth2AccessToken> callBack) {
        wbApi.authorize(wbActivity, new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                MSLog.d(TAG, "微博授权成功");
                callBack.onSuccess("success", oauth2AccessToken);
            }

            @Override
            public void onError(UiError uiError) {
                MSLog.d(TAG, "微博授权出错:"+uiError.errorCode+","+uiError.errorDetail);
                callBack.onFail(-19001, "授权出错", uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                MSLog.d(TAG, "微博授权取消");
                callBack.onFail(-19002, "授权取消", null);
            }
        });
    }

    private void startClientAuth(final SDKRouterCallBack<Oauth2AccessToken> callBack) {
        // Client authorization goes through the Weibo app, so it fails at once with -12003 when
        // the app is missing or wbApi is null.
        if(!isInstalledApp()){
            callBack.onFail(-12003, "未安装微博", "");
            return;
        }
        wbApi.authorizeClient(wbActivity, new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                MSLog.d(TAG, "微博授权成功");
                callBack.onSuccess("success", oauth2AccessToken);
            }

            @Override
            public void onError(UiError uiError) {
                MSLog.d(TAG, "微博授权出错:"+uiError.errorCode+","+uiError.errorDetail);
                callBack.onFail(-19001, "授权出错", uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                MSLog.d(TAG, "微博授权取消");
                callBack.onFail(-19002, "授权取消", null);
            }
        });
    }

    private void startWebAuth(final SDKRouterCallBack<Oauth2AccessToken> callBack) {
        wbApi.authorizeWeb(wbActivity, new WbAuthListener() {
            @Override
            public void onComplete(Oauth2AccessToken oauth2AccessToken) {
                MSLog.d(TAG, "微博授权成功");
                callBack.onSuccess("success", oauth2AccessToken);
            }

            @Override
            public void onError(UiError uiError) {
                MSLog.d(TAG, "微博授权出错:"+uiError.errorCode+","+uiError.errorDetail);
                callBack.onFail(-19001, "授权出错", uiError.errorMessage);
            }

            @Override
            public void onCancel() {
                MSLog.d(TAG, "微博授权取消");
                callBack.onFail(-19002, "授权取消", null);
            }
        });
    }

    public void auth(Context context,  Uri callbackUri, SDKRouterCallBack callBack) {
        try {
            checkContext(context);
            wbActivity = (Activity) context;
            if (wbApi == null) {
                callBack.onFail(-12002, "参数错误", null);
                return;
            }
            // Marks an auth as in flight for onActivityResult; both outcomes below clear it again.
            loginCallBack = callBack;
            startClientAuth(new SDKRouterCallBack<Oauth2AccessToken>() {
                @Override
                public void onSuccess(String code, Oauth2AccessToken oauth2AccessToken) {
                    try{
                        // A JSON error is reported as -11001 with the exception message;
                        // loginCallBack is cleared in either case.
                        JSONObject jsonObject=new JSONObject();
                        jsonObject.put("uid", oauth2AccessToken.getUid());
                        jsonObject.put("userName", oauth2AccessToken.getScreenName());
                        jsonObject.put("access_token", oauth2AccessToken.getAccessToken());
                        jsonObject.put("expires_in", oauth2AccessToken.getExpiresTime());
                        jsonObject.put("refresh_token", oauth2AccessToken.getRefreshToken());
                        callBack.onSuccess("success", jsonObject);
                    }catch (JSONException e){
                        MSLog.d(TAG, "weibo auth error:"+e.getMessage());
                        callBack.onFail(-11001, e.getMessage(), null);
                    }
                    loginCallBack = null;
                }

                @Override
                public void onFail(int code, String error, Object info) {
                    callBack.onFail(code, error, info);
                    loginCallBack = null;
                }
            });
        }catch (Exception e){
            // Catches the exception from checkContext and anything else thrown while starting, and
            // reports it as -11001.
            MSLog.d(TAG, "weibo auth error:"+e.getMessage());
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        MSLog.d(TAG, "onActivityResult : "+requestCode);
        // 32973: 微博授权请求码
        if (requestCode == 32973){
            if(loginCallBack != null){
                if (wbApi != null && wbActivity != null) {
                    wbApi.authorizeCallback(wbActivity, requestCode, resultCode, intent);
                } else {
                    // Without an API or Activity, the pending caller gets -12002 instead of a
                    // result, and loginCallBack stays set.
                    loginCallBack.onFail(-12002, "参数错误", "");
                }
                return;
            }
        }
        MSLog.d(TAG, "授权无关");
    }

    /**
     * 获取微博是否安装
     */
    public boolean isInstalledApp(){
        // Returns false when init() has not run, as well as when the app is not installed.
        return wbApi != null && wbApi.isWBAppInstalled();
    }
}
