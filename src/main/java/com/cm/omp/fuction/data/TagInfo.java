package com.cm.omp.fuction.data;

/**
 * One music style/tag of a <TagInfo> element; the text of each field as PullXMLTool reads it.
 */
public class TagInfo {

	private String tagId;
	private String name;
	private String description;
	private String imgUrl;
	private String hasChild;

	public String getTagId() {
		return tagId;
	}

	public void setTagId(String tagId) {
		this.tagId = tagId;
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

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public String getHasChild() {
		return hasChild;
	}

	public void setHasChild(String hasChild) {
		this.hasChild = hasChild;
	}
}
