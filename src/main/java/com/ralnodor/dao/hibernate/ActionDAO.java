/*
 * Binds the generic Hibernate DAO base to Action and adds no queries of its own.
 */
package com.ralnodor.dao.hibernate;

import com.ralnodor.domain.Action;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ActionDAO extends BaseHibernateDAO<Action>{
	private static final Log log=LogFactory.getLog(ActionDAO.class);
}
