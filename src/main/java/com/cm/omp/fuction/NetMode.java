/*
 * Maps the device's active connection to one of the Constants network codes: no network, wifi, a
 * mobile connection split by how its extra info starts, or any other connection type.
 */
package com.cm.omp.fuction;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * <p>
 * 内容摘要:当前网络类型，作为请求中的net_mode发送
 * </p>
 * .
 */
public class NetMode {

    /**
     * 功能：判断当前网络类型
     * 
     * @param context
     *            上下文
     * @return WIFI、CMWAP、CMNET、OTHER（其他接入点）、NIISNULL（无可用网络）或NOWM（非WIFI非移动网络）
     */
    public static String WIFIorMOBILE(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both end in NIISNULL.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null) {
            return Constants.NIISNULL;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return Constants.WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            String apn = info.getExtraInfo();
            // Prefixes are matched after lower-casing, so extra info "CMNET" or "cmnet:x" yields
            // CMNET, while a null extra info or any other prefix falls through to OTHER.
            if (apn != null && apn.toLowerCase().startsWith("cmwap")) {
                return Constants.CMWAP;
            }
            if (apn != null && apn.toLowerCase().startsWith("cmnet")) {
                return Constants.CMNET;
            }
            return Constants.OTHER;
        }
        return Constants.NOWM;
    }
}
