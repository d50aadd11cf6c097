/*
 * Typed Hibernate DAO for Template; all operations are inherited from BaseHibernateDAO.
 */
package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Template;

public class TemplateDAO extends BaseHibernateDAO<Template>{

}
