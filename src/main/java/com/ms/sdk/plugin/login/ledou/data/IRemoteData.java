/*
 * Declares the remote account operations of the login plugin: logins by several means, credential
 * and session checks, logout, token refresh, password, phone and email changes, and verification
 * codes. Every method is void and takes an MsAccountCallback as its last argument, so results come
 * back through that callback, never as a return value.
 */
package com.ms.sdk.plugin.login.ledou.data;

import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

public interface IRemoteData {

    void verifyCredentials(MsAccountCallback callback);

    void openidSessionid(MsAccountCallback callback);

    void openidSessionidByToken(String token, MsAccountCallback callback);

    void guestLogin(MsAccountCallback accountCallback);

    void accountLogin(String accountName, String password, MsAccountCallback callback);

    void jgLogin(String jgToken, MsAccountCallback callback);

    /**
     * map is a plain String, not a Map; RemoteDataImpl posts it to the third-party login endpoint
     * unchanged.
     */
    void thirdLogin(String map, MsAccountCallback callback);

    /**
     * updatePasswordNoOldPassword and updatePasswordHasOldPassword share one endpoint in
     * RemoteDataImpl; the only difference in what they send is the oldPassword entry.
     */
    void updatePasswordNoOldPassword(String newPassword, String type, MsAccountCallback accountCallback);

    void updatePasswordHasOldPassword(String oldPassword, String password, String type, MsAccountCallback accountCallback);

    void phonLogin(String phone, String verifyCode, MsAccountCallback callback);

    void emailLogin(String accountName, String password, MsAccountCallback callback);

    void resetPassword(String phone, String verifyCode, String password, MsAccountCallback callback);

    void tokenLogin(String accessToken, String tokenType, MsAccountCallback callback);

    void bindPhone(String phone, String phoneCode, String verifyType, String ticket, MsAccountCallback accountCallback);

    void createVisitor(MsAccountCallback callback);

    void userCenterHelp(MsAccountCallback callback);

    void changePhone(String newPhone, String newPhoneCode, String oldPhone, String oldPhoneCode, MsAccountCallback accountCallback);

    void checkOldPhoneWhenChangePhone(String mobile, String code, MsAccountCallback callback);

    void officiallyLogout(MsAccountCallback callback);

    void refreshToken(String accessToken, String expiresIn, String playerId, String refreshToken, MsAccountCallback callback);

    void queryIsBoundByPhone(String phone, MsAccountCallback callback);

    /**
     * successIsDelete is an int that RemoteDataImpl sends as decimal text, for example 1 as "1";
     * the need-token and without-token variants send the same phone and code keys to different
     * endpoints.
     */
    void checkVerificationCodeNeedToken(String phone, String phoneCode, int successIsDelete, MsAccountCallback accountCallback);

    void checkVerificationCodeWithoutToken(String phone, String phoneCode, MsAccountCallback accountCallback);

    /**
     * In both send methods the scene argument goes out under the key tag.
     */
    void sendVerificationCodeNeedToken(String phone, String scene, MsAccountCallback accountCallback);

    void sendVerificationCodeWithoutToken(String phone, String scene, MsAccountCallback accountCallback);

    void checkExistence(String account, String loginType, MsAccountCallback accountCallback);

    void emailSendCode(String mail, String type, MsAccountCallback accountCallback);

    void emailCheckCode(String accountName, String type, String code, MsAccountCallback accountCallback);

    /**
     * In RemoteDataImpl each String here becomes a request parameter of the same name, and a null
     * argument is put into the map as a null value rather than left out.
     */
    void emailRegister(String verifyCodeId, String accountName, String password, String loginType, String extParams, MsAccountCallback accountCallback);

    void emailResetPassword(String verifyCodeId, String accountName, String password, MsAccountCallback accountCallback);

}
