/*
 * Stores a duty sequence (id, code, name, description and status) in a serializable bean whose
 * getters return exactly what the setters received.
 */
package com.talvador.domain;

/**
 * 岗位序列
 */
public class DutySequence implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Key and status are boxed, so an unsaved instance can carry a null id.
	 */
	private Integer sequenceId;
	/**
	 * Code and name are not checked for format or uniqueness here.
	 */
	private String sequenceCode;
	private String sequenceName;
	private String sequenceDesc;
	private Short useStatus;

	public Integer getSequenceId() {
		return sequenceId;
	}

	public void setSequenceId(Integer sequenceId) {
		this.sequenceId = sequenceId;
	}

	public String getSequenceCode() {
		return sequenceCode;
	}

	public void setSequenceCode(String sequenceCode) {
		this.sequenceCode = sequenceCode;
	}

	public String getSequenceName() {
		return sequenceName;
	}

	public void setSequenceName(String sequenceName) {
		this.sequenceName = sequenceName;
	}

	public String getSequenceDesc() {
		return sequenceDesc;
	}

	public void setSequenceDesc(String sequenceDesc) {
		this.sequenceDesc = sequenceDesc;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}
}
