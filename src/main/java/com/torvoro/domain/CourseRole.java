/*
 * A course role (code, name, description and status) as a serializable bean. CourseCategory
 * objects refer to it directly and hang their category tree beneath it.
 */
package com.torvoro.domain;

/**
 * 课程角色（培训中心按角色组织课程结构）
 */
public class CourseRole implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer courseRoleId;
	private String courseRoleCode;
	private String courseRoleName;
	private String courseRoleDesc;
	// 状态 0 在用 1 停用
	private Short roleStatus;

	public Integer getCourseRoleId() {
		return courseRoleId;
	}

	public void setCourseRoleId(Integer courseRoleId) {
		this.courseRoleId = courseRoleId;
	}

	public String getCourseRoleCode() {
		return courseRoleCode;
	}

	public void setCourseRoleCode(String courseRoleCode) {
		this.courseRoleCode = courseRoleCode;
	}

	public String getCourseRoleName() {
		return courseRoleName;
	}

	public void setCourseRoleName(String courseRoleName) {
		this.courseRoleName = courseRoleName;
	}

	public String getCourseRoleDesc() {
		return courseRoleDesc;
	}

	public void setCourseRoleDesc(String courseRoleDesc) {
		this.courseRoleDesc = courseRoleDesc;
	}

	public Short getRoleStatus() {
		return roleStatus;
	}

	public void setRoleStatus(Short roleStatus) {
		this.roleStatus = roleStatus;
	}
}
