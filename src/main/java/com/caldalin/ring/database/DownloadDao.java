/*
 * A process-wide singleton over the downloadlist table: getInstance builds it once and opens a
 * writable database through DatabaseHelper. insert and update write DownloadRecord fields.
 * queryByStatus returns a raw Cursor, which the caller either hands to readAll (which closes it)
 * or steps through with readRow. findByUrl and deleteByPath address rows by url and file path.
 * Every method shares the columns array, whose positions stand for the schema: 0 is _id, 2 status,
 * 3 url, 5 filepath, 9 downloadsize.
 */
package com.caldalin.ring.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.caldalin.ring.RingApp;
import com.caldalin.ring.download.DownloadRecord;
import com.caldalin.ring.download2.Logger;

import java.util.ArrayList;

public class DownloadDao {

    static final Logger log = Logger.getLogger("MusicStoreDB");
    
    
    private DatabaseHelper helper;

    /**
     * Created lazily by getInstance and then kept for the life of the process.
     */
    private static DownloadDao instance = null;
    
    /**
     * Reordering these names shifts every columns[i] lookup below, so this order must stay in step
     * with DatabaseHelper's create statement.
     */
    private static final String[] columns = 
    {"_id", "musicid", "status", "url", "timestep", "filepath",
        "filename", "showname", "filesize", "downloadsize", 
        "artistid", "artistname", "bizcode", "biztype", "contenttype", "settonenow"
        };
    
    
    private RingApp app = null;
    
    private SQLiteDatabase db = null;
    
    private DownloadDao(RingApp ringapp) {
        this.app = ringapp;
        this.helper = new DatabaseHelper(this, this.app);
        // The database is opened once and held for the DAO's lifetime; this first open is what
        // runs DatabaseHelper.onCreate or onUpgrade.
        this.db = this.helper.getWritableDatabase();
    }
    
    /**
     * 获取DownloadDao实例
     * 
     * @param context Context
     * @return DownloadDao
     */
    public static DownloadDao getInstance(RingApp context) {
        if (instance == null) {
            instance = new DownloadDao(context);
        }
        return instance;
    }
    
    /**
     * Insert
     * 
     * @param record DownloadRecord
     * @return ID
     */
    public long insert(DownloadRecord record){
        // _id (columns[0]) is left out so SQLite autoincrement assigns it; the returned row id is
        // -1 if the insert fails.
        ContentValues cv = new ContentValues();
        cv.put(columns[1], record.musicId);
        cv.put(columns[2], record.status);
        cv.put(columns[3], record.url);
        cv.put(columns[4], record.timeStep);
        cv.put(columns[5], record.filePath);
        cv.put(columns[6], record.fileName);
        cv.put(columns[7], record.showName);
        cv.put(columns[8], record.fileSize);
        cv.put(columns[9], record.downloadSize);
        cv.put(columns[10], record.artistId);
        cv.put(columns[11], record.artistName);
        cv.put(columns[12], record.bizCode);
        cv.put(columns[13], record.bizType);
        cv.put(columns[14], record.contentType);
        cv.put(columns[15], record.setToneNow);

        return this.db.insert("downloadlist", null, cv);
    }
    
    /**
     * 根据传入的status参数查询数据库
     * 如果status为null则返回所有纪录
     * 包括已下载、下载中、准备下载等等
     * 
     * @param status 状态
     * @return Cursor
     */
    public Cursor queryByStatus(Integer status) {
        // A null status adds no where clause, so every row comes back.
        if (status == null) {
            return this.db.query("downloadlist", columns, null, null, null, null, null);
        } else {
            // The number is placed straight into the where clause, e.g. status 3 gives "status=3";
            // the caller owns the returned cursor and must close it.
            return this.db.query("downloadlist", columns, columns[2] + "=" + status, null, null, null, null);
        }
    }
    
    /**
     * 读取Cursor当前行
     * 
     * @param c Cursor
     * @return 一个下载纪录
     */
    public DownloadRecord readRow(Cursor c) {
        // Reads whatever row the cursor is positioned on, so the caller must have moved it onto a
        // row first; getColumnIndexOrThrow throws IllegalArgumentException if a column is absent
        // from the projection.
        int id = c.getInt(c.getColumnIndexOrThrow(columns[0]));
        String musicid = c.getString(c.getColumnIndexOrThrow(columns[1]));
        int status = c.getInt(c.getColumnIndexOrThrow(columns[2]));
        String url = c.getString(c.getColumnIndexOrThrow(columns[3]));
        long time = c.getLong(c.getColumnIndexOrThrow(columns[4]));
        String filepath = c.getString(c.getColumnIndexOrThrow(columns[5]));
        String filename = c.getString(c.getColumnIndexOrThrow(columns[6]));
        String showname = c.getString(c.getColumnIndexOrThrow(columns[7]));
        long filesize = c.getLong(c.getColumnIndexOrThrow(columns[8]));
        long downloadsize = c.getLong(c.getColumnIndexOrThrow(columns[9]));
        String artistid = c.getString(c.getColumnIndexOrThrow(columns[10]));
        String artistname = c.getString(c.getColumnIndexOrThrow(columns[11]));
        String bizcode = c.getString(c.getColumnIndexOrThrow(columns[12]));
        String biztype = c.getString(c.getColumnIndexOrThrow(columns[13]));
        int contenttype = c.getInt(c.getColumnIndexOrThrow(columns[14]));
        int settonenow = c.getInt(c.getColumnIndexOrThrow(columns[15]));
        
        DownloadRecord r = new DownloadRecord(id, musicid, status, url, time, filepath, 
                filename, showname, filesize, downloadsize, artistid, artistname, bizcode,
                biztype, contenttype, settonenow);
        // The record carries the table's _id, which update later uses as its row key.
        r.id = id;
        return r;
    }
    
    /**
     * 按路径删除
     * 
     * @param path 文件路径
     */
    public void deleteByPath(String path) {
        // Removes every row whose filepath matches; String.valueOf turns a null path into the text
        // "null", which matches only a row stored with that literal path.
        this.db.delete("downloadlist", columns[5] + "=?", new String[]{String.valueOf(path)});
    }

    /**
     * Writes only status, timestep, filesize and downloadsize, matched on newRecord.id, so the
     * record must come from readRow or readAll. Returns the number of rows changed, 0 when that id
     * is gone.
     */
    public int update(DownloadRecord newRecord) {
        ContentValues v = new ContentValues();
        v.put(columns[2], newRecord.status);
        v.put(columns[4], newRecord.timeStep);
        v.put(columns[8], newRecord.fileSize);
        v.put(columns[9], newRecord.downloadSize);
        return this.db.update("downloadlist", v, columns[0] + "=" + newRecord.id, null);
    }
    
    
    /**
     * 根据下载路径查找一个下载记录
     * 
     * @param url 下载地址
     * @return 一个下载纪录
     */
    public DownloadRecord findByUrl(String url) {
        DownloadRecord record = null; 
        // String.valueOf turns a null url into the text "null" rather than leaving the argument
        // null.
        Cursor c = this.db.query("downloadlist", columns, columns[3] + "=?", new String[]{String.valueOf(url)}, null,null, null);
        if(c!=null){
            if(c.getCount()==0){
                c.close();
            } else {
                // Moves from before the first row onto the first; if several rows share the url,
                // only this first one is returned.
                c.moveToNext();//跳转到下一行
                record = readRow(c);
                c.close();
            }
        }
        // Null when no row matches the url.
        return record;
    }
    
    /**
     * 读取Cursor
     * @param cursor Cursor
     * @return 下载纪录列表
     */
    public ArrayList readAll(Cursor cursor) {
        // Returns null for both a null cursor and an empty one, never an empty list, so callers
        // must check for null.
        if (cursor == null) {
            return null;
        }
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        ArrayList records = new ArrayList();
        records.clear();
        // Builds each row the same way readRow does; a schema change must be made in both places.
        while(cursor.moveToNext()){
            int id = cursor.getInt(cursor.getColumnIndexOrThrow(columns[0]));
            String musicid = cursor.getString(cursor.getColumnIndexOrThrow(columns[1]));
            int status = cursor.getInt(cursor.getColumnIndexOrThrow(columns[2]));
            String url = cursor.getString(cursor.getColumnIndexOrThrow(columns[3]));
            long time = cursor.getLong(cursor.getColumnIndexOrThrow(columns[4]));
            String filepath = cursor.getString(cursor.getColumnIndexOrThrow(columns[5]));
            String filename = cursor.getString(cursor.getColumnIndexOrThrow(columns[6]));
            String showname = cursor.getString(cursor.getColumnIndexOrThrow(columns[7]));
            long filesize = cursor.getLong(cursor.getColumnIndexOrThrow(columns[8]));
            long downloadsize = cursor.getLong(cursor.getColumnIndexOrThrow(columns[9]));
            String artistid = cursor.getString(cursor.getColumnIndexOrThrow(columns[10]));
            String artistname = cursor.getString(cursor.getColumnIndexOrThrow(columns[11]));
            String bizcode = cursor.getString(cursor.getColumnIndexOrThrow(columns[12]));
            String biztype = cursor.getString(cursor.getColumnIndexOrThrow(columns[13]));
            int contenttype = cursor.getInt(cursor.getColumnIndexOrThrow(columns[14]));
            int settonenow = cursor.getInt(cursor.getColumnIndexOrThrow(columns[15]));
            
            
            DownloadRecord r = new DownloadRecord(id, musicid, status, url, time, filepath, 
                    filename, showname, filesize, downloadsize, artistid, artistname, bizcode,
                    biztype, contenttype, settonenow);
            r.id = id;
            records.add(r);
        }
        // The cursor is closed here, so the caller must not use it after this call.
        cursor.close();
        return records;
    }
}
