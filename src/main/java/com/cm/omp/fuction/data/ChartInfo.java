package com.cm.omp.fuction.data;

/**
 * One chart of a <ChartInfo> element; the text of each field as PullXMLTool reads it.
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
