/*
 * Serializable bean describing one subsystem: id, name, URL, start date and three Short flags for
 * use status, security status and authorization type, with plain accessors. Because the class is
 * named System, code in this package, or code that imports it, sees this type instead of
 * java.lang.System unless it writes the full name.
 */
package com.zalrovia.domain;

import java.util.Date;

/**
 * 子系统信息
 */
public class System implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer systemId;
	private String systemName;
	private String systemUrl;
	/**
	 * The setter stores the caller's Date and the getter returns it, so both sides share one
	 * object.
	 */
	private Date startDate;
	private Short useStatus;
	private Short securityStatus;
	private Short authorizeType;

	public Integer getSystemId() {
		return systemId;
	}

	public void setSystemId(Integer systemId) {
		this.systemId = systemId;
	}

	public String getSystemName() {
		return systemName;
	}

	public void setSystemName(String systemName) {
		this.systemName = systemName;
	}

	public String getSystemUrl() {
		return systemUrl;
	}

	public void setSystemUrl(String systemUrl) {
		this.systemUrl = systemUrl;
	}

	public Date getStartDate() {
		return startDate;
	}

	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public Short getSecurityStatus() {
		return securityStatus;
	}

	public void setSecurityStatus(Short securityStatus) {
		this.securityStatus = securityStatus;
	}

	public Short getAuthorizeType() {
		return authorizeType;
	}

	public void setAuthorizeType(Short authorizeType) {
		this.authorizeType = authorizeType;
	}
}
