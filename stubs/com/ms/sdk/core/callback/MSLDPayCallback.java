/*
 * Plain stand-in for the platform SDK (sign-in, billing, policy, share, analytics); not the maker's
 * code. Written from the calls in IdskyManager: the answer to a payment route.
 */
package com.ms.sdk.core.callback;

/**
 * It is also an MSLDCallback, so that MSLDSDK needs one action method and a call with a null
 * callback is not ambiguous. The plain callback methods map onto the payment ones.
 */
public interface MSLDPayCallback extends MSLDCallback<Object> {
    /** The payment page closed. A paid order is told earlier, by notification code 3. */
    void onComplete();

    void onCancel();

    void onFail(int code, String msg);

    @Override
    default void onSuccess(String msg, Object data) {
        onComplete();
    }

    @Override
    default void onFail(int code, String msg, Object data) {
        onFail(code, msg);
    }
}
