/*
 * A plain mutable holder: the download tasks build it and pass it to the database's insert, and
 * findByUrl returns it; the tasks then read status to decide whether to resubmit. All fields are
 * public with no checks. The constructor takes every column in one fixed order, so callers must
 * pass their arguments in exactly that order.
 */
package com.caldalin.ring.download;

/**
 * 下载纪录: one row of the downloadlist table, one field per column in DownloadDao's order.
 * status: 1 downloading, 3 stopped or failed, 4 downloaded. contentType: 200 song, 100 ringtone.
 * setToneNow: 1 when the file is set as ringtone once downloaded.
 */
public class DownloadRecord {
    public long id;
    public String musicId;
    public int status;
    public String url;
    /**
     * The tasks set this from System.currentTimeMillis() when they create a record.
     */
    public long timeStep;
    public String filePath;
    public String fileName;
    public String showName;
    /**
     * New records start with -1 here while the size is unknown, and with 0 for downloadSize.
     */
    public long fileSize;
    public long downloadSize;
    public String artistId;
    public String artistName;
    public String bizCode;
    public String bizType;
    public int contentType;
    public int setToneNow;

    public DownloadRecord(long id, String musicId, int status, String url, long timeStep,
            String filePath, String fileName, String showName, long fileSize, long downloadSize,
            String artistId, String artistName, String bizCode, String bizType, int contentType,
            int setToneNow) {
        this.id = id;
        this.musicId = musicId;
        this.status = status;
        this.url = url;
        this.timeStep = timeStep;
        this.filePath = filePath;
        this.fileName = fileName;
        this.showName = showName;
        this.fileSize = fileSize;
        this.downloadSize = downloadSize;
        this.artistId = artistId;
        this.artistName = artistName;
        this.bizCode = bizCode;
        this.bizType = bizType;
        this.contentType = contentType;
        this.setToneNow = setToneNow;
    }
}
