package com.talvador.dao.hibernate;

import com.talvador.domain.QueryTemplate;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

/**
 * Data access object (DAO) for domain model class QueryTemplate.
 */
public class QueryTemplateDAO extends BaseHibernateDAO<QueryTemplate> {
}
