/*
 * Struts action that dispatches on the actionmethod request parameter to one of six methods of an
 * ElearnConfBusiness. That object is created per request from the request and response and is
 * named by its fully qualified class name rather than an import. Only the first matching branch
 * runs, and no view is forwarded.
 */
package com.zalrovia.web.struts.action;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ElearnconfAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		String actionmethod = request.getParameter("actionmethod");
		if("coursecategorysave".equals(actionmethod)){
			com.drasario.business.ElearnConfBusiness business = new com.drasario.business.ElearnConfBusiness(request,response);
			business.coursecategorysave();
		}
		else if("askadminsave".equals(actionmethod)){
			com.drasario.business.ElearnConfBusiness business = new com.drasario.business.ElearnConfBusiness(request,response);
			business.askadminsave();
		}
		else if("askteacherex".equals(actionmethod)){
			com.drasario.business.ElearnConfBusiness business = new com.drasario.business.ElearnConfBusiness(request,response);
			// askteacherex is the only branch here without a save suffix, but it is reached the
			// same way, by an exact, case-sensitive match on the parameter.
			business.askteacherex();
		}
		else if("rolesave".equals(actionmethod)){
			com.drasario.business.ElearnConfBusiness business = new com.drasario.business.ElearnConfBusiness(request,response);
			business.rolesave();
		}
		else if("coursesave".equals(actionmethod)){
			com.drasario.business.ElearnConfBusiness business = new com.drasario.business.ElearnConfBusiness(request,response);
			business.coursesave();
		}
		else if("coursewaresave".equals(actionmethod)){
			com.drasario.business.ElearnConfBusiness business = new com.drasario.business.ElearnConfBusiness(request,response);
			business.coursewaresave();
		}
		// A parameter that matches nothing falls through to this null return without any business
		// call.
		return null;
	}
}
