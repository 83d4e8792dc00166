/*
 * Rebuilds AlbumItem objects from a Parcel and makes typed AlbumItem arrays, as Android's
 * Parcelable.Creator contract requires. Each override forwards to a named helper that does the
 * same work.
 */
package com.caldalin.ring.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

class AlbumItemCreator implements Parcelable.Creator {

	@Override
	public AlbumItem createFromParcel(Parcel source) {
		return createAlbumItem(source);
	}

	public AlbumItem createAlbumItem(Parcel source) {
		return new AlbumItem(source);
	}

	@Override
	public AlbumItem[] newArray(int size) {
		return newAlbumItemArray(size);
	}

	public AlbumItem[] newAlbumItemArray(int size) {
		return new AlbumItem[size];
	}

}
