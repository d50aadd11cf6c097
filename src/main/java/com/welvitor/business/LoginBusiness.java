/*
 * Handles sign-in and sign-out for the system identified by Constants.SYSTEM_STFADMIN_ID, using
 * the request and response passed to AbstractBusiness. login runs a chain of gates (session
 * already in use, verification code, system enabled, credential query, IP rule, role group lookup)
 * and returns "fail" at the first one that stops it, with the message in the validuser request
 * attribute. On success it fills the session with the employee, role id, URL list from initAuth,
 * previous login details and client IP, saves a login SysLog and sets a login-id cookie. logout
 * reads those same session attributes to deregister the user and record the matching sign-out
 * entry.
 */
package com.welvitor.business;

import com.welvitor.Constants;
import com.welvitor.common.components.onlineuser.OnlineUserManager;
import com.welvitor.common.util.MD5;
import com.welvitor.common.util.SysConfUtil;
import com.welvitor.common.util.ValidateUtil;
import com.welvitor.common.util.WebUtil;
import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.dao.hibernate.SysLogDAO;
import com.drasario.domain.Employee;
import com.drasario.domain.SysLog;
import com.zalrovia.dao.hibernate.ActionDAO;
import com.zalrovia.dao.hibernate.RoleDAO;
import com.zalrovia.dao.hibernate.SystemDAO;
import com.zalrovia.domain.Action;
import com.zalrovia.domain.Role;
import com.zalrovia.domain.RolegroupAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class LoginBusiness extends AbstractBusiness
{

	public LoginBusiness(HttpServletRequest request,
			HttpServletResponse response)
	{
		super(request, response);
	}

	public String login()
	{
		String forward = "success";
		HttpSession httpsession = request.getSession();
		String loginId = request.getParameter("loginId");
		String password = request.getParameter("password");

		// When OnlineUserManager reports this session as already holding a user, login is refused
		// and the typed loginId is sent back to the form.
		if (OnlineUserManager.getInstance().checkSessionId(httpsession))
		{
			forward = "fail";
			request
					.setAttribute("validuser",
							"当前窗口已登录了一个用户，同一窗口中不允许登录多个用户！可能是已有人在这台电脑上登录了本系统，或者上次使用本系统后未正常退出。您可以重新打开IE，点击“文件>新建会话”，在弹出的新窗口中登录。");
			request.setAttribute("loginId", loginId);
		} else
		{
			MD5 md5 = new MD5();
			// Stored passwords are compared in this form: the literal prefix "MD5" followed by the
			// digest string of the typed password.
			String encodepassword = "MD5" + md5.getMD5ofStr(password);

			SystemDAO sysdao = new SystemDAO();
			com.zalrovia.domain.System sys = sysdao
					.findById(Constants.SYSTEM_STFADMIN_ID);
			String remoteIp = WebUtil.getRemoteIP(request);

			// The code check runs only when securityStatus is 1; a missing "rand" session value
			// also fails. Unlike the other failures, this one does not echo loginId back.
			if (sys.getSecurityStatus() == 1)
			{
				String validata = request.getParameter("validata");
				String rand = (String) httpsession.getAttribute("rand");
				if (rand == null || !rand.equals(validata))
				{
					forward = "fail";
					request.setAttribute("validuser", "验证码错误，请重新输入！");
					return forward;
				}
			}
			// Checked after the code, so a disabled system stops even a correct login.
			if (sys.getUseStatus() == 0)
			{
				forward = "fail";
				request.setAttribute("validuser", "主控管理系统尚未启用！");
				request.setAttribute("loginId", loginId);
				return forward;
			}
			
			
			try
			{
			
			    // Only employees with empStatus 0 whose loginId and encoded password both match
			    // are found.
			    String loginhql="from com.drasario.domain.Employee as emp " + 
				 " where emp.empStatus=0"+
				 " and emp.loginId='"+escapeHql(loginId)+"'"+
				 " and password='"+encodepassword+"'";
				
			    // With authorizeType 1 the typed authorizeKey must match as well.
			    if (sys.getAuthorizeType() == 1)
	            {
				   String authorizeKey=request.getParameter("authorizeKey");
				   loginhql =loginhql+
				     " and emp.authorizeKey='"+escapeHql(authorizeKey)+"'";
	            }
			    
			    
				EmployeeDAO empdao = new EmployeeDAO();
				List emplist = empdao.queryByHQL(loginhql);
				
				// Exactly one match is required; zero or several rows both fall through to the
				// generic credentials error.
				if (emplist.size() == 1)
				{
					Employee emp = (Employee) emplist.get(0);
					// Refused only when both conditions hold: the remote IP fails the configured
					// IP rules and the employee is not on the out-access list. The list is
					// searched for "P" + empId + ","; for empId 12 that is "P12,", which an entry
					// "P112," does not contain.
					if (!ValidateUtil.isIpAccessable(
							SysConfUtil.getInstance().getIpParas(), remoteIp)
							&& SysConfUtil.getInstance().getOutAsscessEmpList()
									.indexOf("P" + emp.getEmpId() + ",") < 0)
					{
						forward = "fail";
						request.setAttribute("validuser", "你的终端IP受限，请与管理员联系！");
						request.setAttribute("loginId", loginId);
						return forward;
					}
					
					String grouphql = "from RolegroupAction as model where model.rolegroupId="
								+ emp.getRoleGroup().getRolegroupId() +
								" and model.systemId = " + Constants.SYSTEM_STFADMIN_ID;
					List actionlist = empdao.queryByHQL(grouphql);
					
					// Zero or several RolegroupAction rows for this role group and system both
					// count as having no access.
					if(actionlist.size() != 1)
					{
						forward = "fail";
						request.setAttribute("validuser", "你没有该系统权限，请与管理员联系！");
						request.setAttribute("loginId", loginId);
						return forward;
					}
					
					RolegroupAction rolegroup = (RolegroupAction)actionlist.get(0);
					Integer roleId = rolegroup.getRoleId(); 
					
					// Stored before initAuth runs, so it stays in the session even if initAuth
					// throws and the catch below reports failure.
					httpsession.setAttribute("session_roleid",roleId);
					initAuth(roleId);
					request.setAttribute("validuser", "success");
					
					httpsession.setAttribute("session_employee", emp);
					
					OnlineUserManager.getInstance().addUserForLogin(httpsession, emp);
					
					SysLogDAO syslogdao = new SysLogDAO();
					// Looked up before the new login record is saved further down, so the new
					// record cannot be returned here.
					SysLog lastlog = syslogdao.findLastLog(emp);
					if (lastlog != null)
					{
						httpsession.setAttribute("lastLoginTime", lastlog.getLogTime());
						httpsession.setAttribute("lastLoginIp", lastlog.getLogIp());
						SysLog lastout = syslogdao.findLastOut(lastlog);
						if (lastout != null)
							httpsession.setAttribute("lastLogoutTime", lastout.getLogTime());
					}
					httpsession.setAttribute("remoteip", remoteIp);
					httpsession.setAttribute("session_docnum",0);
					SysLog syslog = new SysLog();
					// The session id is also used by logout as logRelaId, pairing type 1 login and
					// type 2 logout records of one session.
					syslog.setLogRelaId(httpsession.getId());
					syslog.setLogTime(new Date());
					syslog.setLogType((short) 1);
					syslog.setOaTblEmployee(emp);
					syslog.setLogIp(remoteIp);
					syslog.setLogContent("登录系统");
					syslog.setLogSysCode("1000");
					syslogdao.save(syslog);
					Cookie namecookie = new Cookie("cookie_sysadmin_loginid", loginId);
					// 365*24*60*60 = 31,536,000 seconds, about one year.
					namecookie.setMaxAge(365*24*60*60);
					response.addCookie(namecookie);
					// 10*60*60 = 36,000 seconds, a ten-hour idle timeout.
					httpsession.setMaxInactiveInterval(10 * 60 * 60);
				} else
				{
					forward = "fail";
					String result = "用户名或密码错误，请重试！";
					// The message mentions the authorization code only when that code was part of
					// the query.
					if (sys.getAuthorizeType() == 1)
		            {
		               result = "用户名、密码或认证码错误，请重试！";
		            }
					request.setAttribute("validuser", result);
					request.setAttribute("loginId", loginId);
				}
			
	
			
			} catch (Exception e)
			{
				// Covers only the steps inside the try; the system lookup and checks above it
				// throw straight to the caller.
				forward="fail";
				request.setAttribute("validuser", "服务器异常！请联系系统管理员！");
				request.setAttribute("loginId", loginId);
			    e.printStackTrace();
			}
		}
		return forward;
	}

	// Doubles single quotes so the value stays inside its HQL string literal
	private static String escapeHql(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Does nothing when the session holds no employee; any exception is printed and swallowed, so
	 * logout never throws.
	 */
	public void logout(HttpSession httpsession)
	{
		try
		{
			Employee emp = (Employee) httpsession.getAttribute("session_employee");
			if (emp != null)
			{
				OnlineUserManager.getInstance().removeUserForLogout(emp.getEmpId(), httpsession.getId());
				SysLogDAO syslogdao = new SysLogDAO();
				SysLog syslog = new SysLog();
				syslog.setLogRelaId(httpsession.getId());
				syslog.setLogTime(new Date());
				syslog.setLogType((short) 2);
				syslog.setOaTblEmployee(emp);
				// Reuses the IP stored in the session at login.
				syslog.setLogIp((String) httpsession.getAttribute("remoteip"));
				syslog.setLogContent("退出系统");
				syslog.setLogSysCode("1000");
				syslogdao.save(syslog);
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the session's "authlist": fixed paths every signed-in user gets, plus paths granted
	 * by the role's actions.
	 */
	private void initAuth(Integer roleId)
	{
		List<String> myRes = new ArrayList<String>();
		// getContextPath is empty for the root context, so ctx is then just "/".
		String ctx = request.getContextPath() + "/";
		
		myRes.add(ctx + "common/");
		myRes.add(ctx + "index");
		myRes.add(ctx + "autherror.jsp");
		myRes.add(ctx + "jsp/admin/desktop");
		myRes.add(ctx + "refresh.do");
		
		myRes.add(ctx + "role.do");
		myRes.add(ctx + "help.do");
		myRes.add(ctx + "system.do");
		myRes.add(ctx + "dept.do");
		myRes.add(ctx + "sellcorp.do");
		myRes.add(ctx + "provcorp.do");
		myRes.add(ctx + "title.do");
		myRes.add(ctx + "duty.do");
		myRes.add(ctx + "employee.do");
		myRes.add(ctx + "datadic.do");
		myRes.add(ctx + "xloadtree.do");
		myRes.add(ctx + "salary.do");
		myRes.add(ctx + "welfare.do");
		myRes.add(ctx + "attendance.do");
		myRes.add(ctx + "hrconf.do");
		myRes.add(ctx + "sysconf.do");
		myRes.add(ctx + "orgtemplate.do");
		myRes.add(ctx + "taxrate.do");
		myRes.add(ctx + "bssonlineconf.do");
		myRes.add(ctx + "contractconf.do");
		myRes.add(ctx + "elearnconf.do");
		myRes.add(ctx + "externalelearnconf.do");
		myRes.add(ctx + "oaconf.do");
		myRes.add(ctx + "rolegroup.do");
		
		myRes.add(ctx + "upload.do");
		myRes.add(ctx + "publicdoc.do");
		myRes.add(ctx + "menu.do");
		myRes.add(ctx + "update.do");
		myRes.add(ctx + "fws.do");
		
		
		RoleDAO roledao = new RoleDAO();
		ActionDAO actiondao = new ActionDAO();
		
		Role role = roledao.findById(roleId);
		// roleActions is a comma-separated list of action ids; for "3,,7" the middle empty piece
		// is skipped below. A non-numeric piece makes Integer.valueOf throw, which login catches.
		String[] actionIds = role.getRoleActions().split(",");
		
		for (String actionId : actionIds)
		{
			if (actionId.length() == 0)
				continue;
			Action action = actiondao.findById(Integer.valueOf(actionId));
			if (action != null)
			{
				// Each comma-separated piece of the action description becomes a path; with ctx
				// "/app/" and "a.do,b.do" this adds /app/a.do and /app/b.do. Ids with no Action
				// are skipped.
				String[] actionAuths = action.getActionDesc().split(",");
				for (String actionAuth : actionAuths)
				{
					myRes.add(ctx + actionAuth);
				}
			} 
		}
		request.getSession().setAttribute("authlist", myRes);
		
	}

}
