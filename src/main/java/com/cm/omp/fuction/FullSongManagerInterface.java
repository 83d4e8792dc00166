/*
 * Wraps three blocking full-song enabler calls that all follow the same sequence. Each confirms
 * the product is ready with checkBeforeEnableCalling and builds a small XML request from escaped
 * arguments plus network mode and SDK version. It sends this through
 * CmccOmpSecurityInterface.EnablerCalling to a path under the enabler base address and maps the
 * returned table onto a CodeMessageObject. A transport errorCode other than "0" becomes the result
 * code; otherwise PullXMLTool parses the body for the service code, message and call-specific
 * payload. Each method returns null when the readiness check fails, so callers must tell that
 * apart from an error code.
 */
package com.cm.omp.fuction;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.cm.omp.fuction.data.CodeMessageObject;
import com.cmcc.omp.security.CmccOmpSecurityInterface;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

/**
 * <p>
 * 文件名称: FullSongManagerInterface.java
 * </p>
 * <p>
 * 内容摘要:全曲服务接口，提供开通包月全曲下载、查询全曲下载方式、获取全曲下载地址等接口
 * </p>
 * .
 */
public class FullSongManagerInterface {

    /**
     * Escapes markup characters before a value goes between XML tags, so "a&b" becomes "a&amp;b".
     * String.valueOf turns a null argument into the text null rather than failing.
     */
    private static String xmlText(String value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * 功能：获取全曲下载地址
     * 
     * @param context
     *            上下文
     * @param musicId
     *            音乐ID
     * @param bizCode
     *            计费编码
     * @param bizType
     *            计费类型
     * @return 阻塞接口：返回CodeMessageObject：code(String) message(String) object exObject；
     *         前置检查失败时返回null
     */
    public static CodeMessageObject getFullSongDownloadUrl(Context context, String musicId, String bizCode,
            String bizType) {
        // Stays null unless the readiness check passes, which is how the caller learns that
        // initialisation failed.
        CodeMessageObject comobj = null;
        if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
            // Passed to EnablerCalling empty; nothing in these methods adds request properties.
            Hashtable<String, Object> reqProperty = new Hashtable<String, Object>();
            byte[] reqBody = null;

            // Only the caller-supplied values are escaped; network mode and version come from this
            // SDK. The element is written biztype in lower case, while bizCode keeps its capital
            // C.
            String reqBodys = "<?xml version='1.0' encoding='UTF-8'?>" + "<request>" + "<musicId>" + xmlText(musicId)
                    + "</musicId>" + "<bizCode>" + xmlText(bizCode) + "</bizCode>" + "<biztype>" + xmlText(bizType) + "</biztype>"
                    + "<net_mode>" + NetMode.WIFIorMOBILE(context) + "</net_mode>" + "<version>" + Constants.SDK_VERSION
                    + "</version>" + "</request>";
            Log.d("requestBody", reqBodys);
            try {
                // Java always supports UTF-8, so reqBody is set and the catch only logs.
                reqBody = reqBodys.getBytes(Constants.ENCODE);
            } catch (UnsupportedEncodingException e) {
                Log.e(Constants.TAG, e.getMessage(), e);
            }

            // Sent with the GET method even though a body is attached. The application identifier
            // is read again from the manifest for this call.
            Hashtable<Object, Object> POMsg = CmccOmpSecurityInterface.EnablerCalling(Constants.ENABLE_CALLIING_URL
                    + Constants.EC_GET_FULL_SONG_DOWNLOAD_URL, Constants.GETAPPID(context), Constants.HTTP_METHOD_GET,
                    reqProperty, reqBody);

            // An absent errorCode leaves this empty, which does not equal "0" and so is returned
            // as the code.
            String errCode = "";
            if (POMsg.containsKey("errorCode"))
                errCode = (String) POMsg.get("errorCode");
            comobj = new CodeMessageObject();
            // Example: errorCode "0" with a body goes on to parsing, while errorCode "3" skips
            // parsing and returns code "3" with no message.
            if (errCode.equals(Constants.RIGHTCODE)) {

                if (POMsg.containsKey("respBody")) {
                    String ResCode = "";
                    String ResMsg = "";
                    // Each field is pulled from a new stream built over the same response bytes,
                    // so the body is parsed once per field.
                    ResCode = PullXMLTool.pull2ResCode(PullXMLTool.byte2InputStream((byte[]) POMsg.get("respBody")));
                    ResMsg = PullXMLTool.pull2ResMsg(PullXMLTool.byte2InputStream((byte[]) POMsg.get("respBody")));
                    Log.e(Constants.TAG, Constants.RESCODE + ResCode + ";" + Constants.RESMSG + ResMsg);
                    comobj.setCode(ResCode);
                    comobj.setMessage(ResMsg);
                    // object carries the parsed result and exObject the download address, so
                    // callers read both from one response.
                    comobj.setObject(PullXMLTool
                            .pull2Result(PullXMLTool.byte2InputStream((byte[]) POMsg.get("respBody"))));
                    comobj.setExObject(PullXMLTool.pull2DownUrlL(PullXMLTool.byte2InputStream((byte[]) POMsg
                            .get("respBody"))));

                } else {
                    Log.e(Constants.TAG, Constants.RESPBODY + "null");
                    // Here the code returned is the transport code "0" and the message stays
                    // unset.
                    comobj.setCode(errCode);
                }
            } else {
                Log.e(Constants.TAG, Constants.ERRORCODEIS + errCode);
                comobj.setCode(errCode);
            }
        }
        // Null only when checkBeforeEnableCalling returned false.
        return comobj;
    }

    /**
     * 功能：开通包月全曲下载
     * 
     * @param context
     *            上下文
     * @param type
     *            类型
     * @return 阻塞接口：返回CodeMessageObject：code(String) message(String)；前置检查失败时返回null
     */
    public static CodeMessageObject openFullSongDownloadFuctionByMonth(Context context, String type) {
        CodeMessageObject comobj = null;
        if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
            Hashtable<String, Object> reqProperty = new Hashtable<String, Object>();
            byte[] reqBody = null;

            // The request carries only the type, plus network mode and version.
            String reqBodys = "<?xml version='1.0' encoding='UTF-8'?>" + "<request>" + "<type>" + xmlText(type) + "</type>"
                    + "<net_mode>" + NetMode.WIFIorMOBILE(context) + "</net_mode>" + "<version>"
                    + Constants.SDK_VERSION + "</version>" + "</request>";
            Log.d("requestBody", reqBodys);
            try {
                reqBody = reqBodys.getBytes(Constants.ENCODE);
            } catch (UnsupportedEncodingException e) {
                Log.e(Constants.TAG, e.getMessage(), e);
            }

            // Uses POST, unlike the two query calls. The response yields only code and message;
            // object and exObject are never set.
            Hashtable<Object, Object> POMsg = CmccOmpSecurityInterface.EnablerCalling(Constants.ENABLE_CALLIING_URL
                    + Constants.EC_OPEN_FULL_SONG_DOWNLOAD_FUCTION_BY_MONTH, Constants.GETAPPID(context),
                    Constants.HTTP_METHOD_POST, reqProperty, reqBody);

            String errCode = "";
            if (POMsg.containsKey("errorCode"))
                errCode = (String) POMsg.get("errorCode");
            comobj = new CodeMessageObject();
            if (errCode.equals(Constants.RIGHTCODE)) {

                if (POMsg.containsKey("respBody")) {
                    String ResCode = "";
                    String ResMsg = "";
                    ResCode = PullXMLTool.pull2ResCode(PullXMLTool.byte2InputStream((byte[]) POMsg.get("respBody")));
                    ResMsg = PullXMLTool.pull2ResMsg(PullXMLTool.byte2InputStream((byte[]) POMsg.get("respBody")));
                    Log.e(Constants.TAG, Constants.RESCODE + ResCode + ";" + Constants.RESMSG + ResMsg);
                    comobj.setCode(ResCode);
                    comobj.setMessage(ResMsg);

                } else {
                    Log.e(Constants.TAG, Constants.RESPBODY + "null");
                    comobj.setCode(errCode);
                }
            } else {
                Log.e(Constants.TAG, Constants.ERRORCODEIS + errCode);
                comobj.setCode(errCode);
            }
        }
        return comobj;
    }

    /**
     * 功能：查询全曲下载方式
     * 
     * @param context
     *            上下文
     * @param musicId
     *            音乐ID
     * @return 阻塞接口：返回CodeMessageObject：code(String) message(String) object；前置检查失败时返回null
     */
    public static CodeMessageObject queryFullSongDownloadWay(Context context, String musicId) {
        CodeMessageObject comobj = null;
        if (InitCmOmpInterface.checkBeforeEnableCalling(context)) {
            Hashtable<String, Object> reqProperty = new Hashtable<String, Object>();
            byte[] reqBody = null;

            String reqBodys = "<?xml version='1.0' encoding='UTF-8'?>" + "<request>" + "<musicId>" + xmlText(musicId)
                    + "</musicId>" + "<net_mode>" + NetMode.WIFIorMOBILE(context) + "</net_mode>" + "<version>"
                    + Constants.SDK_VERSION + "</version>" + "</request>";
            Log.d("requestBody", reqBodys);
            try {
                reqBody = reqBodys.getBytes(Constants.ENCODE);
            } catch (UnsupportedEncodingException e) {
                Log.e(Constants.TAG, e.getMessage(), e);
            }

            // Sent as GET, like the download-address call.
            Hashtable<Object, Object> POMsg = CmccOmpSecurityInterface.EnablerCalling(Constants.ENABLE_CALLIING_URL
                    + Constants.EC_QUERY_FULL_SONG_DOWNLOAD_WAY, Constants.GETAPPID(context),
                    Constants.HTTP_METHOD_GET, reqProperty, reqBody);

            String errCode = "";
            if (POMsg.containsKey("errorCode"))
                errCode = (String) POMsg.get("errorCode");
            comobj = new CodeMessageObject();
            if (errCode.equals(Constants.RIGHTCODE)) {

                if (POMsg.containsKey("respBody")) {
                    String ResCode = "";
                    String ResMsg = "";
                    ResCode = PullXMLTool.pull2ResCode(PullXMLTool.byte2InputStream((byte[]) POMsg.get("respBody")));
                    ResMsg = PullXMLTool.pull2ResMsg(PullXMLTool.byte2InputStream((byte[]) POMsg.get("respBody")));
                    Log.e(Constants.TAG, Constants.RESCODE + ResCode + ";" + Constants.RESMSG + ResMsg);
                    comobj.setCode(ResCode);
                    comobj.setMessage(ResMsg);
                    // object holds whatever pull2BizInfo pulls from the body; exObject is left
                    // unset.
                    comobj.setObject(PullXMLTool.pull2BizInfo(PullXMLTool.byte2InputStream((byte[]) POMsg
                            .get("respBody"))));

                } else {
                    Log.e(Constants.TAG, Constants.RESPBODY + "null");
                    comobj.setCode(errCode);
                }
            } else {
                Log.e(Constants.TAG, Constants.ERRORCODEIS + errCode);
                comobj.setCode(errCode);
            }
        }
        return comobj;
    }
}
