/*
 * Struts action that routes requests, by the actionmethod parameter, to one of nine
 * ProvCorpBusiness methods for provcorp, buzprov and seller records, covering save, detail, status
 * and update operations. Each branch builds a new ProvCorpBusiness from the request and response
 * and makes one call, and the action itself returns no view.
 */
package com.zalrovia.web.struts.action;

import com.zalrovia.business.ProvCorpBusiness;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProvcorpAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		String actionmethod = request.getParameter("actionmethod");
		if("provcorpsave".equals(actionmethod)){
			ProvCorpBusiness business = new ProvCorpBusiness(request, response);
			business.provcorpsave();
		}
		else if("provcorpdetailbycode".equals(actionmethod)){
			// A detail lookup by code is routed the same way as the saves, because the action does
			// not tell reads from writes and leaves both to the business layer.
			ProvCorpBusiness business = new ProvCorpBusiness(request, response);
			business.provcorpdetailbycode();
		}
		else if("buzprovdetail".equals(actionmethod)){
			ProvCorpBusiness business = new ProvCorpBusiness(request, response);
			business.buzprovdetail();
		}
		else if("buzprovsave".equals(actionmethod)){
			ProvCorpBusiness business = new ProvCorpBusiness(request, response);
			business.buzprovsave();
		}
		else if("buzprovstatus".equals(actionmethod)){
			ProvCorpBusiness business = new ProvCorpBusiness(request, response);
			business.buzprovstatus();
		}
		else if("buzprovupdate".equals(actionmethod)){
			ProvCorpBusiness business = new ProvCorpBusiness(request, response);
			business.buzprovupdate();
		}
		else if("sellersave".equals(actionmethod)){
			ProvCorpBusiness business = new ProvCorpBusiness(request, response);
			business.sellersave();
		}
		else if("sellerdetail".equals(actionmethod)){
			ProvCorpBusiness business = new ProvCorpBusiness(request, response);
			business.sellerdetail();
		}
		else if("sellerstatus".equals(actionmethod)){
			ProvCorpBusiness business = new ProvCorpBusiness(request, response);
			business.sellerstatus();
		}
		// Nothing is forwarded, and unmatched values reach this line without any call.
		return null;
	}
}
