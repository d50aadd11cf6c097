/*
 * Serializable bean for one configuration entry: an Integer id with a string name and a string
 * value. Values are kept as text, so a numeric setting must be parsed by whoever reads it.
 */
package com.zalrovia.domain;

/**
 * 系统配置项
 */
public class SysConf implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer confId;
	private String confName;
	private String confValue;

	public Integer getConfId() {
		return confId;
	}

	public void setConfId(Integer confId) {
		this.confId = confId;
	}

	public String getConfName() {
		return confName;
	}

	public void setConfName(String confName) {
		this.confName = confName;
	}

	public String getConfValue() {
		return confValue;
	}

	public void setConfValue(String confValue) {
		this.confValue = confValue;
	}
}
