/*
 * Passes single requests through AuthFilter with the shared session and reports whether the filter
 * let each one on to the chain or redirected it, before login, after login and after logout.
 */
package com.welvitor.web.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.welvitor.TestSupport;
import com.zalrovia.web.struts.action.LoginAction;

public class AuthFilterTest extends TestSupport {

	/** Sends a request for uri through the filter; returns where it was redirected, or "passed" */
	private String filter(String uri) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", uri);
		request.setContextPath("/cc");
		request.setSession(session);
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		new AuthFilter().doFilter(request, response, chain);
		// MockFilterChain keeps no request unless the filter called it, so null means the request
		// was stopped and a redirect must have been set.
		if (chain.getRequest() == null) {
			assertNotNull(response.getRedirectedUrl());
			return response.getRedirectedUrl();
		}
		assertNull(response.getRedirectedUrl());
		return "passed";
	}

	@Test
	public void onlyALoginReachesTheListedPaths() throws Exception {
		assertEquals("/cc/", filter("/cc/role.do"));
		assertEquals("passed", filter("/cc/login.do"));
		login();
		assertEquals("passed", filter("/cc/role.do"));
		// A logged-in user still gets the error page for a path outside the list.
		assertEquals("/cc/autherror.jsp", filter("/cc/nosuch.do"));
		post(new LoginAction(), "actionmethod", "logout");
		assertEquals("/cc/", filter("/cc/role.do"));
	}
}
