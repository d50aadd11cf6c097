/*
 * Holds one recorded change to a single attribute of a post, employee or department as a
 * serializable bean, with plain getters and setters and no logic of its own.
 */
package com.talvador.domain;

import java.util.Date;

/**
 * 对象属性变动日志
 */
public class ObjChangeLog implements java.io.Serializable {

	/**
	 * Fixed version id for Java serialization. Changing it makes instances serialized under the
	 * old value unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private Integer logId;
	/**
	 * Name of the changed object, kept as text beside the id, so the record still reads on its
	 * own.
	 */
	private String objName;
	private String attributeName;
	private Integer attributeType;	// 2001 岗位，1001 员工，2002 部门
	/**
	 * The kind of object this id belongs to is decided by attributeType, so the two must be set
	 * together for the record to be read correctly.
	 */
	private Integer changeEmpId;	// 变动对象的ID：岗位日志为岗位ID，员工日志为员工ID
	/**
	 * The old and new values are both kept as text whatever the attribute's real type, so numbers
	 * or dates must be formatted before they are set.
	 */
	private String initValue;
	private String currentValue;
	private Integer operatorId;
	/**
	 * Two independent Date fields. Nothing in this class sets one from the other, so callers fill
	 * each explicitly.
	 */
	private Date operateTime;
	private Date changeDate;

	public Integer getLogId() {
		return logId;
	}

	public void setLogId(Integer logId) {
		this.logId = logId;
	}

	public String getObjName() {
		return objName;
	}

	public void setObjName(String objName) {
		this.objName = objName;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public Integer getAttributeType() {
		return attributeType;
	}

	public void setAttributeType(Integer attributeType) {
		this.attributeType = attributeType;
	}

	public Integer getChangeEmpId() {
		return changeEmpId;
	}

	public void setChangeEmpId(Integer changeEmpId) {
		this.changeEmpId = changeEmpId;
	}

	public String getInitValue() {
		return initValue;
	}

	public void setInitValue(String initValue) {
		this.initValue = initValue;
	}

	public String getCurrentValue() {
		return currentValue;
	}

	public void setCurrentValue(String currentValue) {
		this.currentValue = currentValue;
	}

	public Integer getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(Integer operatorId) {
		this.operatorId = operatorId;
	}

	public Date getOperateTime() {
		return operateTime;
	}

	public void setOperateTime(Date operateTime) {
		this.operateTime = operateTime;
	}

	public Date getChangeDate() {
		return changeDate;
	}

	public void setChangeDate(Date changeDate) {
		this.changeDate = changeDate;
	}
}
