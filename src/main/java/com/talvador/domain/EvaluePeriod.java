/*
 * Represents one period of an evaluation year, with begin and end dates, a period number and three
 * separate status flags. The year is an EvalueYear object that in turn keeps a set of periods.
 * Setting one side of that link does not change the other, so the caller must keep both in step.
 */
package com.talvador.domain;

import java.util.Date;

/**
 * 考核期间
 */
public class EvaluePeriod implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private EvalueYear year;
	/**
	 * The bean does not compare the two dates.
	 */
	private Date beginDate;
	private Date endDate;
	private Integer periodNo;
	/**
	 * The three status fields are separate boxed Shorts, so each can change or stay null without
	 * touching the others.
	 */
	private Short attendanceStatus;
	private Short salaryStatus;
	private Short welfareStatus;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public EvalueYear getYear() {
		return year;
	}

	public void setYear(EvalueYear year) {
		this.year = year;
	}

	public Date getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(Date beginDate) {
		this.beginDate = beginDate;
	}

	public Date getEndDate() {
		return endDate;
	}

	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	public Integer getPeriodNo() {
		return periodNo;
	}

	public void setPeriodNo(Integer periodNo) {
		this.periodNo = periodNo;
	}

	public Short getAttendanceStatus() {
		return attendanceStatus;
	}

	public void setAttendanceStatus(Short attendanceStatus) {
		this.attendanceStatus = attendanceStatus;
	}

	public Short getSalaryStatus() {
		return salaryStatus;
	}

	public void setSalaryStatus(Short salaryStatus) {
		this.salaryStatus = salaryStatus;
	}

	public Short getWelfareStatus() {
		return welfareStatus;
	}

	public void setWelfareStatus(Short welfareStatus) {
		this.welfareStatus = welfareStatus;
	}
}
