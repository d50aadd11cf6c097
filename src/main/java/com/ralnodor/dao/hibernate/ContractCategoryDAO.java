/*
 * Hibernate DAO for contract categories that adds a check for in-use children to the generic
 * BaseHibernateDAO operations.
 */
package com.ralnodor.dao.hibernate;

import com.ralnodor.domain.ContractCategory;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Expression;

public class ContractCategoryDAO extends BaseHibernateDAO<ContractCategory> {

	private static final Log log=LogFactory.getLog(ContractCategoryDAO.class);
	
	/**
	 * 查询类别下是否存在在用子类别
	 * @param parentId 上级类别ID
	 * @return 存在返回true，否则返回false
	 * */
	public boolean isContainsSub(Integer parentId){
	 	// Builds a Criteria on the entity name that matches the given parentId and useStatus 0,
	 	// then lists all such rows. Any row at all makes the result true.
	 	List<ContractCategory> resultList=this.getSession().createCriteria(ContractCategory.class.getName())
	 						.add(Expression.eq("parentId", parentId))
	 						.add(Expression.eq("useStatus", Short.valueOf("0"))).list();
	 	if(resultList.size()==0)
	 		return false;
	 	else
	 		return true;
	 }

}
