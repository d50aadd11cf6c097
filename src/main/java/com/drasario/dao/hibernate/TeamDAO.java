/*
 * Typed Hibernate DAO for Team; all operations are inherited from BaseHibernateDAO.
 */
package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Team;

public class TeamDAO extends BaseHibernateDAO<Team>{

}
