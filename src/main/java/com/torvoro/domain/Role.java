/*
 * Pairs a role id with a roleActions string and holds no logic. RoleDAO stores it through the
 * generic DAO.
 */
package com.torvoro.domain;

/**
 * bssonline 角色，编号由调用者指定
 */
public class Role implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer roleId;
	private String roleActions;

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}

	public String getRoleActions() {
		return roleActions;
	}

	public void setRoleActions(String roleActions) {
		this.roleActions = roleActions;
	}
}
