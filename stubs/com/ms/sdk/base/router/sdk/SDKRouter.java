/*
 * Plain stand-in for the platform SDK (sign-in, billing, policy, share, analytics); not the maker's
 * code. Written from the calls in IdskyManager: a second way in to the same routes as MSLDSDK.action.
 */
package com.ms.sdk.base.router.sdk;

import android.app.Activity;

import com.ms.sdk.api.MSLDSDK;
import com.ms.sdk.core.callback.MSLDCallback;

import java.util.HashMap;

public class SDKRouter {
    private static final SDKRouter INSTANCE = new SDKRouter();

    private SDKRouter() {
    }

    public static SDKRouter getInstance() {
        return INSTANCE;
    }

    /** Answers exactly as MSLDSDK.action does for the same route. */
    public void action(Activity activity, String route, HashMap<String, Object> params,
                       final SDKRouterCallBack callBack) {
        MSLDSDK.action(activity, route, params, callBack == null ? null : new MSLDCallback<Object>() {
            @Override
            public void onSuccess(String msg, Object data) {
                callBack.onSuccess(msg, data);
            }

            @Override
            public void onFail(int code, String msg, Object data) {
                callBack.onFail(code, msg, data);
            }
        });
    }
}
