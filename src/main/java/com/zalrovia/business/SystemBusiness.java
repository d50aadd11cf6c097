/*
 * Administers system records: it saves a system's settings, enables a system after re-checking the
 * logged-in employee's password, and checks and enables the HR system. hrstartcheck and hrstart
 * test the same prerequisites in the same order (the duty feature must be on and no employee may
 * still be on duty 1), and hrstartcheck also requires at least one EvalueYear row. After its
 * checks pass, hrstart deletes duty 1 and marks system 4 as started.
 */
package com.zalrovia.business;

import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.util.MD5;
import com.welvitor.common.util.SysConfUtil;
import com.drasario.dao.hibernate.DutyDAO;
import com.drasario.domain.Duty;
import com.drasario.domain.Employee;
import com.zalrovia.dao.hibernate.SystemDAO;

import java.sql.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 系统管理Business类
 * 失败时render字符串为 fail 成功时render字符串为 success 如果有特殊情况判断，则自行考虑
 * 
 */
public class SystemBusiness extends AbstractBusiness {
	public SystemBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	/**
	 * 保存
	 */
	public void save() {
		try {
			String systemId = request.getParameter("systemId");
			String systemUrl = request.getParameter("systemUrl");
			// Both shorts are parsed before the lookup, so a missing or non-numeric value fails
			// the whole request with nothing saved.
			Short authorizeType = Short.valueOf(request.getParameter("authorizeType"));
			Short securityStatus = Short.valueOf(request.getParameter("securityStatus"));
			SystemDAO systemdao = new SystemDAO();
			com.zalrovia.domain.System system = systemdao.findById(Integer.valueOf(systemId));
			system.setSystemUrl(systemUrl);
			system.setAuthorizeType(authorizeType);
			system.setSecurityStatus(securityStatus);
			systemdao.save(system);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}

	}

	/**
	 * 启用系统
	 */
	public void start() {
		try {
			// The logged-in employee comes from the session attribute session_employee; without
			// one, the password comparison throws and the reply is fail.
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			String password = request.getParameter("password");
			Date startDate = Date.valueOf(request.getParameter("startDate"));
			// 验证密码是否正确
			MD5 md5 = new MD5();
			// The comparison uses the literal prefix "MD5" followed by the MD5 output of the
			// submitted password, so a stored password matches only if it carries the same prefix.
			String encodepassword = "MD5" + md5.getMD5ofStr(password);
			if (!self.getPassword().equals(encodepassword)) {
				renderText("输入的密码错误，请重新输入！");
				return;
			}
			String systemId = request.getParameter("systemId");

			SystemDAO sysdao = new SystemDAO();
			com.zalrovia.domain.System system = sysdao.findById(Integer.valueOf(systemId));
			// Sets useStatus to 1 and stores the start date on the system whose id the request
			// supplies.
			system.setUseStatus(Short.valueOf("1"));
			system.setStartDate(startDate);
			sysdao.save(system);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}

	}

	/**
	 * 验证是否可以启用人事系统
	 */
	public void hrstartcheck() {
		try {
			SystemDAO sysdao = new SystemDAO();
			if (!SysConfUtil.getInstance().getDutyStatus()) {
				renderText("岗位尚未启用，请先启用岗位再启用HR系统！");
				return;
			}
			// Collects employees still assigned duty id 1, and names each one in the reply as
			// "(code)name；".
			String empcheckhql = "from com.drasario.domain.Employee as emp where emp.oaTblDuty.dutyId=1";
			List<Employee> emplist = sysdao.queryByHQL(empcheckhql);
			if (emplist.size() > 0) {
				String text = "请先设置以下用户的岗位：\r\n";
				for (Employee emp : emplist) {
					text += "(" + emp.getEmpCode() + ")" + emp.getEmpName() + "；";
				}
				renderText(text);
				return;
			}
			String periodhql = "select count(*) from com.talvador.domain.EvalueYear as year";
			// Runs only after the two earlier checks pass; with zero EvalueYear rows, the request
			// is refused.
			if (sysdao.queryCountByHQL(periodhql) == 0) {
				renderText("未设置考勤期间，请先设置考勤期间，再启用HR系统");
				return;
			}
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * 启用人事系统
	 */
	public void hrstart() {
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			String password = request.getParameter("password");
			Date startDate = Date.valueOf(request.getParameter("startDate"));
			// 验证密码是否正确
			MD5 md5 = new MD5();
			String encodepassword = "MD5" + md5.getMD5ofStr(password);
			if (!self.getPassword().equals(encodepassword)) {
				renderText("输入的密码错误，请重新输入！");
				return;
			}
			SystemDAO sysdao = new SystemDAO();
			// System id 4 is loaded before the checks, but it stays unchanged if any check fails.
			com.zalrovia.domain.System system = sysdao.findById(Integer.valueOf(4));
			if (!SysConfUtil.getInstance().getDutyStatus()) {
				renderText("岗位尚未启用，请先启用岗位在启用HR系统！");
				return;
			}
			String empcheckhql = "from com.drasario.domain.Employee as emp where emp.oaTblDuty.dutyId=1";
			List<Employee> emplist = sysdao.queryByHQL(empcheckhql);
			if (emplist.size() > 0) {
				String text = "请先设置以下用户的岗位：\r\n";
				for (Employee emp : emplist) {
					text += "(" + emp.getEmpCode() + ")" + emp.getEmpName() + "；";
				}
				renderText(text);
				return;
			}
			// Duty 1 is deleted only once no employee points at it, and the system is saved after
			// that. Unlike hrstartcheck, this method does not repeat the EvalueYear check.
			DutyDAO dutydao = new DutyDAO();
			Duty duty = dutydao.findById(Integer.valueOf(1));
			dutydao.delete(duty);
			system.setStartDate(startDate);
			system.setUseStatus(Short.valueOf("1"));
			sysdao.save(system);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}

	}

}
