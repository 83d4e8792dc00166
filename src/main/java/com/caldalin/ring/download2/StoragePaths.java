/*
 * Holds static settings plus fixed folder paths under the external storage root, computed once
 * when the class loads; each folder path ends with "/", so a file name can be appended directly.
 */
package com.caldalin.ring.download2;

import android.os.Environment;

public class StoragePaths {
	public static String partnerId = "";
	public static String channelCode = "000000";
	public static String productCode = "301001";
	public static boolean enabled = false;
	public static final String externalRoot = Environment
			.getExternalStorageDirectory().getPath();
	public static final String musicDir = externalRoot + "/easyring/musics/";
	public static final String toneDir = externalRoot + "/easyring/tones/";
	public static final String pictureDir = externalRoot +"/easyring/pictures/";
}
