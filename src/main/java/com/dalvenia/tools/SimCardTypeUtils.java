/*
 * Sorts the device's SIM card by mobile operator into one of the int constants declared first.
 * getSimCardType checks the phone-state permission and airplane mode, confirms a usable SIM, then
 * reads an operator string, calling TelephonyManager methods by name through reflection. The first
 * non-empty value among subscriber id, network operator and SIM operator is matched against fixed
 * operator codes.
 */
package com.dalvenia.tools;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;

public class SimCardTypeUtils {
    // 找不到手机卡的状态
    public static final int SIM_TYPE_UNKNOWN = -1;
    // 飞行模式
    public static final int SIM_TYPE_AIRPLANE = 4;
    // 移动
    public static final int SIM_TYPE_CMCC = 1;
    // 联通
    public static final int SIM_TYPE_UNICOM = 2;
    // 电信
    public static final int SIM_TYPE_TELECOM = 3;

    /**
     * 检查权限
     *
     * @param context
     * @param permission
     * @return
     */

    public static boolean checkPermission(Context context, String permission) {
        // Asks the package manager whether this app's own package holds the permission.
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获得卡类型
     *
     * @param context
     * @return
     */

    public static int getSimCardType(Context context) {
        // Returned unchanged on every early exit and when no code matches.
        int simType = SIM_TYPE_UNKNOWN;

        if (!checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return simType;
        }
        if (isAirplaneMode(context)) {
            return SIM_TYPE_AIRPLANE;
        }

        // For the single brand and model pair isExistModel matches, a SIM counts as present when
        // availableSim succeeds rather than when getSimState reports ready.
        if (!isExistModel()) {
            Object simState = invokeTelephonyManagerMethod("getSimState", context);
            if ((Integer) simState != TelephonyManager.SIM_STATE_READY) return simType;
        } else {
            if (!availableSim(context))
                return SIM_TYPE_UNKNOWN;
        }


        // Fallbacks run in order: subscriber id, then network operator, then SIM operator, and the
        // first non-empty one is used.
        String imsi = (String) invokeTelephonyManagerMethod("getSubscriberId", context);
        if (TextUtils.isEmpty(imsi))
            imsi = (String) invokeTelephonyManagerMethod("getNetworkOperator", context);

        if (TextUtils.isEmpty(imsi)) {
            imsi = (String) invokeTelephonyManagerMethod("getSimOperator", context);
            if (TextUtils.isEmpty(imsi))
                return simType;
        }
        if (!TextUtils.isEmpty(imsi)) {
            // Fewer than five characters cannot hold a full operator code.
            if (imsi.length() < 5) {
                return simType;
            }
            Log.e("simType", "imsi:" + imsi);
            // 移动用户
            if (imsi.contains("46000") || imsi.contains("46002") || imsi.contains("46007") || imsi.substring(0, 5).contains("00000")) {
                simType = SIM_TYPE_CMCC;
                // 联通用户
            } else if (imsi.contains("46001") || imsi.contains("46006")) {
                simType = SIM_TYPE_UNICOM;
                // 电信用户
            } else if (imsi.contains("46003") || imsi.contains("46005") || imsi.contains("46011")) {
                simType = SIM_TYPE_TELECOM;
            }
        }
        return simType;
    }

    /**
     * 是否存在的手机型号
     *
     * @return
     */
    private static boolean isExistModel() {
        String model = Build.MODEL;
        // True only when both the brand and the model string equal the values compared here.
        if ("Huawei".equals(Build.BRAND) && "HUAWEI P6-C00".equals(model)) return true;
        return false;
    }


    public static boolean isAirplaneMode(Context context) {
        // The setting defaults to 0 when absent; only 1 counts as airplane mode.
        int isAirplaneMode = Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0);
        return isAirplaneMode == 1;
    }

    /**
     * 调用TelephonyManager方法
     *
     * @param actionName
     * @param context
     * @return
     */
    private static Object invokeTelephonyManagerMethod(String actionName, Context context) {
        // Any failure, such as a missing method or a call the platform refuses, is printed and
        // gives null, which callers treat as no value.
        Object result = null;
        try {
            Method getSystemServiceMethod = Context.class.getMethod("getSystemService", String.class);
            Object manager = getSystemServiceMethod.invoke(context, Context.TELEPHONY_SERVICE);
            Class managerClass = manager.getClass();
            Method method = managerClass.getMethod(actionName);
            result = method.invoke(manager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    public static boolean availableSim(Context context)

    {
        if (!checkPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            return false;
        }
        // Only a null result counts as no SIM; an empty number string still counts as available.
        Object res = invokeTelephonyManagerMethod("getLine1Number", context);
        return res != null;
    }

}
