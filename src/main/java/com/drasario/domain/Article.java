/*
 * Serializable bean carrying one article's text, its abstract versions, display flags, counters
 * and timestamps between the persistence layer and callers. It has no logic, only private fields
 * with a getter and setter each.
 */
package com.drasario.domain;

import java.util.Date;

/**
 * 前台新闻文章（状态 0 显示，4 删除）
 */
public class Article implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The key is a String rather than the Integer used by Company, Duty and Employee.
	 */
	private String id;
	private String title;
	private String abstractTitle;
	private String content;
	private String abstractContent;
	private String source;
	private String author;
	/**
	 * status, isNew and isFocus are boxed Shorts, so a new object returns null from their getters
	 * until they are set. Unboxing such a null, as in getStatus() == 0, throws
	 * NullPointerException.
	 */
	private Short status;
	/**
	 * clickCount is also null on a new object, so getClickCount() + 1 throws until a value has
	 * been set.
	 */
	private Integer clickCount;
	/**
	 * categoryId is a plain Integer, so no category object is loaded with the article.
	 */
	private Integer categoryId;
	private Short isNew;
	private Short isFocus;
	/**
	 * createTime and modifyTime are java.util.Date objects that the getters return as the stored
	 * object itself, so changing a returned date changes the article.
	 */
	private Date createTime;
	private Date modifyTime;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAbstractTitle() {
		return abstractTitle;
	}

	public void setAbstractTitle(String abstractTitle) {
		this.abstractTitle = abstractTitle;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAbstractContent() {
		return abstractContent;
	}

	public void setAbstractContent(String abstractContent) {
		this.abstractContent = abstractContent;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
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

	public Short getIsNew() {
		return isNew;
	}

	public void setIsNew(Short isNew) {
		this.isNew = isNew;
	}

	public Short getIsFocus() {
		return isFocus;
	}

	public void setIsFocus(Short isFocus) {
		this.isFocus = isFocus;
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
