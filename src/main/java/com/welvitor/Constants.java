package com.welvitor;

/**
 * 系统常量
 */
public class Constants {

	/** 本公司（Company）编号 */
	public static final Integer MYCORPORATIONID = Integer.valueOf(9);

	/** 主控管理系统编号 */
	public static final Integer SYSTEM_STFADMIN_ID = Integer.valueOf(1000);
}
