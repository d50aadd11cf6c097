/*
 * Holds one FAQ entry as a plain serializable bean. Each private field is read and written through
 * its own getter and setter, with no checks, defaults or derived values, so whatever the caller
 * sets, null included, is what it reads back.
 */
package com.drasario.domain;

import java.util.Date;

/**
 * 常见问题（状态 0 显示，4 删除）
 */
public class Faq implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Unlike the Integer keys of the other beans here, this identifier is a String.
	 */
	private String id;
	private String code;
	private String title;
	private String content;
	private Short status;
	/**
	 * Boxed, so a fresh instance holds null rather than 0 until a count is set.
	 */
	private Integer clickCount;
	private Integer categoryId;
	private Date createTime;
	private Date modifyTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Short getStatus() {
		return status;
	}

	public void setStatus(Short status) {
		this.status = status;
	}

	public Integer getClickCount() {
		return clickCount;
	}

	public void setClickCount(Integer clickCount) {
		this.clickCount = clickCount;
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
}
