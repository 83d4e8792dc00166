/*
 * Receiver that, on each connectivity-change broadcast, asks SystemController for a summary of
 * network state and forwards it to the Dispatcher. A connected state becomes code 27 for Wi-Fi and
 * 28 for any other type. A disconnected state reuses the summary Message itself with what set to
 * 29, so the Bundle keys "network_state" and "connected_type" travel along. A null summary, or any
 * other state, sends nothing.
 */
package com.caldalin.ring.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.State;
import android.os.Message;

import com.caldalin.ring.dispatch.Dispatcher;

/**
 * 网络状态监听
 * 
 * 为网络状态提供监听服务，只要网络有状态改变就会触发此类
 */
class ConnectivityReceiver extends BroadcastReceiver {

	final SystemController controller;

	ConnectivityReceiver(SystemController controller) {
		super();
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// The action is compared case-insensitively; any other action is ignored.
		if (ConnectivityManager.CONNECTIVITY_ACTION.equalsIgnoreCase(action)) {
			Message networkStateMsg = this.controller.getNetworkStateMessage();
            if (networkStateMsg != null) {
            	Dispatcher dispatcher = Dispatcher.getInstance();
                String networkState = networkStateMsg.getData().getString(
                            "network_state");
                int connectedType = networkStateMsg.getData().getInt(
                			"connected_type");
                // SystemController stores the state as its enum name string, so the comparison
                // uses name() rather than the enum.
                if (networkState.equals(State.CONNECTED.name())) {
                    	if(connectedType==ConnectivityManager.TYPE_WIFI){
                    		dispatcher.sendEmptyMessage(27);
                    	} else {
                    		dispatcher.sendEmptyMessage(28);
                    	}
                	
                } else if (networkState.equals(State.DISCONNECTED.name())) {
                	networkStateMsg.what = 29;
                	dispatcher.sendMessage(networkStateMsg);
                }
            }
		}
	}
}
