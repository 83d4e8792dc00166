/*
 * Wraps android.util.Log so that one tag is bound for calls at every level. getLogger builds a new
 * instance on each call, so two loggers with the same tag are separate objects that write
 * identically.
 */
package com.caldalin.ring.download2;

import android.util.Log;

/**
 * 日志工具, 按标签输出到 android.util.Log
 */
public class Logger {
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger getLogger(String tag) {
        return new Logger(tag);
    }

    public void verbose(String msg) {
        Log.v(tag, msg);
    }

    public void debug(String msg) {
        Log.d(tag, msg);
    }

    public void info(String msg) {
        Log.i(tag, msg);
    }

    public void warn(String msg) {
        Log.w(tag, msg);
    }

    public void e(String msg) {
        Log.e(tag, msg);
    }

    public void error(String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
