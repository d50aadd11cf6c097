/*
 * Exercises OaconfAction as a logged-in user. It covers the employee lists kept in cc_tbl_sysconf,
 * public team save and delete, and custom form templates. Teams are found by code among rows with
 * use_status 1, so a soft-deleted team drops out of both the lookup and the duplicate checks. This
 * lets its code and name be reused.
 */
package com.zalrovia.web.struts.action;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

import com.welvitor.TestSupport;

public class OaconfActionTest extends TestSupport {

	@Before
	public void logIn() throws Exception {
		login();
	}

	private String send(String... params) throws Exception {
		return post(new OaconfAction(), params).getContentAsString();
	}

	private String team(String teamId, String code, String name) throws Exception {
		// Every team gets the same member list "P1,"; only the id, code and name vary.
		return send("actionmethod", "custteamsave", "teamId", teamId, "teamCode", code, "teamName", name, "teamList", "P1,");
	}

	private String teamId(String code) throws Exception {
		// Matches only teams with use_status 1, so a deleted team, with status 3, is no longer
		// found by its code.
		return "" + sql("select team_id from oa_tbl_team where team_code = ? and use_status = 1", code);
	}

	@Test
	public void docadminsaveAndOutaccesssaveKeepTheListsInSysConf() throws Exception {
		// docadminsave writes conf_id 28 and outaccesssave writes conf_id 22. Each keeps the
		// posted list as sent, trailing comma included.
		assertEquals("success", send("actionmethod", "docadminsave", "empList", "P1,P8801,"));
		assertEquals("P1,P8801,", sql("select conf_value from cc_tbl_sysconf where conf_id = 28"));
		assertEquals("success", send("actionmethod", "outaccesssave", "empList", "P8802,"));
		assertEquals("P8802,", sql("select conf_value from cc_tbl_sysconf where conf_id = 22"));
	}

	@Test
	public void custteamsaveCreatesAndEditsAPublicTeam() throws Exception {
		assertEquals("success", team("", "8801", "组8801"));
		String id = teamId("8801");
		// A new team under this login is stored with team_type 1 and emp_id 1.
		assertEquals(1, ((Number) sql("select team_type from oa_tbl_team where team_id = ?", id)).intValue());
		assertEquals(1, ((Number) sql("select emp_id from oa_tbl_team where team_id = ?", id)).intValue());
		assertEquals("success", team(id, "8801", "组8801改"));
		assertEquals("组8801改", sql("select team_name from oa_tbl_team where team_id = ?", id));
		// A teamId of "0" is treated like an empty one and creates a new row with code 8803.
		assertEquals("success", team("0", "8803", "组8803"));
		assertEquals("组8803", sql("select team_name from oa_tbl_team where team_code = '8803'"));
	}

	@Test
	public void custteamsaveRefusesDuplicateOrNonNumericCodeUntilTheTeamIsDeleted() throws Exception {
		team("", "8811", "组8811");
		// The name is checked before the code: a new code with an old name fails on the name, and
		// an old code with a new name fails on the code.
		assertEquals("名称不允许重复！", team("", "8812", "组8811"));
		assertEquals("编号不允许重复！", team("", "8811", "组8812"));
		assertEquals("编号必须为数字类型！", team("", "88a", "组8813"));
		String id = teamId("8811");
		assertEquals("success", send("actionmethod", "custteamdel", "teamId", id));
		// Delete is soft (use_status 3). Afterwards the same code and name save again, so the
		// duplicate checks skip deleted teams.
		assertEquals(3, ((Number) sql("select use_status from oa_tbl_team where team_id = ?", id)).intValue());
		assertEquals("success", team("", "8811", "组8811"));
	}

	@Test
	public void custformsaveAndCustformdel() throws Exception {
		// A new form is stored as template_type 11 with use_status 1. An edit with the same id
		// replaces the name and content, and custformdel sets use_status to 0.
		assertEquals("success", send("actionmethod", "custformsave", "templateId", "", "templateName", "表单8821", "docContent", "内容"));
		String id = "" + sql("select template_id from oa_tbl_template where template_name = '表单8821'");
		assertEquals(11, ((Number) sql("select template_type from oa_tbl_template where template_id = ?", id)).intValue());
		assertEquals(1, ((Number) sql("select use_status from oa_tbl_template where template_id = ?", id)).intValue());
		assertEquals("success", send("actionmethod", "custformsave", "templateId", id, "templateName", "表单8822", "docContent", "新内容"));
		assertEquals("新内容", sql("select doc_content from oa_tbl_template where template_name = '表单8822'"));
		assertEquals("success", send("actionmethod", "custformdel", "templateId", id));
		assertEquals(0, ((Number) sql("select use_status from oa_tbl_template where template_id = ?", id)).intValue());
	}
}
