/*
 * Posts saves to EmployeeAction for employee categories, system users, login authorization and
 * password changes, and reads the stored rows of cc_tbl_empcategory and oa_tbl_employee to check
 * them. Passwords are compared in their stored form: "MD5" followed by the digest that the MD5
 * class gives. Codes 41xx keep these rows apart from those of other tests.
 */
package com.zalrovia.web.struts.action;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.welvitor.TestSupport;
import com.welvitor.common.util.MD5;

public class EmployeeActionTest extends TestSupport {

	/**
	 * Overloads the inherited post with the action fixed and the body returned; calls starting
	 * with a String resolve here, while post(new LoginAction(), ...) still reaches
	 * TestSupport.post.
	 */
	private String post(String... params) throws Exception {
		return post(new EmployeeAction(), params).getContentAsString();
	}

	private String category(String id, String parentId, String code, String name, String useStatus) throws Exception {
		return post("actionmethod", "empcategorysave", "categoryId", id, "parentId", parentId, "empCategoryCode", code,
				"empCategoryName", name, "empCategoryDesc", "d", "useStatus", useStatus);
	}

	private String categoryId(String code) throws Exception {
		return sql("select emp_category_id from cc_tbl_empcategory where emp_category_code = ?", code).toString();
	}

	/**
	 * Fills every user field the form sends; an empty empId creates a user.
	 */
	private String sysuser(String empId, String code, String loginId) throws Exception {
		return post("actionmethod", "sysusersave", "empId", empId, "empCode", code, "empName", "EAT用户", "password", "p1",
				"loginId", loginId, "authorizeKey", "", "deptId", "1", "titleId", "1", "dutyId", "1", "rolegroupId", "1",
				"useStatus", "0", "sex", "1", "telephone", "", "mobilephone", "", "email", "e@x", "birthday", "1990-01-02",
				"empDesc", "");
	}

	private Object emp(String column, String code) throws Exception {
		return sql("select " + column + " from oa_tbl_employee where emp_code = ?", code);
	}

	private static String md5(String s) {
		return "MD5" + new MD5().getMD5ofStr(s);
	}

	@Test
	public void empcategorysaveCreatesACategoryAndChecksItsCode() throws Exception {
		assertEquals("success", category("", "0", "4101", "EAT类别", "0"));
		assertEquals("EAT类别", sql("select emp_category_name from cc_tbl_empcategory where emp_category_code = '4101'"));
		assertEquals("编号不允许重复！", category("", "0", "4101", "EAT类别二", "0"));
		assertEquals("名称不允许重复！", category("", "0", "4102", "EAT类别", "0"));
		assertEquals("编号应该输入数字！", category("", "0", "41a", "EAT类别三", "0"));
	}

	@Test
	public void aCategoryStopsAfterItsSubsAndStartsUnderAStartedParent() throws Exception {
		category("", "0", "4111", "EAT上级", "0");
		String parent = categoryId("4111");
		category("", parent, "4112", "EAT下级", "0");
		String sub = categoryId("4112");
		// The parent cannot stop while its sub is in use; the sub stops first, then the parent.
		assertEquals("存在在用下级，不允许停用！", category(parent, "0", "4111", "EAT上级", "1"));
		assertEquals("success", category(sub, parent, "4112", "EAT下级", "1"));
		assertEquals("success", category(parent, "0", "4111", "EAT上级", "1"));
		// Restarting the sub under the stopped parent is refused and leaves it stopped.
		assertEquals("上级是停用状态时，不允许启用！", category(sub, parent, "4112", "EAT下级", "0"));
		assertEquals(1, ((Number) sql("select use_status from cc_tbl_empcategory where emp_category_id = ?", sub)).intValue());
	}

	@Test
	public void sysusersaveCreatesAUserWithTheDefaultsAndChecksItsCode() throws Exception {
		assertEquals("success", sysuser("", "4121", "EATUser1"));
		// The login id is stored in lower case: EATUser1 becomes eatuser1.
		assertEquals("eatuser1", emp("login_id", "4121"));
		assertEquals(md5("p1"), emp("password", "4121"));
		// A new user gets category 1 and salary level 1 though neither is posted.
		assertEquals(1, ((Number) emp("emp_category_id", "4121")).intValue());
		assertEquals(1, ((Number) emp("salary_level_id", "4121")).intValue());
		assertEquals("编号不允许重复！", sysuser("", "4121", "eatuser2"));
		assertEquals("登录名不允许重复！", sysuser("", "4122", "admin"));
		assertEquals("员工序号应该输入数字！", sysuser("", "41x", "eatuser3"));
		// Set directly, then a resave must keep it, since the form does not send it.
		sql("update oa_tbl_employee set induction_date = '2020-01-01' where emp_code = '4121'");
		assertEquals("success", sysuser(emp("emp_id", "4121").toString(), "4121", "eatuser1"));
		assertEquals("2020-01-01", emp("induction_date", "4121").toString());
		// user_type 1 makes the user read-only for this save.
		sql("update oa_tbl_employee set user_type = 1 where emp_code = '4121'");
		assertEquals("此用户已导入hr不允许在主控中做修改！", sysuser(emp("emp_id", "4121").toString(), "4121", "eatuser1"));
	}

	@Test
	public void empauthorizeGivesAUserItsLoginAndRoleGroup() throws Exception {
		sysuser("", "4131", "eatuser4");
		String id = emp("emp_id", "4131").toString();
		assertEquals("success", post("actionmethod", "empauthorize", "empId", id, "loginId", "EATAuth", "password", "k9",
				"authorizeKey", "key", "rolegroupId", "39", "useStatus", "0"));
		// Lower-cased again: EATAuth becomes eatauth.
		assertEquals("eatauth", emp("login_id", "4131"));
		assertEquals(md5("k9"), emp("password", "4131"));
		assertEquals(39, ((Number) emp("rolegroup_id", "4131")).intValue());
		assertEquals("登录名不允许重复！", post("actionmethod", "empauthorize", "empId", id, "loginId", "admin",
				"password", "k9", "authorizeKey", "key", "rolegroupId", "39", "useStatus", "0"));
	}

	@Test
	public void updatepasswordChangesTheLoggedInUsersPasswordOnlyWithTheOldOne() throws Exception {
		sysuser("", "4141", "eatuser5");
		// Logs the new user in on the shared session, so updatepassword changes that user's row.
		post(new LoginAction(), "actionmethod", "login", "loginId", "eatuser5", "password", "p1");
		assertEquals("旧密码输入错误！", post("actionmethod", "updatepassword", "oldpassword", "wrong", "newpassword", "p2"));
		// The refused change leaves the stored password as it was.
		assertEquals(md5("p1"), emp("password", "4141"));
		assertEquals("success", post("actionmethod", "updatepassword", "oldpassword", "p1", "newpassword", "p2",
				"authorizeKey", "k2"));
		assertEquals(md5("p2"), emp("password", "4141"));
		assertEquals("k2", emp("authorize_key", "4141"));
	}
}
