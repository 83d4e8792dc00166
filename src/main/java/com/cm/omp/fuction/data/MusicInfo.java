/*
 * Plain holder for one song's details as strings, each null until its setter runs; price and count
 * stay text, so any numeric use needs parsing by the caller.
 */
package com.cm.omp.fuction.data;

/**
 * One song of a <MusicInfo> element;
 * each field holds the text PullXMLTool read for it.
 */
public class MusicInfo {

	private String musicId;
	private String songName;
	/**
	 * singerName and singerId are set separately; nothing here checks that they belong together.
	 */
	private String singerName;
	private String singerId;
	private String price;
	private String count;
	private String crbtValidity;

	public String getMusicId() {
		return musicId;
	}

	public void setMusicId(String musicId) {
		this.musicId = musicId;
	}

	public String getSongName() {
		return songName;
	}

	public void setSongName(String songName) {
		this.songName = songName;
	}

	public String getSingerName() {
		return singerName;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public String getSingerId() {
		return singerId;
	}

	public void setSingerId(String singerId) {
		this.singerId = singerId;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setCrbtValidity(String crbtValidity) {
		this.crbtValidity = crbtValidity;
	}
}
