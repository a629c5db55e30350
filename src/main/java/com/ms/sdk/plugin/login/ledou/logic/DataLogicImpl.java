/*
 * Implements the login module's data logic. It checks user input, delegates requests to a remote
 * data source, and keeps tokens and the login result in a local data source. The login-style calls
 * guest, phone, account, jg, third and email login, plus email register, wrap the caller's
 * callback. On success, dealWithLoginSuccessInfo puts the returned tokens in memory before the
 * caller is told. Account changes pass the remote call a DataLogicImpl$N wrapper that reports,
 * refreshes user info and then answers. Invalid input never reaches the remote source:
 * callbackFailByParametersError answers at once with -11005 and a localized message.
 */
package com.ms.sdk.plugin.login.ledou.logic;

import android.text.TextUtils;

import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyUpdata;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.MsLoginApiLogic;
import com.ms.sdk.plugin.login.ledou.bean.CreateVisitor;
import com.ms.sdk.plugin.login.ledou.bean.DatabaseUserBean;
import com.ms.sdk.plugin.login.ledou.bean.RefreshTokenBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.data.ILocalData;
import com.ms.sdk.plugin.login.ledou.data.IRemoteData;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;
import com.ms.sdk.plugin.login.ledou.data.remote.Consts;
import com.ms.sdk.plugin.login.ledou.data.remote.RemoteDataImpl;
import com.ms.sdk.plugin.login.ledou.fuction.RefreshUserInfo;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;
import com.ms.sdk.plugin.login.ledou.util.PhoneNumberFormatUtil;
import com.ms.sdk.utils.CacheMemoryUtils;
import com.ms.sdk.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 说明: 数据逻辑层的实现类
 */
public class DataLogicImpl implements IDataLogic {
    private static final String TAG = "DataLogicImpl";
    /**
     * Type codes sent with binding and password requests; updatePassword compares the caller's
     * type with them and bindPhone chooses between them.
     */
    private final String TYPE_SET_PWD = "1";// 设置密码
    private final String TYPE_CHANGE_PWD = "2";// 修改密码
    private IRemoteData remoteData;// 远程数据源
    /**
     * Package-private so the DataLogicImpl$N callbacks can reach saved tokens and the login
     * result.
     */
    ILocalData localData;// 本地数据源

    public DataLogicImpl() {
        remoteData = new RemoteDataImpl();
        localData = new LocalDataImpl();
    }

    /**
     * Tokens are saved to memory before the caller's onSuccess, so code reacting to that call
     * finds them in place; a null refreshTokenBean would throw NullPointerException at the first
     * getter.
     */
    private void dealWithLoginSuccessInfo(int resultCode, String message, RefreshTokenBean refreshTokenBean, MsAccountCallback callBack) {
        // 保存Token到内存
        MSLog.i(TAG, "guestLogin=====onSuccess=====> tokenType=" + refreshTokenBean.getTokenType());
        localData.saveTokenToMemory(refreshTokenBean.getAccessToken(), refreshTokenBean.getTokenType(),
                refreshTokenBean.getRefreshToken());
        callBack.onSuccess(resultCode, message, refreshTokenBean);
    }

    @Override
    public void autoLogin(MsAccountCallback callBack) {
        // Auto login needs both a non-empty stored access token and an autoLogin flag of 1 on the
        // recent user; otherwise the caller gets -11001, so a saved token with flag 0 fails the
        // same way as no token.
        DatabaseUserBean recentUser = localData.queryRecentUser();// 获取最近登陆用户，通过用户信息获取当前保存的账号信息
        String accessToken = recentUser.getAccessToken();
        String tokenType = recentUser.getTokenType();
        String refreshToken = recentUser.getRefreshToken();
        String playerId = recentUser.getPlayerId();
        // 判断是否有accessToken, 有的话进行自动登录
        if (!TextUtils.isEmpty(accessToken)) {
            DatabaseUserBean databaseUserBean = localData.queryRecentUser();
            if (databaseUserBean.getAutoLogin() == 1) {
                tokenLogin(playerId, accessToken, tokenType, refreshToken, callBack);
            } else {
                MSLog.d(TAG, "autoLogin accessToken is null");
                callBack.onFailure(-11001
                        , "autoLogin  token is null", null);
            }
        } else {
            MSLog.d(TAG, "autoLogin accessToken is null");
            callBack.onFailure(-11001
                    , "autoLogin  token is null", null);
        }
    }

    @Override
    public void tokenLogin(final String account, final String accessToken, final String tokenType,
                           final String refreshToken, final MsAccountCallback callBack) {
        // The given tokens are written to memory only once the server accepts them; on failure
        // this method writes nothing.
        remoteData.tokenLogin(accessToken, tokenType, new MsAccountCallback() {
            @Override
            public void onSuccess(int resultCode, String message, Object object) {
                MSLog.i(TAG, "tokenLogin ===== onSuccess =====>");
                // 保存Token到内存
                localData.saveTokenToMemory(accessToken, tokenType, refreshToken);
                callBack.onSuccess(resultCode, message, object);
            }

            @Override
            public void onFailure(int resultCode, String message, Object object) {
                MSLog.i(TAG, "tokenLogin === onFail ====code: " + resultCode + " msg:"
                        + message + " object:" + object);
                callBack.onFailure(resultCode, message, object);
            }
        });
    }

    @Override
    public void guestLogin(final MsAccountCallback callBack) {
        // Guest login needs no input; a successful RefreshTokenBean goes through
        // dealWithLoginSuccessInfo.
        remoteData.guestLogin(new MsAccountCallback<RefreshTokenBean>() {
            @Override
            public void onSuccess(int resultCode, String message, RefreshTokenBean object) {
                MSLog.i(TAG, "guestLogin=====onSuccess=====>");
                dealWithLoginSuccessInfo(resultCode, message, object, callBack);
            }

            @Override
            public void onFailure(int resultCode, String message, Object object) {
                MSLog.i(TAG, "guestLogin=== onFail====code:"
                        + resultCode + " msg:" + message + " object:" + object);
                callBack.onFailure(resultCode, message, object);
            }
        });
    }

    @Override
    public void phoneLogin(final String phone, final String code, final MsAccountCallback callBack) {
        // The phone is validated before the code, so an invalid phone with an empty code yields
        // the phone error, not the code prompt.
        if (!TextUtils.isEmpty(phone) && PhoneNumberFormatUtil.isPhone(phone)) {
            if (!TextUtils.isEmpty(code)) {
                remoteData.phonLogin(phone, code, new MsAccountCallback<RefreshTokenBean>() {
                    @Override
                    public void onSuccess(int resultCode, String message, RefreshTokenBean object) {
                        MSLog.i(TAG, "phoneLogin=====onSuccess=====>");
                        dealWithLoginSuccessInfo(resultCode, message, object, callBack);
                    }

                    @Override
                    public void onFailure(int resultCode, String message, Object object) {
                        MSLog.i(TAG, "phoneLogin === onFail====code:"
                                + resultCode + " msg:" + message + " object:" + object);
                        callBack.onFailure(resultCode, message, object);
                    }
                });
            } else {
                callbackFailByParametersError("ms_sdk_login_ledou_tv_phone_title", callBack);// 提示：请输入验证码
            }
        } else {
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callBack);// 手机号码不正确
        }
    }

    @Override
    public void accountLogin(String account, String pwd, final MsAccountCallback callBack) {
        // Only emptiness is checked, account first: if both are empty the caller gets the account
        // hint.
        if (!TextUtils.isEmpty(account)) {
            if (!TextUtils.isEmpty(pwd)) {
                remoteData.accountLogin(account, pwd, new MsAccountCallback<RefreshTokenBean>() {
                    @Override
                    public void onSuccess(int resultCode, String message, RefreshTokenBean object) {
                        MSLog.i(TAG, "accountLogin ===== onSuccess=====>");
                        dealWithLoginSuccessInfo(resultCode, message, object, callBack);
                    }

                    @Override
                    public void onFailure(int resultCode, String message, Object object) {
                        MSLog.i(TAG, "accountLogin === onFail====code:"
                                + resultCode + " msg:" + message + " object:" + object);
                        callBack.onFailure(resultCode, message, object);
                    }
                });
            } else {
                callbackFailByParametersError("ms_sdk_login_ledou_et_pwd_hint", callBack);//密码不能为空
            }
        } else {
            callbackFailByParametersError("ms_sdk_login_ledou_et_account_hint", callBack);//账号不能为空
        }
    }

    @Override
    public void jgLogin(String loginToken, final MsAccountCallback callBack) {
        // No local check on loginToken; validation is left to the remote call.
        remoteData.jgLogin(loginToken, new MsAccountCallback<RefreshTokenBean>() {
            @Override
            public void onSuccess(int resultCode, String message, RefreshTokenBean object) {
                MSLog.i(TAG, "jgLogin onSuccess");
                dealWithLoginSuccessInfo(resultCode, message, object, callBack);
            }

            @Override
            public void onFailure(int resultCode, String message, Object object) {
                MSLog.i(TAG, "jgLogin onFail code:" + resultCode + " msg:" + message
                        + " object:" + object);
                callBack.onFailure(resultCode, message, object);
            }
        });
    }

    @Override
    public void thirdLogin(String json, final MsAccountCallback callBack) {
        remoteData.thirdLogin(json, new MsAccountCallback<RefreshTokenBean>() {
            @Override
            public void onSuccess(int resultCode, String message, RefreshTokenBean object) {
                MSLog.i(TAG, "thirdLogin ===== onSuccess=====>");
                dealWithLoginSuccessInfo(resultCode, message, object, callBack);
            }

            @Override
            public void onFailure(int resultCode, String message, Object object) {
                MSLog.i(TAG, "thirdLogin === onFail ====code:"
                        + resultCode + " msg:" + message + " object:" + object);
                callBack.onFailure(resultCode, message, object);
            }
        });
    }

    @Override
    public void emailRegister(String verifyCodeId, String accountName, String password, String loginType, String extParams, final MsAccountCallback callBack) {
        // Registration is treated like a login: a successful result's tokens are stored in memory
        // before the caller is told.
        remoteData.emailRegister(verifyCodeId, accountName, password, loginType, extParams, new MsAccountCallback<RefreshTokenBean>() {
            @Override
            public void onSuccess(int resultCode, String message, RefreshTokenBean object) {
                MSLog.i(TAG, "thirdLogin ===== onSuccess=====>");
                dealWithLoginSuccessInfo(resultCode, message, object, callBack);
            }

            @Override
            public void onFailure(int resultCode, String message, Object object) {
                MSLog.i(TAG, "thirdLogin === onFail ====code:"
                        + resultCode + " msg:" + message + " object:" + object);
                callBack.onFailure(resultCode, message, object);
            }
        });
    }

    @Override
    public void emailLogin(String email, String pwd, final MsAccountCallback callBack) {
        // Email and password are forwarded without local checks; success stores tokens like the
        // other logins.
        remoteData.emailLogin(email, pwd, new MsAccountCallback<RefreshTokenBean>() {
            @Override
            public void onSuccess(int resultCode, String message, RefreshTokenBean object) {
                MSLog.i(TAG, "thirdLogin ===== onSuccess=====>");
                dealWithLoginSuccessInfo(resultCode, message, object, callBack);
            }

            @Override
            public void onFailure(int resultCode, String message, Object object) {
                MSLog.i(TAG, "thirdLogin === onFail ====code:"
                        + resultCode + " msg:" + message + " object:" + object);
                callBack.onFailure(resultCode, message, object);
            }
        });
    }

    @Override
    public Boolean hasAccountList() {
        boolean hasAccounts = false;
        ArrayList<DatabaseUserBean> localUserList = localData.queryAllUser();
        if (localUserList != null && localUserList.size() != 0) {
            hasAccounts = true;
            MSLog.i(TAG, "panelLogin: 显示账号切换界面");
        } else {
            hasAccounts = false;
        }
        return hasAccounts;
    }

    @Override
    public void verifyCredentials(final MsAccountCallback callBack) {
        // DataLogicImpl$9 saves the verified login result and token record before the caller hears
        // of it.
        remoteData.verifyCredentials(new DataLogicImpl$9(this, callBack));
    }

    @Override
    public void userCenterHelp(MsAccountCallback msAccountCallback) {
        remoteData.userCenterHelp(msAccountCallback);
    }

    @Override
    public void bindPhone(String phone, String code, final MsAccountCallback callBack) {
        // Phone and code are checked before anything is sent; the token comes from
        // MsLoginApiLogic's singleton.
        if (!TextUtils.isEmpty(phone) && PhoneNumberFormatUtil.isPhone(phone)) {
            if (!TextUtils.isEmpty(code)) {
                // Defaults to TYPE_SET_PWD; a cached player whose login type is Hwx or Hqq
                // switches it to TYPE_CHANGE_PWD, and with no cached result or player the default
                // stays.
                String bindingType = TYPE_SET_PWD;
                MsLoginResultBean resultBean = getMsLoginResultBean();
                if (resultBean != null && resultBean.getPlayer() != null) {
                    if ("Hwx".equals(resultBean.getPlayer().getLoginType())
                            || "Hqq".equals(resultBean.getPlayer().getLoginType())) {
                        bindingType = TYPE_CHANGE_PWD;
                    }
                }
                String token = MsLoginApiLogic.getInstance().getToken();
                remoteData.bindPhone(phone, code, bindingType, token, new DataLogicImpl$10(this, callBack));
            } else {
                callbackFailByParametersError("ms_sdk_login_ledou_tv_phone_title", callBack);// 提示：请输入验证码
            }
        } else {
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callBack);// 手机号码不正确
        }
    }

    @Override
    public void getOpenId() {
    }

    @Override
    public void changeBindPhone(String newPhone, String newCode, String oldPhone, String oldCode, final MsAccountCallback callback) {
        // Both numbers must be non-empty and valid phones before either code is checked; one empty
        // code is enough to get the code prompt.
        if (!TextUtils.isEmpty(newPhone) && PhoneNumberFormatUtil.isPhone(newPhone) &&
                !TextUtils.isEmpty(oldPhone) && PhoneNumberFormatUtil.isPhone(oldPhone)) {
            if (!TextUtils.isEmpty(newCode) && !TextUtils.isEmpty(oldCode)) {
                remoteData.changePhone(newPhone, newCode, oldPhone, oldCode, new DataLogicImpl$11(this, callback));
            } else {
                callbackFailByParametersError("ms_sdk_login_ledou_tv_phone_title", callback);// 提示：请输入验证码
            }
        } else {
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callback);// 手机号码不正确
        }
    }

    @Override
    public void updatePassword(String oldPwd, String newPwd, String type, final MsAccountCallback callback) {
        // An empty new password is rejected for every type before the type is examined.
        if (TextUtils.isEmpty(newPwd)) {
            callbackFailByParametersError("ms_sdk_login_ledou_tv_change_pwd_input_first", callback);
            return;
        }
        // Setting a password (type "1") skips the old-password and length checks; type "2"
        // requires them; any other type, null included, gets the type error.
        if (TYPE_SET_PWD.equals(type)) {
            remoteData.updatePasswordNoOldPassword(newPwd, type, new DataLogicImpl$12(this, callback));
        } else if (TYPE_CHANGE_PWD.equals(type)) {
            if (TextUtils.isEmpty(oldPwd)) {
                callbackFailByParametersError("ms_sdk_login_ledou_tv_change_pwd_input_old", callback);
                return;
            } else if (oldPwd.length() < 6 || newPwd.length() < 6) {
                callbackFailByParametersError("ms_sdk_login_ledou_password_length", callback);
                return;
            } else if (oldPwd.equals(newPwd)) {
                callbackFailByParametersError("ms_sdk_login_ledou_new_password_same_as_old_password", callback);
                return;
            }
            remoteData.updatePasswordHasOldPassword(oldPwd, newPwd, type, new DataLogicImpl$13(this, callback));
        } else {
            callbackFailByParametersError("ms_update_password_type_error", callback);
        }
    }

    @Override
    public void checkCodeBeforeResetPassword(String phone, String code, final MsAccountCallback callback) {
        if (!TextUtils.isEmpty(phone) && PhoneNumberFormatUtil.isPhone(phone)) {
            if (!TextUtils.isEmpty(code)) {
                // The caller's callback goes straight to the remote check, with no wrapper, report
                // or refresh.
                remoteData.checkVerificationCodeWithoutToken(phone, code, callback);
            } else {
                callbackFailByParametersError("ms_sdk_login_ledou_tv_phone_title", callback);// 提示：请输入验证码
            }
        } else {
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callback);// 手机号码不正确
        }
    }

    @Override
    public void resetPassword(String phone, String verificationCode, String newPassword, final MsAccountCallback callback) {
        // Checks run in order: phone, code, empty password, length of at least 6; e.g. "12345" is
        // rejected and "123456" is sent.
        if (!TextUtils.isEmpty(phone) && PhoneNumberFormatUtil.isPhone(phone)) {
            if (!TextUtils.isEmpty(verificationCode)) {
                if (!TextUtils.isEmpty(newPassword)) {
                    if (newPassword.length() >= 6) {
                        remoteData.resetPassword(phone, verificationCode, newPassword, new DataLogicImpl$14(this, callback));
                    } else {
                        callbackFailByParametersError("ms_sdk_login_ledou_password_length", callback); //密码长度至少位6位
                    }
                } else {
                    callbackFailByParametersError("ms_sdk_login_ledou_tv_change_pwd_input_first", callback); //密码不能为空
                }
            } else {
                callbackFailByParametersError("ms_sdk_login_ledou_tv_phone_title", callback);// 提示：请输入验证码
            }
        } else {
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callback);// 手机号码不正确
        }
    }

    @Override
    public void createVisitor(final MsAccountCallback callback) {
        // The server result is a JSON string parsed into CreateVisitor.
        remoteData.createVisitor(new MsAccountCallback<String>() {
            @Override
            public void onSuccess(int resultCode, String message, String object) {
                CreateVisitor visitor = MSGson.newGson().fromJson(object, CreateVisitor.class);
                BigDecimal id = new BigDecimal(visitor.playerId);
                MsLoginResultBean resultBean = localData.getMsLoginResultBean();
                // Writes the visitor's login type onto the cached login result and posts event
                // 4101 with that result as JSON before answering.
                resultBean.getPlayer().setLoginType(visitor.loginType);
                MsldNotifyUpdata.get().post(new MsldMessage(4101, "", CallBackUtil.loginResultToJson(resultBean)));
                // The caller gets a JSON string with just visitorName and password; if a put
                // fails, the stack trace is printed and whatever was added so far is still sent.
                JSONObject userInfo = new JSONObject();
                try {
                    userInfo.put("visitorName", visitor.visitorName);
                    userInfo.put("password", visitor.password);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                callback.onSuccess(resultCode, message, userInfo.toString());
            }

            @Override
            public void onFailure(int resultCode, String message, Object object) {
                callback.onFailure(resultCode, message, object);
            }
        });
    }

    @Override
    public void deleteUserByPhone(String phone) {
        localData.deleteUserByPhone(phone);
    }

    @Override
    public MsLoginResultBean getMsLoginResultBean() {
        return localData.getMsLoginResultBean();
    }

    private void callbackFailByParametersError(String message, MsAccountCallback callback) {
        // The argument is a string resource name, looked up here; the localized text is passed
        // both as message and as object, always with code -11005.
        message = ResourceToolsUtils.getString(message);
        callback.onFailure(-11005
                , message, message);
    }

    @Override
    public void logout(String logoutWay) {
        // Only local state is cleared: cached result, tokens and the auto-login flag, before
        // posting 4100 with logoutReason set to logoutWay, so listeners see the cleared state; the
        // server logout is officiallyLogout.
        localData.clearMsLoginResultBean();
        // 清空本地数据
        localData.clearToken();
        localData.cancelAutoLogin();
        Map map = new HashMap();
        map.put("logoutReason", logoutWay);
        MsldNotifyUpdata.get().post(new MsldMessage(4100, "logout", map));
    }

    @Override
    public void officiallyLogout(MsAccountCallback msAccountCallback) {
        remoteData.officiallyLogout(msAccountCallback);
    }

    @Override
    public void refreshToken(String refresh_token, String token_type, String access_token,
                             String player_id, MsAccountCallback callback) {
        // The consumer key is read from the memory cache under oauth_consumer_key; the remote call
        // takes key, token type, refresh token and player id in that order.
        String oauthConsumerKey = (String) CacheMemoryUtils.getInstance().get("oauth_consumer_key");
        remoteData.refreshToken(oauthConsumerKey, token_type, refresh_token, player_id, callback);
    }

    @Override
    public void queryIsBoundByPhone(String phone, MsAccountCallback msAccountCallback) {
        remoteData.queryIsBoundByPhone(phone, msAccountCallback);
    }

    @Override
    public void checkVerificationCodeNeedToken(String phone, String code, MsAccountCallback msAccountCallback) {
        // Passes a fixed 1 as the third argument of the token-requiring check.
        remoteData.checkVerificationCodeNeedToken(phone, code, 1, msAccountCallback);
    }

    @Override
    public void checkVerificationCodeWithoutToken(String phone, String code, MsAccountCallback msAccountCallback) {
        remoteData.checkVerificationCodeWithoutToken(phone, code, msAccountCallback);
    }

    @Override
    public void sendVerificationCodeNeedToken(String phone, String token, final MsAccountCallback callBack) {
        // On success the result object is cast to String, so a non-String value would throw
        // ClassCastException; outside the official environment a non-empty value is shown as a
        // long toast before forwarding.
        if (!TextUtils.isEmpty(phone) && PhoneNumberFormatUtil.isPhone(phone)) {
            remoteData.sendVerificationCodeNeedToken(phone, token, new MsAccountCallback() {
                @Override
                public void onSuccess(int resultCode, String message, Object object) {
                    String code = (String) object;
                    if (!TextUtils.isEmpty(code) && !Consts.isOfficialEnvironment()) {
                        ToastUtils.showLong(code);
                    }
                    callBack.onSuccess(resultCode, message, object);
                }

                @Override
                public void onFailure(int resultCode, String message, Object object) {
                    callBack.onFailure(resultCode, message, object);
                }
            });
        } else {
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callBack);// 手机号码不正确
        }
    }

    @Override
    public void sendVerificationCodeWithoutToken(String phone, String msSrsfTokenExtra, final MsAccountCallback callBack) {
        // Same handling as the token-requiring send: phone check first, and the result is shown as
        // a toast outside the official environment.
        if (!TextUtils.isEmpty(phone) && PhoneNumberFormatUtil.isPhone(phone)) {
            remoteData.sendVerificationCodeWithoutToken(phone, msSrsfTokenExtra, new MsAccountCallback() {
                @Override
                public void onSuccess(int resultCode, String message, Object object) {
                    String code = (String) object;
                    if (!TextUtils.isEmpty(code) && !Consts.isOfficialEnvironment()) {
                        ToastUtils.showLong(code);
                    }
                    callBack.onSuccess(resultCode, message, object);
                }

                @Override
                public void onFailure(int resultCode, String message, Object object) {
                    callBack.onFailure(resultCode, message, object);
                }
            });
        } else {
            callbackFailByParametersError("ms_sdk_login_ledou_phone_check", callBack);// 手机号码不正确
        }
    }

    @Override
    public void refreshUserInfo(int refresh, int refresh2, final MsAccountCallback callback) {
        // Only onSuccess and onFailure reach the caller; processDone is ignored here.
        RefreshUserInfo.refreshUserInfo(refresh, refresh2, new RefreshUserInfo.RefreshResultCallBack() {
            @Override
            public void processDone() {
            }

            @Override
            public void onFailure(int resultCode, String message, Object object) {
                callback.onFailure(resultCode, message, object);
            }

            @Override
            public void onSuccess(int resultCode, String message, Object object) {
                callback.onSuccess(resultCode, message, object);
            }
        });
    }
}
