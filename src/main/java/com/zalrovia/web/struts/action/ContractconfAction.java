/*
 * Struts action that reads the actionmethod request parameter and passes the request to one of
 * four save methods on a ContractConfBusiness built from the request and response.
 */
package com.zalrovia.web.struts.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ContractconfAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		String actionmethod = request.getParameter("actionmethod");
		// Because equals is called on the literal, a missing parameter does not throw; it just
		// matches no branch.
		if("contractcategorysave".equals(actionmethod)){
			com.ralnodor.business.ContractConfBusiness business = new com.ralnodor.business.ContractConfBusiness(request,response);
			business.contractcategorysave();
		}
		else if("invoicetypesave".equals(actionmethod)){
			com.ralnodor.business.ContractConfBusiness business = new com.ralnodor.business.ContractConfBusiness(request,response);
			business.invoicetypesave();
		}
		else if("paytypesave".equals(actionmethod)){
			com.ralnodor.business.ContractConfBusiness business = new com.ralnodor.business.ContractConfBusiness(request,response);
			business.paytypesave();
		}
		else if("reimbursecategorysave".equals(actionmethod)){
			com.ralnodor.business.ContractConfBusiness business = new com.ralnodor.business.ContractConfBusiness(request,response);
			business.reimbursecategorysave();
		}
		// A null forward tells Struts to render no view, so the only output is what the business
		// call wrote, and an unknown or absent actionmethod gets nothing written by this class.
		return null;
	}
}
