/*
 * Struts action that maps the actionmethod parameter to one of four EmployeeBusiness methods, one
 * of them a password update, using a new business object per request and forwarding to no view.
 */
package com.zalrovia.web.struts.action;

import com.zalrovia.business.EmployeeBusiness;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class EmployeeAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		String actionmethod = request.getParameter("actionmethod");
		// Matching is exact and case-sensitive, so a value such as EmpCategorySave runs nothing.
		if("empcategorysave".equals(actionmethod)){
			EmployeeBusiness business = new EmployeeBusiness(request, response);
			business.empcategorysave();
		}
		else if("sysusersave".equals(actionmethod)){
			EmployeeBusiness business = new EmployeeBusiness(request, response);
			business.sysusersave();
		}
		else if("empauthorize".equals(actionmethod)){
			EmployeeBusiness business = new EmployeeBusiness(request, response);
			business.empauthorize();
		}
		else if("updatepassword".equals(actionmethod)){
			EmployeeBusiness business = new EmployeeBusiness(request, response);
			business.updatepassword();
		}
		
		// The null return leaves all output to the business call, and an unmatched request gets no
		// output from this class.
		return null;
	}
}
