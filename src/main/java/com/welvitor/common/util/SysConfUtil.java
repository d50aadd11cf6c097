/*
 * Reads system settings from SysConf rows by fixed id. Each call does a fresh SysConfDAO lookup in
 * the thread's Hibernate Session, with no caching.
 */
package com.welvitor.common.util;

import com.zalrovia.dao.hibernate.SysConfDAO;
import com.zalrovia.domain.SysConf;

/**
 * 读取系统配置项（SysConf）
 */
public class SysConfUtil {

	private static final SysConfUtil instance = new SysConfUtil();

	/** 岗位是否已启用 */
	private static final Integer DUTY_STATUS = Integer.valueOf(20);

	/** 允许访问的终端 IP */
	private static final Integer IP_PARAS = Integer.valueOf(21);

	/** 允许从受限 IP 之外登录的员工 */
	private static final Integer OUT_ACCESS_EMPLIST = Integer.valueOf(22);

	public static SysConfUtil getInstance() {
		return instance;
	}

	private String getValue(Integer id) {
		SysConf conf = new SysConfDAO().findById(id);
		// A missing row and a null value both become "". getDutyStatus then gives false, and
		// getIpParas gives a value that ValidateUtil.isIpAccessable treats as no restriction.
		return conf == null || conf.getConfValue() == null ? "" : conf.getConfValue();
	}

	public boolean getDutyStatus() {
		// Only exactly "true" counts; "TRUE" or " true" is false.
		return "true".equals(getValue(DUTY_STATUS));
	}

	public String getIpParas() {
		return getValue(IP_PARAS);
	}

	public String getOutAsscessEmpList() {
		return getValue(OUT_ACCESS_EMPLIST);
	}
}
