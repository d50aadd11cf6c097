/*
 * Stores a group as a serializable bean: code, name, member list text, type, status and an
 * Employee reference, each behind a plain getter and setter.
 */
package com.drasario.domain;

/**
 * 自定义组（状态 1 在用，3 删除；类型 1 公共组）
 */
public class Team implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer teamId;
	private String teamCode;
	private String teamName;
	/**
	 * The list is kept as one String; this class never splits or checks it.
	 */
	private String teamList;
	/**
	 * Boxed, so null when unset.
	 */
	private Short teamType;
	private Short useStatus;
	/**
	 * Held as an object reference, so the group and this employee are serialized together.
	 */
	private Employee oaTblEmployee;

	public Integer getTeamId() {
		return teamId;
	}

	public void setTeamId(Integer teamId) {
		this.teamId = teamId;
	}

	public String getTeamCode() {
		return teamCode;
	}

	public void setTeamCode(String teamCode) {
		this.teamCode = teamCode;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getTeamList() {
		return teamList;
	}

	public void setTeamList(String teamList) {
		this.teamList = teamList;
	}

	public Short getTeamType() {
		return teamType;
	}

	public void setTeamType(Short teamType) {
		this.teamType = teamType;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public Employee getOaTblEmployee() {
		return oaTblEmployee;
	}

	public void setOaTblEmployee(Employee oaTblEmployee) {
		this.oaTblEmployee = oaTblEmployee;
	}
}
