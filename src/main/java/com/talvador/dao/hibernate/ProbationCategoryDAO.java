package com.talvador.dao.hibernate;

import com.talvador.domain.ProbationCategory;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

/**
 * Data access object (DAO) for domain model class ProbationCategory.
 */
public class ProbationCategoryDAO extends BaseHibernateDAO<ProbationCategory> {
}
