/*
 * Finds login and logout records in SysLog by HQL. findLastLog takes an employee's newest row with
 * logType 1, and findLastOut takes the newest logType 2 row that shares the login's logRelaId.
 * Ties on logTime go to the higher logId, and setMaxResults(1) keeps uniqueResult from seeing more
 * than one row.
 */
package com.drasario.dao.hibernate;

import com.drasario.domain.Employee;
import com.drasario.domain.SysLog;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

/**
 * Data access object (DAO) for domain model class SysLog.
 */
public class SysLogDAO extends BaseHibernateDAO<SysLog> {

	/**
	 * 员工最近一次登录的日志，没有时返回 null
	 */
	public SysLog findLastLog(Employee emp) {
		return (SysLog) getSession()
				.createQuery("from SysLog as model where model.oaTblEmployee.empId = ? and model.logType = 1"
						+ " order by model.logTime desc, model.logId desc")
				.setParameter(0, emp.getEmpId()).setMaxResults(1).uniqueResult();
	}

	/**
	 * 与该登录日志同一会话的退出日志，没有时返回 null
	 */
	public SysLog findLastOut(SysLog login) {
		return (SysLog) getSession()
				.createQuery("from SysLog as model where model.logRelaId = ? and model.logType = 2"
						+ " order by model.logTime desc, model.logId desc")
				.setParameter(0, login.getLogRelaId()).setMaxResults(1).uniqueResult();
	}
}
