/*
 * Serves as the entry point of a payment plugin: it shows a cashier dialog, routes payment steps
 * to per-channel plugins through SDKRouter, and queries backend endpoints about purchased
 * products. init builds the local list of supported charge methods. showChargePage then fetches
 * the cashier configuration from the host that coreData/getMsHost returns, merges it with that
 * list, and shows a PayDialog on the main thread. prePayHandler, getPaymentParam and
 * startPayByMethodId translate a payment identifier into a router name through a fixed map and
 * append an action path. Every result reaches the caller through SDKRouterCallBack, with negative
 * codes for failures.
 */
package com.ms.sdk.plugin.payment.ledou;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.net.ms.MsRequest;
import com.ms.sdk.base.net.ms.MsTimeout;
import com.ms.sdk.base.net.ms.callback.MsRequestCallback;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.base.view.loading.LoadingDialogUtil;
import com.ms.sdk.plugin.payment.ledou.custom.report.pay.JHPayReport;
import com.ms.sdk.plugin.payment.ledou.frame.bean.ChargeMethod;
import com.ms.sdk.plugin.payment.ledou.frame.function.pay.PayDialog;
import com.ms.sdk.plugin.payment.ledou.frame.manager.ChargeMethodFactory;
import com.ms.sdk.plugin.payment.ledou.utilities.plugin.PluginResult;
import com.ms.sdk.plugin.payment.ledou.utilities.utils.BasicConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

public class DskyPayImpl {

    public static final String TAG = "MS-SDK:LEDOU_PAYMENT";
    /**
     * Bound to the main looper so that realShowChargePage builds and shows the dialog on the UI
     * thread, whichever thread the network callback runs on.
     */
    protected static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    /**
     * These are the router names of the channel plugins. Each is joined with a PATH_ constant, so
     * AliPayH5 plus /prePay gives the action AliPayH5/prePay.
     */
    private static final String ROUTER_WX_PAY_H5 = "WechatPayH5";
    private static final String ROUTER_ALI_PAY_H5 = "AliPayH5";
    private static final String ROUTER_GOOGLE_PAY = "GooglePay";
    private static final String ROUTER_UNION_WX_PAY = "WxUnionPay";
    private static final String ROUTER_UNION_ALI_PAY = "AliUnionPay";

    /**
     * Action suffixes that are appended to a router name to form the action string passed to
     * SDKRouter.action.
     */
    private static final String PATH_PRE_PAY = "/prePay";
    private static final String PATH_GET_PAYMENT_PARAM = "/getPaymentParam";
    private static final String PATH_PAY = "/pay";

    /**
     * Maps a payment identifier from the caller to the router name of the plugin that handles it.
     * The entries are filled by the instance initializer of an anonymous HashMap subclass.
     */
    private static HashMap<String, String> mPayIdentifyMap = new HashMap<String, String>(){
        {
            put("wxPay_H5", ROUTER_WX_PAY_H5);
            put("aliPay_H5", ROUTER_ALI_PAY_H5);
            put("GOOGLE", ROUTER_GOOGLE_PAY);
            put("un_wxPay_applet", ROUTER_UNION_WX_PAY);
            put("un_aliPay_applet", ROUTER_UNION_ALI_PAY);
        }
    };

    /**
     * Holds the locally supported charge methods. It stays null until init runs, so init must be
     * called before showChargePage reads its size.
     */
    static ArrayList<ChargeMethod> supportList;

    /**
     * BasicConfig is initialised with the cached application context before the factory builds the
     * supported list.
     */
    public static void init() {
        BasicConfig.init(ApplicationCache.get());
        ChargeMethodFactory factory = new ChargeMethodFactory();
        supportList = factory.supportChargeMethod();
    }

    @JHPayReport(eventId = "mssdk_pay", eventParam="panel_ui_show")
    public static void showChargePage(Context context, Uri uri, SDKRouterCallBack callBack) {
        MSLog.i(TAG, "showChargePage");
        //如果没有可用的支付方式默认支付失败
        if (supportList.size() < 1) {
            MSLog.d(TAG, "支付失败,收银台支付方式为空");
            callBack.onFail(-15012, getString("ms_sdk_payment_ledou_no_payment_method_available"), null);
            return;
        }

        // The host is resolved synchronously through the router. A null or empty result skips the
        // server config and shows the local list directly.
        Object object = SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "coreData/getMsHost", null);
        String host = null;
        if (object != null) {
            host = (String) object;
        }

        if (!TextUtils.isEmpty(host)) {
            // The loading bar covers only the config request. Both callbacks close it before the
            // dialog is shown.
            LoadingDialogUtil.getInstance()
                    .showLoadingBar(context);
            checkoutCounterConfig(host, new MsRequestCallback<List<CheckoutCounterConfigBean>>() {
                @Override
                public void onSuccess(int i, String s, List<CheckoutCounterConfigBean> checkoutCounterConfigBeans) {
                    MSLog.d(TAG, "checkoutCounterConfig onSuccess");
                    LoadingDialogUtil.getInstance().closeLoadingBar();
                    MSLog.d(TAG, checkoutCounterConfigBeans.toString());
                    // Server entries are merged only when the counts match. A count mismatch falls
                    // back to the unchanged local list.
                    if (supportList.size() == checkoutCounterConfigBeans.size()) {
                        ArrayList<ChargeMethod> payList = new ArrayList<>();

                        // The loop iterates in local order, so payList keeps the local order while
                        // taking payIdentify, name, orders and describe from the matching server
                        // entry. For example, local [A, B] with server [B marked default, A]
                        // yields [A, B] with server labels, and defaultIdentify becomes B.
                        for (ChargeMethod supportChargeMethod : supportList) {
                            CheckoutCounterConfigBean config = containPayIdentify(checkoutCounterConfigBeans, supportChargeMethod.payIdentify);
                            // If any local identifier is absent from the server list, the merge is
                            // abandoned and the whole local list is shown. Entries checked earlier
                            // may already have set defaultIdentify by then.
                            if (config == null) {
                                MSLog.w(TAG, "不存在的payIdentify "+ supportChargeMethod.payIdentify);
                                // 本地的支付没有接口中的 直接用本地的
                                realShowChargePage(context, uri, callBack, supportList);
                                return;
                            }
                            // A flag of 1 marks the server's default. It is stored in a static
                            // field of ChargeMethod, so the value outlives this call.
                            if (config.getDefaultFlag() == 1) {
                                // payIdentify 和接口返回统一
                                ChargeMethod.defaultIdentify = supportChargeMethod.payIdentify;
                            }
                            ChargeMethod chargeMethod = new ChargeMethod();
                            chargeMethod.payIdentify = config.getPayIdentify();
                            chargeMethod.name = config.getPayName();
                            chargeMethod.setOrders(config.getOrders());
                            chargeMethod.setDescribe(config.getDescribe());
                            payList.add(chargeMethod);
                        }
                        realShowChargePage(context, uri, callBack, payList);
                    } else {
                        MSLog.w(TAG, "接口支付配置与本地支付配置数量不匹配");
                        realShowChargePage(context, uri, callBack, supportList);
                    }
                }

                // Performs a linear search by payIdentify using Objects.equals, so null
                // identifiers compare without throwing. It returns the first match, or null.
                private CheckoutCounterConfigBean containPayIdentify(List<CheckoutCounterConfigBean> checkoutCounterConfigBeans, String payIdentify) {
                    for (CheckoutCounterConfigBean bean : checkoutCounterConfigBeans) {
                        if (Objects.equals(bean.getPayIdentify(), payIdentify)) {
                            return bean;
                        }
                    }
                    return null;
                }

                @Override
                public void onFailure(int code, String msg, Object data) {
                    MSLog.d(TAG, "checkoutCounterConfig onFailure, code: " + code +", msg: " + msg);
                    LoadingDialogUtil.getInstance().closeLoadingBar();
                    // A request failure is not reported to the caller; the local list is shown
                    // instead.
                    realShowChargePage(context, uri, callBack, supportList);
                }
            });
        } else {
            MSLog.w(TAG, "host is null");
            realShowChargePage(context, uri, callBack, supportList);
        }
    }

    /**
     * The query parameters are read here on the calling thread, so a parse error is caught below.
     * The dialog itself is built inside the posted Runnable, so anything thrown there happens
     * outside this try.
     */
    static void realShowChargePage(Context context, Uri uri, SDKRouterCallBack callBack, ArrayList<ChargeMethod> list) {
        try {
            final HashMap<String, Object> params = getParams(uri);
            // Maps the dialog result onto the router callback. OK passes the message as both msg
            // and data, CANCEL gives -15006 with a localized text, and any other status gives
            // -15008 with the message.
            Runnable run = () -> new PayDialog(context, list, params, result -> {
                PluginResult.Status status = result.getStatus();
                if (status == PluginResult.Status.OK) {
                    callBack.onSuccess(result.getMessage(), result.getMessage());
                } else if (status == PluginResult.Status.CANCEL) {
                    callBack.onFail(-15006, getString("ms_sdk_payment_ledou_cancel"), null);
                } else {
                    callBack.onFail(-15008, result.getMessage(), result.getMessage());
                }
            }).show();
            sMainHandler.post(run);
        } catch (IllegalArgumentException e) {
            callBack.onFail(-11005, getString("ms_sdk_payment_ledou_pay_params_error"), null);
        }
    }

    static void checkoutCounterConfig(String host, MsRequestCallback<List<CheckoutCounterConfigBean>> callback) {
        MSLog.d(TAG, "checkoutCounterConfig");
        // The endpoint path is appended to the host as it is, and the request sends an empty
        // parameter map.
        String url = host + "/ms-payment/sdk_/payment-api/checkoutCounter/config";
        HashMap<String, String> params = new HashMap<>();
        MsRequest.get(ApplicationCache.get(),
                url,
                new MsTimeout(2000, 3000, 3000),
                params,
                callback);
    }

    /**
     * Copies each query parameter name with its first value, so ?a=1&a=2 stores a=1. Every value
     * is a String, although the map type allows any object.
     */
    private static HashMap<String, Object> getParams(Uri uri) {
        HashMap<String, Object> param = new HashMap<>();
        Set<String> queryParameterNames = uri.getQueryParameterNames();
        if (queryParameterNames != null) {
            for (String key : queryParameterNames) {
                param.put(key, uri.getQueryParameter(key));
            }
        }
        return param;
    }

    /**
     * 预支付处理步骤
     */
    @JHPayReport(eventId = "mssdk_pay", eventParam="pre_pay")
    public static void prePayHandler(Context context, String payIdentify, SDKRouterCallBack callBack){
        // An empty identifier is rejected with -11005 before routing. The router action receives
        // only payIdentify, and PrePayCallback wraps the caller's callback so that both outcomes
        // are reported.
        if (TextUtils.isEmpty(payIdentify)){
            callBack.onFail(-11005, getString("ms_sdk_payment_ledou_identify_cannot_be_empty_error"), null);
            return;
        }
        // For example, aliPay_H5 maps to AliPayH5, which gives the action AliPayH5/prePay.
        String routerName = mPayIdentifyMap.get(payIdentify);
        HashMap<String, Object> map = new HashMap<>();
        map.put("payIdentify", payIdentify);
        SDKRouter.getInstance().action(context, routerName+PATH_PRE_PAY, map, new PrePayCallback(callBack));
    }

    /**
     * Reads payIdentify from the URI, forwards all query parameters to the channel's
     * getPaymentParam action, and passes back the JSONObject it returns.
     */
    public static void getPaymentParam(Context context, Uri uri, SDKRouterCallBack callBack){
        String payIdentify = uri.getQueryParameter("payIdentify");
        if (TextUtils.isEmpty(payIdentify)){
            callBack.onFail(-11005, getString("ms_sdk_payment_ledou_identify_cannot_be_empty_error"), null);
            return;
        }
        String routerName = mPayIdentifyMap.get(payIdentify);
        SDKRouter.getInstance().action(context, routerName + PATH_GET_PAYMENT_PARAM, getParams(uri), new SDKRouterCallBack() {
            @Override
            public void onSuccess(String msg, Object data) {
                try{
                    JSONObject jsonObject = (JSONObject)data;
                    // Null data is treated as a parameter error with -15008 rather than as a
                    // success.
                    if (jsonObject != null) {
                        callBack.onSuccess(msg, jsonObject);
                    }else {
                        callBack.onFail(-15008, getString("ms_sdk_payment_ledou_sdk_init_params_error"), null);
                    }
                }catch (IllegalArgumentException e){
                    callBack.onFail(-15008, getString("ms_sdk_payment_ledou_sdk_init_params_error"), null);
                }
            }

            @Override
            public void onFail(int code, String msg, Object errData) {
                // The plugin's own code and error data are replaced here; the caller sees -11005
                // with the plugin's message.
                callBack.onFail(-11005, msg, null);
            }
        });
    }

    @JHPayReport(eventId = "mssdk_pay", eventParam = "pay_api_call")
    public static void startPayByMethodId(Context context, Uri uri, SDKRouterCallBack callBack){
        MSLog.i(TAG, "startPayByMethodId");
        try {
            // The identifier is read from payMethodId here, not from payIdentify as in
            // getPaymentParam.
            String payIdentify = uri.getQueryParameter("payMethodId");
            // Throws IllegalArgumentException on a null or empty value, which the catch below
            // reports as -11005 with the localized message.
            checkNotEmpty(payIdentify, getString("ms_sdk_payment_ledou_payidentify_can_not_be_null"));
            String routerName = mPayIdentifyMap.get(payIdentify);
            HashMap<String, Object> param = getParams(uri);
            // Unlike getPaymentParam, this passes the plugin's code, message and data through
            // unchanged.
            SDKRouter.getInstance().action(context, routerName + PATH_PAY, param, new SDKRouterCallBack() {
                @Override
                public void onSuccess(String msg, Object data) {
                    callBack.onSuccess(msg, data);
                }

                @Override
                public void onFail(int code, String msg, Object errData) {
                    callBack.onFail(code, msg, errData);
                }
            });

        } catch (IllegalArgumentException e) {
            callBack.onFail(-11005, e.getMessage(), null);
        }
    }

    /**
     * Returns the text when it is non-empty; otherwise it throws with the message, and
     * String.valueOf turns a null message into the text null.
     */
    public static String checkNotEmpty(String text,String errorMessage) {
        if (TextUtils.isEmpty(text))
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        else
            return text;
    }

    /**
     * Looks up a string resource id by its name and returns the text for that id.
     */
    private static String getString(String resourceName){
        return ResourceToolsUtils.getString(ResourceToolsUtils.getStringId(resourceName));
    }

    /**
     * 获取道具支付情况
     */
    public static void isProductPaid(Context context, Uri uri, SDKRouterCallBack callBack){
        String productId = uri.getQueryParameter("productId");
        String playerId = uri.getQueryParameter("playerId");
        // An empty productId fails immediately with -11005 and a literal message. playerId is not
        // checked and may be put into the parameters as null.
        if (TextUtils.isEmpty(productId)) {
            callBack.onFail(-11005, "道具标识为空", null);
        }else{
            // The host comes from the router and is joined with the endpoint path to form the URL.
            String host = (String)SDKRouter.getInstance().syncAction(context,"coreData/getMsHost",null);
            String url = host + "/ms-order/sdk_/products/has/bought/product";
            MSLog.i(TAG,"isProductPaid -- url: " + url);
            Map<String, String> params = new HashMap<>();
            params.put("productId", productId);
            params.put("playerId", playerId);

            MsRequest.get(context, url, params,
                    new MsRequestCallback<String>() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            MSLog.i(TAG,"isProductPaid -- onSuccess: " + msg +" , data : "+data);
                            callBack.onSuccess(msg, data);
                        }

                        @Override
                        public void onFailure(int code, String msg, Object data) {
                            MSLog.i(TAG,"isProductPaid -- onFailure: " + msg +" , data : "+data);
                            callBack.onFail(code, msg ,data);
                        }
                    });
        }
    }

    /**
     * 获取道具支付情况
     */
    public static void isProductPaidOLD(Context context, Uri uri, SDKRouterCallBack callBack){
        // Follows the same flow as isProductPaid, but against a different endpoint and with
        // keyName added to the parameters.
        String productId = uri.getQueryParameter("productId");
        String playerId = uri.getQueryParameter("playerId");
        String keyName = uri.getQueryParameter("keyName");
        if (TextUtils.isEmpty(productId)) {
            callBack.onFail(-11005, "道具标识为空", null);
        }else{
            String host = (String)SDKRouter.getInstance().syncAction(context,"coreData/getMsHost",null);
            String url = host + "/ms-feed/sdk_/feed/thirdParty/productHadPaid";
            MSLog.i(TAG,"isProductPaidOLD -- url: " + url);
            Map<String, String> params = new HashMap<>();
            params.put("productId", productId);
            params.put("playerId", playerId);
            params.put("keyName", keyName);

            MsRequest.get(context, url, params,
                    new MsRequestCallback<String>() {
                        @Override
                        public void onSuccess(int code, String msg, String data) {
                            MSLog.i(TAG,"isProductPaidOLD -- onSuccess: " + msg +" , data : "+data);
                            callBack.onSuccess(msg, data);
                        }

                        @Override
                        public void onFailure(int code, String msg, Object data) {
                            MSLog.i(TAG,"isProductPaidOLD -- onFailure: " + msg +" , data : "+data);
                            callBack.onFail(code, msg ,data);
                        }
                    });
        }
    }

    /**
     * Lists bought products for playerId without checking any input. The raw callback type leaves
     * data as an untyped Object.
     */
    public static void getProductList(Context context, Uri uri, SDKRouterCallBack callBack) {
        String playerId = uri.getQueryParameter("playerId");
        String host = (String)SDKRouter.getInstance().syncAction(context,"coreData/getMsHost",null);
        String url = host + "/ms-order/sdk_/products/bought/unique/product/list";
        MSLog.i(TAG,"getProductList -- url: " + url);
        Map<String, String> params = new HashMap<>();
        params.put("playerId", playerId);
        MsRequest.get(context, url, params,
                new MsRequestCallback() {
                    @Override
                    public void onSuccess(int code, String msg, Object data) {
                        MSLog.i(TAG,"getProductList -- onSuccess: " + msg +" , data : "+data);
                        callBack.onSuccess( msg,data);
                    }

                    @Override
                    public void onFailure(int code, String msg, Object data) {
                        MSLog.i(TAG,"getProductList -- onFailure: " + msg +" , data : "+data);
                        callBack.onFail(code, msg, data);
                    }
                });
    }
}
