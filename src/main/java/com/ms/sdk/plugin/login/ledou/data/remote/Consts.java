/*
 * Builds the full request URLs for the account plugin by prefixing service paths with a host read
 * from the SDK router, and reports whether the router's environment mode is the official one. HOST
 * is fetched once, when the class is first initialized, and every URL constant is concatenated
 * from it during that same initialization. All of them therefore share the host seen at that
 * moment, and a different host reported by the router later is not picked up.
 * isOfficialEnvironment, by contrast, asks the router again on each call.
 */
package com.ms.sdk.plugin.login.ledou.data.remote;

import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;

/**
 * Static initializers run in declaration order, so HOST has to stay above every constant that uses
 * it; if it were moved below them, the constants would be built while HOST is still null and would
 * start with the text null. Likewise, if the router returns null for coreData/getMsHost, each URL
 * starts with null. Most paths sit under a service segment such as /ms-player, /ms-usercenter,
 * /ms-public-oauth2 or /ms-pcsys, while OPENID_SESSIONID and CHECK_OLD_PHONE_WHEN_CHANGE_PHONE
 * hang directly off the host.
 */
public class Consts {

    /**
     * Official means the router's coreData/getEnvMode value equals 0; any other integer counts as
     * non-official.
     */
    public static boolean isOfficialEnvironment() {
        // The reply is cast to Integer and unboxed for the comparison, so a null reply throws
        // NullPointerException and a non-Integer reply throws ClassCastException instead of
        // yielding false.
        return (Integer) SDKRouter.getInstance().syncAction(ApplicationCache.get(),"coreData/getEnvMode",null) == 0;
    }


    /**
     * 获取地址
     */
    private static String HOST = (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(),"coreData/getMsHost",null);

    /**
     * 注销账户
     */
    public static final String DELETE_ACCOUT = HOST + "/ms-player/sdk_/player/post/cancelAccount";

    /**
     * 手机号验证码登录
     */
    public static final String PHONE_LOGIN = HOST + "/ms-player/sdk_/player/pre/mobileCodeLogin";

    /**
     * 账号密码登录
     */
    public static final String ACCOUNT_LOGIN = HOST + "/ms-player/sdk_/player/pre/accountLogin";

    /**
     * 试玩模式获取access_token
     */
    public static final String DEVICE_LOGIN = HOST + "/ms-player/sdk_/player/pre/deviceLogin";

    /**
     * 使用票据登录
     */
    public static final String TOKEN_LOGIN = HOST + "/ms-player/sdk_/player/post/autoLogin";

    /**
     * 针对第三方登录的接口
     */
    public static final String THIRD_LOGIN = HOST + "/ms-player/sdk_/player/pre/thirdChannelLogin";

    /**
     * 极光一键登录接口
     */
    public static final String JG_LOGIN = HOST + "/ms-player/sdk_/player/pre/onekeyLogin";

    /**
     * 注册游客的接口
     */
    public static final String CREATE_VISITOR = HOST + "/ms-player/sdk_/player/post/createVisitorAccount";

    /**
     * 验证凭据（有效性）
     */
    public static final String VERIFY_CREDENTIALS = HOST + "/ms-player/sdk_/player/post/getAccountDetailAndSessionInfo";

    /**
     * 注销
     */
    public static final String LOGOUT = HOST + "/ms-player/sdk_/player/post/logout";

    /**
     * 更换令牌
     */
    public static final String REFRESH_TOKEN = HOST + "/ms-public-oauth2/sdk_/oauth/refreshToken";

    /**
     * 查询登录的手机号是否已经绑定账号
     */
    public static final String QUERY_IS_BOUND = HOST + "/ms-player/sdk_/player/pre/queryPhoneBindingAccount";

    /**
     * 获取openid_sessionid
     */
    public static final String OPENID_SESSIONID = HOST + "/openid_sessionid";
    /**
     * 修改密码
     */
    public static final String UPDATE_PASSWORD = HOST + "/ms-player/sdk_/player/post/updatePasswd";
    /**
     * 发送验证码需要token
     */
    public static final String GET_CODE_NEED_TOKEN = HOST + "/ms-usercenter/sdk_/messageSend/verifyCodeHasToken";
    /**
     * 发送验证码不需要token
     */
    public static final String GET_CODE_WITHOUT_TOKEN = HOST + "/ms-usercenter/sdk_/messageSend/verifyCode";
    /**
     * 校验验证码需要token
     */
    public static final String CHECK_CODE_NEED_TOKEN = HOST + "/ms-usercenter/sdk_/messageSend/checkCodeHasToken";
    /**
     * 校验验证码不需要token
     */
    public static final String CHECK_CODE_WITHOUT_TOKEN = HOST + "/ms-usercenter/sdk_/messageSend/checkCode";
    /**
     * 设置重置密码
     */
    public static final String RESET_PWD = HOST + "/ms-player/sdk_/player/pre/resetPassword";

    /**
     * 绑定手机号
     */
    public static final String BIND_PHONE = HOST + "/ms-player/sdk_/player/post/bindingPhone";
    /**
     * 联系客服
     */
    public static final String ONLINE_HELP = HOST + "/ms-pcsys/sdk_/privacyAgreement/getUserHelp";
    /**
     * 更改手机号
     */
    public static final String CHANGE_PHONE = HOST + "/ms-usercenter/sdk_/userinfo/changePhone";
    /**
     * 更改手机号之前的旧手机号验证
     */
    public static final String CHECK_OLD_PHONE_WHEN_CHANGE_PHONE = HOST + "/account/phone_check";

    /**
     * 用户中心，用户最近登录的地址
     */
    public static final String KAPI_GET_USER_LOGIN_LOCATION = HOST + "/ms-player/sdk_/player/post/getLoginLocation";
    /**
     * 用户中心，用户注册的时候的注册地址
     */
    public static final String KAPI_GET_USER_REGISTERED_LOCATION = HOST + "/ms-player/sdk_/player/post/getRegisteredLocation";

    /**
     * 根据设备信息查询用户上次登录的账号
     */
    public static final String QUERY_LAST_LOGIN_ACCOUNT_BY_DEVICE = HOST + "/ms-player/sdk_/player/post/queryLastLoginAccountByDevice";

    /**
     * 查询输入的邮箱或者手机号是否存在
     */
    public static final String CHECK_EXISTENCE = HOST + "/ms-player/sdk_/player/pre/predicate/account";

    /**
     *邮箱：发送邮箱验证码
     */
    public static final String EMAIL_SEND_CODE = HOST + "/ms-player/sdk_/message/Hmail/code/send";

    /**
     *邮箱：校验验证码
     */
    public static final String EMAIL_CHECK_CODE = HOST + "/ms-player/sdk_/message/Hmail/code/verify";

    /**
     * 邮箱：注册
     */
    public static final String EMAIL_REGISTER = HOST + "/ms-player/sdk_/player/pre/register";

    /**
     * 邮箱：登录
     */
    public static final String EMAIL_LOGIN = HOST + "/ms-player/sdk_/player/pre/mailLogin";

    /**
     * 邮箱：重设密码
     */
    public static final String EMAIL_RESET_PASSWORD = HOST + "/ms-player/sdk_/player/pre/Hmail/password/reset";
}
