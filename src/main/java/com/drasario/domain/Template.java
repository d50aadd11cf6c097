/*
 * Holds a template as a serializable bean: its name and type, the document fields it carries
 * (title, content, track, track type, urgency and secrecy levels), plus status, related employees,
 * two timestamps and an Employee reference. Every accessor is a plain pass-through with no
 * validation or defaults.
 */
package com.drasario.domain;

import java.util.Date;

/**
 * 模板（类型 11 为自定义表单；状态 1 在用，0 删除）
 */
public class Template implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer templateId;
	private String templateName;
	private Short templateType;
	/**
	 * The doc fields mirror a document's own fields; nothing here fills them in, so each stays
	 * null until its setter runs.
	 */
	private String docTitle;
	private String docContent;
	private String docTrack;
	/**
	 * docTrackType, docUrgentLevel and docSecretLevel are boxed Shorts; this class gives no
	 * meaning to their values.
	 */
	private Short docTrackType;
	private Short docUrgentLevel;
	private Short docSecretLevel;
	private Short useStatus;
	/**
	 * Related employees are kept as one String and are never parsed here.
	 */
	private String relaEmps;
	/**
	 * The creation and modification times are independent fields; neither setter updates the
	 * other.
	 */
	private Date docCreatTime;
	private Date docLastModifyTime;
	/**
	 * Held by reference, so serializing a template also writes this employee.
	 */
	private Employee oaTblEmployee;

	public Integer getTemplateId() {
		return templateId;
	}

	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}

	public String getTemplateName() {
		return templateName;
	}

	public void setTemplateName(String templateName) {
		this.templateName = templateName;
	}

	public Short getTemplateType() {
		return templateType;
	}

	public void setTemplateType(Short templateType) {
		this.templateType = templateType;
	}

	public String getDocTitle() {
		return docTitle;
	}

	public void setDocTitle(String docTitle) {
		this.docTitle = docTitle;
	}

	public String getDocContent() {
		return docContent;
	}

	public void setDocContent(String docContent) {
		this.docContent = docContent;
	}

	public String getDocTrack() {
		return docTrack;
	}

	public void setDocTrack(String docTrack) {
		this.docTrack = docTrack;
	}

	public Short getDocTrackType() {
		return docTrackType;
	}

	public void setDocTrackType(Short docTrackType) {
		this.docTrackType = docTrackType;
	}

	public Short getDocUrgentLevel() {
		return docUrgentLevel;
	}

	public void setDocUrgentLevel(Short docUrgentLevel) {
		this.docUrgentLevel = docUrgentLevel;
	}

	public Short getDocSecretLevel() {
		return docSecretLevel;
	}

	public void setDocSecretLevel(Short docSecretLevel) {
		this.docSecretLevel = docSecretLevel;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public String getRelaEmps() {
		return relaEmps;
	}

	public void setRelaEmps(String relaEmps) {
		this.relaEmps = relaEmps;
	}

	public Date getDocCreatTime() {
		return docCreatTime;
	}

	public void setDocCreatTime(Date docCreatTime) {
		this.docCreatTime = docCreatTime;
	}

	public Date getDocLastModifyTime() {
		return docLastModifyTime;
	}

	public void setDocLastModifyTime(Date docLastModifyTime) {
		this.docLastModifyTime = docLastModifyTime;
	}

	public Employee getOaTblEmployee() {
		return oaTblEmployee;
	}

	public void setOaTblEmployee(Employee oaTblEmployee) {
		this.oaTblEmployee = oaTblEmployee;
	}
}
