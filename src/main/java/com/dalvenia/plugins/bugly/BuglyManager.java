/*
 * Keeps one lazily created instance returned by instance(); init accepts an Activity but its body
 * is empty.
 */
package com.dalvenia.plugins.bugly;

import android.app.Activity;

public class BuglyManager
{

    private BuglyManager() {
    }

    public static BuglyManager instance() {
        if (null == _instance) {
            _instance = new BuglyManager();
        }
        return _instance;
    }

    public void init(Activity activity) {
    }

    private static BuglyManager _instance;

}
