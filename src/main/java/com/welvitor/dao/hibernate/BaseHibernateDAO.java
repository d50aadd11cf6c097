/*
 * Gives every entity DAO the same Hibernate access: one lazily built SessionFactory for the
 * process, one Session per thread held in a ThreadLocal, and generic lookups, saves, deletes and
 * HQL or SQL queries on the subclass's entity class. getSession opens the thread's Session on
 * first use. SessionCloseListener calls closeSession at request end, which rolls back anything
 * uncommitted and clears the thread's slot. save and delete each run and commit their own
 * transaction, while queries run without one.
 */
package com.welvitor.dao.hibernate;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.cfg.Configuration;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Restrictions;

/**
 * DAO 基类：所有 DAO 共用当前线程的 Hibernate Session。
 * save/delete 自行提交事务，查询方法不开启也不提交事务。
 */
public class BaseHibernateDAO<T> {

	private static SessionFactory sessionFactory;

	private static final ThreadLocal<Session> SESSION = new ThreadLocal<Session>();

	protected Class<T> entityClass;

	@SuppressWarnings("unchecked")
	public BaseHibernateDAO() {
		// Reads T from the subclass declaration, so RoleDAO extends BaseHibernateDAO<Role> yields
		// Role.class. A direct new BaseHibernateDAO<Role>() has a plain Class as its superclass,
		// so this cast fails. Instances must therefore come from a subclass naming a concrete
		// type.
		entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	}

	/**
	 * Synchronized so that concurrent first callers build only one factory.
	 */
	private static synchronized SessionFactory getSessionFactory() {
		if (sessionFactory == null) {
			try {
				Configuration cfg = new Configuration().configure();
				// A non-empty hibernate.connection.url system property overrides the URL from
				// hibernate.cfg.xml.
				String url = java.lang.System.getProperty("hibernate.connection.url");
				if (url != null && url.length() > 0) {
					cfg.setProperty("hibernate.connection.url", url);
				}
				// 加载类路径根目录下的全部 *.hbm.xml 映射文件
				cfg.addDirectory(new File(BaseHibernateDAO.class.getResource("/hibernate.cfg.xml").toURI()).getParentFile());
				sessionFactory = cfg.buildSessionFactory();
			} catch (java.net.URISyntaxException e) {
				throw new IllegalStateException(e);
			}
		}
		return sessionFactory;
	}

	/**
	 * 返回当前线程的 Session，没有时打开一个
	 */
	public Session getSession() {
		Session session = SESSION.get();
		// A Session closed elsewhere is replaced rather than reused.
		if (session == null || !session.isOpen()) {
			session = getSessionFactory().openSession();
			SESSION.set(session);
		}
		return session;
	}

	/**
	 * 请求结束时关闭当前线程的 Session，未提交的事务回滚
	 */
	public static void closeSession() {
		Session session = SESSION.get();
		try {
			rollback();
		} finally {
			// Cleared in finally, so a pooled thread never inherits a previous request's Session,
			// even if rollback throws.
			SESSION.remove();
			if (session != null && session.isOpen()) {
				session.close();
			}
		}
	}

	/**
	 * 回滚当前线程 Session 中未结束的事务
	 */
	public static void rollback() {
		Session session = SESSION.get();
		if (session != null && session.isOpen()) {
			Transaction tx = session.getTransaction();
			if (tx != null && tx.isActive()) {
				tx.rollback();
			}
		}
	}

	@SuppressWarnings("unchecked")
	public T findById(Integer id) {
		return (T) getSession().get(entityClass, id);
	}

	@SuppressWarnings("unchecked")
	public T queryByUUId(String id) {
		// Same lookup as findById, but with a String key for entities whose id is a string.
		return (T) getSession().get(entityClass, id);
	}

	public void save(T entity) {
		Transaction tx = getSession().beginTransaction();
		try {
			getSession().saveOrUpdate(entity);
			tx.commit();
		} catch (RuntimeException e) {
			// Rolls back before rethrowing so the thread's Session is not left with an active
			// transaction.
			tx.rollback();
			throw e;
		}
	}

	public void delete(T entity) {
		Transaction tx = getSession().beginTransaction();
		try {
			getSession().delete(entity);
			tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
	}

	/**
	 * 新值与原值相同，或者没有记录的该属性等于新值时返回 true
	 */
	public boolean isPropertyUnique(String property, Object newValue, Object oldValue) {
		// New "A01" with old "A01" returns true without a query. New "A02" queries for one row
		// whose property equals "A02" and returns false if one exists. A null new value always
		// counts as unique.
		if (newValue == null || newValue.equals(oldValue)) {
			return true;
		}
		return createCriteria(Restrictions.eq(property, newValue)).setMaxResults(1).uniqueResult() == null;
	}

	public Criteria createCriteria(Criterion... criterions) {
		Criteria criteria = getSession().createCriteria(entityClass);
		for (Criterion c : criterions) {
			criteria.add(c);
		}
		return criteria;
	}

	@SuppressWarnings("rawtypes")
	public List queryByHQL(String hql) {
		return getSession().createQuery(hql).list();
	}

	public long queryCountByHQL(String hql) {
		// The HQL must yield exactly one numeric value, such as a count, and runs in the thread's
		// Session without a transaction.
		return ((Number) getSession().createQuery(hql).uniqueResult()).longValue();
	}

	public long queryCountBySQL(String sql) {
		return ((Number) getSession().createSQLQuery(sql).uniqueResult()).longValue();
	}
}
