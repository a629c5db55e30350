/*
 * Plain stand-in for the platform SDK (sign-in, billing, policy, share, analytics); not the maker's
 * code. Written from the calls in IdskyManager: the listener for events the SDK raises by itself.
 */
package com.ms.sdk.core.callback;

public interface MSLDNotifyListener {
    void notify(int code, String msg, Object data);
}
