/*
 * Registers a ProvCorp with the Sybase side and records the outcome as a SybaseProv row, and later
 * changes that row's status through a Sybase check call. regsave runs Spi_ET10CorpReg_Save with
 * corpId 0, takes the id it returns, runs CorpInfoDAO.CorpReg_Chk on it and saves the SybaseProv
 * in one Hibernate transaction. status runs only the check and commits on success. Both report
 * through a map whose "Error" string is "0" on success.
 */
package com.zalrovia.dao.hibernate;

import com.welvitor.common.util.EncodingUtil;
import com.welvitor.common.util.JDBCUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.dao.sybase.CorpInfoDAO;
import com.zalrovia.domain.ProvCorp;
import com.zalrovia.domain.SybaseProv;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * A data access object (DAO) providing persistence and search support for
 * SybaseProv entities.
 * 
 * @see com.zalrovia.domain.SybaseProv
 */

public class SybaseProvDAO extends BaseHibernateDAO<SybaseProv> {
    private static final Log log = LogFactory.getLog(SybaseProvDAO.class);

    /**
     * register the corp, check it and save SybaseProv
     * 
     * @param transientInstance
     */

    public Map regsave(SybaseProv transientInstance) {
        // The transaction opens before the remote call and is rolled back when the procedure does
        // not return "0", so a rejected registration saves nothing locally; the map returned is
        // the procedure's reply, not the check's.
        log.debug("saving SybaseProv instance");
        Map result = new HashMap();

        try {
            CorpInfoDAO corpinfodao = new CorpInfoDAO();
            Session session = getSession();
            Transaction tx = session.beginTransaction();

            // corpreg_save first
            result = CorpReg_Save(transientInstance.getProvCorp(), 0);
            if ("0".equals(result.get("Error"))) {

                // CorpId is read only on success, because the SQLException branch of CorpReg_Save
                // puts no CorpId key into the map.
                Integer corpId = (Integer) result.get("CorpId");
                transientInstance.setSybaseCorpId(corpId);
                // Status 200 is set first and replaced by 0 only when the check returns Error "0";
                // the row is saved either way, so a failed check still commits the registration
                // with status 200.
                transientInstance.setSybaseUseStatus(new Short("200"));

                // Corpreg_Chk then
                Map map = corpinfodao.CorpReg_Chk(corpId, 0, 1);

                if ("0".equals(map.get("Error"))) {
                    transientInstance.setSybaseUseStatus(new Short("0"));
                }

                session.save(transientInstance);
                tx.commit();
            } else {
                tx.rollback();
            }

            log.debug("save successful");
            return result;
        } catch (RuntimeException re) {
            // The inherited rollback() is used because the local tx variable is out of scope in
            // this catch block.
            rollback();
            log.error("save failed", re);
            re.printStackTrace();
            throw re;
        }
    }

    /**
     * check the corp and update status of SybaseProv
     * 
     * @param transientInstance
     * @param useStatus
     *            new status of corp
     */

    public Map status(SybaseProv transientInstance, Short useStatus) {

        // Runs CorpReg_Chk for the stored sybaseCorpId with the requested status and returns the
        // check's map. Only when that map has Error "0" is the new useStatus set on the instance
        // and the transaction committed; otherwise the transaction is rolled back and the instance
        // keeps its old status.
        Map result = new HashMap();
        try {
            CorpInfoDAO corpinfodao = new CorpInfoDAO();
            Session session = getSession();
            Transaction tx = session.beginTransaction();

            // Corpreg_Chk
            result = corpinfodao.CorpReg_Chk(transientInstance
                    .getSybaseCorpId(), useStatus.shortValue(), 1);

            if ("0".equals(result.get("Error"))) {
                transientInstance.setSybaseUseStatus(useStatus);
                tx.commit();
            } else {
                tx.rollback();
            }

            log.debug("save successful");
            return result;
        } catch (RuntimeException re) {
            rollback();
            log.error("save failed", re);
            re.printStackTrace();
            throw re;
        }
    }

    /**
     * The argument is matched against sybaseCorpId and bound as positional parameter 0;
     * uniqueResult gives null when no row matches and throws when more than one does.
     */
    public SybaseProv findBySybaseProvId(Integer sybaseProvId) {
        try {
            String queryString = "from SybaseProv as model where model.sybaseCorpId = ?";
            Query queryObject = getSession().createQuery(queryString);
            queryObject.setParameter(0, sybaseProvId);
            return (SybaseProv) queryObject.uniqueResult();
        } catch (RuntimeException re) {
            log.error("find by property name failed", re);
            throw re;
        }
    }

    /**
     * Uses the same positional binding as the ProvCorpDAO version, but also returns parameter 18
     * as "CorpId". regsave passes 0 there and uses the value read back as the new Sybase id.
     */
    public Map CorpReg_Save(ProvCorp provcorp, int corpId) {
        Map map = new HashMap();
        Connection conn = JDBCUtil.getSybaseConnection();
        String sql = "{call  Spi_ET10CorpReg_Save(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)}";
        try {
            CallableStatement cstmt = conn.prepareCall(sql);
            cstmt.setInt(1, 20); // @Operator
            cstmt.setString(2, provcorp.getCorpGovNo()); // @CorpGovNo
            cstmt.setString(3, provcorp.getCorpCode()); // @CorpCode
            cstmt.setString(4, EncodingUtil.convertISOToGBK(provcorp
                    .getCorpName())); // @CorpName
            cstmt.setString(5, EncodingUtil.convertISOToGBK(provcorp
                    .getCorpAddr())); // @CorpAddr
            cstmt.setFloat(6, provcorp.getCorpRegFund()); // @CorpRegFund
            cstmt.setString(7, EncodingUtil.convertISOToGBK(provcorp
                    .getJuriPerson())); // @JuriPerson
            cstmt.setString(8, provcorp.getTaxNo()); // @TaxNo
            cstmt.setString(9, EncodingUtil.convertISOToGBK(provcorp
                    .getOpenBank())); // @OpenBank
            cstmt.setString(10, provcorp.getAccount()); // @Account
            cstmt.setString(11, EncodingUtil.convertISOToGBK(provcorp
                    .getContactor())); // @Contactor
            cstmt.setString(12, provcorp.getPhoneCode()); // @PhoneCode
            cstmt.setString(13, provcorp.getFaxCode()); // @FaxCode
            cstmt.setString(14, provcorp.getEmail()); // @Email
            cstmt.setString(15, provcorp.getCorpUrl()); // @CorpUrl
            cstmt.setString(16, provcorp.getMphoneCode()); // @MphoneCode
            cstmt.setInt(17, 1); // @CorpRoleId
            cstmt.setInt(18, corpId); // @CorpId
            cstmt.setInt(19, 0); // @Status
            cstmt.setString(20, ""); // @SpiName
            cstmt.setString(21, provcorp.getPostcode()); // @Postcode			
            cstmt.registerOutParameter(20, java.sql.Types.VARCHAR);
            cstmt.registerOutParameter(18, java.sql.Types.INTEGER);
            cstmt.registerOutParameter(19, java.sql.Types.SMALLINT);
            cstmt.execute();

            // getInt(18) is autoboxed to Integer, the type regsave casts "CorpId" to; parameter 19
            // becomes the Error string, so 0 reads as "0".
            map.put("CorpId", cstmt.getInt(18));
            map.put("Error", String.valueOf(cstmt.getInt(19)));
            map.put("ErrorMessage", EncodingUtil
                    .convertGBKToISO(cstmt.getString(20)));
            System.out.println(EncodingUtil.convertGBKToISO(cstmt.getString(20)));

            cstmt.close();
            conn.close();

        } catch (SQLException e) {
            // SQL failures become Error "-1" with the driver's message and no CorpId, which
            // regsave handles as a rejection and rolls back.
            map.put("Error", String.valueOf(-1));
            map.put("ErrorMessage", EncodingUtil.convertGBKToISO(e.getMessage()));
            System.out.println(EncodingUtil.convertGBKToISO(e.getMessage()));
        } finally {
            try {
                // Closes the connection only if the success path has not already done so, which
                // covers the exception path.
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
