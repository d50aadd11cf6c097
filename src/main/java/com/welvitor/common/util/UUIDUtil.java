/*
 * Returns a new random version-4 UUID on each call.
 */
package com.welvitor.common.util;

import java.util.UUID;

/**
 * 生成随机 UUID
 */
public class UUIDUtil {

	public static UUID getUUID() {
		return UUID.randomUUID();
	}
}
