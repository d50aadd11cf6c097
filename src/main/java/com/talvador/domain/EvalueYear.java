/*
 * Represents an evaluation year with its dates and the set of its periods. The set starts empty,
 * so getPeriods returns null only after setPeriods is given null.
 */
package com.talvador.domain;

import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * 考核年度，含其各期间
 */
public class EvalueYear implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private Integer year;
	private Date beginDate;
	private Date endDate;
	/**
	 * setPeriods replaces this set object itself, so later changes a caller makes to the set it
	 * passed in show up here.
	 */
	private Set<EvaluePeriod> periods = new HashSet<EvaluePeriod>();

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getYear() {
		return year;
	}

	public void setYear(Integer year) {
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

	public Set<EvaluePeriod> getPeriods() {
		return periods;
	}

	public void setPeriods(Set<EvaluePeriod> periods) {
		this.periods = periods;
	}
}
