/*
 * Plain holder for one user's details, all strings and null until set; each value is stored
 * exactly as given, with no check between related fields.
 */
package com.cm.omp.fuction.data;

/**
 * The user of a <userInfo> element;
 * each field holds the text PullXMLTool read for it.
 */
public class UserInfo {

	private String uid;
	private String username;
	private String memLevel;
	private String email;
	private String imageUrl;
	/**
	 * imageUrl, imageUrl2 and imageUrl3 are independent, so setting one leaves the others
	 * unchanged.
	 */
	private String imageUrl2;
	private String imageUrl3;
	private String spaceUrl;
	private String mbUrl;

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setMemLevel(String memLevel) {
		this.memLevel = memLevel;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImageUrl2(String imageUrl2) {
		this.imageUrl2 = imageUrl2;
	}

	public void setImageUrl3(String imageUrl3) {
		this.imageUrl3 = imageUrl3;
	}

	public void setSpaceUrl(String spaceUrl) {
		this.spaceUrl = spaceUrl;
	}

	public void setMbUrl(String mbUrl) {
		this.mbUrl = mbUrl;
	}
}
