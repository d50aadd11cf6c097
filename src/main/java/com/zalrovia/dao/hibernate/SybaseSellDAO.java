package com.zalrovia.dao.hibernate;

import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.dao.sybase.CorpInfoDAO;
import com.zalrovia.domain.SellCorp;
import com.zalrovia.domain.SybaseSell;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * A data access object (DAO) providing persistence and search support for
 * SybaseSell entities.
 * 
 * @see com.zalrovia.domain.SybaseSell
 */
public class SybaseSellDAO extends BaseHibernateDAO<SybaseSell> {
	private static final Log log = LogFactory.getLog(SybaseSellDAO.class);

	/**
	 * check the corp and update status of SybaseSell
	 * 
	 * @param transientInstance
	 * @param useStatus
	 *            new status of corp
	 */
	public Map status(SybaseSell transientInstance, Short useStatus) {
		Map result = new HashMap();
		try {
			CorpInfoDAO corpinfodao = new CorpInfoDAO();
			Session session = getSession();
			Transaction tx = session.beginTransaction();

			// Corpreg_Chk
			result = corpinfodao.CorpReg_Chk(transientInstance.getSybaseCorpId(), useStatus.shortValue(), 1);

			if ("0".equals(result.get("Error"))) {
				transientInstance.setSybaseUseStatus(useStatus);
				tx.commit();
			}

			log.debug("save successful");
			return result;
		} catch (RuntimeException re) {
			log.error("save failed", re);
			re.printStackTrace();
			throw re;
		}
	}

	/**
	 * 调用协会端 Spi_ET10CorpReg_Save 注册（corpId 为 0）或修改零售企业，
	 * 返回 CorpId、Error（"0" 为成功）与 ErrorMessage
	 */
	public Map CorpReg_Save(SellCorp sellcorp, int corpId) {
		return SybaseProvDAO.CorpReg_Save(sellcorp, 2, corpId);
	}
}
