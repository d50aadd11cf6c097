/*
 * Handles HTTP requests that maintain the single own-company record, retailer (SellCorp) records,
 * their Buyer entries and their SybaseSell registrations. Each public method reads request
 * parameters, loads or builds an entity through a freshly created DAO, saves it, and replies
 * through renderText or, for detail views, through renderXML. A passing request replies "success",
 * a refused one returns a readable message and stops early, and any exception is caught, printed
 * and answered with "fail". Buyer and SybaseSell entries both need an existing SellCorp whose
 * useStatus is 0, and each SellCorp may have at most one of each.
 */
package com.zalrovia.business;

import com.ralnodor.dao.hibernate.BuyerDAO;
import com.ralnodor.domain.Buyer;
import com.welvitor.Constants;
import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.util.ValidateUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.drasario.dao.hibernate.CompanyDAO;
import com.drasario.domain.Company;
import com.zalrovia.dao.hibernate.SellCorpDAO;
import com.zalrovia.dao.hibernate.SybaseSellDAO;
import com.zalrovia.dao.sybase.CorpInfoDAO;
import com.zalrovia.domain.SellCorp;
import com.zalrovia.domain.SybaseSell;
import com.thoughtworks.xstream.XStream;

import java.sql.Date;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

public class SellCorpBusiness extends AbstractBusiness {

	/**
	 * Hands the request and response to AbstractBusiness, which supplies the request field and the
	 * render methods used below.
	 */
	public SellCorpBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	/**
	 * 保存单位信息
	 */
	public void companysave() {
		try {
			CompanyDAO compdao = new CompanyDAO();
			// Always edits the one company row keyed by Constants.MYCORPORATIONID; this method
			// never creates a new company.
			Company company = compdao.findById(Constants.MYCORPORATIONID);
			String companyName = request.getParameter("companyName");
			// The company code is always overwritten with an empty string instead of being read
			// from the request.
			String companyCode = "";
			String email = request.getParameter("email");
			String fax = request.getParameter("fax");
			String postCode = request.getParameter("postCode");
			String telephone = request.getParameter("telephone");
			String website = request.getParameter("website");
			String address = request.getParameter("address");
			String createDate = request.getParameter("createDate");
			String logo = request.getParameter("picUrl");
			company.setAddress(address);
			company.setCompanyName(companyName);
			company.setEmail(email);
			company.setFax(fax);
			company.setPostCode(postCode);
			company.setTelephone(telephone);
			company.setWebsite(website);
			company.setCompanyCode(companyCode);
			// createDate must be in the JDBC year-month-day form; a missing or malformed value
			// throws, so nothing is saved and the reply is fail.
			company.setCreateDate(Date.valueOf(createDate));
			company.setLogo(logo);
			compdao.save(company);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 销售商注册提交
	 */
	public void sellcorpsave() {
		try {
			// 基本参数
			String sellCorpId = request.getParameter("corpId");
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
			// 输入格式验证
			if (!ValidateUtil.isNumeric(corpCode)) {
				renderText("编号应该输入数字！");
				return;
			}
			SellCorp corp = null;
			SellCorpDAO corpdao = new SellCorpDAO();
			// An empty corpId creates a new retailer; otherwise the stored record is loaded and
			// edited in place.
			if (ValidateUtil.isNull(sellCorpId)) {
				corp = new SellCorp();
			} else {
				corp = corpdao.findById(Integer.valueOf(sellCorpId));
			}
			/* 验证编号，名称，工商注册号，税务登记号，银行账号是否重复 */
			if (!corpdao.isPropertyUnique("corpCode", corpCode, corp.getCorpCode())) {
				renderText("编号不允许重复！");
				return;
			}
			if (!corpdao.isPropertyUnique("corpName", corpName, corp.getCorpName())) {
				renderText("名称不允许重复！");
				return;
			}
			if (!corpdao.isPropertyUnique("corpGovNo", corpGovNo, corp.getCorpGovNo())) {
				renderText("工商注册号不允许重复！");
				return;
			}
			if (!corpdao.isPropertyUnique("taxNo", taxNo, corp.getTaxNo())) {
				renderText("税务登记号不允许重复！");
				return;
			}
			if (!corpdao.isPropertyUnique("account", account, corp.getAccount())) {
				renderText("银行账号不允许重复！");
				return;
			}
			// 保存
			corp.setAccount(account);
			corp.setContactor(contactor);
			corp.setCorpAddr(corpAddr);
			corp.setCorpCode(corpCode);
			corp.setCorpGovNo(corpGovNo);
			corp.setCorpName(corpName);
			// corpRegFund and useStatus are parsed only after all checks pass; a missing or
			// non-numeric value still throws here, giving fail with nothing saved.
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
			corp.setUseStatus(Short.valueOf(useStatus));
			corpdao.save(corp);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}

	}

	/***
	 * 根据code显示销售商详细信息
	 */
	public void sellcorpdetailbycode() {
		String sellCorpCode = request.getParameter("sellCorpCode");
		SellCorpDAO corpdao = new SellCorpDAO();
		// Matches corpCode exactly and needs exactly one hit, so both zero and several matches
		// produce the nocorp XML. This method has no try block, so a failure propagates instead of
		// rendering fail.
		List corplist = corpdao.createCriteria(Expression.eq("corpCode", sellCorpCode)).list();
		if (corplist.size() == 1) {
			SellCorp sellcorp = (SellCorp) corplist.get(0);
			XStream xs = new XStream();
			renderXML(xs.toXML(sellcorp));
		} else {
			renderXML("<result>nocorp</result>");
		}
	}

	/**
	 * 将销售商录入到甲方中
	 */
	public void buyersave() {
		try {
			String sellCorpId = request.getParameter("sellCorpId");
			String buyerStatus = "0";
			BuyerDAO buyerdao = new BuyerDAO();
			SellCorpDAO corpdao = new SellCorpDAO();
			SellCorp sellcorp = corpdao.findById(Integer.valueOf(sellCorpId));
			// A single existing Buyer for this SellCorp is enough to refuse the request; otherwise
			// a new Buyer starting at buyerStatus 0 is saved.
			List<Buyer> buyerlist = buyerdao.createCriteria(Expression.eq("sellCorp", sellcorp)).list();
			if (buyerlist.size() == 0) {
				if (sellcorp.getUseStatus() == 0) {
					Buyer buyer = new Buyer();
					buyer.setBuyerStatus(Short.valueOf(buyerStatus));
					buyer.setSellCorp(sellcorp);
					buyerdao.save(buyer);
					renderText("success");
				} else {
					renderText("此零售商企业已被淘汰！");
				}
			} else {
				renderText("甲方中已存在此零售商企业！");
			}
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 甲方开通用户明细
	 */
	public void buyerdetail() {
		try {
			String buyerId = request.getParameter("id");
			BuyerDAO buyerdao = new BuyerDAO();
			Buyer buyer = buyerdao.findById(Integer.valueOf(buyerId));
			XStream xs = new XStream();
			// Replies with the linked SellCorp serialised by XStream, not with the Buyer itself.
			renderXML(xs.toXML(buyer.getSellCorp()));
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 设置甲方用户状态
	 */
	public void buyerstatus() {
		try {
			String buyerId = request.getParameter("id");
			// Any value that fits a short is stored as given; a missing or non-numeric value gives
			// fail.
			Short buyerStatus = Short.valueOf(request.getParameter("buyerStatus"));
			BuyerDAO buyerdao = new BuyerDAO();
			Buyer buyer = buyerdao.findById(Integer.valueOf(buyerId));
			buyer.setBuyerStatus(buyerStatus);
			buyerdao.save(buyer);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}


	/**
	 * 网上业务中添加零售商
	 */
	public void buzsellsave() {
		try {
			Integer sellCorpId = Integer.valueOf(request.getParameter("sellCorpId"));
			String useStatus = "0";
			SybaseSellDAO sybaseselldao = new SybaseSellDAO();

			SellCorpDAO corpdao = new SellCorpDAO();
			CorpInfoDAO corpinfodao = new CorpInfoDAO();
			SellCorp sellcorp = corpdao.findById(sellCorpId);
			// Applies the same one-per-SellCorp rule as buyersave, this time against SybaseSell
			// rows.
			List<SybaseSell> selllist = sybaseselldao.createCriteria().add(Expression.eq("sellCorp", sellcorp)).list();
			if (selllist.size() == 0) {
				if (sellcorp.getUseStatus() == 0) {
					SybaseSell sybasesell = new SybaseSell();
					sybasesell.setSybaseUseStatus(Short.valueOf(useStatus));
					sybasesell.setSellCorp(sellcorp);

					// The transaction is opened on the SellCorpDAO session, and the new SybaseSell
					// is later saved through that same session, so the commit covers it.
					Session session = corpdao.getSession();
					Transaction tx = session.beginTransaction();

					// Called here with 0 as the corp id, whereas buzsellupdate passes the stored
					// sybaseCorpId. Success is the string "0" under Error, and CorpId then carries
					// the new id.
					Map result = sybaseselldao.CorpReg_Save(sellcorp, 0);
					if ("0".equals(result.get("Error"))) {
						Integer corpId = (Integer) result.get("CorpId");
						sybasesell.setSybaseCorpId(corpId);
						// Status starts at 200 and returns to 0 only if CorpReg_Chk also reports
						// Error "0"; when that check fails, the row is still saved, with status
						// 200.
						sybasesell.setSybaseUseStatus(Short.valueOf("200"));
						Map map = corpinfodao.CorpReg_Chk(corpId, 0, 1);
						if ("0".equals(map.get("Error"))) {
							sybasesell.setSybaseUseStatus(Short.valueOf("0"));
						}
						session.save(sybasesell);
						tx.commit();
						renderText("success");
					} else {
						// On a registration error, no local row is saved and the map's
						// ErrorMessage is returned; if that entry is absent, toString throws and
						// the reply becomes fail.
						tx.rollback();
						renderText(result.get("ErrorMessage").toString());
					}

				} else {
					renderText("此零售企业已被淘汰！");
				}
			} else {
				renderText("网上业务中已存在此零售企业！");
			}
		} catch (Exception e) {
			// Every exception, including one raised after beginTransaction, passes through the
			// shared BaseHibernateDAO rollback before the fail reply.
			BaseHibernateDAO.rollback();
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 网上业务商家信息更新
	 */
	public void buzsellupdate() {
		try {
			String Id = request.getParameter("id");
			SybaseSellDAO sybaseselldao = new SybaseSellDAO();
			SybaseSell sybasesell = sybaseselldao.findById(Integer.valueOf(Id));

			// Re-sends the current SellCorp data under the stored sybaseCorpId; no local entity is
			// saved here.
			Map result = sybaseselldao.CorpReg_Save(sybasesell.getSellCorp(), sybasesell.getSybaseCorpId());
			if ("0".equals(result.get("Error"))) {
				renderText("success");
			} else {
				renderText(result.get("ErrorMessage").toString());
			}
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}

	}

	/**
	 * 网上业务商家信息明细
	 */
	public void buzselldetail() {
		try {
			String Id = request.getParameter("id");
			SybaseSellDAO sybaseselldao = new SybaseSellDAO();
			SybaseSell sybasesell = sybaseselldao.findById(Integer.valueOf(Id));
			XStream xs = new XStream();
			renderXML(xs.toXML(sybasesell.getSellCorp()));
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 网上业务商家状态设置
	 */
	public void buzsellstatus() {
		try {
			String Id = request.getParameter("id");
			SybaseSellDAO sybaseselldao = new SybaseSellDAO();
			String useStatus = request.getParameter("sybaseUseStatus");
			SybaseSell sybasesell = sybaseselldao.findById(Integer.valueOf(Id));
			// The status change is left entirely to status(); a result other than Error "0"
			// returns the text under ExecNote unchanged.
			Map result = sybaseselldao.status(sybasesell, Short.valueOf(useStatus));
			if ("0".equals(result.get("Error"))) {
				renderText("success");
			} else {
				renderText((String) result.get("ExecNote"));
			}
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
}
