package com.umeng.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's analytics agent under its shrunk name (com.umeng.a.a): a(context) is
 * onPause, b(context) onResume, a(context, event, label) onEvent. It only logs what it is asked,
 * and sends nothing.
 */
public class a_2 {
    private static final String TAG = "UmengAnalytics";

    public static void a(Context context) {
        Log.i(TAG, "onPause " + context.getClass().getName());
    }

    public static void b(Context context) {
        Log.i(TAG, "onResume " + context.getClass().getName());
    }

    public static void a(Context context, String eventId, String label) {
        Log.i(TAG, "onEvent " + eventId + " " + label);
    }
}
