/*
 * Adds two helpers for the corp action tests: the response body of a post, and single-value
 * queries on the database named by the sybase.connection.url property.
 */
package com.zalrovia.web.struts.action;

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

	/** The first column of the first row of a query (or the update count) on the stand-in database */
	protected static Object sybase(String query, Object... args) throws Exception {
		// Uses the same credentials and the same first-value-or-update-count rule as
		// TestSupport.query.
		return query(System.getProperty("sybase.connection.url"), query, args);
	}
}
