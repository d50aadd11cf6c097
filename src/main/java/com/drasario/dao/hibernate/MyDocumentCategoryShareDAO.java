/*
 * Queries share records that grant access to document categories, always keeping only records with
 * useStatus 0. Two recursive methods climb a category's parent chain one level per call, reading
 * parentId from the loaded category until it reaches 0, to gather or test shares on ancestor
 * categories. The other finders build HQL text that matches the viewer in three ways at once:
 * shareType 1 against the employee id, 3 against the department id and 5 against the title id.
 * Most of them also require a share window that overlaps the current day. All queries run on the
 * session from getSession in the base DAO.
 */
package com.drasario.dao.hibernate;

import com.welvitor.common.util.FormatUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.MyDocumentCategory;
import com.drasario.domain.MyDocumentCategoryShare;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;


public class MyDocumentCategoryShareDAO extends
		BaseHibernateDAO<MyDocumentCategoryShare> {
	/**
	 * The finders use this logger for debug and error output, while the two recursive methods
	 * print stack traces instead.
	 */
	private static final Log log = LogFactory
			.getLog(MyDocumentCategoryShareDAO.class);

	/**
	 * Appends to the caller-owned parentShareList the shares of every ancestor of categoryId,
	 * nearest parent first, and leaves out the category's own shares. Example: for a chain 7 → 4 →
	 * 0 of parentIds, the call on 7 adds the shares of 4 and recurses on 4, whose parentId 0 ends
	 * the walk. Every id on the chain must exist, because a missing row leaves thisCategory null.
	 */
	public void findParentShareList(Integer categoryId,
			List parentShareList) {
		try {
			Session session = getSession();
			MyDocumentCategory thisCategory = (MyDocumentCategory) session
					.get("com.drasario.domain.MyDocumentCategory", categoryId);
			// A parentId of 0 marks a root and stops the recursion.
			if (thisCategory.getParentId().intValue() != 0) {
				String queryString = "from "
						+ "MyDocumentCategoryShare as model where  model.useStatus=0 and model.myDocCategory.categoryId ="
						+ thisCategory.getParentId();
				final Query queryObject = session.createQuery(queryString);
				parentShareList.addAll(queryObject.list());
				// Recursing after the addAll keeps the list ordered from the nearest ancestor to
				// the farthest.
				findParentShareList(thisCategory.getParentId(), parentShareList);
			}
		} catch (RuntimeException re) {
			// The exception is rethrown unchanged after printing, so callers still see the
			// failure.
			re.printStackTrace();
			throw re;
		}
	}

	/**
	 * Returns true when some ancestor of categoryId, but not the category itself, has a useStatus
	 * 0 share for this relaId and shareType. It checks the direct parent first and moves upward
	 * only on a miss, so the walk stops at the first match or at a root (parentId 0), where it
	 * returns false.
	 */
	public boolean isPrentContainsRelaId(Integer relaId, Short shareType,
			Integer categoryId) {
		try {
			Session session = getSession();
			MyDocumentCategory thisCategory = (MyDocumentCategory) session
					.get("com.drasario.domain.MyDocumentCategory", categoryId);
			if (thisCategory.getParentId().intValue() == 0) {
				return false;
			} else {
				String queryString = "from "
						+ "MyDocumentCategoryShare"
						+ " as model where model.shareRelaId = " + relaId
						+ " and model.shareType=" + shareType
						+ " and model.myDocCategory.categoryId="
						+ thisCategory.getParentId()
						+ " and model.useStatus=0 ";
				final Query queryObject = getSession().createQuery(queryString);
				// Only whether the result is empty matters here, and the loaded rows are
				// discarded.
				if (queryObject.list().size() > 0)
					return true;
				else
					return isPrentContainsRelaId(relaId, shareType,
							thisCategory.getParentId());
			}
		} catch (RuntimeException re) {
			re.printStackTrace();
			throw re;
		}
	}

	/**
	 * The property name is spliced into the path after model., so it may name a nested property
	 * such as myDocCategory.categoryId, and only the value is bound, as positional parameter 0.
	 * The unqualified useStatus resolves against model.
	 */
	public List findByProperty(String propertyName, Object value) {
		log
				.debug("finding MyDocumentCategoryShare instance with property: "
						+ propertyName + ", value: " + value);
		try {
			String queryString = "from "
					+ "MyDocumentCategoryShare as model where model."
					+ propertyName + "= ?" + " and useStatus=0";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	/**
	 * Returns the useStatus 0 shares on one category for one relaId and shareType pair, with no
	 * date window, and an empty list means no such share exists.
	 */
	public List findByRelaId(Integer relaId, Short shareType, Integer categoryId) {
		try {
			String queryString = "from "
					+ "MyDocumentCategoryShare"
					+ " as model where model.shareRelaId = " + relaId
					+ " and model.shareType=" + shareType
					+ " and model.myDocCategory.categoryId=" + categoryId
					+ " and model.useStatus=0 ";
			final Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findOtherEmployee(Integer empId, Integer deptId,
			Integer titleId) {
		// The current day is rendered as yyyy-MM-dd and extended with 23:59:59 and 00:00:00, so a
		// share matches when its begin-to-end window overlaps any part of today.
		String curtime = FormatUtil.formatDate("yyyy-MM-dd", new Date());
		try {
			// Returns the distinct owner ids, other than empId, of categoryType 1 categories that
			// carry an in-window share reaching the caller by employee, department or title.
			String queryString = "select distinct(myDocCategory.empId) from "
					+ "MyDocumentCategoryShare as model where "
					+ "myDocCategory.empId!="
					+ empId
					+ " and model.myDocCategory.useStatus=0"
					+ " and model.myDocCategory.categoryType=1"
					+ " and model.useStatus=0 "
					+ " and model.beginDate<='"
					+ curtime
					+ " 23:59:59'"
					+ " and model.endDate>='"
					+ curtime
					+ " 00:00:00'"
					+ " and ((model.shareType=1 and model.shareRelaId="
					+ empId
					+ ") or (model.shareType=3 and model.shareRelaId="
					+ deptId
					+ ") or (model.shareType=5 and model.shareRelaId="
					+ titleId + ") )";
			final Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findOtherCategory(Integer empId, Integer deptId,
			Integer titleId, Integer otherEmpId) {
		String curtime = FormatUtil.formatDate("yyyy-MM-dd", new Date());
		try {
			// Uses the same filters as findOtherEmployee but fixes the owner to otherEmpId and
			// returns the distinct categories rather than owner ids. The owner is not checked
			// against empId here.
			String queryString = "select distinct(myDocCategory) from "
					+ "MyDocumentCategoryShare as model where model.myDocCategory.useStatus=0 "
					+ "and model.myDocCategory.empId=" + otherEmpId
					+ " and model.myDocCategory.categoryType=1"
					+ " and model.useStatus=0 " + " and model.beginDate<='"
					+ curtime + " 23:59:59'" + " and model.endDate>='"
					+ curtime + " 00:00:00'"
					+ " and ((model.shareType=1 and model.shareRelaId="
					+ empId
					+ ") or (model.shareType=3 and model.shareRelaId="
					+ deptId
					+ ") or (model.shareType=5 and model.shareRelaId="
					+ titleId + ") )";
			final Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findCompanyCategory(Integer empId, Integer deptId,
			Integer titleId) {
		String curtime = FormatUtil.formatDate("yyyy-MM-dd", new Date());
		try {
			// Covers categoryType 3 categories with no owner condition, so the caller's own
			// categories can also appear when they are shared to the caller.
			String queryString = "select distinct(myDocCategory) from "
					+ "MyDocumentCategoryShare as model where "
					+ "model.myDocCategory.useStatus=0 "
					+ " and model.myDocCategory.categoryType=3"
					+ " and model.useStatus=0 " + " and model.beginDate<='"
					+ curtime + " 23:59:59'" + " and model.endDate>='"
					+ curtime + " 00:00:00'"
					+ " and ((model.shareType=1 and model.shareRelaId="
					+ empId
					+ ") or (model.shareType=3 and model.shareRelaId="
					+ deptId
					+ ") or (model.shareType=5 and model.shareRelaId="
					+ titleId + ") )";
			final Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	/**
	 * Collapses all matching share levels on one category into a single value.
	 */
	public short getShareLevel(Integer empId, Integer deptId, Integer titleId,
			Integer categoryId) {
		String curtime = FormatUtil.formatDate("yyyy-MM-dd", new Date());
		try {
			String queryString = "select shareLevel from "
					+ "MyDocumentCategoryShare as model where model.myDocCategory.categoryId="
					+ categoryId
					+ " and model.useStatus=0 "
					+ " and model.beginDate<='"
					+ curtime
					+ " 23:59:59'"
					+ " and model.endDate>='"
					+ curtime
					+ " 00:00:00'"
					+ " and ((model.shareType=1 and model.shareRelaId="
					+ empId
					+ ") or (model.shareType=3 and model.shareRelaId="
					+ deptId
					+ ") or (model.shareType=5 and model.shareRelaId="
					+ titleId + ") )";
			final Query queryObject = getSession().createQuery(queryString);
			List list = queryObject.list();
			// The result starts at 3, which is returned when no share matches. A 0 ends the loop
			// at once, a 1 is kept while later rows are still scanned for a 0, and other values
			// leave the result unchanged. Example: levels [2, 1] give 1, [1, 0] give 0 and [2]
			// gives 3.
			short result = 3;
			for (Iterator iter = list.iterator(); iter.hasNext();) {
				Short sharelevel = (Short) iter.next();
				if (sharelevel.shortValue() == 0) {
					result = 0;
					break;
				}
				if (sharelevel.shortValue() == 1)
					result = 1;
			}
			return result;
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	public List findOtherCategoryByWhere(Integer empId, Integer deptId,
			Integer titleId, Integer otherEmpId, String where) {
		try {
			String curtime = FormatUtil.formatDate("yyyy-MM-dd", new Date());
			String queryString = "select distinct(myDocCategory) from "
					+ "MyDocumentCategoryShare as model where  model.myDocCategory.empId !="
					+ empId + " and model.myDocCategory.useStatus=0 ";
			// An otherEmpId of 0 allows any owner, and any other value narrows the result to that
			// owner's categories.
			if (otherEmpId.intValue() != 0)
				queryString += " and model.myDocCategory.empId=" + otherEmpId;
			// The where text is appended after the closing parenthesis of the share conditions, so
			// it must begin with its own connective such as and, or with an order by clause.
			queryString += " and model.myDocCategory.categoryType=1 and model.useStatus=0 "
					+ " and model.beginDate<='"
					+ curtime
					+ " 23:59:59'"
					+ " and model.endDate>='"
					+ curtime
					+ " 00:00:00'"
					+ " and ((model.shareType=1 and model.shareRelaId="
					+ empId
					+ ") or (model.shareType=3 and model.shareRelaId="
					+ deptId
					+ ") or (model.shareType=5 and model.shareRelaId="
					+ titleId + ") )" + where;
			final Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}

	}

}
