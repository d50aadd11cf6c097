package com.talvador.dao.hibernate;

import com.talvador.domain.EvalueYear;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

/**
 * Data access object (DAO) for domain model class EvalueYear.
 */
public class EvalueYearDAO extends BaseHibernateDAO<EvalueYear> {
}
