/*
 * Struts action that reads actionmethod and calls one method on a business object created per
 * request from the request and response. It uses two classes: custform requests go to
 * TemplateBusiness and all other requests go to OAConfBusiness.
 */
package com.zalrovia.web.struts.action;

import com.drasario.business.OAConfBusiness;
import com.drasario.business.TemplateBusiness;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OaconfAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		String actionmethod = request.getParameter("actionmethod");
		if("docadminsave".equals(actionmethod)){
			OAConfBusiness business = new OAConfBusiness(request,response);
			business.docadminsave();
		}
		else if("custteamsave".equals(actionmethod)){
			OAConfBusiness business = new OAConfBusiness(request,response);
			business.custteamsave();
		}
		else if("custteamdel".equals(actionmethod)){
			OAConfBusiness business = new OAConfBusiness(request,response);
			business.custteamdel();
		}
		else if("custformsave".equals(actionmethod)){
			// This branch and the custformdel branch use TemplateBusiness rather than
			// OAConfBusiness, so changes to custform handling belong in that class.
			TemplateBusiness business = new TemplateBusiness(request,response);
			business.custformsave();
		}
		else if("custformdel".equals(actionmethod)){
			TemplateBusiness business = new TemplateBusiness(request,response);
			business.custformdel();
		}
		else if("outaccesssave".equals(actionmethod)){
			OAConfBusiness business = new OAConfBusiness(request,response);
			business.outaccesssave();
		}
		// The null return means no forward, and an unknown value runs no business code and gets
		// nothing written by this action.
		return null;
	}
}
