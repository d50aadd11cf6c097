/*
 * Renders the processing history of a document as one HTML string: an outer bordered table
 * wrapping a nested table with three rows per shown document instance. Each instance gets a header
 * row with the handler's name, a status label, an opinion label and the last-modified time, then a
 * row with the opinion text, then a row of attachment links to downloadAttach.do. EmployeeDAO
 * resolves each instance's employee id to a name, and the request supplies the context path for
 * icon and download URLs. Names, opinions and attachment names pass through escapeHtml before
 * entering the markup.
 */
package com.welvitor.common.util;

import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.domain.DocInstanceAttach;
import com.drasario.domain.Document;
import com.drasario.domain.DocumentInstance;

import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

/**
 * 收文结果解析类
 *
 */
public class DocumentResultUtil {
    /**
     * The markup opened before the loop is closed only after it. If no instance qualifies, the
     * result is the outer frame around an empty tbody.
     */
    public String getDocResult(Document doc,HttpServletRequest request)
    {
        StringBuffer resultbuff = new StringBuffer();
        EmployeeDAO empdao = new EmployeeDAO();
        // 生成表示表格
       resultbuff
          .append(
             "<table id=\"yijian\" width=\"100%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" style=\"margin-bottom: 0px; MARGIN-LEFT: 0px; MARGIN-RIGHT: 0px; MARGIN-TOP: 0px\">")
          .append("<tr>")
          .append(
             "<td bgcolor=\"#ffffff\" style=\"BORDER-BOTTOM: #000000 1px solid; BORDER-LEFT: #000000 1px solid; BORDER-RIGHT: #000000 1px solid; BORDER-TOP: #000000 1px solid\" nowrap  valign=\"center\">")
          .append(
             "<p ><img src=\"images/otherNoteResend.gif\" border=\"0\" name=\"otherImg\"></p>")
          .append(
             "<table bgcolor=#ffffcc border=0 cellpadding=0 cellspacing=0  width=\"100%\" style=\"font-size:9pt\">")
          .append(
             "<tbody>");
        for (Iterator<DocumentInstance> iterator = doc.getOaTblDocumentinstances()
              .iterator(); iterator.hasNext();) {
           DocumentInstance docinstance = iterator
                 .next();
           // Instances with status 0 contribute no rows at all.
           if(docinstance.getStatus()==0)
              continue;
        // findById runs once per shown instance, and its result is dereferenced directly, so the
        // instance's employee id must resolve to an existing employee.
        resultbuff        
           .append(
              "<tr>")
           .append(
              "<td bgcolor=#d4d0c8 colspan=3 height=20 valign=center> ")
           .append(
              "  <p style=\"MARGIN-LEFT: 10px\">")
           .append(
              "  <font  color=#000066  style=\"FILTER: glow(color=#9898BA,direction=135)\">")
           .append(
              "   <b>")
           .append(
              escapeHtml(empdao.findById(
                    docinstance.getEmpId()).getEmpName()))
           .append(
              "&nbsp;&nbsp;")
           .append(
                 "  <font color=red>");
           
           // Statuses 1, 2, 4 and 5 each append a label. A status with no branch here, such as 3,
           // appends nothing but still gets the spacing that follows.
           if(docinstance.getStatus() == 0){
              resultbuff
              .append(
                 "未处理");
           }
           else if(docinstance.getStatus() == 1){
              resultbuff
              .append(
                 "暂存待办");
           }
           else if(docinstance.getStatus() == 2){
              resultbuff
              .append(
                 "已浏览");
           }
           else if(docinstance.getStatus() == 4){
              resultbuff
              .append(
                 "已处理");
           }
           else if(docinstance.getStatus() == 5){
              resultbuff
              .append(
                 "已终止");
           }
           resultbuff.append(
              "&nbsp;&nbsp;&nbsp;&nbsp;");
           // Opinion status 0 appends nothing. Among other values, only 6, 8 and 4 append a label;
           // 5, for example, leaves the slot empty.
           if(docinstance.getOpinionStatus()==0)
           {
           }
           else{
           if(docinstance.getOpinionStatus() == 6){
              resultbuff
              .append(
                 "同意");
           }
           else if(docinstance.getOpinionStatus() == 8){
              resultbuff
              .append(
                 "不同意");
           }
           else if (docinstance.getOpinionStatus() == 4){
              resultbuff
              .append(
                 "已阅");
           }
           }
           // Writes the last-modified time as yyyy-MM-dd HH:mm:ss, so 2:05 PM shows as 14:05:00,
           // then closes the bold, the font, the paragraph, the cell and the row.
           resultbuff
              .append(
                 "</font>&nbsp;&nbsp;")
              .append(
                 "<font color=\"red\">")
              .append(
					FormatUtil.formatDate("yyyy-MM-dd HH:mm:ss", 
							docinstance.getInstanceLastModifyTime()))
              .append(
                 "</font>")
              .append(
                 "</b>") .append(
                    "</font></p>") .append(
              "</td>")
          .append(
              "</tr>");
            resultbuff
             .append(
                  "<tr>") .append(
                  "<td bgcolor=#ffffff height=60 noWrap valign=top>")
           .append(
                  "<table cellpadding=0 cellspacing=0 style=\"TABLE-LAYOUT: fixed ; font-size:9pt\" width=\"100%\">")
           .append(
                  " <tbody>")
           .append(
                  "<tr height=10>")
           .append(
                  "   <td valign=top width=32 >&nbsp;</td>")
            .append(
                  "    <td style=\"LEFT: 0px; WIDTH: 100%; WORD-WRAP: break-word; 130%; \">")
            .append(
                  "    </td>") .append(
                  "</tr>")
                  
           .append(
                  "  <tr>")
           .append(
                  "    <td valign=top width=32>&nbsp;</td>")
            .append(
                  "     <td style=\"LEFT: 0px; WIDTH: 100%; WORD-WRAP: break-word; 130%;\">")
           .append(
                  "       <font color=#333333>")
           .append(
              escapeHtml(docinstance.getOpinion()))
           .append(
              "</font>")
           .append(
                  " </td>")
           .append(
                  "   </tr>") .append(
                  " </tbody>")
           .append(
                  " </table>") .append(
                  "</td>")
            .append(
                  "</tr>");
            resultbuff.append(
                  "<tr>") .append(
                  "<td bgcolor=#ffffff height=12 noWrap style=\"BORDER-BOTTOM: 1px solid\" valign=center>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;<b>附件：</b><br>");
           // Attachment cells are built in a separate buffer that already opens the attachment
           // table. An instance without attachments therefore still yields an empty table.
           StringBuffer strbuffer = new StringBuffer("<table><tr align=center>");
           for(Iterator iter=docinstance.getOaTblDocInstanceAttachs().iterator();iter.hasNext();)
           {
              DocInstanceAttach element = (DocInstanceAttach)iter.next();
              String typename = null;
              // The extension is the last dot-separated segment, lower-cased: Report.Final.PDF
              // gives pdf. A name with no dot uses the whole name as the extension.
              String []names = element.getAttachName().split("[.]");
              typename = names[names.length-1];
              typename=typename.toLowerCase();
              // Any extension outside this list becomes unkown, so every icon URL names a listed
              // extension or unkown.gif under images/fileicons.
              if(!"pdf".equals(typename)
					&& !"doc".equals(typename)
					&& !"bmp".equals(typename) 
					&& !"xls".equals(typename)
					&& !"exe".equals(typename)
					&& !"ppt".equals(typename)
					&& !"gif".equals(typename)
					&& !"html".equals(typename) 
					&& !"xls".equals(typename)
					&& !"jpg".equals(typename) 
					&& !"jpeg".equals(typename)
					&& !"xml".equals(typename)
					&& !"wav".equals(typename) 
					&& !"wma".equals(typename)
					&& !"mp3".equals(typename) 
					&& !"rar".equals(typename) 
					&& !"txt".equals(typename) 
					&& !"htm".equals(typename) 
					&& !"zip".equals(typename) 
					&& !"rm".equals(typename) 
					&& !"pdf".equals(typename)){
              	typename = "unkown";
              }
              // Each attachment becomes one centered cell with a 16x16 icon and a download link.
              // For id 15 the link is
              // contextPath/downloadAttach.do?attachtype=instance&attachId=15.
              strbuffer.append("<td align=\"center\" style=\"font-size:10pt;font-family:宋体,Verdana,Arial;Color:#000000;\">")
				.append("<IMG align=absMiddle src=\""+request.getContextPath()+"/images/fileicons/")
				.append(typename).append(".gif\" width=\"16\" height=\"16\" >")
				.append("<br><a href=\"").append(request.getContextPath())
				.append("/downloadAttach.do?attachtype=instance&")
				.append("attachId=").append(element.getAttachId())
				.append("\">")
				.append(escapeHtml(element.getAttachName()))
				.append("</a></td>");
           }
           // 所有附件单元格生成后再闭合附件表格
           strbuffer.append("</tr></table>");
           resultbuff.append(strbuffer);
           resultbuff.append("</td>")
           .append(
           "</tr>");
        }
       // Closes the nested tbody and table, then the bordered cell, its row and the outer table
       // opened before the loop.
       resultbuff.append("</tbody></table></td></tr></table>");
       return resultbuff.toString();
}

    /**
     * Replaces the five characters <, >, &, " and ' with entities in a single pass, so an "&"
     * produced by an entity is never escaped twice. For example, a<b & "c" becomes a&lt;b &amp;
     * &quot;c&quot;. A null input returns null, and appending that null String to the buffer
     * writes the text "null".
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
