/*
 * Binds the generic base DAO to QueryField, giving the typed findById lookups that
 * QueryForm.toString uses.
 */
package com.talvador.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.talvador.domain.QueryField;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueryFieldDAO extends BaseHibernateDAO<QueryField>{

	private static final Log log = LogFactory.getLog(QueryFieldDAO.class);	
}
