/*
 * Carries the arguments of one intercepted jgLogin call until run performs the original call body
 * through MsLoginApiLogic.jgLogin_aroundBody10. The state array is fixed at construction and read
 * by position, so its layout must match what the packing side stores.
 */
package com.ms.sdk.plugin.login.ledou;

import com.ms.sdk.plugin.login.ledou.callback.MsAccountCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * state holds, in order: the MsLoginApiLogic, the boxed isDefaultLogin, the token, the callback and
 * the join point, as jgLogin packs them. run unpacks them in that same order.
 */
public class MsLoginApiLogic$AjcClosure11 extends AroundClosure {

    public MsLoginApiLogic$AjcClosure11(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Conversions.booleanValue unboxes the stored Boolean back to the primitive argument. The
        // args passed to run are ignored in favour of the packed state, and run always returns
        // null.
        MsLoginApiLogic.jgLogin_aroundBody10((MsLoginApiLogic) state[0], Conversions.booleanValue(state[1]),
                (String) state[2], (MsAccountCallback) state[3], (JoinPoint) state[4]);
        return null;
    }
}
