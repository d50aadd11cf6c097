/*
 * Stores a role as a serializable bean: code, name, description, action list and status, each
 * behind a plain getter and setter.
 */
package com.ralnodor.domain;

/**
 * 合同管理系统角色
 */
public class ContractRole implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer roleId;
	private String roleCode;
	private String roleName;
	private String roleDesc;
	/**
	 * Actions are one String; this class does not parse them, so their format is set by whoever
	 * writes them.
	 */
	private String roleActions;
	/**
	 * Boxed Short, null when unset.
	 */
	private Short useStatus;

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getRoleCode() {
		return roleCode;
	}

	public void setRoleCode(String roleCode) {
		this.roleCode = roleCode;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleDesc() {
		return roleDesc;
	}

	public void setRoleDesc(String roleDesc) {
		this.roleDesc = roleDesc;
	}

	public String getRoleActions() {
		return roleActions;
	}

	public void setRoleActions(String roleActions) {
		this.roleActions = roleActions;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}
}
