/*
 * Routes each navigation request by its module path: the account and directAccount sign-in paths,
 * plus columbusAccountUI/login, go to LoginHelper.login, the two channelProxy paths go to the
 * channel login or logout helpers, and any other path passes through unchanged. The matched helper
 * receives the same postcard and callback, so deciding how the request proceeds is left to
 * LoginHelper.
 */
package com.ms.sdk.plugin.login;

import android.content.Context;

import com.ms.sdk.base.router.facade.Postcard;
import com.ms.sdk.base.router.facade.callback.InterceptorCallback;
import com.ms.sdk.base.router.facade.template.IInterceptor;
import com.ms.sdk.plugin.login.logic.LoginHelper;

public class LoginInterceptor implements IInterceptor {


    /**
     * No setup is done when the interceptor is loaded, so process relies only on the postcard and
     * on LoginHelper's static methods.
     */
    @Override
    public void load(Context context) {

    }


    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        String modulePath = postcard.getModulePath();
        // Paths are compared by exact, case-sensitive string match with the literal first, so a
        // null module path matches nothing and falls through to onContinue.
        if ("account/login".equals(modulePath)
                || "account/guestLogin".equals(modulePath)
                || "account/autoLogin".equals(modulePath)
                || "account/guestExperienceLimit".equals(modulePath)
                || "account/minorExperienceLimitRelogin".equals(modulePath)
                || "directAccount/autoLogin".equals(modulePath)
                || "directAccount/guestLogin".equals(modulePath)
                || "directAccount/userNameLogin".equals(modulePath)
                || "directAccount/phoneLogin".equals(modulePath)
                || "directAccount/wechatLogin".equals(modulePath)
                || "directAccount/qqLogin".equals(modulePath)
                || "directAccount/jgLogin".equals(modulePath)
                || "directAccount/facebookLogin".equals(modulePath)
                || "directAccount/googleLogin".equals(modulePath)
                || "directAccount/osGuestLogin".equals(modulePath)
                || "directAccount/osAutoLogin".equals(modulePath)
                || "columbusAccountUI/login".equals(modulePath)
                || "directAccount/emailLogin".equals(modulePath)
                || "directAccount/emailRegister".equals(modulePath)) {
            // 用户登录
            LoginHelper.login(postcard, callback);
        } else if ("channelProxy/login".equals(modulePath)) {
            // 渠道登录
            LoginHelper.channelLogin(postcard, callback);
        } else if ("channelProxy/logout".equals(modulePath)) {
            // 渠道登出
            LoginHelper.channelLogout(postcard, callback);
        } else {
            // Unmatched paths, such as any route outside these names, must be passed on here, or
            // the request would never continue.
            callback.onContinue(postcard);
        }
    }

}
