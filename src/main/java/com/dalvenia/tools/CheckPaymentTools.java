/*
 * Decides whether a payment method, given as an integer id, can be used on this device. A static
 * table filled once at class load maps each supported id to an app package name;
 * isAvailablePayment looks the id up and hands the package to isInstall, which asks the package
 * manager.
 */
package com.dalvenia.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class CheckPaymentTools
{

    private static Map<Integer, String> paymentConfigs = new HashMap<Integer, String>();

    static {
        paymentConfigs.put(79, "com.tencent.mm");
        paymentConfigs.put(64, "com.tencent.unipay");
    }

    public static boolean isAvailablePayment(Context context, int paymentId) {
        String packageName = paymentConfigs.get(paymentId);

        // Ids missing from the table, such as 1, give false without querying the package manager.
        if (packageName == null) {
            return false;
        }

        return isInstall(context, packageName);
    }

    public static boolean isInstall(Context context, String packageName) {
        PackageInfo packageInfo;
        try {
            // A missing package throws NameNotFoundException, which becomes a null result and so
            // false.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("", "is not install");
            packageInfo = null;
        }
        return packageInfo != null;
    }

}
