/*
 * Role data access built on BaseHibernateDAO; it declares only a class-level logger and no queries
 * of its own.
 */
package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Role;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RoleDAO extends BaseHibernateDAO<Role>{

	private static final Log log = LogFactory.getLog(RoleDAO.class);

}
