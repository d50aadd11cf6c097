/*
 * Struts action that routes the actionmethod parameter to one of six HelpBusiness methods, four
 * saves and two deletes, and creates a new HelpBusiness from the request and response for that
 * single call.
 */
package com.zalrovia.web.struts.action;

import com.zalrovia.business.HelpBusiness;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class HelpAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		String actionmethod = request.getParameter("actionmethod");
		if("adminsave".equals(actionmethod)){
			HelpBusiness business = new HelpBusiness(request, response);
			business.adminsave();
		}
		else if("hrsave".equals(actionmethod)){
			HelpBusiness business = new HelpBusiness(request, response);
			business.hrsave();
		}
		else if("oasave".equals(actionmethod)){
			HelpBusiness business = new HelpBusiness(request, response);
			business.oasave();
		}
		else if("contractsave".equals(actionmethod)){
			HelpBusiness business = new HelpBusiness(request, response);
			business.contractsave();
		}
		else if("admindelete".equals(actionmethod)){
			// Only the admin and hr values have delete branches; oa and contract have a save
			// branch here but no delete branch.
			HelpBusiness business = new HelpBusiness(request, response);
			business.admindelete();
		}
		else if("hrdelete".equals(actionmethod)){
			HelpBusiness business = new HelpBusiness(request, response);
			business.hrdelete();
		}
		
		// Null tells Struts not to forward, so anything sent back comes from HelpBusiness.
		return null;
	}
}
