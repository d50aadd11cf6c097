/*
 * Hibernate DAO for pay types that adds a check for in-use child types to the generic operations.
 */
package com.ralnodor.dao.hibernate;

import com.ralnodor.domain.PayType;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.criterion.Expression;

public class PayTypeDAO extends BaseHibernateDAO<PayType> {

	private static final Log log=LogFactory.getLog(PayTypeDAO.class);
	
	/**
	 * 查询付款类型下是否存在在用子类型
	 * @param parentId 上级类型ID
	 * @return 存在返回true，否则返回false
	 * */
	public boolean isContainsSub(Integer parentId){
	 	// Lists every pay type with this parentId and useStatus 0, and returns true when that list
	 	// is not empty.
	 	List resultList=this.getSession().createCriteria(PayType.class.getName())
	 						.add(Expression.eq("parentId", parentId))
	 						.add(Expression.eq("useStatus", Short.valueOf("0"))).list();
	 	if(resultList.size()==0)
	 		return false;
	 	else
	 		return true;
	 }

}
