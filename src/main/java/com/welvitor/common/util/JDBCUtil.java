/*
 * Opens a new JDBC connection on every call, using settings from /conf/sybase.properties.
 */
package com.welvitor.common.util;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * JDBC 连接工具
 */
public class JDBCUtil {

	/**
	 * 打开协会端（Sybase）数据库的新连接，由调用者关闭。地址、用户与密码取自类路径下的
	 * conf/sybase.properties，系统属性 sybase.connection.url 可覆盖地址
	 */
	public static Connection getSybaseConnection() {
		Properties p = new Properties();
		try (InputStream in = JDBCUtil.class.getResourceAsStream("/conf/sybase.properties")) {
			p.load(in);
			// The sybase.connection.url system property, when set, wins over SYBASE_URL from the
			// file. User and password always come from the file.
			String url = java.lang.System.getProperty("sybase.connection.url", p.getProperty("SYBASE_URL"));
			return DriverManager.getConnection(url, p.getProperty("SYBASE_USER"), p.getProperty("SYBASE_PASSWORD"));
		} catch (IOException | SQLException e) {
			// Both a failed file read and a failed connect surface as the same
			// IllegalStateException, with the cause attached.
			throw new IllegalStateException("协会端数据库连接失败！", e);
		}
	}
}
