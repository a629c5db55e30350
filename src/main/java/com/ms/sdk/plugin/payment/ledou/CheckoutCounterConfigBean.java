/*
 * Plain mutable holder for one payment option's settings: an identifier, a display name, a
 * description, a default-selection flag and a list position, with getters and setters for each and
 * a toString that prints all five fields.
 */
package com.ms.sdk.plugin.payment.ledou;

public class CheckoutCounterConfigBean {

    private String payIdentify; // 支付类型标识
    /**
     * Name and description start as empty strings, so a fresh bean returns and prints empty text
     * for them, while payIdentify starts as null and both ints start at zero.
     */
    private String payName = ""; // 支付名称
    private String describe = ""; // 描述
    private int defaultFlag; // 是否默认选中
    private int orders; // 支付列表顺序

    public CheckoutCounterConfigBean() {
    }

    public String getPayIdentify() {
        return payIdentify;
    }

    public void setPayIdentify(String payIdentify) {
        this.payIdentify = payIdentify;
    }

    public String getPayName() {
        return payName;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getDefaultFlag() {
        return defaultFlag;
    }

    public void setDefaultFlag(int defaultFlag) {
        this.defaultFlag = defaultFlag;
    }

    public int getOrders() {
        return orders;
    }

    public void setOrders(int orders) {
        this.orders = orders;
    }

    @Override
    public String toString() {
        return "CheckoutCounterConfigBean{" +
                "payIdentify='" + payIdentify + '\'' +
                ", payName='" + payName + '\'' +
                ", describe='" + describe + '\'' +
                ", defaultFlag=" + defaultFlag +
                ", orders=" + orders +
                '}';
    }
}
