/*
 * A process-wide singleton that reads the player's play mode from the "trivi_setting" preferences.
 * It holds the application context, so the instance outlives no Activity. getPlayMode reads the
 * "settings.playmode" int on first call, defaulting to 2 when it is unset, and returns the cached
 * value on every later call. A preference changed afterward is not seen by this instance.
 */
package com.caldalin.ring.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.caldalin.ring.download2.Logger;

/**
 * 系统设置控制器
 * 
 * 负责读取系统配置信息
 */
public class SettingsController {
    
    private static final Logger log = Logger.getLogger("PlayerControllerImpl");
    
    private static SettingsController instance = null;
    
    private Context context = null;
    
    private Integer playMode = null;
    
    private SettingsController(Context context) {
        log.debug("SettingsController() ---> Enter" + SystemClock.uptimeMillis());
        this.context = context;
        log.debug("SettingsController() ---> Exit" + SystemClock.uptimeMillis());
    }
    
    public static SettingsController getInstance(Context context) {
        if (instance == null) {
            instance = new SettingsController(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 获取播放模式，首次读取后缓存
     */
    public int getPlayMode() {
        if(playMode == null){
            // Mode 0 is Context.MODE_PRIVATE.
            SharedPreferences settings = this.context.getSharedPreferences("trivi_setting", 0);
            playMode = Integer.valueOf(settings.getInt("settings.playmode",
                    2));
        }
        return playMode;
    }
}
