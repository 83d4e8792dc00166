/*
 * Builds a chart entry either from the platform's ChartInfo or from store JSON, and sends it
 * between screens as a Parcelable. Only id, name and imageUrl are written to and read from the
 * parcel, in that order, so code does not travel with the item.
 */
package com.caldalin.ring.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cm.omp.fuction.data.ChartInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One chart: its platform chart code (id), name and picture. The charts tab
 * adds an entry with id "-1" for the local player.
 */
public class ChartItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ChartItemCreator();

	public String id;
	/** Written for the local-player entry; the chart code is id. */
	public String code;
	public String name;
	public String imageUrl;

	public ChartItem() {
	}

	ChartItem(Parcel source) {
		id = source.readString();
		name = source.readString();
		imageUrl = source.readString();
	}

	public static ChartItem fromChartInfo(ChartInfo info) {
		ChartItem item = new ChartItem();
		// Only the chart code and name come from ChartInfo, so imageUrl stays null for items built
		// this way.
		item.id = info.getChartCode();
		item.name = info.getChartName();
		return item;
	}

	/**
	 * Reads one entry of the store JSON's "charts" array; id (the chart code) and name are
	 * required.
	 */
	public static ChartItem fromJson(JSONObject json) throws JSONException {
		ChartItem item = new ChartItem();
		item.id = json.getString("id");
		item.name = json.getString("name");
		// A missing imageUrl stays null, while a missing id or name makes getString throw and
		// rejects the whole entry.
		item.imageUrl = json.optString("imageUrl", null);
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
		dest.writeString(imageUrl);
	}
}
