/*
 * Turns stored numeric codes and change-log entries into Chinese display labels. Each static parse
 * method runs one code (a short or an int) through a switch to a fixed label. Any code the switch
 * does not list returns the empty string, so callers never receive null. getDicItemName looks a
 * label up through a DataDicItemDAO that the caller passes in, while parseLogAttribute creates its
 * own DAOs to turn the ids stored in an ObjChangeLog into record names. The class has no fields
 * and keeps no state between calls.
 */
package com.welvitor.common.util;

import com.welvitor.Constants;
import com.talvador.dao.hibernate.DataDicItemDAO;
import com.talvador.dao.hibernate.DutyLevelDAO;
import com.talvador.dao.hibernate.DutySequenceDAO;
import com.talvador.domain.DataDicItem;
import com.talvador.domain.ObjChangeLog;
import com.drasario.dao.hibernate.CompanyDAO;
import com.drasario.dao.hibernate.DepartmentDAO;
import com.drasario.dao.hibernate.DutyDAO;
import com.drasario.dao.hibernate.TitleDAO;
import com.zalrovia.dao.hibernate.DeptCategoryDAO;
import com.zalrovia.dao.hibernate.SellCorpDAO;

import java.util.HashMap;
import java.util.Map;

/**
 * Every method except parseLogAttribute is static, so that method alone needs an instance to be
 * called.
 */
public class DataDicUtil 
{
  /**
   * Codes step by 100 (0, 100, 200), so a value between them, such as 50, matches no case and
   * gives the empty string.
   */
  public static String parseProvCorpUseStatus(short statusCode)
  {
    // Starts empty so that an unlisted code falls through the switch unchanged and the method
    // returns the empty string rather than null.
    String returnText = "";
    switch (statusCode)
    {
      case 0:
        returnText = "在用";
        break;
      case 100:
        returnText = "淘汰";
        break;
      case 200:
        returnText = "未用";
        break;
    }
    return returnText;
  }
  /**
   * Uses the same 0/100/200 scheme as parseProvCorpUseStatus with different labels for 0 and 100;
   * the label for 200 is the same in both.
   */
  public static String parseSellerStatus(short statusCode)
  {
    String returnText = "";
    switch (statusCode)
    {
      case 0:
        returnText = "启用";
        break;
      case 100:
        returnText = "停用";
        break;
      case 200:
        returnText = "未用";
        break;
    }
    return returnText;
  }
  /**
   * Takes a type id from 1 to 3; 0, a negative value or anything above 3 gives the empty string.
   */
  public static String parseCaculateUnit(int typeId)
  {
    String returnText = "";
    switch (typeId)
    {
      case 1:
        returnText = "天";
        break;
      case 2:
        returnText = "小时";
        break;
      // No break is needed after the last case, because control leaves the switch anyway.
      case 3:
        returnText = "月";
    }
    return returnText;
  }
  /**
   * Code 0 is listed with the empty label, so it reads exactly like an unknown code such as 7.
   */
  public static String parseBloodType(int typeId)
  {
    String returnText = "";
    switch (typeId)
    {
      case 0:
        returnText = "";
        break;
      case 1:
        returnText = "A型";
        break;
      case 2:
        returnText = "B型";
        break;
      case 3:
        returnText = "AB型";
        break;
      case 4:
        returnText = "O型";
    }
    return returnText;
  }
  /**
   * Only 1 and 2 are listed; 0 or any other value gives the empty string.
   */
  public static String parseSex(short sex)
  {
    String returnText = "";
    switch (sex)
    {
      case 1:
        returnText = "女";
        break;
      case 2:
        returnText = "男";
    }
    return returnText;
  }
  /**
   * Code 2 has no case, so a status of 2 gives the empty string like any other unlisted code.
   */
  public static String parseFormalStatus(short status)
  {
    String returnText = "";
    switch (status)
    {
      case 0:
        returnText = "未转正";
        break;
      case 1:
        returnText = "已转正";
        break;
      case 3:
        returnText = "待转正";
    }
    return returnText;
  }
  /**
   * Shares the 0/100/200 scheme: 0 gives the valid label, and 100 and 200 each give a distinct
   * invalid label.
   */
  public static String parseIndicatorValidStatus(short statusCode)
  {
    String returnText = "";
    switch (statusCode)
    {
      case 0:
        returnText = "有效";
        break;
      case 100:
        returnText = "停用失效";
        break;
      case 200:
        returnText = "过期失效";
        break;
    }
    return returnText;
  }
  /**
   * Only two codes are listed; 200, which the neighbouring status parsers use, has no case here
   * and gives the empty string.
   */
  public static String parseIndicatorUseStatus(short statusCode)
  {
    String returnText = "";
    switch (statusCode)
    {
      case 0:
        returnText = "已占用";
        break;
      case 100:
        returnText = "未占用";
        break;
    }
    return returnText;
  }
  /**
   * System codes run consecutively from 1000 to 1004; anything outside that range gives the empty
   * string.
   */
  public static String parseSysCode(int syscode)
  {
    String returnText = "";
    switch (syscode)
    {
      case 1000:
        returnText = "主控管理系统";
        break;
      case 1001:
        returnText = "协同办公系统";
        break;
      case 1002:
        returnText = "培训系统";
        break;
      case 1003:
        returnText = "合同及付款管理系统";
        break;
      case 1004:
        returnText = "人力资源管理系统";
    }
    return returnText;
  }
  
  

  /**
   * Codes are the even numbers 0 to 10; an odd code such as 3 gives the empty string.
   */
  public static String parseEvaluePeriodStatus(short statusCode)
  {
    String returnText = "";
    switch (statusCode)
    {
      case 0:
        returnText = "未分配";
        break;
      case 2:
        returnText = "已分配";
        break;
      case 4:
        returnText = "已解封";
        break;
      case 6:
        returnText = "已生成";
        break;
      case 8:
        returnText = "已封存";
        break;
      case 10:
        returnText = "已结算";
    }
    return returnText;
  }


  /**
   * Listed codes are 0, 2, 4, 5 and 12, so 5 is the only odd one, and 6 to 11 give the empty
   * string.
   */
  public static String parseTrackInstanceStatus(short statusCode)
  {
    String returnText = "";
    switch (statusCode)
    {
      case 0:
        returnText = "未审核"; break;
      case 2:
        returnText = "已浏览"; break;
      case 4:
        returnText = "已审核"; break;
      case 5:
        returnText = "已回退"; break;
      case 12:
        returnText = "已撤消"; break;
    }
    return returnText;
  }
  /**
   * Boxes the id with Integer.valueOf because findById takes an Integer, and uses the DAO the
   * caller supplies rather than creating one. A missing item gives the empty string, not null.
   */
  public static String getDicItemName(int itemId, DataDicItemDAO itemdao)
  {
    DataDicItem item = itemdao.findById(Integer.valueOf(itemId));
    if (item != null) {
      return item.getItemName();
    }
    return "";
  }
  
  /**
   * Returns a map with the keys "name", "initvalue" and "currentvalue" for one logged change. The
   * attribute name picks the branch: plain text attributes are copied as they are, id attributes
   * are resolved to record names through a DAO created in that branch, and flag attributes become
   * labels. An attribute that matches no branch gives an empty map. For example, attribute "dept"
   * with values "12" and "15" gives the department label and the names of departments 12 and 15.
   */
  public Map<String, String> parseLogAttribute(ObjChangeLog log) {
    Map<String,String> resultmap = new HashMap<String,String>();
    // A single try around every branch lets a failed id parse or lookup in any branch land in the
    // one catch below.
    try {
    // The literal is compared first, so a null attribute name matches no branch and does not
    // throw.
    if ("deptCode".equals(log.getAttributeName())) {
      resultmap.put("name", "部门编号");
      // Text attributes pass both values through unchanged, null included, since HashMap accepts
      // null values.
      resultmap.put("initvalue", log.getInitValue());
      resultmap.put("currentvalue", log.getCurrentValue());
    }
    else if ("deptName".equals(log.getAttributeName())) {
      resultmap.put("name", "部门名称");
      resultmap.put("initvalue", log.getInitValue());
      resultmap.put("currentvalue", log.getCurrentValue());
    }
    else if ("deptDesc".equals(log.getAttributeName())) {
      resultmap.put("name", "部门描述");
      resultmap.put("initvalue", log.getInitValue());
      resultmap.put("currentvalue", log.getCurrentValue());
    }
    else if (("parentId".equals(log.getAttributeName())) && (log.getAttributeType().intValue() == 2002)) {
      resultmap.put("name", "上级部门");
      // The DAOs are constructed inside the branch, so only the branch that is taken creates any.
      DepartmentDAO deptdao = new DepartmentDAO();
      CompanyDAO comdao = new CompanyDAO();
      // a parent id of "0" stands for the company itself (id 9)
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? comdao.findById(Constants.MYCORPORATIONID).getCompanyName() : deptdao.findById(Integer.valueOf(log.getInitValue())).getDeptName());
      // Each side is resolved on its own, so a change from "0" to "7" shows the company name first
      // and the name of department 7 second.
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? comdao.findById(Constants.MYCORPORATIONID).getCompanyName() : deptdao.findById(Integer.valueOf(log.getCurrentValue())).getDeptName());
    }
    else if ("telephone".equals(log.getAttributeName())) {
      resultmap.put("name", "部门电话");
      resultmap.put("initvalue", log.getInitValue());
      resultmap.put("currentvalue", log.getCurrentValue());
    }
    else if ("useStatus".equals(log.getAttributeName())) {
      resultmap.put("name", "使用状态");
      // Only "0" maps to the first label; every other value, null included, maps to the second.
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? "在用" : "停用");
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? "在用" : "停用");
    }
    else if ("sellCorp".equals(log.getAttributeName())) {
      resultmap.put("name", "所属单位");
      // Ids here and in the other lookup branches are parsed with Integer.valueOf. A null or
      // non-numeric value, or an id whose record is gone, falls back to the raw text.
      SellCorpDAO corpdao = new SellCorpDAO();
      resultmap.put("initvalue", corpdao.findById(Integer.valueOf(log.getInitValue())).getCorpName());
      resultmap.put("currentvalue", corpdao.findById(Integer.valueOf(log.getCurrentValue())).getCorpName());
    }
    else if ("category".equals(log.getAttributeName())) {
      resultmap.put("name", "部门类别");
      DeptCategoryDAO categorydao = new DeptCategoryDAO();
      resultmap.put("initvalue", categorydao.findById(Integer.valueOf(log.getInitValue())).getCategoryName());
      resultmap.put("currentvalue", categorydao.findById(Integer.valueOf(log.getCurrentValue())).getCategoryName());
    }
    else if ("dutyCode".equals(log.getAttributeName())) {
      resultmap.put("name", "岗位编号");
      resultmap.put("initvalue", log.getInitValue());
      resultmap.put("currentvalue", log.getCurrentValue());
    }
    else if ("dutyName".equals(log.getAttributeName())) {
      resultmap.put("name", "岗位名称");
      resultmap.put("initvalue", log.getInitValue());
      resultmap.put("currentvalue", log.getCurrentValue());
    }
    else if ("dept".equals(log.getAttributeName())) {
      resultmap.put("name", "所属部门");
      DepartmentDAO deptdao = new DepartmentDAO();
      resultmap.put("initvalue", deptdao.findById(Integer.valueOf(log.getInitValue())).getDeptName());
      resultmap.put("currentvalue", deptdao.findById(Integer.valueOf(log.getCurrentValue())).getDeptName());
    }
    else if ("title".equals(log.getAttributeName())) {
      resultmap.put("name", "所属职务");
      TitleDAO titledao = new TitleDAO();
      resultmap.put("initvalue", titledao.findById(Integer.valueOf(log.getInitValue())).getTitleName());
      resultmap.put("currentvalue", titledao.findById(Integer.valueOf(log.getCurrentValue())).getTitleName());
    }
    else if ("dutyLevel".equals(log.getAttributeName())) {
      DutyLevelDAO leveldao = new DutyLevelDAO();
      resultmap.put("name", "岗位等级");
      resultmap.put("initvalue", leveldao.findById(Integer.valueOf(log.getInitValue())).getLevelName());
      resultmap.put("currentvalue", leveldao.findById(Integer.valueOf(log.getCurrentValue())).getLevelName());
    }
    else if ("dutySequence".equals(log.getAttributeName())) {
      DutySequenceDAO sequenceDAO = new DutySequenceDAO();
      resultmap.put("name", "岗位序列");
      resultmap.put("initvalue", sequenceDAO.findById(Integer.valueOf(log.getInitValue())).getSequenceName());
      resultmap.put("currentvalue", sequenceDAO.findById(Integer.valueOf(log.getCurrentValue())).getSequenceName());
    }
    else if (("parentId".equals(log.getAttributeName())) && (log.getAttributeType().intValue() == 2001)) {
      DutyDAO dutydao = new DutyDAO();
      resultmap.put("name", "上级岗位");
      CompanyDAO comdao = new CompanyDAO();
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? comdao.findById(Constants.MYCORPORATIONID).getCompanyName() : dutydao.findById(Integer.valueOf(log.getInitValue())).getDutyName());
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? comdao.findById(Constants.MYCORPORATIONID).getCompanyName() : dutydao.findById(Integer.valueOf(log.getCurrentValue())).getDutyName());
    }
    else if ("empNum".equals(log.getAttributeName())) {
      // empNum and createDate are copied as stored text; no number or date formatting is applied.
      resultmap.put("name", "在编人数");
      resultmap.put("initvalue", log.getInitValue());
      resultmap.put("currentvalue", log.getCurrentValue());
    }
    else if ("createDate".equals(log.getAttributeName())) {
      resultmap.put("name", "成立日期");
      resultmap.put("initvalue", log.getInitValue());
      resultmap.put("currentvalue", log.getCurrentValue());
    }
    else if ("employeeApproverId".equals(log.getAttributeName())) {
      // This branch and the leader and approver branches after it all resolve duty ids through
      // DutyDAO and differ only in their label.
      resultmap.put("name", "信息审核岗位");
      DutyDAO dutydao = new DutyDAO();
      resultmap.put("initvalue", dutydao.findById(Integer.valueOf(log.getInitValue())).getDutyName());
      resultmap.put("currentvalue", dutydao.findById(Integer.valueOf(log.getCurrentValue())).getDutyName());
    }
    else if ("hrLeaderId".equals(log.getAttributeName())) {
      resultmap.put("name", "考勤主管岗位");
      DutyDAO dutydao = new DutyDAO();
      resultmap.put("initvalue", dutydao.findById(Integer.valueOf(log.getInitValue())).getDutyName());
      resultmap.put("currentvalue", dutydao.findById(Integer.valueOf(log.getCurrentValue())).getDutyName());
    }
    else if ("salaryLeaderId".equals(log.getAttributeName())) {
      resultmap.put("name", "薪资主管岗位");
      DutyDAO dutydao = new DutyDAO();
      resultmap.put("initvalue", dutydao.findById(Integer.valueOf(log.getInitValue())).getDutyName());
      resultmap.put("currentvalue", dutydao.findById(Integer.valueOf(log.getCurrentValue())).getDutyName());
    }
    else if ("welfareLeaderId".equals(log.getAttributeName())) {
      resultmap.put("name", "福利主管岗位");
      DutyDAO dutydao = new DutyDAO();
      resultmap.put("initvalue", dutydao.findById(Integer.valueOf(log.getInitValue())).getDutyName());
      resultmap.put("currentvalue", dutydao.findById(Integer.valueOf(log.getCurrentValue())).getDutyName());
    }
    else if ("hrApproverId".equals(log.getAttributeName())) {
      resultmap.put("name", "考勤审核岗位");
      DutyDAO dutydao = new DutyDAO();
      resultmap.put("initvalue", dutydao.findById(Integer.valueOf(log.getInitValue())).getDutyName());
      resultmap.put("currentvalue", dutydao.findById(Integer.valueOf(log.getCurrentValue())).getDutyName());
    }
    else if ("salaryApproverId".equals(log.getAttributeName())) {
      resultmap.put("name", "薪资审核岗位");
      DutyDAO dutydao = new DutyDAO();
      resultmap.put("initvalue", dutydao.findById(Integer.valueOf(log.getInitValue())).getDutyName());
      resultmap.put("currentvalue", dutydao.findById(Integer.valueOf(log.getCurrentValue())).getDutyName());
    }
    else if ("welfareApproverId".equals(log.getAttributeName())) {
      resultmap.put("name", "福利审核岗位");
      DutyDAO dutydao = new DutyDAO();
      resultmap.put("initvalue", dutydao.findById(Integer.valueOf(log.getInitValue())).getDutyName());
      resultmap.put("currentvalue", dutydao.findById(Integer.valueOf(log.getCurrentValue())).getDutyName());
    }
    else if ("dataAuthorityFlag".equals(log.getAttributeName())) {
      resultmap.put("name", "数据全限");
      // A three-way flag: "0" and "1" have their own labels, and any other value, null included,
      // gets the third.
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? "无权限" : "1".equals(log.getInitValue()) ? "全部" : "部分");
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? "无权限" : "1".equals(log.getCurrentValue()) ? "全部" : "部分");
    }
    else if ("isRandom".equals(log.getAttributeName())) {
      resultmap.put("name", "是否机动岗位");
      // The yes/no flags from here on follow one rule: only "0" reads as no, so null or "2" read
      // as yes.
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? "否" : "是");
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? "否" : "是");
    }
    else if ("isEmployeeApprover".equals(log.getAttributeName())) {
      resultmap.put("name", "是否信息审核岗位");
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? "否" : "是");
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? "否" : "是");
    }
    else if ("isDeptLeader".equals(log.getAttributeName())) {
      resultmap.put("name", "是否部门主管岗位");
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? "否" : "是");
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? "否" : "是");
    }
    else if ("isHRLeader".equals(log.getAttributeName())) {
      resultmap.put("name", "是否考勤主管岗位");
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? "否" : "是");
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? "否" : "是");
    }
    else if ("isSalaryLeader".equals(log.getAttributeName())) {
      resultmap.put("name", "是否薪资主管岗位");
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? "否" : "是");
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? "否" : "是");
    }
    else if ("isWelfareLeader".equals(log.getAttributeName())) {
      resultmap.put("name", "是否福利主管岗位");
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? "否" : "是");
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? "否" : "是");
    }
    else if ("isHRApprover".equals(log.getAttributeName())) {
      resultmap.put("name", "是否考勤审核岗位");
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? "否" : "是");
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? "否" : "是");
    }
    else if ("isSalaryApprover".equals(log.getAttributeName())) {
      resultmap.put("name", "是否薪资审核岗位");
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? "否" : "是");
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? "否" : "是");
    }
    else if ("isWelfareApprover".equals(log.getAttributeName())) {
      resultmap.put("name", "是否福利审核岗位");
      resultmap.put("initvalue", "0".equals(log.getInitValue()) ? "否" : "是");
      resultmap.put("currentvalue", "0".equals(log.getCurrentValue()) ? "否" : "是");
    }
    else if ("dutyDesc".equals(log.getAttributeName())) {
      resultmap.put("name", "岗位描述");
      resultmap.put("initvalue", log.getInitValue());
      resultmap.put("currentvalue", log.getCurrentValue());
    }
    } catch (NumberFormatException | NullPointerException e) {
      resultmap.put("initvalue", log.getInitValue());
      resultmap.put("currentvalue", log.getCurrentValue());
    }
    
    // The name key is missing for unmatched attributes and for failures before it is put, so
    // callers cannot rely on it being present.
    return resultmap;
  }
}
