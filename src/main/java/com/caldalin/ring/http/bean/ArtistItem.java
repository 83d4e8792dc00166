/*
 * Holds one artist parsed from store JSON and passes it between screens as a Parcelable. Its four
 * strings are written and read in the same order: id, name, imageUrl, description.
 */
package com.caldalin.ring.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One artist of the store home: its singer id on the platform, name, picture and description.
 */
public class ArtistItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new ArtistItemCreator();

	public String id;
	public String name;
	public String imageUrl;
	public String description;

	public ArtistItem() {
	}

	ArtistItem(Parcel source) {
		id = source.readString();
		name = source.readString();
		imageUrl = source.readString();
		description = source.readString();
	}

	/**
	 * Reads one entry of the store JSON's "artists" array; id and name are required.
	 */
	public static ArtistItem fromJson(JSONObject json) throws JSONException {
		ArtistItem item = new ArtistItem();
		// getString throws JSONException when id or name is absent, so the whole entry fails
		// rather than yielding a partial artist.
		item.id = json.getString("id");
		item.name = json.getString("name");
		// A missing imageUrl stays null, while a missing description becomes an empty string.
		item.imageUrl = json.optString("imageUrl", null);
		item.description = json.optString("description", "");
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
		dest.writeString(description);
	}
}
