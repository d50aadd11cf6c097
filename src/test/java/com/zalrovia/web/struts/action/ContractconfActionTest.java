/*
 * Posts saves to ContractconfAction for invoice types, contract categories, pay types and
 * reimbursement categories, and checks the answered text and the stored rows over JDBC. One helper
 * runs the same parent/child stop and start sequence for each hierarchical kind, given its table,
 * columns and parameter names. Codes 71xx to 74xx keep the kinds apart.
 */
package com.zalrovia.web.struts.action;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.welvitor.TestSupport;

public class ContractconfActionTest extends TestSupport {

	/**
	 * Prepends the action key, so save("invoicetypesave", "typeId", "") posts
	 * actionmethod=invoicetypesave and typeId empty.
	 */
	private String save(String key, String... params) throws Exception {
		String[] all = new String[params.length + 2];
		all[0] = "actionmethod";
		all[1] = key;
		System.arraycopy(params, 0, all, 2, params.length);
		return post(new ContractconfAction(), all).getContentAsString();
	}

	/**
	 * Returned as an Integer, so assertEquals(Object, Object) matches the boxed literal 1; a Long
	 * would compare unequal.
	 */
	private Object count(String table, String column, String code) throws Exception {
		return ((Number) sql("select count(*) from " + table + " where " + column + "=?", code)).intValue();
	}

	@Test
	public void invoicetypesaveStoresTheType() throws Exception {
		assertEquals("success", save("invoicetypesave", "typeId", "", "typeCode", "7301", "typeName", "增值税发票7301",
				"typeDesc", "d", "useStatus", "0"));
		assertEquals(1, count("ct_tbl_invoicetype", "type_code", "7301"));
	}

	@Test
	public void codesMustBeNumericAndUnique() throws Exception {
		assertEquals("编号应该输入数字！", save("contractcategorysave", "categoryId", "", "parentId", "0",
				"categoryCode", "71a", "categoryName", "类别71a", "categoryDesc", "", "useStatus", "0"));
		assertEquals("success", save("invoicetypesave", "typeId", "", "typeCode", "7302", "typeName", "发票7302",
				"typeDesc", "", "useStatus", "0"));
		assertEquals("编号不允许重复！", save("invoicetypesave", "typeId", "", "typeCode", "7302", "typeName", "发票7303",
				"typeDesc", "", "useStatus", "0"));
		assertEquals("名称不允许重复！", save("invoicetypesave", "typeId", "", "typeCode", "7303", "typeName", "发票7302",
				"typeDesc", "", "useStatus", "0"));
		// Neither refused save stored 7303.
		assertEquals(0, count("ct_tbl_invoicetype", "type_code", "7303"));
	}

	/**
	 * Saves a parent and a child, then checks that the parent cannot be stopped while the child is in use and that
	 * the child cannot be started again under a stopped parent. p holds the parameter names: key, id, code, name,
	 * desc.
	 */
	private void stopStartRules(String table, String idColumn, String codeColumn, String codeBase, String... p)
			throws Exception {
		// With codeBase "710" the parent is 7101 and the child 7102.
		String parentCode = codeBase + "1", childCode = codeBase + "2";
		// parentId 0 saves a top-level row.
		assertEquals("success", save(p[0], p[1], "", p[2], parentCode, p[3], "上级" + parentCode, p[4], "", "parentId", "0", "useStatus", "0"));
		String parentId = sql("select " + idColumn + " from " + table + " where " + codeColumn + "=?", parentCode).toString();
		assertEquals("success", save(p[0], p[1], "", p[2], childCode, p[3], "下级" + childCode, p[4], "", "parentId", parentId, "useStatus", "0"));
		String childId = sql("select " + idColumn + " from " + table + " where " + codeColumn + "=?", childCode).toString();

		// Stopping the parent fails while the child is in use; stopping the child first, then the
		// parent, succeeds.
		assertEquals("存在在用下级，不允许停用！", save(p[0], p[1], parentId, p[2], parentCode, p[3], "上级" + parentCode, p[4], "", "parentId", "0", "useStatus", "1"));
		assertEquals("success", save(p[0], p[1], childId, p[2], childCode, p[3], "下级" + childCode, p[4], "", "parentId", parentId, "useStatus", "1"));
		assertEquals("success", save(p[0], p[1], parentId, p[2], parentCode, p[3], "上级" + parentCode, p[4], "", "parentId", "0", "useStatus", "1"));
		// Restarting the child under the stopped parent fails, and the child stays stopped with
		// use_status 1.
		assertEquals("上级为停用状态，不允许启用！", save(p[0], p[1], childId, p[2], childCode, p[3], "下级" + childCode, p[4], "", "parentId", parentId, "useStatus", "0"));
		assertEquals(1, ((Number) sql("select use_status from " + table + " where " + idColumn + "=?", childId)).intValue());
	}

	@Test
	public void contractcategorysaveStopStartRules() throws Exception {
		stopStartRules("ct_tbl_contractcategory", "category_id", "category_code", "710",
				"contractcategorysave", "categoryId", "categoryCode", "categoryName", "categoryDesc");
	}

	@Test
	public void paytypesaveStopStartRules() throws Exception {
		stopStartRules("ct_tbl_paytype", "pay_type_id", "pay_type_code", "720",
				"paytypesave", "payTypeId", "payTypeCode", "payTypeName", "payTypeDesc");
	}

	@Test
	public void reimbursecategorysaveStopStartRules() throws Exception {
		stopStartRules("ct_tbl_reimbursementcategory", "category_id", "category_code", "740",
				"reimbursecategorysave", "categoryId", "categoryCode", "categoryName", "categoryDesc");
	}
}
