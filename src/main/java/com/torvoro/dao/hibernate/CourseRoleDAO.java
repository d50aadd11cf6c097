/*
 * Gives CourseRole all the inherited DAO operations; the type argument fixes the entity class.
 */
package com.torvoro.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.torvoro.domain.CourseRole;

public class CourseRoleDAO extends BaseHibernateDAO<CourseRole>{

}
