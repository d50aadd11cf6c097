/*
 * Describes a function by its id and the file names of its help text and help course, as a
 * serializable bean with pass-through accessors.
 */
package com.talvador.domain;

/**
 * 人力资源管理系统功能
 */
public class HRAction implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer actionId;
	/**
	 * Only the names are stored; this class never opens the files.
	 */
	private String helpTextFileName;
	private String helpCourseFileName;

	public Integer getActionId() {
		return actionId;
	}

	public void setActionId(Integer actionId) {
		this.actionId = actionId;
	}

	public String getHelpTextFileName() {
		return helpTextFileName;
	}

	public void setHelpTextFileName(String helpTextFileName) {
		this.helpTextFileName = helpTextFileName;
	}

	public String getHelpCourseFileName() {
		return helpCourseFileName;
	}

	public void setHelpCourseFileName(String helpCourseFileName) {
		this.helpCourseFileName = helpCourseFileName;
	}
}
