/*
 * Sugguest data access, using only the BaseHibernateDAO methods it inherits for that type.
 */
package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Sugguest;

public class SugguestDAO extends BaseHibernateDAO<Sugguest>{

}
