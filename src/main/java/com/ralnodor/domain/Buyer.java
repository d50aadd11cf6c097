/*
 * Serializable data holder tying a buyer id and a Short status to a SellCorp; it has no logic, and
 * the one-argument constructor sets only sellCorp, leaving id and status null until their setters
 * run.
 */
package com.ralnodor.domain;

import com.zalrovia.domain.SellCorp;

import java.io.Serializable;

public class Buyer implements Serializable {

	private Integer buyerId;
	private SellCorp sellCorp;
	private Short buyerStatus;
	public SellCorp getSellCorp() {
		return sellCorp;
	}
	public void setSellCorp(SellCorp sellCorp) {
		this.sellCorp = sellCorp;
	}
	public Short getBuyerStatus() {
		return buyerStatus;
	}
	public void setBuyerStatus(Short buyerStatus) {
		this.buyerStatus = buyerStatus;
	}
	public Buyer() {
	}
	public Buyer(SellCorp sellCorp) {
		this.sellCorp = sellCorp;
	}
	



	public Integer getBuyerId() {
		return buyerId;
	}

	public void setBuyerId(Integer buyerId) {
		this.buyerId = buyerId;
	}

}
