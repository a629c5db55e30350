/*
 * Exposes the login plugin's operations as router-callable methods, each taking a Context, a Uri
 * whose query string carries the arguments, and an SDKRouterCallBack for the result. Most methods
 * check required query values with checkNotEmpty on the caller's thread, then post the work to the
 * main-thread handler, pass it to the MsLoginApiLogic singleton, and turn its callbacks into
 * onSuccess or onFail. Several login flows register a result handler under the shared "login" key
 * of OneTimeResultCallbackMap before they start, and that handler is their path back to the
 * caller. Missing parameters fail with -11005, and most other caught exceptions fail with -11001.
 * A nested helper reads app settings through the "coreData/get" route, and the no-argument init
 * sends them to the "directAccount/init" route once notify receives a message with code 4097.
 */
package com.ms.sdk.plugin.login.ledou;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.gson.custom.MSGson;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.login.bean.MsLoginResultBean;
import com.ms.sdk.plugin.login.ledou.bean.PluginResultBean;
import com.ms.sdk.plugin.login.ledou.callback.IResultHandler;
import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;
import com.ms.sdk.plugin.login.ledou.callback.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.login.ledou.custom.report.wechat.WeChatAuthReport;
import com.ms.sdk.plugin.login.ledou.fuction.LastLoginAccountsLogic;
import com.ms.sdk.plugin.login.ledou.fuction.RegionLocationApiLogic;
import com.ms.sdk.plugin.login.ledou.util.CallBackUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 该类定义了插件对外提供的provider。
 */
public class MsLoginProvider extends MsldLifecycles implements IProvider,IMsldNotify {

    /**
     * Log tag used by every MSLog call in this class.
     */
    private static final String TAG = "d5g-derectAccount" + "-MsLoginProvider";

    /**
     * Handler bound to the main looper. Work posted to it runs on the main thread in the order it
     * was posted, and the posting method returns before that work starts. The field is static, so
     * every instance shares it.
     */
    static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    private static final String HONEKEY_LOGIN_TYPE_TAG = "ids_Honekey_login_identifier";

    /**
     * Only registers with the notify and lifecycle listeners. Nothing else is set up here, so the
     * parameterless init runs only later, through notify.
     */
    @Override
    public void load(Context context) {
        MsldNotifyListener.get().register(this);
        MsldLifecycleListener.get().register(this);
    }

    @Override
    public void notify(MsldMessage message) {
        // Messages with any code other than 4097 are ignored. Only that code starts the
        // parameterless init.
        if (message.code != 4097){
            return;
        }
        init();
    }
    /**
     * Forwards each resumed activity to the login logic singleton on the calling thread, without
     * posting.
     */
    @Override
    public void onResume(Activity activity) {
        MsLoginApiLogic.getInstance().onResume(activity);
    }
    /**
     * 初始化。
     */
    public void init(){
        // Collects app settings through Params, each one a "coreData/get" lookup on the
        // application context, plus a fixed auth_game_type of "1".
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("oauth_consumer_key", Params.getAppkey(ApplicationCache.get()));
        params.put("auth_game_type", "1");
        params.put("channel", Params.getChannel(ApplicationCache.get()));
        params.put("app_version", Params.getAppVersion(ApplicationCache.get()));
        params.put("sdk_version", Params.getSdkVersion(ApplicationCache.get()));
        params.put("game_id", Params.getAppID(ApplicationCache.get()));
        // Both callback bodies are empty, so this method does not pass on the outcome of the
        // "directAccount/init" route.
        SDKRouter.getInstance().action(ApplicationCache.get(), "directAccount/init", params, new SDKRouterCallBack() {
            @Override
            public void onSuccess(String message, Object data) {
            }

            @Override
            public void onFail(int code, String message, Object data) {
            }
        });
    }

    /**
     * 初始化。
     *
     * @param context
     * @param uri
     * @param callBack
     */
    public void init(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        MSLog.i(TAG, "init");
        // Unlike the parameterless overload, this route entry defers to MsLoginApiLogic.init on
        // the main thread and passes the caller's callback straight through.
        MAIN_HANDLER.post(()->{
            MsLoginApiLogic.getInstance().init(context, uri, callBack);
        });
    }



    /**
     * 乐逗账户 自动登录接口
     *
     * @param context
     * @param callBack
     */
    public void autoLogin(Context context, Uri uri, final SDKRouterCallBack callBack) {
        MSLog.i(TAG, "autoLogin");
        // The handler is registered before the work is posted, so it is already in place when the
        // login logic runs. autoLogin() takes no callback, so callBack is reached only through
        // this handler. Code 0 maps to onSuccess, and any other code maps to onFail with the same
        // message and data.
        OneTimeResultCallbackMap.put("login", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean resultBean) {
                if (resultBean.getCode() == 0) {
                    callBack.onSuccess(resultBean.getMessage(), resultBean.getData());
                } else {
                    callBack.onFail(resultBean.getCode(), resultBean.getMessage(), resultBean.getData());
                }
            }
        });
        // context and uri are not read. This login takes nothing from the query string.
        MAIN_HANDLER.post(() -> {
            MsLoginApiLogic.getInstance().autoLogin();
        });
    }

    /**
     * 游客登录。
     */
    public void guestLogin(Context context, Uri uri, final SDKRouterCallBack callBack) {
        // Same mapping as autoLogin: code 0 goes to onSuccess, any other code to onFail. Every
        // login method here that registers a handler uses this same "login" key.
        OneTimeResultCallbackMap.put("login", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean resultBean) {
                MSLog.i(TAG, "onFinish: " + resultBean);
                if (resultBean.getCode() == 0) {
                    callBack.onSuccess(resultBean.getMessage(), resultBean.getData());
                } else {
                    callBack.onFail(resultBean.getCode(), resultBean.getMessage(), resultBean.getData());
                }
            }
        });
        MAIN_HANDLER.post(() -> {
            // The GuestLoginCallback is built on the main thread with a reference to this
            // provider, and the login logic receives it. callBack itself is reached only through
            // the handler registered above.
            GuestLoginCallback authCallback = new GuestLoginCallback(this);
            MsLoginApiLogic.getInstance().guestLogin(authCallback);
        });
    }

    /**
     * 账号登录。
     */
    public void accountLogin(Context context, Uri uri, final SDKRouterCallBack callBack) {
        // Both fields are checked before the handler is registered. A missing userName or passWord
        // therefore fails at once with -11005 and leaves the "login" key untouched.
        try {
            String userName = checkNotEmpty(uri.getQueryParameter("userName"), "phoneNumber can't be null");
            String passWord = checkNotEmpty(uri.getQueryParameter("passWord"), "passWord can't be null");
            OneTimeResultCallbackMap.put("login", new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean resultBean) {
                    MSLog.i(TAG, "onFinish: " + resultBean);
                    if (resultBean.getCode() == 0) {
                        callBack.onSuccess(resultBean.getMessage(), resultBean.getData());
                    } else {
                        callBack.onFail(resultBean.getCode(), resultBean.getMessage(), resultBean.getData());
                    }
                }
            });
            // The try block covers only the synchronous part. Anything thrown by the posted work
            // happens later on the main thread, outside these catch clauses.
            MAIN_HANDLER.post(() -> {
                AccountLoginCallback authCallback = new AccountLoginCallback(this);
                MsLoginApiLogic.getInstance().accountLogin(userName, passWord, authCallback);
            });
        } catch (IllegalArgumentException e) {
            // Unlike phoneLogin, both catches here log the error and pass the exception itself as
            // onFail data instead of null.
            MSLog.e(TAG, "accountLogin: ", e);
            callBack.onFail(-11005, e.getMessage(), e);
        } catch (Exception e) {
            MSLog.e(TAG, "accountLogin: ", e);
            callBack.onFail(-11001, e.getMessage(), e);
        }

    }

    /**
     * 手机号登录。
     */
    public void phoneLogin(Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            // phoneNumber and verficationCode must both be non-empty. The spelling verficationCode
            // is the exact query key callers must send.
            String phoneNumber = checkNotEmpty(uri.getQueryParameter("phoneNumber"), "phoneNumber can't be null");
            String verficationCode = checkNotEmpty(uri.getQueryParameter("verficationCode"), "verficationCode can't be null");
            OneTimeResultCallbackMap.put("login", new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean resultBean) {
                    MSLog.i(TAG, "onFinish: " + resultBean);
                    if (resultBean.getCode() == 0) {
                        callBack.onSuccess(resultBean.getMessage(), resultBean.getData());
                    } else {
                        callBack.onFail(resultBean.getCode(), resultBean.getMessage(), resultBean.getData());
                    }
                }
            });

            // The PhoneLoginCallback and the login call are deferred to the main thread, so this
            // method returns before the request is made.
            MAIN_HANDLER.post(() -> {
                PhoneLoginCallback authCallback = new PhoneLoginCallback(this);
                MsLoginApiLogic.getInstance().phoneLogin(phoneNumber, verficationCode, authCallback);
            });
        } catch (IllegalArgumentException e) {
            // Missing parameters fail with -11005 and null data. No handler has been registered at
            // that point, because checkNotEmpty runs first.
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * 微信登录。
     */
    public void wechatLogin(Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            // There are no query parameters to check, so the handler is registered first. callBack
            // is reached only through this handler or through the catch below.
            OneTimeResultCallbackMap.put("login", new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean resultBean) {
                    MSLog.i(TAG, "onFinish: " + resultBean);
                    if (resultBean.getCode() == 0) {
                        callBack.onSuccess(resultBean.getMessage(), resultBean.getData());
                    } else {
                        callBack.onFail(resultBean.getCode(), resultBean.getMessage(), resultBean.getData());
                    }
                }
            });
            MsAccountCallback authCallback = new MsAccountCallback() {
                @Override
                public void onSuccess(int code, String msg, Object obj) {
                }

                @Override
                public void onFailure(int code, String msg, Object obj) {
                }

            };
            // Called directly on the caller's thread rather than posted to MAIN_HANDLER, with true
            // as the second argument. A synchronous exception from this call is caught below and
            // reported as -11001.
            MsLoginApiLogic.getInstance().wechatLogin(context, true, authCallback);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }


    /**
     * qq 登录。
     */
    public void qqLogin(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            // Mirrors wechatLogin: the handler is registered first, then the logic is called
            // directly on the caller's thread with true as the flag.
            OneTimeResultCallbackMap.put("login", new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean resultBean) {
                    MSLog.i(TAG, "onFinish: " + resultBean);
                    if (resultBean.getCode() == 0) {
                        callBack.onSuccess(resultBean.getMessage(), resultBean.getData());
                    } else {
                        callBack.onFail(resultBean.getCode(), resultBean.getMessage(), resultBean.getData());
                    }
                }
            });
            MsAccountCallback authCallback = new MsAccountCallback() {
                @Override
                public void onSuccess(int code, String msg, Object obj) {
                }

                @Override
                public void onFailure(int code, String msg, Object obj) {
                }
            };
            MsLoginApiLogic.getInstance().qqLogin(context, true, authCallback);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * 极光登录
     */
    public void jgLogin(final Context context, Uri uri, final SDKRouterCallBack callBack) {
        try {
            // Registered before the availability check is posted. callBack is also handed to
            // JgAuthCallback, together with context and uri.
            OneTimeResultCallbackMap.put("login", new IResultHandler() {
                @Override
                public void onFinish(PluginResultBean resultBean) {
                    MSLog.i(TAG, "onFinish: " + resultBean);
                    if (resultBean.getCode() == 0) {
                        callBack.onSuccess(resultBean.getMessage(), resultBean.getData());
                    } else {
                        callBack.onFail(resultBean.getCode(), resultBean.getMessage(), resultBean.getData());
                    }
                }
            });
            MSLog.i(TAG, "jgLogin start");
            MAIN_HANDLER.post(() -> {
                // The first step is the "checkAuthEnable" route with no parameters. JgAuthCallback
                // receives its result, along with this provider, context, uri and callBack.
                SDKRouter.getInstance().action(context, "jiguangLogin/checkAuthEnable", null, new JgAuthCallback(this, context, uri, callBack));
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Unlike the other login methods, a caught exception here fails with -14003.
            callBack.onFail(-14003, e.getMessage(), null);
        }
    }


    /**
     * OS自动登录
     * @param back
     */
    public void osAutoLogin(final Context context, Uri uri,SDKRouterCallBack back) {
        // No "login" handler is registered. back goes into OsAutoLoginCallback together with this
        // provider, and that object is the only place back is passed to.
        MSLog.i(TAG, "autoLogin start");
        MAIN_HANDLER.post(() -> {
            MsLoginApiLogic.getInstance().osAutoLogin(new OsAutoLoginCallback(this, back));
        });
    }
    /**
     * OS 游客登录
     * @param back
     */
    public void osGuestLogin(Context context, Uri uri,SDKRouterCallBack back) {
        // Same pattern as osAutoLogin: the caller's callback is wrapped in OsGuestLoginCallback
        // and handed to the logic on the main thread.
        MSLog.i(TAG, "guestLogin start");
        MAIN_HANDLER.post(()->{
            MsLoginApiLogic.getInstance().osGuestLogin(new OsGuestLoginCallback(this, back));
        });
    }

    /**
     * facebook login
     * @param context
     * @param uri
     * @param back
     */
    public void facebookLogin(Context context, Uri uri, SDKRouterCallBack back){
        // Same shape as the OS login methods: back is wrapped in FacebookLoginCallback and passed,
        // with context, to the login logic on the main thread.
        MSLog.i(TAG,"facebookLogin start");
        MAIN_HANDLER.post(()->{
            MsLoginApiLogic.getInstance().facebookLogin(context,new FacebookLoginCallback(this, back));
        });
    }

    /**
     * google login
     * @param context
     * @param uri
     * @param back
     */
    public void googleLogin(Context context, Uri uri, SDKRouterCallBack back) {
        // Wraps back in GoogleLoginCallback and passes it with context to the login logic on the
        // main thread. The uri is not read.
        MSLog.i(TAG,"google login start");
        MAIN_HANDLER.post(()->{
            MsLoginApiLogic.getInstance().googleLogin(context, new GoogleLoginCallback(this, back));
        });
    }

    /**
     * 邮箱账户系列
     * checkExistence 查询邮箱是否已经注册
     * emailSendCode 向邮箱发送验证码
     * emailCheckCode 查询验证码是否正确
     * emailRegister 邮箱注册
     * emailLogin 邮箱登录
     * emailResetPassword 邮箱修改密码
     * @param context
     * @param uri
     * @param back
     */
    public void checkExistence(Context context, Uri uri, SDKRouterCallBack back) {
        // Each email method passes the whole uri to the login logic, which reads its own
        // parameters. Each one also wraps back in an EmailIResultHandler, which maps code 0 to
        // onSuccess and anything else to onFail. Nothing is validated in this class before
        // posting.
        MSLog.i(TAG,"check account existence");
        MAIN_HANDLER.post(()->{
            MsLoginApiLogic.getInstance().checkExistence(context, uri,new EmailIResultHandler(back));
        });
    }

    public void emailSendCode(Context context, Uri uri, SDKRouterCallBack back) {
        MSLog.i(TAG,"email Send Code");
        MAIN_HANDLER.post(()->{
            MsLoginApiLogic.getInstance().emailSendCode(context, uri,new EmailIResultHandler(back));
        });
    }

    public void emailCheckCode(Context context, Uri uri, SDKRouterCallBack back) {
        MSLog.i(TAG,"email Check Code");
        MAIN_HANDLER.post(()->{
            MsLoginApiLogic.getInstance().emailCheckCode(context, uri, new EmailIResultHandler(back));
        });
    }

    public void emailRegister(Context context, Uri uri, SDKRouterCallBack back) {
        MSLog.i(TAG,"email Register");
        MAIN_HANDLER.post(()->{
            MsLoginApiLogic.getInstance().emailRegister(context, uri, new EmailIResultHandler(back));
        });
    }

    public void emailLogin(Context context, Uri uri, SDKRouterCallBack back) {
        MSLog.i(TAG,"email Login");
        MAIN_HANDLER.post(()->{
            MsLoginApiLogic.getInstance().emailLogin(context, uri, new EmailIResultHandler(back));
        });
    }

    public void emailResetPassword(Context context, Uri uri, SDKRouterCallBack back) {
        MSLog.i(TAG,"email Reset Password");
        MAIN_HANDLER.post(()->{
            MsLoginApiLogic.getInstance().emailResetPassword(context,uri, new EmailIResultHandler(back));
        });
    }

    /**
     * 注销
     * @param back
     */
    public void logout(Context context, Uri uri, SDKRouterCallBack back) {
        // Runs on the caller's thread and reports success as soon as logout("1") returns.
        // afterDeleteAccount calls logout with "2" instead.
        MsLoginApiLogic.getInstance().logout("1");
        back.onSuccess("logout success", null);
    }

    /**
     * 获取验证码
     */
    public void getVerificationCode(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        // Only phoneNumber is required. sceneTag is read as is and may be null or empty when it is
        // passed on.
        try {
            final String phone = checkNotEmpty(uri.getQueryParameter("phoneNumber"), "phoneNumber can't be null");
            final String sceneTag = uri.getQueryParameter("sceneTag");
            // The login check runs inside this runnable. It therefore reflects the state on the
            // main thread when the task runs, not the state when getVerificationCode was called.
            Runnable post = new Runnable() {
                @Override
                public void run() {
                    // 已登录，则需要带token去获取验证码
                    if(MsLoginApiLogic.getInstance().isLogined()) {
                        MsLoginApiLogic.getInstance().sendVerificationCodeNeedToken(phone, sceneTag, new MsAccountCallback() {
                            @Override
                            public void onSuccess(int code, String message, Object o) {
                                // On success the numeric code from the login logic is dropped.
                                // Only message and data reach the caller.
                                callBack.onSuccess(message, o);
                            }

                            @Override
                            public void onFailure(int code, String message, Object o) {
                                callBack.onFail(code, message, o);
                            }
                        });
                    } else {
                        MsLoginApiLogic.getInstance().sendVerificationCodeWithoutToken(phone, sceneTag, new MsAccountCallback() {
                            @Override
                            public void onSuccess(int code, String message, Object o) {
                                callBack.onSuccess(message, o);
                            }

                            @Override
                            public void onFailure(int code, String message, Object o) {
                                callBack.onFail(code, message, o);
                            }
                        });
                    }
                }
            };
            MAIN_HANDLER.post(post);
        } catch (IllegalArgumentException e) {
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * 验证验证码是否正确
     */
    public void checkVerifyCode(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        try {
            // Both values are required. The code is read from the verficationCode key, the same
            // key phoneLogin and bindPhone use.
            final String phone = checkNotEmpty(uri.getQueryParameter("phoneNumber"), "phoneNumber can't be null");
            final String smsCode = checkNotEmpty(uri.getQueryParameter("verficationCode"), "verficationCode can't be null");
            Runnable post = new Runnable() {
                @Override
                public void run() {
                    // Same choice as getVerificationCode: the token variant is used when logged in
                    // and the other variant otherwise, decided when the posted task runs.
                    if(MsLoginApiLogic.getInstance().isLogined()) {
                        MsLoginApiLogic.getInstance().checkVerificationCodeNeedToken(phone, smsCode, new MsAccountCallback() {
                            @Override
                            public void onSuccess(int code, String message, Object o) {
                                callBack.onSuccess(message, o);
                            }

                            @Override
                            public void onFailure(int code, String message, Object o) {
                                callBack.onFail(code, message, o);
                            }
                        });
                    } else {
                        MsLoginApiLogic.getInstance().checkVerificationCodeWithoutToken(phone, smsCode, new MsAccountCallback() {
                            @Override
                            public void onSuccess(int code, String message, Object o) {
                                callBack.onSuccess(message, o);
                            }

                            @Override
                            public void onFailure(int code, String message, Object o) {
                                callBack.onFail(code, message, o);
                            }
                        });
                    }
                }
            };
            MAIN_HANDLER.post(post);
        } catch (IllegalArgumentException e) {
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * 查询手机号是否已经绑定账号
     */
    public void queryPhoneBindAccount(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        try {
            final String phoneNumber = checkNotEmpty(uri.getQueryParameter("phoneNumber"), "phoneNumber can't be null");
            Runnable post = new Runnable() {
                @Override
                public void run() {
                    // Success goes through CallBackUtil.callbackOnSuccess. Failure calls
                    // callBack.onFail directly with the logic's own code, message and data.
                    MsLoginApiLogic.getInstance().queryIsBoundByPhone(phoneNumber, new MsAccountCallback() {
                        @Override
                        public void onSuccess(int code, String message, Object o) {
                            CallBackUtil.callbackOnSuccess(callBack, message, o);
                        }

                        @Override
                        public void onFailure(int code, String message ,Object o) {
                            callBack.onFail(code, message, o);
                        }
                    });
                }
            };
            MAIN_HANDLER.post(post);
        } catch (IllegalArgumentException e) {
            // Both catches log before failing. As in the other posted methods, only the
            // synchronous parameter check is covered.
            MSLog.e(TAG, "queryPhoneBindAccount: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            MSLog.e(TAG, "queryPhoneBindAccount: ", e);
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * 绑定手机号
     */
    public void bindPhone(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        try {
            final String phoneNumber = checkNotEmpty(uri.getQueryParameter("phoneNumber"), "phoneNumber can't be null");
            final String smsCode = checkNotEmpty(uri.getQueryParameter("verficationCode"), "verficationCode can't be null");
            Runnable post = new Runnable() {
                @Override
                public void run() {
                    // Unlike changePassWord, this method makes no isLogined check before sending
                    // the request.
                    MsLoginApiLogic.getInstance().bindPhone(phoneNumber, smsCode, new MsAccountCallback() {
                        @Override
                        public void onSuccess(int code, String message, Object o) {
                            CallBackUtil.callbackOnSuccess(callBack, message, o);
                        }

                        @Override
                        public void onFailure(int code, String message ,Object o) {
                            callBack.onFail(code, message, o);
                        }
                    });
                }
            };
            MAIN_HANDLER.post(post);
        } catch (IllegalArgumentException e) {
            MSLog.e(TAG, "bindPhone: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            MSLog.e(TAG, "bindPhone: ", e);
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * 变更绑定手机号
     */
    public void changeBindPhone(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        try {
            // All four values are required. If any one is missing, the method fails with -11005
            // before anything is posted.
            final String phoneOld = checkNotEmpty(uri.getQueryParameter("phoneOld"), "phoneNumber can't be null");
            final String smsCodeOld = checkNotEmpty(uri.getQueryParameter("verficationCodeOld"), "verficationCode can't be null");
            final String phoneNew = checkNotEmpty(uri.getQueryParameter("phoneNew"), "phoneNumber can't be null");
            final String smsCodeNew = checkNotEmpty(uri.getQueryParameter("verficationCodeNew"), "verficationCode can't be null");
            Runnable post = new Runnable() {
                @Override
                public void run() {
                    // The logic takes the new phone and code first and the old pair after them,
                    // the reverse of the order in which they are read from the query string above.
                    MsLoginApiLogic.getInstance().changeBindPhone(phoneNew, smsCodeNew, phoneOld, smsCodeOld, new MsAccountCallback() {
                        @Override
                        public void onSuccess(int code, String message, Object o) {
                            CallBackUtil.callbackOnSuccess(callBack,  message, o);
                        }

                        @Override
                        public void onFailure(int code, String message, Object o) {
                            callBack.onFail(code, message, o);
                        }
                    });
                }
            };
            MAIN_HANDLER.post(post);
        } catch (IllegalArgumentException e) {
            MSLog.e(TAG, "changeBindPhone: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            MSLog.e(TAG, "changeBindPhone: ", e);
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * 设置密码
     */
    public void setPassWord(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        try {
            final String passWord = checkNotEmpty(uri.getQueryParameter("passWord"), "passWord can't be null");
            Runnable post = new Runnable() {
                @Override
                public void run() {
                    // No old password is passed, only the new one, with "1" as the third argument.
                    // changePassWord passes the old password and "2". Success goes through
                    // CallBackUtil.
                    MsLoginApiLogic.getInstance().updatePassword(null, passWord, "1", new MsAccountCallback() {
                        @Override
                        public void onSuccess(int code, String message, Object o) {
                            CallBackUtil.callbackOnSuccess(callBack, message, o);
                        }

                        @Override
                        public void onFailure(int code, String message, Object o) {
                            callBack.onFail(code, message, o);
                        }
                    });
                }
            };
            MAIN_HANDLER.post(post);
        } catch (IllegalArgumentException e) {
            MSLog.e(TAG, "setPassWord: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            MSLog.e(TAG, "setPassWord: ", e);
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * 修改密码
     */
    public void changePassWord(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        try {
            // newPassWord is checked first, so when both values are missing the error message
            // names newPassWord.
            final String newPassWord = checkNotEmpty(uri.getQueryParameter("newPassWord"), "newPassWord can't be null");
            final String oldPassWord = checkNotEmpty(uri.getQueryParameter("oldPassWord"), "oldPassWord can't be null");
            Runnable post = new Runnable() {
                @Override
                public void run() {
                    // Checked in order on the main thread. If the user is not logged in, the call
                    // fails with -14001 and a localized tip. If logged in but isCanChangePwd is
                    // false, it fails with -11001 and the text from getChangePwdTips. Otherwise
                    // updatePassword runs with "2". Both failures pass an empty string as data.
                    if(MsLoginApiLogic.getInstance().isLogined()) {
                        if(!MsLoginApiLogic.getInstance().isCanChangePwd()) {
                            callBack.onFail(-11001, MsLoginApiLogic.getInstance().getChangePwdTips(), "");
                        } else {
                            MsLoginApiLogic.getInstance().updatePassword(oldPassWord, newPassWord, "2", new MsAccountCallback() {
                                @Override
                                public void onSuccess(int code, String message, Object o) {
                                    CallBackUtil.callbackOnSuccess(callBack, message, o);
                                }

                                @Override
                                public void onFailure(int code, String message, Object o) {
                                    callBack.onFail(code, message, o);
                                }
                            });
                        }

                    } else {
                        callBack.onFail(-14001, ResourceToolsUtils.getString("ms_sdk_login_ledou_tips_please_login"), "");
                    }
                }
            };
            MAIN_HANDLER.post(post);
        } catch (IllegalArgumentException e) {
            MSLog.e(TAG, "changePassWord: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        } catch (Exception e) {
            MSLog.e(TAG, "changePassWord: ", e);
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * 重置密码
     */
    public void resetPassWord(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        try {
            // All three fields are required. No isLogined check is made before resetPassowrd is
            // called.
            final String phoneNumber = checkNotEmpty(uri.getQueryParameter("phoneNumber"), "phoneNumber can't be null");
            final String verficationCode = checkNotEmpty(uri.getQueryParameter("verficationCode"), "verficationCode can't be null");
            final String newPassWord = checkNotEmpty(uri.getQueryParameter("newPassWord"), "newPassWord can't be null");
            Runnable post = new Runnable() {
                @Override
                public void run() {
                    MsLoginApiLogic.getInstance().resetPassowrd(phoneNumber, verficationCode, newPassWord, new MsAccountCallback() {
                        @Override
                        public void onSuccess(int code, String message, Object o) {
                            CallBackUtil.callbackOnSuccess(callBack, message, o);
                        }

                        @Override
                        public void onFailure(int code, String message, Object o) {
                            callBack.onFail(code, message, o);
                        }
                    });
                }
            };
            MAIN_HANDLER.post(post);
        } catch (IllegalArgumentException e) {
            MSLog.e(TAG, "resetPassWord: ", e);
            callBack.onFail(-11005, e.getMessage(), null);
        }  catch (Exception e) {
            MSLog.e(TAG, "resetPassWord: ", e);
            callBack.onFail(-11001, e.getMessage(), null);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both throw. A value of only spaces, such as "
     * ", passes unchanged. String.valueOf turns a null message into the text "null". Callers rely
     * on this IllegalArgumentException to map missing query values to -11005.
     */
    public static String checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(String.valueOf(message));
        } else {
            return value;
        }
    }

    /**
     * 同步微信登录信息
     */
    @WeChatAuthReport(eventId = "mssdk_userCentre",eventParam = "userCentre_WeChatnickname_tap")
    public void syncWeChatInfo(final Context context, final Uri uri, final SDKRouterCallBack callBack) {
        // All the work, including reading uri, happens in SyncWeChatInfoRunnable on the main
        // thread. This method only posts it.
        MAIN_HANDLER.post(new SyncWeChatInfoRunnable(this, context, uri, callBack));
    }

    /**
     * 第三方登录获取用户信息逻辑
     * @param context
     * @param uri
     * @param callBack
     */
    public void getThirdPartyUserInfo(Context context, Uri uri, final SDKRouterCallBack callBack) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // The type is read inside the runnable. A null or empty type fails with -11001
                // before any lookup.
                String typeStr = uri.getQueryParameter("type");
                if(TextUtils.isEmpty(typeStr)) {
                    MSLog.e(TAG, "type is neccessary");
                    callBack.onFail(-11001, "参数错误", null);
                    return;
                }
                try {

                    // For "Hwx" the stored identifier is fetched from core data. If the lookup
                    // gives null, the type string itself is used, so an empty store yields the
                    // identifier "Hwx". A stored value that is not a String throws
                    // ClassCastException, which the catch turns into -11001.
                    if ("Hwx".equals(typeStr)) {
                        Object result = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {
                            {
                                put("key", "ids_Hwx_login_identifier");
                            }
                        });
                        String identifier = result != null ? (String)result : typeStr;
                        MsLoginApiLogic.getInstance().getWeChatInfo(context, identifier, callBack);
                    } else if("Hqq".equals(typeStr)) {
                        // Same lookup for "Hqq" with its own key. With nothing stored, the
                        // identifier falls back to "Hqq".
                        Object result = SDKRouter.getInstance().syncAction(ApplicationCache.get(), "coreData/get", new HashMap<String, Object>() {
                            {
                                put("key", "ids_Hqq_login_identifier");
                            }
                        });
                        String identifier = result != null ? (String)result : typeStr;
                        MsLoginApiLogic.getInstance().getQQInfo(context, identifier, callBack);
                    } else {
                        // Any other type fails here. That includes a different letter case such as
                        // "hwx", because equals is case-sensitive.
                        callBack.onFail(-11001, "参数错误", null);
                    }

                } catch (Exception e) {
                    MSLog.e(TAG, "get third party user info result: e:" + e.getMessage());
                    callBack.onFail(-11001, "未知错误", null);
                }
            }
        });
    }

    /**
     * 微博授权
     * @param context
     * @param uri
     * @param callBack
     */
    public void weiboAuth(Context context, Uri uri, final SDKRouterCallBack callBack) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // callBack is handed straight to the logic. Only an exception thrown
                    // synchronously inside weiboAuth reaches this catch, where it becomes -11001.
                    MsLoginApiLogic.getInstance().weiboAuth(context, callBack);
                } catch (Exception e) {
                    MSLog.e(TAG, "authResult: e:" + e.getMessage());
                    callBack.onFail(-11001, "未知错误", null);
                }
            }
        });
    }

    /**
     * 获取区域位置
     * @param context
     * @param uri 包含type
     * @param callBack
     */
    public void getRegionLocation(Context context, Uri uri, SDKRouterCallBack callBack) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                // type is not checked and may be null when it is passed to RegionLocationApiLogic.
                String typeStr = uri.getQueryParameter("type");
                try {
                    RegionLocationApiLogic.getInstance().getRegionLocation(typeStr, callBack);
                } catch (Exception e) {
                    MSLog.e(TAG, "get region location result: e:" + e.getMessage());
                    callBack.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_ledou_error_unknow"), null);
                }
            }
        });
    }

    /**
     * 删号之后删除本地账号记录并注销
     * @param context
     * @param uri
     * @param callBack
     */
    public void afterDeleteAccount(Context context, Uri uri, SDKRouterCallBack callBack) {
        MAIN_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The player id comes from the "login/getPlayerId" route. Only a non-empty id
                    // deletes the local record, while logout("2") and the success callback run
                    // whenever nothing throws. A non-String result is caught and reported as
                    // -11001.
                    String playerId = (String) SDKRouter.getInstance().syncAction(context, "login/getPlayerId", null);
                    if (!TextUtils.isEmpty(playerId)) {
                        MsLoginApiLogic.getInstance().deleteUserByPlayerId(playerId);
                    }
                    MSLog.d(TAG, "afterDeleteAccount playerId:" + playerId);
                    MsLoginApiLogic.getInstance().logout("2");
                    callBack.onSuccess("", null);
                } catch (Exception e) {
                    MSLog.e(TAG, "afterDeleteAccount: e:" + e.getMessage());
                    callBack.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_ledou_error_unknow"), null);
                }
            }
        });
    }

    /**
     * 重置玩家标记（本地）
     * @param context
     * @param uri
     * @param callBack
     */
    public void modifyPlayerFlag(Context context, Uri uri, SDKRouterCallBack callBack) {
        // Runs on the caller's thread and sets the flag of the player in the current result bean
        // to 0. callBack is not invoked, and nothing is posted.
        MsLoginApiLogic.getInstance().getMsLoginResultBean().getPlayer().setPlayerFlag(0);
    }

    /**
     * 获取平台相关的数据（本地）
     */
    public String getPlayerInfo(Context context, Uri uri) {
        // Returns directly on the caller's thread, so this route answers synchronously with no
        // callback.
        return MsLoginApiLogic.getInstance().getPlayerInfo();
    }

    /**
     * 保存平台相关的数据（本地）
     */
    public boolean savePlayerInfo(Context context, Uri uri) {
        // playerInfo is passed on without a check, so a missing key hands null to savePlayerInfo.
        // The method returns true whatever the logic does with it.
        String playInfo = uri.getQueryParameter("playerInfo");
        MsLoginApiLogic.getInstance().savePlayerInfo(playInfo);

        return true;
    }

    /**
     * 刷新用户信息
     * @param context
     * @param uri
     * @param back
     */
    public void refreshUserInfo(Context context, Uri uri, SDKRouterCallBack back) {
        try {
            // A missing field or newField counts as "0", so "?field=3" gives refreshUserInfo(3, 0,
            // back). A value that does not parse as an int, such as "abc", fails back with -11005,
            // the code of the other parameter errors here.
            String field = uri.getQueryParameter("field") == null ? "0" : uri.getQueryParameter("field");
            String newField = uri.getQueryParameter("newField") != null ? uri.getQueryParameter("newField") : "0";

            int fieldNum = Integer.parseInt(field);
            int newFieldNum = Integer.parseInt(newField);

            // Called on the caller's thread without posting. Only NumberFormatException is caught,
            // so any other exception from refreshUserInfo propagates to whoever called this
            // method.
            MsLoginApiLogic.getInstance().refreshUserInfo(fieldNum, newFieldNum, back);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            back.onFail(-11005, e.getMessage(), null);
        }
    }

    /**
     * 实名制验证信息逻辑
     * @param context
     * @param uri
     * @param back
     */
    public void authentication(Context context, Uri uri, SDKRouterCallBack back) {
        MSLog.i(TAG,"login no UI authentication");
        // getUriParams decodes every usable query pair into a map. The map is forwarded, with back
        // unchanged, to "policy/authentication", so the result comes straight from that route.
        HashMap params = getUriParams(uri);
        SDKRouter.getInstance().action(context, "policy/authentication", params, back);
    }

    /**
     * 获取实名制认证结果
     * @param context
     * @param uri
     * @param back
     */
    public void getRealNameInfo(Context context, Uri uri, SDKRouterCallBack back) {
        MSLog.i(TAG, "login no UI realNameInfo");
        // Sends no parameters, and the uri is not read.
        SDKRouter.getInstance().action(context, "policy/realNameInfo", null, back);
    }

    /**
     * Returns a LinkedHashMap so pairs keep their query-string order, and a null uri gives an
     * empty map. For the query "a=1&=2&b&c=&d=x=y" the result is {a=1, d=x=y}. "=2" has an empty
     * key, "b" has no '=', "c=" has an empty value, and only the first '=' splits "d=x=y". A
     * repeated key keeps the value of its last pair.
     */
    private static HashMap<String, String> getUriParams(Uri uri) {

        HashMap<String,String> params = new LinkedHashMap<String,String>();

        if(uri == null) {
            return params;
        }

        String query = uri.getQuery();

        if(!TextUtils.isEmpty(query) && query.length() > 0) {

            String[] paramlist = query.split("&");
            for(String s : paramlist) {
                int index = s.indexOf("=");
                if(index <= 0 || index >= (s.length() - 1)) {
                    continue;
                }
                try {
                    // Key and value each go through URLDecoder with UTF-8, so a '+' becomes a
                    // space and %xx sequences are decoded.
                    String key = URLDecoder.decode(s.substring(0, index), "UTF-8");
                    String value = URLDecoder.decode(s.substring(index + 1), "UTF-8");
                    params.put(key, value);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

            }
        }

        return params;
    }

    /**
     * 获取登录返回Bean
     * @param context
     * @param uri
     * @return
     */
    public MsLoginResultBean getMsLoginResultBean(Context context, Uri uri) {
        // Returns whatever the login logic holds, on the caller's thread.
        // getMsLoginResultBeanString handles the case where that is null.
        return MsLoginApiLogic.getInstance().getMsLoginResultBean();
    }

    /**
     * 获取登录返回Bean
     * @param context
     * @param uri
     * @return
     */
    public String getMsLoginResultBeanString(Context context, Uri uri) {
        // Gives "{}" both when no bean is held and when serialization throws. Callers therefore
        // always get a JSON object text and cannot tell an empty result from an error.
        MsLoginResultBean bean = MsLoginApiLogic.getInstance().getMsLoginResultBean();
        if (bean != null) {

            try {
                return MSGson.newGson().toJson(bean);
            } catch (Exception e) {
                MSLog.e(TAG, e.getMessage());
            }

        }
        return "{}";
    }

    /**
     * 按设备查询最近登录的账号
     *
     * @param context
     * @param uri
     * @param callBack
     */
    public void queryLastLoginAccountsByDevice(Context context, Uri uri, SDKRouterCallBack callBack) {
        try {
            // pageNo, pageSize and channelFlag are passed as raw strings, possibly null, and the
            // call is made on the caller's thread. On a caught exception the data argument is the
            // exception message rather than null.
            LastLoginAccountsLogic.getInstance().queryLastLoginAccountsByDevice(uri.getQueryParameter("pageNo"), uri.getQueryParameter("pageSize"),
                    uri.getQueryParameter("channelFlag"), callBack);
        } catch (Exception e) {
            MSLog.e(TAG, "query last login accounts result: e:" + e.getMessage());
            callBack.onFail(-11001, ResourceToolsUtils.getString("ms_sdk_ledou_error_unknow"), e.getMessage());
        }
    }

    /**
     * Static helpers that fetch named settings synchronously through the router and cast each
     * result to String.
     */
    private static class Params {

        public static final String TOKEN_TYPE = "tokenType";
        public static final String ACCESS_TOKEN = "accessToken";

        /**
         * Both token getters ignore their context argument and use ApplicationCache.get(). They
         * query "login/..." routes rather than core data.
         */
        public static String getAuthType(Context context) {
            return (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "login/getTokenType", null);
        }

        public static String getOauthAccessToken(Context context) {
            return (String) SDKRouter.getInstance().syncAction(ApplicationCache.get(), "login/getAccessToken", null);
        }

        public static String getAppkey(Context context) {
            return get(context, "ms_app_key");
        }

        public static String getAppID(Context context) {
            return get(context, "ms_app_id");
        }

        public static String getChannel(Context context) {
            return get(context, "ms_channel_id");
        }

        public static String getAppVersion(Context context) {
            return get(context, "ms_app_version");
        }

        public static String getSdkVersion(Context context) {
            return get(context, "ms_sdk_version");
        }

        public static String getDeviceID(Context context) {
            return get(context, "device_id");
        }

        /**
         * Builds the one-entry argument map with double-brace initialization, which creates an
         * anonymous HashMap subclass whose initializer puts the key. It then queries
         * "coreData/get" with the given context. A result that is not a String throws
         * ClassCastException.
         */
        private static String get(Context context, String key) {
            return (String) SDKRouter.getInstance().syncAction(context, "coreData/get", new HashMap<String, Object>() {
                {
                    put("key", key);
                }
            });
        }

    }

    /**
     * Inner class shared by all six email methods. It keeps the caller's callback and turns each
     * finished PluginResultBean into a callback call.
     */
    class EmailIResultHandler implements IResultHandler {

        SDKRouterCallBack myCallBack;

        public EmailIResultHandler(SDKRouterCallBack SDKRouterCallBack) {
            myCallBack = SDKRouterCallBack;
        }

        @Override
        public void onFinish(PluginResultBean resultBean) {
            MSLog.i(TAG, "onFinish: " + resultBean);
            // Only code 0 counts as success. Any other value, negative or positive, goes to onFail
            // with the bean's message and data.
            if (resultBean.getCode() == 0) {
                myCallBack.onSuccess(resultBean.getMessage(), resultBean.getData());
            } else {
                myCallBack.onFail(resultBean.getCode(), resultBean.getMessage(), resultBean.getData());
            }
        }
    }
}
