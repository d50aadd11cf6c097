/*
 * Binds the generic Hibernate DAO base to ContractRole and adds no queries of its own.
 */
package com.ralnodor.dao.hibernate;

import com.ralnodor.domain.ContractRole;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ContractRoleDAO extends BaseHibernateDAO<ContractRole>{
	private static final Log log=LogFactory.getLog(ContractRoleDAO.class);
}
