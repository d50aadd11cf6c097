package com.drasario.dao.hibernate;

import com.drasario.domain.Company;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

/**
 * Data access object (DAO) for domain model class Company.
 */
public class CompanyDAO extends BaseHibernateDAO<Company> {
}
