/*
 * Application subclass that forwards process lifecycle events (base-context attach, create, low
 * memory, trim, configuration change) to the MSLDSDK hooks, and reflectively to a helper class
 * looked up by name. It also watches for the app leaving the foreground. A started-activity
 * counter, shared by the registered lifecycle callbacks, drops to zero when the last visible
 * activity stops. At that point two reflective queries decide whether to post a long toast
 * reminding the user that the game is still running. Toasts go through a handler bound to the main
 * looper, so they can be requested from any thread.
 */
package com.dalvenia;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.mic.etoast2.EToastUtils;
import com.ms.sdk.api.MSLDSDK;
import com.dalvenia.tools.ReflectTools;

public class BaiDuApplication extends MultiDexApplication {

    private static final String TAG = "BaiDuApplication";
    /**
     * Created in the constructor on the main looper, so work posted through it always runs on the
     * UI thread.
     */
    public Handler mainThreadHandler;

    private static String OtherClassName = "com.dalvenia.others.Other";
    private static String OtherClassName2 = "com.dalvenia.plugins.idsky.IdskyManager";
    /**
     * Fixed reminder text, shown only from the background check in onActivityStopped.
     */
    private static String tostTips = "“神庙逃亡”仍在后台运行，如需回到游戏，请切回游戏进程。";

    /**
     * Activities started minus activities stopped; 0 means no activity of this app is currently
     * visible.
     */
    private Integer mActivityCount = 0;

    public BaiDuApplication() {
        super();
        mainThreadHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onCreate() {

        super.onCreate();
        Log.d(TAG, " Application onCreate 1.0");

        MSLDSDK.App.onCreate(this);
		// Calls the helper's static registerApplication(Application) by name, passing this
		// Application rather than a base context.
		ReflectTools.reflectStaticMethod(OtherClassName, "registerApplication", new Class[] { Application.class },
				new Object[] { this });

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState)
            {

            }

            @Override
            public void onActivityStarted(Activity activity)
            {
                Log.d(TAG, " Application onActivityStarted 1.0");
                // Lifecycle callbacks run on the main thread, so this boxed counter is only
                // changed from one thread.
                mActivityCount ++;
                if (mActivityCount ==  1)
                {
                    Log.d(TAG, " Application onActivityStarted 2.0");                    
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                Log.d(TAG, " Application onActivityStopped 1.0"+" activity name:"+activity.getLocalClassName());
                mActivityCount --;
                // Example: two activities started gives 2; stopping the first gives 1 and nothing
                // is checked; only stopping the last one reaches 0 and runs the checks.
                if (mActivityCount ==  0)
                {
                    Log.d(TAG, " Application onActivityStopped 2.0");
                    boolean showVideoAd = false;
                    boolean hasPurchase = false;

                    // A null result keeps the flag false, so a query that yields nothing never
                    // suppresses the toast by itself.
                    Object b = ReflectTools.reflectStaticMethod(OtherClassName, "HasShowVideoAd", new Class[]{} , new Object[]{});
                    if (b != null) {
                        showVideoAd = (boolean) b;
                    }
                    Log.d(TAG, " Application onActivityStopped 2.1 showVideoAd："+showVideoAd);

                    Object b1 = ReflectTools.reflectStaticMethod(OtherClassName2, "HasPurchase", new Class[]{} , new Object[]{});
                    if (b1 != null) {
                        hasPurchase = (boolean) b1;
                    }
                    Log.d(TAG, " Application onActivityStopped 2.2 hasPurchase："+hasPurchase);

                    // The toast appears only when both flags are false; either a shown video ad or
                    // a reported purchase suppresses it.
                    if (!showVideoAd && !hasPurchase)
                    {
                        Log.d(TAG, "Application onActivityStopped 3.0");
                        showToast(tostTips);
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });

        //全局设置通知toast
        EToastUtils.init(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs straight after the base context is attached and before the SDK hook and the
        // reflective call, so classes from secondary dex files are loadable by then.
        MultiDex.install(this);
        MSLDSDK.App.attachBaseContext(this,base);
        
		// Passes the raw base context, unlike the registerApplication call in onCreate, which
		// passes the Application itself.
		ReflectTools.reflectStaticMethod(OtherClassName, "attachBaseContext", new Class[] { Context.class },
				new Object[] { base });

    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        MSLDSDK.App.onLowMemory(this);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        Log.d(TAG, " onTrimMemory 0.0");
        MSLDSDK.App.onTrimMemory(this,level);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        MSLDSDK.App.onConfigurationChanged(this,newConfig);
    }

    public void showToast(final String toastInfo)
    {
        // The Runnable is queued on the main looper, so the toast is built on the UI thread even
        // when called from another thread. It uses the application context, so no activity has to
        // be alive when it shows.
        mainThreadHandler.post(new Runnable(){
            @Override
            public void run(){
                Toast.makeText(getApplicationContext(),toastInfo,Toast.LENGTH_LONG).show();
            }
        });
    }
}
