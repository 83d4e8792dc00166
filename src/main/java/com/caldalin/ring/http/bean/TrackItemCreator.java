/*
 * Rebuilds TrackItem objects from a Parcel and makes typed TrackItem arrays, as Android's
 * Parcelable.Creator contract requires. Each override forwards to a named helper that does the
 * same work.
 */
package com.caldalin.ring.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

class TrackItemCreator implements Parcelable.Creator {

	@Override
	public TrackItem createFromParcel(Parcel source) {
		return createTrackItem(source);
	}

	public TrackItem createTrackItem(Parcel source) {
		return new TrackItem(source);
	}

	@Override
	public TrackItem[] newArray(int size) {
		return newTrackItemArray(size);
	}

	public TrackItem[] newTrackItemArray(int size) {
		return new TrackItem[size];
	}

}
