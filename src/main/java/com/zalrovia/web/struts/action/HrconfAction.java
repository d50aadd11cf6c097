/*
 * Struts action that sends each request, chosen by its actionmethod parameter, to one of six
 * HRConfBusiness methods, building a new HRConfBusiness from the request and response for that one
 * call and forwarding to no view.
 */
package com.zalrovia.web.struts.action;

import com.talvador.business.HRConfBusiness;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class HrconfAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		String actionmethod = request.getParameter("actionmethod");
		if("probationcategorysave".equals(actionmethod)){
			HRConfBusiness business = new HRConfBusiness(request, response);
			business.probationcategorysave();
		}
		else if("banksave".equals(actionmethod)){
			HRConfBusiness business = new HRConfBusiness(request, response);
			business.banksave();
		}
		else if("evalueperiodsave".equals(actionmethod)){
			HRConfBusiness business = new HRConfBusiness(request, response);
			business.evalueperiodsave();
		}
		else if("firstperiodsave".equals(actionmethod)){
			// firstperiodsave is a separate branch from evalueperiodsave above, so the page must
			// send the exact value for the method it wants.
			HRConfBusiness business = new HRConfBusiness(request, response);
			business.firstperiodsave();
		}
		else if("evalueperiodedit".equals(actionmethod)){
			HRConfBusiness business = new HRConfBusiness(request, response);
			business.evalueperiodedit();
		}
		else if("evalueperioddelete".equals(actionmethod)){
			HRConfBusiness business = new HRConfBusiness(request, response);
			business.evalueperioddelete();
		}
		// Unmatched or missing actionmethod values reach this line without any business call.
		return null;
	}
}
