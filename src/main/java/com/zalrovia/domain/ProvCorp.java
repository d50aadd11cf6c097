package com.zalrovia.domain;

/**
 * 供应企业
 */
public class ProvCorp extends Corp {

	private static final long serialVersionUID = 1L;

	private Integer provCorpId;

	public Integer getProvCorpId() {
		return provCorpId;
	}

	public void setProvCorpId(Integer provCorpId) {
		this.provCorpId = provCorpId;
	}
}
