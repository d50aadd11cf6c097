package com.zalrovia.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.domain.SellCorp;

/**
 * Data access object (DAO) for domain model class SellCorp.
 */
public class SellCorpDAO extends BaseHibernateDAO<SellCorp> {
}
