/*
 * Implements the remote account operations; most of them build a fresh parameter map, pair it with
 * an endpoint URL from Consts and pass both, with the caller's MsAccountCallback, to the shared
 * RequestHelper instance. The class holds no state beyond one constant, so calls are independent
 * and nothing here enforces an order between them. Requests use several RequestHelper overloads:
 * GET or POST, one or two boolean flags, a raw String body in thirdLogin, and an explicit token
 * and type in tokenLogin. Only verifyCredentials and jgLogin read other state first, the stored
 * token from LocalDataImpl and a login type from the router.
 */
package com.ms.sdk.plugin.login.ledou.data.remote;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.oauth.OAuthUtils;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.data.ILocalData;
import com.ms.sdk.plugin.login.ledou.data.IRemoteData;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;

import java.util.HashMap;
import java.util.Map;

public class RemoteDataImpl implements IRemoteData {

    @Override
    public void verifyCredentials(MsAccountCallback accountCallback) {
        // The stored access token goes into the request parameters under the key token; a new
        // LocalDataImpl is created on each call to read it.
        HashMap<String, String> params = new HashMap<>(1);
        ILocalData localData = new LocalDataImpl();
        params.put("token", localData.getAccessToken());
        // The OAuth header map is built from the same token and params. Only its header names go to
        // the login log below, as the values carry the token and signature. The GET call receives
        // only the endpoint, params, flag and callback.
        HashMap<String, String> headers = OAuthUtils.getHeader(ApplicationCache.get(), localData.getAccessToken(),
                localData.getTokenType(), OAuthUtils.RequestType.GET, params, null);
        SdkLogUtils.info(new SdkLogInfo("mssdk_login", "verify_request", headers.keySet().toString(), ""));
        RequestHelper.getInstance().get(Consts.VERIFY_CREDENTIALS, params, true, accountCallback);
    }

    @Override
    public void openidSessionid(MsAccountCallback accountCallback) {
        //获取openidsessionid
        RequestHelper.getInstance().post(Consts.OPENID_SESSIONID, new HashMap<>(0), true, accountCallback);
    }

    @Override
    public void openidSessionidByToken(String token, MsAccountCallback accountCallback) {
    }

    @Override
    public void guestLogin(MsAccountCallback accountCallback) {
        // Guest login passes no parameters of its own: the map is empty, so the request carries
        // only what RequestHelper itself adds, if anything.
        RequestHelper.getInstance().post(Consts.DEVICE_LOGIN, new HashMap<>(0), false, accountCallback);
    }

    @Override
    public void accountLogin(String accountName, String password, MsAccountCallback accountCallback) {
        Map<String, String> map = new HashMap<>(2);
        map.put("accountName", accountName);
        map.put("password", password);
        // The account login passes true for both flags, whereas the phone, email and
        // reset-password posts below pass false as the second one.
        RequestHelper.getInstance().post(Consts.ACCOUNT_LOGIN, map, true, true, accountCallback);
    }

    @Override
    public void jgLogin(String jgToken, MsAccountCallback accountCallback) {
        // The login type comes from the router's coreData/get under HONEKEY_LOGIN_TYPE_TAG. A null
        // reply keeps the default Honekey, and any other reply is cast to String, so a non-String
        // value throws ClassCastException.
        Object result =  SDKRouter.getInstance().syncAction(ApplicationCache.get(),"coreData/get", new HashMap<String, Object>(){{
            put("key",HONEKEY_LOGIN_TYPE_TAG);
        }});
        String loginType = "Honekey";
        if(result!=null){
            loginType =(String)result;
        }

        // The capacity of 1 is only a sizing hint; the map grows to hold both entries, loginToken
        // and loginType.
        Map<String, String> map = new HashMap<>(1);
        map.put("loginToken", jgToken);
        map.put("loginType", loginType);
        RequestHelper.getInstance().post(Consts.JG_LOGIN, map, false, accountCallback);

    }

    /**
     * Router key that jgLogin reads to pick the loginType it sends.
     */
    private static final String HONEKEY_LOGIN_TYPE_TAG = "ids_Honekey_login_identifier";


    @Override
    public void thirdLogin(String map, MsAccountCallback accountCallback) {
        // The body is already a String and goes through unchanged, so its format is set by the
        // caller, not by this class.
        RequestHelper.getInstance().post(Consts.THIRD_LOGIN, map, false, accountCallback);
    }

    @Override
    public void updatePasswordNoOldPassword(String newPassword, String type, MsAccountCallback accountCallback) {
        Map<String, String> map = new HashMap<>(2);
        map.put("password", newPassword);
        map.put("type", type);
        // Sends only the new password and type; updatePasswordHasOldPassword posts to the same
        // UPDATE_PASSWORD endpoint with the same flags and adds oldPassword.
        RequestHelper.getInstance().post(Consts.UPDATE_PASSWORD, map, true, true, accountCallback);
    }

    @Override
    public void updatePasswordHasOldPassword(String oldPassword, String password, String type, MsAccountCallback accountCallback) {
        Map<String, String> map = new HashMap<>(3);
        map.put("oldPassword", oldPassword);
        map.put("password", password);
        map.put("type", type);
        RequestHelper.getInstance().post(Consts.UPDATE_PASSWORD, map, true, true, accountCallback);
    }

    @Override
    public void phonLogin(String phone, String verifyCode, MsAccountCallback accountCallback) {
        Map<String, String> map = new HashMap<>(4);
        map.put("mobile", phone);
        map.put("mobileVerifyCode", verifyCode);
        RequestHelper.getInstance().post(Consts.PHONE_LOGIN, map, true, false, accountCallback);
    }

    @Override
    public void emailLogin(String accountName, String password, MsAccountCallback accountCallback) {
        Map<String, String> map = new HashMap<>(2);
        map.put("accountName", accountName);
        map.put("password", password);
        // Only the account name is logged; the password stays out of the debug log.
        MSLog.d("NET", "accountName:" + accountName);
        RequestHelper.getInstance().post(Consts.EMAIL_LOGIN, map, true, false, accountCallback);
    }

    @Override
    public void resetPassword(String phone, String verifyCode, String password, MsAccountCallback accountCallback) {
        Map<String, String> map = new HashMap<>(3);
        map.put("phone", phone);
        map.put("phoneCode", verifyCode);
        map.put("password", password);
        RequestHelper.getInstance().post(Consts.RESET_PWD, map, true, false, accountCallback);
    }

    @Override
    public void tokenLogin(String accessToken, String tokenType, MsAccountCallback callback) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("token", accessToken);
        // The token travels twice, as the token parameter and as the accessToken and tokenType
        // arguments of this RequestHelper overload. verifyCredentials, by contrast, reads the
        // stored token instead of taking one.
        RequestHelper.getInstance().post(Consts.TOKEN_LOGIN, params, true, accessToken, tokenType, callback);
    }

    @Override
    public void bindPhone(String phone, String phoneCode, String verifyType, String ticket, MsAccountCallback accountCallback) {
        // Argument names differ from the keys sent: verifyType goes out as bindingType, phoneCode
        // as code, phone as mobile and ticket as token. For example bindPhone(p, c, t, k, cb)
        // sends {bindingType=t, code=c, mobile=p, token=k}.
        Map<String, String> map = new HashMap<>(5);
        map.put("bindingType", verifyType);
        map.put("code", phoneCode);
        map.put("mobile", phone);
        map.put("token", ticket);
        RequestHelper.getInstance().post(Consts.BIND_PHONE, map, true, true, accountCallback);
    }

    @Override
    public void createVisitor(MsAccountCallback callback) {
        HashMap<String, String> params = new HashMap<>(1);
        RequestHelper.getInstance().post(Consts.CREATE_VISITOR, params, true, callback);
    }

    @Override
    public void userCenterHelp(MsAccountCallback accountCallback) {
        // No parameters at all: null is passed where the other GETs pass a map.
        RequestHelper.getInstance().get(Consts.ONLINE_HELP, null, false, accountCallback);
    }

    @Override
    public void changePhone(String newPhone, String newPhoneCode, String oldPhone, String oldPhoneCode, MsAccountCallback accountCallback) {
        Map<String, String> map = new HashMap<>(4);
        map.put("newPhone", newPhone);
        map.put("newPhoneCode", newPhoneCode);
        map.put("oldPhone", oldPhone);
        map.put("oldPhoneCode", oldPhoneCode);
        RequestHelper.getInstance().post(Consts.CHANGE_PHONE, map, true, true, accountCallback);
    }

    @Override
    public void checkOldPhoneWhenChangePhone(String mobile, String code, MsAccountCallback callback) {
        Map<String, String> map = new HashMap<>(2);
        map.put("mobile", mobile);
        map.put("code", code);
        RequestHelper.getInstance().post(Consts.CHECK_OLD_PHONE_WHEN_CHANGE_PHONE, map, true, callback);
    }

    @Override
    public void officiallyLogout(MsAccountCallback accountCallback) {
        HashMap<String, String> params = new HashMap<>(0);
        RequestHelper.getInstance().get(Consts.LOGOUT, params, true, accountCallback);
    }

    @Override
    public void refreshToken(String accessToken, String expiresIn, String playerId, String refreshToken, MsAccountCallback callback) {
        HashMap<String, String> params = new HashMap<>(4);
        params.put("appKey", accessToken);
        params.put("playerId", expiresIn);
        params.put("token", playerId);
        params.put("refreshToken", refreshToken);
        RequestHelper.getInstance().post(Consts.REFRESH_TOKEN, params, false, callback);
    }

    @Override
    public void queryIsBoundByPhone(String phone, MsAccountCallback accountCallback) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("phone", phone);
        RequestHelper.getInstance().get(Consts.QUERY_IS_BOUND, params, true, true, accountCallback);
    }

    @Override
    public void checkVerificationCodeNeedToken(String phone, String phoneCode, int successIsDelete, MsAccountCallback accountCallback) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("phone", phone);
        params.put("code", phoneCode);
        // The int is sent as its decimal text, so a successIsDelete of 1 goes out as "1" and 0 as
        // "0"; the map ends up with three entries despite its capacity hint of 2.
        params.put("successIsDelete", String.valueOf(successIsDelete));
        // The NeedToken and WithoutToken check methods send the same phone and code keys to
        // different endpoints and differ in the second flag, true here and false below.
        RequestHelper.getInstance().get(Consts.CHECK_CODE_NEED_TOKEN, params, true, true, accountCallback);
    }

    @Override
    public void checkVerificationCodeWithoutToken(String phone, String phoneCode, MsAccountCallback accountCallback) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("phone", phone);
        params.put("code", phoneCode);
        RequestHelper.getInstance().get(Consts.CHECK_CODE_WITHOUT_TOKEN, params, true, false, accountCallback);
    }

    @Override
    public void sendVerificationCodeNeedToken(String phone, String scene, MsAccountCallback accountCallback) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("phone", phone);
        // The scene argument goes out under the key tag and is also written to the debug log.
        params.put("tag", scene);
        MSLog.d("NET", "scene tag：" + scene);
        RequestHelper.getInstance().get(Consts.GET_CODE_NEED_TOKEN, params, true, true, accountCallback);
    }

    @Override
    public void sendVerificationCodeWithoutToken(String phone, String scene, MsAccountCallback accountCallback) {
        HashMap<String, String> params = new HashMap<>(1);
        params.put("phone", phone);
        params.put("tag", scene);
        MSLog.d("NET", "scene tag：" + scene);
        RequestHelper.getInstance().get(Consts.GET_CODE_WITHOUT_TOKEN, params, true, false, accountCallback);
    }

    @Override
    public void checkExistence(String account, String loginType, MsAccountCallback accountCallback) {
        HashMap<String, String> params = new HashMap<>(2);
        params.put("accountName", account);
        params.put("loginType", loginType);
        MSLog.d("NET", "loginType：" + loginType);
        RequestHelper.getInstance().post(Consts.CHECK_EXISTENCE, params, true, false, accountCallback);
    }

    @Override
    public void emailSendCode(String mail, String type, MsAccountCallback accountCallback) {
        HashMap<String, String> params = new HashMap<>(2);
        // The mail address goes out under accountName, the same key that checkExistence,
        // emailCheckCode, emailRegister and emailResetPassword use.
        params.put("accountName", mail);
        params.put("type", type);
        MSLog.d("NET", "type：" + type);
        RequestHelper.getInstance().post(Consts.EMAIL_SEND_CODE, params, true, false, accountCallback);
    }

    @Override
    public void emailCheckCode(String accountName, String type, String code, MsAccountCallback accountCallback) {
        HashMap<String, String> params = new HashMap<>(3);
        params.put("accountName", accountName);
        params.put("type", type);
        params.put("code", code);
        MSLog.d("NET", "type：" + type);
        RequestHelper.getInstance().post(Consts.EMAIL_CHECK_CODE, params, true, false, accountCallback);
    }

    @Override
    public void emailRegister(String verifyCodeId, String accountName, String password, String loginType, String extParams, MsAccountCallback accountCallback) {
        HashMap<String, String> params = new HashMap<>(5);
        params.put("verifyCodeId", verifyCodeId);
        params.put("accountName", accountName);
        params.put("password", password);
        params.put("loginType", loginType);
        params.put("extParams", extParams);
        // The log line carries verifyCodeId, loginType and extParams but not the account name or
        // password.
        MSLog.d("NET", "verifyCodeId:" + verifyCodeId + ";loginType：" + loginType + ";extParams：" + extParams);
        RequestHelper.getInstance().post(Consts.EMAIL_REGISTER, params, true, false, accountCallback);
    }

    @Override
    public void emailResetPassword(String verifyCodeId, String accountName, String password, MsAccountCallback accountCallback) {
        HashMap<String, String> params = new HashMap<>(3);
        params.put("verifyCodeId", verifyCodeId);
        params.put("accountName", accountName);
        params.put("password", password);
        // Only verifyCodeId is logged; the account name and password are left out.
        MSLog.d("NET", "verifyCodeId:" + verifyCodeId);
        RequestHelper.getInstance().post(Consts.EMAIL_RESET_PASSWORD, params, true, false, accountCallback);
    }


}
