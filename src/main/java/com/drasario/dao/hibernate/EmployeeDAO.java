/*
 * Looks up Employee records through the Hibernate session from BaseHibernateDAO, mostly with fixed
 * HQL filtered on status, user type and role group, plus Criteria queries for code lookup,
 * uniqueness and query-by-example. Each method runs its query on getSession() and returns the raw
 * list, so callers cast elements to Employee themselves. getEmpList builds on findById, and the
 * getAllOAUser family passes finished HQL to the inherited queryByHQL. Most methods log and
 * rethrow RuntimeException, while a few have no handler at all.
 */
package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Department;
import com.drasario.domain.Employee;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Expression;

public class EmployeeDAO extends BaseHibernateDAO<Employee>{

	private static final Log log = LogFactory.getLog(EmployeeDAO.class);

	@Override
	public Employee findById(Integer id) {
		log.debug("getting Employee instance with id: " + id);
		try {
			// session.get returns null rather than throwing when no row has this id, and
			// getEmpList passes that null on.
			Session session = this.getSession();
			Employee instance = (com.drasario.domain.Employee) session.get(
					"com.drasario.domain.Employee", id);
			return instance;
		} catch (RuntimeException re) {
			log.error("get failed", re);
			re.printStackTrace();
			throw re;
		}
	}

	/**
	 * 查出所有人
	 */
	public List findAllWithAway() {
		log.debug("finding Employee instance by example");
		try {
			// Unlike findAll there is no empStatus condition, so every status is returned; the
			// roleGroup path is an implicit inner join, so employees without a role group never
			// appear.
			String queryString = "from com.drasario.domain.Employee instance "
					+ "where instance.roleGroup.rolegroupType=1 "
					+ "order by instance.empCode";
			Query queryObject = getSession().createQuery(queryString);
			List results = queryObject.list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}


	public List findEmpsForSearch(String searchType, String searchValue, String empStatus) {
			try {
			// empStatus and searchType are written into the query text, so searchType must name an
			// Employee property; only searchValue is bound, wrapped so "li" becomes %li% and a
			// null value becomes %null%.
			String queryString = "from com.drasario.domain.Employee instance "
			+ "where instance.roleGroup.rolegroupType=1 "
			+" and empStatus ="+empStatus
			+" and "+searchType +" like ?"
			+ " order by instance.empCode";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, "%"+searchValue+"%");
			List results = queryObject.list();
			log.debug("find by example successful, result size: "
			+ results.size());
			return results;
			} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
			}
	}
	/**
	 * 查出所有在职人
	 */
	public List findAll() {
		log.debug("finding Employee instance by example");
		try {
			// Same as findAllWithAway plus empStatus=0, narrowing it to status 0.
			String queryString = "from com.drasario.domain.Employee instance "
					+ "where instance.roleGroup.rolegroupType=1 "
					+ " and instance.empStatus=0"
					+ " order by instance.empCode";
			Query queryObject = getSession().createQuery(queryString);
			List results = queryObject.list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	public List findAllExcptSelf(Integer empid) {
		log
				.debug("finding Employee instance by example");
		try {
			// Besides the caller's own id, the record with empCode '000' is always excluded; a
			// null empid makes the != test unknown in SQL, so no rows match.
			String queryString = "from com.drasario.domain.Employee instance "
					+ "where instance.roleGroup.rolegroupType=1 "
					+ " and instance.empId != ?"
					+ " and instance.empStatus=0"
					+" and instance.empCode!='000'"
					+ " order by instance.empCode";
			
			Query queryObject = getSession().createQuery(queryString);
			
			queryObject.setParameter(0, empid);
			
			List results = queryObject.list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	public List findAllForSelectPerson() {
		log.debug("finding Employee instance by example");
		try {
			// Filters on one rolegroupId and userType instead of rolegroupType, and requires both
			// empStatus and useStatus to be 0.
			String queryString = "from com.drasario.domain.Employee instance "
					+ "where instance.roleGroup.rolegroupId!=39 "
					+ " and instance.userType!=6"
					+ " and instance.empStatus=0"
					+ " and instance.useStatus=0"
					+ " order by instance.empCode";
			Query queryObject = getSession().createQuery(queryString);
			List results = queryObject.list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log.error("find by example failed", re);
			throw re;
		}
	}

	/**
	 * 通过内部网用户名访问
	 * @param sysCode
	 */
	public List findByInnerUser(String sysCode) {
		try {
			// sysCode is concatenated unquoted, so its text becomes part of the HQL expression
			// rather than a bound value; rolegroupType=3 separates these users from the type 1
			// employees returned elsewhere.
			String queryString = "from Employee as model where model.empStatus=0"
								+" and model.roleGroup.rolegroupType=3"
								+" and model.roleGroup.rolegroupDesc="+sysCode;
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
		}
	}
	
	public List findByDeptment(Department department) {
		

			// No handler here: a null department throws NullPointerException at getDeptId, and
			// query errors reach the caller unlogged.
			String queryString = "from com.drasario.domain.Employee instance " +
								 "where instance.empStatus=0" +
								 " and instance.empCode!='000'"+
								 " and instance.oaTblDepartment.deptId=?"+
								 " order by instance.empCode";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, department.getDeptId());
			List results = queryObject.list();
			return results;
	}


	/*
	 * 找到所有登录用户
	 */
	public List findForAllQuery() {

		try {
			// Active employees with userType 0 or 4, with no role group condition, unlike the
			// other list queries.
			String queryString = "from Employee as model where model.empStatus=0 and (model.userType=0 or model.userType=4) order by empCode";
			Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
	
	public List getEmpList(List empfileIds){
		
		// Makes one findById call per id, keeping input order; missing ids add null entries, and a
		// non-Integer element fails the cast.
		List resultlist = new ArrayList();
		
		
		Iterator iter = empfileIds.iterator();
		while(iter.hasNext()){
			Integer empId = (Integer)iter.next();
			Employee emp = findById(empId);
			resultlist.add(emp);
		}
		return resultlist;
	}
	
	/*
	 * 找到所有转正阶段的登录用户
	 */
	public List findPreStartEmps() {
   	 // Narrower than findForAllQuery: userType 0 only, with no exception handler.
   	 String queryString = "from com.drasario.domain.Employee model" +
   	 		" where model.empStatus=0"+
   	 		" and model.userType = 0 order by empCode";
		Query queryObject = getSession().createQuery(queryString);
		
		List results = queryObject.list();

		return results;
	}



	
	public Employee merge(Employee detachedInstance) {
		log
				.debug("merging Employee instance");
		try {
			// merge copies the detached state onto a persistent instance and returns it; the
			// argument stays detached, so callers must use the result.
			Employee result = (Employee) getSession().merge(
					detachedInstance);
			log
					.debug("merge successful");
			return result;
		} catch (RuntimeException re) {
			log
					.error("merge failed",
							re);
			throw re;
		}
	}
	
	/**
	 * 判断属性值propertyName的propertyName在非ID为id的外的记录
	 */
	public boolean isUnique(String propertyName, String propertyValue, Integer id){
		// The record with this id is excluded, so keeping its own value still counts as unique;
		// value x on employee 5 is unique unless another employee also has x.
		List resultList = getSession().createCriteria("com.drasario.domain.Employee").add(Expression.eq(propertyName, propertyValue)).add(Expression.not(Expression.eq("empId",id))).list();
		if(resultList.size() == 0){
			return true;
		}
		return false;
	}

	public Employee findByEmpCode(String empCode) {
		// uniqueResult gives null when no status 0 employee has this code and throws if several
		// do.
		Employee employee = (Employee)getSession().createCriteria("com.drasario.domain.Employee")
		.add(Expression.eq("empCode", empCode))
		.add(Expression.eq("empStatus", Short.valueOf("0"))).uniqueResult();
		return employee;
	}
	public List findByExample(Employee instance) {
		try {
			// Example.create matches only on the probe's non-null properties, so unset fields
			// don't constrain the result.
			List results = getSession().createCriteria(
					"com.drasario.domain.Employee").add(
					Example.create(instance)).list();
			log.debug("find by example successful, result size: "
					+ results.size());
			return results;
		} catch (RuntimeException re) {
			log
					.error("find by example failed",
							re);
			throw re;
		}
	}
	public List<Employee> getAllOAUser(){
		// The role group must appear in RolegroupAction with systemId 1001; queryByHQL runs the
		// finished string.
		String hql = "from com.drasario.domain.Employee as emp where " +
				"(emp.userType=0 or emp.userType=4)" +
				" and emp.useStatus=0" +
				" and emp.empStatus=0 " +
				" and emp.roleGroup.rolegroupId in (select rolegroupId from com.zalrovia.domain.RolegroupAction where systemId=1001)"+
				" order by emp.empCode";
		return queryByHQL(hql);
	}
	public List<Employee> getAllOAUserByDept(Integer deptId){
		// deptId is written into the text, so a null id appears as the word null.
		String hql = "from com.drasario.domain.Employee as emp where" +
			" emp.oaTblDepartment.deptId="+deptId +
			" and (emp.userType=0 or emp.userType=4)" +
			" and emp.useStatus=0" +
			" and emp.empStatus=0 " +
			" and emp.roleGroup.rolegroupId in (select rolegroupId from com.zalrovia.domain.RolegroupAction where systemId=1001)" +
			" order by emp.empCode";
	return queryByHQL(hql);
	}

	public List<Employee> getAllOAUserByTitle(Integer titleId) {
		// Same as getAllOAUserByDept but keyed on the title's titleId.
		String hql = "from com.drasario.domain.Employee as emp where" +
				" emp.oaTblTitle.titleId="+titleId +
				" and (emp.userType=0 or emp.userType=4)" +
				" and emp.useStatus=0" +
				" and emp.empStatus=0 " +
				" and emp.roleGroup.rolegroupId in (select rolegroupId from com.zalrovia.domain.RolegroupAction where systemId=1001)"+
				" order by emp.empCode";
		return queryByHQL(hql);
	}
}
