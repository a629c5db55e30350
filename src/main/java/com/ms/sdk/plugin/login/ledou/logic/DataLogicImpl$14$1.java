/*
 * Refresh-finished callback for a password reset: processDone forwards the reset's stored code,
 * message and object, not refresh data, to the outer wrapper's caller callback.
 */
package com.ms.sdk.plugin.login.ledou.logic;

import com.ms.sdk.plugin.login.ledou.fuction.RefreshUserInfo;

/**
 * 说明: 重置密码后刷新用户信息完成的回调
 */
class DataLogicImpl$14$1 implements RefreshUserInfo.RefreshCallBack {
    final DataLogicImpl$14 outer;
    final int code;
    final String message;
    final Object object;

    DataLogicImpl$14$1(DataLogicImpl$14 outer, int code, String message, Object object) {
        this.outer = outer;
        this.code = code;
        this.message = message;
        this.object = object;
    }

    @Override
    public void processDone() {
        this.outer.callBack.onSuccess(this.code, this.message, this.object);
    }
}
