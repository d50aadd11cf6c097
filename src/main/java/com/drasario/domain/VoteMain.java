/*
 * Models a vote as a serializable bean: title, track and description, the creating Employee,
 * creation time, click count, type, status and anonymity flag, plus child sets of VoteInstance and
 * VoteItems. Every wrapper field stays null until set, while both sets start out empty.
 */
package com.drasario.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * VoteMain entity.
 */
public class VoteMain implements Serializable {

	// Fields

	private Long voteMainId;

	private String voteTitle;

	private String voteTrack;

	private Employee createEmp;

	private Date createTime;

	/**
	 * Boxed Integer, so a fresh vote has a null click count, and incrementing it before assignment
	 * throws NullPointerException on unboxing.
	 */
	private Integer clickCount;

	private Integer voteType;

	private String voteDesc;

	private Short voteStatus;

	private Short isAnonymous;

	/**
	 * Starts as an empty HashSet so callers can add instances without a null check;
	 * setVoteInstances replaces the whole set object.
	 */
	private Set<VoteInstance> voteInstances = new HashSet<VoteInstance>(0);

	/**
	 * Also starts empty; setVoteItems swaps in the caller's set rather than copying its elements.
	 */
	private Set<VoteItems> voteItems = new HashSet<VoteItems>(0);

	public Long getVoteMainId() {
		return voteMainId;
	}

	public void setVoteMainId(Long voteMainId) {
		this.voteMainId = voteMainId;
	}

	public String getVoteTitle() {
		return voteTitle;
	}

	public void setVoteTitle(String voteTitle) {
		this.voteTitle = voteTitle;
	}

	public String getVoteTrack() {
		return voteTrack;
	}

	public void setVoteTrack(String voteTrack) {
		this.voteTrack = voteTrack;
	}

	public Integer getClickCount() {
		return clickCount;
	}

	public void setClickCount(Integer clickCount) {
		this.clickCount = clickCount;
	}

	public Integer getVoteType() {
		return voteType;
	}

	public void setVoteType(Integer voteType) {
		this.voteType = voteType;
	}

	public String getVoteDesc() {
		return voteDesc;
	}

	public void setVoteDesc(String voteDesc) {
		this.voteDesc = voteDesc;
	}

	public Short getVoteStatus() {
		return voteStatus;
	}

	public void setVoteStatus(Short voteStatus) {
		this.voteStatus = voteStatus;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Employee getCreateEmp() {
		return createEmp;
	}

	public void setCreateEmp(Employee createEmp) {
		this.createEmp = createEmp;
	}

	public Short getIsAnonymous() {
		return isAnonymous;
	}

	public void setIsAnonymous(Short isAnonymous) {
		this.isAnonymous = isAnonymous;
	}

	public Set<VoteInstance> getVoteInstances() {
		return voteInstances;
	}

	public void setVoteInstances(Set<VoteInstance> voteInstances) {
		this.voteInstances = voteInstances;
	}

	public Set<VoteItems> getVoteItems() {
		return voteItems;
	}

	public void setVoteItems(Set<VoteItems> voteItems) {
		this.voteItems = voteItems;
	}

}
