/*
 * Serializable link between a selling company and a buying company, each held by its id, with
 * relationId naming the link itself.
 */
package com.torvoro.domain;

import java.io.Serializable;

/**
 * 购方销方关系
 *
 */
public class CorpRelation implements Serializable {

	private Integer relationId;	//购销关系Id
	private Integer sellCorpId;	//销方公司ID
	private Integer provCorpId;	//购方公司ID
	
	public CorpRelation() {
	}
	
	
	/**
	 * Sets only the two company ids, so relationId stays null until setRelationId is called.
	 */
	public CorpRelation(Integer sellCorpId, Integer provCorpId) {
		super();
		this.sellCorpId = sellCorpId;
		this.provCorpId = provCorpId;
	}
	
	
	public Integer getRelationId() {
		return relationId;
	}
	public void setRelationId(Integer relationId) {
		this.relationId = relationId;
	}
	public Integer getSellCorpId() {
		return sellCorpId;
	}
	public void setSellCorpId(Integer sellCorpId) {
		this.sellCorpId = sellCorpId;
	}
	public Integer getProvCorpId() {
		return provCorpId;
	}
	public void setProvCorpId(Integer provCorpId) {
		this.provCorpId = provCorpId;
	}
	
	
}
