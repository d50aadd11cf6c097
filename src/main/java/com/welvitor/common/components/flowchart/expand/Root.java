/*
 * Marker type for the flowchart root kept in the Session; it carries no state.
 */
package com.welvitor.common.components.flowchart.expand;

/**
 * 流程图的根节点，由流程图组件放入 Session（属性 root）；该组件不在本程序中
 */
public class Root implements java.io.Serializable {

	private static final long serialVersionUID = 1L;
}
