/*
 * Struts action that sends front-end management requests to FwsBusiness according to the
 * actionmethod parameter. The requests cover a channel application, saving, deleting and enabling
 * or disabling news articles and FAQs, and saving users and online demo categories and courses.
 * Each branch builds its own FwsBusiness from the request and response and makes one call. The
 * parameter values are all lower case while several target methods use camel case, so the string,
 * not the method name, is what a page must send.
 */
package com.zalrovia.web.struts.action;

import com.drasario.business.FwsBusiness;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class FwsAction extends Action{
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    String actionmethod = request.getParameter("actionmethod");
    //渠道申请
    if("dosugguest".equals(actionmethod)){
      FwsBusiness business = new FwsBusiness(request,response);
      business.dosugguest();
    }
    //前台管理-保存新闻
    else if("savearticle".equals(actionmethod)){
      FwsBusiness business = new FwsBusiness(request,response);
      business.saveArticle();
    }
    //前台管理-删除新闻
    else if("delarticle".equals(actionmethod)){
      FwsBusiness business = new FwsBusiness(request,response);
      business.delArticle();
    }
    //前台管理-启用/停用新闻
    else if("startarticle".equals(actionmethod)){
      FwsBusiness business = new FwsBusiness(request,response);
      business.startArticle();
    }
    //前台管理-保存用户
    else if("saveuser".equals(actionmethod)){
      FwsBusiness business = new FwsBusiness(request,response);
      business.saveuser();
    }
    //前台管理-保存在线演示目录
    else if("savedemocategory".equals(actionmethod)){
      FwsBusiness business = new FwsBusiness(request,response);
      business.saveDemoCategory();
    }
    //前台管理-保存在线演示课程
    else if("savedemocourse".equals(actionmethod)){
      FwsBusiness business = new FwsBusiness(request,response);
      business.saveDemoCourse();
    }
    else if("savefaq".equals(actionmethod)){
      FwsBusiness business = new FwsBusiness(request,response);
      business.saveFaq();
    }
    //前台管理-删除FAQ
    else if("delfaq".equals(actionmethod)){
      FwsBusiness business = new FwsBusiness(request,response);
      business.delFaq();
    }
    //前台管理-启用/停用FAQ
    else if("startfaq".equals(actionmethod)){
      FwsBusiness business = new FwsBusiness(request,response);
      business.startFaq();
    }
    // Because null is returned, Struts renders no view, and an unrecognised actionmethod produces
    // no output here.
    return null;
  }  
}
