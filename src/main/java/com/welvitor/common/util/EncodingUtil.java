/*
 * Both conversions return their argument unchanged, null included, so calls only mark where text
 * crosses to the association side.
 */
package com.welvitor.common.util;

/**
 * 与协会端交换的文本的编码转换。
 * 请求参数已按 UTF-8 解码（web.xml 的 request-character-encoding），协会端连接也以 Unicode 传送文本，
 * 字符串两边都已是正确的字符，因此原样返回（null 仍为 null），中文按发送时的样子往返
 */
public class EncodingUtil {

	/**
	 * 发往协会端的文本
	 */
	public static String convertISOToGBK(String str) {
		return str;
	}

	/**
	 * 协会端返回的文本
	 */
	public static String convertGBKToISO(String str) {
		return str;
	}
}
