package com.welvitor.common.util;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FormatUtil
{
  /**
   * A fresh SimpleDateFormat per call avoids sharing one instance across threads. A null date
   * gives "".
   */
  public static String formatDate(String format, Date d)
  {
    if (d == null)
      return "";
    DateFormat formater = new SimpleDateFormat(format);
    return formater.format(d);
  }

  /**
   * Longer text is cut to length-2 characters plus "...". For example, ("abcdefgh", 5) gives
   * "abc...". length must be at least 2 whenever the text is longer, or substring throws.
   */
  public static String formatString(String formatstr, int length)
  {
    if (formatstr.length() > length) {
      return formatstr.substring(0, length - 2) + "...";
    }
    return formatstr;
  }

  /**
   * Output has exactly minnum decimals, no grouping and half-even rounding. For example, (3.14159,
   * 2) gives "3.14".
   */
  public static String formatDouble(double d, int minnum)
  {
    NumberFormat numberFormat = new DecimalFormat("####0");
    numberFormat.setMinimumFractionDigits(minnum);

    return numberFormat.format(d);
  }

  /**
   * Text for a JavaScript string literal in single or double quotes: quotes, backslashes, angle
   * brackets and control characters become Unicode escapes. A null text gives "null", as string
   * concatenation does.
   */
  public static String escapeJs(String text)
  {
    StringBuilder out = new StringBuilder();
    for (char c : String.valueOf(text).toCharArray()) {
      if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c < ' ' || c == '\u2028' || c == '\u2029') {
        out.append(String.format("\\u%04x", (int) c));
      } else {
        out.append(c);
      }
    }
    return out.toString();
  }
}
