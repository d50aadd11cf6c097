/*
 * Holds a bank record as a serializable bean: code, name, description, status, creation and
 * modification times, and a minimum and a maximum length. The accessors neither validate these
 * values nor relate them to one another.
 */
package com.talvador.domain;

import java.util.Date;

/**
 * 银行信息
 */
public class BankInfo implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer bankId;
	private String bankCode;
	private String bankName;
	private String bankDesc;
	private Short useStatus;
	/**
	 * The two times are set separately; no setter stamps or updates either one.
	 */
	private Date creatTime;
	private Date modifyTime;
	/**
	 * minLength and maxLength are independent boxed Integers. Each may be set or left null on its
	 * own, and the bean does not compare them.
	 */
	private Integer minLength;
	private Integer maxLength;

	public Integer getBankId() {
		return bankId;
	}

	public void setBankId(Integer bankId) {
		this.bankId = bankId;
	}

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getBankName() {
		return bankName;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankDesc() {
		return bankDesc;
	}

	public void setBankDesc(String bankDesc) {
		this.bankDesc = bankDesc;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public Date getCreatTime() {
		return creatTime;
	}

	public void setCreatTime(Date creatTime) {
		this.creatTime = creatTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Integer getMinLength() {
		return minLength;
	}

	public void setMinLength(Integer minLength) {
		this.minLength = minLength;
	}

	public Integer getMaxLength() {
		return maxLength;
	}

	public void setMaxLength(Integer maxLength) {
		this.maxLength = maxLength;
	}
}
