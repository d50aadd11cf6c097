/*
 * Hibernate DAO for Duty with one added query. isContainsSub builds a Criteria for duties whose
 * parentId equals the given id and whose useStatus is 0, and reports whether any such row exists.
 */
package com.drasario.dao.hibernate;

import com.drasario.domain.Duty;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

import java.util.List;

import org.hibernate.criterion.Expression;

/**
 * Data access object (DAO) for domain model class Duty.
 */
public class DutyDAO extends BaseHibernateDAO<Duty> {

	/**
	 * 查询岗位下是否存在在用下级岗位
	 * @param dutyId 上级岗位ID
	 * @return 存在返回true，否则返回false
	 * */
	public boolean isContainsSub(Integer dutyId){
		List<Duty> resultList=this.getSession().createCriteria(Duty.class.getName())
							.add(Expression.eq("parentId", dutyId))
							.add(Expression.eq("useStatus", Short.valueOf("0"))).list();
		return resultList.size()!=0;
	}
}
