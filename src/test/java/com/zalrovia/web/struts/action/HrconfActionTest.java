/*
 * Posts HrconfAction requests for probation categories, banks and evaluation years, then checks
 * the stored rows. saveYear builds the twelve-month form of a year, and the period tests read back
 * periods and the year row linked by yearId. The delete test marks years as used in two different
 * ways and expects only the unused year to be removed.
 */
package com.zalrovia.web.struts.action;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.welvitor.TestSupport;

public class HrconfActionTest extends TestSupport {

	private String send(String... params) throws Exception {
		return post(new HrconfAction(), params).getContentAsString();
	}

	/**
	 * Turns whatever Number type a query returns into an int, so counts and integer columns
	 * compare with int literals.
	 */
	private static int num(Object o) {
		return ((Number) o).intValue();
	}

	/** Posts a year whose periods run from month "from" to 12: period i from the 1st to the 28th of month i */
	private String saveYear(String key, int year, int from, String... more) throws Exception {
		List<String> p = new ArrayList<String>(Arrays.asList("actionmethod", key, "year", "" + year));
		for (int i = from; i <= 12; i++) {
			String m = (i < 10 ? "-0" : "-") + i;
			p.addAll(Arrays.asList("begDate" + i, year + m + "-01", "endDate" + i, year + m + "-28"));
		}
		p.addAll(Arrays.asList(more));
		return send(p.toArray(new String[0]));
	}

	private String yearId(int year) throws Exception {
		// Returned as text so it can be passed straight back as a form value or a query parameter.
		return sql("select id from hr_tbl_evalueyear where year=?", year).toString();
	}

	@Test
	public void probationcategorysaveStoresTheCategory() throws Exception {
		// Index 7 holds the categoryCode value. Re-sending the same array hits the repeated-code
		// check, and replacing that value with "75x" hits the non-numeric check.
		String[] p = { "actionmethod", "probationcategorysave", "categoryId", "", "categoryName", "试用7501",
				"categoryCode", "7501", "categoryDesc", "", "caculateUnit", "3", "number", "6", "useStatus", "0" };
		assertEquals("success", send(p));
		assertEquals(6, num(sql("select number from hr_tbl_probationcategory where category_code='7501'")));
		assertEquals("编号不允许重复！", send(p));
		p[7] = "75x";
		assertEquals("编号应该输入数字！", send(p));
	}

	@Test
	public void banksaveStoresTheBank() throws Exception {
		// Index 5 holds the bankCode value. Changing it to 7602 while keeping the name hits the
		// repeated-name check, and "76x" hits the numeric check, whose message is worded
		// differently from the category's.
		String[] p = { "actionmethod", "banksave", "bankId", "", "bankCode", "7601", "bankName", "银行7601",
				"bankDesc", "", "minLength", "16", "maxLength", "19", "useStatus", "0" };
		assertEquals("success", send(p));
		// The creat_time condition also proves the save stamps a creation time.
		assertEquals(19, num(sql("select max_length from hr_tbl_bankinfo where bank_code='7601' and creat_time is not null")));
		p[5] = "7602";
		assertEquals("名称不允许重复！", send(p));
		p[5] = "76x";
		assertEquals("编号必须输入数字！", send(p));
	}

	@Test
	public void evalueperiodsaveStoresTwelvePeriods() throws Exception {
		// Starting from month 1 stores twelve periods, and the year begins on the first day of
		// period 1.
		assertEquals("success", saveYear("evalueperiodsave", 2071, 1));
		String id = yearId(2071);
		assertEquals(12, num(sql("select count(*) from hr_tbl_evalueperiod where yearId=?", id)));
		assertEquals("2071-01-01", sql("select begin_date from hr_tbl_evalueyear where id=?", id).toString());
	}

	@Test
	public void firstperiodsaveStoresTheMonthsFromTheFirst() throws Exception {
		// Starting from month 10 stores three periods numbered from 10, not from 1, and the year
		// begins on the first period's start.
		assertEquals("success", saveYear("firstperiodsave", 2072, 10, "month", "10"));
		String id = yearId(2072);
		assertEquals(3, num(sql("select count(*) from hr_tbl_evalueperiod where yearId=?", id)));
		assertEquals(10, num(sql("select min(period_no) from hr_tbl_evalueperiod where yearId=?", id)));
		assertEquals("2072-10-01", sql("select begin_date from hr_tbl_evalueyear where id=?", id).toString());
	}

	@Test
	public void evalueperiodeditChangesOnlyTheMarkedPeriods() throws Exception {
		saveYear("evalueperiodsave", 2073, 1);
		String id = yearId(2073);
		// Only period 3 is marked by usestatus3, so only its dates change. Period 4 keeps the 28th
		// it was saved with, while the year's end follows endDate12.
		assertEquals("success", send("actionmethod", "evalueperiodedit", "id", id, "num", "1", "begDate1", "2073-01-01",
				"endDate12", "2073-12-31", "usestatus3", "true", "begDate3", "2073-02-27", "endDate3", "2073-03-30"));
		assertEquals("2073-12-31", sql("select end_date from hr_tbl_evalueyear where id=?", id).toString());
		assertEquals("2073-03-30", sql("select end_date from hr_tbl_evalueperiod where yearId=? and period_no=3", id).toString());
		assertEquals("2073-04-28", sql("select end_date from hr_tbl_evalueperiod where yearId=? and period_no=4", id).toString());
	}

	@Test
	public void evalueperioddeleteRemovesAnUnusedYearOnly() throws Exception {
		saveYear("evalueperiodsave", 2074, 1);
		saveYear("firstperiodsave", 2075, 11, "month", "11");
		saveYear("firstperiodsave", 2076, 12, "month", "12");
		String unused = yearId(2074), withStatus = yearId(2075), withLeave = yearId(2076);
		// Marks one year as used through a period's AttendanceStatus and another through leave
		// rows that point at its periods, so the two refusal paths are covered apart.
		sql("update hr_tbl_evalueperiod set AttendanceStatus=2 where yearId=? and period_no=12", withStatus);
		sql("insert into hr_tbl_leave (EvaluePeriodId) select Id from hr_tbl_evalueperiod where yearId=?", withLeave);

		// An unused year loses both its periods and its year row.
		assertEquals("success", send("actionmethod", "evalueperioddelete", "id", unused));
		assertEquals(0, num(sql("select count(*) from hr_tbl_evalueperiod where yearId=?", unused)));
		assertEquals(0, num(sql("select count(*) from hr_tbl_evalueyear where id=?", unused)));
		assertEquals("该年度已存在使用过的期间，不允许删除！", send("actionmethod", "evalueperioddelete", "id", withStatus));
		assertEquals("该年度已存在使用过的期间，不允许删除！", send("actionmethod", "evalueperioddelete", "id", withLeave));
		// The refused year's row is still there, so the refusal leaves the data unchanged.
		assertEquals(1, num(sql("select count(*) from hr_tbl_evalueyear where id=?", withLeave)));
	}
}
