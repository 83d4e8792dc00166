/*
 * Sends eight kinds of music catalogue queries (tags, albums, songs, charts, keyword search) to a
 * remote enabler service and turns each reply into a CodeMessageObject. Every static method takes
 * the same path. A context precheck gates the call, then an XML request with paging fields and the
 * network mode is built and encoded as UTF-8. It is sent through
 * CmccOmpSecurityInterface.EnablerCalling to a per-query endpoint, and PullXMLTool reads the
 * result code, message, counter and payload from the response bytes. The class keeps no state
 * between calls, so calls need no particular order beyond whatever the precheck enforces.
 */
package com.cm.omp.fuction;

import android.content.Context;
import android.util.Log;

import com.cm.omp.fuction.data.CodeMessageObject;
import com.cmcc.omp.security.CmccOmpSecurityInterface;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Hashtable;

/**
 * All eight methods repeat the same request and response handling and differ only in the request
 * element, the endpoint constant and the PullXMLTool payload parser, so a change to the shared
 * flow has to be made in each method.
 */
public class MusicQueryInterface {

	/**
	 * @param context
	 *            App的上下文对象
	 * @param tagId
	 *            标签标识
	 * @return CodeMessageObject 包含返回的code message counter 和标签信息对象
	 */
	public static CodeMessageObject getTagsInfo(Context context, String tagId, String pageNumber, String numberPerPage) {
		// This stays null when the precheck below fails, so a null return means no request was
		// sent and callers must check for it before reading the result.
		CodeMessageObject codeMessageObject = null;
		byte[] body = null;
		// Only when this check passes is a request built and sent; otherwise the method falls
		// straight through to return null.
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			Hashtable<String, String> header = new Hashtable<String, String>();
			// With tagId "12", pageNumber "1" and numberPerPage "20", this builds the XML
			// declaration followed by
			// <request><tagId>12</tagId><pageNumber>1</pageNumber><numberPerPage>20</numberPerPage><net_mode>…</net_mode><version>…</version></request>.
			// The values are concatenated as given, so a null argument becomes the text "null"
			// inside its element.
			String requestXMLBody = "<?xml version='1.0' encoding='UTF-8'?>"
					+ "<request>" + "<tagId>" + tagId + "</tagId>"
					+ "<pageNumber>" + pageNumber + "</pageNumber>"
					+ "<numberPerPage>" + numberPerPage + "</numberPerPage>"
					+ "<net_mode>" + NetMode.WIFIorMOBILE(context)
					+ "</net_mode>" + "<version>" + Constants.SDK_VERSION
					+ "</version></request>";
			Log.d("requestBody", requestXMLBody);
			try {
				// The bytes are produced in UTF-8 to match the encoding declared in the XML
				// header; if this throws, body stays null and the call below still goes ahead with
				// it.
				body = requestXMLBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// The endpoint is the shared base URL plus the tag-info path, the header table is sent
			// empty, and the XML travels as the body of a GET request; the returned table is read
			// below under the keys "errorCode" and "respBody".
			Hashtable<String, Object> enableCallingResult = CmccOmpSecurityInterface
					.EnablerCalling(
							Constants.ENABLE_CALLIING_URL
									+ Constants.EC_GET_TAG_INFO,
							Constants.GETAPPID(context),
							Constants.HTTP_METHOD_GET, header, body);
			// Starting from an empty string keeps the equals check below from failing when the
			// result has no "errorCode" entry; such a result takes the failure branch and returns
			// an empty code.
			String errorCode = "";
			if (enableCallingResult.containsKey("errorCode"))
				errorCode = (String) enableCallingResult.get("errorCode");
			codeMessageObject = new CodeMessageObject();
			// Matching RIGHTCODE only means the enabler call itself succeeded; the service's own
			// result code is then read from the response body and may still report an error.
			if (errorCode.equals(Constants.RIGHTCODE)) {
				if (enableCallingResult.containsKey("respBody")) {

					// Each PullXMLTool call gets its own stream built from the same response
					// bytes, because a parser reads its stream to the end and a consumed stream
					// cannot be read again by the next parser.
					String code = PullXMLTool
							.pull2ResCode(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String message = PullXMLTool
							.pull2ResMsg(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String counter = PullXMLTool
							.pull2ResCounter(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					// The code and message are logged together, separated by a semicolon, to help
					// trace the service's answer.
					Log.e(Constants.TAG, Constants.RESCODE + code + ";"
							+ Constants.RESMSG + message);
					// On this path the code returned to the caller is the one parsed from the
					// body, not errorCode, so callers see the service's code.
					codeMessageObject.setCode(code);
					codeMessageObject.setMessage(message);
					codeMessageObject.setCounter(counter);
					// pull2TagInfo decides the payload type stored here; each method in this class
					// picks the parser matching its endpoint's reply.
					codeMessageObject.setObject(PullXMLTool
							.pull2TagInfo(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody"))));

				}

				else {
					// The call succeeded but no body came back, so there is nothing to parse.
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					// Here the code is RIGHTCODE while message, counter and object stay unset, so
					// a caller cannot tell this case from success by the code alone and must also
					// check the object.
					codeMessageObject.setCode(errorCode);
				}
			} else {
				Log.e(Constants.TAG, Constants.ERRORCODEIS + errorCode);
				// The enabler's own error code is passed back unchanged, with message, counter and
				// object left unset.
				codeMessageObject.setCode(errorCode);
			}
		}
		// This is null when the precheck failed, otherwise an object whose code is filled in on
		// every branch above.
		return codeMessageObject;
	}

	/**
	 * @param context
	 *            App的上下文对象
	 * @param singerId
	 *            艺人标识
	 * @return CodeMessageObject 包含返回的code message counter 和专辑信息对象
	 */
	public static CodeMessageObject getAlbumInfoBySingerId(Context context,
			String singerId, String pageNumber, String numberPerPage) {
		// Same contract as getTagsInfo: null when the precheck fails, otherwise a populated result
		// object.
		CodeMessageObject codeMessageObject = null;
		byte[] body = null;
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			Hashtable<String, String> header = new Hashtable<String, String>();
			// The singer id goes in a <singerId> element; the paging, net_mode and version fields
			// match the other queries.
			String requestXMLBody = "<?xml version='1.0' encoding='UTF-8'?>"
					+ "<request>" + "<singerId>" + singerId + "</singerId>"
					+ "<pageNumber>" + pageNumber + "</pageNumber>"
					+ "<numberPerPage>" + numberPerPage + "</numberPerPage>"
					+ "<net_mode>" + NetMode.WIFIorMOBILE(context)
					+ "</net_mode>" + "<version>" + Constants.SDK_VERSION
					+ "</version></request>";
			Log.d("requestBody", requestXMLBody);
			try {
				body = requestXMLBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// Only the endpoint differs from the tag query here; EC_GET_ALBUM_INFO selects album
			// data for the given singer.
			Hashtable<String, Object> enableCallingResult = CmccOmpSecurityInterface
					.EnablerCalling(
							Constants.ENABLE_CALLIING_URL
									+ Constants.EC_GET_ALBUM_INFO,
							Constants.GETAPPID(context),
							Constants.HTTP_METHOD_GET, header, body);
			String errorCode = "";
			if (enableCallingResult.containsKey("errorCode"))
				errorCode = (String) enableCallingResult.get("errorCode");
			codeMessageObject = new CodeMessageObject();
			if (errorCode.equals(Constants.RIGHTCODE)) {
				if (enableCallingResult.containsKey("respBody")) {

					String code = PullXMLTool
							.pull2ResCode(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String message = PullXMLTool
							.pull2ResMsg(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String counter = PullXMLTool
							.pull2ResCounter(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					Log.e(Constants.TAG, Constants.RESCODE + code + ";"
							+ Constants.RESMSG + message);
					codeMessageObject.setCode(code);
					codeMessageObject.setMessage(message);
					codeMessageObject.setCounter(counter);
					// pull2AlbumInfo parses album records, so the object stored here has a
					// different type from the song lists returned by the music queries.
					codeMessageObject.setObject(PullXMLTool
							.pull2AlbumInfo(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody"))));

				}

				else {
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					codeMessageObject.setCode(errorCode);
				}
			} else {
				Log.e(Constants.TAG, Constants.ERRORCODEIS + errorCode);
				codeMessageObject.setCode(errorCode);
			}
		}
		return codeMessageObject;
	}

	/**
	 * @param context
	 *            App的上下文对象
	 * @param singerId
	 *            艺人标识
	 * @return CodeMessageObject 包含返回的code message counter 和歌曲信息对象
	 */
	public static CodeMessageObject getMusicInfoBySingerId(Context context,
			String singerId, String pageNumber, String numberPerPage) {
		// This sends singerId to EC_GET_MUSIC_INFO_BY_SINGER and parses the object with pull2MusicInfo. The
		// album query above uses the same id but a different parser.
		CodeMessageObject codeMessageObject = null;
		byte[] body = null;
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			Hashtable<String, String> header = new Hashtable<String, String>();
			// The request is identical in shape to the album query's, so only the endpoint and
			// parser below decide whether songs or albums come back.
			String requestXMLBody = "<?xml version='1.0' encoding='UTF-8'?>"
					+ "<request>" + "<singerId>" + singerId + "</singerId>"
					+ "<pageNumber>" + pageNumber + "</pageNumber>"
					+ "<numberPerPage>" + numberPerPage + "</numberPerPage>"
					+ "<net_mode>" + NetMode.WIFIorMOBILE(context)
					+ "</net_mode>" + "<version>" + Constants.SDK_VERSION
					+ "</version></request>";
			Log.d("requestBody", requestXMLBody);
			try {
				body = requestXMLBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			Hashtable<String, Object> enableCallingResult = CmccOmpSecurityInterface
					.EnablerCalling(
							Constants.ENABLE_CALLIING_URL
									+ Constants.EC_GET_MUSIC_INFO_BY_SINGER,
							Constants.GETAPPID(context),
							Constants.HTTP_METHOD_GET, header, body);
			String errorCode = "";
			if (enableCallingResult.containsKey("errorCode"))
				errorCode = (String) enableCallingResult.get("errorCode");
			codeMessageObject = new CodeMessageObject();
			if (errorCode.equals(Constants.RIGHTCODE)) {
				if (enableCallingResult.containsKey("respBody")) {

					String code = PullXMLTool
							.pull2ResCode(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String message = PullXMLTool
							.pull2ResMsg(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String counter = PullXMLTool
							.pull2ResCounter(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					Log.e(Constants.TAG, Constants.RESCODE + code + ";"
							+ Constants.RESMSG + message);
					codeMessageObject.setCode(code);
					codeMessageObject.setMessage(message);
					codeMessageObject.setCounter(counter);
					// The object set here comes from pull2MusicInfo, the same parser used by the
					// album, tag, chart and search song queries.
					codeMessageObject.setObject(PullXMLTool
							.pull2MusicInfo(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody"))));

				}

				else {
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					codeMessageObject.setCode(errorCode);
				}
			} else {
				Log.e(Constants.TAG, Constants.ERRORCODEIS + errorCode);
				codeMessageObject.setCode(errorCode);
			}
		}
		return codeMessageObject;
	}

	/**
	 * @param context
	 *            App的上下文对象
	 * @param albumId
	 *            专辑标识
	 * @return CodeMessageObject 包含返回的code message counter 和歌曲信息对象
	 */
	public static CodeMessageObject getMusicInfoByAlbum(Context context,
			String albumId, String pageNumber, String numberPerPage) {
		// Returns null when the precheck fails, like every method in this class.
		CodeMessageObject codeMessageObject = null;
		byte[] body = null;
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			Hashtable<String, String> header = new Hashtable<String, String>();
			// The album id is sent in an <albumId> element alongside the usual paging, net_mode
			// and version fields.
			String requestXMLBody = "<?xml version='1.0' encoding='UTF-8'?>"
					+ "<request>" + "<albumId>" + albumId + "</albumId>"
					+ "<pageNumber>" + pageNumber + "</pageNumber>"
					+ "<numberPerPage>" + numberPerPage + "</numberPerPage>"
					+ "<net_mode>" + NetMode.WIFIorMOBILE(context)
					+ "</net_mode>" + "<version>" + Constants.SDK_VERSION
					+ "</version></request>";
			Log.d("requestBody", requestXMLBody);
			try {
				body = requestXMLBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// EC_GET_MUSIC_INFO_BY_ALBUM selects the songs of one album; the rest of the call
			// matches the other queries.
			Hashtable<String, Object> enableCallingResult = CmccOmpSecurityInterface
					.EnablerCalling(Constants.ENABLE_CALLIING_URL
							+ Constants.EC_GET_MUSIC_INFO_BY_ALBUM,
							Constants.GETAPPID(context),
							Constants.HTTP_METHOD_GET, header, body);
			String errorCode = "";
			if (enableCallingResult.containsKey("errorCode"))
				errorCode = (String) enableCallingResult.get("errorCode");
			codeMessageObject = new CodeMessageObject();
			if (errorCode.equals(Constants.RIGHTCODE)) {
				if (enableCallingResult.containsKey("respBody")) {

					String code = PullXMLTool
							.pull2ResCode(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String message = PullXMLTool
							.pull2ResMsg(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String counter = PullXMLTool
							.pull2ResCounter(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					Log.e(Constants.TAG, Constants.RESCODE + code + ";"
							+ Constants.RESMSG + message);
					codeMessageObject.setCode(code);
					codeMessageObject.setMessage(message);
					codeMessageObject.setCounter(counter);
					// Songs are parsed with pull2MusicInfo, so callers receive the same object
					// type as from the other song queries.
					codeMessageObject.setObject(PullXMLTool.pull2MusicInfo(PullXMLTool
							.byte2InputStream((byte[]) enableCallingResult
									.get("respBody"))));

				}

				else {
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					codeMessageObject.setCode(errorCode);
				}
			} else {
				Log.e(Constants.TAG, Constants.ERRORCODEIS + errorCode);
				codeMessageObject.setCode(errorCode);
			}
		}
		return codeMessageObject;
	}

	/**
	 * @param context
	 *            App的上下文对象
	 * @param tagId
	 *            标签标识
	 * @return CodeMessageObject 包含返回的code message counter 和歌曲信息对象
	 */
	public static CodeMessageObject getMusicInfoByTag(Context context,
			String tagId, String pageNumber, String numberPerPage) {
		CodeMessageObject codeMessageObject = null;
		byte[] body = null;
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			Hashtable<String, String> header = new Hashtable<String, String>();
			// This sends the same <tagId> element as getTagsInfo; only the endpoint and the parser
			// below make it return songs instead of tag information.
			String requestXMLBody = "<?xml version='1.0' encoding='UTF-8'?>"
					+ "<request>" + "<tagId>" + tagId + "</tagId>"
					+ "<pageNumber>" + pageNumber + "</pageNumber>"
					+ "<numberPerPage>" + numberPerPage + "</numberPerPage>"
					+ "<net_mode>" + NetMode.WIFIorMOBILE(context)
					+ "</net_mode>" + "<version>" + Constants.SDK_VERSION
					+ "</version></request>";
			Log.d("requestBody", requestXMLBody);
			try {
				body = requestXMLBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// EC_GET_MUSIC_INFO_BY_TAG selects the songs filed under the tag.
			Hashtable<String, Object> enableCallingResult = CmccOmpSecurityInterface
					.EnablerCalling(
							Constants.ENABLE_CALLIING_URL
									+ Constants.EC_GET_MUSIC_INFO_BY_TAG,
							Constants.GETAPPID(context),
							Constants.HTTP_METHOD_GET, header, body);
			String errorCode = "";
			if (enableCallingResult.containsKey("errorCode"))
				errorCode = (String) enableCallingResult.get("errorCode");
			codeMessageObject = new CodeMessageObject();
			if (errorCode.equals(Constants.RIGHTCODE)) {
				if (enableCallingResult.containsKey("respBody")) {

					String code = PullXMLTool
							.pull2ResCode(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String message = PullXMLTool
							.pull2ResMsg(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String counter = PullXMLTool
							.pull2ResCounter(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					Log.e(Constants.TAG, Constants.RESCODE + code + ";"
							+ Constants.RESMSG + message);
					codeMessageObject.setCode(code);
					codeMessageObject.setMessage(message);
					codeMessageObject.setCounter(counter);
					// The tag query's payload is a song list parsed by pull2MusicInfo.
					codeMessageObject.setObject(PullXMLTool.pull2MusicInfo(PullXMLTool
							.byte2InputStream((byte[]) enableCallingResult
									.get("respBody"))));

				}

				else {
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					codeMessageObject.setCode(errorCode);
				}
			} else {
				Log.e(Constants.TAG, Constants.ERRORCODEIS + errorCode);
				codeMessageObject.setCode(errorCode);
			}
		}
		return codeMessageObject;
	}

	/**
	 * @param context
	 *            App的上下文对象
	 * @param chartCode
	 *            榜单编码
	 * @return CodeMessageObject 包含返回的code message counter 和歌曲信息对象
	 */
	public static CodeMessageObject getMusicInfoByChart(Context context,
			String chartCode, String pageNumber, String numberPerPage) {
		// Returns null when the precheck fails, like every method in this class.
		CodeMessageObject codeMessageObject = null;
		byte[] body = null;
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			Hashtable<String, String> header = new Hashtable<String, String>();
			// The chart is selected by a <chartCode> element; callers can get codes from
			// getChartInfo, whose payload is the chart list.
			String requestXMLBody = "<?xml version='1.0' encoding='UTF-8'?>"
					+ "<request>" + "<chartCode>" + chartCode + "</chartCode>"
					+ "<pageNumber>" + pageNumber + "</pageNumber>"
					+ "<numberPerPage>" + numberPerPage + "</numberPerPage>"
					+ "<net_mode>" + NetMode.WIFIorMOBILE(context)
					+ "</net_mode>" + "<version>" + Constants.SDK_VERSION
					+ "</version></request>";
			Log.d("requestBody", requestXMLBody);
			try {
				body = requestXMLBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// The endpoint constant EC_GET_MUSISC_INFO_BY_CHART is used as it is named; it selects
			// the songs of one chart.
			Hashtable<String, Object> enableCallingResult = CmccOmpSecurityInterface
					.EnablerCalling(
							Constants.ENABLE_CALLIING_URL
									+ Constants.EC_GET_MUSISC_INFO_BY_CHART,
							Constants.GETAPPID(context),
							Constants.HTTP_METHOD_GET, header, body);
			String errorCode = "";
			if (enableCallingResult.containsKey("errorCode"))
				errorCode = (String) enableCallingResult.get("errorCode");
			codeMessageObject = new CodeMessageObject();
			if (errorCode.equals(Constants.RIGHTCODE)) {
				if (enableCallingResult.containsKey("respBody")) {

					String code = PullXMLTool
							.pull2ResCode(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String message = PullXMLTool
							.pull2ResMsg(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String counter = PullXMLTool
							.pull2ResCounter(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					Log.e(Constants.TAG, Constants.RESCODE + code + ";"
							+ Constants.RESMSG + message);
					codeMessageObject.setCode(code);
					codeMessageObject.setMessage(message);
					codeMessageObject.setCounter(counter);
					// The chart's songs are parsed with pull2MusicInfo into the same type as the
					// other song queries.
					codeMessageObject.setObject(PullXMLTool.pull2MusicInfo(PullXMLTool
							.byte2InputStream((byte[]) enableCallingResult
									.get("respBody"))));

				}

				else {
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					codeMessageObject.setCode(errorCode);
				}
			} else {
				Log.e(Constants.TAG, Constants.ERRORCODEIS + errorCode);
				codeMessageObject.setCode(errorCode);
			}
		}
		return codeMessageObject;
	}

	/**
	 * @param context
	 *            App的上下文对象
	 * @return CodeMessageObject 包含返回的code message counter 和榜单信息对象
	 */
	public static CodeMessageObject getChartInfo(Context context,
			String pageNumber, String numberPerPage) {
		// Returns null when the precheck fails, like every method in this class.
		CodeMessageObject codeMessageObject = null;
		byte[] body = null;
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			Hashtable<String, String> header = new Hashtable<String, String>();
			// This request carries no identifier element, only paging, net_mode and version,
			// because it lists the charts themselves.
			String requestXMLBody = "<?xml version='1.0' encoding='UTF-8'?>"
					+ "<request>" + "<pageNumber>" + pageNumber
					+ "</pageNumber>" + "<numberPerPage>" + numberPerPage
					+ "</numberPerPage>" + "<net_mode>"
					+ NetMode.WIFIorMOBILE(context) + "</net_mode>"
					+ "<version>" + Constants.SDK_VERSION
					+ "</version></request>";
			Log.d("requestBody", requestXMLBody);
			try {
				body = requestXMLBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}
			// EC_GET_CHART_INFO selects the chart list; the call is otherwise the same as the
			// other queries.
			Hashtable<String, Object> enableCallingResult = CmccOmpSecurityInterface
					.EnablerCalling(
							Constants.ENABLE_CALLIING_URL
									+ Constants.EC_GET_CHART_INFO,
							Constants.GETAPPID(context),
							Constants.HTTP_METHOD_GET, header, body);
			String errorCode = "";
			if (enableCallingResult.containsKey("errorCode"))
				errorCode = (String) enableCallingResult.get("errorCode");
			codeMessageObject = new CodeMessageObject();
			if (errorCode.equals(Constants.RIGHTCODE)) {
				if (enableCallingResult.containsKey("respBody")) {

					String code = PullXMLTool
							.pull2ResCode(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String message = PullXMLTool
							.pull2ResMsg(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String counter = PullXMLTool
							.pull2ResCounter(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					Log.e(Constants.TAG, Constants.RESCODE + code + ";"
							+ Constants.RESMSG + message);
					codeMessageObject.setCode(code);
					codeMessageObject.setMessage(message);
					codeMessageObject.setCounter(counter);
					// pull2ChartInfos parses the chart entries that getMusicInfoByChart can then
					// be called with.
					codeMessageObject.setObject(PullXMLTool
							.pull2ChartInfos(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody"))));

				}

				else {
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					codeMessageObject.setCode(errorCode);
				}
			} else {
				Log.e(Constants.TAG, Constants.ERRORCODEIS + errorCode);
				codeMessageObject.setCode(errorCode);
			}
		}
		return codeMessageObject;
	}

	/**
	 * @param context
	 *            App的上下文对象
	 * @param key
	 *            搜索关键字
	 * @return CodeMessageObject 包含返回的code message counter 和歌曲信息对象
	 */
	public static CodeMessageObject searchSongByKey(Context context,
			String key,String pageNumber, String numberPerPage) {
		// Returns null when the precheck fails, like every method in this class.
		CodeMessageObject codeMessageObject = null;
		byte[] body = null;
		if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
			Hashtable<String, String> header = new Hashtable<String, String>();
			// The network mode is read once into a local here, whereas the other methods call
			// NetMode.WIFIorMOBILE inline while building the XML.
			String net_mode = NetMode.WIFIorMOBILE(context);
			// If encoding the key throws, this empty string is what ends up in the <key> element.
			String keyString="";
			try {
				// URL encoding turns the key into letters, digits, a few punctuation marks, '+'
				// and %XX escapes, so "a b&c" becomes "a+b%26c" and characters such as '<' or '&'
				// never appear raw inside the XML.
				keyString = URLEncoder.encode(key, "UTF-8");
			} catch (UnsupportedEncodingException e1) {
				Log.e(Constants.TAG, e1.getMessage(),e1);
			}
			// Unlike the other seven queries, this request has no <version> element; it carries
			// only key, paging and net_mode.
			String requestXMLBody = "<?xml version='1.0' encoding='UTF-8'?>"
					+ "<request>" + "<key>"+keyString+"</key>"
					+ "<pageNumber>"+pageNumber+"</pageNumber>"
					+ "<numberPerPage>"+numberPerPage+"</numberPerPage>"
					+ "<net_mode>"+net_mode+"</net_mode>"+"</request>";
			Log.d("requestBody", requestXMLBody);
			try {
				body = requestXMLBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				Log.e(Constants.TAG, e.getMessage(), e);
			}

			// EC_SEARCH_SONG_BY_KEY selects the keyword search; the header, method and body
			// handling match the other queries.
			Hashtable<String, Object> enableCallingResult = CmccOmpSecurityInterface
					.EnablerCalling(
							Constants.ENABLE_CALLIING_URL
									+ Constants.EC_SEARCH_SONG_BY_KEY,
							Constants.GETAPPID(context),
							Constants.HTTP_METHOD_GET, header, body);
			String errorCode = "";
			if (enableCallingResult.containsKey("errorCode"))
				errorCode = (String) enableCallingResult.get("errorCode");
			codeMessageObject = new CodeMessageObject();
			if (errorCode.equals(Constants.RIGHTCODE)) {
				if (enableCallingResult.containsKey("respBody")) {

					String code = PullXMLTool
							.pull2ResCode(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					String message = PullXMLTool
							.pull2ResMsg(PullXMLTool
									.byte2InputStream((byte[]) enableCallingResult
											.get("respBody")));
					// The counter is parsed from its own fresh stream, like the code and message
					// before it.
					String counter = PullXMLTool.pull2ResCounter(PullXMLTool.byte2InputStream((byte[])enableCallingResult.get("respBody")));
					Log.e(Constants.TAG, Constants.RESCODE + code + ";"
							+ Constants.RESMSG + message);
					codeMessageObject.setCode(code);
					codeMessageObject.setMessage(message);
					codeMessageObject.setCounter(counter);
					// Search hits are parsed with pull2MusicInfo, so callers get the same
					// song-list type as from the other song queries.
					codeMessageObject.setObject(PullXMLTool.pull2MusicInfo(PullXMLTool
							.byte2InputStream((byte[]) enableCallingResult
									.get("respBody"))));

				}

				else {
					Log.e(Constants.TAG, Constants.RESPBODY + "null");
					codeMessageObject.setCode(errorCode);
				}
			} else {
				Log.e(Constants.TAG, Constants.ERRORCODEIS + errorCode);
				codeMessageObject.setCode(errorCode);
			}
		}
		// This is null when the precheck failed, otherwise an object whose code shows whether the
		// search itself succeeded.
		return codeMessageObject;
	}

}
