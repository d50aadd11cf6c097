package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Action;

/**
 * Data access object (DAO) for domain model class Action.
 */
public class ActionDAO extends BaseHibernateDAO<Action> {
}
