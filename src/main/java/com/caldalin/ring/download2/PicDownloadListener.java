/*
 * Callback contract for picture downloads: onSuccess gets the URL and saved file path, and
 * onFailed gets the URL.
 */
package com.caldalin.ring.download2;

/**
 * 供调用者实现的接口
 */
public interface PicDownloadListener {

    public void onSuccess(String url, String localPath);
    public void onFailed(String url);

}
