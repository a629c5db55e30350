/*
 * Connects a Unity game running in an IdsSingleBaseUnityActivity to the MSLDSDK service SDK. The
 * activity forwards its lifecycle events here, and calls from Unity become SDK routes for login,
 * payment, sharing, data reports and real-name checks; each result goes back to Unity as a named
 * message through sendUnityMessage. One shared instance holds the session state: the activity from
 * setMainActivity, the init and login flags, the current playerID and a static flag for a payment
 * in progress. The expected order is setMainActivity and setScreenShotListen, then initialize,
 * whose success enables most calls, then UserLogin, whose success path in loginSuccess starts
 * real-name checks, order polling and reporting. Paid orders arrive through the global notify
 * listener, are cached in shared preferences by game order number, and are removed when
 * reportDeliverGoodsResult confirms delivery.
 */
package com.dalvenia.plugins.idsky;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.ms.sdk.api.MSLDSDK;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.ms.sdk.base.router.sdk.SDKRouter;
import com.ms.sdk.base.router.sdk.SDKRouterCallBack;
import com.ms.sdk.core.callback.MSLDCallback;
import com.ms.sdk.core.callback.MSLDNotifyListener;
import com.ms.sdk.core.callback.MSLDPayCallback;
import com.ms.sdk.plugin.login.bean.MSLDAccount;
import com.ms.sdk.utils.EncryptUtils;
import com.blankj.utilcode.util.StringUtils;
import com.dalvenia.IdsSingleBaseUnityActivity;
import com.dalvenia.plugins.Contact.ContactManager;
import com.dalvenia.plugins.screenShotListen.ScreenShotListenManager;
import com.dalvenia.tools.DataBean;
import com.dalvenia.tools.ReflectTools;
import com.dalvenia.tools.SystemTools;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in the one instance returned by instance() plus a few static fields; methods
 * assume setMainActivity has run, so activity is non-null.
 */
public class IdskyManager
{
    public static boolean ChannelLoginToGuestLogin = false;

	private static IdskyManager _instance                    = null;
	/**
	 * Set only by setMainActivity. Nearly every method passes it to the SDK or reads preferences
	 * through it, so it must be assigned before the first call.
	 */
	private IdsSingleBaseUnityActivity activity              = null;
	public static final String SET_COMPLETED_TASK_UNITY_ON_NOTIFIER = "setCompletedTaskUnity  onNotifier:";

	/**
	 * Set true only in the initSDK success callback and false on failure. Most public entry points
	 * and several lifecycle forwards return early while it is false.
	 */
	protected boolean hasInitialize                          = false;
	protected boolean hasBBSInit                             = false;
	protected boolean hasBBSIniting                          = false;
	/**
	 * Set in loginSuccess and never cleared in this class; RealPersonAuthentication refuses to run
	 * until it is true.
	 */
	protected boolean isUserLoginSuccess                     = false;
	
	/**
	 * Recomputed from the channel's "login" support on init and on each UserLogin, and forced
	 * false by ChannelGuestlogin so that loginSuccess takes the non-channel branch.
	 */
	public boolean isChannelLogin                            = false;                //渠道登录
	public boolean channelGuestLogin                         = false;                //渠道转成游客登录的
	public boolean fromVivoGameCenter                        = false;                //从vivo游戏中心启动游戏
    public boolean fromOppoGameCenter                        = false;                //从Oppo游戏中心启动游戏
	public String productID                                  = "";
	public float price                                       = 0;
	public String name                                       = "";
	/**
	 * loginSuccess resets this public flag to false after every completed login.
	 */
	public boolean isPurchaseInChannelLoginFail              = false;
	
	/**
	 * Static so the notify listener and both pay callbacks share it. purchase, channelPurchase and
	 * ChannelPay set it; cancel, fail, complete and a pay-success notify clear it. onComplete
	 * reports a closed payment only while it is still true.
	 */
	private static boolean hasPurchase = false;
	private String payProductsId                             = "";
	private Boolean hasGuestLogin                            = false;
	
	private boolean bIs_ACCOUNTINFO_UPDATED                  = false;                //是否更新实名认证状态，true获取后关闭实名认证，否则不关
	
	/**
	 * Account held by GetPidListSuccess while Unity decides about save data, then handed to
	 * loginSuccess by Unity3dCallBackLoginSuccess; it stays null until GetPidListSuccess runs.
	 */
	private MSLDAccount publicMSLDData                       = null;                //保存渠道登录数据
	
	private static final String SHARED_PREFERENCE_FILE_NAME = "TR2_SHARED_PREFERENCE_Pay_Order";		// 保存支付成功待发货的订单
	private static final String KEY_PAY_SUCCESS_ORDER = "TR2_PaySuccessOrder";							//Key:游戏订单号  Value:支付订单号
	private static final String SHARED_PREFERENCE_FILE_NAME_BIND    = "sp_TR2_BIND";					// 保存渠道绑定信息
	
	/**
	 * Created only by setScreenShotListen. The lifecycle forwards and loginSuccess dereference it,
	 * so that call has to come first.
	 */
	private ScreenShotListenManager manager;
	
	private static String vivoChannelPay = "com.pubsky.jo.android.vivo.Vivo";
	/**
	 * Class whose static applicationInit(Context) is invoked by reflection in initialize, before
	 * the SDK starts.
	 */
	private static String OtherClassName                   = "com.dalvenia.others.Other";

    /**
     * Key and expected value that isChannelApk compares against the activity's data config.
     */
    private static final String DATACONFIG_CHANNLE_APKKEY   = "c_type";
    private static final String DATACONFIG_CHANNLE_APKVALUE = "3";
	
	private static final String TAG = "IdskyManager";
	
	/**
	 * Player id of the current account. It is replaced on login and on an account-switch notify,
	 * and it is sent with every pay request.
	 */
	private String playerID = ""; 
	
	/**
	 * UserLogin passes this value back to itself when a channel login fails, so retries keep the
	 * same channelLoginType.
	 */
	private int LoginType                              = 0;                             //记录渠道登录方式
	
	public boolean isShowFloatMenu = false;
	
	/**
	 * Semicolon-joined player ids built by GetPidList; GetPidListSuccess treats an empty string as
	 * "no saved data".
	 */
	private String newestDeviceID = "";
	
	
	private IdskyManager(){}
	
	/**
	 * Creates the instance on the first call and returns the same object afterwards; the private
	 * constructor makes this the only way to get one.
	 */
	public static IdskyManager instance()
	{
		if(_instance == null)
		{
			_instance = new IdskyManager();
		}
		return _instance;
	}
	
	/**
	 * Reports whether a payment started here is still waiting for its result.
	 */
	public static boolean HasPurchase()
	{
	    Log.v(TAG,"[other]hasPurchase:" + hasPurchase);
	    return hasPurchase;
	}
	
	/**
	 * Forwards the create event without checking init, then asks the SDK route update/checkUpdate
	 * for an update check; both outcomes are only logged.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		MSLDSDK.Act.onCreate(activity,savedInstanceState);
		
		MSLDSDK.action(activity,"update/checkUpdate",null,new MSLDCallback<Object>(){
		    @Override
            public void onSuccess(String s, Object aosAppVersionInfo) {
                Log.d(TAG,"[other]onSuccess 1.0");
            }
		    @Override
            public void onFail(int i, String s, Object aosAppVersionInfo) {
                Log.d(TAG,"[other]onFail 2.0");
            }
		});
		
	}
	
	/**
	 * Forwards start without the init guard and resumes screenshot listening, which needs
	 * setScreenShotListen to have run.
	 */
	public void onStart()
	{
		MSLDSDK.Act.onStart(activity);
		
		manager.startListen();
	}
	
	/**
	 * Ignored until initialization has succeeded, like onPause, onNewIntent, onStop and onDestroy;
	 * onCreate, onStart, onResume and the state, result and permission forwards are always passed
	 * on.
	 */
	public void onRestart()
	{
		if(!hasInitialize){return;}
		MSLDSDK.Act.onRestart(activity);
	}
	
	/**
	 * Forwards resume, tells Unity "onResume" and restarts screenshot listening. When a
	 * game-center launch flag is set, the matching Unity login message goes out again; the target
	 * methods skip it until the SDK is initialized.
	 */
	public void onResume()
	{
        Log.d(TAG,"[other]idsky onResume fromVivoGameCenter:" + fromVivoGameCenter);
	    MSLDSDK.Act.onResume(activity);
		sendUnityMessage("onResume", "");

		manager.startListen();

		if(fromVivoGameCenter)
        {
		    Log.v(TAG,"[GameStart]vivo true");
		    vivoGameCenternStart();
        }

        if(fromOppoGameCenter)
        {
            oppoGameCenterStart();
        }

	}
	
	public void onPause()
	{
		if(!hasInitialize){return;}
		MSLDSDK.Act.onPause(activity);

        sendUnityMessage("onPause", "");
		
		manager.stopListen();
	}
	
	/**
	 * Screenshot listening stops before the init guard, so it is released even when the SDK never
	 * started.
	 */
	public void onStop()
	{
		manager.stopListen();
		if(!hasInitialize){return;}
		MSLDSDK.Act.onStop(activity);
	}
	
	public void onDestroy()
	{
		manager.stopListen();
		if(!hasInitialize){return;}
		MSLDSDK.Act.onDestroy(activity);
	}
	
	public void onSaveInstanceState(Bundle outState)
	{
		MSLDSDK.Act.onSaveInstanceState(activity,outState);
	}
	
	public void onNewIntent(Intent intent)
	{
		if(!hasInitialize){return;}
		MSLDSDK.Act.onNewIntent(activity,intent);
	}
	
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		MSLDSDK.Act.onActivityResult(activity,requestCode,resultCode,data);
	}
	
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
	{
		MSLDSDK.Act.onRequestPermissionsResult(activity,requestCode,permissions,grantResults);
	}


    /**
     * The guard only trips after the success callback, so a call after a failed init runs initSDK
     * again and registers the notify listener one more time. The reflective applicationInit call
     * comes before initSDK and is skipped while activity is null.
     */
    public void initialize()
    {
        if(hasInitialize){return;}
        if (activity != null)
		{
			ReflectTools.reflectStaticMethod(OtherClassName, "applicationInit",new Class[] { Context.class }, new Object[] { activity.getApplicationContext() });
		}
        MSLDSDK.initSDK(activity, new MSLDCallback<Object>() {
			public void onSuccess(String extStr, Object data)
			{
			    // Set first so that any method Unity calls in reaction to the messages below
			    // already passes its hasInitialize guard.
			    hasInitialize = true;

                sendUnityMessage("IsMiniService","");
				//判断渠道是否支持登录
				isChannelLogin = IdskyManager.this.isChannelSupport("login");
				Log.d(TAG,"[ChannelLogin]isChannelLogin："+isChannelLogin);
				// Channel login support is read here, so Unity receives GetIsChannelLogin before
				// the delayed completion message.
				if(isChannelLogin)
				{
					IdskyManager.this.sendUnityMessage("GetIsChannelLogin", "1");
				}
				// OnSdkInitializeCompleted is posted to the main looper 500 ms later, after
				// IsMiniService and GetIsChannelLogin have already been sent.
				new  Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
						Log.d(TAG,"[ChannelLogin]微服务SDK初始化成功 1秒后拉取登录");
						IdskyManager.this.sendUnityMessage("OnSdkInitializeCompleted", "");} },500);

				NeedToDisplayManuallyFloatingWindow();

                Log.v(TAG,"[aIDSKY]OnSdkInitializeCompleted");


			}
			public void onFail(int errorCode, String msg, Object errorData)
			{
                hasInitialize = false;
				// Unity receives the failure as code_message; for example, errorCode 5 with msg
				// "net" gives "5_net".
				String errorStr = errorCode + "_" + msg;
                sendUnityMessage("IsMiniService","");

                IdskyManager.this.sendUnityMessage("OnSdkInitializeFailed", errorStr);
                Log.v(TAG,"[YOOO]OnSdkInitializeFaile");
			}
		});
        // Registered as soon as initSDK is requested, without waiting for its result.
        registerNotifyListener();
    }

    /**
     * Asks the SDK to show its upgraded-protocol screen. It runs at the end of every full
     * loginSuccess, and the result is only logged.
     */
    void agreementUpdate(){
        Log.i(TAG, "[YOOO]agreementUpdate 0000000 ");
        MSLDSDK.action(activity, "protocol/showUpgradeProtocol", null, new MSLDCallback() {
            @Override
            public void onSuccess(String extStr, Object data) {
                Log.i(TAG, "[YOOO]get() ==> success : " + data);
            }

            @Override
            public void onFail(int code, String msg, Object errorData) {
                Log.i(TAG, "[YOOO]get() ==> onFail  " + code + ": " + msg);
            }
        });
    }
    /**
     * Single dispatcher for the SDK's global notifications, keyed by numeric code. Each branch
     * casts data to the type its code carries, so an unexpected payload type throws inside the
     * listener unless that branch catches it.
     */
    void registerNotifyListener() {
		Log.v(TAG, "[shiming]全局回调事件注册");
		MSLDSDK.registerNotifyListener(new MSLDNotifyListener() {
			@Override
			public void notify(int code, String msg, Object data) {
				switch (code) {
                    // Account switch: the new player id replaces playerID, order polling restarts
                    // for it, and Unity gets CheckBinding with that id.
                    case 1:
                        //切换账号
                        Log.v(TAG,"[ChannelLogin] 切换账号成功 playerID===>:" + ((MSLDAccount) data).playerId);
                        MSLDAccount SWITCHACCOUNT = (MSLDAccount) data;
                        playerID = SWITCHACCOUNT.playerId;
                        Log.v(TAG,"[YOOO]SWITCH_ACCOUNT openID" + SWITCHACCOUNT.openId + ",phone,"+SWITCHACCOUNT.phoneNumber+"playerId,"+SWITCHACCOUNT.playerId);
						OnStartOrderPollin(SWITCHACCOUNT.playerId);
                        sendUnityMessage("CheckBinding", SWITCHACCOUNT.playerId);

                        break;
					// Logout: reason "1" hands over to UserLogOut and stops order polling. Reason
					// "2" writes false to the channel bind flag and ends the app. Any other
					// reason, or a map without logoutReason, does nothing.
					case 2:
						//注销登录
						HashMap<String, String> map = (HashMap<String, String>) data;
						if (map != null && map.containsKey("logoutReason")) {
							String logoutReason = map.get("logoutReason");
							if (logoutReason.equals("1")) {
								UserLogOut();
								OnStopOrderPollin();
							}else if (logoutReason.equals("2")){
                                StartChannelLoginBind(false);
								exitApp();
							}
						}

						break;
					// Payment success: the in-flight flag is cleared first, so a later onComplete
					// from the pay UI does not also report a failure.
					case 3:
						//支付成功
						printDebugInfo("20240619 PAY_SUCCESS:" + data.toString());
						IdskyManager.hasPurchase = false;
						//此处回调的data 是一个加密的数据 必须要调用解密的方法才能获取支付成功的列表
						final String payData = data.toString();
						// The payload is Base64 ciphertext. It is decrypted with
						// RSA/ECB/PKCS1Padding using the Base64 key from coreData/getPublicKey,
						// which yields a JSON object whose response array lists the orders.
						final byte[] publicKey = ((String)
								MSLDSDK.syncAction(IdskyManager.this.activity, "coreData/getPublicKey", null))
								.getBytes();
						byte[] result = EncryptUtils.decryptRSA(Base64.decode(payData, Base64.NO_WRAP),
								Base64.decode(publicKey, Base64.NO_WRAP), true, "RSA/ECB/PKCS1Padding");
						String s = new String(result);

						//解析解密后的字符串
						printDebugInfo("20240619 PAY_SUCCESS result:" + s);
						// One try covers the whole loop, so a JSONException on any entry stops the
						// remaining entries from being delivered.
						try {
							JSONObject jsonObject = new JSONObject(s);
							JSONArray response = jsonObject.getJSONArray("response");
							for (int index = 0; index < response.length(); index++) {
								JSONObject object = (JSONObject) response.get(index);
								String attach = object.getString("attach");
								object.getString("totalAmount");
								// 支付成功且未通知的订单
								if(object.getInt("success") == 1 && object.getInt("noticeState") == 0){
									// Only paid orders not yet noticed reach Unity, and each is
									// cached first so it survives until reportDeliverGoodsResult
									// removes it. For example,
									// {"attach":"G1","orderNo":"P7","success":1,"noticeState":0}
									// stores G1 to P7 and sends
									// {"orderId":"G1","callbackOrderId":"P7"}.
									String orderId = object.getString("orderNo");
									JSONObject deliverGoolds = new JSONObject();
									deliverGoolds.put("orderId",attach);
									deliverGoolds.put("callbackOrderId",orderId);

                                    printDebugInfo("deliverGoolds:"+deliverGoolds.toString());
									AddPaySuccessOrder(attach,orderId);
									sendUnityMessage("OnPurchaseOrder",deliverGoolds.toString());
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}

						break;
					// Codes 4 and 5 send Unity a fixed remaining-time answer of "0#1" instead of
					// querying policy/checkTime, then send the code#limitReason string from
					// ShiMingStr, such as "4#reason".
					case 4:
						//实名认证
						Log.v(TAG, "[shiming]政策需求-未成年人-时间限制通知 ShiMingListener code===>:" + code + "|| msg===>:" + msg);
						String fenghaoStr = ShiMingStr(code,data);
                          sendUnityMessage("OfficialGetRemianTimeCallBack", 0 + "#" + 1);
						sendUnityMessage("GetShiMingTypeCallBack", fenghaoStr);

						break;
					case 5:
						Log.v(TAG, "[shiming]未实名账号游戏时间已到上限 ShiMingListener code===>:" + code + "|| msg===>:" + msg);
						String fenghaoStr1 = ShiMingStr(code,data);
                        sendUnityMessage("OfficialGetRemianTimeCallBack", 0 + "#" + 1);
						sendUnityMessage("GetShiMingTypeCallBack", fenghaoStr1);
						break;
					// Codes 6, 7 and 11 ask for the real remaining time through
					// OfficialGetRemianTime, whose answer arrives asynchronously, and send the
					// ShiMingStr result right away.
					case 6:
						Log.v(TAG, "[shiming]政策需求-未成年人-支付限制通知 ShiMingListener code===>:" + code + "|| msg===>:" + msg);
						String fenghaoStr2 = ShiMingStr(code,data);
						OfficialGetRemianTime();
						sendUnityMessage("GetShiMingTypeCallBack", fenghaoStr2);
						break;
					case 7:
						Log.v(TAG, "[shiming]未实名账号不允许充值 ShiMingListener code===>:" + code + "|| msg===>:" + msg);
						String fenghaoStr3 = ShiMingStr(code,data);
						OfficialGetRemianTime();
						sendUnityMessage("GetShiMingTypeCallBack", fenghaoStr3);
						break;
					// Account info change: the flag makes the next GetShiMingMessage result with
					// status 2 or higher close Unity's real-name dialog.
					case 8:
						Log.v(TAG, "[shiming]用户信息变更 ShiMingListener code===>:" + code + "|| msg===>:" + msg);
						bIs_ACCOUNTINFO_UPDATED = true;
						GetShiMingMessage();
						break;
					case 11:
						Log.v(TAG, "[shiming] 未成年人宵禁 ShiMingListener code===>:" + code + "|| msg===>:" + msg);
						String fenghaoStr5 = ShiMingStr(code,data);
						OfficialGetRemianTime();
						sendUnityMessage("GetShiMingTypeCallBack", fenghaoStr5);
						break;
					// limitStatus decides the fallback inside RealPersonAuthentication. A missing
					// key or a non-map payload throws and is caught, so no check is started.
					case 14:
						Log.v(TAG, "[shiming]ShiMingListener code===>:" + code + "|| msg===>:" + msg);
						try {
							HashMap<String, Object> hashMap = (HashMap<String, Object>)data;
							String limitStatus = (String)hashMap.get("limitStatus");
							if(limitStatus.equals("2"))
							{

							}
							else if(limitStatus.equals("1"))
							{

							}
							RealPersonAuthentication(limitStatus);
                        }catch (Exception e)
                        {
                        	e.printStackTrace();
                        }
						break;
					// Handled like code 14, but starts guardian authorization through
					// MinorsParentalAuthentication.
					case 15:
						Log.v(TAG, "[shiming]ShiMingListener code===>:" + code + "|| msg===>:" + msg);
						try {
							HashMap<String, Object> hashMap = (HashMap<String, Object>)data;
							String limitStatus = (String)hashMap.get("limitStatus");
							if(limitStatus.equals("2"))
							{

							}
							else if(limitStatus.equals("1"))
							{

							}
							MinorsParentalAuthentication(limitStatus);
						}catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
					// Codes 16 to 19 pass their own code and limitReason to Unity as code#reason,
					// such as "17#reason". A missing reason gives "17#null", because string
					// concatenation prints null.
					case 16:
					   try {
							HashMap<String, Object> hashMap = (HashMap<String, Object>)data;
							String limitReason = (String)hashMap.get("limitReason");
							Log.d(TAG, "20240730 管控家长账号游戏时间已到上限 limitReason=" + limitReason);
							sendUnityMessage("GetShiMingTypeCallBack", "16" + "#" + limitReason);
						}catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
					case 17:
					   try {
							HashMap<String, Object> hashMap = (HashMap<String, Object>)data;
							String limitReason = (String)hashMap.get("limitReason");
							Log.d(TAG, "20240730 管控儿童账号游戏时间已到上限 limitReason=" + limitReason);
							sendUnityMessage("GetShiMingTypeCallBack", "17" + "#" + limitReason);
						}catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
					case 18:
					   try {
							HashMap<String, Object> hashMap = (HashMap<String, Object>)data;
							String limitReason = (String)hashMap.get("limitReason");
							Log.d(TAG, "20240730 管控家长账号充值限制，当前不允许充值 limitReason=" + limitReason);
							sendUnityMessage("GetShiMingTypeCallBack", "18" + "#" + limitReason);
						}catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
					case 19:
					   try {
							HashMap<String, Object> hashMap = (HashMap<String, Object>)data;
							String limitReason = (String)hashMap.get("limitReason");
							Log.d(TAG, "20240730 管控儿童账号充值限制，当前不允许充值 limitReason=" + limitReason);
							sendUnityMessage("GetShiMingTypeCallBack", "19" + "#" + limitReason);
						}catch (Exception e)
						{
							e.printStackTrace();
						}
						break;
					default:
						break;
				}
				
			}
		});
	}
	
	/**
	 * Does nothing before a successful login. Otherwise it starts the SDK's
	 * policy/startThreeFactors flow through SDKRouter; on failure it exits through showExit only
	 * when limitStatus is "1", and any other status leaves the game running.
	 */
	public void RealPersonAuthentication(final String limitStatus) {
		Log.v(TAG, "[shiming]RealPersonAuthentication 0.0");
		if(!isUserLoginSuccess)
		{
			return ;
		}
		Log.v(TAG, "[shiming]RealPersonAuthentication 0.1");
		SDKRouter.getInstance().action(activity, "policy/startThreeFactors", null, new SDKRouterCallBack() {
			@Override
			public void onSuccess(String s, Object o) {
				Log.v(TAG, "[shiming]RealPersonAuthentication 1.0 onSuccess");
			}

			@Override
			public void onFail(int i, String msg, Object o) {
				Log.v(TAG, "[shiming]RealPersonAuthentication 2.0 onFail i" + i + "/s:" + msg);
				if (limitStatus.equals("1")) {//实名认证未通过，强制退出游戏
					showExit();
				}
			}
		});
	}
	/**
	 * Starts policy/guardianAuthorization without the login check that RealPersonAuthentication
	 * has. A failure with limitStatus "1" leads to showExit; success does nothing.
	 */
	public void MinorsParentalAuthentication(final String limitStatus) {
		Log.v(TAG, "[shiming]RealPersonAuthentication 0.0");
		SDKRouter.getInstance().action(activity, "policy/guardianAuthorization", null, new SDKRouterCallBack() {
			@Override
			public void onSuccess(String s, Object o) {

			}
			@Override
			public void onFail(int i, String msg, Object o) {
				if (limitStatus.equals("1")) {//实名认证未通过，强制退出游戏
					showExit();
				}
			}
		});
	}
	/**
	 * Builds code#limitReason. A null map, a missing key or a failed cast leaves just code#: code
	 * 6 with no reason gives "6#", and with "x" gives "6#x".
	 */
	private String ShiMingStr(int code, Object data)
	{
		String str = code + "#";
		try
		{
			HashMap<String, Object> hashMap = (HashMap<String, Object>)data;
			if (hashMap != null && hashMap.containsKey("limitReason"))
			{
				  String limitReason = (String)hashMap.get("limitReason");
				  str += limitReason;
			}
		}catch (Exception e)
		{
			e.printStackTrace();
		}
		Log.d(TAG,"[shiming]ShiMingStr str>:" + str);
		return str;
	}

	/**
	 * Picks the login path from the channel's "login" support: channelProxy/login for channel
	 * builds, otherwise autoLogin with AccountLogin as the fallback. The type is stored before
	 * branching so failure retries reuse it, and only a positive type is sent as channelLoginType.
	 */
	public void UserLogin(int _type)
	{
		Log.d(TAG,"[ChannelLogin]UserLogin 0.0");
		LoginType = _type;
		isChannelLogin = isChannelSupport("login");
		if(isChannelLogin) {
			Log.d(TAG, "[ChannelLogin]渠道登录 1.0 isChannelLogin：" + isChannelLogin);
			sendUnityMessage("GetIsChannelLogin","1");
			HashMap<String, Object> param = new HashMap<>();
			if (_type > 0)
			{
				param.put("channelLoginType", _type);
			}
            MSLDSDK.action(activity, "channelProxy/login", param, new MSLDCallback() {
                @Override
                public void onSuccess(String extStr, Object data) {
                    // Three specific channel ids also get HideYSDKLoginScrren before the common
                    // success path; getChannelId is queried again for each comparison.
                    Log.d(TAG, "[ChannelLogin]渠道登录 4.0 进入渠道登录成功回调中");
                    //渠道登录成功回调
                    if(getChannelId().equals("NT0S0N00002") || getChannelId().equals("TX0S0N20066") || getChannelId().equals("TX0S0N70000"))
                    {
                        Log.v(TAG, "[ChannelLogin]应用宝遮罩关闭");
                        sendUnityMessage("HideYSDKLoginScrren","");
                    }
                    loginSuccess((MSLDAccount) data);

                }
                @Override
                public void onFail(int errorCode, String msg, Object errorData) {
                    Log.v(TAG, "[ChannelLogin]渠道登录 5.0 进入渠道登录失败回调中");
                    //渠道登录失败回调
                    Log.v(TAG, "[ChannelLogin]onFail 输出msg:" + msg);
                    Log.v(TAG, "[ChannelLogin]onFail 输出errorData===" + errorData);
                    if (!hasGuestLogin) {
                        hasGuestLogin = true;
                    }

					// Unity hears of the failure before any retry; for most channels the call
					// below repeats the same login with the stored type.
					IdskyManager.this.sendUnityMessage("GetChannelLoginIsSuccess", "0");
					//该渠道返回错误码24时直接退出游戏，否则重新登录
					if(getChannelId().equals("SJ0S0N50001"))
					{
						// For the one channel id checked above, channel error code "24" ends the
						// app instead of retrying. A missing code, or one that is not a String,
						// falls through to the retry.
						try{
							HashMap<String, Object> hashMap = (HashMap<String, Object>)errorData;
							if (hashMap != null && hashMap.containsKey("channelErrCode"))
							{
								String channelErrCode = (String)hashMap.get("channelErrCode");
								if(channelErrCode.equals("24"))
								{
									exitApp();
									return;
								}
							}
						}catch (Exception e)
						{
							Log.v(TAG, "[ChannelLogin]onFailSJ0S0N50001 Exception");
							e.printStackTrace();
						}
					}
					UserLogin(LoginType);
                }
            });
        }
        else{
		    Log.v(TAG,"[ChannelLogin]自动登录 00");
            // Non-channel path: a silent autoLogin first, and only when it fails the interactive
            // AccountLogin.
            MSLDSDK.action(activity, "account/autoLogin", null, new MSLDCallback<MSLDAccount>() {
                @Override
                public void onSuccess(String extStr, MSLDAccount data) {
                    //自动登录成功
                    Log.v(TAG, "[ChannelLogin]AUTO_LOGIN AutoLoginSuccessCallBack");
                    loginSuccess(data);
                }

                @Override
                public void onFail(int errorCode, String msg, Object errorData) {
                    //自动登录失败
                    Log.v(TAG,"[ChannelLogin]AUTO_LOGIN UnifyLoginListener onLoginFailed:"+errorData);
                    if (!hasGuestLogin)
                    {
                        hasGuestLogin = true;
                    }
                    AccountLogin();
                }
            });
        }
	}
	/**
	 * Shows the SDK's account/login. Every failure requests it again at once, so the flow ends
	 * only when onSuccess reaches loginSuccess.
	 */
	public void AccountLogin()
	{
        Log.v(TAG, "[ChannelLogin]AccountLogin 00");
		MSLDSDK.action(activity, "account/login", null, new MSLDCallback<MSLDAccount>() {
			@Override
			public void onSuccess(String extStr, MSLDAccount data) {
				Log.d(TAG, "[ChannelLogin]AccountLogin onSuccess");
				loginSuccess(data);
			}

			@Override
			public void onFail(int errorCode, String msg, Object errorData) {
				Log.d(TAG,"[ChannelLogin]AccountLogin  onLoginFailed:"+errorData);

				if (!hasGuestLogin)
				{
					hasGuestLogin = true;
				}
                AccountLogin();
			}
		});
	}

	/**
	 * For channel logins, Unity is told to handle the logout itself; otherwise the SDK login
	 * screen opens again straight away.
	 */
	public void UserLogOut() {
        Log.v(TAG, "[ChannelLogin]UserLogOut 00");
		if (isChannelLogin)
		{
            sendUnityMessage("UserLogOut", "");
		}
		else
		{
			AccountLogin();
		}
	}
	@Override
	public int hashCode()
	{
        return super.hashCode();
	}
	/**
	 * Uses channelProxy/logout when the channel supports "logout", otherwise directAccount/logout.
	 * Order polling stops only after a successful logout, and failures are ignored.
	 */
	public void logout()
	{
		boolean isLogout = isChannelSupport("logout");
		if(isLogout)
		{
            MSLDSDK.action(activity, "channelProxy/logout", null, new MSLDCallback() {
                @Override
                public void onSuccess(String extStr, Object data) {
                    OnStopOrderPollin();
                }

                @Override
                public void onFail(int errorCode, String msg, Object errorData) {

                }
            });
		}
		else {
            MSLDSDK.action(activity, "directAccount/logout", null, new MSLDCallback() {
                @Override
                public void onSuccess(String extStr, Object data) {
                    OnStopOrderPollin();
                }

                @Override
                public void onFail(int errorCode, String msg, Object errorData) {

                }
            });
        }
	}
	//登录成功
	void loginSuccess(MSLDAccount _msldData)
	{
		// Common end of every login path. It records the player id, marks channel logins as bound
		// and tells Unity the login succeeded. It then starts follow-up work in this order:
		// screenshot listening, the activity's install hook, game-center messages, real-name
		// status, parental panel, order polling, push alias, data report and protocol update. The
		// account must be non-null, because its fields are read at once.
		Log.d(TAG,"[ChannelLogin] loginSuccess isChannelLogin 0000000 playerID===>:" + _msldData.playerId +"/ account.phoneNumber:"+_msldData.phoneNumber);

        playerID = _msldData.playerId;
		// Channel logins set the bind flag here, so a later GetPidListSuccess goes straight to
		// login instead of asking Unity about save data.
		if(isChannelLogin)
        {
			Log.v(TAG,"[ChannelLogin] loginSuccess isChannelLogin 111111 playerID===>:" + playerID);
			SetChannelLoginBind();
			sendUnityMessage("GetChannelLoginIsSuccess", "1");
			sendUnityMessage("ForceCloseChannelLoginDialog", "1");
			
			NeedToDisplayManuallyFloatingWindow();
        }
        sendUnityMessage("isCanLoadingSneceCallBack", "");
        Log.v(TAG, "[ChannelLogin]loginSuccess playerID===>:" + playerID);
		// Set before OnUserLoginSuccess, so RealPersonAuthentication works for any call that
		// message triggers.
		isUserLoginSuccess = true;
        sendUnityMessage("OnUserLoginSuccess", playerID);
		manager.startListen();
		activity.initMagicInstll(playerID);
		if(fromVivoGameCenter)
        {
            vivoGameCenternStart();
        }
        if(fromOppoGameCenter)
        {
            oppoGameCenterStart();
        }
        Log.v(TAG,"[ChannelLogin]loginSuccesss openID" + _msldData.openId + ",phone,"+_msldData.phoneNumber+"playerId,"+_msldData.playerId);
        // While hasBBSIniting is true the method returns here and skips the real-name check,
        // parental panel, order polling, alias, report and protocol update for this login.
        if(!hasBBSInit)
        {
            if(hasBBSIniting)
            {
                return;
            }
            BBSInit();
        }
		// Channel logins ask the channel for certification, and only when it supports
		// getCertification; other logins read the SDK's realNameInfo.
		if(isChannelLogin)
        {
            CheckRealNameVerification();
        }
        else
        {
            Log.v(TAG, "[shiming]开始GetShiMingMessage");
            GetShiMingMessage();

        }

        Log.d(TAG,"20240730 call ShowParentalControlPanel");
		ShowParentalControlPanel();

        Log.d(TAG,"20240619 开启使用微服务支付轮询,call OnStartOrderPollin");
        // Starts the SDK's order polling for this player; a logout notify with reason "1" or a
        // successful logout stops it.
        OnStartOrderPollin(playerID);

        Log.d(TAG,"[ChannelLogin] loginSuccess isPurchaseInChannelLoginFail:"+isPurchaseInChannelLoginFail);
        if(isPurchaseInChannelLoginFail)
        {
            isPurchaseInChannelLoginFail = false;
        }
		PushSetAlias(playerID);
		IapLog(playerID);
		agreementUpdate();
	}

	/**
	 * Reports a login event (data_stat_type 0) to channelProxy/dataReport. Unlike
	 * isChannelSupport, a null support answer counts as supported here; only an explicit false
	 * skips the report. Apart from the role id and the current time, every field is a fixed
	 * literal.
	 */
	void IapLog(final String userId)
	{
		Log.d(TAG, "[ChannelLogin]iapLog userid:" + userId);
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("key", "report");
		Object isSupport = MSLDSDK.syncAction(activity, "channelProxy/isSupport", hashMap);
		if(isSupport != null && !(Boolean)isSupport)
		{

			return;
		}
		HashMap<String, Object> hashMap1 = new HashMap<>();
		//数据统计类型
		hashMap1.put("data_stat_type",0);
		//角色id
        hashMap1.put("data_role_id", userId);
		//角色等级
		hashMap1.put("data_role_level", "1");
		//角色名称
		hashMap1.put("data_role_name", "role_name");
		//服务器id
		hashMap1.put("data_server_id", "123123");
		//服务器名称
		hashMap1.put("data_server_name", "11");
		//角色战力
		hashMap1.put("data_combat_value", "100");
		//角色vip积分
		hashMap1.put("data_point_value", "50");
		//游戏币
		hashMap1.put("data_point_balance", "501");
		//角色vip等级
		hashMap1.put("data_point_vip", "9");
		//区服id
		hashMap1.put("data_zone_id", "56");
		//区服名称
		hashMap1.put("data_zone_name", "zone");
		//角色创建时间
		hashMap1.put("data_role_create_time", System.currentTimeMillis());

		MSLDSDK.action(activity, "channelProxy/dataReport", hashMap1, new MSLDCallback() {
			@Override
			public void onSuccess(String extStr, Object data) {
				Log.d(TAG, "[ChannelLogin]iapLog login onSuccess");
			}
			@Override
			public void onFail(int errorCode, String msg, Object errorData)
			{
				Log.d(TAG, "[ChannelLogin]iapLog login onFail code:" + errorCode + "/,msg:" + msg);
			}

		});
	}
	/**
	 * Same report as IapLog, but with data_stat_type 1 and its own log text.
	 */
	public void CreateRole(final String userId)
	{
		Log.d(TAG, "[ChannelLogin]CreatRole userid:" + userId);
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("key", "report");
		Object isSupport = MSLDSDK.syncAction(activity, "channelProxy/isSupport", hashMap);
		if(isSupport != null && !(Boolean)isSupport)
		{

			return;
		}
		HashMap<String, Object> hashMap1 = new HashMap<>();
		//数据统计类型
		hashMap1.put("data_stat_type",1);
		//角色id
		hashMap1.put("data_role_id", userId);
		//角色等级
		hashMap1.put("data_role_level", "1");
		//角色名称
		hashMap1.put("data_role_name", "role_name");
		//服务器id
		hashMap1.put("data_server_id", "123123");
		//服务器名称
		hashMap1.put("data_server_name", "11");
		//角色战力
		hashMap1.put("data_combat_value", "100");
		//角色vip积分
		hashMap1.put("data_point_value", "50");
		//游戏币
		hashMap1.put("data_point_balance", "501");
		//角色vip等级
		hashMap1.put("data_point_vip", "9");
		//区服id
		hashMap1.put("data_zone_id", "56");
		//区服名称
		hashMap1.put("data_zone_name", "zone");
		//角色创建时间
		hashMap1.put("data_role_create_time", System.currentTimeMillis());

		MSLDSDK.action(activity, "channelProxy/dataReport", hashMap1, new MSLDCallback() {
			@Override
			public void onSuccess(String extStr, Object data) {
				Log.d(TAG, "[ChannelLogin]iapLog createRole onSuccess");
			}
			@Override
			public void onFail(int errorCode, String msg, Object errorData)
			{
				Log.d(TAG, "[ChannelLogin]iapLog  createRole onFail code:" + errorCode + "/,msg:" + msg);
			}

		});
	}

	/**
	 * Registers the player id as the push alias through the jpushpush/setAlias route; both results
	 * are only logged.
	 */
	void PushSetAlias(final String userid)
	{   final String textAliasPath = "jpushpush/setAlias";
		Log.d(TAG, "[ChannelLogin]PushSetAlias 1.0 userid:" + userid);
		MSLDSDK.action(activity, textAliasPath, new HashMap<String, Object>(){{ put("alias", userid);}}, new MSLDCallback(){
			@Override
			public void onSuccess(String extStr, Object data) {
				Log.d(TAG, "[ChannelLogin]onSuccess 2.0 userid:" + userid);
			}
			@Override
			public void onFail(int errorCode, String msg, Object errorData) {
				Log.d(TAG, "[ChannelLogin]onSuccess 3.0 userid:" + userid);
			}
		});
	}
	//支付
	public void purchase(String _orderId, String _productID , int _arg , final float _price,String _name)
	{
		// Payment entry point, ignored before init. It marks a payment as in progress, remembers
		// the product and routes to ChannelPay when the channel supports "pay", otherwise to the
		// SDK's own charge page. _arg is not forwarded; ChannelPay always receives 0.
		if(!hasInitialize) { return ; }
        hasPurchase = true;
		payProductsId = _productID;
		boolean _isChannelPay = isChannelSupport("pay");
		if(_isChannelPay)
		{
		    ChannelPay(_orderId,_productID,0,_price,_name);
		}
		else
		{
            channelPurchase(_orderId,_productID,"PluginPay/showChargePage",null,_price,_name);
		}
	}

	/**
	 * Opens an SDK pay UI at urlpath with price, player, a one-item product list and the game
	 * order id as attach; attach is what a later success notify carries back for this order.
	 * payIdentify is added only when it is non-null.
	 */
	public void channelPurchase(String _orderId, final String productID, String urlpath, String payIdentify, final float _price, final String _name) {
        if(!hasInitialize) { return ; }
        final String orderId = _orderId;
        hasPurchase = true;
        Log.v(TAG,"[purchase]公版支付："+productID+"__商品："+_name + "__价格:"+_price+"orderId:"+_orderId);
        final String mPayIdentify = payIdentify;
        final String goodName = _name;
        MSLDSDK.action(activity, urlpath, new HashMap() {
            {
                put("pay_price", _price);
                put("playerId", playerID);
                // A null name becomes an empty string for both the description and the subject.
                put("pay_product_des", goodName==null?"":goodName);
                put("subject", goodName==null?"":goodName);
                put("attach", orderId);

                JsonObject jobject = new JsonObject();
                jobject.addProperty("productId", productID);
                jobject.addProperty("quantity", 1);
                JsonArray array = new JsonArray();
                array.add(jobject);
                // productList is sent as a JSON string; productID "p1" gives
                // [{"productId":"p1","quantity":1}].
                put("productList", array.toString());

                if (mPayIdentify != null) {
                    put("payIdentify", mPayIdentify);
                }
            }
        }, new MSLDPayCallback() {
            @Override
            public void onComplete() {
                printDebugInfo("pay onComplete");
                // onComplete fires when the pay UI closes. It counts as failure -15006 only if no
                // cancel, failure or success notify has already cleared hasPurchase. The Unity
                // payload is code|message|productID, such as "-15006|onComplete|p1".
                if (IdskyManager.hasPurchase)
				{
					Log.v(TAG,"20240619 [purchase]公版支付 onComplete模拟返回关闭支付回调");
					sendUnityMessage("OnPurchasedFail", -15006 + "|" + "onComplete" + "|"  + productID );
				}
                IdskyManager.hasPurchase = false;
            }
            @Override
            public void onCancel() {
				IdskyManager.hasPurchase = false;
                printDebugInfo("pay onCancel");
                sendUnityMessage("OnPurchasedFail", -15006 + "|" + "取消支付" + "|"  + productID );
            }
            @Override
            public void onFail(int i, String s) {
                printDebugInfo("pay onFail===> ErrorCode:" + i + "===>ErrorMessage:" + s);
				IdskyManager.hasPurchase = false;
                // Code -15011 also shows a toast before the failure is forwarded.
                if (i == -15011){
                    activity.showToast("您没有安装微信！");
                }
                sendUnityMessage("OnPurchasedFail", i + "|" + s + "|" + productID);
            }
        });

    }
    /**
     * Starts a pay by method id: arg 1 selects "wxPay_H5", any other value "aliPay_H5". It acts
     * only when the channel does not support "pay", and then calls channelPurchase with a fixed
     * price of 1 and an empty name.
     */
    public void speciallyChannelPurchase(String _orderId, final String productID,final int arg) {
        if(!hasInitialize) { return ; }
        final String payIdentify;
        if(arg == 1){
            payIdentify ="wxPay_H5";
        }else{
            payIdentify ="aliPay_H5";
        }
        boolean _isChannelPay = isChannelSupport("pay");
        if(!_isChannelPay){
            channelPurchase(_orderId,productID, "PluginPay/startPayByMethodId",payIdentify,1,"");

        }
    }

    /**
     * Channel-side counterpart of channelPurchase. It sends the same fields plus pay_product_name
     * to channelProxy/pay, reports to Unity in the same code|message|productID form and clears
     * hasPurchase the same way. _arg is ignored.
     */
    public void ChannelPay(String _orderId, final String productID, int _arg , final float _price,String _name) {
		Log.v(TAG, "20240619 [purchase]渠道支付："+productID+"/orderId:"+_orderId+"/price:"+_price+"/name:"+_name);
		hasPurchase = true;
		final String mproductID = productID;
		final String uuid = _orderId;
		final float mprice = _price;
		final String goodName = _name == null ? "" : _name;
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("playerId", playerID);
		hashMap.put("attach", uuid);
		hashMap.put("pay_product_name", goodName);
		hashMap.put("pay_product_des", goodName);
		hashMap.put("subject", goodName);
		hashMap.put("pay_price", mprice);


		// ProductList json{"productId": productId, "quantity": count}
		JsonObject jobject = new JsonObject();
		jobject.addProperty("productId", productID);
		jobject.addProperty("quantity", 1);
		JsonArray array = new JsonArray();
		array.add(jobject);
		hashMap.put("productList", array.toString());

		MSLDSDK.action(activity, "channelProxy/pay", hashMap, new MSLDPayCallback() {
			public void onComplete() {
				Log.v(TAG, "20240619 [purchase][ROUTE_CHANNEL_PROXY_PAY]ChannelPay onComplete");
				if (IdskyManager.hasPurchase)
				{
					Log.v(TAG,"20240619 [purchase][ROUTE_CHANNEL_PROXY_PAY]ChannelPay onComplete模拟返回关闭支付回调");
					sendUnityMessage("OnPurchasedFail", -15006 + "|" + "onComplete" + "|"  + mproductID);
				}
				IdskyManager.hasPurchase = false;
			}
			@Override
			public void onCancel() {
				Log.v(TAG, "20240619 [purchase][ROUTE_CHANNEL_PROXY_PAY]ChannelPay onCancel");
				IdskyManager.hasPurchase = false;
				sendUnityMessage("OnPurchasedFail", -15006 + "|" + "onCancel" + "|"  + mproductID);
			}
			@Override
			public void onFail(int errorCode, String msg) {
				Log.v(TAG, "20240619 [purchase][ROUTE_CHANNEL_PROXY_PAY]ChannelPay onFail msg:" + msg + ",code:"+errorCode);
				IdskyManager.hasPurchase = false;
				if (errorCode == -15011){
					activity.showToast("您没有安装微信！");
				}
                sendUnityMessage("OnPurchasedFail", errorCode + "|" + msg + "|" + mproductID);
			}
		});

	}
	//支付完成，通知微服务
	public void reportDeliverGoodsResult(String attach,String orderId)
	{
		// Called once the game has delivered an order. It first drops the cached attach entry, so
		// the entry is gone even if a report below fails. It then reports the pay order number to
		// payment/reportComsumed and, unless the channel answers an explicit false for
		// "reportComsumed", to the channel too. Results are only logged.
		Log.d(TAG,"20240619 [purchase]reportDeliverGoodsResult 00 attach:  "+attach+"/orderId:"+orderId);
		RemovePaySuccessOrder(attach);

		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("orderNo",orderId);

		MSLDSDK.action(activity, "payment/reportComsumed", hashMap, new MSLDCallback() {
			@Override
			public void onSuccess(String s, Object o) {
				Log.d(TAG,"20240619 [purchase]pay report onSuccess: 已发货的结果通知成功 s = "+s);
			}

			@Override
			public void onFail(int i, String s, Object o) {
				Log.d(TAG,"20240619 [purchase]pay report onFail: 已发货的结果通知失败 i = "+ i + "; s = "+ s);
			}
		});

		// 上报渠道
		HashMap<String, Object> hashMapSupport = new HashMap<>();
		hashMapSupport.put("key", "reportComsumed");
		Object isSupport = MSLDSDK.syncAction(activity, "channelProxy/isSupport", hashMapSupport);
		if(isSupport != null && !(Boolean)isSupport)
		{
			Log.d(TAG,"20240619 [purchase]reportDeliverGoodsResult 直接退出 ROUTE_CHANNEL_PROXY_IS_SUPPORT返回值非空");
			return;
		}
		HashMap<String, Object> hashMapReport = new HashMap<>();
		hashMapReport.put("orderNo",orderId);
		MSLDSDK.action(activity, "channelProxy/reportComsumed", hashMapReport, new MSLDCallback() {
			@Override
			public void onSuccess(String s, Object o) {
				Log.d(TAG,"20240619 [purchase]pay chanel report onSuccess: 已发货的结果通知成功 s = "+s);
			}

			@Override
			public void onFail(int i, String s, Object o) {
				Log.d(TAG,"20240619 [purchase]pay chanel report onFail: 已发货的结果通知失败 i = "+ i + "; s = "+ s);
			}
		});
	}
	/**
	 * Makes a new id with SystemTools.createID, sends Unity OnCreateOrder as
	 * {"productId":"p1","order":"<id>"} and returns the id. The values are concatenated without
	 * JSON escaping.
	 */
	private String createOrder(final String productId)
	{
		final String uuid = SystemTools.createID();
		String pid = "\"" + productId+ "\"";
		String orderId = "\"" + uuid+ "\"";
		String parms = "{\"productId\":" + pid + ",\"order\":" + orderId + "}";
		Log.d(TAG,"20240619 [createOrder]"+parms);
		sendUnityMessage("OnCreateOrder", parms);
		return uuid;
	}

	//保存支付成功的订单
	private void AddPaySuccessOrder(String attach,String orderId)
	{
		// Keeps a JSON object in shared preferences that maps game order number (attach) to pay
		// order number, such as {"G1":"P7"}. Adding an attach that is already there overwrites its
		// order number. If the stored text is not valid JSON, nothing is written. commit writes
		// synchronously, so the entry is stored before Unity is notified.
		String s = GetPaySuccessOrder();
		try {
			JSONObject jso = null;
			if(s != null && s.length() > 0)
			{
				jso = new JSONObject(s);
			}
			else
			{
				jso = new JSONObject();
			}
			jso.put(attach, orderId);
			s = jso.toString();
			Log.i(TAG, "[Unity]AddPaySuccessOrder: " + s);
			// 保存到缓存
			SharedPreferences savedSP = activity.getSharedPreferences(SHARED_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = savedSP.edit();
			editor.putString(KEY_PAY_SUCCESS_ORDER, s);
			editor.commit();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	//保存的订单已经发货,移除数据
	private void RemovePaySuccessOrder(String attach)
	{
		// With nothing cached there is nothing to remove. Removing an attach that is absent still
		// rewrites the same JSON.
		String s = GetPaySuccessOrder();
		if(s == null || s.length() == 0)
		{
			return;
		}
		try {
			JSONObject jso = new JSONObject(s);
			jso.remove(attach);
			s = jso.toString();
			Log.i(TAG, "[Unity]RemovePaySuccessOrder: " + s);
			// 保存到缓存
			SharedPreferences savedSP = activity.getSharedPreferences(SHARED_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = savedSP.edit();
			editor.putString(KEY_PAY_SUCCESS_ORDER, s);
			editor.commit();

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	//根据游戏订单号查询支付的订单号
	private String GetPayOrderIdByAttach(String attach)
	{
		// Returns the pay order number for attach, or "" when nothing is cached or the key is
		// missing (getString throws, and the exception is caught).
		String result = "";
		String s = GetPaySuccessOrder();
		if(s != null && s.length() > 0)
		{
			try {
				JSONObject jso = new JSONObject(s);
				result = jso.getString(attach);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	//获取已缓存的订单
	public String GetPaySuccessOrder()
	{
		// Raw JSON text of the cache, or "" when nothing has been stored yet.
		SharedPreferences savedSP = activity.getSharedPreferences(SHARED_PREFERENCE_FILE_NAME, Context.MODE_PRIVATE);
		String s = savedSP.getString(KEY_PAY_SUCCESS_ORDER, "");
		Log.i(TAG, "[Unity]GetPaySuccessOrder: " + s);
		return s;
	}
	
	//发送微信分享
	public void SendWeixinMessage(final String title, final byte[] icon,final boolean isOnly, final boolean isShot)
	{
		// Shares the icon bytes as an image after scaling them to at most 500 px wide and
		// re-encoding them as JPEG, hex-encoded for the SDK. isOnly picks the "wechatSession"
		// scene over "wechatTimeline". Success reports OnShareSuccess "1" and, for screenshots,
		// OnScreenShotWetChatShareSuccess "1" or "2" by scene; failure is only logged, and title
		// is not sent.
		if(!hasInitialize){return;}
		final String weChatscene = isOnly ? "wechatSession": "wechatTimeline";
		final byte[] imagByteArr = this.ScreenShotCompress(icon, 500);
        MSLDSDK.action(activity,"share/image",new HashMap(){{
        	put("scene",weChatscene);
        	put("image",IdskyManager.this.toHexString(imagByteArr));
        }},new MSLDCallback(){
        	@Override
            public void onSuccess(String s,Object share){
            	//分享成功
    			Log.v(TAG, "[share]SendWeixinMessage---onSucceeded");
    			IdskyManager.this.sendUnityMessage("OnShareSuccess", 1 + "");
                if(isShot) {
					String shotStr = isOnly ? "1": "2";
					IdskyManager.this.sendUnityMessage("OnScreenShotWetChatShareSuccess", shotStr);
                }
            }
            @Override
            public void onFail(int i,String s,Object o) {
    			Log.v(TAG, "[share]SendWeixinMessage---onFail");
            }
		});
	}

    //发送QQ分享
    public void SendQQMessage(final String title, final byte[] icon,final boolean isOnly, final boolean isShot)
    {
		// Same flow as SendWeixinMessage, with the "qqFriend" or "qqQzone" scene and share id "2";
		// screenshot success goes through the same OnScreenShotWetChatShareSuccess message.
		if(!hasInitialize){return;}
		final String qqScene = isOnly ? "qqFriend": "qqQzone";
		final byte[] imagByteArr = this.ScreenShotCompress(icon, 500);
        MSLDSDK.action(activity,"share/image",new HashMap(){{
        	put("scene",qqScene);
        	put("image",IdskyManager.this.toHexString(imagByteArr));
        }},new MSLDCallback(){
        	@Override
            public void onSuccess(String s,Object share){
            	//分享成功
    			Log.v(TAG, "[share]SendQQMessage---onSucceeded");
    			IdskyManager.this.sendUnityMessage("OnShareSuccess", 2 + "");
                if(isShot) {
					String shotStr =  isOnly ? "1" : "2";
					IdskyManager.this.sendUnityMessage("OnScreenShotWetChatShareSuccess", shotStr);
                }
            }
            @Override
            public void onFail(int i,String s,Object o) {
    			Log.v(TAG, "[share]SendQQMessage---onFail");
            }
		});
    }

    //发送fanbook分享
    public void SendFanbookMessage(final String title, final byte[] icon, String guildId, String inviteCode)
    {
		// Sends the compressed image to fanbook/shareImage, with title as desc plus the invite
		// code and guild id. Unity gets OnShareSuccess or OnShareFaile with id "3".
		if(!hasInitialize){return;}
		byte[] ScreenShotByte = this.ScreenShotCompress(icon, 500);

		HashMap<String, Object> fanbookMessage = new HashMap<>();
		fanbookMessage.put("desc", title);
		fanbookMessage.put("inviteCode", inviteCode);
		fanbookMessage.put("guildId",guildId);
		fanbookMessage.put("image", IdskyManager.this.toHexString(ScreenShotByte));

		MSLDSDK.action(activity, "fanbook/shareImage", fanbookMessage, new MSLDCallback() {
			@Override
			public void onSuccess(String s, Object o) {
				Log.v(TAG, "[share]SendFanbookMessage---onSucceeded s:" +s);
				IdskyManager.this.sendUnityMessage("OnShareSuccess", 3 + "");
			}

			@Override
			public void onFail(int i, String s, Object o) {
				Log.v(TAG, "[share]SendFanbookMessage---onFail i:" +i + " /s:" +s);
				IdskyManager.this.sendUnityMessage("OnShareFaile", 3 + "");
			}
		});
    }
    //好友邀请回流
    private void friendsInvite()
	{
		// Looks for a playerId query parameter in the URI of the intent that started the activity.
		// The name is matched case-insensitively, and the first match wins.
		Intent etIntent = activity.getIntent();
		if (etIntent != null)
		{
			Uri datas = etIntent.getData();
			if (datas != null)
			{
				Set<String> values = datas.getQueryParameterNames();
				if (values != null) {
					String playerId = null;
					for (String key : values)
					{
						if (key.equalsIgnoreCase("playerId")) {
							playerId = datas.getQueryParameter(key);
							break;
						}
					}
					if (!TextUtils.isEmpty(playerId)) {

					}
				}
			}
		}
	}
    
    /*
     * 分享截屏图片压缩
     */
    private byte[] ScreenShotCompress(byte[] BMParr ,int maxwidth)
    {
        // JPEG quality 90 is applied after CompressMap has scaled the image to the width limit.
        Bitmap image = CompressMap(BMParr, maxwidth);
        ByteArrayOutputStream baots = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, baots);
        return baots.toByteArray();
    }
    //按比例压缩
    private Bitmap CompressMap(byte[] data,int maxwidth)
    {
        Bitmap bMap = BitmapFactory.decodeByteArray(data, 0,data.length);
        printDebugInfo("width:"+bMap.getWidth()+"__height:"+bMap.getHeight());
        float w = maxwidth;
        if(bMap == null)
        {
            return null;
        }
        // The scale is the width limit over the image width, used only when the image is at least
        // that wide, and the aspect ratio is kept. 1000x800 with limit 500 gives scale 0.5 and
        // 500x400; 400x300 stays at scale 1. The int casts truncate fractions.
        float scale = 1;
        if(bMap.getWidth() >= w)
        {
            scale = w /bMap.getWidth();
        }
        Bitmap bMapNew =  Bitmap.createScaledBitmap(bMap, (int)(bMap.getWidth() * scale), (int)(bMap.getHeight() * scale), true);
        printDebugInfo("compress width:"+bMapNew.getWidth()+"__height:"+bMapNew.getHeight());
        return bMapNew;
    }
    //字节数组转十六进制
    public String toHexString(byte[] b)
    {   
        // Writes two lowercase hex digits per byte, padding with a leading zero: {0x0A,
        // (byte)0xFF} gives "0aff". Masking with 0xFF keeps negative bytes from sign-extending.
        // Null or empty input returns null.
        StringBuilder sb = new StringBuilder("");   
        if (b == null || b.length <= 0) {   
            return null;   
        }   
        for (int i = 0; i < b.length; i++) {   
            int v = b[i] & 0xFF;   
            String hv = Integer.toHexString(v);   
            if (hv.length() < 2) {   
                sb.append(0);   
            }   
            sb.append(hv);   
        }   
        return sb.toString().toLowerCase();
    }

	/**
	 * 搜索附近的玩家
	 * @param pageIndex 页码
	 */
	public void searchNearby(int pageIndex)
	{
		// Requests page pageIndex of nearby players with radius 10, sort "desc" and 20 per page.
		// The string form of the SDK result goes to Unity as OnGetNearbyFriend; failures are only
		// logged.
		if(!hasInitialize){return;}
		HashMap<String, Object> params = new HashMap<>(0);
		int distance = 10;
		String sort = "desc";
		params.put("radius", distance);
		params.put("sort", sort);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", 20);
		printDebugInfo("unity", "GetGeNearbyFriend ");
		MSLDSDK.action(activity, "lbs/searchNearby", params, new MSLDCallback(){

			@Override
			public void onSuccess(String s, Object o) {
				printDebugInfo("unity", "GetNearbyFriend success" + o.toString());
				sendUnityMessage("OnGetNearbyFriend", o.toString());
			}

			@Override
			public void onFail(int i, String s, Object o) {
				printDebugInfo("unity", "GetNearbyFriend faile");
			}
		});
	}

    /**
     * Shows the SDK's redeem-code UI. An empty result or message is not forwarded, so Unity hears
     * nothing in that case.
     */
    public void showRedeemView() {
		if (!hasInitialize) {
			return;
		}

		MSLDSDK.action(activity, "redeemcode/showRedeemCode", null, new MSLDCallback() {

			//领取成功回调
			@Override
			public void onSuccess(String msg, Object data) {
				String redeemResult = data.toString();
				if (!StringUtils.isEmpty(redeemResult)) {
					sendUnityMessage("OnRedeemSuccess", redeemResult + "");
				}
			}

			//领取失败回调
			@Override
			public void onFail(int errorCode, String msg, Object errorData) {
				if (!StringUtils.isEmpty(msg)) {
					sendUnityMessage("OnRedeemFail", msg + "");
				}
			}
		});
	}

	/**
	 * Redeems the given code without UI and answers with the same OnRedeemSuccess and OnRedeemFail
	 * messages as showRedeemView.
	 */
	public void getRedeemResult(String uuid) {
		if (!hasInitialize) {
			return;
		}
		MSLDSDK.action(activity, "redeemcode/nouiRedeemCode", new HashMap<String, Object>() {{
			put("redeemCode", uuid);
		}}, new MSLDCallback() {

			//领取成功回调
			@Override
			public void onSuccess(String msg, Object data) {
				String redeemResult = data.toString();
				if (!StringUtils.isEmpty(redeemResult)) {
					sendUnityMessage("OnRedeemSuccess", redeemResult + "");
				}
			}

			//领取失败回调
			@Override
			public void onFail(int errorCode, String msg, Object errorData) {
				if (!StringUtils.isEmpty(msg)) {
					sendUnityMessage("OnRedeemFail", msg + "");
				}
			}
		});
	}

	@Override
	public boolean equals(Object o) {
		return super.equals(o);
	}

	//渠道更多游戏页面
	public void MoreGames()
	{
		Log.d(TAG,"[other]MoreGames 1.0");
		// Only a channel that has a more-games page shows one; otherwise nothing happens.
		if(!hasInitialize || !isChannelSupport("moreGame")){return;}
		MSLDSDK.action(activity, "channelProxy/moreGame", null, null);
	}

	//唤起渠道退出页面
    public void showExit()
	{
        // Does nothing before init. With a channel exit UI, the app ends only when that UI reports
        // success, and a failure leaves the game running. Without one, the app exits at once.
        Log.d(TAG,"[other]showExit 1.0");
		if(!hasInitialize){return;}
		boolean _isChannelExit = isChannelSupport("exit");
		if(_isChannelExit) {
            Log.d(TAG,"[other]showExit 2.0");
            MSLDSDK.action(activity, "channelProxy/exit", null, new MSLDCallback() {
                @Override
                public void onSuccess(String extStr, Object data) {
                    Log.d(TAG,"[other]showExit 4.0");
                    exitApp();
                }

                @Override
                public void onFail(int errorCode, String msg, Object errorData) {
                    Log.d(TAG,"[other]showExit 5.0");
                }
            });
        }else{
            Log.d(TAG,"[other]showExit 3.0");
            exitApp();
        }
    }

    /**
     * Finishes the activity and ends the process with killProcess and System.exit, so nothing
     * after a call to exitApp should be relied on.
     */
    private void exitApp()
    {
        Log.d(TAG,"[other]exitApp 0.0");
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

	/**
	 * Synchronous SDK query; callers compare the result against fixed channel ids.
	 */
	public String getChannelId()
	{
		return (String) MSLDSDK.syncAction(activity, "coreData/getChannelID", null);
	}
    /**
     * Casts to IdsSingleBaseUnityActivity, so any other Activity type throws ClassCastException.
     * It must run before any method that uses activity.
     */
    public void setMainActivity(Activity act)
    {
    	this.activity = (IdsSingleBaseUnityActivity)act;
    }
    public boolean isHasInitialize()
    {
        return hasInitialize;
    }

    public boolean isUserLoginSuccess()
    {
        return isUserLoginSuccess;
    }
    public boolean isHasBBSInit()
    {
        return hasBBSInit;
    }

    /**
     * Every message to Unity goes through this static bridge as a method name plus a string
     * payload.
     */
    private void sendUnityMessage(String functionName,String message)
    {
        IdsSingleBaseUnityActivity.sendUnityMessage(functionName, message);
    }
	public String getContacts(Context context)
	{
		return ContactManager.getInstance().getContactsStr(context);
	}
    /**
     * Uses the game's name as the topic; output appears only when the activity reports debug mode.
     */
    protected void printDebugInfo(String msg)
    {
        printDebugInfo(IdsSingleBaseUnityActivity.gameName,msg);
    }
    protected void printDebugInfo(String topic,String msg)
    {
        if(activity.hasDebugMode())
        {
        	activity.printDebugInfo(topic, msg);
        }
    }
	/**
	 * Hands link sharing to the activity's getShareUrl with true; qqInviteShare does the same with
	 * false.
	 */
	public void WeChatShare(final String title, final String describe, final String imgUrl, final byte[] path) {
		if (!hasInitialize) {
			return;
		}
		activity.getShareUrl(title, describe, imgUrl, path, true);
	}
	/**
	 * Shares a web page to the "wechatSession" scene with the buffer as a hex thumbnail; an empty
	 * buffer sends a null thumbnail. Results are only logged in debug mode and are not sent to
	 * Unity.
	 */
	public void InviteFriend(final String title, final String content, final String url, final byte[] buffer) {
		MSLDSDK.action(activity, "share/webpage", new HashMap() {
			{
				put("scene", "wechatSession");
				put("thumbImage", IdskyManager.this.toHexString(buffer));
				put("webpageUrl", url);
				put("title", title);
				put("description", content);
			}
		}, new MSLDCallback() {
			@Override
			public void onSuccess(String s, Object o) {
				//分享成功
				IdskyManager.this.printDebugInfo("share", "WeChatShare---onSucceeded");

			}
			@Override
			public void onFail(int i, String s, Object o) {
				//分享失败
				IdskyManager.this.printDebugInfo("share", "WeChatShare---onFailed");
			}
		});
	}
	public void qqInviteShare(String title, String describe, String imgUrl,byte[] path){
		activity.getShareUrl(title, describe, imgUrl,path, false);
	}
	/**
	 * Same as InviteFriend, but with the "qqFriend" scene.
	 */
	public void InviteFriendByQQ(final String title, final String content, final String url, final byte[] buffer) {
		MSLDSDK.action(activity, "share/webpage", new HashMap() {
			{
				put("scene", "qqFriend");
				put("thumbImage", IdskyManager.this.toHexString(buffer));
				put("webpageUrl", url);
				put("title", title);
				put("description", content);
			}
		}, new MSLDCallback() {
			@Override
			public void onSuccess(String s, Object o) {
				//分享成功
				IdskyManager.this.printDebugInfo("share", "qqInviteShare---onSucceeded");

			}
			@Override
			public void onFail(int i, String s, Object o) {
				//分享失败
				IdskyManager.this.printDebugInfo("share", "qqInviteShare---onFailed");
			}
		});
	}
	public void acceptFriendId(String InviteId)
	{
		sendUnityMessage("OnAcceptInviteId", InviteId);
	}
	
	/**
	 * Creates the screenshot listener and forwards each detected image path to Unity as
	 * OnScreenShotListen. Listening itself starts in onStart, onResume and loginSuccess.
	 */
	public void setScreenShotListen(Context context)
	{
		
		manager = ScreenShotListenManager.newInstance(context);
		manager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
			
			@Override
			public void onShot(String imagePath) {
				Log.v(TAG,"[unity]imagPath:" + imagePath);
				IdsSingleBaseUnityActivity.sendUnityMessage("OnScreenShotListen", imagePath);
			}
		});
		
	}
	
	/**
	 * Sends onVivoLogin to Unity once the SDK is initialized. onResume and loginSuccess both call
	 * it while fromVivoGameCenter is set, so Unity can receive it more than once;
	 * oppoGameCenterStart works the same way.
	 */
	public void vivoGameCenternStart() {
		if (!hasInitialize) {
			return;
		}
		sendUnityMessage("onVivoLogin", "");
	}

	public void oppoGameCenterStart() {
		if (!hasInitialize) {
			return;
		}
		sendUnityMessage("OnOppoLogin", "");
	}

	public int GetRefreshRate()
	{
		return activity.GetRefreshRate();
	}
	/**
	 * Appends key to a fixed deep-link URI and starts it. When no app handles it, startActivity
	 * throws, the user sees a toast and the method returns false.
	 */
	public boolean joinQQGroup(String key, Context context) {

		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
		try {
			context.startActivity(intent);
			return true;
		} catch (Exception e) {
			activity.showToast("未安装QQ或安装的版本不支持");
			return false;
		}
	}
	/**
	 * Opens the SDK user center without an init check; the result is only logged.
	 */
	public void showUserCenterUnity() {

		MSLDSDK.action(activity, "account/userCenter", null, new MSLDCallback<Object>() {

			@Override
			public void onSuccess(String extStr, Object data) {
				Log.d(TAG, "[YOOO]sent OnLoadingCompleted OK");
			}

			@Override
			public void onFail(int errorCode, String msg, Object data) {
				Log.d(TAG, "[YOOO]showUserCenterUnity onFail ==>:" + errorCode + "|| msg==>:" + msg);
			}
		});
	}
	/**
	 * Submits a real name and ID number to policy/authentication. Success is only logged in debug
	 * mode, and failure is ignored.
	 */
	public void verifyIDUnity(final String nameUnity, final String IDNumberUnity) {
		MSLDSDK.action(activity, "policy/authentication", new HashMap<String, Object>() {{
			put("realName", nameUnity);
			put("identificationNumber", IDNumberUnity);
		}}, new MSLDCallback<Object>() {
			@Override
			public void onSuccess(String extStr, Object data) {
				IdskyManager.this.printDebugInfo("Unity", "verifyIDUnity");
			}

			@Override
			public void onFail(int errorCode, String msg, Object data) {

			}
		});
	}
	/**
	 * Launches a mini program through share/launchminiProgram with the fixed userName, path
	 * "pages/index" and type "0"; both results are logged.
	 */
	public void openWeiXinApp(){
		MSLDSDK.action(activity,"share/launchminiProgram", new HashMap(){{
			put("userName","gh_xxxxxxxxxxxx");
			put("path","pages/index");
			put("miniprogramType","0");
		}}, new MSLDCallback<Object>() {

			@Override
			public void onSuccess(String s, Object o) {
				Log.i(TAG, "[OpenWeiXinApp]share succeed");
			}

			@Override
			public void onFail(int i, String s, Object o) {
				Log.i(TAG, "[OpenWeiXinApp]share failed error:" + s);
			}
		});
	}
	/**
	 * Type 0 shows the user protocol; any other value shows the privacy protocol.
	 */
	public void showProtocolView(int type){
		final String protocolPath = type == 0?"protocol/showUserProtocol":"protocol/showPrivateProtocol";
		MSLDSDK.action(activity, protocolPath, null, new MSLDCallback<Object>() {
			@Override
			public void onSuccess(String s, Object o) {

			}
			@Override
			public void onFail(int i, String s, Object o) {

			}
		});
	}
//玩家自定义事件上报接口
	public void DlogCustomEvent(final String actionid, final String key, final String value,final String extra)
	{
		// Reports a custom event once initialized. extra is added as extStr1 only when it is
		// non-empty, and a null extra throws from isEmpty.
		if(!isHasInitialize())
		{
			return;
		}
		Log.d(TAG, "[YOOO]sent DlogCustomEvent:" + actionid + "," + key + "," + value );
		MSLDSDK.action(activity, "dlog/customEventFlow", new HashMap<String, Object>() {{
			put("EventId", actionid);
			put("EventParam", key);
			put("EventParamValue",value);
			if(!extra.isEmpty())
			{
				put("extStr1", extra);
			}
		}},new MSLDCallback<Object>(){

			@Override
			public void onSuccess(String s, Object o) {
				Log.d(TAG, "[YOOO]sent DlogCustomEvent OK");
			}

			@Override
			public void onFail(int i, String s, Object o) {

			}
		});
	}

//虚拟货币交易流水上报接口
	public void DlogMoneyFlow(final int iMoneyType,final int money,final int afterMoney,final int addOrReduce,final int reason,final int subReason,final String extStr1 )
	{
		if(!isHasInitialize())
		{
			return;
		}
		// Amounts are sent as absolute values, so -30 becomes 30. Integer.MIN_VALUE has no
		// positive int and stays negative. Level is always 0.
		final int _iMoney = money < 0 ? -money : money;
		final int _afterMonye = afterMoney < 0 ? -afterMoney : afterMoney;
		Log.d(TAG, "[YOOO]sent DlogMoneyFlow:" + iMoneyType + "," + _iMoney + "," + _afterMonye + "," + addOrReduce+ "," + reason + "," + subReason+ "," + extStr1);
		MSLDSDK.action(activity, "dlog/moneyFlow", new HashMap() {{
			put("AddOrReduce", addOrReduce);
			put("AfterMoney", _afterMonye);
			put("iMoney", _iMoney);
			put("iMoneyType", iMoneyType);
			put("Reason", reason);
			put("SubReason", subReason);
			put("Level", 0);
			put("extStr1", extStr1);
		}},new MSLDCallback<Object>(){

			@Override
			public void onSuccess(String s, Object o) {
				Log.d(TAG, "[YOOO]sent DlogMoneyFlow OK");
			}

			@Override
			public void onFail(int i, String s, Object o) {

			}
		});

	}
//虚拟货币（或道具）【消耗】数量上报接口
	public void OnDlogItemMoneyFlow(final int iGoodsType,final int iGoodsId,final int Count,final int money,final int Level,final int iMoneyType)
	{
		if(!isHasInitialize())
		{
			return;
		}
		// Only money is made non-negative; count and the other fields pass through as given.
		final int _iMoney = money < 0 ? -money : money;
		Log.d(TAG, "[YOOO]sent OnDlogItemMoneyFlow:" + iGoodsType + "," + iGoodsId + "," + Count + "," + _iMoney + "," + Level + "," + iMoneyType);
		MSLDSDK.action(activity, "dlog/itemMoneyFlow", new HashMap() {{
			put("iGoodsType", iGoodsType);
			put("iGoodsId", iGoodsId);
			put("Count", Count);
			put("iMoney", _iMoney);
			put("Level", Level);
			put("iMoneyType", iMoneyType);
		}},new MSLDCallback<Object>(){

			@Override
			public void onSuccess(String s, Object o) {
				Log.d(TAG, "[YOOO]sent OnDlogItemMoneyFlow OK");
			}

			@Override
			public void onFail(int i, String s, Object o) {

			}
		});
	}
//进入游戏时间上报接口
	public void OnLoadingCompleted(final int seconds)
	{
		// Reports the loading time in seconds, as loadingTime, once initialized.
		if(!isHasInitialize()){return;}
		Log.d(TAG, "[YOOO]sent LoadingCompleted:" + seconds);
		MSLDSDK.action(activity, "dlog/loadingCompleted", new HashMap<String, Object>() {{
			put("loadingTime", seconds);
		}},new MSLDCallback<Object>(){

			@Override
			public void onSuccess(String s, Object o) {
				Log.d(TAG, "[YOOO]sent OnLoadingCompleted OK");
			}

			@Override
			public void onFail(int i, String s, Object o) {

			}
		});
	}

	/**
	 * Called after each login and account switch with that player id, and sends no callback;
	 * OnStopOrderPollin is its counterpart on logout.
	 */
	public void OnStartOrderPollin(final String playerId) {
		MSLDSDK.action(activity, "payment/startOrderPollin", new HashMap<String, Object>() {{
			put("playerId", playerId);
		}}, null);
	}

	private void OnStopOrderPollin() {
		MSLDSDK.action(activity, "payment/stopOrderPollin", null, null);
	}
	
	private boolean isChannelApk()
	{
        return  activity.GetDataConfig(DATACONFIG_CHANNLE_APKKEY).equals(DATACONFIG_CHANNLE_APKVALUE);
	}
    //是否支持渠道相关功能
	private boolean isChannelSupport(String key)
	{
        {
            // Asks channelProxy/isSupport about a feature key such as "login", "pay", "exit" or
            // "logout". Null counts as unsupported, and any non-null answer must be a Boolean.
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("key", key);
            Object isSupport = MSLDSDK.syncAction(activity, "channelProxy/isSupport", hashMap);
            if (isSupport != null) {
                return (Boolean)isSupport;
            } else {
                return false;
            }
        }
	}
	//记录渠道登录已绑定
	private void SetChannelLoginBind()
	{
		Log.v(TAG, "[ChannelLogin]SetChannelLoginBind 渠道登录绑定存储完毕");
		StartChannelLoginBind(true);
	}
	/**
	 * clear() wipes the whole bind preference file before the flag is written, so the file only
	 * ever holds channelLoginBindSucceed.
	 */
	private void StartChannelLoginBind(Boolean isChannelLogined)
	{
        Log.v(TAG, "[ChannelLogin] StartChannelLoginBind isChannelLogined:"+isChannelLogined);
		SharedPreferences savedSP = activity.getSharedPreferences(SHARED_PREFERENCE_FILE_NAME_BIND, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = savedSP.edit();
		editor.clear();
		editor.putBoolean("channelLoginBindSucceed", isChannelLogined);
		editor.commit();
	}
	//渠道登录绑定存储是否完毕
	private Boolean HasChannelLoginBindSucceed()
	{
		// Defaults to false when the flag has never been written.
		SharedPreferences savedSP = activity.getSharedPreferences(SHARED_PREFERENCE_FILE_NAME_BIND, Context.MODE_PRIVATE);
		Log.v(TAG, "[ChannelLogin]渠道登录绑定存储完毕 ===>"+savedSP.getBoolean("channelLoginBindSucceed", false));
		return savedSP.getBoolean("channelLoginBindSucceed", false);
	}

	/**
	 * Uses key as both the preference file name and the entry name, and clears that file first;
	 * ReadKey reads the value back with a default of false.
	 */
	private void SaveKey(String key, Boolean value)
	{
		SharedPreferences savedSP = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = savedSP.edit();
		editor.clear();
		editor.putBoolean(key, value);
		editor.commit();
		Log.v(TAG, "[ChannelLogin] SaveKey name:"+key +"/value:"+value);
	}
	private Boolean ReadKey(String key)
	{
		SharedPreferences savedSP = activity.getSharedPreferences(key, Context.MODE_PRIVATE);
		Boolean value = savedSP.getBoolean(key, false);
		Log.v(TAG, "[ChannelLogin] SaveKey name:"+key +"/value:"+value);
		return value;
	}
	//拉取玩家角色Id列表

	private void GetPidList(final MSLDAccount _msldData)
	{
		// Fetches the player ids tied to this device, sorts them, joins them into newestDeviceID
		// and continues through GetPidListSuccess. If the request fails, the account goes straight
		// to loginSuccess. An empty or "[]" result leaves newestDeviceID as it was.
		MSLDSDK.action(activity, "login/getPlayerIdList", null, new MSLDCallback(){
			public void onSuccess(String extStr, Object data){
				Log.i(TAG, "[ChannelLogin]getPidList() ==> success : "+data);
				String playerIdList = data.toString();
				if (!StringUtils.isEmpty(playerIdList)) {

					List<DataBean> deviceDatas = new ArrayList<>();

					deviceDatas.clear();
					if (!data.equals("[]"))
					{
						try{
							// A parse error is logged and leaves the list empty, so no sorting or
							// joining happens.
							Gson gson = new Gson();
							deviceDatas = gson.fromJson(playerIdList, new TypeToken<ArrayList<DataBean>>() {}.getType());
							Log.v(TAG,"[ChannelLogin]gson.fromJson===>"+deviceDatas.size());
						}catch (Exception e){
							Log.v(TAG,"[ChannelLogin]Gson Exception===>"+e);
						}


						if (deviceDatas.size() > 0) {
							Log.v(TAG, "[ChannelLogin]开始排序");
							Collections.sort(deviceDatas, new Comparator<DataBean>() {

								// Accounts with a bound phone come first, then newer
								// last_login_time first. A(bind 1, time 5), B(bind 0, time 9) and
								// C(bind 1, time 8) sort as C, A, B.
								@Override
								public int compare(DataBean o1, DataBean o2) {
									//绑定手机的排在前面，其次按最近登录时间倒序
									int sort = 0;

									if (o1.getIs_bind_phone() > o2.getIs_bind_phone()) {
										sort = -1;
									}else if (o1.getIs_bind_phone() < o2.getIs_bind_phone()){
										sort = 1;
									}else{

										if (o1.getLast_login_time() < o2.getLast_login_time()) {
											sort = 1;
										}else if (o1.getLast_login_time() > o2.getLast_login_time()){
											sort = -1;
										}
									}
									return sort;
								}
							});
							for(int i = 0 ; i < deviceDatas.size();i++)
							{
								Log.v(TAG, "[ChannelLogin]deviceDatas"+i+"====>" + deviceDatas.get(i).getPlayer_id()+ "||" + deviceDatas.get(i).getLast_login_time() +"||"+ deviceDatas.get(i).getIs_bind_phone());
								// The first id replaces the old value and later ones are appended
								// after ";", giving text like "C;A;B".
								if (i > 0) {
									newestDeviceID = newestDeviceID + ";" + deviceDatas.get(i).getPlayer_id();
								}else{
									newestDeviceID = deviceDatas.get(i).getPlayer_id()+"";
								}
							}

							Log.v(TAG, "[ChannelLogin]deviceDatas.getAll====>" + newestDeviceID);
						}
					}
					if (_msldData != null)
					{
						GetPidListSuccess(_msldData);
					}else{
						Log.v(TAG, "[ChannelLogin]_msldData是空的");
					}
				}
			}
			public void onFail(int errorCode, String msg, Object errorData){
				Log.i(TAG, "[ChannelLogin]getPidList() ==> onFail  " + errorCode + ": " + msg);
				if (_msldData != null)
				{
					loginSuccess(_msldData);
				}

			}
		});
	}

	/**
	 * Keeps the account for Unity3dCallBackLoginSuccess. With no saved ids, or once the bind flag
	 * is set, login completes at once. Otherwise Unity receives ids@playerId, such as "p1;p2@p3",
	 * and login waits until Unity calls Unity3dCallBackLoginSuccess.
	 */
	private void GetPidListSuccess(MSLDAccount _msldData)
	{
		publicMSLDData = _msldData;
		
		sendUnityMessage("GetChannelLoginIsSuccess", "1");

		Log.v(TAG,"[ChannelLogin]ChannelLoginSuccessCallBack user===>" + _msldData);
		Log.v(TAG,"[ChannelLogin]perId ===>" + newestDeviceID + "||userID===>" + _msldData.playerId);

		if(newestDeviceID.length() <= 0)
		{
			Log.v(TAG,"[ChannelLogin]渠道登录 统一账号数据没有的 onloginSuccesss");
			loginSuccess(_msldData);
		}
		else
		{
			Boolean channelLoginBind = HasChannelLoginBindSucceed();
			if(!channelLoginBind)
			{
				sendUnityMessage("GetCurrentDeviceAllSaveDataCallBack", newestDeviceID + "@" + _msldData.playerId);
			}
			else
			{
				Log.v(TAG,"[ChannelLogin]渠道登录 统一账号数据有的 但是已经有一次跟服务器绑定过一次了 onloginSuccesss");
				loginSuccess(_msldData);
			}
		}
	}

	/**
	 * Unity's answer to GetCurrentDeviceAllSaveDataCallBack. It sets the bind flag if needed and
	 * finishes login with the stored account, which is null if GetPidListSuccess never ran.
	 */
	public void Unity3dCallBackLoginSuccess()
	{
		Boolean channelLoginBind = HasChannelLoginBindSucceed();
		if(!channelLoginBind)
		{
			SetChannelLoginBind();
		}
		loginSuccess(publicMSLDData);
	}
	
	//是否需要去手动拉起悬浮窗
	private void NeedToDisplayManuallyFloatingWindow()
	{
		// Only one channel id gets an explicit showFloatView request; this runs after init and
		// after a channel login.
		String channelId = getChannelId();
		if(channelId.equals("HW0S0N00018"))
		{
			MSLDSDK.action(activity, "channelProxy/showFloatView", null, new MSLDCallback<Object>() {
				
				@Override
				public void onSuccess(String extStr, Object data) {
					Log.v(TAG,"[ChannelLogin]浮窗显示成功 "+extStr);
				}
				
				@Override
				public void onFail(int errorCode, String msg, Object data) {
					Log.v(TAG,"[ChannelLogin]浮窗显示失败==>:"+errorCode+"|| msg==>"+msg);
				}
			});
		}
	}
	//注销
    public void LoginOut()
    {
        // Calls channelProxy/logout without checking support, unlike logout, and does not stop
        // order polling; success and failure are only logged.
        MSLDSDK.action(activity, "channelProxy/logout", null, new MSLDCallback<Object>() {
            @Override
            public void onSuccess(String extStr, Object data) {
                Log.v(TAG, "[ChannelLogin]LoginOutSuccess");
                if(getChannelId().equals("NT0S0N00002") || getChannelId().equals("TX0S0N20066") || getChannelId().equals("TX0S0N70000"))
                {
                    Log.v(TAG, "[ChannelLogin]应用宝遮罩开启");
                }
            }

            @Override
            public void onFail(int i, String s, Object o) {
                Log.v(TAG, "[ChannelLogin]LoginOutFail");
            }
        });
    }
	//注销账号
	public void DeleteAccount()
	{
		Log.v(TAG, "[ChannelLogin]DeleteAccount 1.0");
		// Opens the SDK's account-deletion UI; results are only logged.
		MSLDSDK.action(activity, "deleteAccount/show", null, new MSLDCallback<Object>() {
			@Override
			public void onSuccess(String extStr, Object data) {
				Log.v(TAG, "[ChannelLogin]注销账号-成功");
			}

			@Override
			public void onFail(int i, String s, Object o) {
				Log.v(TAG, "[ChannelLogin]注销账号-失败");
			}
		});
	}
	//隐私权限弹窗
    public void PrivacyPermission()
    {
		// PrivacyPermission, ThirdpartShare and CollectionInfo each open one privacy page through
		// SDKRouter and only log the result.
		Log.d(TAG, "[ChannelLogin]PrivacyPermission 1.0");
		SDKRouter.getInstance().action(activity, "policy/showPrivacySpecificationPermission", null,  new SDKRouterCallBack() {
			@Override
			public void onSuccess(String extStr, Object data) {
				Log.d(TAG, "[ChannelLogin]PrivacyPermission onSuccess");
			}

			@Override
			public void onFail(int errorCode, String msg, Object errorData) {
				Log.d(TAG, "[ChannelLogin]PrivacyPermission onFail s:"+msg);
			}
		});
    }
	//第三方SDK个信
    public void ThirdpartShare()
    {
		Log.d(TAG, "[ChannelLogin]ThirdpartShare 1.0");
		SDKRouter.getInstance().action(activity, "policy/showPrivacySpecificationThirdPartyShare", null,  new SDKRouterCallBack() {
			@Override
			public void onSuccess(String extStr, Object data) {
				Log.d(TAG, "[ChannelLogin]ThirdpartShare onSuccess");
			}

			@Override
			public void onFail(int errorCode, String msg, Object errorData) {
				Log.d(TAG, "[ChannelLogin]ThirdpartShare onFail s"+msg);
			}
		});
    }

	//收集信息清单
	public void CollectionInfo()
	{
		Log.d(TAG, "[ChannelLogin]CollectionInfo 1.0");
		SDKRouter.getInstance().action(activity, "policy/showPrivacySpecificationCollection", null,  new SDKRouterCallBack() {
			@Override
			public void onSuccess(String extStr, Object data) {
				Log.d(TAG, "[ChannelLogin]CollectionInfo onSuccess");
			}

			@Override
			public void onFail(int errorCode, String msg, Object errorData) {
				Log.d(TAG, "[ChannelLogin]CollectionInfo onFail s:"+msg);
			}
		});
	}
    public void ShowAgeTips()
    {
		Log.v(TAG, "[ChannelLogin]ShowAgeTips 1.0");
		// Sends the request with no init check and no callback.
		MSLDSDK.action(activity,"initGreenChannel/protocol/showAgeTips",null,null);
    }
    public void OpenBBS()
    {

		Log.v(TAG,"[ChannelLogin]OpenBBS");
    }
    private void InitUsreServer()
    {
    }
    public void GetBBSNoticaCount()
    {
    }
    public void GetunreadMessageCount()
    {
    }
	public void bindPhoneUnity(){
		}

	public void showAlertPopUpUnity(){
		}

	public void setCompletedTaskUnity(){
		}
		
//整个socialBBS*****************************************************************************************************************************************
    public void ShowFloatMenu()
	{
	}
    public void HideFloatMenu()
	{
	}
    public void ShowUserPrivacyViewUnify(Boolean isShowwebUrl)
	{
	}
	public void newShowUserAgreementViewUnify(Boolean isShowwebUrl)
	{
	}
    public void OfficialGetRemianTime()
	{
		// Queries policy/checkTime and sends remainderPlayTime#limitStatus, such as "1800#1". The
		// time must arrive as a Long, because the cast to long unboxes it; failures are only
		// logged.
		MSLDSDK.action(activity, "policy/checkTime", null, new MSLDCallback(){
    		@Override
            public void onSuccess(String s,Object data){
        		HashMap<String, Object> _mHashMap = (HashMap<String, Object>)data;
        		long remindTime = (long)_mHashMap.get("remainderPlayTime");
        		String limitStatus = (String)_mHashMap.get("limitStatus");
                Log.v(TAG,"[shiming]获取游戏剩余时长成功 剩余时长："+remindTime+",强弱限制："+limitStatus);
                sendUnityMessage("OfficialGetRemianTimeCallBack", remindTime + "#" + limitStatus);
            }
            @Override
            public void onFail(int i,String s,Object o) {
                Log.v(TAG,"[shiming]获取游戏剩余时长失败  " + s);
            }
		});
	}
	public void OpenShiMingDialog()
	{
		// Opens the SDK's real-name dialog and, on success, tells Unity to close its own with
		// CloseRealNameVerification "1".
		MSLDSDK.action(activity,"policy/showAuthentication", null, new MSLDCallback(){

			@Override
			public void onSuccess(String extStr, Object data) {
				Log.v(TAG,"[shiming]openShiMingDialog onSuccess msg===>:"+extStr);
				sendUnityMessage("CloseRealNameVerification", "1");
			}

			@Override
			public void onFail(int errorCode, String msg, Object errorData) {
				Log.v(TAG,"[shiming]openShiMingDialog onFail ===>code:"+errorCode+"|| msg===>:"+msg);
			}
		});
	}
	public void GetShiMingMessage()
	{
		// Reads realNameStatus, msg and age, sends "status|age" (such as "2|20") to Unity, then
		// refreshes the remaining play time every time.
		MSLDSDK.action(activity, "policy/realNameInfo", null, new MSLDCallback(){
			@Override
            public void onSuccess(String extStr,Object obj){
				HashMap<String, Object> _mHashMap = (HashMap<String, Object>)obj;
                int ret = (int)_mHashMap.get("realNameStatus");
                String meassge = (String)_mHashMap.get("msg");
                int age = (int)_mHashMap.get("age");
                Log.v(TAG,"20240815 [shiming]GetShiMingMessage onSuccess ret===>:" + String.valueOf(ret) + " || msg===>:" + meassge + "|| age===>:" + String.valueOf(age));
                sendUnityMessage("GetShiMingMessageCallBack", String.valueOf(ret) + "|" + String.valueOf(age));
                OfficialGetRemianTime();
                // The flag set by notify code 8 stays set until a status of 2 or more arrives; it
                // is then cleared, and Unity closes its real-name dialog once.
                if(bIs_ACCOUNTINFO_UPDATED && ret >= 2)
                {
                    bIs_ACCOUNTINFO_UPDATED = false;
                    sendUnityMessage("CloseRealNameVerification", "1");
                }
            }
            @Override
            public void onFail(int code,String msg,Object s){
                Log.v(TAG,"[shiming]GetShiMingMessage onFail code===>:" + code + " || msg===>:" + msg);
            }
		});
	}

	/**
	 * Requires an explicit true for "getCertification"; null or false returns without a request.
	 * Like GetShiMingMessage it sends status|age. Statuses 2, 3 and 4 also go to
	 * GetChannelLoginShiMingTypeCallBack, and 0, 1 or any other value send nothing more.
	 */
	public void CheckRealNameVerification()
	{
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("key", "getCertification");
		Object isSupport = MSLDSDK.syncAction(activity, "channelProxy/isSupport", hashMap);
		if(isSupport == null || !(Boolean)isSupport)
		{
			Log.v(TAG, "[shiming]not support shiming");
			return ;
		}
		Log.v(TAG, "[shiming]ChannelGetShiMingData");
		MSLDSDK.action(activity,"channelProxy/getCertification", null, new MSLDCallback(){

			@Override
			public void onSuccess(String extStr, Object data) {
				HashMap<String, Object> _mHashMap = (HashMap<String, Object>)data;
				int ret = (int)_mHashMap.get("realNameStatus");
				String meassge = (String)_mHashMap.get("msg");
				int age = (int)_mHashMap.get("age");
				Log.v(TAG,"20240815 [shiming]ChannelGetShiMingData ret===>:" + ret + "|| meassge===>:" + meassge + "|| age===>:" + String.valueOf(age));
				sendUnityMessage("GetShiMingMessageCallBack", String.valueOf(ret) + "|" + String.valueOf(age));
				switch (ret) {
					case 0:
						break;
					case 1:
						break;
					case 2:
						sendUnityMessage("GetChannelLoginShiMingTypeCallBack", String.valueOf(ret));
						break;
					case 3:
						sendUnityMessage("GetChannelLoginShiMingTypeCallBack", String.valueOf(ret));
						break;
					case 4:
						sendUnityMessage("GetChannelLoginShiMingTypeCallBack", String.valueOf(ret));
						break;
				}
					
			}

			@Override
			public void onFail(int errorCode, String msg, Object errorData) {
				Log.v(TAG, "[shiming]ChannelGetShiMingData onFail code===>:" + errorCode + "|| msg===>:" + msg);
			}
			}
			
		);
	}
	
	/**
	 * Opens the channel's certification only when "callCertification" is explicitly supported.
	 * Only statuses 2 to 4 are forwarded, and without age.
	 */
	public void ShowRealNameVerification()
	{
		HashMap<String, Object> hashMap = new HashMap<>();
		hashMap.put("key", "callCertification");
		Object isSupport = MSLDSDK.syncAction(activity, "channelProxy/isSupport", hashMap);
		if(isSupport == null || !(Boolean)isSupport)
		{
			Log.v(TAG, "[shiming]not support shiming");
			return ;
		}
		Log.v(TAG, "[shiming]ChannelOpenShiMingDialog");
		MSLDSDK.action(activity,"channelProxy/callCertification", null, new MSLDCallback(){

			@Override
			public void onSuccess(String extStr, Object data) {
				HashMap<String, Object> _mHashMap = (HashMap<String, Object>)data;
				int ret = (int)_mHashMap.get("realNameStatus");
				String meassge = (String)_mHashMap.get("msg");
				Log.v(TAG,"[shiming]ChannelGetShiMingData ret===>:" + ret + "|| meassge===>:" + meassge);
				switch (ret) {
					case 0:
						break;
					case 1:
						break;
					case 2:
						sendUnityMessage("GetChannelLoginShiMingTypeCallBack", String.valueOf(ret));
						break;
					case 3:
						sendUnityMessage("GetChannelLoginShiMingTypeCallBack", String.valueOf(ret));
						break;
					case 4:
						sendUnityMessage("GetChannelLoginShiMingTypeCallBack", String.valueOf(ret));
						break;
				}
					
			}

			@Override
			public void onFail(int errorCode, String msg, Object errorData) {
				Log.v(TAG, "[shiming]ChannelOpenShiMingDialog onFail code===>:" + errorCode + "|| msg===>:" + msg);
			}
			}
			
		);
	}

	/**
	 * Reads popFlag and popInterval from the SDK's JSON and sends flag|interval, so
	 * {"popFlag":1,"popInterval":30} gives "1|30". A missing key leaves an empty part such as
	 * "1|", a request failure sends "0|0", and a parse error sends nothing.
	 */
	public void ShowParentalControlPanel()
	{
		Log.v(TAG, "20240730 [ShowParentalControlPanel]");
		MSLDSDK.action(activity, "policy/getPopFlag",null, new MSLDCallback(){
			@Override
            public void onSuccess(String extStr,Object data){
				Log.v(TAG, "20240730 [ShowParentalControlPanel]查询家长关爱弹窗成功 : " + extStr + ",data=" + data.toString());
				try {
					JSONObject json = new JSONObject(data.toString());
					Iterator<String> iterator = json.keys();
					String key = "";
					String value ="";
					String flag ="";
					String interval ="";
					while (iterator.hasNext()){
						key = iterator.next();
						value = json.getString(key);
						if(key.equals("popFlag")){
							flag = value;
						}else if(key.equals("popInterval")){
							interval = value;
						}

					}
					sendUnityMessage("showParentalControlPanel", flag +"|"+interval);
				}catch (Exception e){
					Log.d(TAG,"[Exception]"+e.toString());
				}
			}

			@Override
			public void onFail(int errorCode, String msg, Object errorData){
				Log.v(TAG, "20240730 [ShowParentalControlPanel]查询家长关爱弹窗失败 code :" + errorCode + ", msg :" + msg);
				sendUnityMessage("showParentalControlPanel", "0"+"|"+"0");
			}

        });
	}
//渠道内部"游客登录"按钮
    public void ChannelGuestlogin()
    {
        // Guest login inside a channel build. isChannelLogin is cleared before loginSuccess, so
        // the bind flag is not written and the SDK real-name path is used. On failure Unity gets
        // onLoginFailed "0" and isCanLoadingSneceCallBack.
        Log.v(TAG,"[ChannelLogin]ChannelGuestlogin");
        MSLDSDK.action(activity,"directAccount/guestLogin", null, new MSLDCallback<MSLDAccount>(){
                @Override
                public void onSuccess(String extStr, MSLDAccount data) {
                    isChannelLogin = false;
                    Log.v(TAG,"[ChannelLogin]渠道游客登录成功");
                    loginSuccess(data);
                }    
                
                @Override
                public void onFail(int errorCode, String msg,Object errorData) {
                    Log.v(TAG,"[ChannelLogin]ChannelTouristlogin onFail code===>:"+errorCode+" || msg===>:"+msg+" || errorData===>:"+errorData);
					if (!hasGuestLogin)
					{
						hasGuestLogin = true;
					}
					Log.v(TAG,"[ChannelLogin]渠道游客登录失败");
					sendUnityMessage("onLoginFailed", "0");
					sendUnityMessage("isCanLoadingSneceCallBack", "");
                }
        });
    }  
	/**
	 * Uses channel certification for channel logins and the SDK dialog otherwise.
	 */
	public void OpenShiming()
	{
		if(isChannelLogin)
		{
			ShowRealNameVerification();
		}
		else
		{
			OpenShiMingDialog();
		}
	}

//fanbook相关*****************************************************************************************************************************************
	//Fanbook 进入游戏后同步数据
	public void FanbookSyncData(String url,String serverId)
	{
		// Sends serverId and an apiUrls array holding one {"type":"R","url":url} entry to
		// fanbook/enterCompleted, without a callback.
		Log.d(TAG,"[fanbook]FanbookSyncData 1.0  "+url);
		JSONArray datas = null;
		try {
			datas = new JSONArray();
			JSONObject obj = new JSONObject();
			obj.put("type", "R");
			obj.put("url", url);
			datas.put(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HashMap<String, Object> responseDatas = new HashMap<>();
		responseDatas.put("serverId", serverId);
		responseDatas.put("apiUrls", datas);
		MSLDSDK.action(activity, "fanbook/enterCompleted", responseDatas, null);
	}


	/**
	 * Unity gets "1" only when bindingState is exactly 1. A null result, a missing key, any other
	 * state or a request failure all give "0".
	 */
	public void FanbookBindState(String serverId,String platformClubId)
	{
		HashMap<String, Object> responseDatas = new HashMap<>();
		responseDatas.put("serverId", serverId);
		responseDatas.put("platformClubId",platformClubId);
		MSLDSDK.action(activity,"fanbook/queryBind",responseDatas,new MSLDCallback<JSONObject>(){
			@Override
			public void onSuccess(String s, JSONObject o) {
				Log.d(TAG,"[fanbook]FanbookBindState onSuccess "+s);
				Integer state = 0;
				if(null != o)
				{
					try {
						state = o.getInt("bindingState");
						Log.d(TAG,"[fanbook]FanbookBindState state"+state);
					} catch (JSONException e) {
					}
				}
				if(state == 1)
				{
					sendUnityMessage("FanbookBindState", 1+"");
				}
				else
				{
					sendUnityMessage("FanbookBindState", 0+"");
				}
			}

			@Override
			public void onFail(int i, String s, Object o) {
				Log.d(TAG,"[fanbook]FanbookBindState onFail"+i+"/"+s);
				sendUnityMessage("FanbookBindState", 0+"");
			}
		});
	}

	private void BBSInit()
	{

	}
	/**
	 * Synchronous check. A null answer, or any exception including a non-Boolean answer, counts as
	 * not installed.
	 */
	public boolean HasFanbookApkInstalled()
	{
		Log.d(TAG,"[fanbook]HasFanbookApkInstalled 555");
		try {
			Object isInstalled = MSLDSDK.syncAction(activity,"fanbook/isInstall",null);
			if(null != isInstalled)
			{
				boolean isInstall = (boolean)isInstalled;
				Log.d(TAG,"[fanbook]HasFanbookApkInstalled 666："+isInstall);
				return isInstall;
			}
			return false;
		}catch (Exception e)
		{
			return false;
		}
	}
	public void InstallFanbookApk(String url)
	{
		Log.d(TAG,"[fanbook]InstallFanbookApk 555");
		HashMap<String, Object> responseDatas = new HashMap<>();
		responseDatas.put("webUrl", url);
		MSLDSDK.action(activity, "fanbook/openWebURL", responseDatas, null);
	}
	/**
	 * Starts the fixed package's launch intent with its package restriction cleared. If the
	 * package has no launch intent, the null dereference is caught and logged.
	 */
	public void OpenFanbookApk()
	{
		Log.d(TAG,"[fanbook]InstallFanbookApk 555");
		try {
			String packageName = "com.idreamsky.buff";//要启动的目标程序包名
			PackageManager packageManager = activity.getPackageManager();
			Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
			launchIntent.setPackage(null);
			activity.startActivity(launchIntent);
		}catch (Exception e)
		{
			Log.d(TAG,"[fanbook]InstallFanbookApk error");
			e.printStackTrace();
		}
	}
	/**
	 * When the app is not installed, it only opens url for download and returns. Otherwise it
	 * sends apiUrls with the token URL, a one-entry platformClubList that carries extInfo only
	 * when non-empty, the club id again as guildId and buffUrl as inviteCode. Unity then gets
	 * FanbookRequestBind "1" or "0".
	 */
	public void FanbookRequestBind(String clubId, String gameAccessToken, String gameAccessTokenUrl, String checkTokenUrl, String extInfo, String url,String buffUrl) {
		Log.d(TAG, "[fanbook]fanbookRequestBind " + gameAccessToken + "," + gameAccessTokenUrl + "," + checkTokenUrl + "," + clubId + "," + extInfo);

		//还未安装buff调用引导下载接口
		if(!HasFanbookApkInstalled())
		{
			InstallFanbookApk(url);
			return;
		}
		JSONArray datas = null;
		JSONArray guidList = null;
		try {
			datas = new JSONArray();
			JSONObject obj = new JSONObject();
			obj.put("type", "R");
			obj.put("url", gameAccessTokenUrl);
			datas.put(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			guidList = new JSONArray();
			JSONObject obj = new JSONObject();
			obj.put("platformClubId", clubId);
			if (!extInfo.equals("")) {
				obj.put("extInfo",extInfo);
			}
			guidList.put(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}

		HashMap<String, Object> logInFanbookMap = new HashMap<>();
		logInFanbookMap.put("apiUrls", datas);
		logInFanbookMap.put("gameAccessToken", gameAccessToken);
		logInFanbookMap.put("gameAccessTokenVerifyUrl", checkTokenUrl);
		logInFanbookMap.put("platformClubList", guidList);
        logInFanbookMap.put("guildId", clubId);
        logInFanbookMap.put("inviteCode",buffUrl);

		MSLDSDK.action(activity, "fanbook/bind", logInFanbookMap, new MSLDCallback() {
			@Override
			public void onSuccess(String s, Object o) {
				Log.d(TAG, "[fanbook]FanbookRequestBind onSuccess");
				sendUnityMessage("FanbookRequestBind", 1 + "");
			}

			@Override
			public void onFail(int i, String s, Object o) {
				Log.d(TAG, "[fanbook]FanbookRequestBind onFail" + i + "/" + s);
				sendUnityMessage("FanbookRequestBind", 0 + "");
			}
		});

	}
	/**
	 * ZoneId is sent under the channelId key, without a callback.
	 */
	public void FanbookOpenZone(String serverId,String ZoneId)
	{
		Log.d(TAG,"[fanbook]FanbookOpenZone1.0");
		HashMap<String, Object> responseDatas = new HashMap<>();
		responseDatas.put("serverId", serverId);
		responseDatas.put("channelId", ZoneId);
		MSLDSDK.action(activity, "fanbook/openZone", responseDatas, null);
	}
}
