/*
 * A node of the course structure (code, name, description, parent, status, owning CourseRole and a
 * teacher id), as a serializable bean. Categories form a tree only through parentId, so walking it
 * needs a lookup by id at each level.
 */
package com.torvoro.domain;

/**
 * 课程分类（某一课程角色下的课程结构节点）
 */
public class CourseCategory implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer courseCategoryId;
	private String courseCategoryCode;
	private String courseCategoryName;
	private String courseCategoryDesc;
	// 上级分类，0 为根
	private Integer parentId;
	// 状态 0 在用 1 停用
	private Short useStatus;
	// 所属课程角色
	private CourseRole oaTblCourserole;
	// 答疑老师
	private Integer askTeacherId;

	public Integer getCourseCategoryId() {
		return courseCategoryId;
	}

	public void setCourseCategoryId(Integer courseCategoryId) {
		this.courseCategoryId = courseCategoryId;
	}

	public String getCourseCategoryCode() {
		return courseCategoryCode;
	}

	public void setCourseCategoryCode(String courseCategoryCode) {
		this.courseCategoryCode = courseCategoryCode;
	}

	public String getCourseCategoryName() {
		return courseCategoryName;
	}

	public void setCourseCategoryName(String courseCategoryName) {
		this.courseCategoryName = courseCategoryName;
	}

	public String getCourseCategoryDesc() {
		return courseCategoryDesc;
	}

	public void setCourseCategoryDesc(String courseCategoryDesc) {
		this.courseCategoryDesc = courseCategoryDesc;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public CourseRole getOaTblCourserole() {
		return oaTblCourserole;
	}

	public void setOaTblCourserole(CourseRole oaTblCourserole) {
		this.oaTblCourserole = oaTblCourserole;
	}

	public Integer getAskTeacherId() {
		return askTeacherId;
	}

	public void setAskTeacherId(Integer askTeacherId) {
		this.askTeacherId = askTeacherId;
	}
}
