/*
 * Queries share records attached to single documents, in the same way as the category share
 * finders, always keeping only shares with useStatus 0. The lending finders keep shares whose
 * begin-to-end window overlaps the current day and that reach the caller by shareType 1 with the
 * employee id, 3 with the department id or 5 with the title id. They leave out documents owned by
 * empId and require the document's own useStatus to be 0. They differ in what they return, owner
 * ids or documents, and in the category type, document type and owner filters they add.
 */
package com.drasario.dao.hibernate;

import com.welvitor.common.util.FormatUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.domain.MyDocumentShare;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;


public class MyDocumentShareDAO extends BaseHibernateDAO<MyDocumentShare> {
	private static final Log log = LogFactory.getLog(MyDocumentShareDAO.class);

	/**
	 * Returns the useStatus 0 shares on one document for one relaId and shareType pair, with no
	 * date window, and an empty list means no such share exists.
	 */
	public List findByRelaId(Integer relaId, Short shareType, Integer mydocId) {
		try {
			String queryString = "from "
					+ "MyDocumentShare"
					+ " as model where model.shareRelaId = "
					+ relaId
					+ " and model.shareType="
					+ shareType
					+ " and model.myDoc.myDocId="
					+ mydocId + " and useStatus=0 ";
			final Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	/**
	 * Returns the distinct owner ids of documents in categoryType 1 categories, other than empId's
	 * own, that an in-window share makes visible to the caller.
	 */
	public List findLendEmployee(Integer empId, Integer deptId, Integer titleId) {
		try {
			String curtime = FormatUtil.formatDate("yyyy-MM-dd", new Date());
			String queryString = "select distinct(myDoc.empId) from "
					+ "MyDocumentShare as model where "
					+ " model.myDoc.empId!="
					+ empId
					+ " and model.myDoc.useStatus=0"
					+ " and model.beginDate<='"
					+ curtime
					+ " 23:59:59'"
					+ " and model.endDate>='"
					+ curtime
					+ " 00:00:00'"
					+ " and model.myDoc.myDocCategory.categoryType=1"
					+ " and model.useStatus=0 and "
					+ "((model.shareType=1 and model.shareRelaId="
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
	 * Uses the same conditions as findLendEmployee but over categoryType 3 categories, and returns
	 * the distinct documents instead of owner ids.
	 */
	public List findLendCompany(Integer empId, Integer deptId, Integer titleId) {
		try {
			String curtime = FormatUtil.formatDate("yyyy-MM-dd", new Date());
			String queryString = "select distinct(model.myDoc) from "
					+ "MyDocumentShare as model where "
					+ " model.myDoc.empId!="
					+ empId
					+ " and model.myDoc.useStatus=0"
					+ " and model.beginDate<='"
					+ curtime
					+ " 23:59:59'"
					+ " and model.endDate>='"
					+ curtime
					+ " 00:00:00'"
					+ " and model.myDoc.myDocCategory.categoryType=3"
					+ " and model.useStatus=0 and "
					+ "((model.shareType=1 and model.shareRelaId="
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
	 * The caller supplies both categoryType and docType. An otherEmpId of 0 leaves the owner open,
	 * and any other value restricts the result to that owner.
	 */
	public List findLendDocByType(Integer empId, Integer deptId,
			Integer titleId, Integer otherEmpId, Short docType, Short categoryType) {
		try {
			String curtime = FormatUtil.formatDate("yyyy-MM-dd", new Date());
			String queryString = "select distinct(myDoc) from "
					+ "MyDocumentShare as model where "
					+ " model.myDoc.empId!="
					+ empId
					+ " and model.myDoc.useStatus=0"
					+ " and model.beginDate<='"
					+ curtime
					+ " 23:59:59'"
					+ " and model.endDate>='"
					+ curtime
					+ " 00:00:00'"
					+ " and model.myDoc.myDocCategory.categoryType="
					+ categoryType;

			if (otherEmpId.intValue() != 0)
				queryString += " and model.myDoc.empId=" + otherEmpId;
			queryString += " and model.myDoc.myDocType=" + docType
					+ " and model.useStatus=0 and "
					+ "((model.shareType=1 and model.shareRelaId=" + empId
					+ ") or (model.shareType=3 and model.shareRelaId=" + deptId
					+ ") or (model.shareType=5 and model.shareRelaId=" + titleId
					+ ") )";
			final Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			// In this method the failure is both logged and printed before it is rethrown.
			re.printStackTrace();
			throw re;
		}
	}

	/**
	 * The parameter order differs from findLendDocByType, because otherEmpId comes second, before
	 * deptId. No category type filter is applied, and where is appended verbatim after the share
	 * conditions, so it must start with its own connective such as and.
	 */
	public List findLendDocByWhere(Integer empId, Integer otherEmpId,
			Integer deptId, Integer titleId, Short docType, String where) {
		try {
			String curtime = FormatUtil.formatDate("yyyy-MM-dd", new Date());
			String queryString = "select distinct(myDoc) from "
					+ "MyDocumentShare as model where "
					+ " model.myDoc.empId!=" + empId
					+ " and model.myDoc.useStatus=0" + " and model.beginDate<='"
					+ curtime + " 23:59:59'" + " and model.endDate>='" + curtime
					+ " 00:00:00'";

			if (otherEmpId.intValue() != 0)
				queryString += " and model.myDoc.empId=" + otherEmpId;
			queryString += " and model.myDoc.myDocType=" + docType
					+ " and model.useStatus=0 and "
					+ "((model.shareType=1 and model.shareRelaId=" + empId
					+ ") or (model.shareType=3 and model.shareRelaId=" + deptId
					+ ") or (model.shareType=5 and model.shareRelaId=" + titleId
					+ ") )";
			queryString += where;
			final Query queryObject = getSession().createQuery(queryString);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}

	/**
	 * Only the value is bound, at position 0, while propertyName becomes part of the model path
	 * and may be nested, such as myDoc.myDocId.
	 */
	public List findByProperty(String propertyName, Object value) {
		log.debug("finding MyDocumentShare instance with property: "
				+ propertyName + ", value: " + value);
		try {
			String queryString = "from "
					+ "MyDocumentShare as model where model." + propertyName
					+ "= ?" + " and useStatus=0";
			Query queryObject = getSession().createQuery(queryString);
			queryObject.setParameter(0, value);
			return queryObject.list();
		} catch (RuntimeException re) {
			log.error("find by property name failed", re);
			throw re;
		}
	}
}
