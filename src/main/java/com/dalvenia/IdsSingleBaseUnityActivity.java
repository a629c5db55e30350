/*
 * Hosts a Unity game in an Android activity. It forwards each lifecycle callback to IdskyManager
 * and, by reflection, to the class named in OtherClassName. Public methods cover login, payment,
 * sharing, analytics events, ads, notch detection, notifications and device queries, and most of
 * them hand off to IdskyManager, SystemTools, ConfigTool or ReflectTools. onCreate must run first:
 * it loads config, registers and initialises IdskyManager with this activity, and records the
 * start time used for loading durations. UI work is posted through mainThreadHandler, which also
 * keeps progressDialog consistent between the dialog methods and onResume/onPause, and messages go
 * back to Unity through sendUnityMessage.
 */
package com.dalvenia;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.dalvenia.config.ConfigTool;
import com.dalvenia.config.SimpleCrypto;
import com.dalvenia.config.SnsDataUtil;
import com.dalvenia.plugins.idsky.IdskyManager;
import com.dalvenia.tools.CheckPaymentTools;
import com.dalvenia.tools.RSAUtils;
import com.dalvenia.tools.ReflectTools;
import com.dalvenia.tools.SystemTools;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class IdsSingleBaseUnityActivity extends UnityPlayerActivity {
	private static final String TAG = "IdsSingleBaseUnityActivity";
	/**
	 * Gates both printDebugInfo overloads. It starts true, is overwritten by initSkyNetSDK and is
	 * read back by hasDebugMode.
	 */
	protected boolean isDebugMode = true;
	/**
	 * The single dialog shared by showProgressDialog, hideProgressDialog, onResume and onPause. It
	 * is only read or written inside Runnables posted to mainThreadHandler, so every access
	 * happens on the main thread.
	 */
	private ProgressDialog progressDialog = null;

	/**
	 * Fully qualified class name handed to ReflectTools.reflectStaticMethod for the lifecycle
	 * forwarding and for the ad, video, banner and store calls below.
	 */
	private static String OtherClassName = "com.dalvenia.others.Other";
	
	/**
	 * Set to true only by CheckIsNotchScreen, when the display cutout reports at least one
	 * bounding rectangle. Nothing in this class sets it back to false, and oppoXDevcie reads it.
	 */
	protected boolean isNotchScreen = false;

	public static String gameName = "unity";
	/**
	 * Bound to the main looper, so Runnables posted from any thread run on the UI thread. initAd
	 * also passes this same handler to the reflective init call.
	 */
	public Handler mainThreadHandler = new Handler(Looper.getMainLooper());

	public static String TR2_TrackEvent_GameItemBaoZouClick = "tr2_trackevent_gameitembaozouclick";
	public static String TR2_TrackEvent_GameItemCitieClick = "tr2_trackevent_gameitemcitieclick";
	public static String TR2_TrackEvent_GameItemGaoJiBaoZouClick = "tr2_trackevent_gameitemgaojibaozouclick";
	public static String TR2_TrackEvent_GameItemHuDunClick = "tr2_trackevent_gameitemhudunclick";

	private static String uberClassName = "com.dalvenia.uber.UberInterface";
	private static String lebianClassName = "com.dalvenia.others.lebianInterface";
	private static int AppID = 205;
	private static int GameID = 10313;
	private static int Full_GameID = 10311;
	/**
	 * Seconds since local midnight, captured in onCreate. CalcLoadingSecond measures loading time
	 * from this value.
	 */
	public int nNowSecond = 0;

	private ImageView bgView = null;

	/**
	 * onKeyDown clears this on the first press of back or home, that is, when the repeat count is
	 * 0.
	 */
	private boolean needAlarm = true;
	/**
	 * Cache for getChannelNumber. It starts as the empty literal and is filled from IdskyManager
	 * on the first call.
	 */
	private String channelID = "";
	
	/**
	 * Static, so one list is shared by every instance of this activity. AddWhiteActivityName
	 * rebuilds it on each onCreate.
	 */
	private static List<String> hijackingsWhiteActivity = new ArrayList<String>();

	/**
	 * These values mirror the return values listed on getSIMCardType.
	 */
	public static final int SIM_TYPE_UNKNOWN = -1;
	public static final int SIM_TYPE_CMCC = 1;// 移动
	public static final int SIM_TYPE_UNICOM = 2;// 联通
	public static final int SIM_TYPE_TELECOM = 3;// 电信
	
	/**
	 * Makes CheckIsNotchScreen perform its inset check at most once per instance. It is only
	 * raised on API 28 and above.
	 */
	private boolean hasCheckNotch = false;

	public final String drawUrl = "http://game.xiaomi.com/act/gamecenter/singlegame/index/170?from=singlegame";
	private final int REQUEST_CODE = 4097;
	private final int ANDROID6SDK_API = 23;

	public void requestMessagePremission()
	{
	}
	
	public boolean hasMessagePremission()
	{
		return false;
	}
	
	public void SendWeixinMessage(String desc,byte[] thumb,boolean isTimelineCb,boolean usex)
	{
		IdskyManager.instance().SendWeixinMessage(desc,thumb,isTimelineCb,usex);
	}
	
	public void SendQQMessage(String desc,byte[] thumb,boolean qqzone,boolean usex)
	{
		IdskyManager.instance().SendQQMessage(desc,thumb,qqzone,usex);
	}

	public void InitGameCenter()
	{
		Log.v("gamecenter", "InitGameCenter");
	}

	public void StartDownLoad(String id,String url)
	{
		Log.v("gamecenter", "StartDownLoad:"+id+"___url:"+url);
	}

	/**
	 * The order matters here. ConfigTool must be loaded before GetDataConfig reads ShowMovie.
	 * IdskyManager must hold this activity before initialize and its onCreate run. The loading
	 * timer starts after SDK setup, and the cutout layout mode is applied last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.v(TAG, "onCreate");
		super.onCreate(savedInstanceState);

		ConfigTool.getInstance().InitConfigData(this);

		IdskyManager.instance().setMainActivity(this);

		IdskyManager.instance().initialize();

		IdskyManager.instance().onCreate(savedInstanceState);
		
		// OnLoadingCompleted and OnLoadingProcess count elapsed seconds from this moment.
		nNowSecond = CalcNowTimeSecond();
		
		// Only the exact string true enables the recorder. A missing key or any other value skips
		// it, because equals is called on the literal.
		if("true".equals(GetDataConfig("ShowMovie")))
			InitPlayRec();

		
		// Rebuilds the static whitelist each time an instance is created.
		AddWhiteActivityName();
		
		IdskyManager.instance().setScreenShotListen(this);
		
		if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        {
			//9.0以上系统策略
			closeAndroidPDialog();
        }

		// Lets the class named by OtherClassName initialise with this activity. Matching
		// reflective calls follow in onStart, onResume, onPause, onStop and onDestroy.
		ReflectTools.reflectStaticMethod(OtherClassName, "initHippoSDK",
                new Class[]{Activity.class},
                new Object[]{this});
		
		// Requests short-edge cutout layout so that window content may extend into the cutout area
		// on API 28 and above.
		SetIsNotchScreen();
	}


    /**
     * Reads the decor view's root window insets and records whether the display has a cutout.
     * getRootWindowInsets returns null while the view is not attached, and then nothing is
     * recorded. Because hasCheckNotch is raised before the insets are read, such a call still
     * counts as the one check. Any exception is logged and swallowed.
     */
    private void CheckIsNotchScreen()
    {
        try
        {
			if (hasCheckNotch)
			{
				return;
			}
			
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
				hasCheckNotch = true;
                String tLog = "CheckIsNotchScreen";
                Log.d("Unity", tLog + " 1.0");
                WindowInsets rootWindowInsets = getWindow().getDecorView().getRootWindowInsets();
                if (rootWindowInsets != null)
                {
                    DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
                    if (displayCutout != null)
                    {
                        List<Rect> boundingRects = displayCutout.getBoundingRects();
                        if (boundingRects != null)
                        {
                            if (boundingRects.size() > 0)
                            {
                                Log.i("Unity", tLog + " This is NotchScreen");
                                isNotchScreen = true;
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.e("Unity", "CheckIsNotchScreen Exception");
        }
    }
	
	/**
	 * Reads the window's current layout attributes, changes only the cutout mode, and writes them
	 * back. The setAttributes call is what pushes the change to the window. Below API 28 nothing
	 * happens, and exceptions are logged and swallowed.
	 */
	private void SetIsNotchScreen()
    {
		Log.v(TAG, "SetIsNotchScreen");
        try
        {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
            {
                String tLog = "SetIsNotchScreen";
                Log.d("Unity", tLog + " 1.0");
				
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				if (lp != null)
				{
					Log.d("Unity", tLog + " 2.0");
					lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
					getWindow().setAttributes(lp);
					Log.d("Unity", tLog + " 3.0");
				}
            }
        }
        catch (Exception e)
        {
            Log.e("Unity", "SetIsNotchScreen Exception");
        }
    }
	
	/**
	 * Starts from the current refresh rate and raises it to any larger supported mode, then rounds
	 * to the nearest integer. For example, a current rate of 60 with modes 60, 90 and 120 returns
	 * 120, and a single mode of 59.94 returns 60. Any Exception thrown while querying the display
	 * falls back to 60.
	 */
	public int GetRefreshRate()
    {
        int tResult = 60;
        try
        {
            Display display = getWindowManager().getDefaultDisplay();
            float rate = display.getRefreshRate();
            Display.Mode[] tSupportList = display.getSupportedModes();
            for (int index = 0; index < tSupportList.length; index++)
            {
                float tNowCheck = tSupportList[index].getRefreshRate();
                Log.i("Unity", "GetRefreshRate SupportRefreshRate: " + tNowCheck);
                if (tNowCheck > rate)
                {
                    rate = tNowCheck;
                }
            }

            tResult = Math.round(rate);
            Log.i("Unity", "GetRefreshRate GetRefreshRate: " + rate);
        }
        catch (Exception e)
        {
            tResult = 60;
            Log.e("Unity", "GetRefreshRate Exception");
        }

        return tResult;
    }

	/**
	 * Forwards after the framework's own onStart: first to IdskyManager, then to the reflective
	 * class.
	 */
	@Override
	protected void onStart() {
		Log.v(TAG, "onStart");
		super.onStart();
		IdskyManager.instance().onStart();
		ReflectTools.reflectStaticMethod(OtherClassName, "onStart", 
				new Class[]{Activity.class}, 
				new Object[]{this});
	}
	
	/**
	 * Only IdskyManager receives onRestart. The reflective class gets no call here.
	 */
	@Override
    protected void onRestart()
    {
        super.onRestart();

        IdskyManager.instance().onRestart();
    }

	/**
	 * Re-shows a progress dialog that onPause dismissed, if the field still holds one.
	 * hideProgressDialog nulls the field, so a dialog hidden on purpose is not shown again.
	 * windowFocusChanged(true) tells the Unity player it has focus on every resume.
	 */
	@Override
	protected void onResume() {

		super.onResume();

		getIntent();
		IdskyManager.instance().onResume();

		mUnityPlayer.windowFocusChanged(true);
		
		ReflectTools.reflectStaticMethod(OtherClassName, "onResume", 
				new Class[]{Activity.class}, 
				new Object[]{this});

		// Posted rather than run inline so the dialog is touched on the main thread, in queue
		// order with the show and hide requests.
		mainThreadHandler.post(new Runnable() {
			public void run() {
				if (progressDialog != null)
					progressDialog.show();
			}
		});
	}

	/**
	 * Unity receives onPause before super.onPause and before the SDK pause calls. A failure to
	 * send the message is logged and does not stop the rest of the pause.
	 */
	@Override
	protected void onPause() {

		try {
			sendUnityMessage("onPause", "");
		} catch (Exception e) {
			Log.v("Unity", "OnPause SendMessageToUnityError");
		}

		super.onPause();

		IdskyManager.instance().onPause();
		ReflectTools.reflectStaticMethod(OtherClassName, "onPause", 
				new Class[]{Activity.class}, 
				new Object[]{this});
		
		// Dismisses the dialog but keeps the field, so the next onResume can show the same dialog
		// again.
		mainThreadHandler.post(new Runnable() {
			public void run() {
				if (progressDialog != null)
					progressDialog.dismiss();
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		IdskyManager.instance().onStop();
		ReflectTools.reflectStaticMethod(OtherClassName, "onStop", 
				new Class[]{Activity.class}, 
				new Object[]{this});
	}

	/**
	 * Tears down in the reverse of the start order: the reflective class first, then IdskyManager,
	 * then the framework.
	 */
	@Override
	protected void onDestroy() {
		// The method name is passed exactly as written and must match the name the target class
		// declares for the call to reach it.
		ReflectTools.reflectStaticMethod(OtherClassName, "onDestory", 
				new Class[]{Activity.class}, 
				new Object[]{this});
		IdskyManager.instance().onDestroy();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		IdskyManager.instance().onSaveInstanceState(outState);
	}
	
	/**
	 * IdskyManager sees the new intent first. setIntent then stores it, so later getIntent calls
	 * return it instead of the launching intent.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		IdskyManager.instance().onNewIntent(intent);
		setIntent(intent);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		IdskyManager.instance().onActivityResult(requestCode, resultCode, intent);
	}
	
	/**
	 * Forwarded without calling super, so only IdskyManager handles permission results.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
		IdskyManager.instance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}
	
	/**
	 * When the SDK is initialised and its floating menu is showing, back only hides the menu and
	 * returns false, leaving the event unconsumed. Otherwise the framework handles the key first,
	 * and back is reported as consumed regardless of the framework's answer. The first press of
	 * back or home (repeat count 0) clears needAlarm; held-key repeats do not, and neither does
	 * the float-menu branch.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		if(IdskyManager.instance().isHasInitialize() && IdskyManager.instance().isShowFloatMenu) {
			// 隐藏小悬浮菜单的添加点击功能
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				IdskyManager.instance().HideFloatMenu();
				return false;
			}
		}
		
		boolean result = super.onKeyDown(keyCode, keyEvent);
		
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			result = true;
		}
		
		//只有直接退出的才做-----
		Log.e("YOOO", "onKeyDown");
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME)

		{
			if (keyEvent.getRepeatCount() == 0)
			{
				needAlarm = false;
				Log.e("YOOO", "needAlarm = false;");
			}
		}
		return result;
	}
	
	/**
	 * Reflectively initialises the recorder with this activity. onCreate calls it only when the
	 * ShowMovie config value is true.
	 */
	public void InitPlayRec(){
		ReflectTools.reflectStaticMethod("com.dalvenia.fullmovie.FullMovieInterface", 
				"InitPlayRec", 
				new Class[]{Activity.class},
				new Object[]{this});
	}
	
	public void SaveRecording(){
		ReflectTools.reflectStaticMethod("com.dalvenia.fullmovie.FullMovieInterface", 
				"SaveRecording", 
				null,
				null);
	}
	
	public void ShowWin(){
		ReflectTools.reflectStaticMethod("com.dalvenia.fullmovie.FullMovieInterface", 
				"ShowWin", 
				null,
				null);
	}
	

	/**
	 * Stores bDebugMode into isDebugMode, which switches the printDebugInfo output on or off for
	 * the rest of the session.
	 */
	public void initSkyNetSDK(String sdkKey, String sdkGroup, boolean bDebugMode,
			String itemNames, String itemPrices)
	{
		isDebugMode = bDebugMode;
	}

	public void SendFanbookMessage(String text,byte[] thumb, String imagePath, String description)
	{
		IdskyManager.instance().SendFanbookMessage(text,thumb,imagePath,description);
	}
	
	public void showExit(String content)
	{
		IdskyManager.instance().showExit();
	}

	public String GetFileText(String fileName)
	{
		return ConfigTool.getInstance().ReadText(this, fileName);
	}
	
	public  void showRedeemView() {
		IdskyManager.instance().showRedeemView();
	}
	
	public  void getRedeemResult(String code) {
		IdskyManager.instance().getRedeemResult(code);
	}
	
	public void speciallyPurchaseProduct(String channelProId, String extra,
			int channelId)
	{
		IdskyManager.instance().speciallyChannelPurchase(channelProId,extra,channelId);
	}

	/**
	 * Both price forms and the currency code reach IdskyManager.purchase unchanged; no conversion
	 * happens here.
	 */
	public void purchaseProduct(String channelProId, String extra,
			int price, float unityPrice, String currencytype)
	{
		IdskyManager.instance().purchase(channelProId,extra,price,unityPrice,currencytype);
	}

	/**
	 * 检查是否有网络，返回值表示是否有网络
	 * */
	public boolean checkNetwork()
	{
		return SystemTools.instance().checkNetwork(this);
	}
	/**
	 * 获取配置相连接的数据（String）
	 * @param keyName
	 * @return
	 */
	public String GetDataConfig(String keyName)
	{		
		return ConfigTool.getInstance().GetConfigData(keyName);
	}
	
	/**
	 * 调试日志方法(gameName)
	 * */
	protected void printDebugInfo(String msg)
	{
	    if (isDebugMode)
	        Log.v(gameName, msg);
	}
	
	/**
	 * 调试日志方法(TAG,msg)
	 * */
	public void printDebugInfo(String tag, String msg)
	{
	    if (isDebugMode)
	        Log.v(tag, msg);
	}

	/**
	 * Each call dismisses the dialog shown before, creates a new one and replaces the field, so the
	 * resume and pause handlers and hideProgressDialog only ever act on the most recent one. The work
	 * is posted because dialogs must be built on the main thread, and these methods may be called
	 * from the Unity thread.
	 */
	public void showProgressDialog(final String title, final String description)
	{
	    mainThreadHandler.post(new Runnable() {
	        public void run() 
	        {
	            if(progressDialog != null)
	            	progressDialog.dismiss();
	            progressDialog = new ProgressDialog(IdsSingleBaseUnityActivity.this);
	            progressDialog.setTitle(title);
	            progressDialog.setMessage(description);
	            progressDialog.setCancelable(false);
	            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
	            progressDialog.show();
	        }
	    });
	}

	/**
	 * Dismisses the dialog only if it is showing, then nulls the field in every case. As a result,
	 * the next onResume has nothing to re-show.
	 */
	public void hideProgressDialog ()
	{
	    mainThreadHandler.post(new Runnable() {
	        public void run() 
	        {
	            if(progressDialog != null && progressDialog.isShowing())
	            	progressDialog.dismiss();
	            progressDialog = null;
	        }
	    });
	}
	/**
	 * Posted so the Toast is created on the main thread, whichever thread calls this. It uses the
	 * long display duration.
	 */
	public void showToast(final String toastInfo) {
		mainThreadHandler.post(new Runnable() {
	        public void run() 
	        {
	        	Toast.makeText(IdsSingleBaseUnityActivity.this, toastInfo, Toast.LENGTH_LONG).show();
	        }
	    });
	}
	
	/* 
	 * 返回设备唯一标识符。
	 * 标识符拼接方式：ANDROID_ID后紧接着uuid，然后进行MD5加密。
	 */
    public String getDeviceIMEIMD5(String uuid) {
        // Both failure paths return the four-letter text null rather than a Java null, so callers
        // always get a String. When uuid is null or empty, only the ANDROID_ID is hashed.
        String  imei=Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID);
        if( imei == null ){
            return "null";
        }
        if( uuid != null && !"".equals(uuid))
        {
            imei = imei + uuid;
        }
        String md5=SnsDataUtil.encryptToMD5(imei);
        if( md5 == null){
                return "null";
        }
        return md5;
    }
    
	/**
	 * Static, so it can be called without an activity reference. Every message goes to the Unity
	 * game object SkyNetSDKController and is dispatched to the method named by functionName. A
	 * null message is dropped without sending.
	 */
	public static void sendUnityMessage(String functionName, String message)
	{
		if (message == null) {
			return;
		}
		
		UnityPlayer.UnitySendMessage("SkyNetSDKController", functionName,
				message);
	}

	/**
	 * Uses the same target object and the same null check as sendUnityMessage.
	 */
	public static void sendUnityMessageforOther(String functionName, String message)
	{
		if (message == null) {
			return;
		}

		UnityPlayer.UnitySendMessage("SkyNetSDKController", functionName,
				message);
	}

	/**
	 * Returns the ConnectivityManager type of the active network, or -1 if it cannot be read.
	 * getActiveNetworkInfo returns null when there is no active network, and the resulting
	 * exception inside the try also produces -1.
	 */
	public int getNetworkInfo() {
		int networkInfo = -1;
		try {
			ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			networkInfo = connectMgr.getActiveNetworkInfo().getType();
			printDebugInfo("networkInfo:" + networkInfo);
		} catch (Exception e) {
			printDebugInfo("getNetworkInfo error:" + e.getMessage());
		}
		return networkInfo;
	}
	
	/**
	 * Decrypts with SimpleCrypto. Any failure is logged when debugging is on and returns an empty
	 * string.
	 */
	public String getPlayerSkill(String key, String content)
	{
		try {
			return SimpleCrypto.decrypt(key, content);
		} catch (Exception e) {
			printDebugInfo("unity","getPlayerSkill error:"+e.getMessage());
		}
		return "";
	}
	
	/**
	 * Encrypts with SimpleCrypto under the same rules: a failure is logged and returns an empty
	 * string.
	 */
	public String setPlayerSkill(String key, String content)
	{
		try {
			return SimpleCrypto.encrypt(key, content);
		} catch (Exception e) {
			printDebugInfo("unity","setPlayerSkill error:"+e.getMessage());
		}
		return "";
	}
	//获得apk的VersionCode
	public String getVersion()
	{
        // Returns versionCode as decimal text. An empty string signals that the package lookup
        // failed.
        try {

            return String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);

        } catch (Exception e) {

            e.printStackTrace();

            return "";

        }
    }

	//获得apk的VersionName
	public String getVersionName() {
		// Returns versionName as reported by the package manager, or an empty string if the lookup
		// throws.
		try {
			return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	/**
	 * Asks IdskyManager only while channelID is still the literal it was initialised with. After a
	 * different value is stored, that cached value is returned without asking again.
	 */
	public String getChannelNumber()
	{
		if(this.channelID == "")
		{
			this.channelID = IdskyManager.instance().getChannelId();
		}
		
		return this.channelID;
	}
	
	//获取SIM卡运营商类型
	/**
	 * 无SIM卡或其他型号SIM卡：-1
	 * 移动：1
	 * 联通：2
	 * 电信：3
	 * */
	public int getSIMCardType()
	{
		return SystemTools.instance().getSIMCardType(this);
	}
	
	/**
	 * Copies only the top-level keys of a JSON object into a HashMap, so nested objects and arrays
	 * stay as JSONObject or JSONArray values. Malformed JSON returns null rather than an empty
	 * map, while "{}" gives an empty map.
	 */
	protected HashMap<String, Object> jsonObject2Map(String content){
		HashMap<String, Object> map = new HashMap<String, Object>();
	       try {
	           JSONObject jsonObject = new JSONObject(content);
	           Iterator<String> iterator = jsonObject.keys();
	            String key=null;
	            Object value =null;
	            for(;iterator.hasNext();){
	                key = iterator.next();
	                value = jsonObject.get(key);
	                map.put(key, value);
	        }
	       }catch (JSONException e) {
	           e.printStackTrace();
	           return null;
	       }
	       return map;
	}
	
	/**
	 * Supplies an empty params string so both overloads reach the same four-argument call on
	 * IdskyManager.
	 */
	public void DlogCustomEvent(String serialNumber, String eventTitle,
			String eventCount)
	{
		IdskyManager.instance().DlogCustomEvent(serialNumber, eventTitle, eventCount, "");
	}
	
	public void DlogCustomEvent(String serialNumber, String eventTitle,
			String eventCount, String params)
	{
		IdskyManager.instance().DlogCustomEvent(serialNumber, eventTitle, eventCount, params);
	}
	
	/**
	 * 虚拟货币增加消费Dlog打点
	 */
	public void DlogMoneyFlow(int type, int start, int change, int end, int method, int itemCode, String transactionId)
	{
		IdskyManager.instance().DlogMoneyFlow(type, start, change, end, method, itemCode, transactionId);
	}
	
	public void OnDlogItemMoneyFlow(int nStep,int nFinishType,int nTime,int nWinCount, int nLoseCount,int nContinueCount)
	{
		IdskyManager.instance().OnDlogItemMoneyFlow(nStep, nFinishType, nTime, nWinCount, nLoseCount, nContinueCount);
	}
	
	/**
	 * Reports the seconds elapsed since onCreate, computed by CalcLoadingSecond.
	 */
	public void OnLoadingCompleted()
	{
		IdskyManager.instance().OnLoadingCompleted(CalcLoadingSecond());
	}
	
	/**
	 * Does nothing until IdskyManager reports that it is initialised. After that it only logs the
	 * key with the elapsed seconds.
	 */
	public void OnLoadingProcess(String strKey)
	{
		if(!IdskyManager.instance().isHasInitialize()) {
			return;
		}
		
		printDebugInfo("YOOO", strKey +" OnLoadingProcess:" + CalcLoadingSecond());
	}
	
	// The difference of two seconds-since-midnight values, taken modulo a day so that loading
	// across local midnight still counts forward. A start at 86390 and an end at 10 gives 20.
	private int CalcLoadingSecond()
	{
		return (CalcNowTimeSecond() - nNowSecond + 86400) % 86400;
	}
	
	// 当天已过去的秒数
	public int CalcNowTimeSecond()
	{
		// Uses the wall clock of the default time zone, giving a value from 0 to 86399. At
		// 01:02:03 it returns (1*60+2)*60+3 = 3723.
		Calendar calendar = Calendar.getInstance();
		return (calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)) * 60 + calendar.get(Calendar.SECOND);
	}
	
	public boolean isAvailablePayment(int payType)
	{
		return CheckPaymentTools.isAvailablePayment(this, payType);
	}
	
	public boolean hasApkInstalled(String packageName)
	{
		return SystemTools.instance().hasApkInstalled(this, packageName);
	}
	
	public void GetNearbyFriend(int count)
	{
		IdskyManager.instance().searchNearby(count);
	}
	
	public void DeleteAccount()
	{
		Log.d("unity", "DeleteAccount 0.0:");
		IdskyManager.instance().DeleteAccount();
	}
	
	public void PrivacyPermission()
	{
		Log.d("unity", "PrivacyPermission 0.0:");
		IdskyManager.instance().PrivacyPermission();
	}
	
	public void ThirdpartShare()
	{
		Log.d("unity", "ThirdpartShare 0.0:");
		IdskyManager.instance().ThirdpartShare();
	}
	
	public void CollectionInfo()
	{
		Log.d("unity", "CollectionInfo 0.0:");
		IdskyManager.instance().CollectionInfo();
	}
	
	public void ShowAgeTips()
	{
		Log.d("unity", "ShowAgeTips 0.0:");
		IdskyManager.instance().ShowAgeTips();
	}
	
	public void CreateRole(String roleInfo)
	{
		Log.d("unity", "CreateRole 0.0:");
		IdskyManager.instance().CreateRole(roleInfo);
	}
	
	public void RealPersonAuthentication(String limitStatus)
	{
		Log.d("unity", "RealPersonAuthentication 0.0 limitStatus:" + limitStatus);
		IdskyManager.instance().RealPersonAuthentication(limitStatus);
	}
	
	public void MoreGames()
	{
		Log.d("unity", "MoreGames base   0.0");
		IdskyManager.instance().MoreGames();
	}
	
	public boolean HasFanbookApkInstalled()
	{
		Log.d("unity", "HasFanbookApkInstalled   0.0");
		return IdskyManager.instance().HasFanbookApkInstalled();
	}
	
	public void InstallFanbookApk(String url)
	{
		Log.d("unity", "InstallFanbookApk   0.0");
		IdskyManager.instance().InstallFanbookApk(url);
	}
	
	public void OpenFanbookApk()
	{
		Log.d("unity", "OpenFanbookApk 0000");
		IdskyManager.instance().OpenFanbookApk();
	}
	
	public void FanbookBindState(String serverId, String platformClubId)
	{
		Log.d("unity", "FanbookBindState   0.0");
		IdskyManager.instance().FanbookBindState(serverId, platformClubId);
	}
	
	public void FanbookRequestBind(String clubId, String gameAccessToken, String gameAccessTokenUrl, String checkTokenUrl, String extInfo, String url, String buffUrl)
	{
		Log.d("unity", "FanbookRequestBind   0.0");
		IdskyManager.instance().FanbookRequestBind(clubId, gameAccessToken, gameAccessTokenUrl, checkTokenUrl, extInfo, url, buffUrl);
	}
	
	public void FanbookSyncData(String url, String serverId)
	{
		Log.d("unity", "FanbookSyncData   0.0");
		IdskyManager.instance().FanbookSyncData(url, serverId);
	}
	
	public void FanbookOpenZone(String serverId, String zoneId)
	{
		Log.d("unity", "FanbookOpenZone   0.0");
		IdskyManager.instance().FanbookOpenZone(serverId, zoneId);
	}
	
	public void initVideo(String str)
	{
		Log.d("other 20240626 ", "[initVideo]" + str);
		ReflectTools.reflectStaticMethod(OtherClassName, "initVideo", 
				new Class[]{Activity.class, String.class}, 
				new Object[]{this, str});
	}
	
	public void preloadVideo(String str)
	{
		Log.d("other 20240626 ","preloadVideo java 1.0:" + str);
		ReflectTools.reflectStaticMethod(OtherClassName, "PreloadVideo", 
				new Class[]{Activity.class, String.class}, 
				new Object[]{this, str});
	}
	
	/**
	 * Asks the reflective class whether a video for str can be shown. A null result counts as
	 * false. Otherwise the result is unboxed as a Boolean, so the target must return a boolean.
	 * Logging happens only when str equals _printBlockId.
	 */
	public boolean canShowVideo(String str)
	{
		boolean isPrintVideo = _printBlockId.equals(str);
		Object obj = ReflectTools.reflectStaticMethod(OtherClassName, "canShowVideo", 
				new Class[]{Activity.class, String.class}, 
				new Object[]{this, str});
		if (obj == null)
		{
			if (isPrintVideo)
			{
				Log.d("other 20240626 ","canShowVideo java 1.0:" + str + ",return false(ob=null");
			}
			return false;
		}
		else
		{
			boolean flag = ((boolean)obj);
			if (isPrintVideo)
			{
				Log.d("other 20240626 ","canShowVideo java 1.0:" + str + ",return " + flag);
			}
			return flag;
		}
	}
	
	public void showVideo(String str)
	{
		Log.d("other 20240626 ","showVideo java 1.0:" + str);
		ReflectTools.reflectStaticMethod(OtherClassName, "showVideo", 
				new Class[]{Activity.class, String.class}, 
				new Object[]{this, str});
	}
	
	/**
	 * Passes the activity, the group number and mainThreadHandler to the reflective init method.
	 * The int.class entry selects a primitive-int parameter.
	 */
	public void initAd(int group)
	{
		ReflectTools.reflectStaticMethod(OtherClassName, "init",
				new Class[]{Activity.class, int.class, Handler.class},
				new Object[]{this, group, mainThreadHandler});
	}
	
	public void initNative(String str)
	{
		ReflectTools.reflectStaticMethod(OtherClassName, "initNative", 
				new Class[]{Activity.class, String.class}, 
				new Object[]{this, str});
	}
	
	/**
	 * Picks one of two signatures of the same reflective method. When IsNativeAdVersionTwo is
	 * true, the activity is passed along with str; otherwise only str is passed.
	 * IsNativeAdVersionTwo is itself a fresh reflective call each time.
	 */
	public void GetNativeAdInfo(String str)
	{
		Log.d("other", "java GetNativeAdInfo:"+str);
		if (IsNativeAdVersionTwo())
		{
			ReflectTools.reflectStaticMethod(OtherClassName, "GetNativeAdInfo", 
					new Class[]{Activity.class,String.class}, 
					new Object[]{this,str});
		}
		else
		{
			ReflectTools.reflectStaticMethod(OtherClassName, "GetNativeAdInfo", 
					new Class[]{String.class}, 
					new Object[]{str});
		}
	}
	
	/**
	 * Position and size are passed through unchanged, unlike ShowNativeAd2, which recomputes the
	 * width and height.
	 */
	public void OnNativeShow(String str, int x, int y, int w, int h)
	{
		Log.d("other", "java OnNativeShow 1.0:"+str);
		ReflectTools.reflectStaticMethod(OtherClassName, "ShowNativeAd", 
				new Class[]{Activity.class,String.class, int.class,int.class,int.class,int.class}, 
				new Object[]{this,str, x,y,w,h});
	}

	/**
	 * The signature takes no activity, only the block string and the visibility flag.
	 */
	public void ShowNativeAdTouchLayer(String str, boolean isShow)
	{
		Log.d("other", "java ShowNativeAdTouchLayer 1.0:"+str + "/isShow:" + isShow);
		ReflectTools.reflectStaticMethod(OtherClassName, "ShowNativeAdTouchLayer", 
				new Class[]{String.class, boolean.class}, 
				new Object[]{str,isShow});
	}
	
	
	public void OnNativeClick(String str)
	{
		ReflectTools.reflectStaticMethod(OtherClassName, "OnNativeClick", 
				new Class[]{String.class},
				new Object[]{str});
	}
	
	/**
	 * Uses the same version switch as GetNativeAdInfo to choose between the activity-taking and
	 * string-only signatures.
	 */
	public void OnNativeClose(String str)
	{
		if (IsNativeAdVersionTwo())
		{
			//2.0的关闭
			ReflectTools.reflectStaticMethod(OtherClassName, "OnNativeClose", 
					new Class[]{Activity.class,String.class}, 
					new Object[]{this,str});
		}
		else
		{
			//1.0的关闭
			ReflectTools.reflectStaticMethod(OtherClassName, "OnNativeClose", 
					new Class[]{String.class}, 
					new Object[]{str});
		}
	}
	
	
	//2.0的标记
	public boolean IsNativeAdVersionTwo()
	{
		// Defaults to false when the reflective call yields null. A non-null result is unboxed as
		// a Boolean and logged.
		boolean res = false;
		Object obj = ReflectTools.reflectStaticMethod(OtherClassName, "IsNativeAdVersionTwo", 
				new Class[]{Activity.class}, 
				new Object[]{this});
		if (obj != null)
		{
			res = ((boolean)obj);
		}
		
		Log.d("other", "java IsNativeAdVersionTwo 2.0 flag:" + res);		
		return res;
	}
	
	//2.0的预加载
	public void PreloadNativeAd2(String argBlockId)
	{
		Log.d("other", "java PreloadNativeAd2 1.0 blockId:" + argBlockId);
		ReflectTools.reflectStaticMethod(OtherClassName, "PreloadNativeAd", 
                new Class[]{Activity.class,String.class}, 
                new Object[]{this,argBlockId});
	}
	
	
	//2.0的检查是否可以显示
	public  boolean IsReadyNativeAd2(String argBlockId)
	{
		// Follows the same null-to-false rule as IsNativeAdVersionTwo, but asks about one block
		// id.
		boolean res = false;
		Object obj = ReflectTools.reflectStaticMethod(OtherClassName, "IsReadyNativeAd2", 
				new Class[]{Activity.class,String.class}, 
				new Object[]{this,argBlockId});
		if (obj != null)
		{
			res = ((boolean)obj);
		}
		
		Log.d("other", "java IsReadyNativeAd2 2.0 flag:" + res);		
		return res;
	}
	
	//2.0的显示
	public void ShowNativeAd2(String blockId, int x, int y,int w, int h)
	{
		Log.d("other", "java ShowNativeAd2 1.0 blockId:"+blockId + " /x:"+ x +" y:" + y+" width:" + w +" height:" + h);	
		double tOffet = 0.97;
		int offsetW = (int) (w * tOffet);
		// The ad is shown at 97% of the width and a 16:9 height from that. For example, w=1000
		// gives offsetW=970 and h=970*9/16=545 after integer division, so the call receives width
		// 970 and height 545. The caller's h is discarded.
		h = offsetW * 9 / 16;
		Log.d("other", "java ShowNativeAd2 2.0 offset blockId:"+blockId + " /x:"+ x +" y:" + y+" width:" + offsetW +" height:" + h);	
		ReflectTools.reflectStaticMethod(OtherClassName, "ShowNativeAd2", 
				new Class[]{Activity.class,String.class, int.class,int.class,int.class,int.class}, 
				new Object[]{this,blockId, x,y,offsetW,h});
	}
	
	/**
	 * loadBannerAD
	 */
	public void LoadBannerAd(String blockId,int width,int height)
	{
		Log.v("other", "ids LoadBannerAd blockIds==>:"+blockId+ "|| width==>:"+width + "|| height==>:"+height);
		// Width and height are forwarded as given, without the resizing that ShowNativeAd2
		// applies.
		ReflectTools.reflectStaticMethod(OtherClassName, "loadBannerAd", 
				new Class[]{Activity.class,String.class, int.class,int.class}, 
				new Object[]{this,blockId, width, height});
	}
	
	/**
	 * closeBannerAD()
	 * Other.closeBannerAD()
	 */
	public void CloseBannerAD()
	{
		Log.v("other", "ids CloseBannerAD");
		ReflectTools.reflectStaticMethod(OtherClassName, "closeBannerAD", 
				null, 
				null);
	}
	
	
	public void uberLogin()
	{
		ReflectTools.reflectStaticMethod(uberClassName, "LoginStatic",
                new Class[]{Activity.class},
                new Object[]{this});
	}
	
	public void uberLoginOut()
	{
		ReflectTools.reflectStaticMethod(uberClassName, 
				"LoginoutStatic", 
				new Class[]{int.class}, 
				new Object[]{0});
	}
	
	
	public void userInfo()
	{
		ReflectTools.reflectStaticMethod(uberClassName, 
				"LoginInfoStatic", 
				new Class[]{int.class}, 
				new Object[]{0});
	}
	
	public void CallPhone(String phoneNum)
	{
		SystemTools.instance().CallPhone(this, phoneNum);
	}

	public void restartApp()
	{
		Log.v(gameName, "restartApp");
		SystemTools.instance().restartApp(this);
	}
	
	//小米画报相关
	public boolean canShowXiaomiDraw()
	{
		// Builds an intent with no data and asks isIntentAvailable. Since that method returns true
		// for any input, this method returns true.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		if (isIntentAvailable(this, intent))
			return true;
		return false;
	}
	
	public void openXiaomiDraw(String params)
	{
		// params is appended to a custom-scheme URI as it is. Because isIntentAvailable returns
		// true, the else branch is not reached. A missing handler shows up as an exception from
		// startActivity, which is swallowed.
		Intent intent = new Intent(Intent.ACTION_VIEW);
		String url = "migamecenter://opendlg/" + params;
		intent.setData(Uri.parse(url));
		if (isIntentAvailable(this, intent))
		{
			try {
				startActivity(intent);
			}catch (Exception e)
			{
			}
		}
		else
		{
			printDebugInfo("unity","dont support xiaomi draw");
		}
	}
	public boolean isIntentAvailable(Context context, Intent intent) {  
		return true;
    }
	
	public void startPushService(String serviceName)
	{
	}
	
	public boolean hasDebugMode() {
		return isDebugMode;
	}
	
	public int getAndroidVersion()
	{
		return SystemTools.instance().getAndroidVersion();
	}
	
	public String getContacts()
	{
		return IdskyManager.instance().getContacts(this);
	}
	
	public boolean bIsMiniService()
	{
		return true;
	}
	
	/**
	 * Looks up the drawable by name at runtime; getIdentifier returns 0 when no such resource
	 * exists. The view is added to the Unity player's view hierarchy and stays there, because
	 * HideSpalsh only hides it. Unlike HideSpalsh, this method is not posted, so it must be called
	 * on the main thread.
	 */
	public void ShowSplash()
	{
		bgView = new ImageView(this);
		int resId = getResources().getIdentifier("imangisplash", "drawable", getPackageName());
		bgView.setBackgroundResource(resId);
		mUnityPlayer.addView(bgView);
	}
	
	/**
	 * Posted at the front of the queue so the splash is hidden before other pending main-thread
	 * work runs. It relies on ShowSplash having created bgView first. The view is set to GONE, not
	 * removed.
	 */
	public void HideSpalsh()
	{
		mainThreadHandler.postAtFrontOfQueue(new Runnable() {
			public void run() {
				bgView.setVisibility(View.GONE);
			}
		});
	}
	
	public String getMoblieModel() {
		return SystemTools.instance().getMobileModel();
	}
	
	public void getInviteInfo()
	{
	}
	public void WeChatShare(String title, String description, String url, byte[] thumb)
	{
		IdskyManager.instance().WeChatShare(title, description, url, thumb);
	}
	
	public void qqInviteShare(String title, String description, String url, byte[] thumb) {
		IdskyManager.instance().qqInviteShare(title, description, url, thumb);
	}
	
	/**
	 * longTime true calls InviteFriend, and false calls the other invite method. Both receive the
	 * same four arguments.
	 */
	public void getShareUrl(String title, String description, String url, byte[] thumb, boolean longTime) {
		if (longTime) {
			IdskyManager.instance().InviteFriend(title, description, url, thumb);
		} else {
			IdskyManager.instance().InviteFriendByQQ(title, description, url, thumb);
		}
	}
	
	/**
	 * getRunningTasks(1) asks for at most one task, the most recent, and returns the class name of
	 * its top activity. A null list gives null. On recent Android versions the result is limited
	 * to the caller's own tasks.
	 */
	protected String getTopActivity(Activity activity){  
        ActivityManager am = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);  
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);  
        if(runningTaskInfos != null){
        	return runningTaskInfos.get(0).topActivity.getClassName();
        } 
        return null;
    }

	/**
	 * Failures are logged under the RAS tag and return an empty string, as in decryptByPublicKey.
	 */
	public String encryptByPublicKey(String data, String publicKey)
	{
		try {
			return RSAUtils.encryptByPublicKey(data, publicKey);
		} catch (Exception e) {
			Log.v("RAS", e.getMessage());
		}
		return "";
	}
	
	public String decryptByPublicKey(String data, String publicKey)
	{
		try {
			return RSAUtils.decryptByPublicKey(data, publicKey);
		} catch (Exception e) {
			Log.v("RAS", e.getMessage());
		}
		return "";
	}
	
	/**
	 * Opens the forum only when three checks pass: the SDK is initialised, a user is logged in,
	 * and the forum is initialised. Any failed check returns silently.
	 */
	public void startBbsSdk()
	{
		if(!IdskyManager.instance().isHasInitialize() || !IdskyManager.instance().isUserLoginSuccess()) {
			return;
		}
		
		if(!IdskyManager.instance().isHasBBSInit()) {
			return;
		}
		
		IdskyManager.instance().OpenBBS();
	}
	
	/**
	 * Runs on the main thread through mainThreadHandler. Devices above API 11 use the content
	 * clipboard with an unlabelled plain-text clip; older ones fall back to the legacy text
	 * clipboard.
	 */
	public void clipboardSet(final String str) {
		
		mainThreadHandler.post(new Runnable() {
            public void run() {
            	if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
        			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        			ClipData clip = ClipData.newPlainText(null, str);
        			cmb.setPrimaryClip(clip);
        		} else {
        			android.text.ClipboardManager cmb = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        			cmb.setText(str);
        		}
            }
        });
		
	}
	
	/**
	 * Calls CheckIsNotchScreen first so the field is filled before it is read. The local
	 * isNotchScreen shadows the field and starts from a system feature check. The field can only
	 * turn false into true, so either source alone is enough to return true.
	 */
	public boolean oppoXDevcie()
	{
		//刘海屏判定
		CheckIsNotchScreen();
		boolean isNotchScreen = false;
		try
		{
			isNotchScreen = this.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
		}
		catch (Exception e)
		{
			isNotchScreen = false;
			printDebugInfo("oppoXDevcie error:" + e.getMessage());
		}
		
		printDebugInfo("oppoXDevcie:" + isNotchScreen);
		
		if (this.isNotchScreen)
		{
			isNotchScreen = this.isNotchScreen;
		}
		
		return isNotchScreen;
	}
	
	
	//刷新轮询
	public void OnStartOrderPollin(String strPlayInfo)
	{
		Log.v("ids OnStartOrderPollin", "playerId:=>"+strPlayInfo);
		IdskyManager.instance().OnStartOrderPollin(strPlayInfo);
	}
	
	public void initMagicInstll(String appKey)
	{
		GetDataConfig("c_type").equals("0");
	}
	
	//QQ群
	public void joinQQGroup(String key)
	{
		IdskyManager.instance().joinQQGroup(key,this);
	}
	
	//OPPO游戏中心
	public void jumpGameCenter()
	{
		// Both jump methods name the same reflective method. Their parameter type lists select
		// different overloads: this one takes an Activity, and jumpOppoGameCenter takes a Context
		// plus an index.
		ReflectTools.reflectStaticMethod(OtherClassName, 
				"jumpGameCenter", 
				new Class[]{Activity.class}, 
				new Object[]{this});
	}
	
	//OPPO游戏中心
	public void jumpOppoGameCenter(int index)
	{
		ReflectTools.reflectStaticMethod(OtherClassName, 
				"jumpGameCenter", 
				new Class[]{Context.class,int.class}, 
				new Object[]{this,index});
	}
	
	//OPPO游戏下载
	public void jumpOppoGameDownload(String url)
	{
		ReflectTools.reflectStaticMethod(OtherClassName, 
				"jumpOppoGameDowload", 
				new Class[]{Context.class,String.class}, 
				new Object[]{this,url});
	}
	
	public void showUserCenterUnity()
	{
		IdskyManager.instance().showUserCenterUnity();
	}
	
	public void bindPhoneUnity()
	{
		IdskyManager.instance().bindPhoneUnity();
	}
	
	public void verifyIDUnity(String name, String idNumber)
	{
		IdskyManager.instance().verifyIDUnity(name, idNumber);
	}
	
	public void showAlertPopUpUnity()
	{
		IdskyManager.instance().showAlertPopUpUnity();
	}
	
	public void setCompletedTaskUnity()
	{
		IdskyManager.instance().setCompletedTaskUnity();
	}
	
	public void logout()
	{
		IdskyManager.instance().logout();
	}

	public void openThirdAppp(String packageName)
	{
		SystemTools.instance().openThirdApp(this, packageName);
	}

	public void openWeiXinApp()
	{
		 IdskyManager.instance().openWeiXinApp();
	}

	//底部浮控
	public void ShowEntrance(boolean show)
	{
		// Does nothing unless the SDK is initialised and a user is logged in. SetEntranceShowFlag
		// and the float-menu and unread-count methods below use the same guard.
		if(!IdskyManager.instance().isHasInitialize() || !IdskyManager.instance().isUserLoginSuccess()) {
			return;
		}

		ReflectTools.reflectStaticMethod("com.dalvenia.bbs.BBsInterface", 
				"showEntrance", 
				new Class[]{Context.class, boolean.class}, 
				new Object[]{this, show});
	}
	
	public void SetEntranceShowFlag(boolean flag)
	{
		if(!IdskyManager.instance().isHasInitialize() || !IdskyManager.instance().isUserLoginSuccess()) {
			return;
		}
		
		ReflectTools.reflectStaticMethod("com.dalvenia.bbs.BBsInterface", 
				"setEntranceShowFlag", 
				new Class[]{boolean.class}, 
				new Object[]{flag});
	}
	
	//显示浮控
	public void ShowFloatMenu()
	{
		if(!IdskyManager.instance().isHasInitialize() || !IdskyManager.instance().isUserLoginSuccess()) {
			return;
		}
		IdskyManager.instance().ShowFloatMenu();
	}
	
	//隐藏浮控
	public void HideFloatMenu()
	{
		if(!IdskyManager.instance().isHasInitialize() || !IdskyManager.instance().isUserLoginSuccess()) {
			return;
		}
		IdskyManager.instance().HideFloatMenu();
	}
	
	//获得未读消息数量
	public void GetunreadMessageCount()
	{
		if(!IdskyManager.instance().isHasInitialize() || !IdskyManager.instance().isUserLoginSuccess()) {
			return;
		}
		IdskyManager.instance().GetunreadMessageCount();
	}

	/**
	 * The protocol index is fixed per method: 0 here and 1 in showUserPrivacyViewUnify.
	 */
	public void newShowUserAgreementViewUnify(boolean appstore)
	{
		IdskyManager.instance().showProtocolView(0);
	}

	public void showUserPrivacyViewUnify(boolean appstore)
	{
		IdskyManager.instance().showProtocolView(1);
	}
	
	public void setLocalNotifications(int nTag, long second, final String title, final String message,final String tick)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			return;
		}

		Date date = new Date();
		date.setTime(second);
	}


	/**
	 * Registers the channel with NotificationManager, then posts the notification through
	 * sendSubscribeMsg.
	 */
	@RequiresApi(api = Build.VERSION_CODES.O)
	private void createNotificationChannel(int nTag, String channelId, String channelName, int importance, final String title, final String message, Date date)
	{
		NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
		//创建通知渠道
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.createNotificationChannel(channel);
		sendSubscribeMsg(nTag, title, message, date);
	}
	
	/**
	 * Always posts under id 1, so each call replaces the previous notification instead of adding
	 * another. The small icon is the application icon, and the large icon is decoded from the
	 * application logo. setAutoCancel removes the notification when tapped. The date only sets the
	 * displayed time and does not delay delivery.
	 */
	public void sendSubscribeMsg(int nTag, String title, String message, Date date)
	{
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
				
		builder.setContentTitle(title);
		builder.setContentText(message);
		builder.setWhen(date.getTime());
		int nSmallIcon = this.getApplicationInfo().icon;
		builder.setSmallIcon(nSmallIcon);
		Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), getApplicationInfo().logo);
		builder.setLargeIcon(largeIcon);
		builder.setAutoCancel(true);
		Notification notification = builder.build();
		
		mNotificationManager.notify(1, notification);
	}

	//打开通知权限
	public void useNotification()
	{
		// API 26 and above open the app's notification settings using the platform's
		// EXTRA_APP_PACKAGE. API 21 to 25 use the same action with app_package and app_uid extras.
		// Older versions open the app details page. FLAG_ACTIVITY_NEW_TASK is set on every branch
		// before launching.
		Intent localIntent = new Intent();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			localIntent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
		}
		else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			localIntent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
			localIntent.putExtra("app_package", getPackageName());
			localIntent.putExtra("app_uid", getApplicationInfo().uid);
		}
		else
		{
			localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			localIntent.setData(Uri.fromParts("package", getPackageName(), null));
		}
		
		localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(localIntent);
	}
	
	public void reportDeliverGoodsResult(String str1, String str2)
	{
		IdskyManager.instance().reportDeliverGoodsResult(str1, str2);
	}
	
	public String GetPaySuccessOrder()
	{
		return IdskyManager.instance().GetPaySuccessOrder();
	}
	
	public void UserLogin(int type)
	{
		IdskyManager.instance().UserLogin(type);
	}
	
	public void Unity3dCallBackLoginSuccess()
	{
		Log.v("ChannelLogin", "Unity3dCallback Unity3dCallBackLoginSuccess");
		IdskyManager.instance().Unity3dCallBackLoginSuccess();
	}
	
	public void YSDKLoginOut()
	{
		IdskyManager.instance().LoginOut();
	}
	
	public void OpenShiMingDialog()
	{
		IdskyManager.instance().OpenShiming();
	}
	
	/**
	 * channelGuestLogin is set before UserLogOut so the flag is already in place when the logout
	 * runs.
	 */
	public void GotoChannelLogin()
	{
		IdskyManager.instance().channelGuestLogin = true;
		IdskyManager.instance().UserLogOut();
	}
	
	/**
	 * Stores the pending product id, price and name on IdskyManager, together with both flags,
	 * before UserLogOut, so they are already set when the logout runs.
	 */
	public void PurchaseInChannelLoginFail(String productID, float price, String name)
	{
		Log.v("ChannelLogin", "PurchaseInChannelLoginFail");
		IdskyManager.instance().isPurchaseInChannelLoginFail = true;
		IdskyManager.instance().productID = productID;
		IdskyManager.instance().price = price;
		IdskyManager.instance().name = name;
		IdskyManager.instance().channelGuestLogin = true;
		IdskyManager.instance().UserLogOut();
	}
	
	public boolean canShowInsert(String str)
	{
		// A null reflective result counts as false; any other result is unboxed as a Boolean.
		Object obj = ReflectTools.reflectStaticMethod(OtherClassName, "canShowInsert",
                new Class[]{Activity.class, String.class}, 
                new Object[]{this,str});
		if(obj == null){
			return false;
		}
		return (boolean)obj;
	}

	public void preloadInset(String str)
	{
		ReflectTools.reflectStaticMethod(OtherClassName, "PreloadInset",
                new Class[]{Activity.class, String.class}, 
                new Object[]{this,str});
	}
	
	/**
	 * canShowVideo compares the requested id with this value and logs only on a match.
	 */
	private String _printBlockId = "";
	
	public void showInsert(String str)
	{
		Log.d("other", "showInsert java 1.0:" + str);
		ReflectTools.reflectStaticMethod(OtherClassName, "showInsert", 
                new Class[]{Activity.class,String.class}, 
                new Object[]{this,str});
	}
	
	public void zxzlSendGamingInfo(int type, String json)
	{
		
	}
	
	/**
	 * 拉起独立浏览器
	 * @param url
	 */
	public void show_Question(String url)
	{
		// Returns silently unless the SDK is initialised and a user is logged in.
		if(!IdskyManager.instance().isHasInitialize() || !IdskyManager.instance().isUserLoginSuccess()) {
			return;
		}
		
		Object open = ReflectTools.reflectStaticMethod("com.dalvenia.bbs.BBsInterface", "enterWebPage", new Class[]{Context.class, String.class}, new Object[]{this,url});
		// The system browser is used only when the reflective call returns null. Nothing opens
		// if no app can handle the URL.
		if (open == null) {
			Log.e("unity", "url:" + url);
			Uri uri = Uri.parse(url);
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(uri);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException ignored) {
			}
		}
	}

	public void jingPingmarketing(int type)
	{
	}

    public void QueryCrossAdGiftTime(String str)
    {
	}

    public void ShowCrossAdView(String str)
    {
    }
    
	/**
	 * Starts with clear() so a second onCreate rebuilds the shared static list instead of
	 * appending to it. Entries are fully qualified activity or service class names, grouped by the
	 * SDK they come from. Some names are added more than once, and the list keeps each copy.
	 */
	private void AddWhiteActivityName()
	{
		hijackingsWhiteActivity.clear();
		hijackingsWhiteActivity.add("com.dalvenia.IdsSinglePluginActivity");
		hijackingsWhiteActivity.add("com.dalvenia.GameStartActivity");
		hijackingsWhiteActivity.add("com.idsky.android.frame.ui.IdskyActivity");
		
		//add mobgi white activity
		hijackingsWhiteActivity.add("com.mobgi.aggregationad.SplashActivity");
		
		//聚合广告  所有activity白名单
		//腾讯优量汇
		hijackingsWhiteActivity.add("com.qq.e.ads.ADActivity");
		//adview
		hijackingsWhiteActivity.add("com.kyview.AdviewWebView");
		hijackingsWhiteActivity.add("com.kyview.AdActivity");
		
		hijackingsWhiteActivity.add("com.yumi.android.sdk.ads.activity.YumiBrowserActivity");
		hijackingsWhiteActivity.add("com.yumi.android.sdk.ads.mediation.activity.MediationTestActivity");
		
		//InMobi
		hijackingsWhiteActivity.add("com.inmobi.rendering.InMobiAdActivity");
		
		//点入
		hijackingsWhiteActivity.add("com.dianjoy.video.DianViewActivity");
		
		//百度
		hijackingsWhiteActivity.add("com.baidu.mobads.AppActivity");
		
		hijackingsWhiteActivity.add("com.uniplay.adsdk.AdActivity");
		hijackingsWhiteActivity.add("com.uniplay.adsdk.InterstitialAdActivity");
		hijackingsWhiteActivity.add("com.baidu.mobad.feeds.BaiduActivity");
		
		hijackingsWhiteActivity.add("com.ak.android.bridge.AKActivity");
		
		hijackingsWhiteActivity.add("com.idreamsky.ad.video.housead.HouseAdVideoActivity");
		
		hijackingsWhiteActivity.add("com.afk.client.ads.AdActivity");
		//afk
		hijackingsWhiteActivity.add("com.afk.permission.RequestPermissionActivity");
		
		//Vungle
		hijackingsWhiteActivity.add("com.vungle.publisher.VideoFullScreenAdActivity");
		hijackingsWhiteActivity.add("com.vungle.publisher.MraidFullScreenAdActivity");
		
		//点入
		hijackingsWhiteActivity.add("com.dianjoy.video.DianViewAdBrowser");
		
		hijackingsWhiteActivity.add("com.pad.android_independent_video_sdk.view.DvxVideoActivity");
		
		hijackingsWhiteActivity.add("com.centrixlink.SDK.FullScreenADActivity");
		
		hijackingsWhiteActivity.add("com.centrixlink.SDK.ResizedVideoADActivity");
		
		//Unity Ads
		hijackingsWhiteActivity.add("com.unity3d.ads.adunit.AdUnitActivity");
		hijackingsWhiteActivity.add("com.unity3d.ads.adunit.AdUnitSoftwareActivity");
		
		//OneWay
		hijackingsWhiteActivity.add("mobi.oneway.sdk.AdShowActivity");
		
		hijackingsWhiteActivity.add("com.kuaiyou.video.vast.activity.VASTAdActivity");
		
		//有道
		hijackingsWhiteActivity.add("com.youdao.sdk.common.YouDaoBrowser");
		hijackingsWhiteActivity.add("com.youdao.sdk.common.YouDaoNativeBrowser");
		hijackingsWhiteActivity.add("com.youdao.sdk.video.YouDaoVideoActivity");
		
		hijackingsWhiteActivity.add("com.pc.android.video.activity.VideoPlayActivity");
		
		hijackingsWhiteActivity.add("org.prebids.ads.AppActivity");
		hijackingsWhiteActivity.add("org.prebids.adcore.ads.RewardedAdActivity");
		
		hijackingsWhiteActivity.add("com.qq.e.ads.ADActivity");
		hijackingsWhiteActivity.add("com.kyview.AdviewWebView");
		hijackingsWhiteActivity.add("com.kyview.AdActivity");
		
		hijackingsWhiteActivity.add("com.yumi.android.sdk.ads.activity.YumiBrowserActivity");
		hijackingsWhiteActivity.add("com.yumi.android.sdk.ads.mediation.activity.MediationTestActivity");
				
		hijackingsWhiteActivity.add("com.inmobi.rendering.InMobiAdActivity");
		hijackingsWhiteActivity.add("com.dianjoy.video.DianViewActivity");
		hijackingsWhiteActivity.add("com.baidu.mobads.AppActivity");
		
		hijackingsWhiteActivity.add("com.uniplay.adsdk.AdActivity");
		hijackingsWhiteActivity.add("com.uniplay.adsdk.InterstitialAdActivity");
		
		hijackingsWhiteActivity.add("com.yulong.sdk.ad.asdkBase.core.clickac.loopweb.BrowserActivity");
		hijackingsWhiteActivity.add("com.pc.android.video.activity.VideoPlayActivity");
		
		
		hijackingsWhiteActivity.add("com.idreamsky.ad.video.housead.HouseAdVideoActivity");
		
		
		hijackingsWhiteActivity.add("com.dianjoy.video.DianViewActivity");
		
		hijackingsWhiteActivity.add("com.yumi.android.sdk.ads.activity.YumiBrowserActivity");
		hijackingsWhiteActivity.add("com.yumi.android.sdk.ads.mediation.activity.MediationTestActivity");
		
		hijackingsWhiteActivity.add("com.afk.client.ads.AdActivity");
		hijackingsWhiteActivity.add("com.afk.permission.RequestPermissionActivity");
		
		hijackingsWhiteActivity.add("com.vungle.publisher.VideoFullScreenAdActivity");
		hijackingsWhiteActivity.add("com.vungle.publisher.MraidFullScreenAdActivity");
		
		hijackingsWhiteActivity.add("com.pad.android_independent_video_sdk.view.DvxVideoActivity");
		hijackingsWhiteActivity.add("com.centrixlink.SDK.FullScreenADActivity");
		hijackingsWhiteActivity.add("com.centrixlink.SDK.ResizedVideoADActivity");
		
		hijackingsWhiteActivity.add("com.uniplay.adsdk.AdActivity");
		hijackingsWhiteActivity.add("com.uniplay.adsdk.InterstitialAdActivity");
		
		hijackingsWhiteActivity.add("com.unity3d.ads.adunit.AdUnitActivity");
		hijackingsWhiteActivity.add("com.unity3d.ads.adunit.AdUnitSoftwareActivity");
		
		hijackingsWhiteActivity.add("mobi.oneway.sdk.AdShowActivity");
		
		hijackingsWhiteActivity.add("com.kyview.AdActivity");
		hijackingsWhiteActivity.add("com.kyview.AdviewWebView");
		hijackingsWhiteActivity.add("com.kuaiyou.video.vast.activity.VASTAdActivity");
		
		hijackingsWhiteActivity.add("com.youdao.sdk.common.YouDaoBrowser");
		hijackingsWhiteActivity.add("com.youdao.sdk.common.YouDaoNativeBrowser");
		hijackingsWhiteActivity.add("com.youdao.sdk.video.YouDaoVideoActivity");
		
		hijackingsWhiteActivity.add("com.qq.e.ads.ADActivity");
		hijackingsWhiteActivity.add("com.chance.ads.VideoAdActivity");
		
		hijackingsWhiteActivity.add("org.prebids.ads.AppActivity");
		hijackingsWhiteActivity.add("org.prebids.adcore.ads.RewardedAdActivity");
		
		//bbs
		hijackingsWhiteActivity.add("com.uu.gsd.sdk.ui.chat.PhotoPreviewActivity");
		hijackingsWhiteActivity.add("com.uu.gsd.sdk.ui.chat.DisplayOrgPicActivity");
		hijackingsWhiteActivity.add("com.uu.gsd.sdk.ui.video.GsdOnlyVideoPlayActivity");
		hijackingsWhiteActivity.add("com.uu.gsd.sdk.ui.bbs.AddAvatarAndNameActivity");
		hijackingsWhiteActivity.add("com.uu.gsd.sdk.ui.video.GsdVideoPlayActivity");
		hijackingsWhiteActivity.add("com.uu.gsd.sdk.ui.video.VideoAndLiveActivity");

		hijackingsWhiteActivity.add("com.uu.gsd.sdk.ui.GsdSdkMainActivity");
		hijackingsWhiteActivity.add("com.uu.gsd.sdk.ui.EntranceActivity");
		hijackingsWhiteActivity.add("com.uu.gsd.sdk.ui.RecSmallVideoActivity");
		hijackingsWhiteActivity.add("com.uu.gsd.sdk.ui.GsdGameStageReplyActivity");

		hijackingsWhiteActivity.add("com.centrixlink.SDK.InterstitialFADActivity");
		hijackingsWhiteActivity.add("com.gionee.ad.sdkbase.core.loopweb.BrowserActivity");
		hijackingsWhiteActivity.add("com.centrixlink.SDK.service.CentrixlinkService");

		hijackingsWhiteActivity.add("com.meizu.adplatform.api.activity.WebSurfingActivity");

		hijackingsWhiteActivity.add("com.oppo.mobad.activity.AdActivity");
	}
	
	
	private void closeAndroidPDialog(){}
	
}
