/*
 * Downloads one picture per task off the UI thread. It reuses a file the manager has already
 * recorded; otherwise it fetches the URL over HTTP, writes the bytes to the SD-card or cache
 * directory and decodes a bitmap. doInBackground runs fetchPicture, which fills the bitmap and
 * path fields, and onPostExecute passes the returned path to handleResult. handleResult caches the
 * bitmap, calls the manager's callback and starts the next queued request. The manager's
 * pendingQueue and downloadTask chain tasks so that one runs at a time, and setRequest must be
 * called before execute.
 */
package com.caldalin.ring.download2;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * To asynchronously download picture.
 */
class PicDownloadTask extends AsyncTask {

    /**
     * Set by setRequest before execute; every method reads the URL and target size from it.
     */
    private PicRequest request;
    /**
     * Filled by fetchPicture on the worker thread and read afterwards by handleResult on the UI
     * thread; stays null when decoding fails.
     */
    private Bitmap bitmap;
    /**
     * Absolute path of the file used or written; handed to onSuccess and deleted by onCancelled.
     */
    private String path;

    /**
     * Supplies shared settings (preferLocal, saveDir, context) and shared state (softCache,
     * pendingQueue, downloadTask, callback).
     */
    final  PicDownloadManager manager;

    public PicDownloadTask(PicDownloadManager manager) {

        this.manager = manager;

    }

    /**
     * Writes the bytes to manager.saveDir, or to PicDownloadManager.picPoolDir when saveDir is
     * empty. It records the path with the current time via saveLocalPath and returns it, or
     * returns null without recording if opening or writing the file fails.
     */
    private String saveToSdCard(HttpURLConnection conn, byte[] data) {
        String ext = PicDownloadManager.getFileExtension(request.url);
        if (ext == null) {
            String contentType = conn.getContentType();

            if (!TextUtils.isEmpty(contentType)) {
                String[] tmpStrArray = contentType.split("/");
                if (tmpStrArray != null && tmpStrArray.length > 1) {
                    ext = tmpStrArray[1];
                }
            }
        }

        if (TextUtils.isEmpty(ext)) {

        }
        // The MD5 of the URL names the file, so a URL always maps to the same file and a new
        // download overwrites it, whatever width and height were requested.
        String fileName = RingtoneUtils.md5Hex(request.url.getBytes());
        File file = null;
        if(TextUtils.isEmpty(manager.saveDir)){
            file = new File(PicDownloadManager.picPoolDir, fileName);
        }else{
            file = new File(manager.saveDir, fileName);
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                fos.close();
            } catch (IOException closing) {
            }
            return null;
        }

        String path = file.getAbsolutePath();
        //记录路径
        PicDownloadManager.saveLocalPath(manager.context, request.url, path, System.currentTimeMillis());
        return path;
    }

    /**
     * Same steps as saveToSdCard, but it always writes into the app cache directory and records
     * the path through saveCachePath.
     */
    private String saveToCache(HttpURLConnection conn, byte[] data) {
        String fileName = RingtoneUtils.md5Hex(request.url.getBytes());
        File file = new File(manager.context.getCacheDir().getAbsolutePath(), fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(data);
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            try {
                fos.close();
            } catch (IOException closing) {
            }
            return null;
        }

        String path = file.getAbsolutePath();
        //记录路径
        PicDownloadManager.saveCachePath(manager.context, request.url, path, System.currentTimeMillis());
        return path;
    }

    public PicRequest getRequest() {
        return request;
    }

    /**
     * Returns the picture file's path, or null for a missing request, a malformed URL, an I/O
     * error or cancellation.
     */
    protected String fetchPicture(String... urls) {
        String res = null;
        if(request == null || TextUtils.isEmpty(request.url)){
            return res;
        }
        
        Log.i("PicDownloadManager", "Start to fetch: " + request.url);

        //检查本地是否已经存放，如果存在则直接使用
        if(manager.preferLocal){
            // preferLocal chooses both which record is checked here and where a new download is
            // saved below; a recorded path returns at once without any network access.
            String localPath = PicDownloadManager.getLocalPath(manager.context, request.url);
            if(!TextUtils.isEmpty(localPath)){
                bitmap = PicDownloadManager.getBitmapFromFile(manager.context, localPath, request.width, request.height);
                path = localPath;
                return localPath;
            }else{
                //removeLocalPic：清除本地记录
                PicDownloadManager.removeLocalPic(manager.context, request.url, false);
            }
        }else{
            // Cache-side counterpart of the local lookup; an empty record is cleared with
            // removeCachePic before downloading.
            String cachePath = PicDownloadManager.getCachePath(manager.context, request.url);
            if(!TextUtils.isEmpty(cachePath)){
                bitmap = PicDownloadManager.getBitmapFromFile(manager.context, cachePath, request.width, request.height);
                path = cachePath;
                return cachePath;
            }else{
                //removeCachePic：清除缓存记录
                PicDownloadManager.removeCachePic(manager.context, request.url, false);
            }
        }

        URL url = null;
        try {
            url = new URL(request.url);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            return res;
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setDoInput(true);
            // Only connecting is limited to 5000 ms; no read timeout is set, so reads can block
            // until the server sends data or closes.
            conn.setConnectTimeout(5000);
            conn.connect();

            InputStream is = conn.getInputStream();
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            int count = -1;
            // Reads 100 bytes at a time and checks isCancelled between reads, so a cancel stops
            // the transfer after at most one more read.
            byte[] buffer = new byte[100];
            while(!isCancelled() && (count = is.read(buffer)) >= 0){
                os.write(buffer, 0, count);
            }

            // A cancelled download returns null before anything is written, so no partial file is
            // saved.
            if(isCancelled()){
                is.close();
                return res;
            }

            os.flush();
            byte[] result = os.toByteArray();

            //写入本地
            if(manager.preferLocal){
                // The file is written before decoding, so a path is returned even when the bytes
                // do not decode; handleResult then reports failure because bitmap stays null.
                path = saveToSdCard(conn, result);
            }else{
                path = saveToCache(conn, result);
            }

            //获取bitmap
            bitmap = PicDownloadManager.decodeBitmapFromBytes(result, request.width, request.height);

            res = path;

        } catch (IOException e) {
            e.printStackTrace();
        }
        return res;
    }

    public void setRequest(PicRequest request) {
        this.request = request;
    }

    /**
     * Runs on the UI thread. Success needs both a path and a decoded bitmap. The bitmap is cached
     * in softCache under the request (URL plus size) as a SoftReference, which the runtime may
     * clear when memory runs low.
     */
    protected void handleResult(String result) {

        super.onPostExecute(result);

        Log.i("PicDownloadManager","End of fetching, res: " + result);
        if (!TextUtils.isEmpty(result)) {
            if (bitmap != null) {
                //写入内存缓存
                manager.softCache.put(request, new SoftReference<Bitmap>(bitmap));

                if(manager.callback != null){
                    manager.callback.onSuccess(request.url, path);
                }
            } else if (manager.callback != null) {
                // A file that does not decode is no picture.
                manager.callback.onFailed(request.url);
            }
        }else{

            if(manager.callback != null){
                manager.callback.onFailed(request.url);
            }

        }

        // Takes the oldest request from pendingQueue and runs it in a new task, because an
        // AsyncTask instance can execute only once. When the queue is empty, downloadTask becomes
        // null to mark that no task is running.
        if (manager.pendingQueue.size() > 0) {
            manager.downloadTask = new PicDownloadTask(manager);
            manager.downloadTask.setRequest((PicRequest) manager.pendingQueue.removeFirst());
            manager.downloadTask.execute(new String[0]);
        } else {
            manager.downloadTask = null;
        }
    }

    /**
     * params is cast to String[]; handleResult starts tasks with new String[0].
     */
    @Override
    protected Object doInBackground(Object[] params) {
        return fetchPicture((String[])params);
    }

    /**
     * Runs instead of onPostExecute after a cancel, so no callback fires and the queue is not
     * advanced from here.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();

        //取消时，删除可能下载的本地文件
        if(!TextUtils.isEmpty(path)){
            // Deletes whatever file path names at this point, if one was set.
            File file = new File(path);
            if(file.exists()){
                file.delete();
            }
        }

    }

    /**
     * Casts the worker's result back to the String path.
     */
    @Override
    protected void onPostExecute(Object result) {
        handleResult((String)result);
    }

}
