/*
 * Typed Hibernate DAO for CourseWare; all of its behavior is inherited unchanged from
 * BaseHibernateDAO.
 */
package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.CourseWare;

public class CourseWareDAO extends BaseHibernateDAO<CourseWare>{

}
