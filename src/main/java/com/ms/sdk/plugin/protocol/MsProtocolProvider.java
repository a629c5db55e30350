/*
 * Router-facing provider that hands protocol and agreement requests to the MsProtocolLogic
 * singleton. After load registers it for SDK notifications, a message with code 4097 triggers a
 * config reinitialisation. Most getters and show methods ignore the caller's uri and instead build
 * an internal one with genUri, which carries a protocolType and a showType. The user and privacy
 * show methods register a one-time "agreement" handler that passes only code -13005 on to the
 * caller, and give the logic a shared callback that closes the loading bar. showProtocols runs on
 * the main thread and reports success or failure to the caller.
 */
package com.ms.sdk.plugin.protocol;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ResourceToolsUtils;
import com.ms.sdk.plugin.protocol.dialog.helper.IResultHandler;
import com.ms.sdk.plugin.protocol.dialog.helper.OneTimeResultCallbackMap;
import com.ms.sdk.plugin.protocol.dialog.helper.PluginResultBean;
import com.ms.sdk.utils.ToastUtils;

import java.io.File;

public class MsProtocolProvider implements IProvider, IMsldNotify {

    private static final String TAG = "d5g-MsProtocolProvider";

    @Override
    public void load(Context context) {
        MSLog.d(TAG, "load");
        // Registering here is what lets notify receive messages.
        MsldNotifyListener.get().register(this);
    }

    @Override
    public void notify(MsldMessage msg) {
        // Only message code 4097 triggers work; all other codes are ignored.
        if (msg.code == 4097) {
            MsProtocolLogic.get().initConfig();
        }
    }

    /**
     * The uri and callback are unused, so routerCallBack is never called from here.
     */
    public void initConfig(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MSLog.d(TAG, "initConfig");
        MsProtocolLogic.get().initConfig();
    }

    public void getProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MsProtocolLogic.get().getProtocol(context, uri, routerCallBack);
    }

    public void showProtocol(final Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MsProtocolLogic.get().showProtocol(context, uri, routerCallBack);
    }

    public void showAgeTips(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MsProtocolLogic.get().showAgeTips(context, uri, routerCallBack);
    }

    public String getProtocolLoacalPath(Context context, Uri uri) {
        // A missing "type" makes parseInt throw NumberFormatException. Values other than 1 to 3
        // keep the userAgreement.html default. Example: type 2 gives the external "html" files
        // directory plus the separator and privateAgreement.html.
        int type = Integer.parseInt(uri.getQueryParameter("type"));
        String fileName = "userAgreement.html";
        switch (type) {
            case 1:
                //用户协议
                fileName = "userAgreement.html";
                break;
            case 2:
                //隐私协议
                fileName = "privateAgreement.html";
                break;
            case 3:
                //未成年
                fileName = "childPrivateAgreement.html";
                break;
        }
        return context.getExternalFilesDir("html").getPath() + File.separator + fileName;
    }

    public void getUserProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        // The caller's uri is ignored; this always asks for protocolType 1 with showType 0.
        MsProtocolLogic.get().getProtocol(
                context,
                genUri(1, 0),
                routerCallBack
        );
    }

    public void getPrivateProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MsProtocolLogic.get().getProtocol(
                context,
                genUri(2, 0),
                routerCallBack
        );
    }

    public void showUserProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        // Only a result with code -13005 reaches the caller, through onFail; other results are not
        // forwarded to routerCallBack.
        OneTimeResultCallbackMap.put("agreement", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean pluginResultBean) {
                if (pluginResultBean.getCode() == -13005) {
                    routerCallBack.onFail(pluginResultBean.getCode(), pluginResultBean.getMessage(), pluginResultBean.getData());
                }
            }
        });
        // The caller's callback is not passed here; the show result goes to protocolCallback.
        MsProtocolLogic.get().showProtocol(
                context,
                genUri(1, 7),
                protocolCallback
        );
    }

    public void showPrivateProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        OneTimeResultCallbackMap.put("agreement", new IResultHandler() {
            @Override
            public void onFinish(PluginResultBean pluginResultBean) {
                if (pluginResultBean.getCode() == -13005) {
                    routerCallBack.onFail(pluginResultBean.getCode(), pluginResultBean.getMessage(), pluginResultBean.getData());
                }
            }
        });
        MsProtocolLogic.get().showProtocol(
                context,
                genUri(2, 8),
                protocolCallback
        );
    }
    
    /**
     * Shared by both show methods. Success and failure both close the loading bar, and failure
     * also shows a long network-error toast.
     */
    private SDKRouterCallBack protocolCallback = new SDKRouterCallBack() {

        @Override
        public void onSuccess(String s, Object o) {
            MsProtocolLogic.get().closeLoadingBar();
        }

        @Override
        public void onFail(int i, String s, Object o) {
            MsProtocolLogic.get().closeLoadingBar();
            ToastUtils.showLong(ResourceToolsUtils.getString(ResourceToolsUtils.getStringId("ms_sdk_protocol_net_error")));
        }
    };

    private Uri genUri(int protocolType, int showType) {
        Uri.Builder builder = new Uri.Builder()
                .scheme("msldsdk")
                .path("/sdk/")
                .authority("router.sdkhost.example");
        builder.appendQueryParameter("protocolType", String.valueOf(protocolType))
                .appendQueryParameter("showType", String.valueOf(showType));
        return builder.build();
    }

    /**
     * 打开用户协议弹窗
     *
     * @param uri             sdk协议请求参数Uri
     *                        param : index 需要显示协议的索引（1~3，超出范围按1处理）
     *                        默认为1
     */
    public void showProtocols(final Context context, final Uri uri, final SDKRouterCallBack routerCallBack) {
        MSLog.i(TAG, "showProtocols");
        // The work is posted to the main looper, so the callback fires later on the UI thread,
        // after this method has returned.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    int index;
                    String indexStr = uri.getQueryParameter("index");
                    if (TextUtils.isEmpty(indexStr)) {
                        indexStr = "1";
                    }
                    // Example: "5" is outside 1 to 3 and becomes 1, while "abc" throws; the
                    // exception is caught below and reported as onFail(-11001).
                    index = Integer.parseInt(indexStr);
                    if (index < 1 || index > 3) {
                        index = 1;
                    }
                    MsProtocolLogic.get().show(context, index);

                    // Success is reported as soon as show returns.
                    routerCallBack.onSuccess("", "");
                } catch (Exception e) {
                    Log.e(TAG, "showProtocols e: " + e.getMessage());
                    routerCallBack.onFail(-11001, "", "");
                }
            }
        });

    }

    /**
     * 升级协议版本
     *
     * @param uri             无参数
     */
    public void showUpgradeProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        // Upgrade requests use protocolType 4 with showType 0, whatever the caller's uri holds.
        MsProtocolLogic.get().showUpgradeProtocol(
                context,
                genUri(4, 0),
                routerCallBack
        );
    }

    /**
     * 获取升级协议版本
     *
     * @param uri             无参数
     */
    public void getUpgradeProtocol(Context context, Uri uri, SDKRouterCallBack routerCallBack) {
        MsProtocolLogic.get().getUpgradeProtocol(
                context,
                genUri(4, 0),
                routerCallBack
        );
    }
    
}
