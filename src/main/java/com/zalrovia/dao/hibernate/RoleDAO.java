package com.zalrovia.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.domain.Role;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Data access object (DAO) for domain model class Role.
 * 
 * @see com.zalrovia.domain.Role
 */
@SuppressWarnings("unchecked")
public class RoleDAO extends BaseHibernateDAO<Role> {
	/**
	 * Adds nothing beyond the BaseHibernateDAO methods for Role.
	 */
	private static final Log log = LogFactory.getLog(RoleDAO.class);
}
