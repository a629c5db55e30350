/*
 * Plain stand-in for the toast library com.mic.etoast2, which no package registry serves. The
 * application only calls init(Application) once; the system Toast shows the shell's toasts.
 */
package com.mic.etoast2;

import android.app.Application;
import android.util.Log;

public class EToastUtils {
    public static void init(Application app) {
        Log.i("EToastUtils", "init " + app.getPackageName());
    }
}
