/*
 * Plain stand-in for the platform SDK (sign-in, billing, policy, share, analytics); not the maker's
 * code, which is not part of this project. Written from the calls in IdskyManager, BaiDuApplication
 * and GameStartActivity. It answers every route IdskyManager uses, in the shapes IdskyManager reads:
 * - sign-in gives a guest account kept on the device; auto-login finds it; logout and account
 *   deletion forget it;
 * - payment answers unpaid, unless a test has called setPaidForTest(true);
 * - nobody is verified: the real-name and guardian checks answer "not verified";
 * - pages, shares and reports answer done; there is no channel SDK, redeem server or Fanbook service.
 * Every answer is posted to the main looper. Each route call is logged with the tag "MSLDSDK".
 */
package com.ms.sdk.api;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.core.callback.MSLDNotifyListener;
import com.ms.sdk.core.callback.MSLDPayCallback;
import com.ms.sdk.plugin.login.bean.MSLDAccount;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.HashMap;
import java.util.UUID;

import javax.crypto.Cipher;

public class MSLDSDK {
    private static final String TAG = "MSLDSDK";

    /** Code of every failure this stand-in answers. */
    public static final int CODE_FAIL = -1;
    /** Notification code of a paid order, as IdskyManager decodes it. */
    public static final int NOTIFY_PAY_SUCCESS = 3;

    private static final String CHANNEL_ID = "LOCAL";
    /** The Fanbook app's package, the one IdskyManager.OpenFanbookApk opens. */
    private static final String FANBOOK_PACKAGE = "com.idreamsky.buff";
    private static final int KEY_BITS = 2048;

    private static final String ACCOUNT_PREFS = "msldsdk_standin_account";
    private static final String KEY_PLAYER_ID = "playerId";
    private static final String KEY_OPEN_ID = "openId";

    private static volatile MSLDNotifyListener notifyListener;
    private static volatile boolean paidForTest;
    private static KeyPair keyPair;

    // ---------------------------------------------------------------- lifecycle forwards

    public static class App {
        public static void onCreate(Application app) {
            Log.i(TAG, "App.onCreate");
        }

        public static void attachBaseContext(Application app, Context base) {
            Log.i(TAG, "App.attachBaseContext");
        }

        public static void onLowMemory(Application app) {
            Log.i(TAG, "App.onLowMemory");
        }

        public static void onTrimMemory(Application app, int level) {
            Log.i(TAG, "App.onTrimMemory " + level);
        }

        public static void onConfigurationChanged(Application app, Configuration newConfig) {
            Log.i(TAG, "App.onConfigurationChanged");
        }
    }

    public static class Act {
        public static void onCreate(Activity activity, Bundle savedInstanceState) {
            log("onCreate", activity);
        }

        public static void onStart(Activity activity) {
            log("onStart", activity);
        }

        public static void onRestart(Activity activity) {
            log("onRestart", activity);
        }

        public static void onResume(Activity activity) {
            log("onResume", activity);
        }

        public static void onPause(Activity activity) {
            log("onPause", activity);
        }

        public static void onStop(Activity activity) {
            log("onStop", activity);
        }

        public static void onDestroy(Activity activity) {
            log("onDestroy", activity);
        }

        public static void onSaveInstanceState(Activity activity, Bundle outState) {
            log("onSaveInstanceState", activity);
        }

        public static void onNewIntent(Activity activity, Intent intent) {
            Log.i(TAG, "Act.onNewIntent " + name(activity) + " " + intent);
        }

        public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            Log.i(TAG, "Act.onActivityResult " + name(activity) + " " + requestCode + " " + resultCode);
        }

        public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                      int[] grantResults) {
            Log.i(TAG, "Act.onRequestPermissionsResult " + name(activity) + " " + requestCode);
        }

        private static void log(String what, Activity activity) {
            Log.i(TAG, "Act." + what + " " + name(activity));
        }

        private static String name(Activity activity) {
            return activity == null ? "null" : activity.getClass().getSimpleName();
        }
    }

    // ---------------------------------------------------------------- set-up

    public static void initSDK(Activity activity, MSLDCallback<Object> callback) {
        Log.i(TAG, "initSDK");
        succeed(callback, "init done", null);
    }

    /** Keeps the one listener; a later call replaces it. */
    public static void registerNotifyListener(MSLDNotifyListener listener) {
        Log.i(TAG, "registerNotifyListener");
        notifyListener = listener;
    }

    // ---------------------------------------------------------------- test-only hooks (the program never calls them)

    /** Posts a notification to the registered listener on the main looper, as the SDK would raise one. */
    public static void notifyForTest(int code, String msg, Object data) {
        deliver(code, msg, data);
    }

    /** While true, the payment routes answer paid. False (unpaid) is the start state. */
    public static void setPaidForTest(boolean paid) {
        Log.i(TAG, "setPaidForTest " + paid);
        paidForTest = paid;
    }

    /** The payload of a payment-success notification (code 3) for the given JSON, as pay() makes it. */
    public static String encryptForTest(String json) throws Exception {
        return encryptWithPrivateKey(json.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- routes

    public static Object syncAction(Activity activity, String route, HashMap<String, Object> params) {
        Log.i(TAG, "syncAction " + route + " " + params);
        if (route == null) {
            return null;
        }
        switch (route) {
            case "channelProxy/isSupport":
                return Boolean.FALSE;
            case "coreData/getChannelID":
                return CHANNEL_ID;
            case "coreData/getPublicKey":
                return Base64.encodeToString(keyPair().getPublic().getEncoded(), Base64.NO_WRAP);
            case "fanbook/isInstall":
                return isInstalled(activity, FANBOOK_PACKAGE);
            default:
                return null;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> void action(Activity activity, String route, HashMap<String, Object> params,
                                  MSLDCallback<T> callback) {
        Log.i(TAG, "action " + route + " " + params);
        MSLDCallback<Object> cb = (MSLDCallback<Object>) callback;
        String r = route == null ? "" : route;
        switch (r) {
            // sign-in
            case "account/autoLogin": {
                MSLDAccount account = loadAccount(activity);
                if (account != null) {
                    succeed(cb, "auto login", account);
                } else {
                    fail(cb, "no account stored on this device");
                }
                break;
            }
            case "account/login":
            case "directAccount/guestLogin": {
                MSLDAccount account = loadAccount(activity);
                if (account == null) {
                    account = createAccount(activity);
                }
                if (account != null) {
                    succeed(cb, "guest login", account);
                } else {
                    fail(cb, "no context to keep an account");
                }
                break;
            }
            case "directAccount/logout":
            case "channelProxy/logout":
            case "deleteAccount/show":
                forgetAccount(activity);
                succeed(cb, "account forgotten", null);
                break;

            // payment
            case "PluginPay/showChargePage":
            case "PluginPay/startPayByMethodId":
            case "channelProxy/pay":
                pay(params, cb);
                break;
            case "payment/reportComsumed":
            case "payment/startOrderPollin":
            case "payment/stopOrderPollin":
                succeed(cb, "done", null);
                break;

            // real-name and guardian policy: nobody is verified here
            case "policy/showAuthentication":
            case "policy/startThreeFactors":
            case "policy/guardianAuthorization":
            case "policy/authentication":
                fail(cb, "not verified");
                break;
            case "policy/realNameInfo": {
                HashMap<String, Object> info = new HashMap<>();
                info.put("realNameStatus", Integer.valueOf(0)); // 0: not verified (2 and up: verified)
                info.put("msg", "not verified");
                info.put("age", Integer.valueOf(0));           // unknown
                succeed(cb, "real name info", info);
                break;
            }
            case "policy/checkTime": {
                // No play-time clock here: no time counted and no limit level.
                HashMap<String, Object> time = new HashMap<>();
                time.put("remainderPlayTime", Long.valueOf(0L));
                time.put("limitStatus", "0");
                succeed(cb, "play time", time);
                break;
            }
            case "policy/getPopFlag":
                succeed(cb, "pop flag", json("{\"popFlag\":0,\"popInterval\":0}"));
                break;

            // pages shown, shares sent, reports made
            case "update/checkUpdate":
            case "protocol/showUpgradeProtocol":
            case "protocol/showUserProtocol":
            case "protocol/showPrivateProtocol":
            case "initGreenChannel/protocol/showAgeTips":
            case "policy/showPrivacySpecificationPermission":
            case "policy/showPrivacySpecificationThirdPartyShare":
            case "policy/showPrivacySpecificationCollection":
            case "account/userCenter":
            case "share/image":
            case "share/webpage":
            case "share/launchminiProgram":
            case "fanbook/shareImage":
            case "fanbook/enterCompleted":
            case "fanbook/openWebURL":
            case "fanbook/openZone":
            case "jpushpush/setAlias":
            case "dlog/loadingCompleted":
            case "dlog/customEventFlow":
            case "dlog/moneyFlow":
            case "dlog/itemMoneyFlow":
                succeed(cb, "done", null);
                break;

            // empty results
            case "lbs/searchNearby":
                succeed(cb, "nearby", new JSONArray());
                break;
            case "login/getPlayerIdList":
                succeed(cb, "player ids", "[]");
                break;

            // services this package does not have
            case "redeemcode/showRedeemCode":
            case "redeemcode/nouiRedeemCode":
                fail(cb, "redeem code not checked: no redeem server in this package");
                break;
            case "fanbook/queryBind":
                succeed(cb, "bind state", json("{\"bindingState\":0}"));
                break;
            case "fanbook/bind":
                fail(cb, "not bound: no Fanbook service in this package");
                break;
            case "channelProxy/login":
            case "channelProxy/exit":
            case "channelProxy/dataReport":
            case "channelProxy/reportComsumed":
            case "channelProxy/showFloatView":
            case "channelProxy/getCertification":
            case "channelProxy/callCertification":
                fail(cb, "no channel SDK in this package");
                break;

            default:
                fail(cb, "unknown route " + route);
                break;
        }
    }

    // ---------------------------------------------------------------- payment

    private static void pay(HashMap<String, Object> params, MSLDCallback<Object> cb) {
        if (!paidForTest) {
            fail(cb, "unpaid");
            return;
        }
        Object attach = params == null ? null : params.get("attach");
        Object price = params == null ? null : params.get("pay_price");
        try {
            JSONObject order = new JSONObject();
            order.put("attach", attach == null ? "" : attach.toString());
            order.put("orderNo", UUID.randomUUID().toString().replace("-", ""));
            order.put("totalAmount", String.valueOf(price));
            order.put("success", 1);
            order.put("noticeState", 0);
            JSONObject payload = new JSONObject();
            payload.put("response", new JSONArray().put(order));
            String data = encryptWithPrivateKey(payload.toString().getBytes(StandardCharsets.UTF_8));
            // The paid order is told first; the page closes after it. IdskyManager clears its open
            // purchase on the notification, so the later onComplete reports no failure.
            deliver(NOTIFY_PAY_SUCCESS, "pay success", data);
            succeed(cb, "paid", null);
        } catch (Exception e) {
            Log.e(TAG, "pay: " + e);
            fail(cb, "unpaid");
        }
    }

    private static synchronized KeyPair keyPair() {
        if (keyPair == null) {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(KEY_BITS);
                keyPair = generator.generateKeyPair();
            } catch (Exception e) {
                throw new IllegalStateException("RSA key pair", e);
            }
        }
        return keyPair;
    }

    /** RSA/ECB/PKCS1Padding with the private half, in blocks of KEY_BITS / 8 - 11 bytes, Base64 NO_WRAP. */
    private static String encryptWithPrivateKey(byte[] plain) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyPair().getPrivate());
        int block = KEY_BITS / 8 - 11;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < plain.length; offset += block) {
            out.write(cipher.doFinal(plain, offset, Math.min(block, plain.length - offset)));
        }
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    // ---------------------------------------------------------------- guest account

    private static MSLDAccount loadAccount(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(ACCOUNT_PREFS, Context.MODE_PRIVATE);
        String playerId = prefs.getString(KEY_PLAYER_ID, null);
        if (playerId == null) {
            return null;
        }
        return account(playerId, prefs.getString(KEY_OPEN_ID, ""));
    }

    private static MSLDAccount createAccount(Context context) {
        if (context == null) {
            return null;
        }
        String playerId = UUID.randomUUID().toString().replace("-", "");
        String openId = UUID.randomUUID().toString().replace("-", "");
        context.getSharedPreferences(ACCOUNT_PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_PLAYER_ID, playerId)
                .putString(KEY_OPEN_ID, openId)
                .commit();
        return account(playerId, openId);
    }

    private static void forgetAccount(Context context) {
        if (context != null) {
            context.getSharedPreferences(ACCOUNT_PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        }
    }

    private static MSLDAccount account(String playerId, String openId) {
        MSLDAccount account = new MSLDAccount();
        account.playerId = playerId;
        account.openId = openId;
        account.phoneNumber = "";
        return account;
    }

    // ---------------------------------------------------------------- helpers

    private static Boolean isInstalled(Context context, String packageName) {
        if (context == null) {
            return Boolean.FALSE;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return Boolean.TRUE;
        } catch (PackageManager.NameNotFoundException e) {
            return Boolean.FALSE;
        }
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void succeed(final MSLDCallback<Object> cb, final String msg, final Object data) {
        if (cb != null) {
            post(() -> cb.onSuccess(msg, data));
        }
    }

    private static void fail(final MSLDCallback<Object> cb, final String msg) {
        if (cb != null) {
            post(() -> cb.onFail(CODE_FAIL, msg, null));
        }
    }

    private static void deliver(final int code, final String msg, final Object data) {
        post(() -> {
            MSLDNotifyListener listener = notifyListener;
            Log.i(TAG, "notify " + code + " " + msg + (listener == null ? " (no listener)" : ""));
            if (listener != null) {
                listener.notify(code, msg, data);
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
