/*
 * Serializable record describing a payment type by name, description, code, parent id and a Short
 * use status, with no behaviour beyond reading and writing those fields.
 */
package com.ralnodor.domain;

import java.io.Serializable;

public class PayType implements Serializable {


	private Integer payTypeId;
	private String payTypeName;
	private String payTypeDesc;
	private String payTypeCode;
	/**
	 * Plain Integer; nothing here checks that it refers to an existing PayType.
	 */
	private Integer parentId;
	private Short useStatus;


	public PayType() {
	}

	/**
	 * Neither constructor sets payTypeId, so it stays null until setPayTypeId is called; this form
	 * also leaves payTypeDesc null.
	 */
	public PayType(String payTypeName, String payTypeCode, Integer parentId,
			Short useStatus) {
		this.payTypeName = payTypeName;
		this.payTypeCode = payTypeCode;
		this.parentId = parentId;
		this.useStatus = useStatus;
	}

	/**
	 * Same as the four-argument form, with the description filled in as well.
	 */
	public PayType(String payTypeName, String payTypeDesc, String payTypeCode,
			Integer parentId, Short useStatus) {
		this.payTypeName = payTypeName;
		this.payTypeDesc = payTypeDesc;
		this.payTypeCode = payTypeCode;
		this.parentId = parentId;
		this.useStatus = useStatus;
	}


	public Integer getPayTypeId() {
		return this.payTypeId;
	}

	public void setPayTypeId(Integer payTypeId) {
		this.payTypeId = payTypeId;
	}

	public String getPayTypeName() {
		return this.payTypeName;
	}

	public void setPayTypeName(String payTypeName) {
		this.payTypeName = payTypeName;
	}

	public String getPayTypeDesc() {
		return this.payTypeDesc;
	}

	public void setPayTypeDesc(String payTypeDesc) {
		this.payTypeDesc = payTypeDesc;
	}

	public String getPayTypeCode() {
		return this.payTypeCode;
	}

	public void setPayTypeCode(String payTypeCode) {
		this.payTypeCode = payTypeCode;
	}

	public Integer getParentId() {
		return this.parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Short getUseStatus() {
		return this.useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}


}
