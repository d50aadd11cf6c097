package com.talvador.dao.hibernate;

import com.talvador.domain.SalaryLevelItem;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

/**
 * Data access object (DAO) for domain model class SalaryLevelItem.
 */
public class SalaryLevelItemDAO extends BaseHibernateDAO<SalaryLevelItem> {
}
