/*
 * Serializable bean for one course entry: its code and name, a location string, size, length and
 * production date, a status, the owning category's id and audit fields. It holds values only and
 * has no logic.
 */
package com.drasario.domain;

import java.util.Date;

/**
 * 在线演示课程（课件信息）
 */
public class DemoCourse implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * courseId is a String key, while categoryId is an Integer.
	 */
	private String courseId;
	private String courseCode;
	private String courseName;
	/**
	 * courseUrl is kept as the text given; nothing here builds or checks a path.
	 */
	private String courseUrl;
	/**
	 * courseSize and timeLength are boxed Doubles with no unit fixed in this class, and they are
	 * null on a new object.
	 */
	private Double courseSize;
	private String courseDesc;
	private Short useStatus;
	private Double timeLength;
	/**
	 * courseMakeDate, createTime and modifyTime are mutable java.util.Date objects returned by
	 * reference, so a caller that changes a returned date changes this course.
	 */
	private Date courseMakeDate;
	/**
	 * categoryId is a plain number, so moving a course to another category only needs
	 * setCategoryId; no category object is loaded or checked.
	 */
	private Integer categoryId;
	private Date createTime;
	private Date modifyTime;
	private Integer operatorId;

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	public String getCourseCode() {
		return courseCode;
	}

	public void setCourseCode(String courseCode) {
		this.courseCode = courseCode;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseUrl() {
		return courseUrl;
	}

	public void setCourseUrl(String courseUrl) {
		this.courseUrl = courseUrl;
	}

	public Double getCourseSize() {
		return courseSize;
	}

	public void setCourseSize(Double courseSize) {
		this.courseSize = courseSize;
	}

	public String getCourseDesc() {
		return courseDesc;
	}

	public void setCourseDesc(String courseDesc) {
		this.courseDesc = courseDesc;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public Double getTimeLength() {
		return timeLength;
	}

	public void setTimeLength(Double timeLength) {
		this.timeLength = timeLength;
	}

	public Date getCourseMakeDate() {
		return courseMakeDate;
	}

	public void setCourseMakeDate(Date courseMakeDate) {
		this.courseMakeDate = courseMakeDate;
	}

	public Integer getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(Integer categoryId) {
		this.categoryId = categoryId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public Date getModifyTime() {
		return modifyTime;
	}

	public void setModifyTime(Date modifyTime) {
		this.modifyTime = modifyTime;
	}

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}
}
