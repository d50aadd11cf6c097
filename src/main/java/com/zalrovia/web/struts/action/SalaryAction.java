/*
 * Struts action that dispatches on the actionmethod parameter to one of seven SalaryBusiness
 * methods for item, level and exceptitem requests, creating a new SalaryBusiness from the request
 * and response for each call and forwarding to no view.
 */
package com.zalrovia.web.struts.action;

import com.talvador.business.SalaryBusiness;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SalaryAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		String actionmethod = request.getParameter("actionmethod");
		if("itemsave".equals(actionmethod)){
			SalaryBusiness business = new SalaryBusiness(request, response);
			business.itemsave();
		}
		else if("itemdetail".equals(actionmethod)){
			SalaryBusiness business = new SalaryBusiness(request, response);
			business.itemdetail();
		}
		else if("levelsave".equals(actionmethod)){
			// Here levelsave goes to SalaryBusiness, while the same value sent to DutyAction
			// reaches DutyBusiness; the action mapping decides which one runs.
			SalaryBusiness business = new SalaryBusiness(request, response);
			business.levelsave();
		}
		else if("leveledit".equals(actionmethod)){
			SalaryBusiness business = new SalaryBusiness(request, response);
			business.leveledit();
		}
		else if("additem".equals(actionmethod)){
			SalaryBusiness business = new SalaryBusiness(request, response);
			business.additem();
		}
		else if("delitem".equals(actionmethod)){
			SalaryBusiness business = new SalaryBusiness(request, response);
			business.delitem();
		}
		else if("exceptitemsave".equals(actionmethod)){
			SalaryBusiness business = new SalaryBusiness(request, response);
			business.exceptitemsave();
		}
		// Unmatched values fall through to this line with no output from this action.
		return null;
	}
}
