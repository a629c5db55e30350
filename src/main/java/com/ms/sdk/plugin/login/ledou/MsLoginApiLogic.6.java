package com.ms.sdk.plugin.login.ledou;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.login.LoginReport;
import com.ms.sdk.plugin.login.ledou.data.local.LocalDataImpl;
import com.ms.sdk.plugin.login.ledou.fuction.ChannelUserMigrationLogic;
import com.ms.sdk.plugin.login.ledou.logic.DataLogicImpl;
import com.ms.sdk.plugin.login.ledou.logic.IDataLogic;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;

public class MsLoginApiLogic {

    IDataLogic iDataLogic = new DataLogicImpl();
    private LocalDataImpl localData = new LocalDataImpl();


    // 从本地读取缓存的账号信息并进行登陆
    public void autoLogin() {
        // 渠道账号迁移
        ChannelUserMigrationLogic.getInstance().migrateChannelAccount();

        // 如果本地没有最近登录的用户，则不自动登录
        if (localData.queryRecentUser() == null) {
            MSLog.d("login-ledou-MsLoginApiLogic", "autoLogin queryRecentUser is null");
            // With no recent user, the "login" result finishes here with -14007 and neither
            // backend request is sent.
            OneTimeResultCallbackMap.get("login")
                    .onFinish(new PluginResultBean(-14007, "not recent user", null));
            return;
        }
        callAutoLoginRequestDlog();

        // 后台验证
        iDataLogic.autoLogin(new MsAccountCallback() {
            @LoginReport(eventId = "mssdk_login", eventParam = "login_failed",
                    eventParamValue = "auto")
            @Override
            public void onFailure(int code, String msg, Object object) {
                CallBackUtil.onGlobalLoginFail(code, msg);
            }

            // The token check starts only after the backend auto login succeeds. A failure at
            // either stage goes to the global login failure callback with that stage's own code
            // and message.
            @Override
            public void onSuccess(int code, String msg, Object object) {
                // 后台token校验
                iDataLogic.verifyCredentials(new MsAccountCallback<MsLoginResultBean>() {
                    @LoginReport(eventId = "mssdk_login", eventParam = "login_failed",
                            eventParamValue = "auto")
                    @Override
                    public void onFailure(int code, String msg, Object object) {
                        CallBackUtil.onGlobalLoginFail(code, msg);
                    }

                    // Only this path reports login_success. Both failure paths report login_failed
                    // with the same "auto" value.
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
     * Forwards to the two-argument overload with the flag fixed to true.
     */
    public void guestLogin(MsAccountCallback callback) {
        guestLogin(true, callback);
    }


    /**
     * Like guestLogin, this forwards to the overload with the flag fixed to true.
     */
    public void phoneLogin(String number, String password, MsAccountCallback callback) {
        phoneLogin(true, number, password, callback);
    }

}
