/*
 * Plain stand-in for the platform SDK (sign-in, billing, policy, share, analytics); not the maker's
 * code. Written from the calls in IdskyManager: the answer to one route.
 */
package com.ms.sdk.core.callback;

public interface MSLDCallback<T> {
    void onSuccess(String msg, T data);

    /** The data of a failure is untyped: IdskyManager overrides it with Object whatever T is. */
    void onFail(int code, String msg, Object data);
}
