/*
 * Carries an album between screens as a Parcelable. fromAlbumInfo copies four fields from the
 * platform object, writeToParcel writes them as strings, and the package-private Parcel
 * constructor reads them back. The write and read orders must match exactly (id, name, picUrl,
 * description), or the fields arrive shifted.
 */
package com.caldalin.ring.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cm.omp.fuction.data.AlbumInfo;

/**
 * One album as the album screen shows it, taken from the platform's AlbumInfo.
 */
public class AlbumItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new AlbumItemCreator();

	public String id;
	public String name;
	public String picUrl;
	public String description;

	public AlbumItem() {
	}

	AlbumItem(Parcel source) {
		id = source.readString();
		name = source.readString();
		picUrl = source.readString();
		description = source.readString();
	}

	public static AlbumItem fromAlbumInfo(AlbumInfo info) {
		AlbumItem item = new AlbumItem();
		item.id = info.getAlbumId();
		item.name = info.getName();
		item.picUrl = info.getImgUrl();
		item.description = info.getDescription();
		return item;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(picUrl);
		dest.writeString(description);
	}
}
