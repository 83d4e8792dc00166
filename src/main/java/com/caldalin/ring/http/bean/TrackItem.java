/*
 * Builds a song entry from the platform's MusicInfo or from store JSON and passes it between
 * activities as a Parcelable, for example as the "track" intent extra. The parcel holds four
 * strings in the fixed order musicId, songName, singerName, imageUrl. The Parcel constructor reads
 * them back in that same order.
 */
package com.caldalin.ring.http.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cm.omp.fuction.data.MusicInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One song as the track, gift and download screens read it: platform music id, song and singer
 * names and picture.
 */
public class TrackItem implements Parcelable {

	public static final Parcelable.Creator CREATOR = new TrackItemCreator();

	public String musicId;
	public String songName;
	public String singerName;
	public String imageUrl;

	public TrackItem() {
	}

	TrackItem(Parcel source) {
		musicId = source.readString();
		songName = source.readString();
		singerName = source.readString();
		imageUrl = source.readString();
	}

	public static TrackItem fromMusicInfo(MusicInfo info) {
		TrackItem item = new TrackItem();
		// MusicInfo supplies no image here, so imageUrl stays null for items built this way.
		item.musicId = info.getMusicId();
		item.songName = info.getSongName();
		item.singerName = info.getSingerName();
		return item;
	}

	/**
	 * Reads one entry of the store JSON's "tracks" array; musicId and songName are required.
	 */
	public static TrackItem fromJson(JSONObject json) throws JSONException {
		TrackItem item = new TrackItem();
		item.musicId = json.getString("musicId");
		item.songName = json.getString("songName");
		// A missing singerName becomes an empty string, unlike imageUrl, which stays null.
		item.singerName = json.optString("singerName", "");
		item.imageUrl = json.optString("imageUrl", null);
		return item;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(musicId);
		dest.writeString(songName);
		dest.writeString(singerName);
		dest.writeString(imageUrl);
	}
}
