/*
 * Holds one courseware record as a plain serializable bean: id, name, code, URL, size, play
 * length, creation and production dates, the ids of the making and requesting employees, a
 * category id and two short status codes. Each field is read and written only through its matching
 * getter and setter, with no validation, defaults or derived values.
 */
package com.drasario.domain;

import java.io.Serializable;
import java.util.Date;

public class CourseWare implements Serializable{

	//课件编号
	private Integer coursewareId;
	
	
	//课件名
	private String coursewareName;
	
	//课件代码
	private String coursewareCode;
	
	//课件URL
	private String coursewareUrl;
	
	//录入日期
	private Date createTime;
	
	//课件大小
	private double coursewareSize;
	
	//描述/简介
	private String coursewareDesc;
	
	//制作人员
	private Integer coursewareMakeEmpId;
	
	//申请人员
	private Integer coursewareAskEmpId;
	
	//课件状态 0 有效 1 无效
	private short useStatus;
	
	//课件播放时间
	private double coursewareTimeLength;
	
	//课件制作日期
	private Date courseMakeDate;
	
	//课程初级分类
	private Integer courseInitCategoryId;
	
	//课件类型0 邮件推送 1 HR推送
	
	private short type;

	/**
	 * The category and employee ids are boxed Integers and stay null until assigned, unlike the
	 * primitive size, length and status fields.
	 */
	public Integer getCourseInitCategoryId() {
		return courseInitCategoryId;
	}

	public void setCourseInitCategoryId(Integer courseInitCategoryId) {
		this.courseInitCategoryId = courseInitCategoryId;
	}

	/**
	 * Size is a primitive double, so a record whose size was never set reports 0.0 rather than
	 * null.
	 */
	public double getCoursewareSize() {
		return coursewareSize;
	}

	public void setCoursewareSize(double coursewareSize) {
		this.coursewareSize = coursewareSize;
	}

	public Date getCourseMakeDate() {
		return courseMakeDate;
	}

	public void setCourseMakeDate(Date courseMakeDate) {
		this.courseMakeDate = courseMakeDate;
	}

	public Integer getCoursewareId() {
		return coursewareId;
	}

	public void setCoursewareId(Integer coursewareId) {
		this.coursewareId = coursewareId;
	}

	public String getCoursewareName() {
		return coursewareName;
	}

	public void setCoursewareName(String coursewareName) {
		this.coursewareName = coursewareName;
	}

	public String getCoursewareCode() {
		return coursewareCode;
	}

	public void setCoursewareCode(String coursewareCode) {
		this.coursewareCode = coursewareCode;
	}

	public String getCoursewareUrl() {
		return coursewareUrl;
	}

	public void setCoursewareUrl(String coursewareUrl) {
		this.coursewareUrl = coursewareUrl;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getCoursewareDesc() {
		return coursewareDesc;
	}

	public void setCoursewareDesc(String coursewareDesc) {
		this.coursewareDesc = coursewareDesc;
	}

	public Integer getCoursewareMakeEmpId() {
		return coursewareMakeEmpId;
	}

	public void setCoursewareMakeEmpId(Integer coursewareMakeEmpId) {
		this.coursewareMakeEmpId = coursewareMakeEmpId;
	}

	/**
	 * useStatus is a primitive short, so a new instance starts at 0, the value the field note
	 * lists as valid.
	 */
	public short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(short useStatus) {
		this.useStatus = useStatus;
	}

	/**
	 * Play length is also a primitive double and reads 0.0 until set.
	 */
	public double getCoursewareTimeLength() {
		return coursewareTimeLength;
	}

	public void setCoursewareTimeLength(double coursewareTimeLength) {
		this.coursewareTimeLength = coursewareTimeLength;
	}

	public Integer getCoursewareAskEmpId() {
		return coursewareAskEmpId;
	}

	public void setCoursewareAskEmpId(Integer coursewareAskEmpId) {
		this.coursewareAskEmpId = coursewareAskEmpId;
	}

	/**
	 * type likewise starts at 0, the email-push value in the field note, until a setter changes
	 * it.
	 */
	public short getType() {
		return type;
	}

	public void setType(short type) {
		this.type = type;
	}

	
	
}
