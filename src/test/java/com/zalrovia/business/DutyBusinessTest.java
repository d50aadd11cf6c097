/*
 * Exercises DutyAction through post() as a logged-in user: saving levels, sequences and duties,
 * the stop and start rules between duties and their employees, the batch exchange keys,
 * data-authority templates and the start check. Each call answers a plain-text body, either
 * "success" or a message, and most assertions then read oa_tbl_duty, the query-template tables and
 * hr_tbl_objchangelog directly over JDBC. Change-log rows use attribute_type 2001 for a duty and
 * 1001 for an employee, with change_emp_id holding that duty's or employee's id. Each test uses
 * its own codes (5101, 5201, ...) so that tests sharing the database do not clash.
 */
package com.zalrovia.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import com.welvitor.TestSupport;
import com.zalrovia.web.struts.action.DutyAction;
import com.zalrovia.web.struts.action.LoginAction;

public class DutyBusinessTest extends TestSupport {

	private String send(String... params) throws Exception {
		return post(new DutyAction(), params).getContentAsString();
	}

	/**
	 * Counts the rows logged for one object id, attribute name and attribute type.
	 */
	private int logs(int id, String attribute, int type) throws Exception {
		return num("select count(*) from hr_tbl_objchangelog where change_emp_id = ? and attribute_name = ?"
				+ " and attribute_type = ?", id, attribute, type);
	}

	/** dutysave with every parameter filled; pairs in changes replace the defaults */
	private String duty(String code, String... changes) throws Exception {
		// Insertion order is kept, and a later put replaces a value without moving its key, so
		// changes override the defaults in place.
		Map<String, String> p = new LinkedHashMap<String, String>();
		for (String k : "dutyId,parentId,employeeApproverId,hrLeaderId,salaryLeaderId,welfareLeaderId,hrApproverId,salaryApproverId,welfareApproverId,isDeptLeader,isEmployeeApprover,isHRLeader,isSalaryLeader,isWelfareLeader,isHRApprover,isSalaryApprover,isWelfareApprover,isRandom,useStatus,empNum".split(",")) {
			p.put(k, "0");
		}
		// An empty dutyId makes the save create a duty; passing an id in changes turns it into an
		// update.
		p.put("dutyId", "");
		p.put("dutyCode", code);
		p.put("dutyName", "岗位" + code);
		p.put("dutyDesc", "");
		p.put("dutyContent", "职责");
		p.put("levelId", "1");
		p.put("sequenceId", "1");
		p.put("deptId", "1");
		p.put("titleId", "1");
		p.put("createDate", "2024-01-02");
		for (int i = 0; i < changes.length; i += 2) {
			p.put(changes[i], changes[i + 1]);
		}
		// Put after changes, so a caller cannot replace the method.
		p.put("actionmethod", "dutysave");
		// Flattens the map back into name/value pairs, e.g. {dutyId="", dutyCode="5201"} becomes
		// ["dutyId", "", "dutyCode", "5201"].
		String[] params = new String[p.size() * 2];
		int i = 0;
		for (Map.Entry<String, String> e : p.entrySet()) {
			params[i++] = e.getKey();
			params[i++] = e.getValue();
		}
		return send(params);
	}

	private int dutyId(String code) throws Exception {
		return num("select duty_id from oa_tbl_duty where duty_code = ?", code);
	}

	private int newDuty(String code, String... changes) throws Exception {
		assertEquals("success", duty(code, changes));
		return dutyId(code);
	}

	/** An employee holding the duty; empStatus 0 is in service */
	private int employee(String loginId, int dutyId, int empStatus) throws Exception {
		// The password column gets a fixed stored value, and the employee gets dept 1, title 1 and
		// the given duty.
		sql("insert into oa_tbl_employee (emp_code, emp_name, login_id, password, use_status, emp_status, user_type,"
				+ " rolegroup_id, emp_category_id, dept_id, title_id, duty_id) values (?, ?, ?,"
				+ " 'MD521232F297A57A5A743894A0E4A801FC3', 0, ?, 0, 1, 1, 1, 1, ?)", loginId, loginId, loginId, empStatus, dutyId);
		return num("select emp_id from oa_tbl_employee where login_id = ?", loginId);
	}

	@Test
	public void levelsaveAndSequencesaveSaveAndCheckTheirCodeAndName() throws Exception {
		login();
		// Levels and sequences share parameter names built from the kind, e.g. levelId, levelCode
		// and the table hr_tbl_dutylevel.
		for (String kind : new String[] { "level", "sequence" }) {
			String table = "hr_tbl_duty" + kind, id = kind + "Id", code = kind + "Code", name = kind + "Name";
			assertEquals("success", send("actionmethod", kind + "save", id, "", code, "5101", name, kind + "5101",
					kind + "Desc", "", "useStatus", "0"));
			int rowId = num("select " + kind + "_id from " + table + " where " + kind + "_code = '5101'");
			assertEquals("success", send("actionmethod", kind + "save", id, "" + rowId, code, "5101", name, kind + "5101b",
					kind + "Desc", "说明", "useStatus", "1"));
			assertEquals(kind + "5101b", sql("select " + kind + "_name from " + table + " where " + kind + "_id = ?", rowId));
			assertEquals(1, num("select use_status from " + table + " where " + kind + "_id = ?", rowId));
			// The next three saves each fail one check: a non-numeric code, a code already taken,
			// then a name already taken.
			assertEquals("编号应该输入数字！", send("actionmethod", kind + "save", id, "", code, "51a", name, "x", "useStatus", "0"));
			assertEquals("编号不允许重复！", send("actionmethod", kind + "save", id, "", code, "5101", name, "x", "useStatus", "0"));
			assertEquals("名称不允许重复！", send("actionmethod", kind + "save", id, "", code, "5102", name, kind + "5101b",
					"useStatus", "0"));
		}
	}

	@Test
	public void dutysaveCreatesThenLogsEachChangedField() throws Exception {
		login();
		// hrLeaderId starts at 1, so the update below logs 1 as the initial value.
		int id = newDuty("5201", "hrLeaderId", "1");
		assertEquals("岗位5201", sql("select duty_name from oa_tbl_duty where duty_id = ?", id));
		assertEquals(0, num("select query_template_id from oa_tbl_duty where duty_id = ?", id));
		// Four fields differ from the stored duty; every other parameter repeats what was saved.
		assertEquals("success", duty("5201", "dutyId", "" + id, "dutyName", "岗位5201b", "hrLeaderId", "7",
				"isRandom", "1", "createDate", "2024-02-03"));
		assertEquals(7, num("select hr_leader_id from oa_tbl_duty where duty_id = ?", id));
		assertEquals("2024-02-03", sql("select create_date from oa_tbl_duty where duty_id = ?", id).toString());
		for (String attribute : new String[] { "dutyName", "hrLeaderId", "isRandom", "createDate" }) {
			assertEquals(attribute, 1, logs(id, attribute, 2001));
		}
		// Only the four changed fields are logged; the unchanged fields add no rows.
		assertEquals(4, num("select count(*) from hr_tbl_objchangelog where change_emp_id = ? and attribute_type = 2001", id));
		assertEquals("1", sql("select init_value from hr_tbl_objchangelog where change_emp_id = ? and attribute_name = 'hrLeaderId'", id));

		assertEquals("编号应该输入数字！", duty("52x"));
		assertEquals("编号不允许重复！", duty("5201", "dutyName", "岗位5202"));
		// The refused save must have ended its transaction rather than leaving it active on the
		// session.
		assertFalse(transactionLeftOpen);
		// 岗位5201b is the name the update above gave duty 5201.
		assertEquals("名称不允许重复！", duty("5202", "dutyName", "岗位5201b"));
	}

	@Test
	public void aDeptOrTitleChangeMovesTheDutysEmployeesAndLogsTheOperator() throws Exception {
		// A fresh session, so the login below is the operator's own.
		session = new MockHttpSession();
		int operator = employee("duty5op", 1, 0);
		// Logging in as the operator lets the log rows be matched on operator_id below.
		post(new LoginAction(), "actionmethod", "login", "loginId", "duty5op", "password", "admin");
		int id = newDuty("5301");
		// Status 1 is out of service; this employee only follows the duty's dept and title.
		int emp = employee("duty5emp", id, 1);
		// Inserts a row with column defaults; max id then picks up the row just added.
		sql("insert into oa_tbl_department () values ()");
		int dept = num("select max(dept_id) from oa_tbl_department");
		sql("insert into oa_tbl_title () values ()");
		int title = num("select max(title_id) from oa_tbl_title");

		// Changing dept and title moves the employee holding the duty to them as well.
		assertEquals("success", duty("5301", "dutyId", "" + id, "deptId", "" + dept, "titleId", "" + title));
		assertEquals(dept, num("select dept_id from oa_tbl_employee where emp_id = ?", emp));
		assertEquals(title, num("select title_id from oa_tbl_employee where emp_id = ?", emp));
		assertEquals(dept, num("select dept_id from oa_tbl_duty where duty_id = ?", id));
		assertEquals(1, logs(id, "dept", 2001));
		assertEquals(1, logs(emp, "Department", 1001));
		assertEquals(1, logs(emp, "Title", 1001));
		// Counts every duty and employee row in this test's logs that the logged-in operator
		// wrote.
		assertEquals(4, num("select count(*) from hr_tbl_objchangelog where operator_id = ? and (change_emp_id = ?"
				+ " and attribute_type = 2001 or change_emp_id = ? and attribute_type = 1001)", operator, id, emp));
	}

	@Test
	public void stoppingNeedsNoSubDutyInUseAndNoEmployeeInService() throws Exception {
		login();
		int parent = newDuty("5401");
		int child = newDuty("5402", "parentId", "" + parent);
		int emp = employee("duty5in", child, 0);

		// The parent cannot stop while the child is in use, and the refusal must not leave a
		// transaction open.
		assertEquals("存在在用下级，不允许停用！", duty("5401", "dutyId", "" + parent, "useStatus", "1"));
		assertFalse(transactionLeftOpen);
		assertEquals("本岗位下存在在职员工或内部用户，不允许停用！",
				duty("5402", "dutyId", "" + child, "parentId", "" + parent, "useStatus", "1"));
		// The refused stop changed nothing and logged nothing.
		assertEquals(0, num("select use_status from oa_tbl_duty where duty_id = ?", child));
		assertEquals(0, logs(child, "useStatus", 2001));

		// Once the employee is out of service the child can stop, and after it the parent.
		sql("update oa_tbl_employee set emp_status = 1 where emp_id = ?", emp);
		assertEquals("success", duty("5402", "dutyId", "" + child, "parentId", "" + parent, "useStatus", "1"));
		assertEquals("success", duty("5401", "dutyId", "" + parent, "useStatus", "1"));
		assertEquals(1, num("select use_status from oa_tbl_duty where duty_id = ?", parent));
		assertEquals(1, logs(parent, "useStatus", 2001));
		// A child cannot start again while its parent is stopped.
		assertEquals("上级状态为停用，不允许启用！",
				duty("5402", "dutyId", "" + child, "parentId", "" + parent, "useStatus", "0"));
	}

	@Test
	public void eachExchangeKeySetsItsValueAndLogsOnlyTheDutiesThatChanged() throws Exception {
		login();
		int a = newDuty("5501");
		int b = newDuty("5502");
		// Each row holds the action key, the column it sets and the attribute name it logs.
		String[][] keys = { { "exchangehr", "hr_leader_id", "hrLeaderId" },
				{ "exchangesalary", "salary_leader_id", "salaryLeaderId" },
				{ "exchangewelfare", "welfare_leader_id", "welfareLeaderId" },
				{ "exchangehrapprover", "hr_approver_id", "hrApproverId" },
				{ "exchangesalaryapprover", "salary_approver_id", "salaryApproverId" },
				{ "exchangewelfareapprover", "welfare_approver_id", "welfareApproverId" },
				{ "exchangeemployeeapprover", "employee_approver_id", "employeeApproverId" },
				{ "exchangelevel", "duty_level_id", "dutyLevel" },
				{ "exchangesequence", "duty_sequence_id", "dutySequence" } };
		for (String[] k : keys) {
			// The first call sets only a to 9; the second covers a and b, but a already holds 9,
			// so only b is logged and each duty ends with one row.
			assertEquals(k[0], "success", send("actionmethod", k[0], "dutyIds", "" + a, "leaderId", "9"));
			assertEquals(k[0], "success", send("actionmethod", k[0], "dutyIds", a + ";" + b + ";", "leaderId", "9"));
			assertEquals(k[0], 2, num("select count(*) from oa_tbl_duty where duty_id in (?, ?) and " + k[1] + " = 9", a, b));
			assertEquals(k[0], 1, logs(a, k[2], 2001));
			assertEquals(k[0], 1, logs(b, k[2], 2001));
		}
		// A non-numeric id answers fail.
		assertEquals("fail", send("actionmethod", "exchangehr", "dutyIds", "x", "leaderId", "9"));
	}

	@Test
	public void authorizeKeepsTheDutysQueryTemplateForFlag2AndDropsItOtherwise() throws Exception {
		login();
		int id = newDuty("5601");
		assertEquals("success", send("actionmethod", "authorize", "dutyId", "" + id, "dataAuthorityFlag", "2",
				"templateJSON", "[{\"relation\":\"and\",\"fieldName\":\"emp.deptId\",\"fieldType\":1,\"operator\":\"=\","
						+ "\"fieldValue\":\"1\"}, {\"relation\":\"or\",\"fieldName\":\"emp.empName\",\"operator\":\"like\","
						+ "\"fieldValue\":\"\\u5f20\"}]"));
		int template = num("select query_template_id from oa_tbl_duty where duty_id = ?", id);
		assertNotEquals(0, template);
		assertEquals(2, num("select data_authority_flag from oa_tbl_duty where duty_id = ?", id));
		// The template is named after the duty and has type 5 and page 1000.
		assertEquals("岗位5601", sql("select template_name from hr_tbl_querytemplate where template_id = ? and template_type = 5"
				+ " and page_id = 1000", template));
		assertEquals(2, num("select count(*) from hr_tbl_querytemplateitem where template_id = ?", template));
		assertEquals("张", sql("select field_value from hr_tbl_querytemplateitem where template_id = ? and operator = 'like'", template));
		assertEquals(1, logs(id, "dataAuthorityFlag", 2001));

		// Backdating the template shows whether the next save reuses the row or makes a new one.
		sql("update hr_tbl_querytemplate set create_time = '2020-01-01 00:00:00' where template_id = ?", template);
		assertEquals("success", send("actionmethod", "authorize", "dutyId", "" + id, "dataAuthorityFlag", "2",
				"templateJSON", "[{\"relation\":\"and\",\"fieldName\":\"emp.sex\",\"fieldType\":1,\"operator\":\"=\",\"fieldValue\":\"0\"}]"));
		// Same template id, its items replaced by the single new one, and its create time kept.
		assertEquals(template, num("select query_template_id from oa_tbl_duty where duty_id = ?", id));
		assertEquals("emp.sex", sql("select group_concat(field_name) from hr_tbl_querytemplateitem where template_id = ?", template));
		assertEquals("2020-01-01 00:00:00.0", sql("select create_time from hr_tbl_querytemplate where template_id = ?", template).toString());
		// The flag stays 2, so nothing new is logged.
		assertEquals(1, logs(id, "dataAuthorityFlag", 2001));

		// Any other flag clears the duty's template and deletes the template and its items; the
		// flag change from 2 to 1 is logged.
		assertEquals("success", send("actionmethod", "authorize", "dutyId", "" + id, "dataAuthorityFlag", "1"));
		assertEquals(0, num("select query_template_id from oa_tbl_duty where duty_id = ?", id));
		assertEquals(0, num("select count(*) from hr_tbl_querytemplate where template_id = ?", template));
		assertEquals(0, num("select count(*) from hr_tbl_querytemplateitem where template_id = ?", template));
		assertEquals(2, logs(id, "dataAuthorityFlag", 2001));

		// Malformed JSON answers fail, leaves no transaction open and logs nothing.
		assertEquals("fail", send("actionmethod", "authorize", "dutyId", "" + id, "dataAuthorityFlag", "2", "templateJSON", "["));
		assertFalse(transactionLeftOpen);
		assertEquals(2, logs(id, "dataAuthorityFlag", 2001));
	}

	@Test
	public void startChecksThePasswordThenEnablesTheDuties() throws Exception {
		login();
		assertEquals("success", send("actionmethod", "startcheck"));
		try {
			assertEquals("输入的密码错误，请重新输入！", send("actionmethod", "start", "password", "wrong"));
			// Conf 20 stays false after a wrong password and becomes true after the right one; the
			// finally block puts it back to false for other tests.
			assertEquals("false", sql("select conf_value from cc_tbl_sysconf where conf_id = 20"));
			assertEquals("success", send("actionmethod", "start", "password", "admin"));
			assertEquals("true", sql("select conf_value from cc_tbl_sysconf where conf_id = 20"));
		} finally {
			sql("update cc_tbl_sysconf set conf_value = 'false' where conf_id = 20");
		}
	}
}
