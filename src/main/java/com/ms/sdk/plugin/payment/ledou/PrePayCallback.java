/*
 * Wraps the caller's router callback for the pre-pay step and passes each result through
 * unchanged, while its SdkLogReport annotations tag success and failure for reporting.
 */
package com.ms.sdk.plugin.payment.ledou;

import com.ms.sdk.base.custom.report.sdklog.SdkLogReport;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;

final class PrePayCallback implements SDKRouterCallBack {
    /**
     * The caller's callback is set once in the constructor and receives both forwarded calls.
     */
    final SDKRouterCallBack callBack;
    PrePayCallback(SDKRouterCallBack callBack){
        this.callBack = callBack;
    }
    @SdkLogReport(eventId = "mssdk_pay", eventParam="pre_pay",eventParamValue = "onSuccess")
    @Override
    public void onSuccess(String msg, Object data) {
        callBack.onSuccess(msg, data);
    }

    @SdkLogReport(eventId = "mssdk_pay", eventParam="pre_pay", eventParamValue ="onFailure" )
    @Override
    public void onFail(int code, String msg, Object errData) {
        callBack.onFail(code, msg, errData);
    }
}
