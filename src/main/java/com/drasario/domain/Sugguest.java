/*
 * Carries a suggestion's id, status and last modification time as a serializable bean whose
 * accessors only pass the references in and out.
 */
package com.drasario.domain;

import java.util.Date;

/**
 * 建议箱
 */
public class Sugguest implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer sugguestId;
	/**
	 * Null until set, since the status is a boxed Short.
	 */
	private Short sugguestStatus;
	private Date modifyTime;

	public Integer getSugguestId() {
		return sugguestId;
	}

	public void setSugguestId(Integer sugguestId) {
		this.sugguestId = sugguestId;
	}

	public Short getSugguestStatus() {
		return sugguestStatus;
	}

	public void setSugguestStatus(Short sugguestStatus) {
		this.sugguestStatus = sugguestStatus;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}
}
