/*
 * Binds the generic Hibernate DAO base to InvoiceType, and all of its persistence comes from
 * BaseHibernateDAO.
 */
package com.ralnodor.dao.hibernate;

import com.ralnodor.domain.InvoiceType;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvoiceTypeDAO extends BaseHibernateDAO<InvoiceType> {

	private static final Log log=LogFactory.getLog(InvoiceTypeDAO.class);
	
	
}
