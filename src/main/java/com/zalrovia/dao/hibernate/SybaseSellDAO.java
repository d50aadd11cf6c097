/*
 * Checks a retail company on the association side and stores its new status, and registers or
 * edits that company there, both through Sybase stored procedures. status() opens a Hibernate
 * transaction and asks CorpInfoDAO.CorpReg_Chk to check the company and set its status. Only when
 * that call reports Error "0" does it write the new status onto the entity and commit; any other
 * code rolls back. CorpReg_Save runs a second procedure on its own Sybase connection and copies
 * its output parameters into a map. Both methods report the outcome through the map's "Error"
 * entry and do not throw SQLException.
 */
package com.zalrovia.dao.hibernate;

import com.welvitor.common.util.EncodingUtil;
import com.welvitor.common.util.JDBCUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.dao.sybase.CorpInfoDAO;
import com.zalrovia.domain.SellCorp;
import com.zalrovia.domain.SybaseSell;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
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
	/**
	 * Shared by all instances and used only for the debug and error messages in status().
	 */
	private static final Log log = LogFactory.getLog(SybaseSellDAO.class);

	/**
	 * check the corp and update status of SybaseSell
	 * 
	 * @param transientInstance
	 * @param useStatus
	 *            new status of corp
	 */
	public Map status(SybaseSell transientInstance, Short useStatus) {
		// The check's map replaces this one below, so this empty map is never returned.
		Map result = new HashMap();
		try {
			CorpInfoDAO corpinfodao = new CorpInfoDAO();
			Session session = getSession();
			// The Sybase check below opens its own connection through JDBCUtil and does not use
			// this session.
			Transaction tx = session.beginTransaction();

			// Corpreg_Chk
			result = corpinfodao.CorpReg_Chk(transientInstance.getSybaseCorpId(), useStatus.shortValue(), 1);

			// CorpReg_Chk stores Error as String.valueOf of an int, so success is the string "0".
			// A SQLException inside the check yields "-1" and takes the rollback branch. On any
			// failure the entity keeps its old status.
			if ("0".equals(result.get("Error"))) {
				transientInstance.setSybaseUseStatus(useStatus);
				tx.commit();
			} else {
				tx.rollback();
			}

			log.debug("save successful");
			return result;
		} catch (RuntimeException re) {
			// A null useStatus throws NullPointerException at shortValue() above; it is caught
			// here, rolled back and rethrown like any other runtime failure.
			rollback();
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
		// On success this gets CorpId, Error and ErrorMessage; on a SQLException it gets only
		// Error and ErrorMessage.
		Map map = new HashMap();
		Connection conn = JDBCUtil.getSybaseConnection();
		// The 21 placeholders follow the procedure's parameter order; 18, 19 and 20 also return
		// values.
		String sql = "{call  Spi_ET10CorpReg_Save(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";
		try {
			CallableStatement cstmt = conn.prepareCall(sql);
			cstmt.setInt(1, 20); // @Operator
			cstmt.setString(2, sellcorp.getCorpGovNo()); // @CorpGovNo
			cstmt.setString(3, sellcorp.getCorpCode()); // @CorpCode
			cstmt.setString(4, EncodingUtil.convertISOToGBK(sellcorp.getCorpName())); // @CorpName
			cstmt.setString(5, EncodingUtil.convertISOToGBK(sellcorp.getCorpAddr())); // @CorpAddr
			cstmt.setFloat(6, sellcorp.getCorpRegFund()); // @CorpRegFund
			cstmt.setString(7, EncodingUtil.convertISOToGBK(sellcorp.getJuriPerson())); // @JuriPerson
			cstmt.setString(8, sellcorp.getTaxNo()); // @TaxNo
			cstmt.setString(9, EncodingUtil.convertISOToGBK(sellcorp.getOpenBank())); // @OpenBank
			cstmt.setString(10, sellcorp.getAccount()); // @Account
			cstmt.setString(11, EncodingUtil.convertISOToGBK(sellcorp.getContactor())); // @Contactor
			cstmt.setString(12, sellcorp.getPhoneCode()); // @PhoneCode
			cstmt.setString(13, sellcorp.getFaxCode()); // @FaxCode
			cstmt.setString(14, sellcorp.getEmail()); // @Email
			cstmt.setString(15, sellcorp.getCorpUrl()); // @CorpUrl
			cstmt.setString(16, sellcorp.getMphoneCode()); // @MphoneCode
			cstmt.setInt(17, 2); // @CorpRoleId：零售企业
			cstmt.setInt(18, corpId); // @CorpId
			cstmt.setInt(19, 0); // @Status
			cstmt.setString(20, ""); // @SpiName
			cstmt.setString(21, sellcorp.getPostcode()); // @Postcode
			// Parameters 18 to 20 are both set and registered as outputs, so they are in/out. The
			// procedure sees corpId, 0 and an empty string on entry, and its returned values are
			// read after execute.
			cstmt.registerOutParameter(20, java.sql.Types.VARCHAR);
			cstmt.registerOutParameter(18, java.sql.Types.INTEGER);
			cstmt.registerOutParameter(19, java.sql.Types.SMALLINT);
			cstmt.execute();

			// If the procedure returns SQL NULL here, getInt yields 0.
			map.put("CorpId", cstmt.getInt(18));
			map.put("Error", String.valueOf(cstmt.getInt(19)));
			map.put("ErrorMessage", EncodingUtil.convertGBKToISO(cstmt.getString(20)));

			cstmt.close();
			conn.close();
		} catch (SQLException e) {
			// -1 marks a JDBC failure; CorpId is not put into the map in this case.
			map.put("Error", String.valueOf(-1));
			map.put("ErrorMessage", EncodingUtil.convertGBKToISO(e.getMessage()));
		} finally {
			try {
				// Closes the connection when the try ended before its own close. The isClosed
				// check skips a second close after the normal path.
				if (conn != null && !conn.isClosed()) {
					conn.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return map;
	}
}
