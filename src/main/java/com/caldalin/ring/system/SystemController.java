package com.caldalin.ring.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.caldalin.ring.dispatch.Dispatcher;
import com.caldalin.ring.download2.Logger;

import java.io.File;

/**
 * (S)系统函数调用基础服务
 * 
 * 负责系统事件的处理，并负责将事件传递给GUI层. 包含：
 * <p><ul>
 * <li>(S)网络已经连接
 * <li>(S)网络已经断开
 * </ul>
 */
public class SystemController extends PhoneStateListener{
	/**
	 * Singleton that registers media and connectivity receivers in its constructor, and after
	 * startListening also gets call state changes. Each event is turned into a numbered Dispatcher
	 * message.
	 */
	static final Logger log = Logger.getLogger("SystemController");

	private static SystemController instance = null;
	
	private ConnectivityManager connectivityManager;
	
	private Context context;
	
	private BroadcastReceiver mediaReceiver = null;
	
	private BroadcastReceiver connectivityReceiver = null;

    private boolean listening = false;
    
	/**
	 * 私有构造函数
	 * 
	 * @param context 上下文
	 */
	private SystemController(Context context) {
		log.debug("SystemControllerImpl() ---> Enter");
		this.context = context;
		this.getConnectivityManager();
		// Receivers go live as soon as the first getInstance call runs. They are registered on the
		// application context, so they stay until unregistered or the process ends.
		this.registerReceivers();
		log.info("SystemControllerImpl() ---> Exit");
	}	
	
	/**
	 * 根据网络连接类型和状态构建一个网络状态消息.
	 * 
	 * @param connectedType - 网络类型
	 * @param networkState - 网络状态
	 * @return 一个网络状态改变消息
	 */
	private Message newStateMessage(int connectedType,
			final State networkState) {
		// Message.obtain may hand back a pooled message, and its what stays 0 until a caller sets
		// it. The state is stored by enum name and read back by comparing against State.X.name().
		Message msg = Message.obtain();

		Bundle data = msg.getData();
		data.putInt("connected_type", connectedType);
		data.putString("network_state", networkState.name());
		return msg;
	}

	
	/**
	 * 获取SystemController的实例
	 * @param context 上下文
	 * @return SystemController
	 */
	public static SystemController getInstance(Context context){
		if(instance==null){
			/*
			 *  getApplicationContext()
			 *  Return the context of the single, global Application object of the current process. 
			 *  This generally should only be used if you need a Context whose lifecycle is separate 
			 *  from the current context, that is tied to the lifetime of the process rather than the 
			 *  current component. 
			 *  Consider for example how this interacts with registerReceiver(BroadcastReceiver, IntentFilter): 
			 *  - If used from an Activity context, the receiver is being registered within
			 *  that activity.  This means that you are expected to unregister before the activity is 
			 *  done being destroyed; in fact if you do not do so, the framework will clean up your 
			 *  leaked registration as it removes the activity and log an error.  Thus, if you use the Activity context
			 *  to register a receiver that is static (global to the process, not associated with an Activity 
			 *  instance) then that
			 *  registration will be removed on you at whatever point the activity you used is destroyed. 
			 *  - If used from the Context returned here, the receiver is being registered with the global 
			 *  state.  It will remain there until you call unregisterReceiver(BroadcastReceiver) 
			 *  or the process gets killed; the Context mentioned here will not be destroyed at any other point, 
			 *  so you can rely on it for everything else (such as BroadcastReceivers, ). 
			 */
			instance = new SystemController(context.getApplicationContext());
		}
		return instance;
	}
	
	/**
	 * 扫描媒体文件
	 */
	public static void scanFile(Context context, String path) {
		// Asks the media scanner to index one file. The path must not be null, since new
		// File(null) throws NullPointerException.
		Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		scanIntent.setData(Uri.fromFile(new File(path)));
		context.sendBroadcast(scanIntent);
	}
	
	
	/**
	 * 获取网络连接管理器
	 */
	private ConnectivityManager getConnectivityManager() {
		if (connectivityManager == null) {
			connectivityManager = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		return connectivityManager;
	}
	
	
	private void registerReceivers() {
		log.info("registerSystemEventListener() ---> Enter");
		
		// 监听SDCard卸载事件
		if (this.mediaReceiver == null) {
			this.mediaReceiver = new MediaEventReceiver(this);
			IntentFilter receiverFilter = new IntentFilter();
			receiverFilter.addAction(Intent.ACTION_MEDIA_SCANNER_STARTED);   // 扫描开始事件
			receiverFilter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);  // 扫描结束事件
			receiverFilter.addAction(Intent.ACTION_MEDIA_EJECT);             // 卸载SDCard事件
			receiverFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);           // 挂载SDCard事件
			receiverFilter.addAction("android.intent.action.MEDIA_KILL_ALL");
			// With a file scheme, only intents carrying a file URI match this filter. The media
			// broadcasts carry the volume path as their data, so they pass.
			receiverFilter.addDataScheme("file");                            // 添加过滤条件
		
			this.context.registerReceiver(this.mediaReceiver, receiverFilter);
		}
		
		// 网络状态的监听
		if (this.connectivityReceiver == null) {
			this.connectivityReceiver = new ConnectivityReceiver(this);
			IntentFilter receiverFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
			
			this.context.registerReceiver(this.connectivityReceiver, receiverFilter);
		}
		
	}
	
	/**
	 * 获取网络状态，并封装到Message中返回
	 * @return 网络状态消息，没有可用信息时为null
	 */
	Message getNetworkStateMessage() {
		// Walks all networks in order. A connected WIFI network, or a connected one whose extra
		// info is exactly "cmnet", returns at once. Otherwise the last disconnected network seen
		// wins, and other states are ignored. Example: mobile DISCONNECTED then wifi CONNECTED
		// gives wifi CONNECTED. A single mobile CONNECTED on another apn gives null.
		Message networkStateMsg = null;

		// 如果平台有多个网络接口，通知他们中是否有一个可用的数据连接.
		this.getConnectivityManager();
		NetworkInfo[] networkInfos = connectivityManager.getAllNetworkInfo();

		if (networkInfos != null) {
			for (NetworkInfo networkInfo : networkInfos) {
				State networkState = networkInfo.getState();
				String apnName = null;
				int connectedType = networkInfo.getType();
				apnName = networkInfo.getExtraInfo();

				// 检查网络连接状态，如果连上中国移动的CMNET或网络为WIFI，设置为已连接状态，
				if (networkState == NetworkInfo.State.CONNECTED) {
					if (ConnectivityManager.TYPE_WIFI == connectedType) {
						networkStateMsg = newStateMessage(connectedType,
								networkState);
						return networkStateMsg;
					}
					
					else if (apnName != null && (apnName.equals("cmnet"))) {
						networkStateMsg = newStateMessage(connectedType,
								networkState);
						return networkStateMsg;
					}
				}
				// 检查是否地下的网络连接是否还存在，如果只剩余一个网络状态为
				// 已断开状态，则断开
				else if (networkState == NetworkInfo.State.DISCONNECTED) {
					networkStateMsg = newStateMessage(connectedType,
								networkState);
				}
			}

		}
		return networkStateMsg;
	}
	
	/**
	 * 开始监听来电状态
	 */
    public void startListening() {
        // Keeps the listener from being registered twice on the same instance.
        if (listening) {
            log.warn("We are already listenning call state");
            return;
        }
        TelephonyManager tpm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        tpm.listen(this, PhoneStateListener.LISTEN_CALL_STATE);
        listening = true;
    }
	
	/*
	 * 实现PhoneStateListener的接口 (non-Javadoc)
	 * 
	 * @see android.telephony.PhoneStateListener#onCallStateChanged(int,
	 * java.lang.String)
	 */
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		// Idle sends 5, ringing sends 3 and offhook sends 4. Any other state sends nothing.
		super.onCallStateChanged(state, incomingNumber);
		Dispatcher dispatcher = Dispatcher.getInstance();
        switch (state) {
        case TelephonyManager.CALL_STATE_IDLE://空闲
            dispatcher.sendMessage(dispatcher.obtainMessage(5));
            break;
        case TelephonyManager.CALL_STATE_RINGING://来电
            dispatcher.sendMessage(dispatcher.obtainMessage(3));
            break;
        case TelephonyManager.CALL_STATE_OFFHOOK://接听
            dispatcher.sendMessage(dispatcher.obtainMessage(4));
            break;
        default:
            break;
        }
	}
	
}
