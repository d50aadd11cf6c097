/*
 * Posts SalaryAction requests for salary items, levels, the items placed on a level, and the
 * excepted-item flags, then reads the results from the hr_tbl_salary* tables. Items are created
 * through saveItem and found again by their unique code. Level 1 is expected to exist already in
 * the test data.
 */
package com.zalrovia.web.struts.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.welvitor.TestSupport;

public class SalaryActionTest extends TestSupport {

	private String post(String... params) throws Exception {
		return post(new SalaryAction(), params).getContentAsString();
	}

	/**
	 * Gives null when no item has the code; the refusal test uses this to prove nothing was
	 * inserted.
	 */
	private Integer itemId(String code) throws Exception {
		return (Integer) sql("select item_id from hr_tbl_salaryitem where item_code = ?", code);
	}

	/**
	 * Always creates, because itemId is empty, and always with useStatus 1.
	 */
	private String saveItem(String code, String name) throws Exception {
		return post("actionmethod", "itemsave", "itemId", "", "itemCode", code, "itemName", name,
				"itemDesc", "d", "useStatus", "1");
	}

	@Test
	public void itemsaveCreatesThenUpdatesAnItem() throws Exception {
		assertEquals("success", saveItem("91001", "SAT基本工资"));
		Integer id = itemId("91001");
		// A new item starts with except_flag 0.
		assertEquals(0, ((Number) sql("select except_flag from hr_tbl_salaryitem where item_id = ?", id)).intValue());
		assertEquals("success", post("actionmethod", "itemsave", "itemId", id.toString(), "itemCode", "91001",
				"itemName", "SAT岗位工资", "itemDesc", "d", "useStatus", "0"));
		assertEquals("SAT岗位工资", sql("select item_name from hr_tbl_salaryitem where item_id = ?", id));
	}

	@Test
	public void itemsaveRefusesNonNumericAndDuplicateCodeAndName() throws Exception {
		// The code is checked as numeric first; then a repeated code and a repeated name are each
		// refused.
		assertEquals("编号应该输入数字！", saveItem("91A02", "SAT字母编号"));
		assertEquals("success", saveItem("91002", "SAT奖金"));
		assertEquals("编号不允许重复！", saveItem("91002", "SAT奖金二"));
		assertEquals("名称不允许重复！", saveItem("91003", "SAT奖金"));
		assertNull(itemId("91003"));
	}

	@Test
	public void itemdetailAnswersTheItemAsXml() throws Exception {
		saveItem("91004", "SAT餐补");
		String xml = post("actionmethod", "itemdetail", "id", itemId("91004").toString());
		// The detail answer is XML rooted at the domain class name.
		assertTrue(xml, xml.startsWith("<com.talvador.domain.SalaryItem>"));
		assertTrue(xml, xml.contains("<itemName>SAT餐补</itemName>"));
	}

	@Test
	public void levelsaveCreatesALevelWithItsRules() throws Exception {
		assertEquals("success", post("actionmethod", "levelsave", "levelId", "", "levelCode", "91101",
				"levelName", "SAT一级", "levelDesc", "d", "useStatus", "1"));
		assertEquals(1L, ((Number) sql("select count(*) from hr_tbl_salarylevel where level_code = '91101'")).longValue());
		assertEquals("编号应该输入数字！", post("actionmethod", "levelsave", "levelId", "", "levelCode", "x",
				"levelName", "SAT二级", "levelDesc", "d", "useStatus", "1"));
		assertEquals("编号不允许重复！", post("actionmethod", "levelsave", "levelId", "", "levelCode", "91101",
				"levelName", "SAT二级", "levelDesc", "d", "useStatus", "1"));
	}

	@Test
	public void leveleditAnswersTheSeededLevelOne() throws Exception {
		// Relies on level 1 being present in the test data; no level is created here.
		String xml = post("actionmethod", "leveledit", "id", "1");
		assertTrue(xml, xml.startsWith("<com.talvador.domain.SalaryLevel>"));
		assertTrue(xml, xml.contains("<levelId>1</levelId>"));
	}

	@Test
	public void additemPutsAnItemOnALevelOnceAndDelitemTakesItOff() throws Exception {
		saveItem("91005", "SAT交通补贴");
		String item = itemId("91005").toString();
		assertEquals("success", post("actionmethod", "additem", "levelId", "1", "itemId", item));
		// The same item cannot be added to a level twice. The pair's level_item_id is then what
		// delitem takes.
		assertEquals("该级别中已存在此薪资项目！", post("actionmethod", "additem", "levelId", "1", "itemId", item));
		Object id = sql("select level_item_id from hr_tbl_salarylevelitem where level_id = 1 and item_id = ?", item);
		assertEquals("success", post("actionmethod", "delitem", "id", id.toString()));
		assertNull(sql("select level_item_id from hr_tbl_salarylevelitem where level_item_id = ?", id));
	}

	@Test
	public void exceptitemsaveMarksOnlyThePostedItems() throws Exception {
		saveItem("91006", "SAT加班费");
		saveItem("91007", "SAT话费");
		Integer a = itemId("91006"), b = itemId("91007");
		// itemIds is a ";"-separated list with a trailing separator. The second post sends only b,
		// and a must end with flag 0, so each save clears the flag on items it does not name.
		assertEquals("success", post("actionmethod", "exceptitemsave", "itemIds", a + ";" + b + ";"));
		assertEquals("success", post("actionmethod", "exceptitemsave", "itemIds", b.toString()));
		String flag = "select except_flag from hr_tbl_salaryitem where item_id = ?";
		assertEquals(0, ((Number) sql(flag, a)).intValue());
		assertEquals(1, ((Number) sql(flag, b)).intValue());
	}
}
