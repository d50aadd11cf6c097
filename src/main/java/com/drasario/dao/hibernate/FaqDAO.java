/*
 * Faq data access with no members beyond the inherited BaseHibernateDAO operations.
 */
package com.drasario.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.Faq;

public class FaqDAO extends BaseHibernateDAO<Faq>{

}
