/*
 * Serves salary setup requests. Each public method reads its inputs from the request held by
 * AbstractBusiness, works through a fresh Hibernate DAO and writes one text or XML reply. Save
 * handlers run their checks in order and return at the first failure. Any exception, including one
 * from a missing or non-numeric parameter, is caught in the handler and printed; write handlers
 * then answer "fail".
 */
package com.talvador.business;

import com.talvador.dao.hibernate.SalaryItemDAO;
import com.talvador.dao.hibernate.SalaryLevelDAO;
import com.talvador.dao.hibernate.SalaryLevelItemDAO;
import com.talvador.domain.SalaryItem;
import com.talvador.domain.SalaryLevel;
import com.talvador.domain.SalaryLevelItem;
import com.thoughtworks.xstream.XStream;
import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.util.ValidateUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Restrictions;

/**
 * Handlers for salary items and salary levels. Saves reply with plain text: "success", "fail", or
 * a message for the user; itemdetail and leveledit reply with the record as XML.
 */
public class SalaryBusiness extends AbstractBusiness {
	/**
	 * Hands the request and response to AbstractBusiness, where the handlers below read them.
	 */
	public SalaryBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	/**
	 * Creates a salary item when itemId is empty, otherwise updates that item. Same rules as
	 * DutyBusiness.levelsave: numeric code, unique code and name.
	 */
	public void itemsave(){
		// useStatus is parsed before any check, so a missing or non-numeric value throws and the
		// reply is "fail" rather than a message.
		try{
			String itemId=request.getParameter("itemId");
			String itemName=request.getParameter("itemName");
			String itemCode=request.getParameter("itemCode");
			String itemDesc=request.getParameter("itemDesc");
			Short useStatus=Short.valueOf(request.getParameter("useStatus"));
			
			boolean flag=ValidateUtil.isNumeric(itemCode);
			if(flag==false){
				renderText("编号应该输入数字！");
				return;
			}
			
			SalaryItemDAO dao=new SalaryItemDAO();
			
			SalaryItem item=null;
			// An empty itemId creates a record; otherwise the id is parsed and the item is loaded.
			// Updates keep whatever exceptFlag exceptitemsave last set.
			if(ValidateUtil.isNull(itemId)){
				item=new SalaryItem();
				//新项目不是例外项目
				item.setExceptFlag((short)0);
			}
			else{
				item=dao.findById(Integer.valueOf(itemId));
			}
			
			// The record's current code goes in beside the new one, and for a new item it is null.
			// Code is checked before name, so a request that duplicates both gets only the code
			// message.
			if(dao.isPropertyUnique("itemCode", 
					   itemCode, item.getItemCode())==false){
				renderText("编号不允许重复！");
				return;
			}
			
			if(dao.isPropertyUnique("itemName", 
					   itemName, item.getItemName())==false){
				renderText("名称不允许重复！");
				return;
			}
			
			// Fields are copied only after both checks pass, so a rejected request leaves the
			// loaded item untouched.
			item.setItemName(itemName);
			item.setItemCode(itemCode);
			item.setItemDesc(itemDesc);
			item.setUseStatus(useStatus.shortValue());
			dao.save(item);
			renderText("success");
		}
		catch(Exception ex){
			renderText("fail");
			ex.printStackTrace();
		}
	}

	/**
	 * 薪资项目明细
	 */
	public void itemdetail(){
		try{
			// Replies with the whole item serialized by XStream. On a bad id or a failed lookup it
			// only prints the stack trace and writes no reply of its own.
			String itemId=request.getParameter("id");
			SalaryItemDAO dao=new SalaryItemDAO();
			SalaryItem item=dao.findById(Integer.valueOf(itemId));
			XStream xs=new XStream();
			renderXML(xs.toXML(item));
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Same rules as DutyBusiness.levelsave, applied to salary levels.
	 */
	public void levelsave(){
		try{
			String levelId=request.getParameter("levelId");
			String levelName=request.getParameter("levelName");
			String levelCode=request.getParameter("levelCode");
			String levelDesc=request.getParameter("levelDesc");
			Short useStatus=Short.valueOf(request.getParameter("useStatus"));
			
			// Same order as itemsave: parse the status, check the code is numeric, then check code
			// and name are unique. A level has no except flag to set.
			boolean flag=ValidateUtil.isNumeric(levelCode);
			if(flag==false){
				renderText("编号应该输入数字！");
				return;
			}
			
			SalaryLevelDAO dao=new SalaryLevelDAO();
			
			SalaryLevel level=null;
			if(ValidateUtil.isNull(levelId)){
				level=new SalaryLevel();
			}
			else{
				level=dao.findById(Integer.valueOf(levelId));
			}
			
			if(dao.isPropertyUnique("levelCode", 
					   levelCode, level.getLevelCode())==false){
				renderText("编号不允许重复！");
				return;
			}
			
			if(dao.isPropertyUnique("levelName", 
					   levelName, level.getLevelName())==false){
				renderText("名称不允许重复！");
				return;
			}
			
			level.setLevelName(levelName);
			level.setLevelCode(levelCode);
			level.setLevelDesc(levelDesc);
			level.setUseStatus(useStatus.shortValue());
			dao.save(level);
			renderText("success");
		}
		catch(Exception ex){
			renderText("fail");
			ex.printStackTrace();
		}
	}

	/**
	 * 薪资级别明细，供编辑表单使用
	 */
	public void leveledit(){
		try{
			// Like itemdetail, but for a level, and an error likewise yields no reply body.
			String levelId=request.getParameter("id");
			SalaryLevelDAO dao=new SalaryLevelDAO();
			SalaryLevel level=dao.findById(Integer.valueOf(levelId));
			XStream xs=new XStream();
			renderXML(xs.toXML(level));
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Puts the item itemId on the level levelId. An item already on the level answers a message.
	 */
	public void additem(){
		try{
			Integer levelId=Integer.valueOf(request.getParameter("levelId"));
			Integer itemId=Integer.valueOf(request.getParameter("itemId"));
			SalaryLevelItemDAO dao=new SalaryLevelItemDAO();
			// Counts link rows that match both ids. For example, if levelId 2 and itemId 5 are
			// already linked, count is 1 and the message is sent, so an existing pair is not added
			// again. The level and the item themselves are not looked up.
			int count=dao.createCriteria(Restrictions.eq("levelId", levelId),
					Restrictions.eq("itemId", itemId)).list().size();
			if(count>0){
				renderText("该级别中已存在此薪资项目！");
				return;
			}
			SalaryLevelItem levelitem=new SalaryLevelItem();
			levelitem.setLevelId(levelId);
			levelitem.setItemId(itemId);
			dao.save(levelitem);
			renderText("success");
		}
		catch(Exception ex){
			renderText("fail");
			ex.printStackTrace();
		}
	}

	/**
	 * Takes the level item id off its level.
	 */
	public void delitem(){
		try{
			SalaryLevelItemDAO dao=new SalaryLevelItemDAO();
			// The id is the link row's own id, not an item id, so only the link is removed and the
			// item stays.
			SalaryLevelItem levelitem=dao.findById(Integer.valueOf(request.getParameter("id")));
			dao.delete(levelitem);
			renderText("success");
		}
		catch(Exception ex){
			renderText("fail");
			ex.printStackTrace();
		}
	}

	/**
	 * Marks the items in the semicolon-separated itemIds as except items and clears the mark on
	 * every other item. An empty itemIds clears them all.
	 */
	public void exceptitemsave(){
		try{
			String itemIds=request.getParameter("itemIds");
			SalaryItemDAO dao=new SalaryItemDAO();
			Session session=dao.getSession();
			// Both updates run in one transaction: first every item is reset to 0, then the listed
			// ids are set to 1. With itemIds "3;7", only items 3 and 7 end up flagged. The reset
			// must come first, or it would wipe the new flags.
			Transaction tx=session.beginTransaction();
			session.createQuery("update com.talvador.domain.SalaryItem set exceptFlag=0").executeUpdate();
			if(!ValidateUtil.isNull(itemIds)){
				session.createQuery("update com.talvador.domain.SalaryItem set exceptFlag=1 where itemId in (:ids)")
					.setParameterList("ids", idList(itemIds)).executeUpdate();
			}
			tx.commit();
			renderText("success");
		}
		catch(Exception ex){
			renderText("fail");
			ex.printStackTrace();
		}
	}
}
