/*
 * Struts action that maps the actionmethod parameter to one of six RoleBusiness save methods. The
 * RoleBusiness is named by its full package path and is created per request from the request and
 * response.
 */
package com.zalrovia.web.struts.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RoleAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		String actionmethod = request.getParameter("actionmethod");
		// HelpAction also uses the adminsave, hrsave, oasave and contractsave values, but here
		// they reach RoleBusiness; the Struts action mapping, not the value, decides which action
		// class gets the request.
		if("adminsave".equals(actionmethod)){
			com.zalrovia.business.RoleBusiness business = new com.zalrovia.business.RoleBusiness(request,response);
			business.adminsave();
		}
		else if("hrsave".equals(actionmethod)){
			com.zalrovia.business.RoleBusiness business = new com.zalrovia.business.RoleBusiness(request,response);
			business.hrsave();
		}
		else if("oasave".equals(actionmethod)){
			com.zalrovia.business.RoleBusiness business = new com.zalrovia.business.RoleBusiness(request,response);
			business.oasave();
		}
		else if("contractsave".equals(actionmethod)){
			com.zalrovia.business.RoleBusiness business = new com.zalrovia.business.RoleBusiness(request,response);
			business.contractsave();
		}
		else if("bssonlinesave".equals(actionmethod)){
			com.zalrovia.business.RoleBusiness business = new com.zalrovia.business.RoleBusiness(request,response);
			business.bssonlinesave();
		}
		else if("rolegroupsave".equals(actionmethod)){
			com.zalrovia.business.RoleBusiness business = new com.zalrovia.business.RoleBusiness(request, response);
			business.rolegroupsave();
		}
		// Returning null means Struts forwards to no view, and the reply is whatever RoleBusiness
		// wrote.
		return null;
	}
}
