/*
 * Saves a ProvCorp through Hibernate, and when the corporation is already linked to a SybaseProv
 * row it first sends the same data to the Sybase side through the Spi_ET10CorpReg_Save stored
 * procedure. update finds the link by provCorpId, calls CorpReg_Save with the linked sybaseCorpId,
 * and saves locally only when the reply carries Error "0". Both paths return a map whose "Error"
 * string is "0" on success, with the message in "ErrorMessage".
 */
package com.zalrovia.dao.hibernate;

import com.welvitor.common.util.EncodingUtil;
import com.welvitor.common.util.JDBCUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.domain.ProvCorp;
import com.zalrovia.domain.SybaseProv;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * Data access object (DAO) for domain model class ProvCorp.
 * 
 * @see com.zalrovia.domain.ProvCorp
 */
@SuppressWarnings("unchecked")
public class  ProvCorpDAO extends BaseHibernateDAO<ProvCorp> {
	 private static final Log log = LogFactory.getLog(ProvCorpDAO.class);
	
	/**
	 * A RuntimeException from Hibernate is logged, printed and rethrown, but SQL failures inside
	 * the procedure call come back as Error "-1" and simply skip the local save.
	 */
	public Map update(ProvCorp transientInstance, String provCorpCode) {
		try {
			Session session = getSession();
			Map result = new HashMap();
			
			// 判断关联表中是否已经存在iERP中，存在则要修改协会端
			// 不存在则只要修改关联表
	        Integer provCorpId = transientInstance.getProvCorpId();
	        String queryString = "from SybaseProv as model where model.provCorp.provCorpId= "
	                + provCorpId;
	        List<SybaseProv> provlist = session.createQuery(queryString).list();
	        // With no linked SybaseProv only the local table changes, so the save is committed at
	        // once and a fixed success reply is built.
	        if (provlist.size() == 0) {		// 不存在
				Transaction tx = session.beginTransaction();
				session.save(transientInstance);
				tx.commit();
	        	
				result.put("Error", String.valueOf(0));
				result.put("ErrorMessage", "操作成功！");	
	        }
	        else {		// 存在，则要调用存储过程
	        	// Only the first linked row is used; its sybaseCorpId is passed as the procedure's
	        	// @CorpId input.
	        	SybaseProv sybaseprov = provlist.get(0);
	        	result = CorpReg_Save(transientInstance, sybaseprov.getSybaseCorpId());				
				// The local save comes after the remote call and only on "0", so a rejected or
				// failed procedure call never reaches session.save here.
				if ("0".equals(result.get("Error"))) {
					Transaction tx = session.beginTransaction();
					session.save(transientInstance);
					tx.commit();
				}
	        }
			return result;
		} catch (RuntimeException re) {
			log.error("save failed", re);
			re.printStackTrace();
			throw re;
		}
	}
	
	/**
	 * Binds all 21 parameters by position from the ProvCorp and runs the call on a new Sybase JDBC
	 * connection. Parameters 18, 19 and 20 are set as inputs and also registered as outputs, then
	 * read back after execute.
	 */
	public Map CorpReg_Save(ProvCorp provcorp, int corpId){
		Map map = new HashMap();
		Connection conn = JDBCUtil.getSybaseConnection();
		String sql = "{call  Spi_ET10CorpReg_Save(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";
		try {
			CallableStatement cstmt = conn.prepareCall(sql);
			cstmt.setInt(1, 20);	// @Operator
			cstmt.setString(2, provcorp.getCorpGovNo());	// @CorpGovNo
			cstmt.setString(3, provcorp.getCorpCode());	// @CorpCode
			// The name, address, legal-person, bank and contact-person texts go through
			// convertISOToGBK before binding, while codes and numbers are bound unchanged.
			cstmt.setString(4, EncodingUtil.convertISOToGBK(provcorp.getCorpName()));			//@CorpName
			cstmt.setString(5, EncodingUtil.convertISOToGBK(provcorp.getCorpAddr()));				//@CorpAddr
			cstmt.setFloat(6, provcorp.getCorpRegFund());	// @CorpRegFund
			cstmt.setString(7, EncodingUtil.convertISOToGBK(provcorp.getJuriPerson()));	// @JuriPerson
			cstmt.setString(8, provcorp.getTaxNo());	// @TaxNo
			cstmt.setString(9, EncodingUtil.convertISOToGBK(provcorp.getOpenBank()));	// @OpenBank
			cstmt.setString(10, provcorp.getAccount());	// @Account
			cstmt.setString(11, EncodingUtil.convertISOToGBK(provcorp.getContactor()));	// @Contactor
			cstmt.setString(12, provcorp.getPhoneCode());	// @PhoneCode
			cstmt.setString(13, provcorp.getFaxCode());	// @FaxCode
			cstmt.setString(14, provcorp.getEmail());	// @Email
			cstmt.setString(15, provcorp.getCorpUrl());	// @CorpUrl
			cstmt.setString(16, provcorp.getMphoneCode());	// @MphoneCode
			cstmt.setInt(17, 1);	// @CorpRoleId
			cstmt.setInt(18, corpId);	// @CorpId
			cstmt.setInt(19, 0);	// @Status
			cstmt.setString(20, ""); 	// @SpiName			
			cstmt.setString(21, provcorp.getPostcode());	// @Postcode
			cstmt.registerOutParameter(20, java.sql.Types.VARCHAR);
			cstmt.registerOutParameter(18, java.sql.Types.INTEGER);
			cstmt.registerOutParameter(19, java.sql.Types.SMALLINT);
		    cstmt.execute();  

		    // The status output in parameter 19 becomes the "Error" string, so 0 reads as "0"; the
		    // returned id in parameter 18 is not read here.
		    map.put("Error", String.valueOf(cstmt.getInt(19)));
		    map.put("ErrorMessage", EncodingUtil.convertGBKToISO(cstmt.getString(20)));
		    System.out.println(EncodingUtil.convertGBKToISO(cstmt.getString(20)));
		    
		     cstmt.close();
		     conn.close();

		}catch (SQLException e) {  
		     // An SQLException becomes Error "-1" carrying the driver's message, so callers get a
		     // failure map instead of an exception.
		     map.put("Error", String.valueOf(-1));
		     map.put("ErrorMessage", EncodingUtil.convertGBKToISO(e.getMessage()));
		     System.out.println(EncodingUtil.convertGBKToISO(e.getMessage()));
		}finally{
			try {
				// The success path has already closed the connection, so this check only closes it
				// after an exception.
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
