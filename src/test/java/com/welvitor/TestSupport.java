/*
 * Drives Struts actions in-process with Spring mock requests against the test database, for the
 * test classes that extend it. All requests in one test share a single MockHttpSession, so a
 * login() made first carries over to later post() and upload() calls. post() runs the action,
 * records its forward, its request and whether a Hibernate transaction was left active, then
 * closes the Hibernate session; the @After hook closes it again after each test. The static
 * helpers open a plain JDBC connection for each query, so setup and checks go around the Hibernate
 * session the actions use.
 */
package com.welvitor;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.junit.After;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.dao.hibernate.SystemDAO;
import com.zalrovia.web.struts.action.LoginAction;
import com.zalrovia.web.struts.action.UploadAction;

/**
 * Sends requests to the actions as the servlet would, on the test database.
 */
public abstract class TestSupport {

	/**
	 * Shared by every request this test sends; replacing it starts a session with no login.
	 */
	protected MockHttpSession session = new MockHttpSession();

	/** The forward an action returned, or null */
	protected ActionForward forward;

	/** The last request sent */
	protected MockHttpServletRequest lastRequest;

	/** Whether the last request left a transaction open on its Hibernate session */
	protected boolean transactionLeftOpen;

	@After
	public void endRequest() {
		BaseHibernateDAO.closeSession();
	}

	/** Posts name/value pairs to the action and returns the response; the request's session is closed after it */
	protected MockHttpServletResponse post(Action action, String... params) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/cc/x.do");
		request.setContextPath("/cc");
		request.setSession(session);
		// Parameters come in name/value pairs, so ("loginId", "admin", "password", "x") adds two
		// parameters; an odd count throws ArrayIndexOutOfBoundsException on the last name.
		for (int i = 0; i < params.length; i += 2) {
			request.addParameter(params[i], params[i + 1]);
		}
		MockHttpServletResponse response = new MockHttpServletResponse();
		// No ActionForm is passed, so the actions read everything from request parameters.
		forward = action.execute(mapping(), null, request, response);
		lastRequest = request;
		// Read before the close on the next line, so the flag reflects what the action itself left
		// behind.
		transactionLeftOpen = new SystemDAO().getSession().getTransaction().isActive();
		BaseHibernateDAO.closeSession();
		return response;
	}

	/** Logs the seeded administrator in on this test's session */
	protected void login() throws Exception {
		post(new LoginAction(), "actionmethod", "login", "loginId", "admin", "password", "admin");
	}

	/** Sends one file to /upload.do as a multipart body, with uuid in the URL, and returns the answer */
	protected String upload(String uuid, String fileName, byte[] bytes) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/cc/upload.do");
		request.setSession(session);
		request.addParameter("uuid", uuid);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		// The boundary b1 here and in the closing line must match the one declared in the content
		// type, or the body cannot be split into parts.
		body.write(("--b1\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
		body.write(bytes);
		body.write("\r\n--b1--\r\n".getBytes(StandardCharsets.UTF_8));
		request.setContentType("multipart/form-data; boundary=b1");
		request.setContent(body.toByteArray());
		MockHttpServletResponse response = new MockHttpServletResponse();
		new UploadAction().execute(mapping(), null, request, response);
		return response.getContentAsString();
	}

	/** A mapping with the forwards of struts-config.xml */
	protected static ActionMapping mapping() {
		ActionMapping mapping = new ActionMapping();
		// Tests compare forward.getName() against these two names.
		mapping.addForwardConfig(new ActionForward("success", "/main.jsp", false));
		mapping.addForwardConfig(new ActionForward("fail", "/index.jsp", false));
		return mapping;
	}

	/** The first column of the first row of a query on the test database, or null */
	protected static Object sql(String query, Object... args) throws Exception {
		return query(System.getProperty("hibernate.connection.url"), query, args);
	}

	/** The first column of the first row of a query on the test database, as an int (0 for none) */
	protected static int num(String query, Object... args) throws Exception {
		Object v = sql(query, args);
		// A missing row gives 0, and a non-numeric first column throws ClassCastException.
		return v == null ? 0 : ((Number) v).intValue();
	}

	/** The first column of the first row (or the update count) of a query on the database at url */
	protected static Object query(String url, String query, Object... args) throws Exception {
		try (Connection c = DriverManager.getConnection(url, "cc", "cc");
				PreparedStatement ps = c.prepareStatement(query)) {
			for (int i = 0; i < args.length; i++) {
				// JDBC parameter indexes start at 1.
				ps.setObject(i + 1, args[i]);
			}
			// execute() is true only when there is a result set; updates and inserts return the
			// affected row count instead, as an Integer.
			if (ps.execute()) {
				ResultSet rs = ps.getResultSet();
				return rs.next() ? rs.getObject(1) : null;
			}
			return ps.getUpdateCount();
		}
	}
}
