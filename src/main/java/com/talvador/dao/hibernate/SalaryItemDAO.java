package com.talvador.dao.hibernate;

import com.talvador.domain.SalaryItem;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

/**
 * Data access object (DAO) for domain model class SalaryItem.
 */
public class SalaryItemDAO extends BaseHibernateDAO<SalaryItem> {
}
