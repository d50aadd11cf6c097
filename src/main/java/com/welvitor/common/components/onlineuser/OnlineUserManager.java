/*
 * Tracks logged-in employees in one process-wide map from session id to employee id, reached
 * through the single shared instance. Login puts an entry, logout removes it, and checkSessionId
 * asks whether one exists.
 */
package com.welvitor.common.components.onlineuser;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.servlet.http.HttpSession;

import com.drasario.domain.Employee;

/**
 * 在线用户管理：记录每个会话中登录的员工
 */
public class OnlineUserManager {

	private static final OnlineUserManager instance = new OnlineUserManager();

	/** 会话编号 -> 员工编号 */
	private final Map<String, Integer> users = new ConcurrentHashMap<String, Integer>();

	public static OnlineUserManager getInstance() {
		return instance;
	}

	/**
	 * 该会话中已登录了用户时返回 true
	 */
	public boolean checkSessionId(HttpSession session) {
		return users.containsKey(session.getId());
	}

	public void addUserForLogin(HttpSession session, Employee emp) {
		// A second login in the same session replaces the earlier employee id. A null empId
		// throws, because ConcurrentHashMap refuses null values.
		users.put(session.getId(), emp.getEmpId());
	}

	public void removeUserForLogout(Integer empId, String sessionId) {
		// Removes the entry only while the session still maps to this empId, so a logout carrying
		// a stale id leaves a newer login in place.
		users.remove(sessionId, empId);
	}
}
