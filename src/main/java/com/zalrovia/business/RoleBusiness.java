/*
 * Saves role records for several subsystems from request parameters. adminsave, hrsave, oasave and
 * contractsave share one shape and differ only in the DAO and domain classes and in which link
 * fields they set. Each parses useStatus, requires a non-empty numeric roleCode, loads or creates
 * the role, rejects a duplicate code or name, then copies the fields and saves. bssonlinesave only
 * upserts roleActions by id, and rolegroupsave writes a role group plus its per-system role rows
 * in one transaction.
 */
package com.zalrovia.business;

import com.ralnodor.dao.hibernate.ContractRoleDAO;
import com.ralnodor.domain.ContractRole;
import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.util.ValidateUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.talvador.dao.hibernate.HRRoleDAO;
import com.talvador.domain.HRRole;
import com.zalrovia.dao.hibernate.RoleDAO;
import com.zalrovia.dao.hibernate.RoleGroupDAO;
import com.zalrovia.domain.Role;
import com.zalrovia.domain.RoleGroup;
import com.zalrovia.domain.RolegroupAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.hibernate.Transaction;

public class RoleBusiness extends AbstractBusiness {
	public RoleBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	/**
	 * useStatus is parsed before any check, so a missing or non-numeric value answers "fail" even
	 * when roleCode is empty.
	 */
	public void adminsave() {
		try {
			String roleId = request.getParameter("roleId");
			String roleCode = request.getParameter("roleCode");
			String roleName = request.getParameter("roleName");
			String roleDesc = request.getParameter("roleDesc");
			String roleActions = request.getParameter("roleActions");
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));
			if (ValidateUtil.isNull(roleCode)) {
				renderText("编号不允许为空！");
				return;
			}
			if (!ValidateUtil.isNumeric(roleCode)) {
				renderText("编号应该输入数字！");
				return;
			}
			// An empty roleId creates a Role; otherwise the existing one is loaded, and its
			// current code and name are handed to isPropertyUnique along with the new values.
			RoleDAO roledao = new RoleDAO();
			Role role = null;
			if (ValidateUtil.isNull(roleId))
				role = new Role();
			else
				role = roledao.findById(Integer.valueOf(roleId));
			if (!roledao.isPropertyUnique("roleCode", roleCode, role
					.getRoleCode())) {
				renderText("编号不允许重复！");
				return;
			}
			if (!roledao.isPropertyUnique("roleName", roleName, role
					.getRoleName())) {
				renderText("名称不允许重复！");
				return;
			}
			role.setRoleCode(roleCode);
			role.setRoleName(roleName);
			role.setRoleDesc(roleDesc);
			role.setRoleActions(roleActions);
			role.setUseStatus(useStatus);
			// roleLinks is always set to an empty string here, whatever the request sends.
			role.setRoleLinks("");
			roledao.save(role);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	public void hrsave() {
		try {
			String roleId = request.getParameter("roleId");
			String roleCode = request.getParameter("roleCode");
			String roleName = request.getParameter("roleName");
			String roleDesc = request.getParameter("roleDesc");
			String roleActions = request.getParameter("roleActions");
			String roleLinks = request.getParameter("roleLinks");
			// The request parameter is spelled "foucsActions"; clients must send that name for
			// focusActions to be filled.
			String focusActions = request.getParameter("foucsActions");
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));
			if (ValidateUtil.isNull(roleCode)) {
				renderText("编号不允许为空！");
				return;
			}
			if (!ValidateUtil.isNumeric(roleCode)) {
				renderText("编号应该输入数字！");
				return;
			}
			HRRoleDAO roledao = new HRRoleDAO();
			HRRole role = null;
			if (ValidateUtil.isNull(roleId))
				role = new HRRole();
			else
				role = roledao.findById(Integer.valueOf(roleId));
			if (!roledao.isPropertyUnique("roleCode", roleCode, role
					.getRoleCode())) {
				renderText("编号不允许重复！");
				return;
			}
			if (!roledao.isPropertyUnique("roleName", roleName, role
					.getRoleName())) {
				renderText("名称不允许重复！");
				return;
			}
			role.setRoleCode(roleCode);
			role.setRoleName(roleName);
			role.setRoleDesc(roleDesc);
			role.setRoleActions(roleActions);
			role.setUseStatus(useStatus);
			// Unlike adminsave, roleLinks comes from the request, and HRRole also receives
			// focusActions.
			role.setRoleLinks(roleLinks);
			role.setFocusActions(focusActions);
			roledao.save(role);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	public void oasave() {
		try {
			String roleId = request.getParameter("roleId");
			String roleCode = request.getParameter("roleCode");
			String roleName = request.getParameter("roleName");
			String roleDesc = request.getParameter("roleDesc");
			String roleActions = request.getParameter("roleActions");
			String roleLinks = request.getParameter("roleLinks");
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));
			if (ValidateUtil.isNull(roleCode)) {
				renderText("编号不允许为空！");
				return;
			}
			if (!ValidateUtil.isNumeric(roleCode)) {
				renderText("编号应该输入数字！");
				return;
			}
			// Uses the drasario RoleDAO and Role, fully qualified because the zalrovia RoleDAO and
			// Role are imported under the same simple names.
			com.drasario.dao.hibernate.RoleDAO roledao = new com.drasario.dao.hibernate.RoleDAO();
			com.drasario.domain.Role role = null;
			if (ValidateUtil.isNull(roleId))
				role = new com.drasario.domain.Role();
			else
				role = roledao.findById(Integer.valueOf(roleId));
			if (!roledao.isPropertyUnique("roleCode", roleCode, role
					.getRoleCode())) {
				renderText("编号不允许重复！");
				return;
			}
			if (!roledao.isPropertyUnique("roleName", roleName, role
					.getRoleName())) {
				renderText("名称不允许重复！");
				return;
			}
			role.setRoleCode(roleCode);
			role.setRoleName(roleName);
			role.setRoleDesc(roleDesc);
			role.setRoleActions(roleActions);
			role.setUseStatus(useStatus);
			role.setRoleLinks(roleLinks);
			roledao.save(role);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	public void contractsave() {
		try {
			String roleId = request.getParameter("roleId");
			String roleCode = request.getParameter("roleCode");
			String roleName = request.getParameter("roleName");
			String roleDesc = request.getParameter("roleDesc");
			String roleActions = request.getParameter("roleActions");
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));
			if (ValidateUtil.isNull(roleCode)) {
				renderText("编号不允许为空！");
				return;
			}
			if (!ValidateUtil.isNumeric(roleCode)) {
				renderText("编号应该输入数字！");
				return;
			}
			ContractRoleDAO roledao = new ContractRoleDAO();
			ContractRole role = null;
			if (ValidateUtil.isNull(roleId))
				role = new ContractRole();
			else
				role = roledao.findById(Integer.valueOf(roleId));
			if (!roledao.isPropertyUnique("roleCode", roleCode, role
					.getRoleCode())) {
				renderText("编号不允许重复！");
				return;
			}
			if (!roledao.isPropertyUnique("roleName", roleName, role
					.getRoleName())) {
				renderText("名称不允许重复！");
				return;
			}
			role.setRoleCode(roleCode);
			role.setRoleName(roleName);
			role.setRoleDesc(roleDesc);
			role.setRoleActions(roleActions);
			// ContractRole gets no roleLinks at all; every other field follows adminsave.
			role.setUseStatus(useStatus);
			roledao.save(role);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * Skips every validation: a missing or non-numeric roleId ends in "fail". When no role is
	 * found, one is created with that exact id, so the actions are stored under the caller's
	 * number.
	 */
	public void bssonlinesave() {
		try {
			Integer roleId = Integer.valueOf(request.getParameter("roleId"));
			String roleActions = request.getParameter("roleActions");
			com.torvoro.dao.hibernate.RoleDAO roledao = new com.torvoro.dao.hibernate.RoleDAO();
			com.torvoro.domain.Role role = roledao.findById(roleId);
			if (role == null) {
				role = new com.torvoro.domain.Role();
				role.setRoleId(roleId.intValue());
			}
			role.setRoleActions(roleActions);
			roledao.save(role);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}

	/**
	 * All writes share one transaction that commits only at the end. An early return or exception
	 * rolls it back.
	 */
	public void rolegroupsave() {
		try {
			RoleGroupDAO roledao = new RoleGroupDAO();
			Session session = roledao.getSession();
			Transaction tx = session.beginTransaction();
			String rolegroupId = request.getParameter("rolegroupId");
			String rolegroupCode = request.getParameter("rolegroupCode");
			String rolegroupName = request.getParameter("rolegroupName");
			String rolegroupDesc = request.getParameter("rolegroupDesc");
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));
			// Unlike the role saves, there is no separate empty-code check, so rejection here
			// rests on isNumeric alone.
			if (!ValidateUtil.isNumeric(rolegroupCode)) {
				renderText("编号应该输入数字！");
				tx.rollback();
				return;
			}
			RoleGroup role = null;
			if (ValidateUtil.isNull(rolegroupId))
				role = new RoleGroup();
			else {
				// Rolegroup id "39" is refused before anything is loaded or deleted. The
				// comparison is on the raw string, so "039" does not match.
				if ("39".equals(rolegroupId)) {
					renderText("空权限组为系统预置不允许修改！");
					tx.rollback();
					return;
				}
				role = roledao.findById(Integer.valueOf(rolegroupId));
				// Existing action rows are deleted before the uniqueness checks, so the rollback
				// on a later rejection is what restores them.
				String delhql = "delete from com.zalrovia.domain.RolegroupAction where rolegroupId= :roleGroupId";
				session.createQuery(delhql).setString("roleGroupId", rolegroupId).executeUpdate();
			}
			if (!roledao.isPropertyUnique("rolegroupCode", rolegroupCode, role
					.getRolegroupCode())) {
				renderText("编号不允许重复！");
				tx.rollback();
				return;
			}
			if (!roledao.isPropertyUnique("rolegroupName", rolegroupName, role
					.getRolegroupName())) {
				renderText("名称不允许重复！");
				tx.rollback();
				return;
			}
			role.setRolegroupName(rolegroupName);
			role.setRolegroupDesc(rolegroupDesc);
			role.setRolegroupCode(rolegroupCode);
			// rolegroupType is always 1 for groups saved here.
			role.setRolegroupType(Short.valueOf((short) 1));
			role.setUseStatus(useStatus);
			// getRolegroupId is read only after session.save, which is where Hibernate assigns an
			// identifier to a new entity, so the action rows get the group's id.
			session.save(role);
			String sysIds = request.getParameter("sysIds");
			// An empty sysIds leaves the group with no action rows. A null sysIds fails the equals
			// test, so split throws and the request ends in the catch with "fail". Example: sysIds
			// "3,5" reads role3 and role5 and saves two rows with systemId 3 and 5, each taking
			// that parameter's role id.
			if (!"".equals(sysIds)) {
				String[] sysarray = sysIds.split(",");
				for (int i = 0; i < sysarray.length; i++) {
					String syscode = sysarray[i];
					String roleid = request.getParameter("role" + syscode);
					RolegroupAction rolegroupaction = new RolegroupAction();
					rolegroupaction.setRolegroupId(role.getRolegroupId());
					rolegroupaction.setSystemId(Integer.valueOf(syscode));
					rolegroupaction.setRoleId(Integer.valueOf(roleid));
					session.save(rolegroupaction);
				}
			}
			tx.commit();
			renderText("success");
		} catch (Exception e) {
			// BaseHibernateDAO.rollback is called here because tx is declared inside the try and
			// is not in scope in the catch.
			BaseHibernateDAO.rollback();
			renderText("fail");
			e.printStackTrace();
		}
	}
}
