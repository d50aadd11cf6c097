/*
 * Describes one contract category as a serializable bean. Its parentId field lets categories form
 * a tree, but the bean itself only stores and returns values.
 */
package com.ralnodor.domain;

/**
 * 合同类别
 */
public class ContractCategory implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer categoryId;
	private String categoryCode;
	private String categoryName;
	private String categoryDesc;
	/**
	 * An Integer id rather than a ContractCategory reference, so walking up the tree takes a
	 * separate lookup; null is allowed because the type is boxed.
	 */
	private Integer parentId;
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
