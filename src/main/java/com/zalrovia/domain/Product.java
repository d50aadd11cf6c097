/*
 * Serializable bean for product information: id, version string, serial number, and setup and
 * update times, with plain accessors.
 */
package com.zalrovia.domain;

import java.util.Date;

/**
 * 产品信息
 */
public class Product implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer productId;
	private String curentVersion;
	private String serialNo;
	/**
	 * The Date getters and setters pass the same object reference, so changing a returned Date
	 * changes this bean's value.
	 */
	private Date setupTime;
	private Date updateTime;

	public Integer getProductId() {
		return productId;
	}

	public void setProductId(Integer productId) {
		this.productId = productId;
	}

	public String getCurentVersion() {
		return curentVersion;
	}

	public void setCurentVersion(String curentVersion) {
		this.curentVersion = curentVersion;
	}

	public String getSerialNo() {
		return serialNo;
	}

	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	public Date getSetupTime() {
		return setupTime;
	}

	public void setSetupTime(Date setupTime) {
		this.setupTime = setupTime;
	}

	public Date getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
}
