package com.talvador.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.talvador.domain.HRAction;

/**
 * Data access object (DAO) for domain model class HRAction.
 */
public class HRActionDAO extends BaseHibernateDAO<HRAction> {
}
