/*
 * Builds the list of payment methods to offer. Four candidates are built: WeChat and Alipay H5
 * pages and a mini-program variant of each. Each candidate reads its on/off state synchronously
 * from an SDKRouter online-config action. filterRules then drops closed candidates, and wherever a
 * mini-program variant survives it also drops the matching H5 entry. The final list is logged
 * through SdkLogUtils and returned.
 */
package com.ms.sdk.plugin.payment.ledou.frame.manager;

import com.ms.sdk.base.custom.report.sdklog.SdkLogInfo;
import com.ms.sdk.base.custom.report.sdklog.SdkLogUtils;
import com.ms.sdk.base.log.MSLog;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.utils.ApplicationCache;
import com.ms.sdk.plugin.payment.ledou.frame.bean.ChargeMethod;
import com.ms.sdk.plugin.payment.ledou.utilities.utils.ResourseId;

import java.util.ArrayList;
import java.util.Iterator;

public class ChargeMethodFactory {

    private final String TAG = "ChargeMethodFactory";

    /**
     * Instance state. supportChargeMethod appends to it without clearing, so each call on the same
     * factory adds four more candidates before filtering.
     */
    private ArrayList<ChargeMethod> supportList = new ArrayList<ChargeMethod>();

    public @interface ChargeMethodType {
        int wxpay = 1;
        int alipay = 2;
        int unionpay = 3;

    }

    /**
     * 获取所有支持的支付方式集合
     */
    public ArrayList<ChargeMethod> supportChargeMethod() {
        // 添加支付类型

        supportList.add(buidWxpayMethod());
        supportList.add(buidAlipayMethod());
        supportList.add(buidUnionpayWxMethod());
        supportList.add(buidUnionpayAliMethod());
        // Filtering must come after all four adds, because the H5 removal checks whether the
        // mini-program entries are present.
        filterRules();
        SdkLogUtils.info(new SdkLogInfo("mssdk_pay", "support_pay_method", supportList.toString(),""));
        return supportList;
    }

    /**
     * 筛选规则：移除已关闭的支付方式，并用小程序支付替换对应的H5支付
     */
    private void filterRules() {
        // Removing through the iterator lets entries be dropped during the loop without a
        // ConcurrentModificationException.
        Iterator<ChargeMethod> iter = supportList.iterator();
        while (iter.hasNext()) {
            ChargeMethod method = iter.next();
            MSLog.d(TAG, "乐逗支付方式初始化: " + method.name + "=" + (method.isClose ? "关闭" : "打开"));
            if (method.isClose) {
                iter.remove();
            }
        }
        // 存在跳转小程序的支付方式时，删掉对应的H5支付
        ChargeMethod mBaseBean = new ChargeMethod();
        ChargeMethod replaceMethod = new ChargeMethod();
        replaceMethod.payIdentify = "un_wxPay_applet";
        // contains and remove both match through ChargeMethod.equals, using probe objects that
        // carry only an identifier. remove(Object) drops the first equal element.
        if (supportList.contains(replaceMethod)) {
            mBaseBean.payIdentify = "wxPay_H5";
            supportList.remove(mBaseBean);
        }
        replaceMethod.payIdentify = "un_aliPay_applet";
        if (supportList.contains(replaceMethod)) {
            mBaseBean.payIdentify = "aliPay_H5";
            supportList.remove(mBaseBean);
        }
    }

    /*
     * 构造微信支付类型
     */
    private ChargeMethod buidWxpayMethod() {
        ChargeMethod chargeMethod = new ChargeMethod();
        chargeMethod.payIdentify = "wxPay_H5";
        chargeMethod.name = ResourseId.getString("ms_sdk_payment_ledou_wxpay");
        // isClose只会表示当前打开或者关闭，不会直接做移除
        Boolean isOpen = (Boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "onlineconfig/isWechatPayH5", null);
        // The router result is unboxed by the negation, so a null result from the action throws
        // NullPointerException here.
        chargeMethod.isClose = !isOpen;
        return chargeMethod;
    }


    /*
     * 构造支付宝类支付类型
     */
    private ChargeMethod buidAlipayMethod() {
        ChargeMethod chargeMethod = new ChargeMethod();
        chargeMethod.payIdentify = "aliPay_H5";
        chargeMethod.name = ResourseId.getString("ms_sdk_payment_ledou_alipay");
        Boolean isOpen = (Boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "onlineconfig/isAliPayH5", null);
        chargeMethod.isClose = !isOpen;
        return chargeMethod;
    }


    /*
     * 构造微信跳转小程序类型
     */
    private ChargeMethod buidUnionpayWxMethod() {
        ChargeMethod chargeMethod = new ChargeMethod();
        chargeMethod.payIdentify = "un_wxPay_applet";
        // Shares the WeChat display string with the H5 entry. Both mini-program variants read the
        // same isUnionPay switch, so they are either kept together or dropped together.
        chargeMethod.name = ResourseId.getString("ms_sdk_payment_ledou_wxpay");
        Boolean isOpen = (Boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "onlineconfig/isUnionPay", null);
        chargeMethod.isClose = !isOpen;
        return chargeMethod;
    }

    /*
     * 构造支付宝跳转小程序类型
     */
    private ChargeMethod buidUnionpayAliMethod() {
        ChargeMethod chargeMethod = new ChargeMethod();
        chargeMethod.payIdentify = "un_aliPay_applet";
        chargeMethod.name = ResourseId.getString("ms_sdk_payment_ledou_alipay");
        Boolean isOpen = (Boolean) SDKRouter.getInstance().syncAction(ApplicationCache.get(),
                "onlineconfig/isUnionPay", null);
        chargeMethod.isClose = !isOpen;
        return chargeMethod;
    }
}
