/*
 * Binds the generic Hibernate DAO base to ReimbursementCategory, and all of its persistence comes
 * from BaseHibernateDAO.
 */
package com.ralnodor.dao.hibernate;

import com.ralnodor.domain.ReimbursementCategory;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ReimbursementCategoryDAO extends BaseHibernateDAO<ReimbursementCategory> {

	private static final Log log=LogFactory.getLog(ReimbursementCategoryDAO.class);

}
