/*
 * Entry activity that immediately hands over to IdsSinglePluginActivity with its launch extras
 * copied, then finishes. A static reference to the first instance detects a repeat launch. A later
 * instance passes its intent to the SDK's onNewIntent hook and closes instead of starting the game
 * again. Both onCreate and onResume set the IdskyManager singleton's flag when the fromPackage
 * extra names the game-centre package. There is also a permission-request path, which ends in the
 * same hand-over once the user answers, whatever was granted.
 */
package com.dalvenia;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.ms.sdk.api.MSLDSDK;
import com.dalvenia.plugins.idsky.IdskyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏开始-开屏逻辑
 */

public class GameStartActivity extends Activity {
    private static String TAG = "GameStartActivity";
    private static final int REQUEST_PERMISSIONS_CODE = 100;
    /**
     * Set by the first instance and not cleared here, so every later instance is compared against
     * it.
     */
    private static Activity mActivity;

    /**
     * Permissions still missing, collected by checkAndRequestPermissions and copied into the
     * request array.
     */
    private List<String> mNeedRequestPMSList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A different recorded instance means the game is already running. If the SDK hook
        // succeeds, this instance finishes; if it throws, control falls through and the game
        // activity is started anyway.
        if (mActivity !=null && !mActivity.equals(this)) {
            try {
                MSLDSDK.Act.onNewIntent(this,getIntent());
                Log.v(TAG,"MSLDSDK.Act.onNewIntent");
                finish();
                return;
            } catch (Exception e) {
                Log.e(TAG,"MSLDSDK.Act.onNewIntent==>Ex:"+e);
            }
        } else {
            GameStartActivity.mActivity = this;
        }

        // This activity finishes before onResume, so the game centre's extra is read here too.
        if ("com.vivo.game".equals(getIntent().getStringExtra("fromPackage"))) {
            IdskyManager.instance().fromVivoGameCenter = true;
        }
        // Called unconditionally, so no permission check happens on this path.
        startSplashActivity();


    }

    @Override
    protected void onResume() {
        super.onResume();
        
        Intent intent = getIntent();
        Log.d("other", "gamestart onResume 1.0");
        if (intent != null) {

            String fromPackage = intent.getStringExtra("fromPackage");
            Log.e("other", "gamestart onVivoLogin onResume 2.0" + fromPackage);

            // isEmpty also covers the null returned when the extra is absent.
            if (!TextUtils.isEmpty(fromPackage) && fromPackage.equals("com.vivo.game")) {
                Log.e("other", "gamestart onVivoLogin onResume 3.0 from:" + fromPackage);
                IdskyManager.instance().fromVivoGameCenter = true;
            }
        }

    }

    private void startSplashActivity() {

        Log.e("splash", "start splash activity");
        Log.v(TAG, "start splash activity");
        Log.e(TAG, "no splash activity, run IdsSinglePluginActivity");
        Intent intent = new Intent();
        intent.setClass(GameStartActivity.this, IdsSinglePluginActivity.class);
        // Copies every extra, fromPackage included, so IdsSinglePluginActivity can make its own
        // game-centre check in onResume.
        intent.putExtras(getIntent());
        startActivity(intent);
        GameStartActivity.this.finish();
    }

    private void checkAndRequestPermissions() {
        // Each permission not yet granted is added; if both are granted, the list stays empty and
        // the game starts with no dialog.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            mNeedRequestPMSList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (mNeedRequestPMSList.size() == 0) {// 无需请求权限
            Log.d("other", "GameStartActivity has permission, fetchSplashAd");
            startSplashActivity();
        } else {
            Log.d("other", "GameStartActivity no permission, requestPermissions");
            // 请求权限方法
            String[] temp = new String[mNeedRequestPMSList.size()];
            mNeedRequestPMSList.toArray(temp);//将集合转化为数组
            ActivityCompat.requestPermissions(this, temp, REQUEST_PERMISSIONS_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_PERMISSIONS_CODE) {
            if (hasNecessaryPMSGranted()) {
                Log.d("other", "GameStartActivity request permission succeed");
            } else {
                Log.d("other", "GameStartActivity request permission fail");
            }
            // Starts the game whether or not the permissions were granted; the result only changes
            // the log line.
            startSplashActivity();
        }
    }

    private boolean hasNecessaryPMSGranted() {
        // True only when both permissions are granted.
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

}
