/*
 * Rebuilds ChartItem objects from a Parcel and makes typed ChartItem arrays, as Android's
 * Parcelable.Creator contract requires. Each override forwards to a named helper that does the
 * same work.
 */
package com.caldalin.ring.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

class ChartItemCreator implements Parcelable.Creator {

	@Override
	public ChartItem createFromParcel(Parcel source) {
		return createChartItem(source);
	}

	public ChartItem createChartItem(Parcel source) {
		return new ChartItem(source);
	}

	@Override
	public ChartItem[] newArray(int size) {
		return newChartItemArray(size);
	}

	public ChartItem[] newChartItemArray(int size) {
		return new ChartItem[size];
	}

}
