package com.talvador.dao.hibernate;

import com.talvador.domain.DutySequence;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

/**
 * Data access object (DAO) for domain model class DutySequence.
 */
public class DutySequenceDAO extends BaseHibernateDAO<DutySequence> {
}
