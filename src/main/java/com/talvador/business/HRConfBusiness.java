/*
 * Handles HR configuration requests. Each public method reads its input from the servlet request,
 * builds or loads a domain object, persists it through a DAO or a Hibernate session, and answers
 * with "success", "fail" or a validation message. Probation categories and banks are saved after a
 * numeric-code check and uniqueness checks on code and name. An evaluation year is saved with its
 * monthly periods, edited period by period, or deleted only when usage queries find no rows tied
 * to it.
 */
package com.talvador.business;

import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.util.ValidateUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.talvador.dao.hibernate.BankInfoDAO;
import com.talvador.dao.hibernate.EvalueYearDAO;
import com.talvador.dao.hibernate.ProbationCategoryDAO;
import com.talvador.domain.BankInfo;
import com.talvador.domain.EvaluePeriod;
import com.talvador.domain.EvalueYear;
import com.talvador.domain.ProbationCategory;

import java.util.Date;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class HRConfBusiness extends AbstractBusiness {
	public HRConfBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	/**
	 * Creates a category when categoryId is empty, otherwise loads and overwrites the stored one.
	 * The code format is checked before the numeric fields are parsed. A missing or non-numeric
	 * caculateUnit, number or useStatus throws, and the request is answered with fail.
	 */
	public void probationcategorysave() {
		try {
			String categoryId = request.getParameter("categoryId");
			String categoryName = request.getParameter("categoryName");
			String categoryCode = request.getParameter("categoryCode");
			if (!ValidateUtil.isNumeric(categoryCode)) {
				renderText("编号应该输入数字！");
				return;
			}
			String categoryDesc = request.getParameter("categoryDesc");
			Short caculateUnit = Short.valueOf(request.getParameter("caculateUnit"));
			Integer number = Integer.valueOf(request.getParameter("number"));
			short useStatus = Short.valueOf(request.getParameter("useStatus"));
			ProbationCategoryDAO dao = new ProbationCategoryDAO();
			ProbationCategory category = null;
			if (ValidateUtil.isNull(categoryId)) // 新增
				category = new ProbationCategory();
			else
				category = dao.findById(Integer.valueOf(categoryId));
			// The record's current code goes in as the third argument next to the submitted one.
			// Both uniqueness checks run before any setter, so a rejected request leaves the
			// entity unchanged. If findById gave null, this getter call throws and ends in fail.
			if (!dao.isPropertyUnique("categoryCode", categoryCode, category.getCategoryCode())) {
				renderText("编号不允许重复！");
				return;
			}
			if (!dao.isPropertyUnique("categoryName", categoryName, category.getCategoryName())) {
				renderText("名称不允许重复！");
				return;
			}
			category.setCategoryName(categoryName);
			category.setCategoryCode(categoryCode);
			category.setCategoryDesc(categoryDesc);
			category.setCaculateUnit(caculateUnit);
			category.setNumber(number);
			category.setUseStatus(useStatus);
			dao.save(category);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * Follows the same create-or-update pattern as probationcategorysave, except that minLength,
	 * maxLength and useStatus are parsed first. A bad number therefore yields fail before the code
	 * format is checked. The single now value stamps creatTime on a new bank and modifyTime on
	 * every save.
	 */
	public void banksave() {
		try {
			String bankId = request.getParameter("bankId");
			String bankCode = request.getParameter("bankCode");
			String bankName = request.getParameter("bankName");
			String bankDesc = request.getParameter("bankDesc");
			Integer minLength = Integer.valueOf(request.getParameter("minLength"));
			Integer maxLength = Integer.valueOf(request.getParameter("maxLength"));
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));
			if (!ValidateUtil.isNumeric(bankCode)) {
				renderText("编号必须输入数字！");
				return;
			}
			Date now = new Date();
			BankInfoDAO bankdao = new BankInfoDAO();
			BankInfo bank = null;
			if (ValidateUtil.isNull(bankId)) {
				bank = new BankInfo();
				bank.setCreatTime(now);
			} else
				bank = bankdao.findById(Integer.valueOf(bankId));
			if (!bankdao.isPropertyUnique("bankCode", bankCode, bank.getBankCode())) {
				renderText("编号不允许重复！");
				return;
			}
			if (!bankdao.isPropertyUnique("bankName", bankName, bank.getBankName())) {
				renderText("名称不允许重复！");
				return;
			}
			bank.setBankCode(bankCode);
			bank.setBankName(bankName);
			bank.setBankDesc(bankDesc);
			bank.setUseStatus(useStatus.shortValue());
			bank.setModifyTime(now);
			bank.setMinLength(minLength);
			bank.setMaxLength(maxLength);
			bankdao.save(bank);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * Builds a full year from twelve begin/end pairs: begDate1..begDate12 and endDate1..endDate12.
	 * The year spans begDate1 to endDate12. Each period is numbered 1 to 12, starts with zeroed
	 * attendance, salary and welfare statuses, and is linked to the year before the one save of
	 * the year.
	 */
	public void evalueperiodsave() {
		try {
			Integer year = Integer.valueOf(request.getParameter("year"));
			EvalueYear evalueyear = new EvalueYear();
			// java.sql.Date.valueOf accepts only the yyyy-[m]m-[d]d form. A missing or malformed
			// parameter throws here, and the whole request ends as fail with nothing saved.
			evalueyear.setBeginDate(java.sql.Date.valueOf(request.getParameter("begDate1")));
			evalueyear.setEndDate(java.sql.Date.valueOf(request.getParameter("endDate12")));
			evalueyear.setYear(year);
			for (int i = 1; i <= 12; i++) {
				java.sql.Date begDate = java.sql.Date.valueOf(request.getParameter("begDate" + i));
				java.sql.Date endDate = java.sql.Date.valueOf(request.getParameter("endDate" + i));
				EvaluePeriod period = new EvaluePeriod();
				period.setBeginDate(begDate);
				period.setEndDate(endDate);
				period.setPeriodNo(i);
				period.setYear(evalueyear);
				period.setAttendanceStatus((short) 0);
				period.setSalaryStatus((short) 0);
				period.setWelfareStatus((short) 0);
				// Periods are never saved on their own. They reach the database only through the
				// year passed to dao.save.
				evalueyear.getPeriods().add(period);
			}
			EvalueYearDAO dao = new EvalueYearDAO();
			dao.save(evalueyear);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * Handles a year that starts mid-year. Periods run from the submitted month to 12, and the
	 * year begins at that month's date. For example, month=4 reads begDate4..begDate12, creates
	 * nine periods numbered 4 to 12, and gives the year the span begDate4 to endDate12.
	 */
	public void firstperiodsave() {
		try {
			Integer year = Integer.valueOf(request.getParameter("year"));
			Integer month = Integer.valueOf(request.getParameter("month"));
			EvalueYear evalueyear = new EvalueYear();
			evalueyear.setBeginDate(java.sql.Date.valueOf(request.getParameter("begDate" + month)));
			evalueyear.setEndDate(java.sql.Date.valueOf(request.getParameter("endDate12")));
			evalueyear.setYear(year);
			for (int i = month; i <= 12; i++) {
				java.sql.Date begDate = java.sql.Date.valueOf(request.getParameter("begDate" + i));
				java.sql.Date endDate = java.sql.Date.valueOf(request.getParameter("endDate" + i));
				EvaluePeriod period = new EvaluePeriod();
				period.setBeginDate(begDate);
				period.setEndDate(endDate);
				period.setPeriodNo(i);
				period.setYear(evalueyear);
				period.setAttendanceStatus((short) 0);
				period.setSalaryStatus((short) 0);
				period.setWelfareStatus((short) 0);
				evalueyear.getPeriods().add(period);
			}
			EvalueYearDAO dao = new EvalueYearDAO();
			dao.save(evalueyear);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * Resets the year's bounds from begDate<num> and endDate12. Each stored period is then
	 * rewritten only when its usestatus<periodNo> parameter equals "true". For example, with
	 * usestatus5=true and no usestatus6, period 5 takes begDate5/endDate5 while period 6 keeps its
	 * dates.
	 */
	public void evalueperiodedit() {
		try {
			Integer yearId = Integer.valueOf(request.getParameter("id"));
			EvalueYearDAO dao = new EvalueYearDAO();
			Session session = dao.getSession();
			// The transaction opens on the DAO's session before the year is loaded, and every save
			// goes through that session, so one commit writes all changes.
			Transaction tx = session.beginTransaction();
			EvalueYear evalueyear = dao.findById(yearId);
			String num = request.getParameter("num");
			evalueyear.setBeginDate(java.sql.Date.valueOf(request.getParameter("begDate" + num)));
			evalueyear.setEndDate(java.sql.Date.valueOf(request.getParameter("endDate12")));
			Iterator<EvaluePeriod> iter = evalueyear.getPeriods().iterator();
			while (iter.hasNext()) {
				EvaluePeriod period = iter.next();
				int i = period.getPeriodNo();
				String usestatus = request.getParameter("usestatus" + i);
				if ("true".equals(usestatus)) {
					java.sql.Date begDate = java.sql.Date.valueOf(request.getParameter("begDate" + i));
					java.sql.Date endDate = java.sql.Date.valueOf(request.getParameter("endDate" + i));
					period.setBeginDate(begDate);
					period.setEndDate(endDate);
					session.save(period);
				}
			}
			session.save(evalueyear);
			tx.commit();
			renderText("success");
		} catch (Exception e) {
			// tx is declared inside the try block, so the rollback goes through the DAO base class
			// instead.
			BaseHibernateDAO.rollback();
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * Deletes a year only when five counts are all zero: periods with AttendanceStatus above zero,
	 * plus attendance, leave, travel and paid-leave rows that reference any of the year's periods.
	 * The first non-zero count stops the request with the same refusal message. These checks run
	 * before any transaction is opened.
	 */
	public void evalueperioddelete() {
		try {
			Integer yearId = Integer.valueOf(request.getParameter("id"));
			EvalueYearDAO dao = new EvalueYearDAO();
			String statussql = "select count(*) from hr_tbl_evalueperiod as period where period.AttendanceStatus>0 and period.yearId=" + yearId;
			if (dao.queryCountBySQL(statussql) > 0) {
				renderText("该年度已存在使用过的期间，不允许删除！");
				return;
			}
			String attendancesql = "select count(*) from hr_tbl_attendance as attendance,hr_tbl_evalueperiod as period where attendance.EvaluePeriodId=period.Id and period.yearId=" + yearId;
			if (dao.queryCountBySQL(attendancesql) > 0) {
				renderText("该年度已存在使用过的期间，不允许删除！");
				return;
			}
			String leavesql = "select count(*) from hr_tbl_leave as l,hr_tbl_evalueperiod as period where l.EvaluePeriodId=period.Id and period.yearId=" + yearId;
			if (dao.queryCountBySQL(leavesql) > 0) {
				renderText("该年度已存在使用过的期间，不允许删除！");
				return;
			}
			String travelsql = "select count(*) from hr_tbl_travel as travel,hr_tbl_evalueperiod as period where travel.EvaluePeriodId=period.Id and period.yearId=" + yearId;
			if (dao.queryCountBySQL(travelsql) > 0) {
				renderText("该年度已存在使用过的期间，不允许删除！");
				return;
			}
			String paidleavesql = "select count(*) from hr_tbl_paidleavedel as l,hr_tbl_evalueperiod as period where l.EvaluePeriodId=period.Id and period.yearId=" + yearId;
			if (dao.queryCountBySQL(paidleavesql) > 0) {
				renderText("该年度已存在使用过的期间，不允许删除！");
				return;
			}
			Session session = dao.getSession();
			Transaction tx = session.beginTransaction();
			// Periods are deleted before their year because they reference it through year. Both
			// are HQL bulk deletes, which act on the tables without loading entities, inside one
			// transaction.
			String delhql = "delete from com.talvador.domain.EvaluePeriod where year.id=" + yearId;
			session.createQuery(delhql).executeUpdate();
			delhql = "delete from com.talvador.domain.EvalueYear where id=" + yearId;
			session.createQuery(delhql).executeUpdate();
			tx.commit();
			renderText("success");
		} catch (Exception e) {
			BaseHibernateDAO.rollback();
			renderText("fail");
			e.printStackTrace();
		}
	}
}
