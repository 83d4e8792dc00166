/*
 * Serves bitmaps for URLs at a requested size. It checks a soft-reference memory map first. When
 * preferLocal is set, it then tries a file recorded for the URL in the local_pic table. Otherwise
 * it starts one background PicDownloadTask at a time and queues further requests so that the
 * newest is served first. Static helpers keep the local_pic and cache_pic tables mapping a server
 * URL to a directory and file name, deleting the previous file when a URL is pointed at a new one.
 * Other helpers decode files or byte arrays with power-of-two downsampling chosen from the
 * requested width.
 */
package com.caldalin.ring.download2;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;

public class PicDownloadManager {

	Context context;
	
	/**
	 * Maps a PicRequest (URL, width, height) to a SoftReference of its decoded Bitmap, so the
	 * platform may reclaim bitmaps under memory pressure; requestBitmap removes entries whose
	 * bitmap has been cleared.
	 */
	TreeMap softCache = new  TreeMap();
	/**
	 * Requests waiting while downloadTask is busy; requestBitmap puts each new or repeated request
	 * at the head.
	 */
	LinkedList pendingQueue = new LinkedList();
	
	/**
	 * Reused probe object: requestBitmap overwrites its fields on every call and uses it only for
	 * lookups, never storing it, because a stored copy would change under the map and the queue.
	 */
	private PicRequest lookupKey = new PicRequest(this);
	
	/**
	 * The one running download; while it is set, new requests are queued instead of starting
	 * another task.
	 */
	PicDownloadTask downloadTask;
	
	String saveDir;
	
	PicDownloadListener callback;
	
	boolean preferLocal;
	
    /**
     * Picture pool directory on external storage: &lt;external storage&gt;/PicPool/
     */
	static final String picPoolDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + File.separator
            + "PicPool"
            + File.separator;
	
	
	public PicDownloadManager(Context context, boolean preferLocal) {
		// Keeps the application context so the manager does not hold on to the caller's Activity.
		this.context = context.getApplicationContext();
		this.preferLocal = preferLocal;
	}
	
	public void setCallback(PicDownloadListener l) {
		this.callback = l;
	}
	
	public Bitmap requestBitmap(final String url, int width, int height) {
		
		lookupKey.url = url;
		lookupKey.width = width;
		lookupKey.height = height;
		
		// A hit whose bitmap is still alive is returned at once; an entry whose bitmap was
		// collected is removed, and the request falls through to reload it.
		if (softCache != null && softCache.containsKey(lookupKey)) {
			SoftReference srf = (SoftReference) softCache.get(lookupKey);
			Bitmap bmp = srf != null ? (Bitmap) srf.get():null;
			if (bmp != null) {
				return bmp;
			}else {
				softCache.remove(lookupKey);
			}
		}
		
		// The running task already serves this exact URL and size, so this returns null rather
		// than queue a duplicate.
		if(downloadTask != null &&
				lookupKey.equals(downloadTask.getRequest())) {
			return null;
		}
		
		// A bitmap found on disk is returned directly and is not put into softCache here.
		if (preferLocal) {
			String localpath = getLocalPath(context, url);
			if (!TextUtils.isEmpty(localpath)) {
				Bitmap b = getBitmapFromFile(context, localpath, width, height);
				if (b != null) {
					return b;
				}
			}
		}
		
		PicRequest task = null;
		// An equal queued request is taken out and reused, so asking again for the same picture
		// moves it to the head instead of adding a second copy; otherwise a fresh PicRequest is
		// made, since lookupKey cannot be stored.
		int idx = pendingQueue.indexOf(lookupKey);
		if (idx >= 0){
			task = (PicRequest) pendingQueue.remove(idx);			
		}else {
			task = new PicRequest(this);
			task.url = url;
			task.width = width;
			task.height = height;
		}
		Log.i("PicDownloadManager", "Requst down: " + url);
		// With no running task the request starts now; otherwise addFirst makes the queue
		// last-in-first-out, so requests A, B, C made while A downloads leave the queue as C, B. A
		// null return means the bitmap is not ready yet.
		if (downloadTask == null) {
			downloadTask = new PicDownloadTask(this);
			downloadTask.setRequest(task);
			downloadTask.execute(new String[0]);
		}else {
			pendingQueue.addFirst(task);
		}
		return null;
	}
	
	public void clearCache() {
		if (downloadTask != null) {
			downloadTask.cancel(true);
		}
		// Recycles each bitmap still held, then clears its reference and the whole map; pending
		// requests in the queue are left as they are.
		Iterator it = softCache.values().iterator();
		while(it.hasNext())  {
			SoftReference srf =(SoftReference)it.next();
			Log.i("PicDownloadManager", "Delete ref bitmap:" + srf.get());
			if (srf.get() != null) {
				((Bitmap)srf.get()).recycle();						
			}
			srf.clear();
			
		}
		softCache.clear();
		System.gc();
	}
	
	public void setSaveDir(String dir) {
		this.saveDir = dir;
	}
	
	//获取图片的本地路径
	public static String getLocalPath(Context context, String picUrl) {
		SQLiteDatabase db = PicDatabaseHelper.getInstance(context)
				.getReadableDatabase();
		StringBuilder sql = new StringBuilder("SELECT local_path,file_name ");
		sql.append(" FROM local_pic WHERE server_url = ?");
		// String.valueOf turns a null URL into the text "null", so a null URL matches only a row
		// stored with that text; when several rows match, the first one is used.
		Cursor cursor = db.rawQuery(sql.toString(), new String[]{String.valueOf(picUrl)});
		String localPath = null;
		if (cursor.moveToFirst()) {
			String filePath = cursor.getString(cursor
					.getColumnIndex("local_path"));
			String fileName = cursor.getString(cursor
					.getColumnIndex("file_name"));
			// A separator is added only when local_path lacks one, so "/sdcard/PicPool/" + "a.jpg"
			// and "/sdcard/PicPool" + "a.jpg" both give "/sdcard/PicPool/a.jpg". Returns null when
			// the URL has no row.
			localPath = filePath
					+ (filePath.endsWith(File.separator) ? "" : File.separator)
					+ fileName;
		}
		cursor.close();
		return localPath;
	}
	
	//获取图片在cache中的路径
	public static String getCachePath(Context context, String picUrl) {
		// Same lookup and path joining as getLocalPath, run against cache_pic.
		SQLiteDatabase db = PicDatabaseHelper.getInstance(context)
				.getReadableDatabase();
		StringBuilder sql = new StringBuilder("SELECT local_path,file_name ");
		sql.append(" FROM cache_pic WHERE server_url = ?");
		Cursor cursor = db.rawQuery(sql.toString(), new String[]{String.valueOf(picUrl)});
		String localPath = null;
		if (cursor.moveToFirst()) {
			String filePath = cursor.getString(cursor
					.getColumnIndex("local_path"));
			String fileName = cursor.getString(cursor
					.getColumnIndex("file_name"));
			localPath = filePath
					+ (filePath.endsWith(File.separator) ? "" : File.separator)
					+ fileName;
		}
		cursor.close();
		return localPath;
	}
	
	
	public static void saveLocalPath(Context context, String url, String saveLocalPath, Long saveTime) {
		
		// A null saveTime stamps the row with the current time in milliseconds.
		if (saveTime == null) {
			saveTime = System.currentTimeMillis();
		}
		
		SQLiteDatabase db = PicDatabaseHelper.getInstance(context).getWritableDatabase();
		// Only the first row for the URL is examined and rewritten.
		Cursor cursor = db.query("local_pic", new String[]{"_id", "local_path", "file_name"}, "server_url=?",
				new String[]{url}, null, null, null);
		
		if (cursor.moveToFirst()) {
			String filePath = cursor.getString(cursor.getColumnIndex("local_path"));
			String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
			String full = filePath + (filePath.endsWith(File.separator) ? "" : File.separator) + fileName;
			// The same file is already recorded, so there is nothing to change. A bare name is
			// compared as it is stored, under picPoolDir.
			if (TextUtils.equals(full, saveLocalPath) || TextUtils.equals(full, picPoolDir + saveLocalPath)) {
				cursor.close();
				return;
			}

			//delete original file
			File file = new File(filePath, fileName);
			if (file.exists()) {
				file.delete();
			}
			
			ContentValues cv = new ContentValues();
			// A path without a separator is stored as a bare name under picPoolDir. Any other path
			// is split at its last separator, so "/x/y/a.jpg" becomes local_path "/x/y" and
			// file_name "a.jpg".
			String[] path = PicDownloadManager.splitPath(saveLocalPath);
			if (path == null || path.length < 2) {
				cv.put("local_path", picPoolDir);
				cv.put("file_name", saveLocalPath);
			}else {
				cv.put("local_path", path[0]);
				cv.put("file_name", path[1]);
			}
			cv.put("save_time", saveTime);
			
			// The update changes only local_path, file_name and save_time; server_url, expires and
			// option1 keep their stored values.
			int count = db.update("local_pic", cv, "_id=?", new String[]{cursor.getString(cursor.getColumnIndex("_id"))});
			Log.d("PicDownloadManager", "savePicUrlToLocalPath, update exist local file name: "
					+ saveLocalPath + " res: " + count);
			cursor.close();
		}else {
			cursor.close();
			ContentValues cv = new ContentValues();
			String[] path = PicDownloadManager.splitPath(saveLocalPath);
			if (path == null || path.length < 2) {
				cv.put("local_path", picPoolDir);
				cv.put("file_name", saveLocalPath);
			}else {
				cv.put("local_path", path[0]);
				cv.put("file_name", path[1]);
			}
			
			// Only a new row sets server_url; expires and option1 stay unset.
			cv.put("server_url", url);
			cv.put("save_time", saveTime);
			
			long insertId = db.insert("local_pic", "", cv);
			Log.d("PicDownloadManager", "savePicUrlToLocalPath, add new file: "
					+ saveLocalPath + " res: " + insertId);
		}
	}
	
	public static void removeLocalPic(Context context, String url, boolean deleteFile) {
		
		if (url == null) {
			return;
		}
		
		SQLiteDatabase db = PicDatabaseHelper.getInstance(context).getWritableDatabase();
		
		// Without file deletion, every row for the URL is removed. With it, only the first
		// matching row and its file are removed.
		if (!deleteFile) {
			db.delete("local_pic", "server_url=?", new String[]{url});
		}else {
			StringBuilder sql = new StringBuilder("SELECT _id,local_path,file_name ");
			sql.append(" FROM local_pic WHERE server_url = ?");
			Cursor cursor = db.rawQuery(sql.toString(), new String[]{url});
			
			if (cursor.moveToFirst()) {
				String filePath = cursor.getString(cursor.getColumnIndex("local_path"));
				String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
				File file = new File(filePath, fileName);
				if (file.exists()) {
					file.delete();
				}
				
				db.delete("local_pic", "_id=?", new String[]{cursor.getString(cursor.getColumnIndex("_id"))});
			}
			cursor.close();
		}
	}
	
	static void saveCachePath(Context context, String url, String saveLocalPath, Long saveTime) {
		
		if (saveTime == null) {
			saveTime = System.currentTimeMillis();
		}
		
		SQLiteDatabase db = PicDatabaseHelper.getInstance(context).getWritableDatabase();
		Cursor cursor = db.query("cache_pic", new String[]{"_id", "local_path", "file_name"}, "server_url=?",
				new String[]{url}, null, null, null);
		
		if (cursor.moveToFirst()) {
			String filePath = cursor.getString(cursor.getColumnIndex("local_path"));
			String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
			String full = filePath + (filePath.endsWith(File.separator) ? "" : File.separator) + fileName;
			// Mirrors saveLocalPath on cache_pic, except that a bare file name belongs to the app
			// cache directory. The stored directory has no trailing separator, so the rebuilt path
			// gets one added, matching this comparison.
			if (TextUtils.equals(full, saveLocalPath) || TextUtils.equals(full, context.getCacheDir().getAbsolutePath() + File.separator + saveLocalPath)) {
				cursor.close();
				return;
			}

			//delete original file
			File file = new File(filePath, fileName);
			if (file.exists()) {
				file.delete();
			}
			
			ContentValues cv = new ContentValues();
			String[] path = PicDownloadManager.splitPath(saveLocalPath);
			if (path == null || path.length < 2) {
				cv.put("local_path", context.getCacheDir().getAbsolutePath());
				cv.put("file_name", saveLocalPath);
			}else {
				cv.put("local_path", path[0]);
				cv.put("file_name", path[1]);
			}
			cv.put("save_time", saveTime);
			
			int count = db.update("cache_pic", cv, "_id=?", new String[]{cursor.getString(cursor.getColumnIndex("_id"))});
			Log.d("PicDownloadManager", "savePicUrlToLocalPath, update exist local file name: "
					+ saveLocalPath + " res: " + count);
			cursor.close();
		}else {
			cursor.close();
			ContentValues cv = new ContentValues();
			String[] path = PicDownloadManager.splitPath(saveLocalPath);
			if (path == null || path.length < 2) {
				cv.put("local_path", context.getCacheDir().getAbsolutePath());
				cv.put("file_name", saveLocalPath);
			}else {
				cv.put("local_path", path[0]);
				cv.put("file_name", path[1]);
			}
			
			cv.put("server_url", url);
			cv.put("save_time", saveTime);
			
			long insertId = db.insert("cache_pic", "", cv);
			Log.d("PicDownloadManager", "savePicUrlToCachePath, add new file: "
					+ saveLocalPath + " res: " + insertId);
		}
	}
	
	/**
	 * Same removal rules as removeLocalPic, applied to cache_pic.
	 */
	static void removeCachePic(Context context, String url, boolean deleteFile) {
		
		if (url == null) {
			return;
		}
		
		SQLiteDatabase db = PicDatabaseHelper.getInstance(context).getWritableDatabase();
		
		if (!deleteFile) {
			db.delete("cache_pic", "server_url=?", new String[]{url});
		}else {
			StringBuilder sql = new StringBuilder("SELECT _id,local_path,file_name ");
			sql.append(" FROM cache_pic WHERE server_url = ?");
			Cursor cursor = db.rawQuery(sql.toString(), new String[]{url});
			
			if (cursor.moveToFirst()) {
				String filePath = cursor.getString(cursor.getColumnIndex("local_path"));
				String fileName = cursor.getString(cursor.getColumnIndex("file_name"));
				File file = new File(filePath, fileName);
				if (file.exists()) {
					file.delete();
				}
				
				db.delete("cache_pic", "_id=?", new String[]{cursor.getString(cursor.getColumnIndex("_id"))});
			}
			cursor.close();
		}
	}

	/**
	 * 获取本地的图片,并缩放
	 * @param context
	 * 上下文Context
	 * @param fileUrl
	 *        文件的路径
	 * @param reqWidth
	 *        要求最大的宽度
	 * @param reqHeight
	 *        要求最大的高度(仅用于日志)
	 */
	public static Bitmap getBitmapFromFile(Context context,String fileUrl, int reqWidth,
			int reqHeight) {
		Log.i("PicDownloadManager", "getBitmapFromFile size:" + reqWidth+","+reqHeight);
		// Returns null when the path or context is null, or when the file does not exist.
		if (fileUrl != null && context != null) {
			Bitmap bitmap = null;
			File file = new File(fileUrl);
			if (!file.exists()) {
				return null;
			}

			// 第一次解析将inJustDecodeBounds设置为true,来获取图片大小
			final BitmapFactory.Options options = new BitmapFactory.Options();
			// This first pass reads only the image size into options and allocates no pixels; if
			// opening or reading the file throws, the method returns null.
			options.inJustDecodeBounds = true;
			try {
				FileInputStream in = new FileInputStream(file);
				BitmapFactory.decodeStream(in, null,
						options);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
			// Clamps the target width to the image width: zero or less asks for the full width,
			// and a target wider than the image counts as the image width, so the ratio below is
			// at least 1.
			if(reqWidth<=0){
				reqWidth = options.outWidth;
			}else{
				if(options.outWidth<=reqWidth){
					reqWidth =options.outWidth;
				}
			}
			final int height = options.outHeight;
			int inSampleSize = 1;
			int sample_height = options.outHeight;
			// Both operands are int, so the division truncates before Math.round, and 1000 / 300
			// gives 3. The height ratio divides outHeight by itself, which is 1 for any positive
			// height, so only the width decides the sample size.
			inSampleSize = Math.round(options.outWidth / reqWidth);
			if(inSampleSize < Math.round(sample_height / height)){
				inSampleSize = Math.round(sample_height / height);
			}

			// The loop finds the largest power of two strictly below the ratio, with a floor of 1.
			// A ratio of 1 or 2 gives 1, 3 or 4 gives 2, and 5 gives 4. For a 1000-pixel-wide
			// image and reqWidth 300, the decoded bitmap is 500 wide, no narrower than requested.
			if (inSampleSize > 0) {
				int i;
				for (i = 2; i < inSampleSize; i *= 2) {
				}
				inSampleSize = i/2;
			} else {
				inSampleSize = 1;
			}

			BitmapFactory.Options option = new BitmapFactory.Options();

			// 计算inSamleSize
			option.inSampleSize = inSampleSize;
			// 使用获取到的inSampleSize值再次解析图片
			option.inPurgeable = true;
			option.inInputShareable = true;
			option.inJustDecodeBounds = false;
			Log.i("PicDownloadManager", "options.inSampleSize"
					+ option.inSampleSize);
			// An IOException here is only logged. The method returns null when the file cannot be
			// reopened or its data cannot be decoded.
			try {
				FileInputStream in = new FileInputStream(file);
				bitmap = BitmapFactory.decodeStream(in,
						null, option);
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			return bitmap;
		}
		return null;

	}
	
/**
 * Applies the same two-pass sizing as getBitmapFromFile to an in-memory image: the width is
 * clamped, and the sample size is the largest power of two below the width ratio. The height
 * argument plays no part in the result.
 */
public static Bitmap decodeBitmapFromBytes(byte[] bytes, int width, int height) {
	
		
		// 第一次解析将inJustDecodeBounds设置为true,来获取图片大小
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(bytes, 0, 
				bytes.length, options);
		if(width<=0){
			width = options.outWidth;
		}else{
			if(options.outWidth<=width){
				width =options.outWidth;
			}
		}
		final int imageHeight = options.outHeight;
		int inSampleSize = 1;
		int sample_height = options.outHeight;
		inSampleSize = Math.round(options.outWidth / width);
		if(inSampleSize < Math.round(sample_height / imageHeight)){
			inSampleSize = Math.round(sample_height / imageHeight);
		}

		if (inSampleSize > 0) {
			
			int i = 2 ;
			// Same search as the for loop in getBitmapFromFile: a ratio of 5 stops at i = 8,
			// giving 4.
			while (i < inSampleSize) {
				i *= 2;
			}
			inSampleSize = i/2;
		} else {
			inSampleSize = 1;
		}

		BitmapFactory.Options option = new BitmapFactory.Options();

		// 计算inSamleSize
		option.inSampleSize = inSampleSize;
		// 使用获取到的inSampleSize值再次解析图片
		option.inPurgeable = true;
		option.inInputShareable = true;
		option.inJustDecodeBounds = false;
		Log.i("PicDownloadManager", "options.inSampleSize"
				+ option.inSampleSize);
		
		return BitmapFactory.decodeByteArray(bytes, 0, 
				bytes.length, option);
	}
	
	/**
	 * 将路径拆分为目录和文件名,没有分隔符时返回null
	 */
	public static String[] splitPath(String path) {
		// Splits at the last separator: "dir/sub/a.jpg" gives {"dir/sub", "a.jpg"}, "dir/" gives
		// {"dir", ""}, and "a.jpg" or null gives null, which the save methods treat as a bare file
		// name.
		String[] ret = null;
		if (path != null) {
			int idx = path.lastIndexOf(File.separator);
			if (idx >= 0) {
				ret = new String[2];
				ret[0] = path.substring(0, idx);
				ret[1] = path.substring(idx + 1, path.length());
			}
		}
		return ret;
	}
	
	public static String getFileExtension(String path) {
		if (path == null || path.length() == 0) {
			return null;
		}
		
		// Cuts off everything through the last "/" first, so a dot in a directory name is ignored:
		// "a.d/file" yields null, "x/y.tar.gz" yields "gz", and "name." yields an empty string.
		int idx1 = path.lastIndexOf("/");
		if (idx1 >= 0) {
			path = path.substring(idx1 + 1);
		}
		
		String ext = null;
		int idx2 = path.lastIndexOf(".");
		if (idx2 >= 0) {
			ext = path.substring(idx2 + 1);
		}
		
		return ext;
	}
}
