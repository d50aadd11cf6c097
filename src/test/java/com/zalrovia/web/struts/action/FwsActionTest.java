/*
 * Drives FwsAction the way a browser form would. Each test logs in, posts an actionmethod with its
 * form fields, and reads the plain-text answer, which is either "success" or a refusal message. It
 * then checks the result straight in the tables through sql and num. Rows made here use 88xx
 * codes, ids and titles, and the follow-up queries find the rows by those values. Several tests
 * chain calls on one row (save, edit, soft delete, restore), so the order of their steps matters.
 */
package com.zalrovia.web.struts.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;

import com.welvitor.TestSupport;
import com.welvitor.common.components.upload.UploadSessionManager;
import com.welvitor.common.util.MD5;

public class FwsActionTest extends TestSupport {

	/**
	 * Runs before every test, so each action call carries a logged-in user. The category test
	 * expects operator_id 1 on a row saved under this login.
	 */
	@Before
	public void logIn() throws Exception {
		login();
	}

	/**
	 * Makes a fresh FwsAction for each request and returns only the response body, so callers
	 * compare against the text the action writes.
	 */
	private String send(String... params) throws Exception {
		return post(new FwsAction(), params).getContentAsString();
	}

	@Test
	public void dosugguestSetsTheStatus() throws Exception {
		// Seeds the row directly with status 0, so the later value of 2 can only come from the
		// posted status.
		sql("insert into oa_tbl_sugguest (sugguest_id, sugguest_status) values (8801, 0)");
		assertEquals("success", send("actionmethod", "dosugguest", "sugguestId", "8801", "status", "2"));
		assertEquals(2, num("select sugguest_status from oa_tbl_sugguest where sugguest_id = 8801"));
	}

	@Test
	public void savearticleDelarticleStartarticle() throws Exception {
		// An empty id makes the action insert. The generated id is then found through the unique
		// title, and the new row must start with status 0 and an empty abstract_content.
		assertEquals("success", send("actionmethod", "savearticle", "id", "", "title", "新闻8811", "abstractTitle", "摘要",
				"content", "正文", "source", "本站", "createTime", "2024-03-01 10:00:00", "categoryId", "3", "isNew", "1", "isFocus", "0"));
		String id = (String) sql("select id from oa_tbl_article where title = '新闻8811'");
		assertEquals(0, num("select status from oa_tbl_article where id = ?", id));
		assertEquals("", sql("select abstract_content from oa_tbl_article where id = ?", id));
		// Posting the found id edits that same row instead of adding one, which is why the title
		// lookup below finds the changed title under the old id.
		assertEquals("success", send("actionmethod", "savearticle", "id", id, "title", "新闻8812", "abstractTitle", "摘要",
				"content", "正文", "source", "本站", "createTime", "2024-03-02 10:00:00", "categoryId", "3", "isNew", "0", "isFocus", "1"));
		assertEquals("新闻8812", sql("select title from oa_tbl_article where id = ?", id));
		// Delete is soft: the row stays and its status becomes 4, and startarticle returns it to
		// 0, so the same id is queried after each step.
		assertEquals("success", send("actionmethod", "delarticle", "id", id));
		assertEquals(4, num("select status from oa_tbl_article where id = ?", id));
		assertEquals("success", send("actionmethod", "startarticle", "id", id));
		assertEquals(0, num("select status from oa_tbl_article where id = ?", id));
	}

	@Test
	public void saveuserHashesANewPasswordOnly() throws Exception {
		// Seeds an employee with the placeholder password 'x', so any later value proves the
		// action wrote it.
		sql("insert into oa_tbl_employee (emp_id, emp_code, login_id, password, emp_status, use_status) values (8821, '8821', 'u8821', 'x', 0, 0)");
		assertEquals("success", send("actionmethod", "saveuser", "empId", "8821", "loginId", "u8822", "authorizeKey", "",
				"password", "secret", "deptId", "1", "titleId", "1", "rolegroupId", "1", "telephone", "1", "mobilephone", "2", "useStatus", "1"));
		// The expected stored form is the text "MD5" followed by the MD5 of the plain password;
		// for "secret" that is "MD5" plus the hash of "secret".
		String hashed = "MD5" + new MD5().getMD5ofStr("secret");
		assertEquals(hashed, sql("select password from oa_tbl_employee where emp_id = 8821"));
		assertEquals("u8822", sql("select login_id from oa_tbl_employee where emp_id = 8821"));
		assertEquals(1, num("select rolegroup_id from oa_tbl_employee where emp_id = 8821"));
		// Posting the already stored hashed value back must leave it unchanged, so the action
		// hashes only a password that is not yet in stored form.
		assertEquals("success", send("actionmethod", "saveuser", "empId", "8821", "loginId", "u8822", "authorizeKey", "",
				"password", hashed, "deptId", "1", "titleId", "1", "rolegroupId", "1", "telephone", "1", "mobilephone", "2", "useStatus", "0"));
		assertEquals(hashed, sql("select password from oa_tbl_employee where emp_id = 8821"));
	}

	/**
	 * Builds the name from the code, so code "8831" gives the name "目录8831". The duplicate-name
	 * case below relies on this to collide with the first category.
	 */
	private String category(String id, int parentId, String code, String useStatus) throws Exception {
		return send("actionmethod", "savedemocategory", "categoryId", id, "parentId", "" + parentId, "categoryCode", code,
				"categoryName", "目录" + code, "categoryDesc", "", "useStatus", useStatus);
	}

	private int categoryId(String code) throws Exception {
		return num("select category_id from oa_tbl_democategory where category_code = ?", code);
	}

	@Test
	public void savedemocategoryRules() throws Exception {
		assertEquals("success", category("", 0, "8831", "0"));
		int parent = categoryId("8831");
		assertEquals("success", category("", parent, "8832", "0"));
		int child = categoryId("8832");
		assertEquals(1, num("select operator_id from oa_tbl_democategory where category_id = ?", child));
		// The code is checked before uniqueness: "88x" fails as non-numeric, and "8831" then fails
		// as a repeat of the first category.
		assertEquals("编号应该输入数字！", category("", 0, "88x", "0"));
		assertEquals("编号不允许重复！", category("", 0, "8831", "0"));
		// A fresh code, 8833, with the first category's name reaches only the name check.
		assertEquals("名称不允许重复！", send("actionmethod", "savedemocategory", "categoryId", "", "parentId", "0",
				"categoryCode", "8833", "categoryName", "目录8831", "useStatus", "0"));
		// 有在用下级时不能停用；上级停用时下级不能启用
		assertEquals("存在在用下级，不允许停用！", category("" + parent, 0, "8831", "1"));
		// Stopping the child first lets the parent be stopped next. With the parent stopped,
		// turning the child back on is refused.
		assertEquals("success", category("" + child, parent, "8832", "1"));
		assertEquals("success", category("" + parent, 0, "8831", "1"));
		assertEquals("上级是停用状态时，不允许启用！", category("" + child, parent, "8832", "0"));
	}

	/**
	 * Every course is posted with uuid u8841, which ties it to the upload kept in the session
	 * under "upload_u8841".
	 */
	private String course(String id, String code, String name) throws Exception {
		return send("actionmethod", "savedemocourse", "courseId", id, "courseName", name, "courseCode", code, "courseSize", "1.5",
				"courseDesc", "", "useStatus", "0", "timeLength", "20", "courseMakeDate", "2024-03-01", "categoryId", "1", "uuid", "u8841");
	}

	@Test
	public void savedemocourseKeepsTheUploadedFileName() throws Exception {
		// An upload with no uuid is refused. With uuid u8841 the file list is kept in the session
		// attribute "upload_" plus the uuid, which the next line reads back.
		assertEquals("fail", upload("", "video.flv", new byte[] { 1 }));
		assertEquals("success", upload("u8841", "video.flv", new byte[] { 8, 8, 4, 1 }));
		File file = ((UploadSessionManager) session.getAttribute("upload_u8841")).getUploadfilelist().get(0).getServerFile();
		// The stored file sits directly in target/upload, holds the posted bytes unchanged and
		// keeps the .flv extension.
		assertEquals(new File("target/upload", file.getName()).getAbsolutePath(), file.getAbsolutePath());
		assertArrayEquals(new byte[] { 8, 8, 4, 1 }, Files.readAllBytes(file.toPath()));
		assertTrue(file.getName().endsWith(".flv"));
		assertEquals("success", course("", "8841", "课程8841"));
		String id = (String) sql("select course_id from oa_tbl_democourse where course_code = '8841'");
		// Saving the course copies the uploaded file's server name into course_url.
		assertEquals(file.getName(), sql("select course_url from oa_tbl_democourse where course_id = ?", id));
		assertEquals("success", course(id, "8841", "课程8842"));
		assertEquals("课程8842", sql("select course_name from oa_tbl_democourse where course_id = ?", id));
		// Courses follow the same order of refusals as categories: non-numeric code, repeated
		// code, repeated name ("课程8842" is the name after the edit above).
		assertEquals("编号应该输入数字！", course("", "88y", "课程x"));
		assertEquals("编号不允许重复！", course("", "8841", "课程x"));
		assertEquals("名称不允许重复！", course("", "8843", "课程8842"));
	}

	@Test
	public void savefaqKeepsItsCreateTimeDelfaqStartfaq() throws Exception {
		assertEquals("success", send("actionmethod", "savefaq", "id", "", "title", "问题8851", "content", "答", "code", "8851", "categoryId", "2"));
		String id = (String) sql("select id from oa_tbl_faq where code = '8851'");
		// Backdates create_time by hand, so the edit that follows must keep it instead of stamping
		// a new time.
		sql("update oa_tbl_faq set create_time = '2020-01-01 00:00:00' where id = ?", id);
		assertEquals("success", send("actionmethod", "savefaq", "id", id, "title", "问题8852", "content", "答", "code", "8851", "categoryId", "2"));
		assertEquals("问题8852", sql("select title from oa_tbl_faq where id = ?", id));
		// date_format turns the column into text, so it can be compared with the string that was
		// written.
		assertEquals("2020-01-01 00:00:00", sql("select date_format(create_time, '%Y-%m-%d %H:%i:%s') from oa_tbl_faq where id = ?", id));
		// FAQs use the same soft delete as articles: status 4 on delfaq and 0 again on startfaq.
		assertEquals("success", send("actionmethod", "delfaq", "id", id));
		assertEquals(4, num("select status from oa_tbl_faq where id = ?", id));
		assertEquals("success", send("actionmethod", "startfaq", "id", id));
		assertEquals(0, num("select status from oa_tbl_faq where id = ?", id));
	}
}
