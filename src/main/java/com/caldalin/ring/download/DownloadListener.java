/*
 * Callbacks a DownloadTask makes from its own thread as it starts, progresses, completes, fails or
 * is canceled.
 */
package com.caldalin.ring.download;

/**
 * 下载监听器接口
 */
public interface DownloadListener {
    void onTaskProgress(DownloadTask task, long downloadedSize, long totalSize);

    void onTaskFailed(DownloadTask task, Throwable reason);

    void onTaskCanceled(DownloadTask task);

    void onTaskCompleted(DownloadTask task);

    void onTaskStarted(DownloadTask task);
}
