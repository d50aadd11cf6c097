/*
 * Describes a saved query template: code, name, description, type, page, creator, creation and
 * modification times, and usage status. The template does not hold its conditions; each
 * QueryTemplateItem points back to its template instead.
 */
package com.talvador.domain;

import java.util.Date;

/**
 * 查询模板
 */
public class QueryTemplate implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer templateId;
	private String templateCode;
	private String templateName;
	private String templateDesc;
	/**
	 * A Short, so a test against an int literal must use shortValue() or a Short. equals with an
	 * Integer argument is always false, even for the value in the note.
	 */
	private Short templateType;	// 5 岗位数据权限模板
	private Integer pageId;
	private Integer createEmpId;
	/**
	 * createTime and modifyTime are set only by callers. No setter here touches modifyTime, so
	 * editing other fields leaves it unchanged.
	 */
	private Date createTime;
	private Date modifyTime;
	/**
	 * Kept as a Short like templateType, with the same equals rule.
	 */
	private Short useStatus;

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public String getTemplateCode() {
		return templateCode;
	}

	public void setTemplateCode(String templateCode) {
		this.templateCode = templateCode;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public String getTemplateDesc() {
		return templateDesc;
	}

	public void setTemplateDesc(String templateDesc) {
		this.templateDesc = templateDesc;
	}

	public Short getTemplateType() {
		return templateType;
	}

	public void setTemplateType(Short templateType) {
		this.templateType = templateType;
	}

	public Integer getPageId() {
		return pageId;
	}

	public void setPageId(Integer pageId) {
		this.pageId = pageId;
	}

	public Integer getCreateEmpId() {
		return createEmpId;
	}

	public void setCreateEmpId(Integer createEmpId) {
		this.createEmpId = createEmpId;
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

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}
}
