/*
 * Serializable bean that pairs a ProvCorp object with a separate integer corp id and a use status,
 * using plain accessors that do no checking.
 */
package com.zalrovia.domain;

import java.io.Serializable;

public class SybaseProv implements Serializable {

	private Integer id;

	/**
	 * Held as an object reference, while sybaseCorpId beside it is a bare Integer.
	 */
	private ProvCorp provCorp;

	private Integer sybaseCorpId;

	private Short sybaseUseStatus;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public ProvCorp getProvCorp() {
		return provCorp;
	}

	public void setProvCorp(ProvCorp provCorp) {
		this.provCorp = provCorp;
	}

	public Integer getSybaseCorpId() {
		return sybaseCorpId;
	}

	public void setSybaseCorpId(Integer sybaseCorpId) {
		this.sybaseCorpId = sybaseCorpId;
	}

	public Short getSybaseUseStatus() {
		return sybaseUseStatus;
	}

	public void setSybaseUseStatus(Short sybaseUseStatus) {
		this.sybaseUseStatus = sybaseUseStatus;
	}

}
