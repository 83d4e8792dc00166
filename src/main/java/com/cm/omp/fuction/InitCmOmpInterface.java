/*
 * Makes the enabler services depend on a ready product. initCmOmp checks the SIM and initialises
 * the environment. If the product is still absent, it subscribes through sub, which polls and
 * records success in the shared static flag. checkBeforeEnableCalling runs before every enabler
 * call; it repeats initialisation and the product check but never subscribes. All calls block the
 * calling thread, with sleeps between steps.
 */
package com.cm.omp.fuction;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.cmcc.omp.security.CmccOmpSecurityInterface;

/**
 * <p>
 * 文件名称:InitCmOmpInterface.java
 * </p>
 * <p>
 * 内容摘要：初始化接口，用于判断SIM卡、初始化环境并订购产品。
 * </p>
 * .
 */
public class InitCmOmpInterface {
	/**
	 * 订购是否成功，由sub()设置。
	 **/
	protected static boolean flag = false;
	/**
	 * sub()中已尝试订购的次数。
	 **/
	protected static int num = 0;

	/**
	 * 功能：检查SIM卡，初始化
	 * 
	 * @param context
	 *            上下文
	 * @return 阻塞接口：返回boolean 成功为true，其他为 失败false
	 */
	public static boolean initCmOmp(Context context) {
		boolean result = true;

		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Null or empty when no subscriber identity is available, which is reported with a toast
		// and false.
		String sub = tm.getSubscriberId();// 取出IMSI

		if (sub == null || "".equals(sub)) {
			Toast.makeText(context,
					"无sim卡，双卡手机请将中国移动sim卡插入主卡槽", Toast.LENGTH_LONG).show();
			return false;
		}
		// Takes the fourth and fifth characters. For an identity starting 46002 that is 02, which
		// is accepted; 01 would be rejected.
		String subs = sub.substring(3, 5);// 截取mnc
		if (!"00".equals(subs) && !"02".equals(subs) && !"07".equals(subs)) {
			Toast.makeText(context,
					"请使用中国移动SIM卡，双卡手机请将中国移动sim卡插入主卡槽", Toast.LENGTH_LONG).show();
			return false;
		}

		System.out.println("------------" + Constants.GETAPPID(context));
		if (CmccOmpSecurityInterface.InitOmpEnv(context,
				Constants.INITOMPENV_URL, Constants.GETAPPID(context)) == 0) {
			try {
				// Waits one second after a successful initialisation before checking the product.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			if (CmccOmpSecurityInterface.ProductCheck(Constants
					.GETAPPID(context))) {
				result = true;
			} else {
				// Blocks for up to 30 attempts spaced two seconds apart, about one minute, and its
				// outcome is read from flag.
				sub(context);
				result = flag;
			}
		} else
			result = false;
		return result;
	}

	/**
	 * 每隔2秒尝试订购产品，成功时flag为true，最多尝试30次。
	 */
	protected static void sub(Context context) {

		// Reset so the result and count of an earlier run do not carry over.
		flag = false;
		num = 0;
		while (!flag) {
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			num++;
			Log.d(Constants.TAG, "sub-" + num);
			if (CmccOmpSecurityInterface.ProductSub(Constants.INITOMPENV_URL,
					Constants.GETAPPID(context),
					Constants.GETAPPID(context) + "00") == 0) {
				flag = true;
				break;
			}
			if (num >= 30) {
				break;
			}
		}
	}

	/**
	 * 功能：enablecalling能力的前置判断
	 * 
	 * @param context
	 *            上下文
	 * @return 阻塞接口： 成功为true，其他为 失败false
	 */
	public static boolean checkBeforeEnableCalling(Context context) {
		boolean result = true;
		// Skips initialisation when the product is already present locally.
		if (CmccOmpSecurityInterface.ProductCheck(Constants.GETAPPID(context)))
			Log.d(Constants.TAG, "local have pid");
		else {
			Log.d(Constants.TAG, "local have no pid");
			// Same initialise, wait one second and re-check sequence as initCmOmp, but a failed
			// check returns false at once instead of subscribing.
			if (CmccOmpSecurityInterface.InitOmpEnv(context,
					Constants.INITOMPENV_URL, Constants.GETAPPID(context)) == 0) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				if (CmccOmpSecurityInterface.ProductCheck(Constants
						.GETAPPID(context))) {
					Log.d(Constants.TAG, "pid seccess");
				} else {
					Log.d(Constants.TAG, "pid failed");
					result = false;
				}
			} else {
				Log.d(Constants.TAG, "init  ！=   0");
				result = false;
			}
		}
		return result;
	}

}
