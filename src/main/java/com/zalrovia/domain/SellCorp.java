package com.zalrovia.domain;

/**
 * 零售企业（销售商）
 */
public class SellCorp extends Corp {

	private static final long serialVersionUID = 1L;

	private Integer sellCorpId;

	public Integer getSellCorpId() {
		return sellCorpId;
	}

	public void setSellCorpId(Integer sellCorpId) {
		this.sellCorpId = sellCorpId;
	}
}
