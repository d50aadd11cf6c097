/*
 * Struts action that routes each request, chosen by its actionmethod parameter, to exactly one
 * method on a new DutyBusiness built from the request and response. The branches cover exchange
 * operations, authorization, saves for duties, levels and sequences, and a startcheck and start
 * pair. The tests form one else-if chain, so only the first matching string runs, and each
 * business object lives for that one call only.
 */
package com.zalrovia.web.struts.action;

import com.zalrovia.business.DutyBusiness;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class DutyAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		String actionmethod = request.getParameter("actionmethod");
		// A null or unknown actionmethod matches no test because equals is called on the literal,
		// so no business code runs.
		if("exchangehr".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.exchangehr();
		}
		else if("exchangesalary".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.exchangesalary();
		}
		else if("exchangewelfare".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.exchangewelfare();
		}
		else if("exchangehrapprover".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.exchangehrapprover();
		}
		else if("exchangesalaryapprover".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.exchangesalaryapprover();
		}
		else if("exchangewelfareapprover".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.exchangewelfareapprover();
		}
		else if("exchangeemployeeapprover".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.exchangeemployeeapprover();
		}
		else if("exchangelevel".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.exchangelevel();
		}
		else if("exchangesequence".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.exchangesequence();
		}
		//授权
		else if("authorize".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.authorize();
		}
		else if("dutysave".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.dutysave();
		}
		else if("levelsave".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.levelsave();
		}
		else if("sequencesave".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.sequencesave();
		}
		else if("startcheck".equals(actionmethod)){
			// startcheck and start arrive as separate requests, and this action keeps no state
			// between them, so their order is left to the caller and the business layer.
			DutyBusiness business = new DutyBusiness(request, response);
			business.startcheck();
		}
		else if("start".equals(actionmethod)){
			DutyBusiness business = new DutyBusiness(request, response);
			business.start();
		}
		// Returning null means Struts forwards to no view, and the reply is whatever DutyBusiness
		// wrote.
		return null;
	}
}
