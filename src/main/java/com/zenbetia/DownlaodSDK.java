/*
 * Manages APK downloads for a host app and hands finished files to the system installer. init
 * stores the context, checks storage permission and mount state, and sets per-app paths. It then
 * opens the database, registers a package-install receiver, prunes stale files and records, and
 * restarts unfinished downloads. startDownload validates its input and either installs an APK
 * already on disk or runs a new DownloadTask on a shared executor. Each task is tracked in
 * mDownloadTasks by package name until it completes, fails or is cancelled. Progress, failures,
 * install start and install finish all go to one ZenbeTiaDownloadListener, with numeric failure
 * codes.
 */
package com.zenbetia;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.zenbetia.bean.DownloadBean;
import com.zenbetia.database.DatabaseManager;
import com.zenbetia.database.DownloadInfoDB;
import com.zenbetia.listener.DownloadTaskListener;
import com.zenbetia.listener.ZenbeTiaDownloadListener;
import com.zenbetia.tools.ThreadPoolExecutorManger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DownlaodSDK {

    private static final String TAG = "ZenbeTia_DownlaodManager";
    private static final String MOBILE = "mobile";
    private static final String WIFI = "wifi";
    private static final String UNKNOWN = "unknown";

    /**
     * Lazily created by getInstance; there is no way to reset it.
     */
    private static DownlaodSDK sInstance;
    /**
     * Running tasks keyed by package name. An entry makes startDownload return silently for that
     * package, and the complete, exception and cancel callbacks remove it.
     */
    private HashMap<String, DownloadTask> mDownloadTasks = new HashMap();
    private Context mAppContext;
    private BroadcastReceiver mApkIntsallReceiver;
    /**
     * Package names started in this process. Only these produce onInstallFinished when a
     * PACKAGE_ADDED broadcast arrives, and entries are never dropped except to re-add them.
     */
    private List<String> mApkNameList = new ArrayList<>();
    /**
     * Replaced only when init receives a non-null listener, so a later init with null keeps the
     * earlier one.
     */
    private ZenbeTiaDownloadListener mZenbeTiaDownloadListener;


    private DownlaodSDK() {

    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public synchronized static DownlaodSDK getInstance() {
        if (sInstance == null) {
            sInstance = new DownlaodSDK();
        }
        return sInstance;
    }

    /**
     * Initialize the downloader.
     * @param appContext     The Context of the Application.
     */
    public void init(Context appContext, ZenbeTiaDownloadListener zenbeTiaDownloadListener) {
        if (appContext == null) {
            Log.e(TAG, "appContext is error");
            return;
        }
        // The context is stored before the checks below, so startDownload can use it even when
        // init stops early.
        mAppContext = appContext;
        if (zenbeTiaDownloadListener != null) {
            mZenbeTiaDownloadListener = zenbeTiaDownloadListener;
        }
        // Each early return skips all later steps. For example, without write permission the paths
        // stay at the brand root and no receiver is registered.
        if (!checkPermissionAndExternalStoreReady(mAppContext)) {
            Log.w(TAG, "SDcard is unmouted or is not writeable!");
            return;
        }
        // Paths must be set before cleanFile and resumeDownload, which build file locations from
        // APK_ROOT_PATH.
        initPath();
        if (!checkDatabase()) {
            Log.w(TAG, "DB file don't exist!");
            return;
        }
        // Guarded by a null check inside, so repeated init calls register the receiver only once.
        registerApkIntsallReceiver();
        // Cleanup runs before resuming so that expired records and files are removed rather than
        // restarted.
        cleanFile();
        resumeDownload();
    }

    private boolean checkPermissionAndExternalStoreReady(Context context) {
        boolean hasPermission = checkPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE");
        boolean isMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        return (hasPermission && isMounted);
    }

    private void initPath() {
        if (mAppContext != null) {
            // For package com.example.app this gives <external
            // storage>/.lightning/zenbetia/com.example.app/apk/ and a matching database/
            // directory.
            Configuration.REAL_ROOT_PATH = Configuration.BRAND_ROOT_PATH + mAppContext.getPackageName() + "/";
            Configuration.APK_ROOT_PATH = Configuration.REAL_ROOT_PATH + "apk/";
            Configuration.DATABASE_ROOT_PATH = Configuration.REAL_ROOT_PATH + "database/";
        }
        // Only the per-app root is created here; the apk directory is created by cleanFile when it
        // is missing.
        File dirPath = new File(Configuration.REAL_ROOT_PATH);
        try {
            if (!dirPath.exists()) {
                dirPath.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean checkDatabase() {
        if (!DatabaseManager.getInstance().initDatabase()) {
            return false;
        }
        return DatabaseManager.getInstance().checkInterstitialDatabase();
    }

    /**
     * Deletes each file under APK_ROOT_PATH that has no record or whose record is missing,
     * unstamped or older than DEFUALT_LIFECYCLE, and deletes the record with it.
     */
    private void cleanFile() {
        File apkPath = new File(Configuration.APK_ROOT_PATH);
        try {
            if (apkPath.exists()) {
                File[] apkFiles = apkPath.listFiles();
                List<DownloadBean> downloadBeanList = DownloadInfoDB.queryAllConfig();
                // With no records at all, only files ending in "tmp" are deleted, so finished APKs
                // are kept.
                if (downloadBeanList == null || downloadBeanList.size() < 0 || downloadBeanList.isEmpty()) {
                    for (int i = 0; i < apkFiles.length; ++i) {
                        if (apkFiles[i].exists() && apkFiles[i].getName().endsWith("tmp")) {
                            apkFiles[i].delete();
                        }
                    }
                    return;
                }
                for (int i = 0; i < apkFiles.length; ++i) {
                    if (apkFiles[i].exists()) {
                        // The record key is the file name without ".tmp", e.g. "com.a.b.tmp" and
                        // "com.a.b" both look up "com.a.b".
                        String newName = apkFiles[i].getName().replace(".tmp", "");
                        if (DownloadInfoDB.queryDownloadBeanIsExist(newName)) {
                            DownloadBean downloadBean = DownloadInfoDB.queryDownloadBean(newName);
                            if (downloadBean == null) {
                                apkFiles[i].delete();
                                DownloadInfoDB.deleteDownloadBean(newName);
                                continue;
                            }
                            if (TextUtils.isEmpty(downloadBean.timeStamp)) {
                                apkFiles[i].delete();
                                DownloadInfoDB.deleteDownloadBean(newName);
                                continue;
                            }
                            // A stamp from 8 days ago gives 691,200,000 > 604,800,000, so the file
                            // and record go. A non-numeric stamp throws and is caught below.
                            if (System.currentTimeMillis() - Long.valueOf(downloadBean.timeStamp) > Configuration.DEFUALT_LIFECYCLE) {
                                apkFiles[i].delete();
                                DownloadInfoDB.deleteDownloadBean(newName);
                                continue;
                            }
                            continue;
                        }
                        // A file with no matching record is removed, along with any record under
                        // that name.
                        apkFiles[i].delete();
                        DownloadInfoDB.deleteDownloadBean(newName);
                    }
                }
            } else {
                apkPath.mkdirs();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 断点续传
     */
    private void resumeDownload() {
        // A record whose path ends in "tmp" and whose partial file still exists is restarted. A
        // record for a finished path is deleted, and a "tmp" record whose file is gone is left as
        // is.
        List<DownloadBean> downloadBeanList = DownloadInfoDB.queryAllConfig();
        if (downloadBeanList == null || downloadBeanList.isEmpty()) {
            return;
        }
        for (int i = 0; i < downloadBeanList.size(); ++i) {
            DownloadBean downloadBean = downloadBeanList.get(i);
            if (downloadBean.filePath.endsWith("tmp")) {
                File apkFile = new File(downloadBean.filePath);
                if (apkFile.exists()) {
                    // Calls startDownloadTask directly, which skips input validation, the
                    // duplicate check and installing an existing file.
                    startDownloadTask(downloadBean.packageName, downloadBean.downloadUrl);
                }
            } else {
                DownloadInfoDB.deleteDownloadBean(downloadBean.packageName);
            }
        }
    }

    public void startDownload(String packageName, String downloadUrl) {
        if (TextUtils.isEmpty(packageName)) {
            if (mZenbeTiaDownloadListener != null) {
                mZenbeTiaDownloadListener.onDowloadFailed(packageName, 1);
            }
            return;
        }
        if (TextUtils.isEmpty(downloadUrl) || !(downloadUrl.startsWith("http") && downloadUrl.endsWith("apk"))) {
            if (mZenbeTiaDownloadListener != null) {
                mZenbeTiaDownloadListener.onDowloadFailed(packageName, 2);
            }
            return;
        }
        // 网络异常时回调通知，不阻塞下载
        if (!isNetworkConnected(mAppContext)) {
            // Code 3 is sent only when the device is not connected but still has a non-mobile
            // active network. The download then proceeds anyway.
            if (WIFI.equals(getSimpleNetwork(mAppContext))) {
                if (mZenbeTiaDownloadListener != null) {
                    mZenbeTiaDownloadListener.onDowloadFailed(packageName, 3);
                }
            }
        }
        // A package already downloading returns without any callback.
        if (mDownloadTasks.containsKey(packageName)) {
            return;
        }
        // Any stored record for the package is deleted before the existing file is installed or a
        // new task starts.
        if (DownloadInfoDB.queryDownloadBeanIsExist(packageName)) {
            DownloadInfoDB.deleteDownloadBean(packageName);
        }

        // 已下载的apk直接安装
        try {
            // A finished file is named by the package alone. A partial "<package>.tmp" file does
            // not match, so that case goes on to a fresh download.
            File apkFile = new File(Configuration.APK_ROOT_PATH + packageName);
            if (apkFile.exists()) {
                installPackage(mAppContext, apkFile);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        startDownloadTask(packageName, downloadUrl);
    }

    private void startDownloadTask(String packageName, String downloadUrl) {
        Log.v(TAG, "startDownloadTask: " + packageName + " " + downloadUrl);
        // 网络异常时回调通知，不阻塞下载
        if (!isNetworkConnected(mAppContext)) {
            if (WIFI.equals(getSimpleNetwork(mAppContext))) {
                if (mZenbeTiaDownloadListener != null) {
                    mZenbeTiaDownloadListener.onDowloadFailed(packageName, 3);
                }
            }
        }
        // Removing before adding keeps a single entry per package.
        if (mApkNameList.contains(packageName)) {
            mApkNameList.remove(packageName);
        }
        mApkNameList.add(packageName);
        DownloadBean downloadBean = new DownloadBean();
        downloadBean.packageName = packageName;
        downloadBean.downloadUrl = downloadUrl;
        downloadBean.fileName = packageName + ".tmp";
        downloadBean.filePath = Configuration.APK_ROOT_PATH + packageName + ".tmp";
        // Every task start, including a resumed one, writes a new stamp, which restarts the
        // lifecycle clock used by cleanFile.
        downloadBean.timeStamp = String.valueOf(System.currentTimeMillis());
        DownloadTask downloadTask = new DownloadTask(downloadBean, new DownloadTaskListener() {
            @Override
            public void onDownloadStart(DownloadTask downloadTask) {
                if (mZenbeTiaDownloadListener != null) {
                    mZenbeTiaDownloadListener.onDowloadStart(downloadTask.mDownloadBean.packageName);
                }
            }

            @Override
            public void onDownloadPause(DownloadTask downloadTask) {

            }

            @Override
            public void onDownloadComplete(DownloadTask downloadTask) {
                if (mZenbeTiaDownloadListener != null) {
                    mZenbeTiaDownloadListener.onDowloadFinished(downloadTask.mDownloadBean.packageName);
                }
                // The task is dropped before installing, so a later startDownload for this package
                // is not blocked and finds the finished file instead.
                if (mDownloadTasks.containsKey(downloadTask.mDownloadBean.packageName)) {
                    mDownloadTasks.remove(downloadTask.mDownloadBean.packageName);
                }
                // Installs the file named by the bare package name, not the ".tmp" path stored in
                // the bean.
                installPackage(mAppContext, new File(Configuration.APK_ROOT_PATH + downloadTask.mDownloadBean.packageName));
            }

            @Override
            public void onDownloadException(DownloadTask downloadTask) {
                if (mZenbeTiaDownloadListener != null) {
                    // Exception and cancel both report code 4 and free the package for a retry.
                    mZenbeTiaDownloadListener.onDowloadFailed(downloadTask.mDownloadBean.packageName, 4);
                }
                if (mDownloadTasks.containsKey(downloadTask.mDownloadBean.packageName)) {
                    mDownloadTasks.remove(downloadTask.mDownloadBean.packageName);
                }
            }

            @Override
            public void onDownloadCancel(DownloadTask downloadTask) {
                if (mZenbeTiaDownloadListener != null) {
                    mZenbeTiaDownloadListener.onDowloadFailed(downloadTask.mDownloadBean.packageName, 4);
                }
                if (mDownloadTasks.containsKey(downloadTask.mDownloadBean.packageName)) {
                    mDownloadTasks.remove(downloadTask.mDownloadBean.packageName);
                }
            }

            @Override
            public void onDownloadChange(DownloadTask downloadTask, int progress) {
                if (mZenbeTiaDownloadListener != null) {
                    mZenbeTiaDownloadListener.onDownloadProgress(downloadTask.mDownloadBean.packageName, progress);
                }
            }
        });
        // The task is registered before execution, so no callback can run before the map entry
        // exists.
        mDownloadTasks.put(packageName, downloadTask);
        ThreadPoolExecutorManger.getInstance().getGeneralExecutor().execute(downloadTask);
    }

    /**
     * From Android N on, the APK is exposed through FileProvider with authority "<host
     * package>.provider", and the host manifest must declare that provider. Older versions use a
     * plain file URI. NEW_TASK is needed because the context is not an Activity.
     */
    private void installPackage(Context context, File apkFile) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", apkFile);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                Uri apkUri = Uri.fromFile(apkFile);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
            // onInstallStart means only that the installer screen was launched; completion comes
            // later from the package broadcast.
            if (mZenbeTiaDownloadListener != null) {
                mZenbeTiaDownloadListener.onInstallStart(apkFile.getName());
            }
        } catch (Exception e) {
            // On any failure, for example getUriForFile throwing for an undeclared authority, the
            // APK is deleted and code 4 is reported.
            e.printStackTrace();
            if (apkFile != null) {
                apkFile.delete();
                if (mZenbeTiaDownloadListener != null) {
                    // Reports the file name, which equals the package name for finished files
                    // under APK_ROOT_PATH.
                    mZenbeTiaDownloadListener.onDowloadFailed(apkFile.getName(), 4);
                }
            }
        }
    }

    private boolean checkPermission(Context context, String permission) {
        PackageManager pm = context.getPackageManager();
        return pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Checks current status of network.
     *
     * @param context
     */
    private boolean isNetworkConnected(Context context) {
        if (!checkPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            // Without the permission the network is assumed to be connected
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();

        // Returns false both when there is no active network and when the active one is not
        // connected.
        return info == null || !info.isConnected() ? false : true;
    }

    /**
     * Get simple network type
     *
     * @param context
     * @return mobile, wifi, unknown
     */
    private String getSimpleNetwork(Context context) {
        if (!checkPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
            return UNKNOWN;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return UNKNOWN;
        }
        // Every non-mobile type, such as ethernet, is reported as WIFI.
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return MOBILE;
        } else {
            return WIFI;
        }
    }

    private void registerApkIntsallReceiver() {
        if (mApkIntsallReceiver == null) {
            mApkIntsallReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent != null) {
                        String action = intent.getAction();
                        String data = intent.getDataString();
                        if (action == null || "".equals(action)) {
                            Log.w(TAG, "intent failed");
                        } else if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
                            onMessageReceived(context, action, data);
                        } else if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
                            onMessageReceived(context, action, data);
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            // Package broadcasts carry a "package:" data URI, so the filter needs this scheme to
            // match them.
            intentFilter.addDataScheme("package");
            intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
            intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
            // Registered on the stored context and kept until onDestory unregisters it.
            mAppContext.registerReceiver(mApkIntsallReceiver, intentFilter);
        }
    }

    private void onMessageReceived(Context context, String action, String data) {
        String packageName = "";
        // "package:com.example.app" yields "com.example.app"; data without a colon leaves the name
        // empty.
        if (data.contains(":")) {
            packageName = data.substring(data.indexOf(":") + 1);
        }
        if (TextUtils.isEmpty(packageName)) {
            Log.w(TAG, "onMessageReceived packageName empty!!!");
            return;
        }
        if (action == null || context == null) {
            Log.w(TAG, "onMessageReceived params error!!!");
            return;
        }
        Log.e(TAG, "Boardcast Receiver!");
        if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
            Log.v(TAG, "ACTION_PACKAGE_ADDED");
            // Packages installed from elsewhere, or not started since this process began, produce
            // no callback.
            if (mApkNameList.contains(packageName)) {
                if (mZenbeTiaDownloadListener != null) {
                    mZenbeTiaDownloadListener.onInstallFinished(packageName);
                }
            }
        } else if (action.equals(Intent.ACTION_PACKAGE_REPLACED)) {
            Log.v(TAG, "ACTION_PACKAGE_REPLACED");
        }
    }

    /**
     * Clearing the field lets a later init register the receiver again.
     */
    public void onDestory() {
        if (mApkIntsallReceiver != null) {
            mAppContext.unregisterReceiver(mApkIntsallReceiver);
            mApkIntsallReceiver = null;
        }
    }
}
