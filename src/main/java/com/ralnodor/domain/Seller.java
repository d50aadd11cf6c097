/*
 * Serializable data holder tying a seller id and a Short status to a ProvCorp; it has no logic,
 * and the one-argument constructor sets only provCorp, leaving id and status null until their
 * setters run.
 */
package com.ralnodor.domain;

import com.zalrovia.domain.ProvCorp;

import java.io.Serializable;

public class Seller implements Serializable {

	private Integer sellerId;
	private ProvCorp provCorp;
	private Short sellerStatus;

	public Seller() {
	}

	public Seller(ProvCorp provCorp) {
		this.provCorp = provCorp;
	}

	public Integer getSellerId() {
		return sellerId;
	}

	public void setSellerId(Integer sellerId) {
		this.sellerId = sellerId;
	}

	public ProvCorp getProvCorp() {
		return provCorp;
	}

	public void setProvCorp(ProvCorp provCorp) {
		this.provCorp = provCorp;
	}

	public Short getSellerStatus() {
		return sellerStatus;
	}

	public void setSellerStatus(Short sellerStatus) {
		this.sellerStatus = sellerStatus;
	}

}
