/*
 * Compares dates by calendar day only, formatting both through FormatUtil and comparing the
 * strings.
 */
package com.welvitor.common.util;

import java.util.Date;

public class BeanUtil
{
  /**
   * 按日（yyyy-MM-dd）比较两个日期，不同时返回 true；一个为空另一个不为空也算不同
   */
  public static boolean isDateDiff(Date d1, Date d2)
  {
    return !FormatUtil.formatDate("yyyy-MM-dd", d1).equals(FormatUtil.formatDate("yyyy-MM-dd", d2));
  }
}
