/*
 * Stores four Integer ids (its own plus one each for a role group, a system and a role) as a
 * serializable bean whose getters and setters pass values through unchanged.
 */
package com.zalrovia.domain;

/**
 * 角色组在各子系统中的角色
 */
public class RolegroupAction implements java.io.Serializable {

	/**
	 * Changing this fixed value makes instances serialized under the old value fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Any id may be null, and nothing here checks the ids against each other or against stored
	 * records.
	 */
	private Integer rolegroupActionId;
	private Integer rolegroupId;
	private Integer systemId;
	private Integer roleId;

	public Integer getRolegroupActionId() {
		return rolegroupActionId;
	}

	public void setRolegroupActionId(Integer rolegroupActionId) {
		this.rolegroupActionId = rolegroupActionId;
	}

	public Integer getRolegroupId() {
		return rolegroupId;
	}

	public void setRolegroupId(Integer rolegroupId) {
		this.rolegroupId = rolegroupId;
	}

	public Integer getSystemId() {
		return systemId;
	}

	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}

	public Integer getRoleId() {
		return roleId;
	}

	public void setRoleId(Integer roleId) {
		this.roleId = roleId;
	}
}
