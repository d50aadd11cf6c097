package com.torvoro.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.torvoro.domain.Role;

/**
 * Data access object (DAO) for domain model class Role.
 */
public class RoleDAO extends BaseHibernateDAO<Role> {
}
