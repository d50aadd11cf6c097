/*
 * A salary level (code, name, description and usage status) as a serializable bean. Its items are
 * recorded separately in SalaryLevelItem rows that carry this levelId.
 */
package com.talvador.domain;

/**
 * 薪资级别；新建的系统用户默认为级别 1
 */
public class SalaryLevel implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key that SalaryLevelItem.levelId refers to.
	 */
	private Integer levelId;
	private String levelCode;
	private String levelName;
	private String levelDesc;
	private Short useStatus;

	public Integer getLevelId() {
		return levelId;
	}

	public void setLevelId(Integer levelId) {
		this.levelId = levelId;
	}

	public String getLevelCode() {
		return levelCode;
	}

	public void setLevelCode(String levelCode) {
		this.levelCode = levelCode;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getLevelDesc() {
		return levelDesc;
	}

	public void setLevelDesc(String levelDesc) {
		this.levelDesc = levelDesc;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}
}
