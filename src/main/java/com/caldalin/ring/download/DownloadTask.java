/*
 * Downloads one URL to a file on its own thread, resuming from a ".part" file beside the target.
 * run calls download, which may first ask the server for the length when the size is -1. It then
 * checks free space, requests the remaining byte range and writes each 4 KB chunk at the current
 * offset. Progress goes to the listener at most about every 500 ms, and on completion the part
 * file is renamed to the final path. Errors and short files reach the listener as onTaskFailed,
 * and a cancel as onTaskCanceled.
 */
package com.caldalin.ring.download;

import com.caldalin.ring.download2.Logger;
import com.caldalin.ring.download2.RingtoneUtils;
import com.caldalin.ring.download2.StoragePaths;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

/**
 * 下载任务
 */
public class DownloadTask implements Runnable {
    private static final Logger logger = Logger.getLogger("SimpleDownloadTask");

    private DownloadListener listener;
    private RandomAccessFile outputFile;

    // 存储ID
    private int storageId = -1;

    // 下载结果码
    private int resultCode = -1;

    private String filePath = null;
    private String name = null;
    private String url = null;

    private int totalSize = 0;
    private int downloadedSize = 0;

    // 是否取消下载
    private volatile boolean canceled = false;

    /**
     * A size of -1 makes download ask the server for the length first.
     */
    public DownloadTask(String path, String name, String url, int totalSize) {
        this.storageId = -1;
        this.filePath = path;
        this.name = name;
        this.url = url;
        this.totalSize = totalSize;
        this.canceled = false;
    }

    /**
     * 获取HttpClient对象
     */
    public DefaultHttpClient createHttpClient() {

        // Builds a new client for each request. Only plain http on port 80 is registered, with
        // HTTP/1.1, UTF-8 content charset, no Expect-Continue, 30-second connect and read
        // timeouts, and up to 3 retries of requests not yet fully sent.
        SchemeRegistry schemeRegistry = new SchemeRegistry();
        PlainSocketFactory socketFactory = PlainSocketFactory
                .getSocketFactory();
        schemeRegistry.register(new Scheme("http", socketFactory, 80));

        BasicHttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        HttpProtocolParams.setContentCharset(params, "UTF-8");
        HttpProtocolParams.setUseExpectContinue(params, false);
        HttpConnectionParams.setConnectionTimeout(params, 30000); // 设置连接超时和
                                                                  // Socket

        HttpConnectionParams.setSoTimeout(params, 30000);
        ThreadSafeClientConnManager manager = new ThreadSafeClientConnManager(
                params, schemeRegistry);
        DefaultHttpClient httpclient = new DefaultHttpClient(manager, params);// 重试3次
        httpclient
                .setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(
                        3, false));
        return httpclient;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getDownloadedSize() {
        return downloadedSize;
    }

    /**
     * Only sets the volatile flag. The download loop sees it after its next read, drops that chunk
     * and stops, and the task then reports a cancel unless all known bytes are already on disk.
     */
    public void cancel() {
        logger.debug("Download Task be Canceled!");
        canceled = true;
    }

    public void download() throws Exception {
        logger.debug("getFile() ---> Enter");

        // A failed length request throws. A missing or zero Content-Length leaves the size at -1,
        // and the range request below then has an open end.
        if (totalSize == -1) {
            logger.warn("Try to get file length");
            DefaultHttpClient client = createHttpClient();
            HttpGet get = new HttpGet(this.url);
            HttpResponse response = client.execute(get);

            int retCode = response.getStatusLine().getStatusCode();
            logger.warn("HTTP retCode: " + retCode);

            if (retCode <= 0) {
                throw new IOException();
            } else if (retCode != HttpStatus.SC_OK) {
                throw new FileNotFoundException();
            }

            long length = response.getEntity().getContentLength();
            if (length > 0) {
                logger.info("Get the file length is: " + length);
                totalSize = (int) length;
            } else {
                logger.warn("Can not get the file length!");
            }
            client.getConnectionManager().shutdown();
        }

        storageId = RingtoneUtils.nextCounter();

        // Called before any file work, so the controller builds its notification even if the space
        // check then fails.
        if (listener != null) {
            listener.onTaskStarted(this);
        }

        File tempFile = new File(filePath + ".part");
        if (!tempFile.exists()) {
            tempFile.createNewFile();
        }

        // Check available space.
        long availableSpace = RingtoneUtils
                .getAvailableBytes(StoragePaths.externalRoot);
        // An unknown size of -1 always passes this check.
        if (availableSpace < totalSize) {
            logger.warn("getFile(), no space available, free space is: "
                    + availableSpace + " Bytes");
            resultCode = -2;
            throw new Exception();
        }

        // Resumes from the bytes already in the part file, for example 4096 after an interrupted
        // earlier run.
        downloadedSize = (int) tempFile.length();
        logger.warn("File already Download size : " + downloadedSize);

        DefaultHttpClient client = createHttpClient();
        HttpGet get = new HttpGet(this.url.trim());
        // For example, 4096 bytes on disk and a total of 10000 give "bytes=4096-10000"; an unknown
        // size leaves the end open.
        get.setHeader("RANGE", "bytes=" + downloadedSize + "" + "-"
                + (totalSize == -1 ? "" : totalSize));

        HttpResponse response = client.execute(get);

        int retCode = response.getStatusLine().getStatusCode();
        logger.warn("HTTP retCode: " + retCode);

        if (retCode <= 0) {
            throw new IOException();
        } else if (retCode != HttpStatus.SC_OK
                && retCode != HttpStatus.SC_PARTIAL_CONTENT) {
            throw new FileNotFoundException();
        }
        // A server that ignores the range sends the whole file, which then overwrites the part file.
        if (retCode == HttpStatus.SC_OK) {
            downloadedSize = 0;
        }

        InputStream inputStream = response.getEntity().getContent();

        byte[] buffer = new byte[1024 * 4];// 缓存大小
        int len = 0;// 读取到的字节数

        long updateTime = new Date().getTime();
        // Each chunk reopens the file, seeks to the running offset and writes, so the part file is
        // closed between chunks. The cancel check comes after a read, so the chunk just read is
        // not written.
        while ((len = inputStream.read(buffer)) != -1) {

            if (this.canceled) {
                break;
            }

            outputFile = new RandomAccessFile(tempFile, "rw");
            outputFile.seek(downloadedSize);
            outputFile.write(buffer, 0, len);

            outputFile.close();

            downloadedSize += len;// 文件累加长度

            long currentTime = new Date().getTime();
            // Progress goes out only when more than 500 ms have passed since the last report and
            // the task is not canceled.
            if (currentTime - updateTime > 500) {
                if (!this.canceled && listener != null) {
                    listener.onTaskProgress(this, downloadedSize, totalSize);
                    updateTime = new Date().getTime();
                }
            }
        }

        inputStream.close();
        client.getConnectionManager().shutdown();

        // On completion the .part file is renamed to the final path before onTaskCompleted. With no
        // known size, a cancel is never taken for the end of the file.
        if (downloadedSize >= totalSize && !(totalSize == -1 && this.canceled)) {
            tempFile.renameTo(new File(filePath));
            resultCode = 0;
            if (listener != null) {
                listener.onTaskCompleted(DownloadTask.this);
            }
        } else if (!this.canceled) {
            resultCode = -3;
            logger.warn("Do not get complete file.");
            logger.warn("Download size: " + downloadedSize + " / File size: "
                    + totalSize);
            throw new IOException();
        } else {
            resultCode = -4;
            logger.info("Download Task Canceled!");
            if (listener != null) {
                listener.onTaskCanceled(this);
            }
        }

        logger.debug("getFile() ---> Exit");
    }

    @Override
    public void run() {
        try {

            download();
        } catch (Exception e) {
            logger.error("DownloadTask fail: ", e);

            if (e instanceof ConnectTimeoutException
                    || e instanceof SocketTimeoutException
                    || e instanceof SocketException) {
                this.resultCode = -3;
            }

            if (listener != null) {
                listener.onTaskFailed(DownloadTask.this, e);
            }
        }
    }
}
