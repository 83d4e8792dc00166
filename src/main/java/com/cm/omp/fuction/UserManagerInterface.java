/*
 * Exposes user-account operations as static methods that each follow one sequence: check
 * InitCmOmpInterface.checkBeforeEnableCalling, build a UTF-8 XML body from escaped arguments plus
 * network mode and SDK version, call CmccOmpSecurityInterface.EnablerCalling, then turn the
 * reply's "errorCode" and "respBody" into a CodeMessageObject. A refused check yields null. A
 * matching errorCode with a body yields the body's resCode and resMsg; otherwise only errorCode is
 * stored. No state is kept between calls.
 */
package com.cm.omp.fuction;

import android.content.Context;
import android.util.Log;

import com.cm.omp.fuction.data.CodeMessageObject;
import com.cmcc.omp.security.CmccOmpSecurityInterface;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * 用户管理类
 * 
 */
public class UserManagerInterface{

	/**
	 * 转义XML特殊字符，null按字符串"null"拼接
	 */
	private static String escapeXml(String value) {
		// Null becomes the text null instead of an empty element, so memberOperator(ctx, null)
		// sends <type>null</type>.
		if (value == null) {
			return "null";
		}
		// "&" goes first so entities added by later replacements are not escaped twice; "x&y<z"
		// becomes "x&amp;y&lt;z".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}

	/**
	 * 获取用户信息
	 * 
	 * @param context
	 *            上下文对象
	 * @return CodeMessageObject resCode errorCode
	 */
	public static CodeMessageObject getUserBaseInfo(Context context) {
		Hashtable headHashtable = null;
		byte[] sendBodyByte = null;
		Hashtable retHashtable = null;
		// Empty rather than null, so the equals test below cannot throw when the reply lacks an
		// "errorCode" entry.
		String responseCode = "";

		CodeMessageObject codeMessageObject = null;

		// 判断是否可以调用开放能力
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {

			// 请求参数
			headHashtable = new Hashtable();
			// No caller input appears here, so no escaping is needed; the request is sent with
			// HTTP_METHOD_GET while still carrying the encoded body.
			String xmlBody = "<?xml version='1.0' encoding='UTF-8'?>" + "<request>" + "<net_mode>" + NetMode.WIFIorMOBILE(context) + "</net_mode>" + "<version>" + Constants.SDK_VERSION + "</version></request>";
			// 放入body体参数
			Log.d("requestBody", xmlBody);
			try {
				sendBodyByte = xmlBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// 调用开放能力接口
			retHashtable = CmccOmpSecurityInterface.EnablerCalling((Constants.ENABLE_CALLIING_URL + Constants.EC_GET_USER_BASE_INFO), Constants.GETAPPID(context), Constants.HTTP_METHOD_GET, headHashtable, sendBodyByte);
			// 获取返回状态
			if (retHashtable.containsKey("errorCode")) {
				responseCode = (String) retHashtable.get("errorCode");
			}

			codeMessageObject = new CodeMessageObject();

			if (responseCode.equals(Constants.RIGHTCODE)) {
				if (retHashtable.containsKey("respBody")) {
					String resCode = PullXMLTool.pull2ResCode(PullXMLTool.byte2InputStream((byte[]) retHashtable.get("respBody")));
					String resMsg = PullXMLTool.pull2ResMsg(PullXMLTool.byte2InputStream((byte[]) retHashtable.get("respBody")));
					Log.e(Constants.TAG, Constants.RESCODE + resCode + ";" + Constants.RESMSG + resMsg);
					codeMessageObject.setCode(resCode);
					codeMessageObject.setMessage(resMsg);

					// The user info parsed by pull2UserInfo is attached only on this path; a
					// refused check, a non-matching errorCode or a missing body all leave the
					// object unset.
					codeMessageObject.setObject(PullXMLTool.pull2UserInfo(PullXMLTool.byte2InputStream((byte[]) retHashtable.get("respBody"))));
				} else {
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					codeMessageObject.setCode(responseCode);
				}
			} else {
				Log.e(Constants.TAG, Constants.ERRORCODEIS + responseCode);
				codeMessageObject.setCode(responseCode);
			}

		}

		return codeMessageObject;

	}

	/**
	 * 彩0会员操作
	 * 
	 * @param context
	 *            上下文对象
	 * @param type
	 *            操作类型
	 * @return CodeMessageObject resCode errorCode
	 */
	public static CodeMessageObject memberOperator(Context context, String type) {
		Hashtable headHashtable = null;
		byte[] sendBodyByte = null;
		Hashtable retHashtable = null;
		String responseCode = "";
		CodeMessageObject codeMessageObject = null;

		// 判断是否可以调用开放能力
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {

			// 请求参数
			headHashtable = new Hashtable();
			// The type value is escaped but not checked here, so whatever string the caller
			// passes, null included, is sent to the member-operation endpoint by POST.
			String xmlBody = "<?xml version='1.0' encoding='UTF-8'?>" + "<request><type>" + escapeXml(type) + "</type>" + "<net_mode>" + NetMode.WIFIorMOBILE(context) + "</net_mode>" + "<version>" + Constants.SDK_VERSION + "</version></request>";
			// 放入body体参数
			Log.d("requestBody", xmlBody);
			try {
				sendBodyByte = xmlBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// 调用开放能力接口
			retHashtable = CmccOmpSecurityInterface.EnablerCalling((Constants.ENABLE_CALLIING_URL + Constants.EC_MEMBER_OPERATOR), Constants.GETAPPID(context), Constants.HTTP_METHOD_POST, headHashtable, sendBodyByte);
			// 获取返回状态
			if (retHashtable.containsKey("errorCode")) {
				responseCode = (String) retHashtable.get("errorCode");
			}

			codeMessageObject = new CodeMessageObject();

			// A plain operation: only code and message are set, and no object is attached on any
			// path.
			if (responseCode.equals(Constants.RIGHTCODE)) {
				if (retHashtable.containsKey("respBody")) {
					String resCode = PullXMLTool.pull2ResCode(PullXMLTool.byte2InputStream((byte[]) retHashtable.get("respBody")));
					String resMsg = PullXMLTool.pull2ResMsg(PullXMLTool.byte2InputStream((byte[]) retHashtable.get("respBody")));
					Log.e(Constants.TAG, Constants.RESCODE + resCode + ";" + Constants.RESMSG + resMsg);
					codeMessageObject.setCode(resCode);
					codeMessageObject.setMessage(resMsg);
				} else {
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					codeMessageObject.setCode(responseCode);
				}
			} else {
				Log.e(Constants.TAG, Constants.ERRORCODEIS + responseCode);
				codeMessageObject.setCode(responseCode);
			}

		}
		// Null when checkBeforeEnableCalling refused; otherwise the object always holds a code.
		return codeMessageObject;

	}

}
