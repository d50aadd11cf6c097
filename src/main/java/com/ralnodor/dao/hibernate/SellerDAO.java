/*
 * Binds the generic Hibernate DAO base to Seller and adds no queries of its own.
 */
package com.ralnodor.dao.hibernate;

import com.ralnodor.domain.Seller;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SellerDAO extends BaseHibernateDAO<Seller> {
	private static final Log log=LogFactory.getLog(SellerDAO.class);

}
