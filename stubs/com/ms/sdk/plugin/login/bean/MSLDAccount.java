/*
 * Plain stand-in for the platform SDK (sign-in, billing, policy, share, analytics); not the maker's
 * code. Written from the calls in IdskyManager: the signed-in account, with the fields it reads.
 */
package com.ms.sdk.plugin.login.bean;

public class MSLDAccount {
    public String playerId;
    public String openId;
    /** Empty for the stand-in's guest account. */
    public String phoneNumber;
}
