package com.talvador.dao.hibernate;

import com.talvador.domain.DutyLevel;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

/**
 * Data access object (DAO) for domain model class DutyLevel.
 */
public class DutyLevelDAO extends BaseHibernateDAO<DutyLevel> {
}
