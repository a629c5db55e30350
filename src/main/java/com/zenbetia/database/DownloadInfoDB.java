/*
 * Keeps one row of download details per package name in an SQLite table and exposes static methods
 * to save, read, list and delete those rows. Constructing an instance registers a worker for its
 * database path, creates the table if it is missing, and publishes that worker in a static
 * handler. Every static method goes through that handler, so nothing is read or written until an
 * instance has been built; before then they return false, null or do nothing. Inserts and updates
 * share one path that checks for an existing row first.
 */
package com.zenbetia.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zenbetia.bean.DownloadBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class DownloadInfoDB extends DatabaseHelper {
    private static final String TAG = "ZenbeTia_DownloadInfoDB";

    /**
     * Static and reassigned by every constructor, so the static methods use the handler of the
     * most recently built instance.
     */
    private static DatabaseHandler databaseHandler;
    /**
     * Database name passed to the constructor; it is the key for this instance's worker in
     * sThread.
     */
    private String dbFullPath;
    /**
     * One operation thread per database path, shared by all instances, so building a second
     * instance for the same path reuses the existing worker.
     */
    private static ConcurrentHashMap<String, DatabaseOperationThread> sThread = new ConcurrentHashMap<String, DatabaseOperationThread>();

    private static final String TABLE_NAME = "download_table";                         //  table   name
    //      table   field
    private static final String PACKAGE_NAME = "packageName";
    private static final String DOWNLOAD_URL = "downloadUrl";
    private static final String FILE_NAME = "fileName";
    private static final String FILE_PATH = "filePath";
    private static final String TIME_STAMP = "timeStamp";

    /**
     * dbFullPath must be set before getHandler, because getHandler looks the worker up by that
     * path; checkTable runs last since it needs the handler.
     */
    public DownloadInfoDB(String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(name, factory, version);
        this.dbFullPath = name;
        databaseHandler = getHandler();
        databaseHandler.getDatabase();
        checkTable();
    }

    @Override
    protected void onCreate(SQLiteDatabase db) {
        try {
            // The table has no key or unique constraint, so one row per package is kept only by
            // the existence check in insertOrUpdateDownlaodBean.
            db.execSQL("CREATE TABLE " + TABLE_NAME +
                    " (" + PACKAGE_NAME + " VARCHAR NOT NULL" +
                    ", " + DOWNLOAD_URL + " VARCHAR" +
                    ", " + FILE_NAME + " VARCHAR" +
                    ", " + FILE_PATH + " VARCHAR" +
                    ", " + TIME_STAMP + " VARCHAR" +
                    ")");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Equal versions leave the table and its rows untouched.
        if(oldVersion == newVersion) {
            return ;
        }
        try {
            // Any version change drops the table, so stored download rows are lost and onCreate
            // recreates an empty table.
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            db.setVersion(newVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }
        onCreate(db);
    }


    // Creates the table through the handler when it is missing
    private void checkTable() {
        if (databaseHandler == null)
            return;

        // Covers the case where the database already exists but the table does not, which onCreate
        // would not handle.
        if (!tableExist(TABLE_NAME)) {
            try {
                databaseHandler.execSQL(
                        "CREATE TABLE " + TABLE_NAME +
                                " (" + PACKAGE_NAME + " VARCHAR NOT NULL" +
                                ", " + DOWNLOAD_URL + " VARCHAR" +
                                ", " + FILE_NAME + " VARCHAR" +
                                ", " + FILE_PATH + " VARCHAR" +
                                ", " + TIME_STAMP + " VARCHAR" +
                                ")", null );
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean tableExist(String table) {
        if (databaseHandler == null)
            return false;
        if (table == null)
            return false;
        boolean ret = false;
        String sql = null;
        Cursor cursor = null;
        try {
            // Asks sqlite_master how many tables carry this name; a count above zero means it
            // exists.
            sql = "SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name = '"
                    + table.trim() + "'";
            cursor = databaseHandler.query(sql, null);
            if (cursor.moveToNext()) {
                int count = cursor.getInt(0);
                if (count > 0)
                    ret = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return ret;
    }

    private DatabaseHandler getHandler() {
        // Locking on the class keeps two constructors for the same path from each starting a
        // worker.
        synchronized (DownloadInfoDB.class) {
            DatabaseOperationThread result = sThread.get(dbFullPath);
            if (result == null) {
                result = new DatabaseOperationThread(this);
                // The worker is started before it is stored, so later lookups always get one that
                // is already running.
                result.activeSelf();
                sThread.put(dbFullPath, result);
            }
            return result;
        }
    }

    public static void insertOrUpdateDownlaodBean(DownloadBean bean) {

        if (databaseHandler == null)
            return;

        ContentValues initialValues = new ContentValues();

        initialValues.put(PACKAGE_NAME, bean.packageName);
        initialValues.put(DOWNLOAD_URL, bean.downloadUrl);
        initialValues.put(FILE_NAME, bean.fileName);
        initialValues.put(FILE_PATH, bean.filePath);
        initialValues.put(TIME_STAMP, bean.timeStamp);

        // Saving the same package twice updates its row instead of adding a second one; update
        // rewrites every matching row.
        if (queryDownloadBeanIsExist(bean.packageName)) {
            String where = PACKAGE_NAME + " = ?";
            databaseHandler.update(TABLE_NAME, initialValues, where, new String[]{bean.packageName});
        } else {
            databaseHandler.insert(TABLE_NAME, initialValues);
        }
    }

    /**
     * True when at least one row has this package name; a failed query reports false.
     */
    public static boolean queryDownloadBeanIsExist(String packageName) {
        if (databaseHandler == null)
            return false;

        Cursor cursor = null;
        try {
            cursor = databaseHandler.query("SELECT * FROM " + TABLE_NAME + " WHERE " + PACKAGE_NAME + " = ?", new String[]{packageName});
            if (cursor != null && cursor.moveToFirst()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    /**
     * Returns only the first matching row; null when there is no match or the query fails.
     */
    public static DownloadBean queryDownloadBean(String packageName) {
        if (databaseHandler == null)
            return null;

        Cursor cursor = null;
        DownloadBean bean = null;
        try {
            cursor = databaseHandler.query("SELECT * FROM " + TABLE_NAME + " WHERE " + PACKAGE_NAME + " = ?", new String[]{packageName});
            if (cursor != null && cursor.moveToFirst()) {
                bean = new DownloadBean();
                bean.packageName = cursor.getString(cursor.getColumnIndex(PACKAGE_NAME));
                bean.downloadUrl = cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL));
                bean.fileName = cursor.getString(cursor.getColumnIndex(FILE_NAME));
                bean.filePath = cursor.getString(cursor.getColumnIndex(FILE_PATH));
                bean.timeStamp = cursor.getString(cursor.getColumnIndex(TIME_STAMP));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return bean;
    }

    /**
     * Returns null when no instance has been built and an empty list when the table has no rows;
     * if reading fails partway, the rows read so far are returned.
     */
    public static List<DownloadBean> queryAllConfig() {
        if (databaseHandler == null)
            return null;

        List<DownloadBean> list = new ArrayList<DownloadBean>();
        Cursor cursor = null;
        try {
            cursor = databaseHandler.query("SELECT * FROM " + TABLE_NAME, null);
            if (cursor != null && cursor.moveToFirst()) {
                // moveToFirst has already placed the cursor on the first row, so the do-while
                // reads it before moving on.
                do {
                    DownloadBean bean = new DownloadBean();

                    bean.packageName = cursor.getString(cursor.getColumnIndex(PACKAGE_NAME));
                    bean.downloadUrl = cursor.getString(cursor.getColumnIndex(DOWNLOAD_URL));
                    bean.fileName = cursor.getString(cursor.getColumnIndex(FILE_NAME));
                    bean.filePath = cursor.getString(cursor.getColumnIndex(FILE_PATH));
                    bean.timeStamp = cursor.getString(cursor.getColumnIndex(TIME_STAMP));

                    list.add(bean);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * Removes every row with this package name; a name that is not stored deletes nothing.
     */
    public static void deleteDownloadBean(String packageName) {
        if (databaseHandler == null)
            return;

        try {
            String sql = "delete from " + TABLE_NAME + " where " + PACKAGE_NAME + " = ?";
            databaseHandler.execSQL(sql, new String[]{packageName});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
