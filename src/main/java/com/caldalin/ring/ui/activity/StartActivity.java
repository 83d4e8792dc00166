/*
 * Launch screen that checks the SIM before SDK set-up. If there is no subscriber id, or the SIM is
 * ready but its operator code is not one of three listed codes, StartHandler receives message 1.
 * Otherwise SdkInitRunnable runs on a new thread. MobclickAgent pause and resume calls are paired
 * with the activity lifecycle.
 */
package com.caldalin.ring.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.caldalin.ring.R;
import com.caldalin.ring.download2.Logger;
import com.caldalin.ring.download2.RingtoneUtils;
import com.umeng.analytics.MobclickAgent;

public class StartActivity extends Activity {
	static final Logger logger = Logger.getLogger("StartActivity");
	StartHandler startHandler = null;

	private void checkSimAndStart() {
		String subNumber = RingtoneUtils.getSimSubscriberId(this);
		if (TextUtils.isEmpty(subNumber)) {
			logger.info("NO Sim card!!!!!");
			startHandler.sendEmptyMessage(1);
		} else {
			TelephonyManager telManager = (TelephonyManager) getSystemService("phone");
			// 5 is TelephonyManager.SIM_STATE_READY. If the SIM is not ready, or its operator is
			// null, the operator check is skipped and SDK set-up goes ahead.
			if (5 == telManager.getSimState()) {
				String numeric = telManager.getSimOperator();
				if (numeric != null) {
					// China Mobile (CMCC) operator codes
					if (numeric.equals("46000") || numeric.equals("46002") || numeric.equals("46007"))
						logger.info("It is CMCC sim");
					else {
						// Return so the SDK set-up thread below is not started.
						startHandler.sendEmptyMessage(1);
						return;
					}
				}
			}
			(new Thread(new SdkInitRunnable(this))).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		startHandler = new StartHandler(this);
		checkSimAndStart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
