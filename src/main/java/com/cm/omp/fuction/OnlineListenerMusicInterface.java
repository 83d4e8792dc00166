/*
 * Fetches a playable address for one song. Once the enabler check passes, it builds a UTF-8 XML
 * request with the music id, the network mode and the SDK version, and posts it through
 * EnablerCalling. With a success error code, PullXMLTool reads the result code, message and song
 * address from the response body into a CodeMessageObject; otherwise the object holds only the
 * error code.
 */
package com.cm.omp.fuction;

import android.content.Context;
import android.util.Log;

import com.cm.omp.fuction.data.CodeMessageObject;
import com.cmcc.omp.security.CmccOmpSecurityInterface;

import java.io.UnsupportedEncodingException;
import java.util.Hashtable;

public class OnlineListenerMusicInterface {
	public static CodeMessageObject getOnLineListenerSongUrl(Context mContext,String musicId){
		CodeMessageObject codeMessageObject=null;
		// If the check fails, nothing is sent and null is returned, so callers must handle null as
		// well as failure codes.
		if(InitCmOmpInterface.checkBeforeEnableCalling(mContext)){
			Hashtable reqHeader = new Hashtable();
			
			String requestBody = "<?xml version='1.0' encoding='UTF-8'?>" + "<request>" 
					+ "<musicId>" + musicId + "</musicId>"
					+ "<net_mode>" + NetMode.WIFIorMOBILE(mContext) + "</net_mode>"
					+ "<version>" + Constants.SDK_VERSION + "</version>"
					+ "</request>";
			Log.d("requestBody", requestBody);
			byte[] reqBody = null;
			try {
				reqBody = requestBody.getBytes("UTF-8");
			} catch (UnsupportedEncodingException e2) {
				Log.e(Constants.TAG, e2.getMessage(),e2);
			}
			Hashtable retDatas = CmccOmpSecurityInterface.EnablerCalling(Constants.ENABLE_CALLIING_URL+Constants.EC_GET_ONLINE_LISTENER_SONG_URL,
					Constants.GETAPPID(mContext),Constants.HTTP_METHOD_POST, reqHeader, reqBody);
			// A missing errorCode key leaves the empty string. That value is compared with
			// Constants.RIGHTCODE and, when unequal, stored as the code.
			String errorCode = "";
			if(retDatas.containsKey("errorCode")){
				errorCode = (String) retDatas.get("errorCode");
			}
			codeMessageObject=new CodeMessageObject();
			if(errorCode.equals(Constants.RIGHTCODE)){
				if(retDatas.containsKey("respBody")){
					// Each PullXMLTool parse reads its stream to the end, so the body bytes are
					// wrapped anew for the code, the message and the address.
					String code = PullXMLTool.pull2ResCode(PullXMLTool.byte2InputStream((byte[]) retDatas.get("respBody")));
					String message = PullXMLTool.pull2ResMsg(PullXMLTool.byte2InputStream((byte[]) retDatas.get("respBody")));
					Log.e(Constants.TAG, Constants.RESCODE+code+";"+Constants.RESMSG+message);
					codeMessageObject.setCode(code);
					codeMessageObject.setMessage(message);
					String songUrl=PullXMLTool.pull2Result(PullXMLTool.byte2InputStream((byte[]) retDatas.get("respBody")));
					codeMessageObject.setObject(songUrl);
				}else{
					Log.e(Constants.TAG, Constants.RESPBODY+"null");
					codeMessageObject.setCode(errorCode);
				}
			}else{
				Log.e(Constants.TAG, Constants.ERRORCODEIS+errorCode);
				codeMessageObject.setCode(errorCode);
			}
		}
		return codeMessageObject;
	}
}
