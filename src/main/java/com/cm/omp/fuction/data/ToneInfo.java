/*
 * Plain holder for one tone's details as strings, each null until its setter runs. Only the id,
 * the name and the singer name can be read back through getters.
 */
package com.cm.omp.fuction.data;

/**
 * One ringback tone of a <ToneInfo> element in the personal ring box;
 * each field holds the text PullXMLTool read for it.
 */
public class ToneInfo {

	private String toneID;
	private String toneName;
	/**
	 * The letter fields are stored apart from the names and are not derived from them here.
	 */
	private String toneNameLetter;
	private String singerName;
	private String singerNameLetter;
	/**
	 * toneValidDay is kept as received text; no date parsing happens in this type.
	 */
	private String toneValidDay;
	private String info;
	private String toneType;

	public String getToneID() {
		return toneID;
	}

	public void setToneID(String toneID) {
		this.toneID = toneID;
	}

	public String getToneName() {
		return toneName;
	}

	public void setToneName(String toneName) {
		this.toneName = toneName;
	}

	public void setToneNameLetter(String toneNameLetter) {
		this.toneNameLetter = toneNameLetter;
	}

	public String getSingerName() {
		return singerName;
	}

	public void setSingerName(String singerName) {
		this.singerName = singerName;
	}

	public void setSingerNameLetter(String singerNameLetter) {
		this.singerNameLetter = singerNameLetter;
	}

	public void setToneValidDay(String toneValidDay) {
		this.toneValidDay = toneValidDay;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public void setToneType(String toneType) {
		this.toneType = toneType;
	}
}
