/*
 * Holds one tag's id, name, description, image address and hasChild value, all as strings and null
 * until set; hasChild is kept as text rather than a boolean.
 */
package com.cm.omp.fuction.data;

/**
 * One music style/tag of a <TagInfo> element;
 * each field holds the text PullXMLTool read for it.
 */
public class TagInfo {

	private String tagId;
	private String name;
	private String description;
	private String imgUrl;
	private String hasChild;

	public void setTagId(String tagId) {
		this.tagId = tagId;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setHasChild(String hasChild) {
		this.hasChild = hasChild;
	}
}
