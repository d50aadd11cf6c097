/*
 * Serializable bean whose only state is the deptId key, with a plain getter and setter.
 */
package com.drasario.domain;

/**
 * 部门
 */
public class Department implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer deptId;

	public Integer getDeptId() {
		return deptId;
	}

	public void setDeptId(Integer deptId) {
		this.deptId = deptId;
	}
}
