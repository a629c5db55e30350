/*
 * Holds the downloader's shared constants and path settings. The three non-final path fields start
 * at the brand root and are re-pointed per app by DownlaodSDK.initPath, so they must be read after
 * init.
 */
package com.zenbetia;

import android.os.Environment;

public class Configuration {
    public static final String SDK_VERSION = "1.0.0";
    public static final boolean DEBUG_MODE = true;
    /**
     * database
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "downlaod_database.db";
    public static final String DOWNLOAD_TABLE = "download_table";

    public static final String DATA_DIR = Environment.getDataDirectory().getPath();
    public static final String SDCARD_ROOT_DIR = Environment.getExternalStorageDirectory().getPath()+ "/.lightning/";

    public static final String BRAND_ROOT_PATH = SDCARD_ROOT_DIR + "zenbetia/";
    public static String REAL_ROOT_PATH = BRAND_ROOT_PATH;
    public static String APK_ROOT_PATH = REAL_ROOT_PATH;
    public static String DATABASE_ROOT_PATH = REAL_ROOT_PATH;

    /**
     * Seven days in milliseconds: 7*24*60*60*1000 = 604,800,000. This fits in int before widening
     * to long.
     */
    public static final long DEFUALT_LIFECYCLE = 7 * 24 * 60 * 60 * 1000;
}
