/*
 * Serializable bean holding one employee category: id, code, name, description, parentId and a
 * Short useStatus. Its plain getters and setters store values as given, without checks.
 */
package com.zalrovia.domain;

/**
 * 员工类别
 */
public class EmpCategory implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer empCategoryId;
	private String empCategoryCode;
	private String empCategoryName;
	private String empCategoryDesc;
	/**
	 * A bare Integer id, not an EmpCategory reference; nothing here checks that it names an
	 * existing category.
	 */
	private Integer parentId;
	/**
	 * A Short wrapper, so it is null until set rather than 0.
	 */
	private Short useStatus;

	public Integer getEmpCategoryId() {
		return empCategoryId;
	}

	public void setEmpCategoryId(Integer empCategoryId) {
		this.empCategoryId = empCategoryId;
	}

	public String getEmpCategoryCode() {
		return empCategoryCode;
	}

	public void setEmpCategoryCode(String empCategoryCode) {
		this.empCategoryCode = empCategoryCode;
	}

	public String getEmpCategoryName() {
		return empCategoryName;
	}

	public void setEmpCategoryName(String empCategoryName) {
		this.empCategoryName = empCategoryName;
	}

	public String getEmpCategoryDesc() {
		return empCategoryDesc;
	}

	public void setEmpCategoryDesc(String empCategoryDesc) {
		this.empCategoryDesc = empCategoryDesc;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}
}
