/*
 * Serializable bean that holds only a job-title id, read and written through one getter and
 * setter.
 */
package com.drasario.domain;

/**
 * 职务
 */
public class Title implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer titleId;

	public Integer getTitleId() {
		return titleId;
	}

	public void setTitleId(Integer titleId) {
		this.titleId = titleId;
	}
}
