package com.zalrovia.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.domain.SysConf;

/**
 * Data access object (DAO) for domain model class SysConf.
 */
public class SysConfDAO extends BaseHibernateDAO<SysConf> {
}
