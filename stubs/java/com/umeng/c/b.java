package com.umeng.c;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's update agent under its shrunk name (com.umeng.c.b): a(context) asks for an
 * update check, b(flag) and a(flag) are its two switches. It only logs what it is asked, checks
 * nothing and offers no update.
 */
public class b {
    private static final String TAG = "UmengUpdate";

    public static void a(Context context) {
        Log.i(TAG, "update check asked by " + context.getClass().getName());
    }

    public static void b(boolean flag) {
        Log.i(TAG, "b(" + flag + ")");
    }

    public static void a(boolean flag) {
        Log.i(TAG, "a(" + flag + ")");
    }
}
