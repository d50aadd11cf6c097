/*
 * Links one salary level to one salary item by plain ids, not object references, so reaching the
 * level or the item needs a separate lookup by id.
 */
package com.talvador.domain;

/**
 * 薪资级别包含的薪资项目
 */
public class SalaryLevelItem implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer levelItemId;
	private Integer levelId;
	private Integer itemId;

	public Integer getLevelItemId() {
		return levelItemId;
	}

	public void setLevelItemId(Integer levelItemId) {
		this.levelItemId = levelItemId;
	}

	public Integer getLevelId() {
		return levelId;
	}

	public void setLevelId(Integer levelId) {
		this.levelId = levelId;
	}

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}
}
