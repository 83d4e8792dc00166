/*
 * Static helpers that are mostly independent of each other. They cover a wrapping counter,
 * free-space checks, content-provider queries with an optional row limit, ringtone labels, and
 * setting ringtones through MediaStore and Settings.System. The rest handle LIKE-pattern escaping,
 * MD5 hex digests and preconfigured Apache HttpClient instances. setAsRingtone builds on
 * queryContent, and md5Hex builds on toHexString.
 */
package com.caldalin.ring.download2;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.StatFs;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.caldalin.ring.R;

import java.security.MessageDigest;

import org.apache.http.HttpVersion;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class RingtoneUtils {
    
	private static final Logger log = Logger.getLogger("Utils");
	/**
	 * Shared by every caller of nextCounter; starts at 0.
	 */
	private static int counter = 0;
	
	/**
	 * Returns 1 on the first call and counts up from there. Once counter reaches
	 * Integer.MAX_VALUE, the next call returns 0 instead of overflowing.
	 */
	public static int nextCounter() {
		if (counter < Integer.MAX_VALUE)
			counter++;
		else {
			counter = 0;
		}
		return counter;
	}
	
	/**
	 * Free bytes on the file system that holds path, minus a reserve of 2097152 bytes (2 MiB). The
	 * result is negative when less than that is free, and 0 for a null path or when StatFs throws.
	 */
	public static final long getAvailableBytes(String path) {
		try {
			if (path != null) {
				StatFs stat = new StatFs(path);
				// Both values are held as long before multiplying, so the product does not
				// overflow int on large volumes.
				long blockSize = stat.getBlockSize();
				long availableBlocks = stat.getAvailableBlocks();
				return availableBlocks * blockSize - 2097152L;
			}

		} catch (Exception e) {
		}
		return 0L;
	}
	
	/**
	 * Delegates with limit 0, which adds no limit parameter.
	 */
	public static Cursor queryContent(Context context, Uri uri,
			String[] projection, String selection, String[] selectionArgs,
			String sortOrder) {
		return queryContentWithLimit(context, uri, projection, selection,
				selectionArgs, sortOrder, 0);
	}
	
	/**
	 * Returns null when the context has no resolver or the provider throws
	 * UnsupportedOperationException. Otherwise it returns what resolver.query gives, which the
	 * caller must close.
	 */
	public static Cursor queryContentWithLimit(Context context, Uri uri,
			String[] projection, String selection, String[] selectionArgs,
			String sortOrder, int limit) {
		Cursor cursor = null;
		try {
			ContentResolver resolver = context.getContentResolver();

			if (resolver != null) {
				// A positive limit is sent as a "limit" query parameter: limit 5 appends limit=5
				// to the URI. Whether the provider honours it is up to the provider.
				if (limit>0) {
					uri = uri.buildUpon()
							.appendQueryParameter("limit", "" + limit)
							.build();
				}
				cursor = resolver.query(uri, projection, selection,
						selectionArgs, sortOrder);
			}
		} catch (UnsupportedOperationException e) {
		}
		return cursor;
	}
	
	public static String getSimSubscriberId(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return tm.getSubscriberId();
	}
	
	/**
	 * Builds a label from one of six type codes: a base string followed by alert_ringtone_tag
	 * formatted with tag. Matching ignores case, any other code returns null, and a null type
	 * throws NullPointerException.
	 */
	public static String getRingtoneLabel(Context context, String type, String tag) {
		String ringtone = null;
		if (type.equalsIgnoreCase("00")) {
			ringtone = context.getString(R.string.alert_ringtone)
					+ context.getString(R.string.alert_ringtone_tag, tag);
		} else if (type.equalsIgnoreCase("11")) {
			ringtone = context.getString(R.string.alert_melody)
					+ context.getString(R.string.alert_ringtone_tag, tag);
		} else if (type.equalsIgnoreCase("20")) {
			ringtone = context.getString(R.string.alert_notification)
					+ context.getString(R.string.alert_ringtone_tag, tag);
		} else if (type.equalsIgnoreCase("21")) {
			ringtone = context.getString(R.string.alert_clock)
					+ context.getString(R.string.alert_ringtone_tag, tag);
		} else if (type.equalsIgnoreCase("22")) {
			ringtone = context.getString(R.string.alert_alarm)
					+ context.getString(R.string.alert_ringtone_tag, tag);
		} else if (type.equalsIgnoreCase("60")) {
			ringtone = context.getString(R.string.ringtone_ringback)
					+ context.getString(R.string.alert_ringtone_tag, tag);
		}
		return ringtone;
	}
	
	/**
	 * MD5 of input as 32 lowercase hex characters; returns null if digesting throws.
	 */
	public static String md5Hex(byte[] input) {  
	     String hex = null;
	     try {
	       MessageDigest md = MessageDigest.getInstance("MD5");  
	       md.update(input);  
	       hex = toHexString(md.digest());  
	     } catch (Exception e) {  
	       e.printStackTrace();
	     }  
	     return hex;
	}
	
	/**
	 * Finds the MediaStore audio row whose DATA equals filePath, sets the chosen IS_RINGTONE,
	 * IS_ALARM and IS_NOTIFICATION flags on it, and makes it the matching system default. With all
	 * three flags false it does nothing; with no matching row it shows the tone_set_error toast.
	 */
	public static void setAsRingtone(Context context, String filePath, String title, boolean ringtone, boolean alarm, boolean notification) {
		if (!ringtone && !alarm && !notification) {
			return;
		}
		String[] cols = {MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.TITLE};
		String where = MediaStore.Audio.Media.DATA + "=?";
		Cursor cursor = queryContent(context, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cols, where, new String[] {filePath}, null);
		
		if (cursor == null) {
			log.e("Do not find ringtone!");
			// Duration 0 is Toast.LENGTH_SHORT; the 1 used further down is LENGTH_LONG.
			Toast.makeText(context, R.string.tone_set_error, 0).show();
			return;
		}
		if (!cursor.moveToFirst()) {
			log.e("Do not find ringtone!");
			Toast.makeText(context, R.string.tone_set_error, 0).show();
			cursor.close();
			return;
		}
		// The matched row's content URI, built from its _ID, is both the update target and the
		// value written into Settings.System.
		Uri premiumRingtoneUri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)));
		
		ContentResolver resolver = context.getContentResolver();
		try {
			ContentValues values = new ContentValues(2);
			if (ringtone) {
				values.put(MediaStore.Audio.Media.IS_RINGTONE, "1");
			}
			if (alarm) {
				values.put(MediaStore.Audio.Media.IS_ALARM, "1");
			}
			if (notification) {
				values.put(MediaStore.Audio.Media.IS_NOTIFICATION, "1");
			}
			resolver.update(premiumRingtoneUri, values, null, null);
			
			// The flags are written even when several rows match the path, but system defaults
			// change only when exactly one row matched. This early return still closes the cursor
			// through finally.
			if (cursor == null || cursor.getCount() != 1)
				return;
			
			if (ringtone)
				Settings.System.putString(resolver, Settings.System.RINGTONE, premiumRingtoneUri.toString());
			if (alarm ) {
				Settings.System.putString(resolver, Settings.System.ALARM_ALERT, premiumRingtoneUri.toString());
			}
			if (notification) {
				Settings.System.putString(resolver, Settings.System.NOTIFICATION_SOUND, premiumRingtoneUri.toString());
			}
			Toast.makeText(context, context.getString(R.string.ringtone_set, title), 0).show();
		} catch (UnsupportedOperationException e) {
			log.error("Set ringtone exception", e);
			Toast.makeText(context, R.string.tone_set_error, 1).show();
			
		} finally {
			if (cursor != null)
				cursor.close();
		}
	}
	
	/**
	 * Turns a wildcard pattern into a SQL LIKE pattern: * becomes %, ? becomes _, a literal %
	 * becomes \% and a single quote is doubled. A backslash before * or ? yields that literal
	 * character, and a doubled backslash stays doubled; any other backslash sequence returns null.
	 * Example: a\*b? gives a*b_.
	 */
	public static String escapeLikePattern(String pattern) {
		if (pattern == null) {
			return null;
		}
		if (pattern.length() == 0) {
			return "";
		}
		StringBuffer ret = new StringBuffer();
		char[] patternca = pattern.toCharArray();
		for (int i = 0; i < patternca.length; i++) {
			switch (patternca[i]) {
			case '*':
				ret.append("%");
				break;
			case '?':
				ret.append("_");
				break;
			case '%':
				ret.append("\\%");
				break;
			case '\'':
				ret.append("''"); // 在数据库查询中，除了LIKE外可以独立使用。
				break;
			case '\\':
				// A trailing backslash escapes nothing, so the pattern is invalid.
				if (i + 1 == patternca.length)
					return null;
				if (patternca[i+1] == '*' || patternca[i+1] == '?') {
					ret.append(patternca[++i]);
				} else if (patternca[i+1] == '\\') {
					ret.append("\\").append(patternca[++i]);
				} else {
					return null;
				}
				break;
			default:
				ret.append(patternca[i]);
				break;
			}
		}
		return ret.toString();
	}
	
	/**
	 * Each byte is read as unsigned 0..255 and written as two lowercase hex digits: -1 becomes 255
	 * and then "ff", and 10 becomes "a", padded to "0a".
	 */
	public static String toHexString(byte[] b) {
		StringBuffer buffer = new StringBuffer(b.length * 2);
		if (b != null) {
			for (int i = 0; i < b.length; i++) {
				 int v = b[i];
				 if (v<0) {
					 v += 256;
				 }
				 String str = Integer.toHexString(v);
				 if (str.length()%2 == 1) {
					 str = "0".concat(str);
				 }
				 buffer.append(str);
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Builds a client that knows only the https scheme on port 443. It uses
	 * SSLSocketFactory.getSocketFactory(), HTTP/1.1, UTF-8, no Expect: 100-continue, and 30-second
	 * connect and read timeouts, and the thread-safe connection manager lets several threads share
	 * it. If any setup step throws, a plain DefaultHttpClient without these settings or
	 * credentials is returned instead.
	 */
	public static DefaultHttpClient createHttpsClient() {
		DefaultHttpClient client = null;
		try {
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
			BasicHttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, "utf-8");
			HttpProtocolParams.setUseExpectContinue(params, false);
			
			HttpConnectionParams.setConnectionTimeout(params, 30000);
			HttpConnectionParams.setSoTimeout(params, 30000);
			
			SchemeRegistry schReg = new SchemeRegistry();
			schReg.register(new Scheme("https", sf, 443));
			
			ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(params, schReg);
			client = new DefaultHttpClient(connManager, params);
			// Credentials come from the settings https.user and https.password, and go only to the
			// host of the setting https.host; without it none are offered.
			String host = System.getProperty("https.host");
			if (host != null) {
				client.getCredentialsProvider().setCredentials(new AuthScope(host, 443), new UsernamePasswordCredentials(System.getProperty("https.user"), System.getProperty("https.password")));
			}
		} catch (Exception e) {
			client = new DefaultHttpClient();
		}
		return client;
	}
	
	/**
	 * Plain-HTTP counterpart on port 80 with the same protocol settings and timeouts. It adds a
	 * retry handler that tries up to three more times but, because of its false argument, does not
	 * retry requests that were already sent in full.
	 */
	public static DefaultHttpClient createHttpClient() {
		SchemeRegistry schemeRegistry = new SchemeRegistry();
		PlainSocketFactory factory = PlainSocketFactory.getSocketFactory();
		schemeRegistry.register(new Scheme("http", factory, 80));
		BasicHttpParams params = new BasicHttpParams();
		HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		HttpProtocolParams.setContentCharset(params, "UTF-8");
		HttpProtocolParams.setUseExpectContinue(params, false);
		HttpConnectionParams.setConnectionTimeout(params, 30000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		ThreadSafeClientConnManager connManager = new ThreadSafeClientConnManager(params, schemeRegistry);
		DefaultHttpClient client = new DefaultHttpClient(connManager, params);
		client.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, false));
		return client;
	}
}
