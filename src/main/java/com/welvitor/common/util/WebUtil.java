/*
 * Returns the address of the direct peer connection, as reported by the servlet container.
 */
package com.welvitor.common.util;

import javax.servlet.http.HttpServletRequest;

/**
 * Web 工具
 */
public class WebUtil {

	/**
	 * 客户端的 IP 地址
	 */
	public static String getRemoteIP(HttpServletRequest request) {
		return request.getRemoteAddr();
	}
}
