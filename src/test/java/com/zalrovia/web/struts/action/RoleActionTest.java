/*
 * Posts RoleAction saves for roles of several modules and for role groups, then checks the stored
 * rows. Each save method writes its own table: adminsave uses cc_tbl_role, hrsave hr_tbl_hrrole,
 * oasave oa_tbl_role, contractsave ct_tbl_contractrole and bssonlinesave tc_tbl_role. Role groups
 * store one cc_tbl_rolegroupaction row for each posted system. A refused group edit must leave
 * those rows and no open transaction behind.
 */
package com.zalrovia.web.struts.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import com.welvitor.TestSupport;

public class RoleActionTest extends TestSupport {

	/**
	 * Takes only strings, so calls that pass an action first still go to the inherited post. This
	 * one fixes the action to a new RoleAction.
	 */
	private String post(String... params) throws Exception {
		return post(new RoleAction(), params).getContentAsString();
	}

	/**
	 * Posts the same field set for every module, so only the method decides which table receives
	 * the role.
	 */
	private String role(String method, String id, String code, String name) throws Exception {
		return post("actionmethod", method, "roleId", id, "roleCode", code, "roleName", name, "roleDesc", "d",
				"roleActions", "1,2", "roleLinks", "l", "foucsActions", "3", "useStatus", "0");
	}

	/**
	 * Adds the fixed group fields before the role pairs. With sysIds "1000,1001" and pairs
	 * role1000=1, role1001=5 the save is expected to store two rows, and system 1001 gets role 5.
	 */
	private String group(String id, String code, String name, String sysIds, String... roles) throws Exception {
		String[] p = { "actionmethod", "rolegroupsave", "rolegroupId", id, "rolegroupCode", code, "rolegroupName", name,
				"rolegroupDesc", "d", "useStatus", "0", "sysIds", sysIds };
		String[] all = new String[p.length + roles.length];
		System.arraycopy(p, 0, all, 0, p.length);
		System.arraycopy(roles, 0, all, p.length, roles.length);
		return post(all);
	}

	private long actions(Object groupId) throws Exception {
		return ((Number) sql("select count(*) from cc_tbl_rolegroupaction where rolegroup_id = ?", groupId)).longValue();
	}

	@Test
	public void adminsaveCreatesARoleAndChecksItsCode() throws Exception {
		assertEquals("success", role("adminsave", "", "4201", "RAT管理"));
		// role_links is stored empty even though "l" was posted.
		assertEquals("", sql("select role_links from cc_tbl_role where role_code = '4201'"));
		assertEquals("编号不允许重复！", role("adminsave", "", "4201", "RAT管理二"));
		assertEquals("名称不允许重复！", role("adminsave", "", "4202", "RAT管理"));
		assertEquals("编号应该输入数字！", role("adminsave", "", "42b", "RAT管理三"));
		// An empty code has its own message, apart from the non-numeric one.
		assertEquals("编号不允许为空！", role("adminsave", "", "", "RAT管理四"));
	}

	@Test
	public void hrsaveCreatesAnHrRoleWithItsFocusActions() throws Exception {
		assertEquals("success", role("hrsave", "", "4211", "RAT人事"));
		assertEquals("3", sql("select focus_actions from hr_tbl_hrrole where role_code = '4211'"));
	}

	@Test
	public void oasaveCreatesThenUpdatesAnOaRole() throws Exception {
		assertEquals("success", role("oasave", "", "4221", "RAT办公"));
		Object id = sql("select role_id from oa_tbl_role where role_code = '4221'");
		assertEquals("success", role("oasave", id.toString(), "4221", "RAT办公改"));
		assertEquals("RAT办公改", sql("select role_name from oa_tbl_role where role_id = ?", id));
	}

	@Test
	public void contractsaveCreatesAContractRole() throws Exception {
		assertEquals("success", role("contractsave", "", "4231", "RAT合同"));
		assertEquals("1,2", sql("select role_actions from ct_tbl_contractrole where role_code = '4231'"));
	}

	@Test
	public void bssonlinesaveStoresTheActionsUnderTheGivenId() throws Exception {
		// bssonlinesave uses the posted id directly. The second call replaces the actions of 4241,
		// leaving "7,8".
		assertEquals("success", post("actionmethod", "bssonlinesave", "roleId", "4241", "roleActions", "7"));
		assertEquals("success", post("actionmethod", "bssonlinesave", "roleId", "4241", "roleActions", "7,8"));
		assertEquals("7,8", sql("select role_actions from tc_tbl_role where role_id = 4241"));
	}

	@Test
	public void rolegroupsaveSavesAGroupWithOneRoleASystem() throws Exception {
		assertEquals("success", group("", "4251", "RAT组", "1000,1001", "role1000", "1", "role1001", "5"));
		Object id = sql("select rolegroup_id from cc_tbl_rolegroup where rolegroup_code = '4251'");
		assertEquals(2L, actions(id));
		assertEquals(5, ((Number) sql("select role_id from cc_tbl_rolegroupaction where rolegroup_id = ?"
				+ " and system_id = 1001", id)).intValue());
		// Saving the group again with one system replaces its rows, so the count drops from 2 to
		// 1.
		assertEquals("success", group(id.toString(), "4251", "RAT组", "1000", "role1000", "1"));
		assertEquals(1L, actions(id));
	}

	@Test
	public void rolegroupsaveRefusesThePresetGroupAndKeepsRolesOnARefusedEdit() throws Exception {
		// Group 39 is refused as preset, and its name stays as seeded.
		assertEquals("空权限组为系统预置不允许修改！", group("39", "39", "RAT空", ""));
		assertEquals("空权限组", sql("select rolegroup_name from cc_tbl_rolegroup where rolegroup_id = 39"));
		group("", "4261", "RAT组二", "1000", "role1000", "1");
		Object id = sql("select rolegroup_id from cc_tbl_rolegroup where rolegroup_code = '4261'");
		// Editing to the code "1" is refused as a repeat. The refusal must close its transaction
		// and keep the group's one role row.
		assertEquals("编号不允许重复！", group(id.toString(), "1", "RAT组二", ""));
		assertFalse(transactionLeftOpen);
		assertEquals("编号应该输入数字！", group("", "42c", "RAT组三", ""));
		assertEquals(1L, actions(id));
	}
}
