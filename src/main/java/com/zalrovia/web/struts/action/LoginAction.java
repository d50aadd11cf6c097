/*
 * Struts action that dispatches on the actionmethod request parameter. "login" forwards to
 * whatever forward name LoginBusiness.login returns. "logout" lets LoginBusiness clean up,
 * invalidates the session and forwards to "fail". Any other value, including a missing one,
 * returns null, so no forward is taken.
 */
package com.zalrovia.web.struts.action;

import com.welvitor.business.LoginBusiness;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * 登录与退出
 */
public class LoginAction extends Action{
	public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response){
		String actionmethod = request.getParameter("actionmethod");
		if("login".equals(actionmethod)){
			LoginBusiness business = new LoginBusiness(request, response);
			return mapping.findForward(business.login());
		}
		else if("logout".equals(actionmethod)){
			LoginBusiness business = new LoginBusiness(request, response);
			business.logout(request.getSession());
			// Invalidated only after logout, so logout still receives the live session.
			request.getSession().invalidate();
			return mapping.findForward("fail");
		}
		return null;
	}
}
