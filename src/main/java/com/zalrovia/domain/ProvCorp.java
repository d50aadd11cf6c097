/*
 * Serializable bean for a supplier company, with the same registration fields as SellCorp: codes,
 * name, address, bank, contacts, registered fund and useStatus. The accessors store values
 * unchanged, except the registered fund, whose setter takes a Double and narrows it to the stored
 * Float.
 */
package com.zalrovia.domain;

/**
 * 供应企业。useStatus：0 在用，100 淘汰，200 未用
 */
public class ProvCorp implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Integer wrapper, so a new instance has a null id until one is assigned.
	 */
	private Integer provCorpId;
	private String corpCode;
	private String corpName;
	private String corpGovNo;
	private String taxNo;
	private String account;
	private String contactor;
	private String corpAddr;
	private String corpUrl;
	private String email;
	private String faxCode;
	private String phoneCode;
	private String mphoneCode;
	private String postcode;
	private String juriPerson;
	private String openBank;
	/**
	 * Held as Float. getCorpRegFund returns Float while setCorpRegFund takes Double, so callers
	 * read and write this property with different types.
	 */
	private Float corpRegFund;
	/**
	 * Plain Short; the values listed in the class comment are not enforced by the setter.
	 */
	private Short useStatus;

	public Integer getProvCorpId() {
		return provCorpId;
	}

	public void setProvCorpId(Integer provCorpId) {
		this.provCorpId = provCorpId;
	}

	public String getCorpCode() {
		return corpCode;
	}

	public void setCorpCode(String corpCode) {
		this.corpCode = corpCode;
	}

	public String getCorpName() {
		return corpName;
	}

	public void setCorpName(String corpName) {
		this.corpName = corpName;
	}

	public String getCorpGovNo() {
		return corpGovNo;
	}

	public void setCorpGovNo(String corpGovNo) {
		this.corpGovNo = corpGovNo;
	}

	public String getTaxNo() {
		return taxNo;
	}

	public void setTaxNo(String taxNo) {
		this.taxNo = taxNo;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getContactor() {
		return contactor;
	}

	public void setContactor(String contactor) {
		this.contactor = contactor;
	}

	public String getCorpAddr() {
		return corpAddr;
	}

	public void setCorpAddr(String corpAddr) {
		this.corpAddr = corpAddr;
	}

	public String getCorpUrl() {
		return corpUrl;
	}

	public void setCorpUrl(String corpUrl) {
		this.corpUrl = corpUrl;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFaxCode() {
		return faxCode;
	}

	public void setFaxCode(String faxCode) {
		this.faxCode = faxCode;
	}

	public String getPhoneCode() {
		return phoneCode;
	}

	public void setPhoneCode(String phoneCode) {
		this.phoneCode = phoneCode;
	}

	public String getMphoneCode() {
		return mphoneCode;
	}

	public void setMphoneCode(String mphoneCode) {
		this.mphoneCode = mphoneCode;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getJuriPerson() {
		return juriPerson;
	}

	public void setJuriPerson(String juriPerson) {
		this.juriPerson = juriPerson;
	}

	public String getOpenBank() {
		return openBank;
	}

	public void setOpenBank(String openBank) {
		this.openBank = openBank;
	}

	public Float getCorpRegFund() {
		return corpRegFund;
	}

	/**
	 * 注册资金由页面以 Double 传入，存为 Float（存储过程以 REAL 接收）
	 */
	public void setCorpRegFund(Double corpRegFund) {
		// floatValue keeps only float precision; for example, 1234567.89 is stored as 1234567.875.
		// A null argument throws NullPointerException here, so this setter cannot clear the fund.
		this.corpRegFund = corpRegFund.floatValue();
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}
}
