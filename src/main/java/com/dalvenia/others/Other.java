/*
 * Bridges the game host to a reward-video ad SDK; the interstitial, banner and native entry points
 * only log, return fixed values or store coordinates. The video state is kept in static fields:
 * one reward ad object built by initVideo, an init flag, a flag that gates loading, and the block
 * id of the last showVideo. applicationInit starts the SDK. initVideo must run before
 * canShowVideo, PreloadVideo or showVideo, which otherwise return early or return false. Results
 * go back through listener callbacks, each sending an "OnVideoResult" message of the form
 * "status|id" through reflectStaticMethod to a static method found by class name.
 */
package com.dalvenia.others;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.renberix.sdk.TBVivaAd;
import com.renberix.sdk.TBVivaError;
import com.renberix.sdk.models.AdInfo;
import com.renberix.sdk.reward.TBVivaReward;
import com.renberix.sdk.reward.TBVivaRewardInfo;
import com.renberix.sdk.reward.TBVivaRewardListener;
import com.renberix.sdk.reward.TBVivaRewardRequest;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class Other {
    private static final String TAG = "Other_20240626";
    private static String Key = "YOUR_APP_KEY";



    /**
     * Created lazily by CeaterOtherViewGroup and kept across activities once set.
     */
    private static OtherADViewGroup mOtherADViewGroup;

    /**
     * Native ad rectangle stored by SetNativePostionAndSize; in mAdContentSize, x holds the width
     * and y the height.
     */
    private static Point mAdContentCoordinate = new Point();
    private static Point mAdContentSize = new Point();

    /**
     * Block id reported by the callbacks that get no id from the SDK; showVideo overwrites it, so
     * a callback that arrives after a later showVideo reports the newer id.
     */
    private static String mMobgiVideoAdBlockId = "MC45MTA4MDUwMCAxNDY1OTc-OEU2OTQ5";

    private static boolean hasClosedAd = false;

    private static String insetAdId = "";

    private static TBVivaReward rewardVideoAd = null;

    /**
     * Set once by initVideo; canShowVideo, PreloadVideo and showVideo refuse to act while it is
     * false.
     */
    private static boolean _isInited = false;
    private static String _printBlockId = "";//保存上次打印日志的ID，避免canShowVideo重复打印过多日志

    /**
     * Cleared when a load is scheduled and set again only by the load-error, play-error, play-end
     * and close callbacks. A successful load leaves it false, so preload requests are skipped
     * until that ad finishes or fails.
     */
    private static boolean _preloadVideoEnabled = true;//是否可以加载视频,主要用来控制加载视频间隔，不至于过于密集

    private static String bannerBlockId = "-1";


    public static void init(Activity activity,int topUIMargin,Handler handler)
    {
    }


   
    /**
     * Turns on the adult and personalized-ads settings first, then starts the SDK with the app id.
     */
    public static void applicationInit(Context applicationContext)
    {

            TBVivaAd.sharedAds().setAdult(true);//设置轻度成年或以上
            TBVivaAd.sharedAds().setPersonalizedAdvertisingOn(true);//全局开启个性化推荐
            TBVivaAd.sharedAds().startWithAppId(applicationContext, "YOUR_APP_ID");//startWithAppId初始化SDK
            Log.i(TAG,"applicationInit,激励视频广告,官网包改成YOUR_APP_ID");

    }

    public static void attachBaseContext(Context baseContext)
    {

        Log.i(TAG, "attachBaseContext");
    }

	public static void registerApplication(Application gameApplication)
    {
        Log.e(TAG, "registerApplication");
    }


    /**
     * Launches SplashActivity from the given context; returns true once the intent is sent, and
     * false after logging if startActivity throws. gameActivity is not used.
     */
    public static boolean startActivity(Context baseContext, Activity gameActivity)
    {
        try
        {
            Log.v("splash", "startActivity");
            Intent intent = new Intent();
            intent.setClass(baseContext, SplashActivity.class);
            baseContext.startActivity(intent);
            return true;
        }
        catch(Exception e)
        {
            Log.v("startActivity Exception","===>:"+e);
            return false;
        }
    }



    public static boolean IsNativeAdVersionTwo(final Activity activity)
    {
        return true;//使用第二种方式加载原生广告
    }

   
    public static void PreloadInset(final Activity activity, String BlockId)
    {
        Log.d(TAG,"PreloadInset:"+BlockId);
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            public void run()
            {

            }
        }, 100);
    }

    /**
     * Creates the view group only on the first call; later calls keep the one built from the first
     * activity.
     */
    private static void CeaterOtherViewGroup(Activity activity)
    {
        if( mOtherADViewGroup == null )
        {
            mOtherADViewGroup = new OtherADViewGroup(activity);
        }

    }



    //插屏广告未接入，始终返回false
    private static boolean canShowInsert(Activity activity, String blockId)
    {
        Log.d(TAG,"canShowInsert 1.0:"+blockId);
        boolean isReady = false;

        Log.d(TAG,"canShowInsert:"+isReady);
        return isReady;
    }

   
   
    public static void showInsert(final Activity activity, final String blockId)
    {
        Log.d(TAG,"showInsert 1.0:"+blockId);
        // The readiness result is discarded and nothing is shown afterwards.
        Other.canShowInsert(activity,blockId);
    }




   
    /**
     * Builds the single reward ad and its listener; a second call returns at once, so the activity
     * and userId from the first call stay in effect.
     */
    public static void initVideo(final Activity activity, String userId)
    {
        Log.d(TAG,"initVideo 1.0,userId="+userId);
        if (_isInited)
        {
            Log.d(TAG,"initVideo 已经初始化过,此处直接返回");
            return;
        }

        //创建激励广告请求对象,userId为用户id
        TBVivaRewardRequest tbVivaRewardRequest = new TBVivaRewardRequest("YOUR_PLACEMENT_ID",userId,null);
        //创建激励广告viva对象
        rewardVideoAd = new TBVivaReward(activity,tbVivaRewardRequest);
        //设置激励广告Listener
        rewardVideoAd.setRewardedAdListener(new TBVivaRewardListener() {
            //视频广告开始播放
            @Override
            public void onVideoAdPlayStart(AdInfo adInfo) {
                Log.d(TAG,"initVideo onVideoAdPlayStart:"+adInfo.toString());
            }

            //完成广告加载时调用
            @Override
            public void onVideoAdLoadSuccess(String s) {
                Log.d(TAG,"initVideo onVideoAdLoadSuccess:"+s);
                // Load success and load error report the SDK's string s instead of the stored
                // block id, e.g. "rewardVideoAdDidLoad|" followed by s.
                reflectStaticMethod("com.dalvenia.IdsSingleBaseUnityActivity", "sendUnityMessageforOther", new Class[]{String.class,String.class}, new Object[]{"OnVideoResult","rewardVideoAdDidLoad"+"|"+s});
            }
            //广告播放失败回调
            @Override
            public void onVideoAdPlayError(TBVivaError tbVivaError, String s) {
                Log.d(TAG,"initVideo onVideoAdPlayError:"+s);
                reflectStaticMethod("com.dalvenia.IdsSingleBaseUnityActivity", "sendUnityMessageforOther", new Class[]{String.class,String.class}, new Object[]{"OnVideoResult","failed"+"|"+mMobgiVideoAdBlockId});
                _preloadVideoEnabled = true;
            }

            //广告点击回调
            @Override
            public void onVideoAdClicked(AdInfo adInfo) {
                Log.d(TAG,"initVideo onVideoAdClicked:"+adInfo.toString());
            }



            //广告关闭回调
            @Override
            public void onVideoAdClosed(AdInfo adInfo) {
                Log.d(TAG,"initVideo onVideoAdClosed:"+adInfo.toString());
                // With showVideo called as "level_5", this sends "rewardVideoAdDidClose|level_5".
                reflectStaticMethod("com.dalvenia.IdsSingleBaseUnityActivity", "sendUnityMessageforOther", new Class[]{String.class,String.class}, new Object[]{"OnVideoResult","rewardVideoAdDidClose"+"|"+mMobgiVideoAdBlockId});
                // The flag must be reset before PreloadVideo, which would otherwise return early,
                // and no next ad would load.
                _preloadVideoEnabled = true;
                PreloadVideo(activity,mMobgiVideoAdBlockId);
            }



            //奖励回调，根据isReward()通知Unity发放奖励或失败
            @Override
            public void onVideoRewarded(AdInfo adInfo, TBVivaRewardInfo tbVivaRewardInfo) {
                if(tbVivaRewardInfo.isReward())
                {
                    // A true isReward sends "rewardVideoAd|id"; false sends the same "failed|id"
                    // as a play error, so the receiver cannot tell the two apart.
                    reflectStaticMethod("com.dalvenia.IdsSingleBaseUnityActivity", "sendUnityMessageforOther", new Class[]{String.class,String.class}, new Object[]{"OnVideoResult","rewardVideoAd"+"|"+mMobgiVideoAdBlockId});
                }
                else
                {
                    reflectStaticMethod("com.dalvenia.IdsSingleBaseUnityActivity", "sendUnityMessageforOther", new Class[]{String.class,String.class}, new Object[]{"OnVideoResult","failed"+"|"+mMobgiVideoAdBlockId});
                }
            }

            //广告播放完成回调
            @Override
            public void onVideoAdPlayEnd(AdInfo adInfo) {
                Log.d(TAG,"initVideo onVideoAdPlayEnd:"+adInfo.toString());
                // Play end allows loading again but does not start a load; only close triggers the
                // reload.
                _preloadVideoEnabled = true;
            }

            @Override
            public void onVideoAdLoadError(TBVivaError tbVivaError,String s) {
                Log.d(TAG,"initVideo onVideoAdLoadError:"+s+",error="+tbVivaError.toString());
                reflectStaticMethod("com.dalvenia.IdsSingleBaseUnityActivity", "sendUnityMessageforOther", new Class[]{String.class,String.class}, new Object[]{"OnVideoResult","rewardVideoAdDidLoadFailed"+"|"+s});
                _preloadVideoEnabled = true;
            }
        });

        // Set last, after the ad object and its listener exist.
        _isInited = true;

    }

   
   
    /**
     * Returns the ad's isReady state, or false before initVideo; when the ad is not ready it asks
     * for a load, which PreloadVideo skips if one is already pending.
     */
    public static boolean canShowVideo(Activity activity,String blockId)
    {
        if(!_isInited)
        {
            Log.w(TAG,"canShowVideo:还未初始化,请先调用initVideo()进行初始化");
            return false;
        }

        boolean isReady = false;
        if (rewardVideoAd != null)
        {

            isReady=rewardVideoAd.isReady();
            if(isReady==false)
            {
                PreloadVideo(activity,blockId);
            }
        }

        // Logs only when blockId differs from the last one logged: calls with "a", "a", "b" log
        // twice.
        if(!_printBlockId.equals(blockId))
        {
            Log.d(TAG,"canShowVideo:"+isReady);
            _printBlockId = blockId;
        }
        return isReady;
    }

    
   
    /**
     * Schedules one loadAd on the main thread 100 ms later. Because the flag is cleared first,
     * repeated calls, including those from canShowVideo polling, return early until a callback
     * sets it again.
     */
    public static void PreloadVideo(final Activity activity,final String blockId)
    {
        Log.d(TAG,"PreloadVideo:"+blockId);

        if(!_isInited)
        {
            Log.w(TAG,"PreloadVideo:还未初始化,请先调用initVideo()进行初始化");
            return;
        }

        if(_preloadVideoEnabled == false)
        {
            Log.w(TAG,"PreloadVideo:稍候再加载,此处将直接返回");
            return;
        }

        _preloadVideoEnabled = false;

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
        {
            public void run()
            {
                if(rewardVideoAd != null)
                {
                    Log.d(TAG,"PreloadVideo:"+blockId+",call rewardVideoAd.loadAd()");
                    rewardVideoAd.loadAd();
                }
            }
        }, 100);


    }

    
   
    /**
     * Records blockId for the callbacks, then shows the ad only if one is ready; when none is
     * ready it returns without a result message or a load request.
     */
    public static void showVideo(final Activity activity,String blockId)
    {
        Log.d(TAG,"showVideo 1.0:"+blockId);

        if(!_isInited)
        {
            Log.w(TAG,"showVideo:还未初始化,请先调用initVideo()进行初始化");
            return;
        }

        hasClosedAd = false;
        mMobgiVideoAdBlockId = blockId;
        if(rewardVideoAd != null && rewardVideoAd.isReady())
        {
            Log.d(TAG,"showVideo 2.0:"+blockId);
            //自定义参数，此处为空
            HashMap<String,String> customParamsMap= new HashMap<String,String>();
            rewardVideoAd.show(activity,customParamsMap);
        }
    }

    public static void loadBannerAd(final Activity activity, String blockId, int width, int height) {


    }

    public static void closeBannerAD() {

    }

    public static void onStart(final Activity activity)
    {
        Log.d(TAG,"onStart");
    }

    public static void onResume(final Activity activity)
    {
        Log.d(TAG,"onResume");
    }

	public static void onPause(final Activity activity)
    {
        Log.d(TAG,"onPause");
    }

	public static void onStop(final Activity activity)
    {
        Log.d(TAG,"onStop");
    }

    public static void onDestory(final Activity activity)
    {
        Log.d(TAG,"onDestory");
    }


    public static void SetNativePostionAndSize(Activity activity, int x, int y, int width, int height)
    {
        mAdContentCoordinate.x = x;
        mAdContentCoordinate.y = y;
        mAdContentSize.x = width;
        mAdContentSize.y = height;
        Log.i(TAG, "native pos and size: " + x + "," + y + "," + width + "," + height);
    }

    public static void GetNativeAdInfo(Activity activity, String BlockId) {
        Log.d(TAG, "GetNativeAdInfo other:" + BlockId);
    }



    /**
     * Forwards to PreloadNativeAd, which only logs the block id.
     */
    public static void OnNativeLoad(Activity activity, String BlockId) {
        Log.d(TAG, "OnNativeLoad 1.0:" + BlockId);
        PreloadNativeAd(activity, BlockId);
    }



    public static void OnNativeClick(String BlockId) {
    }

    public static void OnNativeClose(Activity activity, String BlockId) {
        Log.d(TAG, "OnNativeClose 1111111111111.0:" + BlockId);

    }



    private static void setupAdContainerLocation(Activity activity) {

    }

    public static void PreloadNativeAd(Activity activity, String BlockId) {
        Log.d(TAG, "PreloadNativeAd:" + BlockId);
    }

    public static void ShowNativeAd2(final Activity activity, final String blockId, final int x, final int y, final int width, final int height) {
        Log.d(TAG, "OnNativeShow 1.0:" + blockId);

    }

    public static boolean IsReadyNativeAd2(Activity activity, String blockId) {
        return false;
    }

    /**
     * Looks up a public method by name and parameter types and invokes it with cls as receiver,
     * which is ignored for static methods. Returns the method's result, or null after printing the
     * stack trace when the class or method is missing, access fails, the arguments don't match or
     * the method throws. Void methods also give null, so null does not signal failure.
     */
    public static Object reflectStaticMethod(String cls_name, String method_name, Class<?>[] param_types, Object[] params)
    {
        try
        {
            Class<?> cls = Class.forName(cls_name);
            Method method = cls.getMethod(method_name, param_types);
            return method.invoke(cls, params);
        }
        catch(ClassNotFoundException e)
        {
            e.printStackTrace();
        }
        catch(NoSuchMethodException e)
        {
            e.printStackTrace();
        }
        catch(IllegalAccessException e)
        {
            e.printStackTrace();
        }
        catch(IllegalArgumentException e)
        {
            e.printStackTrace();
        }
        catch(InvocationTargetException e)
        {
            e.printStackTrace();
        }

        return null;

    }


}
