/*
 * Binds the generic base DAO to QueryTable, giving the typed findById lookups that
 * QueryForm.toString uses.
 */
package com.talvador.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.talvador.domain.QueryTable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QueryTableDAO extends BaseHibernateDAO<QueryTable>{

	private static final Log log = LogFactory.getLog(QueryTableDAO.class);	
}
