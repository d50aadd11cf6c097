/*
 * Small string checks: emptiness, all-digit text, and matching a client IP against an allow list.
 */
package com.welvitor.common.util;

/**
 * 输入校验工具
 */
public class ValidateUtil {

	/**
	 * 为 null 或空串时返回 true
	 */
	public static boolean isNull(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * 只含数字时返回 true（null 与空串返回 false）
	 */
	public static boolean isNumeric(String value) {
		if (isNull(value)) {
			return false;
		}
		for (int i = 0; i < value.length(); i++) {
			// Character.isDigit accepts digits of any script, not only 0 to 9. "12a" stops at 'a'
			// and returns false.
			if (!Character.isDigit(value.charAt(i))) {
				return false;
			}
		}
		return true;
	}

	/**
	 * 终端 IP 是否允许访问。ipParas 为允许的地址列表（逗号、分号或空白分隔），
	 * 以 * 结尾的项表示该前缀的所有地址；列表为空时不限制
	 */
	public static boolean isIpAccessable(String ipParas, String ip) {
		if (isNull(ipParas) || isNull(ipParas.trim())) {
			return true;
		}
		// Trimming first stops a leading separator from producing an empty item. "A, B*" splits
		// into "A" and "B*", and any ip that starts with "B" matches the second by plain string
		// prefix.
		for (String item : ipParas.trim().split("[,;\\s]+")) {
			if (item.equals(ip) || (item.endsWith("*") && ip != null && ip.startsWith(item.substring(0, item.length() - 1)))) {
				return true;
			}
		}
		return false;
	}
}
