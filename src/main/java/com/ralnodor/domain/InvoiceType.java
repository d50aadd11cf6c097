/*
 * Holds one invoice type (id, code, name, description and status) as a serializable bean whose
 * accessors copy values in and out without checks.
 */
package com.ralnodor.domain;

/**
 * 发票类型
 */
public class InvoiceType implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The Integer key and the Short status are boxed, so a new instance reads null for both until
	 * they are set.
	 */
	private Integer typeId;
	private String typeCode;
	private String typeName;
	private String typeDesc;
	private Short useStatus;

	public Integer getTypeId() {
		return typeId;
	}

	public void setTypeId(Integer typeId) {
		this.typeId = typeId;
	}

	public String getTypeCode() {
		return typeCode;
	}

	public void setTypeCode(String typeCode) {
		this.typeCode = typeCode;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getTypeDesc() {
		return typeDesc;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}
}
