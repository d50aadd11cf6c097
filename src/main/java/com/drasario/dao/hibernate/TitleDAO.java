/*
 * Typed Hibernate DAO for Title; all operations are inherited from BaseHibernateDAO.
 */
package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Title;

public class TitleDAO extends BaseHibernateDAO<Title>{

}
