/*
 * Holds one chart's code and display name as strings, both null until set; there is no behaviour
 * beyond the accessors.
 */
package com.cm.omp.fuction.data;

/**
 * One chart of a <ChartInfo> element;
 * each field holds the text PullXMLTool read for it.
 */
public class ChartInfo {

	private String chartCode;
	private String chartName;

	public String getChartCode() {
		return chartCode;
	}

	public void setChartCode(String chartCode) {
		this.chartCode = chartCode;
	}

	public String getChartName() {
		return chartName;
	}

	public void setChartName(String chartName) {
		this.chartName = chartName;
	}
}
