/*
 * Closes the Hibernate Session of each finished request.
 */
package com.welvitor.web.init;

import javax.servlet.ServletRequestEvent;
import javax.servlet.ServletRequestListener;

import com.welvitor.dao.hibernate.BaseHibernateDAO;

/**
 * 请求结束时关闭该请求所用的 Hibernate Session
 */
public class SessionCloseListener implements ServletRequestListener {

	public void requestInitialized(ServletRequestEvent event) {
	}

	public void requestDestroyed(ServletRequestEvent event) {
		// closeSession acts on the current thread's Session, so this depends on being called on
		// the thread that served the request.
		BaseHibernateDAO.closeSession();
	}
}
