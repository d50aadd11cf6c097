package com.zalrovia.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.domain.EmpCategory;

/**
 * Data access object (DAO) for domain model class EmpCategory.
 */
public class EmpCategoryDAO extends BaseHibernateDAO<EmpCategory> {
}
