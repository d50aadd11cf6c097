/*
 * Serializable bean for one organisation's identity and contact data. Every field is a private
 * value with a plain getter and setter, and no method checks or converts what it stores.
 */
package com.drasario.domain;

/**
 * 单位信息（本公司为 Constants.MYCORPORATIONID）
 */
public class Company implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * companyId is a boxed Integer that stays null on a new object until set, so code reading it
	 * must allow for null.
	 */
	private Integer companyId;
	private String companyName;
	private String companyCode;
	/**
	 * email, fax, postCode, telephone, website and address are free-form Strings, and nothing here
	 * checks their format.
	 */
	private String email;
	private String fax;
	private String postCode;
	private String telephone;
	private String website;
	private String address;
	/**
	 * createDate is a mutable java.util.Date returned by reference from getCreateDate, so changing
	 * the returned object changes the company's value.
	 */
	private java.util.Date createDate;
	/**
	 * logo is stored as a String, not as image data.
	 */
	private String logo;

	public Integer getCompanyId() {
		return companyId;
	}

	public void setCompanyId(Integer companyId) {
		this.companyId = companyId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getCompanyCode() {
		return companyCode;
	}

	public void setCompanyCode(String companyCode) {
		this.companyCode = companyCode;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getPostCode() {
		return postCode;
	}

	public void setPostCode(String postCode) {
		this.postCode = postCode;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public java.util.Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(java.util.Date createDate) {
		this.createDate = createDate;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}
}
