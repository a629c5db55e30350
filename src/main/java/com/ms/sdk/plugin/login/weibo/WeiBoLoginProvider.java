/*
 * Router provider that plugs Weibo login into the SDK. On load it registers for lifecycle and
 * notification events. When message 4097 arrives it initializes the Weibo API with the application
 * context. It forwards activity results and passes auth and install checks on to the
 * WeiBoLoginLogic singleton.
 */
package com.ms.sdk.plugin.login.weibo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ms.sdk.base.event.lifecycles.MsldLifecycleListener;
import com.ms.sdk.base.event.lifecycles.MsldLifecycles;
import com.ms.sdk.base.event.notify.IMsldNotify;
import com.ms.sdk.base.event.notify.MsldMessage;
import com.ms.sdk.base.event.notify.MsldNotifyListener;
import com.ms.sdk.base.router.facade.template.IProvider;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.base.utils.ApplicationCache;

public class WeiBoLoginProvider extends MsldLifecycles implements IProvider, IMsldNotify {

    @Override
    public void load(Context context) {
        MsldLifecycleListener.get().register(this);
        MsldNotifyListener.get().register(this);

    }

    @Override
    public void notify(MsldMessage message) {
        // Every other message code is ignored.
        if (message.code == 4097) {
            initWBAPI();
        }
    }

    private void initWBAPI() {
        WeiBoLoginLogic.getInstance()
                .init(ApplicationCache.get());

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Forwarding every result is what lets a pending Weibo authorization finish.
        WeiBoLoginLogic.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    public void auth(Context context, Uri callbackUri, SDKRouterCallBack callBack) {
        WeiBoLoginLogic.getInstance().auth(context, callbackUri,callBack);
    }

    public boolean isInstall(Context context, Uri callbackUri) {
        // The answer comes only from WeiBoLoginLogic, so it is false until the 4097 notification
        // has initialized the API.
        return WeiBoLoginLogic.getInstance().isInstalledApp();
    }
}
