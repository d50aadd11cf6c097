/*
 * Serializable bean for one category node. Nodes form a tree only through the parentId number each
 * row stores, and the bean keeps no child list or parent object.
 */
package com.drasario.domain;

import java.util.Date;

/**
 * 在线演示目录（课件分类，状态 0 在用，1 停用）
 */
public class DemoCategory implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer categoryId;
	/**
	 * parentId is a bare Integer, so walking up the tree takes one lookup per level and no object
	 * graph is loaded with it.
	 */
	private Integer parentId;
	private String categoryCode;
	private String categoryName;
	private String categoryDesc;
	/**
	 * useStatus is a boxed Short that is null until set, so getUseStatus() == 0 throws
	 * NullPointerException on a new object.
	 */
	private Short useStatus;
	private Date createTime;
	private Date modifyTime;
	/**
	 * operatorId is an Integer id, not an Employee reference.
	 */
	private Integer operatorId;

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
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

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}
}
