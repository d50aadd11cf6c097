/*
 * Handles save requests for four contract settings lists: contract categories, invoice types, pay
 * types and reimbursement categories. Each save method reads form fields from the inherited
 * request and rejects a non-numeric code. It then creates a new entity when the id is blank, or
 * loads the existing one by id. The three tree-shaped lists also check status against parents and
 * children when editing, and all four reject a duplicate code or name before saving. Every outcome
 * goes back as plain text through renderText: an error message, success, or fail when any
 * exception is caught.
 */
package com.ralnodor.business;

import com.ralnodor.dao.hibernate.ContractCategoryDAO;
import com.ralnodor.dao.hibernate.InvoiceTypeDAO;
import com.ralnodor.dao.hibernate.PayTypeDAO;
import com.ralnodor.dao.hibernate.ReimbursementCategoryDAO;
import com.ralnodor.domain.ContractCategory;
import com.ralnodor.domain.InvoiceType;
import com.ralnodor.domain.PayType;
import com.ralnodor.domain.ReimbursementCategory;
import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.util.ValidateUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 合同信息设定
 * */
public class ContractConfBusiness extends AbstractBusiness{

	/**
	 * The request and response go to AbstractBusiness, and the save methods read parameters
	 * through the inherited request field.
	 */
	public ContractConfBusiness(HttpServletRequest request,
			HttpServletResponse response) {
		super(request, response);
	}
	
	//合同类别设定
	public void contractcategorysave(){
		
		// Integer.valueOf and Short.valueOf throw NumberFormatException on a missing or
		// non-numeric parentId or useStatus, so that input lands in the catch block and the reply
		// is fail rather than a validation message.
		try {			
			String categoryId=request.getParameter("categoryId");
			Integer parentId=Integer.valueOf(request.getParameter("parentId"));
			String categoryCode=request.getParameter("categoryCode");
			String categoryName=request.getParameter("categoryName");
			String categoryDesc=request.getParameter("categoryDesc");
			Short useStatus=Short.valueOf(request.getParameter("useStatus"));
			// This check runs before any DAO is built, so a non-numeric code never reaches the
			// database.
			if(!ValidateUtil.isNumeric(categoryCode)){
				renderText("编号应该输入数字！");
				return;
			}
			ContractCategory contractCategory=null;
			ContractCategoryDAO categorydao=new ContractCategoryDAO();
			// A blank categoryId means a new record, and new records skip the status checks below.
			if(ValidateUtil.isNull(categoryId)){
				contractCategory=new ContractCategory();
			}else{
				contractCategory=categorydao.findById(Integer.valueOf(categoryId));
				// Status 1 is treated as disabled and 0 as in use. Disabling is refused while any
				// row whose parentId equals this id still has status 0. For example, setting
				// category 7 to status 1 while two in-use children sit under parent 7 counts 2 and
				// is rejected.
				if(useStatus.shortValue()==1){				
					StringBuilder hql=new StringBuilder().append("select count(*) from com.ralnodor.domain.ContractCategory ");
					hql.append("where useStatus=0 and parentId=").append(categoryId);
					if(categorydao.queryCountByHQL(hql.toString())>0){
						renderText("存在在用下级，不允许停用！");
						return;
					}
				}else{
					// Any other status counts as enabling. A parentId of 0 marks a top-level node
					// with no parent to check; otherwise the parent is loaded, and enabling is
					// refused while the parent has status 1.
					if(parentId!=0){
						Short parentStaus=categorydao.findById(parentId).getUseStatus();
						if(parentStaus.shortValue()==1){
							renderText("上级为停用状态，不允许启用！");
							return;
						}
					}
				}
			}

			// Code is checked before name, and each check passes the submitted value together with
			// the value the entity now holds, which for an edited record is its stored value.
			if(!categorydao.isPropertyUnique("categoryCode", categoryCode, contractCategory.getCategoryCode())){
				renderText("编号不允许重复！");
				return;
			}
			if(!categorydao.isPropertyUnique("categoryName", categoryName, contractCategory.getCategoryName())){
				renderText("名称不允许重复！");
				return;
			}
			
			// Fields are copied only after every check passes, so a rejected request never changes
			// the loaded entity.
			contractCategory.setCategoryCode(categoryCode);
			contractCategory.setCategoryName(categoryName);
			contractCategory.setParentId(parentId);
			contractCategory.setCategoryDesc(categoryDesc);
			contractCategory.setUseStatus(useStatus);
			
			categorydao.save(contractCategory);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
		
	//发票类型设定
	public void invoicetypesave(){
		
		try {
			String typeId=request.getParameter("typeId");
			String typeCode=request.getParameter("typeCode");
			String typeName=request.getParameter("typeName");
			String typeDesc=request.getParameter("typeDesc");
			Short useStatus=Short.valueOf(request.getParameter("useStatus"));
			if(!ValidateUtil.isNumeric(typeCode)){
				renderText("编号应该输入数字！");
				return;
			}
			
			InvoiceType invoiceType=null;
			InvoiceTypeDAO typedao=new InvoiceTypeDAO();
			// Invoice types carry no parent, so there are no status checks against other types,
			// only the create-or-load choice.
			if(ValidateUtil.isNull(typeId)){
				invoiceType=new InvoiceType();
			}else{
				invoiceType=typedao.findById(Integer.valueOf(typeId));
			}
				
			if(!typedao.isPropertyUnique("typeCode", typeCode, invoiceType.getTypeCode())){
				renderText("编号不允许重复！");
				return;
			}
			if(!typedao.isPropertyUnique("typeName", typeName, invoiceType.getTypeName())){
				renderText("名称不允许重复！");
				return;
			}
			invoiceType.setTypeCode(typeCode);
			invoiceType.setTypeDesc(typeDesc);
			invoiceType.setTypeName(typeName);
			invoiceType.setUseStatus(useStatus);	
			typedao.save(invoiceType);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
	
	//付款类型设定
	public void paytypesave(){
	
		try {
			String payTypeId=request.getParameter("payTypeId");
			String payTypeCode=request.getParameter("payTypeCode");
			String payTypeName=request.getParameter("payTypeName");
			String payTypeDesc=request.getParameter("payTypeDesc");
			Integer parentId=Integer.valueOf(request.getParameter("parentId"));
			Short useStatus=Short.valueOf(request.getParameter("useStatus"));
			
			if(!ValidateUtil.isNumeric(payTypeCode)){
				renderText("编号应该输入数字！");
				return;
			}
			PayTypeDAO typedao=new PayTypeDAO();
			PayType paytype=null;
			if(ValidateUtil.isNull(payTypeId)){
				paytype=new PayType();
			}else{
				paytype=typedao.findById(Integer.valueOf(payTypeId));
				// The hierarchy rule here is the same as for contract categories, applied to pay
				// types and their own parentId column.
				if(useStatus.shortValue()==1){					
					StringBuilder hql=new StringBuilder().append("select count(*) from com.ralnodor.domain.PayType ");
					hql.append("where useStatus=0 and parentId=").append(payTypeId);
					if(typedao.queryCountByHQL(hql.toString())>0){
						renderText("存在在用下级，不允许停用！");
						return;
					}
				}else{
					if(parentId!=0){						
						Short parentStatus=typedao.findById(parentId).getUseStatus();
						if(parentStatus.shortValue()==1){
							renderText("上级为停用状态，不允许启用！");
							return;
						}
					}
				}
			}
			
			if(!typedao.isPropertyUnique("payTypeCode", payTypeCode, paytype.getPayTypeCode())){
				renderText("编号不允许重复！");
				return;
			}
			if(!typedao.isPropertyUnique("payTypeName", payTypeName, paytype.getPayTypeName())){
				renderText("名称不允许重复！");
				return;
			}
			paytype.setPayTypeCode(payTypeCode);
			paytype.setPayTypeDesc(payTypeDesc);
			paytype.setPayTypeName(payTypeName);
			paytype.setUseStatus(useStatus);
			paytype.setParentId(parentId);
			typedao.save(paytype);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	//报销类型设定
	public void reimbursecategorysave(){
		
		try {
			String categoryId=request.getParameter("categoryId");
			String categoryName=request.getParameter("categoryName");
			String categoryCode=request.getParameter("categoryCode");
			String categoryDesc=request.getParameter("categoryDesc");
			Integer parentId=Integer.valueOf(request.getParameter("parentId"));
			Short useStatus=Short.valueOf(request.getParameter("useStatus"));
			if(!ValidateUtil.isNumeric(categoryCode)){
				renderText("编号应该输入数字！");
				return;
			}
			
			ReimbursementCategory category=null;
			ReimbursementCategoryDAO categorydao=new ReimbursementCategoryDAO();
			if(ValidateUtil.isNull(categoryId)){
				category=new ReimbursementCategory();
			}else{
				category=categorydao.findById(Integer.valueOf(categoryId));
				// The same status rule applies again, to reimbursement categories.
				if(useStatus.shortValue()==1){					
					StringBuilder hql=new StringBuilder().append("select count(*) from com.ralnodor.domain.ReimbursementCategory ");
					hql.append("where useStatus=0 and parentId=").append(categoryId);
					if(categorydao.queryCountByHQL(hql.toString())>0){
						renderText("存在在用下级，不允许停用！");
						return;
					}
				}else{
					if(parentId!=0){
						Short parentStatus=categorydao.findById(parentId).getUseStatus();
						if(parentStatus.shortValue()==1){
							renderText("上级为停用状态，不允许启用！");
							return;
						}
					}
				}
			}
			
			if(!categorydao.isPropertyUnique("categoryCode", categoryCode, category.getCategoryCode())){
				renderText("编号不允许重复！");
				return;
			}
			
			if(!categorydao.isPropertyUnique("categoryName", categoryName, category.getCategoryName())){
				renderText("名称不允许重复！");
				return;
			}
			category.setCategoryCode(categoryCode);
			category.setCategoryName(categoryName);
			category.setParentId(parentId);
			category.setCategoryDesc(categoryDesc);
			category.setUseStatus(useStatus);
			
			categorydao.save(category);
			renderText("success");
		} catch (Exception e) {
			
			// Any exception, including a failed number parse, ends here with fail, and the stack
			// trace goes to standard error.
			renderText("fail");
			e.printStackTrace();
		}
	}
}
