/*
 * Creates and versions the local SQLite file "ring.db", which holds the single downloadlist table
 * that DownloadDao reads and writes. SQLiteOpenHelper calls onCreate on first open and onUpgrade
 * when the stored version is below 2.
 */
package com.caldalin.ring.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用来管理本地下载数据库
 */
class DatabaseHelper extends SQLiteOpenHelper {

    final DownloadDao dao;
    
    DatabaseHelper(DownloadDao dao, Context context) {
        // The null factory gives default cursors; raising the version from 2 sends existing
        // databases through onUpgrade.
        super(context, "ring.db", null, 2);
        this.dao = dao;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        DownloadDao.log.info("DatabaseHelper.onCreate() ---> Enter");
        // Column order here matches DownloadDao.columns, whose indexes every DAO method uses.
        String sql = "create table downloadlist( _id integer primary key autoincrement, musicid text not null, status integer not null, url text not null, timestep integer not null, filepath text not null, filename text not null, showname text not null, filesize integer not null, downloadsize interger not null, artistid text not null, artistname text not null, bizcode text not null, biztype text not null, contenttype integer not null, settonenow integer not null);";
        db.execSQL(sql);
        DownloadDao.log.info("DatabaseHelper.onCreate() ---> Exit");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DownloadDao.log.info("DatabaseHelper.onUpgrade() ---> Enter");
        // Dropping the table before recreating it discards every stored download row on any
        // version change.
        db.execSQL("DROP TABLE IF EXISTS downloadlist");
        onCreate(db);
        DownloadDao.log.info("DatabaseHelper.onUpgrade() ---> Exit");
    }
}
