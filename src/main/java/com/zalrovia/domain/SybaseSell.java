/*
 * Serializable bean that ties a SellCorp to its association-side company id and status.
 * SybaseSellDAO.status passes sybaseCorpId to the check procedure and writes sybaseUseStatus only
 * when that check returns "0".
 */
package com.zalrovia.domain;

/**
 * 网上业务中的零售企业：SellCorp 与协会端企业编号及其状态（0 启用，200 已注册未校验）
 */
public class SybaseSell implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private SellCorp sellCorp;
	private Integer sybaseCorpId;
	private Short sybaseUseStatus;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public SellCorp getSellCorp() {
		return sellCorp;
	}

	public void setSellCorp(SellCorp sellCorp) {
		this.sellCorp = sellCorp;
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
