/*
 * Plain holder for one album's details as strings; nothing is parsed or checked, and every field
 * stays null until its setter is called.
 */
package com.cm.omp.fuction.data;

/**
 * One album of an <AlbumInfo> element;
 * each field holds the text PullXMLTool read for it.
 */
public class AlbumInfo {

	/**
	 * Identifier text exactly as received; no format is checked here.
	 */
	private String albumId;
	private String name;
	private String description;
	private String language;
	private String singerName;
	/**
	 * Set apart from singerName, so nothing ties the two together.
	 */
	private String singerId;
	private String imgUrl;

	public String getAlbumId() {
		return albumId;
	}

	public void setAlbumId(String albumId) {
		this.albumId = albumId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getSingerName() {
		return singerName;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public void setSingerId(String singerId) {
		this.singerId = singerId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
