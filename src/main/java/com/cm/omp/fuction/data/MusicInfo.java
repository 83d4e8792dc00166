package com.cm.omp.fuction.data;

/**
 * One song of a <MusicInfo> element; the text of each field as PullXMLTool reads it.
 */
public class MusicInfo {

	private String musicId;
	private String songName;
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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public String getCrbtValidity() {
		return crbtValidity;
	}

	public void setCrbtValidity(String crbtValidity) {
		this.crbtValidity = crbtValidity;
	}
}
