/*
 * Saves OA settings: two system configuration rows that hold employee lists, and user-defined
 * teams that can be created, edited and soft-deleted. Each method reads request parameters,
 * updates one entity through its DAO and answers through renderText with "success", a validation
 * message, or "fail" on any exception. Team saves and deletes record the logged-in employee from
 * the "session_employee" session attribute.
 */
package com.drasario.business;

import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.util.ValidateUtil;
import com.drasario.dao.hibernate.TeamDAO;
import com.drasario.domain.Employee;
import com.drasario.domain.Team;
import com.zalrovia.dao.hibernate.SysConfDAO;
import com.zalrovia.domain.SysConf;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * @Description: OA配置Business类
 */
public class OAConfBusiness extends AbstractBusiness {

	public OAConfBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	/**
	 * 设置公文管理员
	 */
	public void docadminsave() {
		try {
			String empList = request.getParameter("empList");
			SysConfDAO confdao = new SysConfDAO();
			// Row 28 is loaded by a fixed id and its value is replaced with empList as sent. If
			// the row does not exist, the request fails.
			SysConf conf = confdao.findById(28);
			conf.setConfValue(empList);
			confdao.save(conf);

			renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存自定义组
	 */
	public void custteamsave() {
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			
			TeamDAO teamdao = new TeamDAO();
			
			String teamId = request.getParameter("teamId");
			Integer teamKey = ValidateUtil.isNull(teamId) ? null : Integer.valueOf(teamId);
			String teamName = request.getParameter("teamName");
			// 单引号转义，防止HQL注入
			String namehql = "select count(*) from com.drasario.domain.Team where useStatus=1 and teamType=1 and teamName ='" + String.valueOf(teamName).replace("'", "''") + "' and teamId!=" + teamKey;
			if (teamdao.queryCountByHQL(namehql) > 0) {
				renderText("名称不允许重复！");
				return;
			}
			
			String teamCode = request.getParameter("teamCode");
			String codehql = "select count(*) from com.drasario.domain.Team where useStatus=1 and teamType=1 and teamCode ='" + String.valueOf(teamCode).replace("'", "''") + "' and teamId!=" + teamKey;
			if (teamdao.queryCountByHQL(codehql) > 0) {
				renderText("编号不允许重复！");
				return;
			}
			
			String teamList = request.getParameter("teamList");

			// 编号只能是数字
			if (!ValidateUtil.isNumeric(teamCode)) {
				renderText("编号必须为数字类型！");
				return;
			}
			
			Team team = null;
			//添加
			if (ValidateUtil.isNull(teamId) || "0".equals(teamId)) {
				team = new Team();
				team.setUseStatus((short)1);
			} else {
				team = teamdao.findById(Integer.valueOf(teamId));
			}

			team.setTeamList(teamList);
			team.setTeamCode(teamCode);
			team.setTeamName(teamName);
			// Type 1 is always set, so every saved team is included in the duplicate checks above.
			// The owner is replaced by the current user on every save.
			team.setTeamType((short)1);
			team.setOaTblEmployee(self);
			
			teamdao.save(team);
			renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除自定义组
	 */
	public void custteamdel() {
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			
			String teamId = request.getParameter("teamId");
			
			TeamDAO teamdao = new TeamDAO();
			Team team = teamdao.findById(Integer.valueOf(teamId));
			// Status 3 takes the team out of the useStatus=1 duplicate checks, so its name and
			// code can be used again.
			team.setUseStatus((short)3);
			team.setOaTblEmployee(self);
			
			teamdao.save(team);
		    renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 设置对外查询权人员
	 */
	public void outaccesssave() {
		try {
			String empList = request.getParameter("empList");
			SysConfDAO confdao = new SysConfDAO();
			// Follows the same pattern as docadminsave, using the fixed row 22.
			SysConf conf = confdao.findById(22);
			conf.setConfValue(empList);
			confdao.save(conf);

			renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
}
