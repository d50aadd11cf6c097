/*
 * Covers ProvcorpAction's provider corps and their online registration. Local rows are checked
 * through sql and num, and association rows are read through sybase(). Most tests build a corp
 * first, register it, and then act on the cc_tbl_sybaseprov id; a registered row links the two
 * databases through sybase_corp_id. Corps saved without registration or tax numbers register as
 * unchecked (status 200), and corps with useStatus 100 or 200 are refused registration.
 */
package com.zalrovia.web.struts.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ProvcorpActionTest extends CorpTestSupport {

	/**
	 * One action instance serves every call within a test.
	 */
	private final ProvcorpAction action = new ProvcorpAction();

	/** Saves a new provider corp (registration and tax numbers only when gov) and gives its id */
	private int corp(String code, String status, boolean gov) throws Exception {
		assertEquals("success", text(action, "actionmethod", "provcorpsave", "corpCode", code, "corpName", "供应商" + code,
				"corpGovNo", gov ? "G" + code : "", "taxNo", gov ? "T" + code : "", "account", "A" + code,
				"corpRegFund", "100.5", "useStatus", status, "contactor", "张三"));
		return num("select prov_corp_id from cc_tbl_provcorp where corp_code = ?", code);
	}

	/** Registers the corp with the association and gives the id of its SybaseProv row */
	private int registered(int corpId) throws Exception {
		// Registration must answer "success". The new row is then found through the corp id.
		assertEquals("success", text(action, "actionmethod", "buzprovsave", "provCorpId", "" + corpId));
		return num("select id from cc_tbl_sybaseprov where prov_corp_id = ?", corpId);
	}

	@Test
	public void provcorpsaveCreatesAndEdits() throws Exception {
		int id = corp("610101", "0", true);
		// A fractional registered fund must round-trip exactly, hence the delta of 0.
		assertEquals(100.5, ((Number) sql("select corp_reg_fund from cc_tbl_provcorp where prov_corp_id = ?", id)).doubleValue(), 0);
		// Edits by corpId with fewer fields and useStatus 100; only the name is checked
		// afterwards.
		assertEquals("success", text(action, "actionmethod", "provcorpsave", "corpId", "" + id, "corpCode", "610101",
				"corpName", "改名供应商", "corpRegFund", "1", "useStatus", "100"));
		assertEquals("改名供应商", sql("select corp_name from cc_tbl_provcorp where prov_corp_id = ?", id));
	}

	@Test
	public void provcorpsaveRefusesNonNumericAndDuplicateCode() throws Exception {
		corp("610102", "0", true);
		// Only corpCode is sent, so the numeric check must refuse before any other field is
		// needed.
		assertEquals("编号应该输入数字！", text(action, "actionmethod", "provcorpsave", "corpCode", "61A"));
		assertEquals("编号不允许重复！", text(action, "actionmethod", "provcorpsave", "corpCode", "610102",
				"corpName", "别的供应商", "corpRegFund", "1", "useStatus", "0"));
	}

	@Test
	public void provcorpdetailbycode() throws Exception {
		corp("610103", "0", true);
		String xml = text(action, "actionmethod", "provcorpdetailbycode", "provCorpCode", "610103");
		// A found corp comes back as XML rooted at the domain class, and an unknown code gives the
		// fixed <result>nocorp</result> answer.
		assertTrue(xml, xml.startsWith("<com.zalrovia.domain.ProvCorp>") && xml.contains("<corpName>供应商610103</corpName>"));
		assertEquals("<result>nocorp</result>", text(action, "actionmethod", "provcorpdetailbycode", "provCorpCode", "619999"));
	}

	@Test
	public void buzprovsaveRegistersWithTheAssociation() throws Exception {
		int id = registered(corp("610104", "0", true));
		// The association row reached through sybase_corp_id carries the corp's name and
		// contactor.
		Object sybaseCorpId = sql("select sybase_corp_id from cc_tbl_sybaseprov where id = ?", id);
		assertEquals("供应商610104", sybase("select corp_name from et10_corp where corp_id = ?", sybaseCorpId));
		assertEquals("张三", sybase("select contactor from et10_corp where corp_id = ?", sybaseCorpId));
		// With both numbers present the registration starts at status 0, unlike the 200 of the
		// corp without them below.
		assertEquals(0, num("select sybase_use_status from cc_tbl_sybaseprov where id = ?", id));
		assertEquals("网上业务中已存在此供应企业！", text(action, "actionmethod", "buzprovsave", "provCorpId",
				"" + num("select prov_corp_id from cc_tbl_sybaseprov where id = ?", id)));
		// A corp saved with useStatus 100 is refused as eliminated before any registration.
		assertEquals("此供应企业已被淘汰！", text(action, "actionmethod", "buzprovsave", "provCorpId", "" + corp("610105", "100", true)));
	}

	@Test
	public void buzprovsaveAnswersTheAssociationsDuplicateCode() throws Exception {
		// Puts a row with the same code in the association database, so registration must refuse
		// with the code named in the message.
		sybase("insert into et10_corp (corp_code, corp_name) values ('610114', '协会已有企业')");
		int corpId = corp("610114", "0", true);
		assertEquals("企业编号610114已在协会注册！", text(action, "actionmethod", "buzprovsave", "provCorpId", "" + corpId));
		// The refusal must leave no transaction open and no local registration row.
		assertFalse(transactionLeftOpen);
		assertEquals(0, num("select count(*) from cc_tbl_sybaseprov where prov_corp_id = ?", corpId));
	}

	@Test
	public void checkRefusalLeavesTheCorpUncheckedAndRefusesEnabling() throws Exception {
		// A corp without registration and tax numbers registers at status 200. A request to enable
		// it fails the check and leaves it at 200.
		int id = registered(corp("610106", "0", false));
		assertEquals(200, num("select sybase_use_status from cc_tbl_sybaseprov where id = ?", id));
		assertEquals("企业缺少工商注册号或税务登记号，校验未通过！",
				text(action, "actionmethod", "buzprovstatus", "id", "" + id, "sybaseUseStatus", "0"));
		assertEquals(200, num("select sybase_use_status from cc_tbl_sybaseprov where id = ?", id));
	}

	@Test
	public void buzprovdetail() throws Exception {
		int id = registered(corp("610107", "0", true));
		assertTrue(text(action, "actionmethod", "buzprovdetail", "id", "" + id).contains("<corpCode>610107</corpCode>"));
	}

	@Test
	public void buzprovstatus() throws Exception {
		int id = registered(corp("610108", "0", true));
		// The new status is written both on the local row and on the linked association row.
		assertEquals("success", text(action, "actionmethod", "buzprovstatus", "id", "" + id, "sybaseUseStatus", "100"));
		assertEquals(100, num("select sybase_use_status from cc_tbl_sybaseprov where id = ?", id));
		assertEquals(100, ((Number) sybase("select use_status from et10_corp where corp_id = ?",
				sql("select sybase_corp_id from cc_tbl_sybaseprov where id = ?", id))).intValue());
	}

	@Test
	public void buzprovupdate() throws Exception {
		int corpId = corp("610109", "0", true);
		int id = registered(corpId);
		// Renames the corp locally first. buzprovupdate then copies the new name to the
		// association row.
		text(action, "actionmethod", "provcorpsave", "corpId", "" + corpId, "corpCode", "610109", "corpName", "新名供应商",
				"corpGovNo", "G610109", "taxNo", "T610109", "account", "A610109", "corpRegFund", "1", "useStatus", "0");
		assertEquals("success", text(action, "actionmethod", "buzprovupdate", "id", "" + id));
		assertEquals("新名供应商", sybase("select corp_name from et10_corp where corp_id = ?",
				sql("select sybase_corp_id from cc_tbl_sybaseprov where id = ?", id)));
	}

	@Test
	public void sellersave() throws Exception {
		int corpId = corp("610110", "0", true);
		// A new seller starts at seller_status 0. A second request for the same corp is refused,
		// and a corp with useStatus 200 gets the same eliminated refusal.
		assertEquals("success", text(action, "actionmethod", "sellersave", "provCorpId", "" + corpId));
		assertEquals(0, num("select seller_status from ct_tbl_seller where prov_corp_id = ?", corpId));
		assertEquals("网上业务中已存在此供应企业！", text(action, "actionmethod", "sellersave", "provCorpId", "" + corpId));
		assertEquals("此供应企业已被淘汰！", text(action, "actionmethod", "sellersave", "provCorpId", "" + corp("610111", "200", true)));
	}

	/** Makes the new corp of the code an online seller and gives the Seller's id */
	private int seller(String code) throws Exception {
		// The sellersave answer is not checked here; the seller id is read through the corp id.
		int corpId = corp(code, "0", true);
		text(action, "actionmethod", "sellersave", "provCorpId", "" + corpId);
		return num("select seller_id from ct_tbl_seller where prov_corp_id = ?", corpId);
	}

	@Test
	public void sellerdetail() throws Exception {
		assertTrue(text(action, "actionmethod", "sellerdetail", "id", "" + seller("610112")).contains("<corpName>供应商610112</corpName>"));
	}

	@Test
	public void sellerstatus() throws Exception {
		int id = seller("610113");
		assertEquals("success", text(action, "actionmethod", "sellerstatus", "id", "" + id, "sellerStatus", "100"));
		assertEquals(100, num("select seller_status from ct_tbl_seller where seller_id = ?", id));
	}
}
