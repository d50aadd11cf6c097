/*
 * Struts action that routes the actionmethod parameter to one of ten SellCorpBusiness methods for
 * company, sellcorp, buyer and buzsell requests, covering save, detail, update and status
 * operations. Each branch creates its own SellCorpBusiness from the request and response and calls
 * one method, and the else-if chain stops at the first match.
 */
package com.zalrovia.web.struts.action;

import com.zalrovia.business.SellCorpBusiness;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SellcorpAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		String actionmethod = request.getParameter("actionmethod");
		// Because equals is called on each literal, a missing actionmethod matches nothing instead
		// of throwing a NullPointerException.
		if("companysave".equals(actionmethod)){
			SellCorpBusiness business = new SellCorpBusiness(request, response);
			business.companysave();
		}
		else if("sellcorpsave".equals(actionmethod)){
			SellCorpBusiness business = new SellCorpBusiness(request, response);
			business.sellcorpsave();
		}
		else if("sellcorpdetailbycode".equals(actionmethod)){
			SellCorpBusiness business = new SellCorpBusiness(request, response);
			business.sellcorpdetailbycode();
		}
		else if("buyersave".equals(actionmethod)){
			SellCorpBusiness business = new SellCorpBusiness(request, response);
			business.buyersave();
		}
		else if("buyerdetail".equals(actionmethod)){
			SellCorpBusiness business = new SellCorpBusiness(request, response);
			business.buyerdetail();
		}
		else if("buyerstatus".equals(actionmethod)){
			SellCorpBusiness business = new SellCorpBusiness(request, response);
			business.buyerstatus();
		}
		else if("buzsellsave".equals(actionmethod)){
			SellCorpBusiness business = new SellCorpBusiness(request, response);
			business.buzsellsave();
		}
		else if("buzsellupdate".equals(actionmethod)){
			SellCorpBusiness business = new SellCorpBusiness(request, response);
			business.buzsellupdate();
		}
		else if("buzselldetail".equals(actionmethod)){
			SellCorpBusiness business = new SellCorpBusiness(request, response);
			business.buzselldetail();
		}
		else if("buzsellstatus".equals(actionmethod)){
			SellCorpBusiness business = new SellCorpBusiness(request, response);
			business.buzsellstatus();
		}
		// Null tells Struts to forward nowhere, so the only output is what SellCorpBusiness wrote,
		// and an unknown actionmethod gets none.
		return null;
	}
}
