/*
 * Binds the generic base DAO to QueryForm and adds no lookup or save behavior of its own.
 */
package com.talvador.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.talvador.domain.QueryForm;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueryFormDAO extends BaseHibernateDAO<QueryForm>{

	private static final Log log = LogFactory.getLog(QueryFormDAO.class);	
}
