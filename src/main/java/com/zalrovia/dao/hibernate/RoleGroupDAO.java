/*
 * Adds one filtered Hibernate query over RoleGroup to the generic base DAO.
 */
package com.zalrovia.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.domain.RoleGroup;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;

/**
 * Data access object (DAO) for domain model class RoleGroup.
 * 
 * @see com.zalrovia.domain.RoleGroup
 */
@SuppressWarnings("unchecked")
public class RoleGroupDAO extends BaseHibernateDAO<RoleGroup> {
    private static final Log log = LogFactory.getLog(RoleGroupDAO.class);
    
    /**
     * Returns every RoleGroup with rolegroupType 1 and useStatus 0, sorted by rolegroupCode, or an
     * empty list when none match; runtime failures are printed and rethrown.
     */
    public List findAllByType() {
        try {
            Session session = getSession();

            Query query = session.createQuery("from com.zalrovia.domain.RoleGroup as model where model.rolegroupType=1 and model.useStatus=0 order by rolegroupCode");  
            
            List result = query.list();
            return result;
        } catch (RuntimeException re) {
            re.printStackTrace();
            throw re;
        } 
    }

}
