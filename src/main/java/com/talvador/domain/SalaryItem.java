/*
 * A salary item (code, name, description, usage status and exception flag) as a serializable bean.
 * SalaryLevelItem ties items to levels by itemId.
 */
package com.talvador.domain;

/**
 * 薪资项目；exceptFlag 为 1 时是例外项目
 */
public class SalaryItem implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer itemId;
	private String itemCode;
	private String itemName;
	private String itemDesc;
	private Short useStatus;
	/**
	 * Stored as a Short, so test it with shortValue() == 1. equals(1) compares against an Integer
	 * and is always false.
	 */
	private Short exceptFlag;

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public String getItemCode() {
		return itemCode;
	}

	public void setItemCode(String itemCode) {
		this.itemCode = itemCode;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public String getItemDesc() {
		return itemDesc;
	}

	public void setItemDesc(String itemDesc) {
		this.itemDesc = itemDesc;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public Short getExceptFlag() {
		return exceptFlag;
	}

	public void setExceptFlag(Short exceptFlag) {
		this.exceptFlag = exceptFlag;
	}
}
