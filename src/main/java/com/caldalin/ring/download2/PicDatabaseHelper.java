/*
 * Creates and opens the SQLite file that records where downloaded pictures are stored, through one
 * shared helper built on the application context. It creates two tables with identical columns,
 * local_pic and cache_pic. Each row is keyed by an integer _id and maps server_url to a directory
 * in local_path and a name in file_name, plus save_time, expires and option1. Raising DB_VERSION
 * runs onUpgrade, which drops both tables and recreates them empty, so every stored path is lost.
 */
package com.caldalin.ring.download2;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PicDatabaseHelper extends SQLiteOpenHelper {
	private static PicDatabaseHelper instance = null;
	private static final int DB_VERSION = 10;
	
	private static final String TABLE_NAME_LOCAL = "local_pic";
	
	private static final String TABLE_NAME_CACHE = "cache_pic";
	
	private static final String DB_NAME = "pic_local_path.db";

	private PicDatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	public static PicDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			// Uses the application context so the shared helper does not hold on to the caller's
			// Activity.
			instance = new PicDatabaseHelper(context
					.getApplicationContext());
		}
		return instance;
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// server_url has no UNIQUE constraint, so several rows can share one URL; the lookups in
		// PicDownloadManager read only the first such row.
		StringBuilder createTablesql = new StringBuilder(
				"CREATE TABLE "+TABLE_NAME_LOCAL+" (")
				.append("_id INTEGER PRIMARY KEY,")
				.append("server_url TEXT,")
				.append("local_path TEXT,")
				.append("file_name TEXT,")
				.append("file_type TEXT,")
				.append("save_time INTEGER,")
				.append("expires INTEGER,")
				.append("option1 TEXT")
				.append(")");
		
	
		db.execSQL(createTablesql.toString());
		
		StringBuilder createTableCachesql = new StringBuilder(
				"CREATE TABLE "+TABLE_NAME_CACHE+" (")
				.append("_id INTEGER PRIMARY KEY,")
				.append("server_url TEXT,")
				.append("local_path TEXT,")
				.append("file_name TEXT,")
				.append("file_type TEXT,")
				.append("save_time INTEGER,")
				.append("expires INTEGER,")
				.append("option1 TEXT")
				.append(")");
		
		db.execSQL(createTableCachesql.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVerision, int newVersion) {
		// Drop the table and its data
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME_LOCAL);
		// Drops both tables whatever the old version was, so an upgrade keeps no rows from either
		// table.
		db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME_CACHE);
		// Recreate the table
		onCreate(db);
	}

}
