/*
 * AspectJ around-closure for DataLogicImpl$9.onSuccess: run ignores its args, unboxes the code in
 * slot 1, casts slot 3 to MsLoginResultBean and calls onSuccessBody with the five stored values.
 */
package com.ms.sdk.plugin.login.ledou.logic;

import com.ms.sdk.plugin.login.bean.MsLoginResultBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class VerifySuccessClosure extends AroundClosure {

    public VerifySuccessClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        DataLogicImpl$9.onSuccessBody((DataLogicImpl$9) state[0], Conversions.intValue(state[1]),
                (String) state[2], (MsLoginResultBean) state[3], (JoinPoint) state[4]);
        return null;
    }
}
