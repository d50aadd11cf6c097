/*
 * Sends help-file uploads to HelpAction for the admin, hr, oa and contract modules. Each upload
 * check confirms three things: the HTML answer, the file name stored on the action row with
 * action_id 1, and a file under target/help/<module> holding the posted bytes. The delete test
 * seeds file names and expects the delete calls to clear them to empty strings.
 */
package com.zalrovia.web.struts.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.welvitor.TestSupport;
import com.welvitor.dao.hibernate.BaseHibernateDAO;

public class HelpActionTest extends TestSupport {

	/** Posts one file as multipart/form-data, as the upload form does */
	private String upload(String actionmethod, String type) throws Exception {
		// The request is built by hand because the action must read a multipart body. The query
		// parameters are set apart from that body.
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/cc/help.do");
		request.setParameters(java.util.Map.of("actionmethod", actionmethod, "actionId", "1", "uploadtype", type));
		// The boundary HAT must match the delimiters in the body. The body holds one part named
		// "file" with filename h.swf and the content HELP.
		request.setContentType("multipart/form-data; boundary=HAT");
		request.setContent(("--HAT\r\nContent-Disposition: form-data; name=\"file\"; filename=\"h.swf\"\r\n\r\n"
				+ "HELP\r\n--HAT--\r\n").getBytes(StandardCharsets.UTF_8));
		MockHttpServletResponse response = new MockHttpServletResponse();
		// Calls execute directly with the shared mapping and no form bean, then closes the DAO's
		// current session before the answer is read.
		new HelpAction().execute(mapping(), null, request, response);
		BaseHibernateDAO.closeSession();
		return response.getContentAsString();
	}

	/** Uploads a file and checks the answer, the name stored on the action row and the file under HELP_DIR */
	private void uploadAndCheck(String actionmethod, String type, String table, String dir) throws Exception {
		assertEquals("<span id=span_result>success</span>", upload(actionmethod, type));
		// The type chooses both the column and the extension: "text" reads help_text_file_name and
		// expects .swf, and any other type reads help_course_file_name and expects .flv. So
		// hrsave/course looks for target/help/hr/<name>.flv.
		String column = "text".equals(type) ? "help_text_file_name" : "help_course_file_name";
		Object name = sql("select " + column + " from " + table + " where action_id = 1");
		// The stored name has no extension, so it is added here. Comparing the content with HELP
		// proves the part body was written unchanged.
		File file = new File("target/help/" + dir, name + ("text".equals(type) ? ".swf" : ".flv"));
		assertTrue(file.getPath(), file.isFile());
		assertEquals("HELP", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
	}

	@Test
	public void adminsaveStoresATextHelpFile() throws Exception {
		uploadAndCheck("adminsave", "text", "cc_tbl_action", "admin");
	}

	@Test
	public void hrsaveStoresACourseHelpFile() throws Exception {
		uploadAndCheck("hrsave", "course", "hr_tbl_hraction", "hr");
	}

	@Test
	public void oasaveStoresAnOaHelpFile() throws Exception {
		uploadAndCheck("oasave", "text", "oa_tbl_action", "oa");
	}

	@Test
	public void contractsaveStoresAContractHelpFile() throws Exception {
		uploadAndCheck("contractsave", "course", "ct_tbl_action", "contract");
	}

	@Test
	public void admindeleteAndHrdeleteClearTheFileName() throws Exception {
		// Seeds non-empty names so the deletes have something to clear. The deltype picks the
		// column the same way uploadtype does.
		sql("update cc_tbl_action set help_text_file_name = 'x' where action_id = 1");
		sql("update hr_tbl_hraction set help_course_file_name = 'y' where action_id = 1");
		assertEquals("success", post(new HelpAction(), "actionmethod", "admindelete", "actionId", "1", "deltype", "text")
				.getContentAsString());
		assertEquals("success", post(new HelpAction(), "actionmethod", "hrdelete", "actionId", "1", "deltype", "course")
				.getContentAsString());
		assertEquals("", sql("select help_text_file_name from cc_tbl_action where action_id = 1"));
		assertEquals("", sql("select help_course_file_name from hr_tbl_hraction where action_id = 1"));
	}
}
