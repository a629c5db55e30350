/*
 * Holds the arguments of one intercepted weiboAuth call. When run is called, it passes them to
 * MsLoginApiLogic.weiboAuth_aroundBody48 to perform the original body.
 */
package com.ms.sdk.plugin.login.ledou;

import android.content.Context;

import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * state holds, in order: the MsLoginApiLogic, the context, the callback and the join point, as
 * weiboAuth packs them. run unpacks them in that same order.
 */
public class MsLoginApiLogic$AjcClosure49 extends AroundClosure {

    public MsLoginApiLogic$AjcClosure49(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The casts follow the positions packed into state, so a different layout fails here with
        // ClassCastException. run ignores its own args and returns null.
        MsLoginApiLogic.weiboAuth_aroundBody48((MsLoginApiLogic) state[0], (Context) state[1],
                (SDKRouterCallBack) state[2], (JoinPoint) state[3]);
        return null;
    }
}
