/*
 * Binds the generic Hibernate DAO base to Buyer and adds no queries of its own.
 */
package com.ralnodor.dao.hibernate;

import com.ralnodor.domain.Buyer;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BuyerDAO extends BaseHibernateDAO<Buyer> {
	private static final Log log=LogFactory.getLog(BuyerDAO.class);
}
