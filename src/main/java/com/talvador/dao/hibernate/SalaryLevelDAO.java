package com.talvador.dao.hibernate;

import com.talvador.domain.SalaryLevel;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

/**
 * Data access object (DAO) for domain model class SalaryLevel.
 */
public class SalaryLevelDAO extends BaseHibernateDAO<SalaryLevel> {
}
