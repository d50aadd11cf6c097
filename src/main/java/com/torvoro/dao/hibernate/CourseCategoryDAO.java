/*
 * Gives CourseCategory all the inherited DAO operations; the type argument fixes the entity class.
 */
package com.torvoro.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.torvoro.domain.CourseCategory;

public class CourseCategoryDAO extends BaseHibernateDAO<CourseCategory>{

}
