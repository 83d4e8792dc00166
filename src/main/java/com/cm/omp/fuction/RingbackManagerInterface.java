/*
 * Turns each ring-back-tone operation into one static call that sends a small UTF-8 XML request
 * through CmccOmpSecurityInterface.EnablerCalling and folds the reply into a CodeMessageObject.
 * Every method first asks InitCmOmpInterface.checkBeforeEnableCalling and returns null if that
 * refuses. Otherwise it builds the body from escaped arguments, NetMode.WIFIorMOBILE and
 * Constants.SDK_VERSION, and sends it to Constants.ENABLE_CALLIING_URL plus an operation-specific
 * suffix. It then reads the reply table's "errorCode" and "respBody" entries. The methods keep no
 * state between calls, so they can be called in any order.
 */
package com.cm.omp.fuction;

import android.content.Context;
import android.util.Log;

import com.cm.omp.fuction.data.CodeMessageObject;
import com.cmcc.omp.security.CmccOmpSecurityInterface;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * 彩铃业务处理类
 * 
 */
public class RingbackManagerInterface{

	/**
	 * 转义XML特殊字符，null按字符串"null"拼接
	 */
	private static String escapeXml(String value) {
		// A null argument is not rejected but becomes the four letters null, so buyRingback(ctx,
		// null) sends <musicId>null</musicId> to the server.
		if (value == null) {
			return "null";
		}
		// "&" must be replaced first, or the "&" inside entities added by later replacements would
		// be escaped again. Example: "a<b&c" becomes "a&lt;b&amp;c"; with "&" handled last it
		// would become "a&amp;lt;b&amp;c".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("'", "&apos;").replace("\"", "&quot;");
	}

	/**
	 * 购买彩铃歌曲 服务器接口:< request><musicId>歌曲编码</musicId
	 * ><net_mode>网络类型</net_mode><version>版本号</version></request>
	 * 
	 * @param context
	 *            上下文对象
	 * @param musicId
	 *            歌曲编码
	 * @return CodeMessageObject resCode errorCode
	 */
	public static CodeMessageObject buyRingback(Context context, String musicId) {
		Hashtable headHashtable = null;
		byte[] sendBodyByte = null;
		Hashtable retHashtable = null;
		// Starts as the empty string rather than null, so the equals test below cannot throw when
		// the reply table has no "errorCode" entry; in that case the empty string is what gets
		// compared and, on a mismatch, stored as the code.
		String responseCode = "";
		// Stays null, and is returned as null, when checkBeforeEnableCalling refuses, so callers
		// must test the result for null before reading its code.
		CodeMessageObject codeMessageObject = null;

		// 判断是否可以调用开放能力
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			// 请求参数
			headHashtable = new Hashtable();
			// Only the caller's musicId goes through escapeXml; the network mode and SDK version
			// are concatenated as they are, in the fixed element order musicId, net_mode, version.
			String xmlBody = "<?xml version='1.0' encoding='UTF-8'?>" + "<request><musicId>" + escapeXml(musicId) + "</musicId>" + "<net_mode>" + NetMode.WIFIorMOBILE(context) + "</net_mode>" + "<version>" + Constants.SDK_VERSION + "</version></request>";
			// 放入body体参数
			Log.d("requestBody", xmlBody);
			try {
				// Encoding explicitly as UTF-8 keeps the bytes in line with the encoding named in
				// the XML declaration, whatever the device's default charset is; if the charset
				// were refused, the exception is only logged and sendBodyByte is still null when
				// the call below is made.
				sendBodyByte = xmlBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// 调用开放能力接口
			retHashtable = CmccOmpSecurityInterface.EnablerCalling((Constants.ENABLE_CALLIING_URL + Constants.EC_BUY_RINGBACK), Constants.GETAPPID(context), Constants.HTTP_METHOD_POST, headHashtable, sendBodyByte);
			// 获取返回状态
			if (retHashtable.containsKey("errorCode")) {
				responseCode = (String) retHashtable.get("errorCode");
			}

			// From here on the result is not null: one of the three branches below always sets a
			// code, and only the parsed-body branch also sets a message.
			codeMessageObject = new CodeMessageObject();

			// The status is read on two levels: errorCode from the reply table decides whether the
			// body is trusted at all, and only when it equals Constants.RIGHTCODE is the server's
			// own resCode read from the body.
			if (responseCode.equals(Constants.RIGHTCODE)) {
				if (retHashtable.containsKey("respBody")) {
					// Each pull2* call gets a fresh stream built from the same respBody bytes, so
					// every parse starts at the beginning of the document, independent of how far
					// the previous one read.
					String resCode = PullXMLTool.pull2ResCode(PullXMLTool.byte2InputStream((byte[]) retHashtable.get("respBody")));
					String resMsg = PullXMLTool.pull2ResMsg(PullXMLTool.byte2InputStream((byte[]) retHashtable.get("respBody")));
					Log.e(Constants.TAG, Constants.RESCODE + resCode + ";" + Constants.RESMSG + resMsg);
					// The body's code replaces errorCode, so on this path the caller sees the
					// server's business result rather than RIGHTCODE itself.
					codeMessageObject.setCode(resCode);
					codeMessageObject.setMessage(resMsg);
				} else {
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					// With no body to parse, the code falls back to errorCode, which here equals
					// RIGHTCODE, and the message is left unset.
					codeMessageObject.setCode(responseCode);
				}
			} else {
				// Any other errorCode, including the empty string when the key was missing, is
				// passed through unchanged and no message is set.
				Log.e(Constants.TAG, Constants.ERRORCODEIS + responseCode);
				codeMessageObject.setCode(responseCode);
			}

		}

		return codeMessageObject;
	}

	/**
	 * 设置默认彩铃 服务器接口： <request><crbtId>铃音编码</crbtId
	 * ><net_mode>网络类型</net_mode><version>版本号</version></request>
	 * 
	 * @param context
	 *            上下文对象
	 * @param crbtId
	 *            彩铃编码
	 * @return CodeMessageObject resCode errorCode
	 */
	public static CodeMessageObject setDefaultRing(Context context, String crbtId) {
		Hashtable headHashtable = null;
		byte[] sendBodyByte = null;
		Hashtable retHashtable = null;
		String responseCode = "";
		CodeMessageObject codeMessageObject = null;

		// 判断是否可以调用开放能力
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			// 请求参数
			headHashtable = new Hashtable();
			// Same request shape as buyRingback, but the escaped argument goes in a crbtId
			// element; a null crbtId is sent as the text null.
			String xmlBody = "<?xml version='1.0' encoding='UTF-8'?>" + "<request><crbtId>" + escapeXml(crbtId) + "</crbtId>" + "<net_mode>" + NetMode.WIFIorMOBILE(context) + "</net_mode>" + "<version>" + Constants.SDK_VERSION + "</version></request>";
			// 放入body体参数
			Log.d("requestBody", xmlBody);
			try {
				sendBodyByte = xmlBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// 调用开放能力接口
			retHashtable = CmccOmpSecurityInterface.EnablerCalling((Constants.ENABLE_CALLIING_URL + Constants.EC_SET_DEFAULT_RING), Constants.GETAPPID(context), Constants.HTTP_METHOD_POST, headHashtable, sendBodyByte);
			// 获取返回状态
			if (retHashtable.containsKey("errorCode")) {
				responseCode = (String) retHashtable.get("errorCode");
			}

			codeMessageObject = new CodeMessageObject();

			// The same three-way choice as in buyRingback: body code plus message, RIGHTCODE alone
			// when no body came back, or the raw errorCode.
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

		// Null only when checkBeforeEnableCalling refused; otherwise a code is always set.
		return codeMessageObject;

	}

	/**
	 * 赠送彩铃 服务器接口： <request><musicId>歌曲编码</musicId>
	 * <receivemdn>获赠手机</receivemdn
	 * ><net_mode>网络类型</net_mode><version>版本号</version></request>
	 * 
	 * @param context
	 *            上下文对象
	 * @param musicId
	 *            要赠送的目标歌曲的编号
	 * @param receiveMdn
	 *            获赠手机号码
	 * @return CodeMessageObject resCode errorCode
	 */
	public static CodeMessageObject presentRingback(Context context, String musicId, String receiveMdn) {
		Hashtable headHashtable = null;
		byte[] sendBodyByte = null;
		Hashtable retHashtable = null;
		String responseCode = "";
		CodeMessageObject codeMessageObject = null;

		// 判断是否可以调用开放能力
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			// 请求参数
			headHashtable = new Hashtable();
			// Both arguments are escaped separately, so a digits-only receiveMdn passes through
			// unchanged while a stray < in either value becomes &lt;; elements go in the order
			// musicId, receivemdn, net_mode, version.
			String xmlBody = "<?xml version='1.0' encoding='UTF-8'?>" + "<request><musicId>" + escapeXml(musicId) + "</musicId>" + "<receivemdn>" + escapeXml(receiveMdn) + "</receivemdn>" + "<net_mode>" + NetMode.WIFIorMOBILE(context) + "</net_mode>" + "<version>" + Constants.SDK_VERSION + "</version></request>";
			// 放入body体参数
			Log.d("requestBody", xmlBody);
			try {
				sendBodyByte = xmlBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// 调用开放能力接口
			retHashtable = CmccOmpSecurityInterface.EnablerCalling((Constants.ENABLE_CALLIING_URL + Constants.EC_PRESENT_RINGBACK), Constants.GETAPPID(context), Constants.HTTP_METHOD_POST, headHashtable, sendBodyByte);
			// 获取返回状态
			if (retHashtable.containsKey("errorCode")) {
				responseCode = (String) retHashtable.get("errorCode");
			}

			codeMessageObject = new CodeMessageObject();

			// Presenting a tone is a plain operation: only code and message are filled in, and no
			// object is attached on any path.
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

		return codeMessageObject;

	}

	/**
	 * 获取彩铃试听url 服务器接口： <request><musicId>彩铃编码</musicId
	 * ><net_mode>网络类型</net_mode><version>版本号</version></request>
	 * 
	 * @param context
	 *            上下文对象
	 * @param musicId
	 *            彩铃id
	 * @return CodeMessageObject resCode errorCode
	 */
	public static CodeMessageObject getRingbackMusicTestUrl(Context context, String musicId) {
		Hashtable headHashtable = null;
		byte[] sendBodyByte = null;
		Hashtable retHashtable = null;
		String responseCode = "";
		CodeMessageObject codeMessageObject = null;

		// 判断是否可以调用开放能力
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			// 请求参数
			headHashtable = new Hashtable();
			// Same body as buyRingback; only the endpoint suffix and the HTTP method differ.
			String xmlBody = "<?xml version='1.0' encoding='UTF-8'?>" + "<request><musicId>" + escapeXml(musicId) + "</musicId>" + "<net_mode>" + NetMode.WIFIorMOBILE(context) + "</net_mode>" + "<version>" + Constants.SDK_VERSION + "</version></request>";
			// 放入body体参数
			Log.d("requestBody", xmlBody);
			try {
				// The encoded bytes are handed to EnablerCalling even though this operation is
				// sent with Constants.HTTP_METHOD_GET rather than POST.
				sendBodyByte = xmlBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// 调用开放能力接口
			retHashtable = CmccOmpSecurityInterface.EnablerCalling((Constants.ENABLE_CALLIING_URL + Constants.EC_GET_RINGBACK_MUSIC_TEST_URL), Constants.GETAPPID(context), Constants.HTTP_METHOD_GET, headHashtable, sendBodyByte);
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

					// Only a parsed body gives the result an object: a three-element array filled
					// in the order pull2Result, pull2Price, pull2InvalidDate. On every other path
					// setObject is never called, so callers must not assume the array exists.
					String[] arr = new String[3];
					// Each element is parsed from its own fresh stream over the same respBody
					// bytes, so the three reads do not depend on one another.
					arr[0] = PullXMLTool.pull2Result(PullXMLTool.byte2InputStream((byte[]) retHashtable.get("respBody")));
					arr[1] = PullXMLTool.pull2Price(PullXMLTool.byte2InputStream((byte[]) retHashtable.get("respBody")));
					arr[2] = PullXMLTool.pull2InvalidDate(PullXMLTool.byte2InputStream((byte[]) retHashtable.get("respBody")));
					codeMessageObject.setObject(arr);
				} else {
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					// On this branch the array is not built, so the result carries RIGHTCODE as
					// its code and no object at all.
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
	 * 开通包月彩铃 服务器接口： <request><net_mode>网络类型</net_mode
	 * ><version>版本号</version></request>
	 * 
	 * @param context
	 *            上下文对象
	 * @return CodeMessageObject resCode errorCode
	 */
	public static CodeMessageObject openRingbackByMonth(Context context) {
		Hashtable headHashtable = null;
		byte[] sendBodyByte = null;
		Hashtable retHashtable = null;
		String responseCode = "";
		CodeMessageObject codeMessageObject = null;

		// 判断是否可以调用开放能力
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			// 请求参数
			headHashtable = new Hashtable();
			// No caller-supplied value appears in this body, so nothing here goes through
			// escapeXml; the request carries only net_mode and version.
			String xmlBody = "<?xml version='1.0' encoding='UTF-8'?>" + "<request>" + "<net_mode>" + NetMode.WIFIorMOBILE(context) + "</net_mode>" + "<version>" + Constants.SDK_VERSION + "</version></request>";
			// 放入body体参数
			Log.d("requestBody", xmlBody);
			try {
				sendBodyByte = xmlBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// 调用开放能力接口
			retHashtable = CmccOmpSecurityInterface.EnablerCalling((Constants.ENABLE_CALLIING_URL + Constants.EC_OPEN_RINGBACK_MUSIC_BY_MONTH), Constants.GETAPPID(context), Constants.HTTP_METHOD_POST, headHashtable, sendBodyByte);
			// 获取返回状态
			if (retHashtable.containsKey("errorCode")) {
				responseCode = (String) retHashtable.get("errorCode");
			}

			codeMessageObject = new CodeMessageObject();

			// Subscribing monthly returns only a code and, when a body is present, a message; no
			// object is attached.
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

		return codeMessageObject;

	}

	/**
	 * 删除彩铃 服务器接口：<request><crbtId>铃音编码</crbtId><net_mode>
	 * 网络类型</net_mode><version>版本号</version></request>
	 * 
	 * @param context
	 *            上下文对象
	 * @param crbtId
	 *            彩铃编码
	 * @return CodeMessageObject resCode errorCode
	 */
	public static CodeMessageObject deletePersonRing(Context context, String crbtId) {
		Hashtable headHashtable = null;
		byte[] sendBodyByte = null;
		Hashtable retHashtable = null;
		String responseCode = "";
		CodeMessageObject codeMessageObject = null;

		// 判断是否可以调用开放能力
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			// 请求参数
			headHashtable = new Hashtable();
			// Same body layout as setDefaultRing, sent by POST to the delete endpoint suffix.
			String xmlBody = "<?xml version='1.0' encoding='UTF-8'?>" + "<request><crbtId>" + escapeXml(crbtId) + "</crbtId>" + "<net_mode>" + NetMode.WIFIorMOBILE(context) + "</net_mode>" + "<version>" + Constants.SDK_VERSION + "</version></request>";
			// 放入body体参数
			Log.d("requestBody", xmlBody);
			try {
				sendBodyByte = xmlBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// 调用开放能力接口
			retHashtable = CmccOmpSecurityInterface.EnablerCalling((Constants.ENABLE_CALLIING_URL + Constants.EC_DELETE_PERSON_RING), Constants.GETAPPID(context), Constants.HTTP_METHOD_POST, headHashtable, sendBodyByte);
			// 获取返回状态
			if (retHashtable.containsKey("errorCode")) {
				responseCode = (String) retHashtable.get("errorCode");
			}

			codeMessageObject = new CodeMessageObject();

			// Result handling matches buyRingback; a deletion attaches no object.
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

		return codeMessageObject;
	}

	/**
	 * 查询个人铃音库 服务器接口：<request><net_mode>网络类型</net_mode
	 * ><version>版本号</version></request>
	 * 
	 * @param context
	 *            上下文对象
	 * @return CodeMessageObject resCode errorCode
	 */
	public static CodeMessageObject queryPersonRingStore(Context context) {
		Hashtable headHashtable = null;
		byte[] sendBodyByte = null;
		Hashtable retHashtable = null;
		String responseCode = "";
		CodeMessageObject codeMessageObject = null;

		// 判断是否可以调用开放能力
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			// 请求参数
			headHashtable = new Hashtable();
			// The body holds only net_mode and version, like openRingbackByMonth, but this query
			// is sent with HTTP_METHOD_GET.
			String xmlBody = "<?xml version='1.0' encoding='UTF-8'?>" + "<request>" + "<net_mode>" + NetMode.WIFIorMOBILE(context) + "</net_mode>" + "<version>" + Constants.SDK_VERSION + "</version></request>";
			// 放入body体参数
			Log.d("requestBody", xmlBody);
			try {
				sendBodyByte = xmlBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// 调用开放能力接口
			retHashtable = CmccOmpSecurityInterface.EnablerCalling((Constants.ENABLE_CALLIING_URL + Constants.EC_QUERY_PERSON_RING_STORE), Constants.GETAPPID(context), Constants.HTTP_METHOD_GET, headHashtable, sendBodyByte);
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

					// The tone list parsed by pull2ToneInfo is attached only here, when errorCode
					// matched and a body arrived; on the other two branches no object is set, so
					// callers must check for it.
					codeMessageObject.setObject(PullXMLTool.pull2ToneInfo(PullXMLTool.byte2InputStream((byte[]) retHashtable.get("respBody"))));
				} else {
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					codeMessageObject.setCode(responseCode);
				}
			} else {
				Log.e(Constants.TAG, Constants.ERRORCODEIS + responseCode);
				codeMessageObject.setCode(responseCode);
			}

		}

		// Null when checkBeforeEnableCalling refused; otherwise a code is always present and the
		// object is present only after a parsed body.
		return codeMessageObject;
	}

}
