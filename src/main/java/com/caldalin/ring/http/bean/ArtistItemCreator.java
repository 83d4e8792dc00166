/*
 * Rebuilds ArtistItem objects from a Parcel and makes typed ArtistItem arrays for Android's
 * Parcelable.Creator contract. Each override simply forwards to a named helper doing identical
 * work.
 */
package com.caldalin.ring.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

class ArtistItemCreator implements Parcelable.Creator {

	@Override
	public ArtistItem createFromParcel(Parcel source) {
		return createArtistItem(source);
	}

	public ArtistItem createArtistItem(Parcel source) {
		return new ArtistItem(source);
	}

	@Override
	public ArtistItem[] newArray(int size) {
		return newArtistItemArray(size);
	}

	public ArtistItem[] newArtistItemArray(int size) {
		return new ArtistItem[size];
	}

}
