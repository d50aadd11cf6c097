/*
 * Typed Hibernate DAO for Department; every operation comes from BaseHibernateDAO unchanged.
 */
package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Department;

public class DepartmentDAO extends BaseHibernateDAO<Department>{

}
