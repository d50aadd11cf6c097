/*
 * Logs in and out through LoginAction on the shared session and checks the forward, the session's
 * employee, the message left in the request's validuser attribute and the rows written to the
 * system log. Tests that change seeded rows restore them in finally blocks, so later tests see the
 * original values.
 */
package com.welvitor.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import com.drasario.domain.Employee;
import com.welvitor.TestSupport;
import com.zalrovia.web.struts.action.LoginAction;

public class LoginTest extends TestSupport {

	/**
	 * Counts the log rows tied to this session's id that carry the given text.
	 */
	private long logs(String content) throws Exception {
		return ((Number) sql("select count(*) from oa_tbl_syslog where log_rela_id = ? and log_content = ?",
				session.getId(), content)).longValue();
	}

	@Test
	public void loginThenLogoutWritesTheirLogs() throws Exception {
		login();
		assertEquals("success", forward.getName());
		assertEquals("admin", ((Employee) session.getAttribute("session_employee")).getLoginId());
		assertEquals(1L, logs("登录系统"));

		// Kept from before logout, so the query matches the id the rows were written under.
		String id = session.getId();
		post(new LoginAction(), "actionmethod", "logout");
		assertEquals(1L, ((Number) sql("select count(*) from oa_tbl_syslog where log_rela_id = ? and log_content = ?",
				id, "退出系统")).longValue());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		post(new LoginAction(), "actionmethod", "login", "loginId", "admin", "password", "wrong");
		assertEquals("fail", forward.getName());
		assertEquals("用户名或密码错误，请重试！", lastRequest.getAttribute("validuser"));
		assertNull(session.getAttribute("session_employee"));
	}

	@Test
	public void aSecondLoginInTheSameSessionIsRefused() throws Exception {
		login();
		// The second login reuses the session that already holds the employee.
		login();
		assertEquals("fail", forward.getName());
		assertNotNull(lastRequest.getAttribute("validuser"));
	}

	@Test
	public void aRoleWithNoActionsStillLogsIn() throws Exception {
		sql("update cc_tbl_role set role_actions = '' where role_id = 1");
		try {
			login();
			assertEquals("success", forward.getName());
		} finally {
			sql("update cc_tbl_role set role_actions = '1,2' where role_id = 1");
		}
	}

	@Test
	public void aTerminalOutsideTheAllowedIpsIsRefused() throws Exception {
		sql("update cc_tbl_sysconf set conf_value = '10.1.2.*' where conf_id = 21");
		try {
			login();
			assertEquals("你的终端IP受限，请与管理员联系！", lastRequest.getAttribute("validuser"));
		} finally {
			sql("update cc_tbl_sysconf set conf_value = '' where conf_id = 21");
		}
	}
}
