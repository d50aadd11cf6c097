/*
 * Records one log entry as a serializable bean whose accessors store and return each value as
 * given. The employee is held as a whole Employee object rather than an id, so serializing a log
 * also writes that referenced object.
 */
package com.drasario.domain;

import java.util.Date;

/**
 * 系统日志
 */
public class SysLog implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer logId;
	/**
	 * A String reference to a related record, kept apart from the Integer logId key.
	 */
	private String logRelaId;
	private Date logTime;
	/**
	 * Boxed Short, so an entry with no type set reads back null.
	 */
	private Short logType;
	private Employee oaTblEmployee;
	private String logIp;
	private String logContent;
	private String logSysCode;

	public Integer getLogId() {
		return logId;
	}

	public void setLogId(Integer logId) {
		this.logId = logId;
	}

	public String getLogRelaId() {
		return logRelaId;
	}

	public void setLogRelaId(String logRelaId) {
		this.logRelaId = logRelaId;
	}

	public Date getLogTime() {
		return logTime;
	}

	public void setLogTime(Date logTime) {
		this.logTime = logTime;
	}

	public Short getLogType() {
		return logType;
	}

	public void setLogType(Short logType) {
		this.logType = logType;
	}

	public Employee getOaTblEmployee() {
		return oaTblEmployee;
	}

	public void setOaTblEmployee(Employee oaTblEmployee) {
		this.oaTblEmployee = oaTblEmployee;
	}

	public String getLogIp() {
		return logIp;
	}

	public void setLogIp(String logIp) {
		this.logIp = logIp;
	}

	public String getLogContent() {
		return logContent;
	}

	public void setLogContent(String logContent) {
		this.logContent = logContent;
	}

	public String getLogSysCode() {
		return logSysCode;
	}

	public void setLogSysCode(String logSysCode) {
		this.logSysCode = logSysCode;
	}
}
