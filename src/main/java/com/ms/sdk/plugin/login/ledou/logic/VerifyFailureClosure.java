/*
 * AspectJ around-closure for DataLogicImpl$9.onFailure: run ignores its args and unpacks the
 * five-slot state (target, boxed code, message, object, join point) to call onFailureBody.
 */
package com.ms.sdk.plugin.login.ledou.logic;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VerifyFailureClosure extends AroundClosure {

    public VerifyFailureClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataLogicImpl$9.onFailureBody((DataLogicImpl$9) state[0], Conversions.intValue(state[1]),
                (String) state[2], state[3], (JoinPoint) state[4]);
        return null;
    }
}
