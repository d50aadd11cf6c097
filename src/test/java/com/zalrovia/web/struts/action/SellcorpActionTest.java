/*
 * Drives SellcorpAction through its "actionmethod" dispatch and checks each text reply against
 * rows in the local tables and in the association's database, which is read through sybase(...).
 * The helpers build on one another: corp saves a fresh seller corp, and registered and buyer then
 * each act on that new corp and look up the resulting id by its corp id. Every test uses its own
 * corp code, so rows left by other tests in the same database do not collide. The one action
 * instance is shared by all requests within a test.
 */
package com.zalrovia.web.struts.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SellcorpActionTest extends CorpTestSupport {

	/**
	 * One action instance serves every request in a test, and text(...) reads back each reply.
	 */
	private final SellcorpAction action = new SellcorpAction();

	/** Saves a new seller corp in use and gives its id */
	private int corp(String code) throws Exception {
		// useStatus "0" saves the corp as in use, and the lookup by corp_code below relies on each
		// test passing a code no other test uses.
		assertEquals("success", text(action, "actionmethod", "sellcorpsave", "corpCode", code, "corpName", "零售商" + code,
				"corpGovNo", "G" + code, "taxNo", "T" + code, "account", "A" + code, "corpRegFund", "20", "useStatus", "0"));
		return num("select sell_corp_id from cc_tbl_sellcorp where corp_code = ?", code);
	}

	/** Registers the new corp of the code with the association and gives the id of its SybaseSell row */
	private int registered(String code) throws Exception {
		int corpId = corp(code);
		assertEquals("success", text(action, "actionmethod", "buzsellsave", "sellCorpId", "" + corpId));
		return num("select id from cc_tbl_sybasesell where sell_corp_id = ?", corpId);
	}

	/** Makes the new corp of the code a buyer and gives the Buyer's id */
	private int buyer(String code) throws Exception {
		int corpId = corp(code);
		assertEquals("success", text(action, "actionmethod", "buyersave", "sellCorpId", "" + corpId));
		return num("select buyer_id from ct_tbl_buyer where sell_corp_id = ?", corpId);
	}

	/**
	 * The association's corp id is kept on the local cc_tbl_sybasesell row, and it is the key for
	 * reading the matching et10_corp row.
	 */
	private Object sybaseCorpId(int id) throws Exception {
		return sql("select sybase_corp_id from cc_tbl_sybasesell where id = ?", id);
	}

	@Test
	public void companysave() throws Exception {
		assertEquals("success", text(action, "actionmethod", "companysave", "companyName", "本单位六二", "email", "a@b.cn",
				"createDate", "2001-02-03", "picUrl", "logo.png"));
		// company_id 9 is read directly, so this passes only if the save writes to that fixed row.
		assertEquals("本单位六二", sql("select company_name from oa_tbl_company where company_id = 9"));
		assertEquals("2001-02-03", sql("select create_date from oa_tbl_company where company_id = 9").toString());
	}

	@Test
	public void sellcorpsave() throws Exception {
		int id = corp("620101");
		assertEquals("零售商620101", sql("select corp_name from cc_tbl_sellcorp where sell_corp_id = ?", id));
	}

	@Test
	public void sellcorpdetailbycode() throws Exception {
		corp("620102");
		String xml = text(action, "actionmethod", "sellcorpdetailbycode", "sellCorpCode", "620102");
		assertTrue(xml, xml.startsWith("<com.zalrovia.domain.SellCorp>") && xml.contains("<corpName>零售商620102</corpName>"));
		// An unknown code still gets an XML reply: a nocorp result element sent as text/xml, not
		// an empty body.
		assertEquals("<result>nocorp</result>", text(action, "actionmethod", "sellcorpdetailbycode", "sellCorpCode", "629999"));
		assertTrue(post(action, "actionmethod", "sellcorpdetailbycode", "sellCorpCode", "629999").getContentType().startsWith("text/xml"));
	}

	@Test
	public void buyersave() throws Exception {
		int id = buyer("620103");
		assertEquals(0, num("select buyer_status from ct_tbl_buyer where buyer_id = ?", id));
		// Saving the same corp as a buyer a second time is refused with a message instead of
		// "success". The sell_corp_id is read back from the existing buyer row.
		assertEquals("甲方中已存在此零售商企业！", text(action, "actionmethod", "buyersave", "sellCorpId",
				"" + num("select sell_corp_id from ct_tbl_buyer where buyer_id = ?", id)));
	}

	@Test
	public void buyerdetail() throws Exception {
		assertTrue(text(action, "actionmethod", "buyerdetail", "id", "" + buyer("620104")).contains("<corpName>零售商620104</corpName>"));
	}

	@Test
	public void buyerstatus() throws Exception {
		int id = buyer("620105");
		assertEquals("success", text(action, "actionmethod", "buyerstatus", "id", "" + id, "buyerStatus", "100"));
		assertEquals(100, num("select buyer_status from ct_tbl_buyer where buyer_id = ?", id));
		// A status that is not a number gives "fail", and the stored status is left at the value
		// set above.
		assertEquals("fail", text(action, "actionmethod", "buyerstatus", "id", "" + id, "buyerStatus", "停用"));
	}

	@Test
	public void buzsellsaveRegistersWithTheAssociation() throws Exception {
		int id = registered("620106");
		assertEquals(0, num("select sybase_use_status from cc_tbl_sybasesell where id = ?", id));
		assertEquals("零售商620106", sybase("select corp_name from et10_corp where corp_id = ?", sybaseCorpId(id)));
		// Registration creates the association's row with role id 2.
		assertEquals(2, ((Number) sybase("select corp_role_id from et10_corp where corp_id = ?", sybaseCorpId(id))).intValue());
	}

	@Test
	public void buzsellsaveAnswersTheAssociationsDuplicateCode() throws Exception {
		// Seeds the association with the same code first, so registration must be refused. The
		// reply names the code, no transaction may stay open, and no local cc_tbl_sybasesell row
		// may remain.
		sybase("insert into et10_corp (corp_code, corp_name) values ('620107', '协会已有企业')");
		int corpId = corp("620107");
		assertEquals("企业编号620107已在协会注册！", text(action, "actionmethod", "buzsellsave", "sellCorpId", "" + corpId));
		assertFalse(transactionLeftOpen);
		assertEquals(0, num("select count(*) from cc_tbl_sybasesell where sell_corp_id = ?", corpId));
	}

	@Test
	public void buzselldetail() throws Exception {
		assertTrue(text(action, "actionmethod", "buzselldetail", "id", "" + registered("620108")).contains("<corpCode>620108</corpCode>"));
	}

	@Test
	public void buzsellupdate() throws Exception {
		int id = registered("620109");
		// Renames the local corp directly in SQL, so buzsellupdate, given only the id, must copy
		// the new name over to the association.
		sql("update cc_tbl_sellcorp set corp_name = '新名零售商' where corp_code = '620109'");
		assertEquals("success", text(action, "actionmethod", "buzsellupdate", "id", "" + id));
		assertEquals("新名零售商", sybase("select corp_name from et10_corp where corp_id = ?", sybaseCorpId(id)));
	}

	@Test
	public void buzsellstatus() throws Exception {
		int id = registered("620110");
		// One status change must land in both the local sybase_use_status and the association's
		// use_status.
		assertEquals("success", text(action, "actionmethod", "buzsellstatus", "id", "" + id, "sybaseUseStatus", "100"));
		assertEquals(100, num("select sybase_use_status from cc_tbl_sybasesell where id = ?", id));
		assertEquals(100, ((Number) sybase("select use_status from et10_corp where corp_id = ?", sybaseCorpId(id))).intValue());
	}
}
