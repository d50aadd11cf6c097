/*
 * Drives ElearnconfAction through TestSupport's post helper, reads the plain-text reply, and
 * checks database rows with sql. Each test uses its own code range (9101, 9201, and so on), so
 * rows from one test do not trip another test's duplicate checks. The helpers build the request
 * parameters: role saves a course role and looks up its id, category saves a course category, and
 * courseware saves a courseware whose uuid is "c" plus its code.
 */
package com.drasario.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import com.welvitor.TestSupport;
import com.zalrovia.web.struts.action.ElearnconfAction;

public class ElearnConfBusinessTest extends TestSupport {

	/**
	 * Every call passes params as name/value pairs in order, with actionmethod first.
	 */
	private String send(String... params) throws Exception {
		return post(new ElearnconfAction(), params).getContentAsString();
	}

	private int id(String query, Object... args) throws Exception {
		// Casting to Number accepts whatever numeric type the driver returns for an id or a
		// count(*); for example, a long count of 2 becomes the int 2.
		return ((Number) sql(query, args)).intValue();
	}

	private int role(String code) throws Exception {
		assertEquals("success", send("actionmethod", "rolesave", "roleCode", code, "roleName", "角色" + code,
				"roleDesc", "", "useStatus", "0"));
		// The save is asserted before the lookup, so a failed save stops the test here rather than
		// at a later query.
		return id("select course_role_id from tc_tbl_courserole where course_role_code = ?", code);
	}

	/**
	 * An empty id asks for a new category, while an existing id updates that row. The reply is
	 * returned so callers can check messages.
	 */
	private String category(String id, int parentId, String code, String useStatus, int roleId) throws Exception {
		return send("actionmethod", "coursecategorysave", "courseCategoryId", id, "parentId", "" + parentId,
				"courseCategoryCode", code, "courseCategoryName", "课程" + code, "courseCategoryDesc", "",
				"useStatus", useStatus, "courseRoleId", "" + roleId);
	}

	private int categoryId(String code) throws Exception {
		return id("select course_category_id from tc_tbl_coursecategory where course_category_code = ?", code);
	}

	private String courseware(String code, String name) throws Exception {
		return send("actionmethod", "coursewaresave", "coursewareId", "", "coursewareName", name,
				"coursewareCode", code, "coursewareSize", "2.5", "coursewareDesc", "简介", "useStatus", "0",
				"coursewareTimeLength", "30", "courseMakeDate", "2024-03-01", "courseInitCategoryId", "0",
				"type", "1", "coursewareMakeEmpId", "1000", "coursewareAskEmpId", "", "uuid", "c" + code);
	}

	@Test
	public void rolesaveSavesTheRoleStatusTheRoleTreeReads() throws Exception {
		int roleId = role("9101");
		assertEquals("角色9101", sql("select course_role_name from tc_tbl_courserole where course_role_id = ?", roleId));
		// Saving again with roleId set updates the same row, and useStatus 1 must end up in
		// role_status.
		assertEquals("success", send("actionmethod", "rolesave", "roleId", "" + roleId, "roleCode", "9101",
				"roleName", "角色9101", "roleDesc", "停用", "useStatus", "1"));
		assertEquals(1, id("select role_status from tc_tbl_courserole where course_role_id = ?", roleId));
	}

	@Test
	public void rolesaveRefusesBadOrDuplicateCodeAndName() throws Exception {
		role("9111");
		// Role 9111 already exists. The cases are an empty code, a non-digit code, 9111's code
		// again, and 9111's name with the new code 9112.
		assertEquals("编号不允许为空！", send("actionmethod", "rolesave", "roleCode", "", "roleName", "x", "useStatus", "0"));
		assertEquals("编号应该输入数字！", send("actionmethod", "rolesave", "roleCode", "91a", "roleName", "x", "useStatus", "0"));
		assertEquals("编号不允许重复！", send("actionmethod", "rolesave", "roleCode", "9111", "roleName", "x", "useStatus", "0"));
		assertEquals("名称不允许重复！", send("actionmethod", "rolesave", "roleCode", "9112", "roleName", "角色9111", "useStatus", "0"));
	}

	@Test
	public void coursecategorysaveSavesACategoryUnderItsRole() throws Exception {
		int roleId = role("9201");
		assertEquals("success", category("", 0, "9201", "0", roleId));
		assertEquals(roleId, id("select course_role_id from tc_tbl_coursecategory where course_category_code = '9201'"));
		// The second category passes the first one's id as parentId, and the next assertion checks
		// that parent_id holds it.
		assertEquals("success", category("", categoryId("9201"), "9202", "0", roleId));
		assertEquals(categoryId("9201"), id("select parent_id from tc_tbl_coursecategory where course_category_code = '9202'"));
	}

	@Test
	public void coursecategorysaveRules() throws Exception {
		int roleId = role("9301");
		category("", 0, "9301", "0", roleId);
		int parent = categoryId("9301");
		category("", parent, "9302", "0", roleId);
		int child = categoryId("9302");
		assertEquals("编号应该输入数字！", category("", 0, "93x", "0", roleId));
		assertEquals("编号不允许重复！", category("", 0, "9301", "0", roleId));
		// This request leaves out courseCategoryDesc and reuses category 9301's name with the new
		// code 9303.
		assertEquals("名称不允许重复！", send("actionmethod", "coursecategorysave", "courseCategoryId", "", "parentId", "0",
				"courseCategoryCode", "9303", "courseCategoryName", "课程9301", "useStatus", "0", "courseRoleId", "" + roleId));
		// 有在用下级时不能停用；下级停用后上级可以停用，上级停用时下级不能启用
		assertEquals("存在在用下级，不允许停用！", category("" + parent, 0, "9301", "1", roleId));
		// The child is disabled first, which is what lets the parent's disable on the next line
		// pass.
		assertEquals("success", category("" + child, parent, "9302", "1", roleId));
		assertEquals("success", category("" + parent, 0, "9301", "1", roleId));
		assertEquals("上级是停用状态时，不允许启用！", category("" + child, parent, "9302", "0", roleId));
	}

	@Test
	public void askadminsaveStoresTheListInSysConf() throws Exception {
		// The trailing comma is part of the stored value, and the row is compared exactly.
		assertEquals("success", send("actionmethod", "askadminsave", "empList", "P1000,P12,"));
		assertEquals("P1000,P12,", sql("select conf_value from cc_tbl_sysconf where conf_id = 31"));
	}

	@Test
	public void askteacherexSetsTheTeacherOfEachCourse() throws Exception {
		int roleId = role("9401");
		category("", 0, "9401", "0", roleId);
		category("", 0, "9402", "0", roleId);
		// Ids are joined with ";", including a trailing one, for example "15;16;".
		String ids = categoryId("9401") + ";" + categoryId("9402") + ";";
		assertEquals("success", send("actionmethod", "askteacherex", "courseCategoryIds", ids, "teacherId", "1000"));
		assertEquals(2, id("select count(*) from tc_tbl_coursecategory where ask_teacher_id = 1000"
				+ " and course_category_code in ('9401', '9402')"));
		// One non-numeric entry, "x", makes the whole request answer "fail".
		assertEquals("fail", send("actionmethod", "askteacherex", "courseCategoryIds", "1;x", "teacherId", "1000"));
	}

	@Test
	public void coursesaveLinksCoursewareToTheCourse() throws Exception {
		courseware("9501", "课件9501");
		courseware("9502", "课件9502");
		// Courseware ids are joined by a single ";" with no trailing separator.
		String ids = id("select courseware_id from oa_tbl_courseware where courseware_code = '9501'") + ";"
				+ id("select courseware_id from oa_tbl_courseware where courseware_code = '9502'");
		// The count below expects both courseware rows to carry course_init_category_id 77
		// afterwards.
		assertEquals("success", send("actionmethod", "coursesave", "courseCategoryId", "77", "coursewareIds", ids));
		assertEquals(2, id("select count(*) from oa_tbl_courseware where course_init_category_id = 77"
				+ " and courseware_code in ('9501', '9502')"));
	}

	@Test
	public void coursewaresaveSavesTheCoursewareItsUploadAndChecksItsCode() throws Exception {
		// Uploads under uuid "c9601", the same uuid the courseware helper sends for code 9601, so
		// the save that follows can find the uploaded file.
		assertEquals("success", upload("c9601", "课件.swf", new byte[] { 9, 6 }));
		assertEquals("success", courseware("9601", "课件9601"));
		String url = (String) sql("select courseware_url from oa_tbl_courseware where courseware_code = '9601'");
		// The stored URL keeps the ".swf" extension of the upload name and names a file that
		// exists under target/upload.
		assertTrue(url.endsWith(".swf") && new File("target/upload", url).isFile());
		// The form value "30" must come back as the number 30.
		assertEquals(30.0, ((Number) sql("select courseware_time_length from oa_tbl_courseware where courseware_code = '9601'")).doubleValue(), 0);
		assertEquals(1000, id("select courseware_make_emp_id from oa_tbl_courseware where courseware_code = '9601'"));
		assertEquals("编号应该输入数字！", courseware("96a", "课件x"));
		// Code 9601 now exists, so reusing it fails; 9602 with the name 课件9601 then fails on the
		// name check instead.
		assertEquals("编号不允许重复！", courseware("9601", "课件x"));
		assertEquals("名称不允许重复！", courseware("9602", "课件9601"));
	}
}
