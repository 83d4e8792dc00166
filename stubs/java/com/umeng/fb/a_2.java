package com.umeng.fb;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng's feedback service under its shrunk name (com.umeng.fb.a): a(context) opens
 * the feedback screen. It only logs what it is asked, shows nothing and sends nothing.
 */
public class a_2 {
    private static final String TAG = "UmengFeedback";

    public static void a(Context context) {
        Log.i(TAG, "feedback asked by " + context.getClass().getName());
    }
}
