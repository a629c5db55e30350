/*
 * Device queries and app-launch helpers behind a lazily created singleton, plus a static id
 * generator. Most methods read one platform service or build field per call and keep no state of
 * their own. getSIMCardType relies on SimCardTypeUtils and narrows its result.
 */
package com.dalvenia.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;

public class SystemTools {
    private static final String TAG = "SystemTools";

    private static SystemTools _instance;

    private SystemTools() {
    }

    public static SystemTools instance() {
        if (null == _instance) {
            _instance = new SystemTools();
        }

        return _instance;
    }

    public int getSIMCardType(Context context) {
        int simType = SimCardTypeUtils.getSimCardType(context);
        // Airplane mode (4) is folded into unknown (-1), so callers only see -1 to 3.
        if (simType == SimCardTypeUtils.SIM_TYPE_AIRPLANE) simType = SimCardTypeUtils.SIM_TYPE_UNKNOWN;
        return simType;
    }

    public boolean isAirModeOn(Context context) {
        int isAirplaneMode =
                Settings.System.getInt(context.getContentResolver(),
                        Settings.System.AIRPLANE_MODE_ON, 0);
        return isAirplaneMode == 1;
    }

    public Object invokeTelephonyManagerMethod(String actionName, Context context) {
        Object result = null;
        try {
            Method getSystemServiceMethod = Context.class.getMethod("getSystemService", String.class);
            Object manager = getSystemServiceMethod.invoke(context, Context.TELEPHONY_SERVICE);
            Class managerClass = manager.getClass();
            Method method = managerClass.getMethod(actionName);
            result = method.invoke(manager);
        } catch (Exception e) {
            // Unlike the SimCardTypeUtils variant, a failure is thrown as a RuntimeException that
            // carries only the message text.
            throw new RuntimeException(e.getMessage());
        }
        return result;
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user must still place the call.
     */
    public void CallPhone(Activity activity, String number) {
        // 用intent启动拨打电话
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public boolean checkNetwork(Activity activity) {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // True only when an active network exists and reports itself both available and connected.
        return cm != null && info != null && info.isAvailable() && info.isConnected();
    }

    public int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    public String getMobileModel() {
        Log.v(TAG, "Build.MODEL:" + Build.MODEL);
        return Build.MODEL;
    }

    public boolean hasApkInstalled(Activity activity, String packageName) {
        try {
            // GET_UNINSTALLED_PACKAGES also finds packages that were removed but kept their data,
            // and those count as installed too.
            activity.getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开第三方程序
     */
    public void openThirdApp(Context context, String packageName) {
        Log.e(TAG, "openThirdApp:" + packageName);
        // The argument is used as a package name; getLaunchIntentForPackage returns null when that
        // package has no launcher activity, and then nothing is started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    public void restartApp(Activity activity) {
    }

    /**
     * A zero-length array used only as a monitor around the random draw in createID.
     */
    private static byte[] lock = new byte[0];
    private static final long idScale = 100000000;


    /**
     * 生成id
     */
    public static String createID() {
        long uid = 0;
        synchronized (lock) {
            // Math.random() + 1 lies in [1, 2), so uid is a nine-digit number starting with 1,
            // e.g. 0.25 gives 125000000.
            uid = (long) ((Math.random() + 1) * idScale);
        }
        long timeNow = System.currentTimeMillis();
        String tStr = String.valueOf(timeNow);
        String uStr = String.valueOf(uid);
        // Dropping the leading 1 leaves exactly eight digits with leading zeros kept, e.g.
        // "125000000" becomes "25000000".
        uStr = uStr.substring(1);
        // The current milliseconds come first, so 12345 ms with the value above gives
        // "1234525000000".
        return tStr + uStr;
    }
}
