/*
 * Plain stand-in for the platform SDK (sign-in, billing, policy, share, analytics); not the maker's
 * code. Written from the calls in IdskyManager: the answer to a route reached through SDKRouter.
 */
package com.ms.sdk.base.router.sdk;

public interface SDKRouterCallBack {
    void onSuccess(String msg, Object data);

    void onFail(int code, String msg, Object data);
}
