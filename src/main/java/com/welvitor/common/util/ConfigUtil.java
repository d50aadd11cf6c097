/*
 * Reads one key from a properties file under /conf on the classpath through the shared instance,
 * loading the file anew on every call.
 */
package com.welvitor.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取类路径下 conf/ 目录中的属性文件。每次重新读取，首次启动时 InitServlet 改写的值随即生效
 */
public class ConfigUtil {

	private static final ConfigUtil instance = new ConfigUtil();

	public static ConfigUtil getInstance() {
		return instance;
	}

	public String getPropertyValue(String fileName, String key) {
		// A fresh Properties each call means no caching. A key absent from the file returns null.
		Properties p = new Properties();
		try (InputStream in = ConfigUtil.class.getResourceAsStream("/conf/" + fileName)) {
			p.load(in);
		} catch (IOException e) {
			// Any read failure becomes an IllegalStateException naming the file.
			throw new IllegalStateException("读取配置文件 " + fileName + " 失败！", e);
		}
		return p.getProperty(key);
	}
}
