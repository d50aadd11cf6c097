/*
 * Describes a probation category (code, name, description, a calculation unit with a number, and a
 * usage status) as a serializable bean without logic.
 */
package com.talvador.domain;

/**
 * 试用期类别
 */
public class ProbationCategory implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer categoryId;
	private String categoryCode;
	private String categoryName;
	private String categoryDesc;
	/**
	 * The bean property name caculateUnit is derived from these getter and setter names as
	 * spelled. Renaming the field or its accessors changes the property name that reflective code
	 * sees.
	 */
	private Short caculateUnit;
	private Integer number;
	/**
	 * Stored as a Short, so compare with shortValue() or Short.valueOf. A Short never equals an
	 * Integer, so equals(1) is always false.
	 */
	private Short useStatus;

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryCode() {
		return categoryCode;
	}

	public void setCategoryCode(String categoryCode) {
		this.categoryCode = categoryCode;
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryDesc() {
		return categoryDesc;
	}

	public void setCategoryDesc(String categoryDesc) {
		this.categoryDesc = categoryDesc;
	}

	public Short getCaculateUnit() {
		return caculateUnit;
	}

	public void setCaculateUnit(Short caculateUnit) {
		this.caculateUnit = caculateUnit;
	}

	public Integer getNumber() {
		return number;
	}

	public void setNumber(Integer number) {
		this.number = number;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}
}
