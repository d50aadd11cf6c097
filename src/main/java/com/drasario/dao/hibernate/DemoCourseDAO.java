/*
 * DemoCourse data access, relying entirely on the inherited BaseHibernateDAO methods typed to
 * DemoCourse.
 */
package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.DemoCourse;

public class DemoCourseDAO extends BaseHibernateDAO<DemoCourse>{

}
