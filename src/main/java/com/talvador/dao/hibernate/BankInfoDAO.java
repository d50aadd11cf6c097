package com.talvador.dao.hibernate;

import com.talvador.domain.BankInfo;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

/**
 * Data access object (DAO) for domain model class BankInfo.
 */
public class BankInfoDAO extends BaseHibernateDAO<BankInfo> {
}
