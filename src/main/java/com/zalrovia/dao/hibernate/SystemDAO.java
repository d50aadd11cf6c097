package com.zalrovia.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.domain.System;

/**
 * Data access object (DAO) for domain model class System.
 */
public class SystemDAO extends BaseHibernateDAO<System> {
}
