/*
 * Plain string holder for one charging way; ChoiceDialog shows getDescription as the row text.
 */
package com.cm.omp.fuction.data;

/**
 * One charging way of a <BizInfo> element;
 * each field holds the text PullXMLTool read for it.
 */
public class BizInfo {

	private String bizCode;
	private String bizType;
	/**
	 * Both prices stay strings, so any comparison or sum needs the caller to parse them first.
	 */
	private String originalPrice;
	private String salePrice;
	private String description;

	public String getBizCode() {
		return bizCode;
	}

	public void setBizCode(String bizCode) {
		this.bizCode = bizCode;
	}

	public String getBizType() {
		return bizType;
	}

	public void setBizType(String bizType) {
		this.bizType = bizType;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public void setSalePrice(String salePrice) {
		this.salePrice = salePrice;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
