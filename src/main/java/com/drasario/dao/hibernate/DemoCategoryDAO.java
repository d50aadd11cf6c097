/*
 * DemoCategory data access; it adds nothing to the generic BaseHibernateDAO operations it
 * inherits.
 */
package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.DemoCategory;

public class DemoCategoryDAO extends BaseHibernateDAO<DemoCategory> {

}
