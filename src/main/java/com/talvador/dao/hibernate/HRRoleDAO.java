package com.talvador.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.talvador.domain.HRRole;

/**
 * Data access object (DAO) for domain model class HRRole.
 */
public class HRRoleDAO extends BaseHibernateDAO<HRRole> {
}
