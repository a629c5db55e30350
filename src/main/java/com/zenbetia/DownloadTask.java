/*
 * Downloads one URL into the file at the bean's filePath on whatever thread runs the task,
 * resuming from the existing file's length with a Range header and appending when the server
 * answers 206. The constructor reads the file's length before run starts, and run streams the body
 * in 4096-byte chunks while reporting percent progress. Start, pause, complete, cancel and
 * exception are posted to the main-thread Handler, which updates or deletes the bean's
 * DownloadInfoDB record and then calls the listener. The pause and cancel flags are read under
 * this object's monitor once per chunk.
 */
package com.zenbetia;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenbetia.bean.DownloadBean;
import com.zenbetia.database.DownloadInfoDB;
import com.zenbetia.listener.DownloadTaskListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DownloadTask implements Runnable {
    private static final String TAG = "ZenbeTia_DownloadTask";

    /**
     * Static and bound to the main looper, so every task's lifecycle callbacks run one at a time
     * on the UI thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());

    public DownloadBean mDownloadBean;

    private DownloadTaskListener mDownloadTaskListener;

    private HttpClient mHttpClient;

    private boolean mPauseRequired;
    private boolean mCancelRequired;
    /**
     * Bytes already in the file; the resume offset for the Range header, then advanced by every
     * chunk written.
     */
    private long downloadPosition;
    /**
     * Expected total size of the finished file; stays 0 while the length is unknown, and then no
     * progress is reported.
     */
    private long targetSize;
    /**
     * Last percent reported, so it only goes up; set to -1 when the server sends no content
     * length.
     */
    private int downloadProgress;
    private static final int PROGRESS_CONTENT_LENGTH_NOT_KNOWN = -1;
    private static final int PROGRESS_RETRIEVING_CONTENT_LENGTH = -2;
    private static final int BUFFER = 4096;

    public DownloadTask(DownloadBean mDownloadBean,
                           DownloadTaskListener mDownloadTaskListener) {
        super();
        this.init(mDownloadBean, mDownloadTaskListener);
    }

    private void init(DownloadBean mDownloadBean, DownloadTaskListener mDownloadTaskListener) {
        HttpParams params = new BasicHttpParams();
        // Both the connect timeout and the socket read timeout are 30 seconds, so a stalled read
        // ends in an exception and onException.
        HttpConnectionParams.setConnectionTimeout(params, 30000);
        HttpConnectionParams.setSoTimeout(params, 30000);
        mHttpClient = new DefaultHttpClient(params);
        this.mDownloadBean = mDownloadBean;
        this.mDownloadTaskListener = mDownloadTaskListener;

        // Sets a JVM-wide system property, so on pre-Froyo devices it affects every HTTP
        // connection in the process, not just this task.
        disableConnectionReuseIfNecessary();
        determineStatusAndProgress();
    }

    private void disableConnectionReuseIfNecessary() {
        // Turn off keep-alive on platforms before Froyo
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
            System.setProperty("http.keepAlive", "false");
        }
    }

    /**
     * Runs once from the constructor. An existing file means a resume, so its length becomes the
     * offset; a missing file gets its parent directories created so the output stream can open it
     * later.
     */
    private void determineStatusAndProgress() {
        File file = new File(mDownloadBean.filePath);
        if (file.isFile() && file.exists()) {
            downloadPosition = file.length();
            Log.v(TAG, "downloadPosition: " + downloadPosition);
            if (targetSize > 0) {
                downloadProgress = (int) ((downloadPosition * 100) / targetSize);
            }
        } else {
            File downLoadDir = file.getParentFile();
            if (!downLoadDir.exists()) {
                downLoadDir.mkdirs();
            }
        }
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        HttpGet httpGet = null;
        try {
            httpGet = new HttpGet(mDownloadBean.downloadUrl);
            httpGet.setHeader("Connection", "keep-alive");
            // Only a partial file sends a range, for example a 1000-byte file sends "bytes=1000-".
            if (downloadPosition > 0)
                httpGet.setHeader("Range", "bytes=" + downloadPosition + "-");
            // Posts the start event before the request is sent, so the database write on the main
            // thread may overlap the network call.
            this.onStart();
            HttpResponse httpResponse = mHttpClient.execute(httpGet);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK && statusCode != HttpStatus.SC_PARTIAL_CONTENT) {
                throw new IOException("status code is " + statusCode);
            }
            HttpEntity entity = httpResponse.getEntity();
            if (entity == null) {
                throw new IOException("entity is null");
            }
            inputStream = entity.getContent();
            if (inputStream != null) {
                // HttpEntity reports -1 when the length is unknown; for a 206 answer this is only
                // the remaining bytes, not the whole file.
                long fileSize = entity.getContentLength();
                Log.i(TAG, "content length is " + fileSize);
                // A 200 answer ignored the Range header and carries the whole file, so the file
                // starts over.
                boolean supportResumeDownload = statusCode == HttpStatus.SC_PARTIAL_CONTENT;
                if (!supportResumeDownload)
                    downloadPosition = 0;
                // Resumed total is offset plus remaining, for example 1000 on disk and 4000 sent
                // gives targetSize 5000; a nonpositive length leaves targetSize unchanged.
                if (downloadPosition > 0) {
                    if (fileSize > 0)
                        targetSize = downloadPosition + fileSize;
                } else {
                    if (fileSize > 0)
                        targetSize = fileSize;
                }

                if (fileSize < 0) {
                    downloadProgress = PROGRESS_CONTENT_LENGTH_NOT_KNOWN;
                }

                // Opened in append mode for a 206 answer, so new bytes follow the partial file that
                // the Range offset was taken from; a 200 answer overwrites it.
                fileOutputStream = new FileOutputStream(mDownloadBean.filePath,
                        supportResumeDownload);
                byte[] buf = new byte[BUFFER];

                int ch = inputStream.read(buf);
                while (-1 != ch) {
                    boolean pauseRequired, cancelRequired;
                    synchronized (this) {
                        pauseRequired = mPauseRequired;
                        cancelRequired = mCancelRequired;
                    }
                    // Pause takes priority as the exit from the loop; a cancel flag alone does not
                    // stop reading and is only handled after the stream ends.
                    if (pauseRequired) {
                        if (cancelRequired) {
                            this.onCancel();
                        } else {
                            // Reads one more byte to tell whether the stream was already finished,
                            // so a pause at the very end is reported as completion.
                            boolean completed = -1 == inputStream.read();
                            if (completed) {
                                this.onComplete();
                            } else {
                                this.onPause();
                            }
                        }
                        break;
                    }
                    fileOutputStream.write(buf, 0, ch);
                    downloadPosition += ch;
                    if (targetSize > 0) {
                        // Integer percent of the expected total, for example 2500 of 5000 bytes
                        // gives 50; the check below keeps this to at most one callback per
                        // percent.
                        int progress = (int) (downloadPosition * 100 / targetSize);
                        if (progress > downloadProgress) {
                            downloadProgress = progress;
                            // Unlike the other events, this runs directly on the download thread
                            // rather than through the main-thread handler.
                            mDownloadTaskListener.onDownloadChange(this, downloadProgress);
                        }
                    }
                    ch = inputStream.read(buf);
                }

                // Reached at end of stream or after the break; when pause was requested the break
                // branch has already reported, so only the unpaused case is handled here.
                boolean pauseRequired, cancelRequired;
                synchronized (this) {
                    pauseRequired = mPauseRequired;
                    cancelRequired = mCancelRequired;
                }
                if (!(pauseRequired)) {
                    if (cancelRequired) {
                        this.onCancel();
                    } else {
                        this.onComplete();
                    }
                }
            } else {
                throw new IOException("inputstream is null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.onException();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpGet != null) {
                // Aborting the request releases its connection even when the body was not fully
                // read, as after a pause.
                httpGet.abort();
            }

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void onStart() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadBean.timeStamp = String.valueOf(System
                        .currentTimeMillis());
                DownloadInfoDB.insertOrUpdateDownlaodBean(mDownloadBean);
                if (mDownloadTaskListener != null)
                    mDownloadTaskListener.onDownloadStart(DownloadTask.this);
            }
        });
        Log.i(TAG, "downladoTask: " + mDownloadBean.packageName
                + " started in thread " + Thread.currentThread().getName());
    }

    /**
     * Called on the download thread once the body has been read.
     */
    private void onComplete() {
        File file = new File(mDownloadBean.filePath);
        if (file.exists()) {
            try {
                // String.replace removes every ".tmp" in the whole path, for example
                // "/dl/a.apk.tmp" becomes "/dl/a.apk".
                file.renameTo(new File(file.getPath().replace(".tmp", "")));
                Log.v(TAG, "renameTo：" + file.getPath() + file.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // The record is keyed by packageName and removed, so a finished download is not
                // offered for resume.
                DownloadInfoDB.deleteDownloadBean(mDownloadBean.packageName);
                if (mDownloadTaskListener != null)
                    mDownloadTaskListener.onDownloadComplete(DownloadTask.this);
            }
        });
        Log.i(TAG, "downladoTask: " + mDownloadBean.packageName
                + " completed in thread " + Thread.currentThread().getName());
    }

    /**
     * Stamps the time and upserts the bean so the partial file and its record stay available for a
     * later run to resume from.
     */
    private void onPause() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadBean.timeStamp = String.valueOf(System
                        .currentTimeMillis());
                DownloadInfoDB.insertOrUpdateDownlaodBean(mDownloadBean);
                if (mDownloadTaskListener != null)
                    mDownloadTaskListener.onDownloadPause(DownloadTask.this);
            }
        });
        Log.i(TAG, "downladoTask: " + mDownloadBean.packageName
                + " paused in thread " + Thread.currentThread().getName());
    }

    private void onCancel() {
        File file = new File(mDownloadBean.filePath);
        // Deletes the partial file on the download thread before the record is removed, so a later
        // task starts from zero.
        boolean isDeleteSuccess = file.delete();
        Log.i(TAG, "downladoTask canceled, delete file " + file.getPath()
                + "success-->" + isDeleteSuccess);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadInfoDB.deleteDownloadBean(mDownloadBean.packageName);
                if (mDownloadTaskListener != null)
                    mDownloadTaskListener.onDownloadCancel(DownloadTask.this);
            }
        });
        Log.i(TAG, "downladoTask: " + mDownloadBean.packageName
                + " canceled in thread " + Thread.currentThread().getName());
    }

    /**
     * Handled like a pause except for the listener callback, so the partial file and record remain
     * and a new task can resume from them.
     */
    private void onException() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mDownloadBean.timeStamp = String.valueOf(System
                        .currentTimeMillis());
                DownloadInfoDB.insertOrUpdateDownlaodBean(mDownloadBean);
                if (mDownloadTaskListener != null)
                    mDownloadTaskListener.onDownloadException(DownloadTask.this);
            }
        });
        Log.i(TAG, "downladoTask: " + mDownloadBean.packageName
                + " ran into exception in thread "
                + Thread.currentThread().getName());
    }
}
