package com.zalrovia.web.struts.action;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.struts.action.Action;

import com.welvitor.TestSupport;

/**
 * Posts to the corp actions and reads the association stand-in (sybase.connection.url).
 */
public abstract class CorpTestSupport extends TestSupport {

	/** The body answered to the posted name/value pairs */
	protected String text(Action action, String... params) throws Exception {
		return post(action, params).getContentAsString();
	}

	/** The first column of the first row of a query on the test database, as an int (0 for none) */
	protected static int n(String query, Object... args) throws Exception {
		Object v = sql(query, args);
		return v == null ? 0 : ((Number) v).intValue();
	}

	/** The first column of the first row of a query (or the update count) on the stand-in database */
	protected static Object sybase(String query, Object... args) throws Exception {
		try (Connection c = DriverManager.getConnection(System.getProperty("sybase.connection.url"), "cc", "cc");
				PreparedStatement ps = c.prepareStatement(query)) {
			for (int i = 0; i < args.length; i++) {
				ps.setObject(i + 1, args[i]);
			}
			if (ps.execute()) {
				ResultSet rs = ps.getResultSet();
				return rs.next() ? rs.getObject(1) : null;
			}
			return ps.getUpdateCount();
		}
	}
}
