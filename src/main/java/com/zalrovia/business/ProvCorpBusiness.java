/*
 * Handles supplier-company requests: each public method reads request parameters, works through
 * the DAOs and replies with a plain-text status or an XStream XML dump of a ProvCorp. ProvCorp
 * records are created and edited here, then linked either to a Seller or to a SybaseProv, whose
 * registration goes through SybaseProvDAO.CorpReg_Save and is checked by CorpInfoDAO.CorpReg_Chk.
 * Linking needs an existing ProvCorp whose useStatus is 0 and no earlier link of the same kind.
 * Every method except provcorpdetailbycode catches all exceptions and answers "fail".
 */
package com.zalrovia.business;

import com.ralnodor.dao.hibernate.SellerDAO;
import com.ralnodor.domain.Seller;
import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.util.ValidateUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.zalrovia.dao.hibernate.ProvCorpDAO;
import com.zalrovia.dao.hibernate.SybaseProvDAO;
import com.zalrovia.dao.sybase.CorpInfoDAO;
import com.zalrovia.domain.ProvCorp;
import com.zalrovia.domain.SybaseProv;
import com.thoughtworks.xstream.XStream;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

public class ProvCorpBusiness extends AbstractBusiness {
    public ProvCorpBusiness(HttpServletRequest request, HttpServletResponse response) {
        super(request, response);
    }

    /**
     * Creates a ProvCorp when corpId is empty, otherwise loads and edits that one. Every check
     * runs before any setter, so a rejected request leaves the loaded object untouched and nothing
     * is saved. The checks run in order and stop at the first failure, which replies with its own
     * message.
     */
    public void provcorpsave() {
        try {
            String provCorpId = request.getParameter("corpId");
            String corpCode = request.getParameter("corpCode");
            String corpName = request.getParameter("corpName");
            String corpUrl = request.getParameter("corpUrl");
            String email = request.getParameter("email");
            String phoneCode = request.getParameter("phoneCode");
            String faxCode = request.getParameter("faxCode");
            String corpAddr = request.getParameter("corpAddr");
            String postcode = request.getParameter("postcode");
            String contactor = request.getParameter("contactor");
            String mphoneCode = request.getParameter("mphoneCode");
            String corpRegFund = request.getParameter("corpRegFund");
            String taxNo = request.getParameter("taxNo");
            String account = request.getParameter("account");
            String openBank = request.getParameter("openBank");
            String useStatus = request.getParameter("useStatus");
            String juriPerson = request.getParameter("juriPerson");
            String corpGovNo = request.getParameter("corpGovNo");
            // corpCode must be numeric; this is the only format check, and the other text fields
            // are stored as given.
            if (!ValidateUtil.isNumeric(corpCode)) {
                renderText("编号应该输入数字！");
                return;
            }
            ProvCorp corp = null;
            ProvCorpDAO corpdao = new ProvCorpDAO();
            if (ValidateUtil.isNull(provCorpId))
                corp = new ProvCorp();
            else
                corp = corpdao.findById(Integer.valueOf(provCorpId));
            // Each uniqueness check passes the record's current value as the third argument, so
            // isPropertyUnique can weigh the submitted value against what this record already
            // holds; for a new ProvCorp that is the fresh object's value. The order is code, name,
            // registration number, tax number, then account, and only the first clash is reported.
            if (!corpdao.isPropertyUnique("corpCode", corpCode,
                    corp.getCorpCode())) {
                renderText("编号不允许重复！");
                return;
            }
            if (!corpdao.isPropertyUnique("corpName", corpName,
                    corp.getCorpName())) {
                renderText("名称不允许重复！");
                return;
            }
            if (!corpdao.isPropertyUnique("corpGovNo", corpGovNo,
                    corp.getCorpGovNo())) {
                renderText("工商注册号不允许重复！");
                return;
            }
            if (!corpdao.isPropertyUnique("taxNo", taxNo,
                    corp.getTaxNo())) {
                renderText("税务登记号不允许重复！");
                return;
            }
            if (!corpdao.isPropertyUnique("account", account,
                    corp.getAccount())) {
                renderText("银行账号不允许重复！");
                return;
            }
            corp.setAccount(account);
            corp.setContactor(contactor);
            corp.setCorpAddr(corpAddr);
            corp.setCorpCode(corpCode);
            corp.setCorpGovNo(corpGovNo);
            corp.setCorpName(corpName);
            // Double.valueOf throws on a missing or non-numeric corpRegFund such as "12a". The
            // catch then answers "fail" even though every check has passed, and save is not
            // reached.
            corp.setCorpRegFund(Double.valueOf(corpRegFund));
            corp.setCorpUrl(corpUrl);
            corp.setEmail(email);
            corp.setFaxCode(faxCode);
            corp.setJuriPerson(juriPerson);
            corp.setMphoneCode(mphoneCode);
            corp.setOpenBank(openBank);
            corp.setPhoneCode(phoneCode);
            corp.setPostcode(postcode);
            corp.setTaxNo(taxNo);
            // useStatus must parse as a short; 0 is the value that sellersave and buzprovsave
            // require before linking.
            corp.setUseStatus(Short.valueOf(useStatus));
            corpdao.save(corp);
            renderText("success");
        } catch (Exception e) {
            renderText("fail");
            e.printStackTrace();
        }
    }

    /**
     * Has no try block, so any exception here reaches the caller instead of becoming "fail".
     */
    public void provcorpdetailbycode() {
        String provCorpCode = request.getParameter("provCorpCode");
        ProvCorpDAO corpdao = new ProvCorpDAO();
        List corplist = corpdao.createCriteria(
                Expression.eq("corpCode", provCorpCode)).list();
        // Only exactly one match is serialized; zero matches, or two or more sharing the code,
        // both answer <result>nocorp</result>.
        if (1 == corplist.size()) {
            ProvCorp provcorp = (ProvCorp) corplist.get(0);
            XStream xs = new XStream();
            renderXML(xs.toXML(provcorp));
        } else
            renderXML("<result>nocorp</result>");
    }
    /**
     * On any exception "fail" is rendered and the stack trace printed.
     */
    public void buzprovdetail() {
        try {
            String Id = request.getParameter("id");
            SybaseProvDAO sybaseprovdao = new SybaseProvDAO();
            // A missing or non-numeric id makes Integer.valueOf throw, which ends in "fail".
            SybaseProv sybaseprov = sybaseprovdao.findById(Integer.valueOf(Id));
            XStream xs = new XStream();
            // Replies with the linked ProvCorp, not the SybaseProv row itself.
            renderXML(xs.toXML(sybaseprov.getProvCorp()));
        } catch (Exception e) {
            renderText("fail");
            e.printStackTrace();
        }
    }
    /**
     * Links a ProvCorp to a new Seller with sellerStatus 0. Example: provCorpId 7 with no Seller
     * referencing it and useStatus 0 saves one Seller. If a Seller already points to it, or its
     * useStatus is anything but 0, nothing is written and a message is returned.
     */
    public void sellersave() {
        try {
            String provCorpId = request.getParameter("provCorpId");
            String sellerStatus = "0";
            SellerDAO sellerdao = new SellerDAO();
            ProvCorpDAO corpdao = new ProvCorpDAO();
            ProvCorp provcorp = corpdao.findById(Integer.valueOf(provCorpId));
            List<Seller> sellerlist = sellerdao.createCriteria().add(
                    Expression.eq("provCorp", provcorp)).list();
            // The existing-link check runs before the status check, so a company that is both
            // linked and retired gets the already-linked message.
            if (0 == sellerlist.size()) {
                if (0 == provcorp.getUseStatus().shortValue()) {
                    Seller seller = new Seller();
                    seller.setSellerStatus(Short.valueOf(sellerStatus));
                    seller.setProvCorp(provcorp);
                    sellerdao.save(seller);
                    renderText("success");
                } else {
                    renderText("此供应企业已被淘汰！");
                }
            } else
                renderText("网上业务中已存在此供应企业！");
        } catch (Exception e) {
            renderText("fail");
            e.printStackTrace();
        }
    }
    public void sellerdetail()
    {
        try{
            String sellerId=request.getParameter("id");
            SellerDAO sellerdao=new SellerDAO();
            Seller seller=sellerdao.findById(Integer.valueOf(sellerId));
            XStream xs=new XStream();
            // Like buzprovdetail, answers with the Seller's ProvCorp rather than the Seller.
            renderXML(xs.toXML(seller.getProvCorp()));

        }catch(Exception e)
        {
            renderText("fail");
            e.printStackTrace();
        }
    }
    public void sellerstatus()
    {
        try{
            String sellerId=request.getParameter("id");
            // The new status is taken as given; any value that parses as a short is accepted.
            Short sellerStatus=Short.valueOf(request.getParameter("sellerStatus"));
            SellerDAO sellerdao=new SellerDAO();
            Seller seller=sellerdao.findById(Integer.valueOf(sellerId));
            seller.setSellerStatus(sellerStatus);
            sellerdao.save(seller);
            renderText("success");

        }catch(Exception e)
        {
            renderText("fail");
            e.printStackTrace();
        }
    }
    /**
     * Same guards as sellersave, but the company is also registered through CorpReg_Save with 0 as
     * the second argument, and the SybaseProv row is saved only after that call reports success.
     */
    public void buzprovsave()
    {
        try {
            Integer provCorpId = Integer.valueOf(request.getParameter("provCorpId"));
            String useStatus = "0";
            SybaseProvDAO sybaseprovdao = new SybaseProvDAO();
            ProvCorpDAO corpdao = new ProvCorpDAO();
            ProvCorp provcorp = corpdao.findById(provCorpId);
            CorpInfoDAO corpinfodao = new CorpInfoDAO();

            List<SybaseProv> provlist = sybaseprovdao.createCriteria().add(
                    Expression.eq("provCorp", provcorp)).list();
            if (0 == provlist.size()) {
                if (0 == provcorp.getUseStatus().shortValue()) {
                    SybaseProv sybaseprov = new SybaseProv();
                    sybaseprov.setSybaseUseStatus(Short.valueOf(useStatus));
                    sybaseprov.setProvCorp(provcorp);
                    Session session = corpdao.getSession();
                    // The transaction is opened on corpdao's session before CorpReg_Save. It ends
                    // in commit, in tx.rollback on a reported error, or in
                    // BaseHibernateDAO.rollback in the catch.
                    Transaction tx = session.beginTransaction();
                    Map result = sybaseprovdao.CorpReg_Save(provcorp,0);
                    // Success is the string "0" under "Error"; the CorpId from the same result is
                    // stored as sybaseCorpId.
                    if ("0".equals(result.get("Error"))) {
                    	
                        Integer corpId = (Integer) result.get("CorpId");
                        sybaseprov.setSybaseCorpId(corpId);
                        sybaseprov.setSybaseUseStatus(Short.valueOf("200"));// 业务库成功保存并未校验
                        
                        // The status goes 0, then 200, then back to 0 only when CorpReg_Chk also
                        // returns "0" under "Error". The row is saved and committed in both cases,
                        // so a failed check leaves a stored link with status 200.
                        Map  map = corpinfodao.CorpReg_Chk(corpId, 0, 1);
                        if ("0".equals(map.get("Error"))){
                        	sybaseprov.setSybaseUseStatus(Short.valueOf("0"));
                        }
                        session.save(sybaseprov);
                        tx.commit();// 业务库成功保存并提交
                        renderText("success");
                    } else {
                        // On a CorpReg_Save error, sybaseprov is never saved and tx is rolled
                        // back.
                        tx.rollback();
                        // toString throws if ErrorMessage is absent, and the catch then answers
                        // "fail".
                        renderText(result.get("ErrorMessage").toString());
                    }
                } else {
                    renderText("此供应企业已被淘汰！");
                }
            } else {
                renderText("网上业务中已存在此供应企业！");
            }
        }
        catch (Exception e) {
            BaseHibernateDAO.rollback();
            renderText("fail");
            e.printStackTrace();
        }
    }
    /**
     * Re-sends the ProvCorp through CorpReg_Save with the stored sybaseCorpId where buzprovsave
     * passes 0. Nothing is written locally, and no transaction is opened here.
     */
    public void buzprovupdate() {
        try {
            String Id = request.getParameter("id");
            
            SybaseProvDAO sybaseprovdao = new SybaseProvDAO();
            SybaseProv sybaseprov = sybaseprovdao.findById(Integer.valueOf(Id));

            Map result = sybaseprovdao.CorpReg_Save(sybaseprov.getProvCorp(), sybaseprov.getSybaseCorpId());
            if ("0".equals(result.get("Error")))
                renderText("success");
            else {
                renderText(result.get("ErrorMessage").toString());
            }
        } catch (Exception e) {
            renderText("fail");
            e.printStackTrace();
        }
    }
    public void buzprovstatus() {
        try {
            String Id = request.getParameter("id");//供应表的主键
            SybaseProvDAO sybaseprovdao = new SybaseProvDAO();
            String useStatus = request.getParameter("sybaseUseStatus");//想改成的状态
            SybaseProv sybaseprov = sybaseprovdao.findById(Integer.valueOf(Id));
            // status receives the row and the target status parsed from sybaseUseStatus. A failure
            // replies with the result's ExecNote, while the other registration methods use
            // ErrorMessage.
            Map result = sybaseprovdao.status(sybaseprov, Short.valueOf(useStatus));
            if ("0".equals(result.get("Error")))
                renderText("success");
            else {
            	
                renderText((String) result.get("ExecNote"));
            }
        } catch (Exception e) {
            renderText("fail");
            e.printStackTrace();
        }
    }

}
