/*
 * Holds the shared settings that the service classes in this package read: the text encoding, the
 * two server base addresses, the relative request paths added to the enabler base address, the log
 * tag and prefixes, the success codes and the SDK version sent in each request. GETAPPID is the
 * only method. Every initialisation, product check and enabler call gets the application
 * identifier through it, from the manifest meta-data.
 */
package com.cm.omp.fuction;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

/**
 * <p>
 * 内容摘要:变量
 * </p>
 * .
 */
public class Constants {

    // 编码
    protected static final String ENCODE = "UTF-8";
    protected static boolean C_FLAG = false;
    // 用来记次的次数
    protected static int C_NUM = 0;
    // GET
    protected static String HTTP_METHOD_GET = "GET";
    // POST
    protected static String HTTP_METHOD_POST = "POST";
    // 部署服务器OMP支撑调用地址，用于初始化环境和订购产品
    protected static String INITOMPENV_URL = "http://203.0.113.10:90";
    // 部署SDK对外地址能力的地址。如是否是会员？要购买、彩铃？彩铃下载地址？听歌的播放地址等等。（客户的业务能力）
    protected static String ENABLE_CALLIING_URL = "http://203.0.113.11:82";
    // 查询用户基本信息
    protected static String EC_GET_USER_BASE_INFO = "/opServer/user/query";
    // 开通用户包月
    protected static String EC_MEMBER_OPERATOR = "/opServer/user/member/open";
    // 查询音乐排行榜
    protected static String EC_GET_CHART_INFO = "/opServer/search/chart/list";
    // 通过排行榜查询音乐排行榜歌曲
    protected static String EC_GET_MUSISC_INFO_BY_CHART = "/opServer/search/music/listbychart";
    // 查询专辑
    protected static String EC_GET_ALBUM_INFO = "/opServer/search/album/listbysinger";
    // 查询专辑歌曲
    protected static String EC_GET_MUSIC_INFO_BY_ALBUM = "/opServer/search/music/listbyalbum";
    // 查询歌手
    protected static String EC_GET_MUSIC_INFO_BY_SINGER = "/opServer/search/music/listbysinger";
    // 查询音乐风格/标签列表
    protected static String EC_GET_TAG_INFO = "/opServer/search/tag/list";
    // 通过风格/标签查询歌曲
    protected static String EC_GET_MUSIC_INFO_BY_TAG = "/opServer/search/music/listbytag";
    // 通过关键字搜索歌曲
    protected static String EC_SEARCH_SONG_BY_KEY = "/opServer/search/music/listbykey";
    // 获取在线收听地址
    protected static String EC_GET_ONLINE_LISTENER_SONG_URL = "/opServer/stream/query";
    // 开通按月在线收听歌曲
    protected static String EC_OPEN_ONLINE_LISTENER_SONG_BY_MONTH = "/opServer/stream/open";
    // 开通包月彩铃
    protected static String EC_OPEN_RINGBACK_MUSIC_BY_MONTH = "/opServer/crbt/open";
    // 获取在线试听彩铃地址
    protected static String EC_GET_RINGBACK_MUSIC_TEST_URL = "/opServer/crbt/prelisten";
    // 购买彩铃
    protected static String EC_BUY_RINGBACK = "/opServer/crbt/order";
    // 个人彩铃查询
    protected static String EC_QUERY_PERSON_RING_STORE = "/opServer/crbt/box/query";
    // 设置默认彩铃
    protected static String EC_SET_DEFAULT_RING = "/opServer/crbt/box/default";
    // 删除个人彩铃
    protected static String EC_DELETE_PERSON_RING = "/opServer/crbt/box/delete";
    // 赠送彩铃
    protected static String EC_PRESENT_RINGBACK = "/opServer/crbt/present";
    // 获取震动铃下载方式
    protected static String EC_QUERY_VIBRATE_RING_WAY = "/opServer/ring/policy";
    // 获取震动铃下载地址
    protected static String EC_QUERY_VIBRATE_RING_DOWNLOAD_URL = "/opServer/ring/downlink";
    // 获取震动铃列表
    protected static String EC_GET_VIBRATE_RING_LISTENER_URL = "/opServer/ring/query";
    // 开通包月全曲下载
    protected static String EC_OPEN_FULL_SONG_DOWNLOAD_FUCTION_BY_MONTH = "/opServer/song/open";
    // 查询全曲下载方式
    protected static String EC_QUERY_FULL_SONG_DOWNLOAD_WAY = "/opServer/song/policy";
    // 获取全曲下载地址
    protected static String EC_GET_FULL_SONG_DOWNLOAD_URL = "/opServer/song/downlink";

    protected static String WIFI = "WIFI";
    protected static String CMWAP = "CMWAP";
    protected static String CMNET = "CMNET";
    protected static String OTHER = "OTHER";
    protected static String NIISNULL = "NIISNUll";
    protected static String NOWM = "NOWM";

    // 本sdk的TAG
    protected static String TAG = "SDK_CMOMP";
    /**
     * Prefixes joined to values in error and result log lines. For example, ERRORCODEIS followed
     * by code 5 gives the line errorCode:5.
     */
    protected static String ERRORCODEIS = "errorCode:";
    protected static String RESCODE = "resCode:";
    protected static String RESMSG = "resMsg:";
    protected static String RESPBODY = "respBody:";
    /**
     * The errorCode value from an enabler call that lets the response body be parsed. Any other
     * value, including an absent entry read as empty, is passed back as the result code.
     */
    protected static String RIGHTCODE = "0";
    protected static String RIGHTRESCODE = "000000";

    // sdk版本
    protected static String SDK_VERSION = "1.0";

    /**
     * 读取application的meta-data返回appid（截取第6到24位）
     * 
     * @param context
     * @return
     */
    protected static String GETAPPID(Context context) {
        // Stays empty when the package lookup fails, so callers then pass an empty identifier on.
        String pid = "";
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // Needs an appid meta-data entry of at least 24 characters. Only
                // NameNotFoundException is caught here, so any other exception from these lines
                // reaches the caller.
                pid = appInfo.metaData.getString("appid");
                // Keeps the 18 characters at indexes 6 through 23. For a 30-character value, this
                // drops the first six and the last six.
                pid = pid.substring(6, 24);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return pid;
    }

}
