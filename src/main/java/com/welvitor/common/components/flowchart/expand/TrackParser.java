/*
 * Holds the Root-to-track-XML conversion, which throws UnsupportedOperationException on every
 * call.
 */
package com.welvitor.common.components.flowchart.expand;

/**
 * 流程轨迹解析
 */
public class TrackParser {

	/**
	 * 把流程图转为轨迹 XML。画流程图的组件不在本程序中，没有可转换的流程图，
	 * 所以总是抛出异常（调用者回复 fail）
	 */
	public static String rootToTrackXML(Root root) {
		throw new UnsupportedOperationException("流程图组件不在本程序中");
	}
}
