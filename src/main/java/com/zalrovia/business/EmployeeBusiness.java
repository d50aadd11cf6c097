/*
 * Handles form posts that save employee categories, employee accounts and password changes,
 * replying to the client through renderText. Each public method reads request parameters, runs its
 * checks, loads an entity by id or creates a new one, checks uniqueness through the DAO, copies
 * the fields and saves. The reply is "success", a message for the rule that failed, or "fail" when
 * anything throws, such as a missing or non-numeric parameter. Passwords are stored as "MD5"
 * followed by the getMD5ofStr result.
 */
package com.zalrovia.business;

import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.util.MD5;
import com.welvitor.common.util.ValidateUtil;
import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.domain.Department;
import com.drasario.domain.Duty;
import com.drasario.domain.Employee;
import com.drasario.domain.Title;
import com.zalrovia.dao.hibernate.EmpCategoryDAO;
import com.zalrovia.domain.EmpCategory;
import com.zalrovia.domain.RoleGroup;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class EmployeeBusiness extends AbstractBusiness{

	public EmployeeBusiness(HttpServletRequest request,
			HttpServletResponse response) {
		super(request, response);
	}
	
	/**
	 * Creates a category when categoryId is blank and updates that record otherwise. The enable
	 * and disable checks run only on update, with useStatus 0 meaning enabled. Enabling is refused
	 * while a non-zero parentId points to a category whose useStatus is 1. Disabling is refused
	 * while any child with useStatus 0 still points to this category.
	 */
	public void empcategorysave(){
		try {
			String categoryId = request.getParameter("categoryId");
			Integer parentId = Integer.valueOf(request.getParameter("parentId"));
			String categoryCode = request.getParameter("empCategoryCode");
			String categoryName = request.getParameter("empCategoryName");
			String categoryDesc = request.getParameter("empCategoryDesc");
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));
			
			//判断编号是否输入数字
			if (!ValidateUtil.isNumeric(categoryCode)){
				renderText("编号应该输入数字！");
				return;
			}
			
			EmpCategory category = null;
			EmpCategoryDAO dao = new EmpCategoryDAO();
			if (ValidateUtil.isNull(categoryId)){
				category = new EmpCategory();
			}else{
				category = dao.findById(Integer.valueOf(categoryId));
				//只有更新状态时判断
				if (useStatus.shortValue() == 0){//启用
					//父节点是停用不能做启用操作
					if (parentId.intValue() != 0 && dao.findById(parentId).getUseStatus() == 1){
						renderText("上级是停用状态时，不允许启用！");
						return;
					}
				}else{//停用
					// Counts the categories that are still in use and whose parentId equals this
					// category's id.
					String subhql = new StringBuilder("select count(*) from com.zalrovia.domain.EmpCategory ")
					.append("where useStatus=0 and parentId=").append(categoryId).toString();
					//存在在用下级，不能停用
					if (dao.queryCountByHQL(subhql) > 0){
						renderText("存在在用下级，不允许停用！");
						return;
					}
				}
			}
			
			//判断名称和编号是否已经存在
			if (!dao.isPropertyUnique("empCategoryCode", categoryCode, category.getEmpCategoryCode())){
				renderText("编号不允许重复！");
				return;
			}
			if (!dao.isPropertyUnique("empCategoryName", categoryName, category.getEmpCategoryName())){
				renderText("名称不允许重复！");
				return;
			}
			
			// The fields are copied only after every check has passed, so a refused request leaves
			// the loaded entity unchanged.
			category.setEmpCategoryCode(categoryCode);
			category.setEmpCategoryName(categoryName);
			category.setParentId(parentId);
			category.setEmpCategoryDesc(categoryDesc);
			category.setUseStatus(useStatus);
			
			dao.save(category);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets the login, password, authorize key, role group and status of an existing employee. The
	 * RoleGroup is a new object that carries only the submitted id.
	 */
	public void empauthorize(){
		try {
			Integer empId = Integer.valueOf(request.getParameter("empId"));
			// Lowercasing happens before the uniqueness check, so "Admin" and "admin" count as the
			// same login.
			String loginId = request.getParameter("loginId").toLowerCase();//用户名为小写
			String password = request.getParameter("password");
			String authorizeKey = request.getParameter("authorizeKey");
			String encodepassword = password;
			// A value already starting with "MD5" is kept as is, so a form can send back the
			// stored value unchanged. Plain "abc" becomes "MD5" plus getMD5ofStr("abc").
			if (!password.startsWith("MD5")){//不是MD5
				MD5 md5 = new MD5();
				encodepassword = "MD5"+md5.getMD5ofStr(password);
			}
			Integer rolegroupId = Integer.valueOf(request.getParameter("rolegroupId"));
			RoleGroup rolegroup = new RoleGroup();
			rolegroup.setRolegroupId(rolegroupId);
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));
			
			EmployeeDAO empdao = new EmployeeDAO();
			Employee emp = empdao.findById(empId);
			if (!empdao.isPropertyUnique("loginId", loginId, emp.getLoginId())){
				renderText("登录名不允许重复！");
				return;
			}
			emp.setLoginId(loginId);
			emp.setPassword(encodepassword);
			emp.setAuthorizeKey(authorizeKey);
			emp.setRoleGroup(rolegroup);
			emp.setUseStatus(useStatus);
			empdao.save(emp);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * Creates an employee when empId is blank, filling the fields the form lacks with defaults.
	 * Otherwise it updates the record, refusing any whose userType is above 0. Department, title,
	 * duty and role group are new objects that carry only their submitted ids.
	 */
	public void sysusersave(){
		try {
			String empId = request.getParameter("empId");
			String empCode = request.getParameter("empCode");
			
			//判断编号是否输入数字
			if (!ValidateUtil.isNumeric(empCode)){
				renderText("员工序号应该输入数字！");
				return;
			}
			
			String empName = request.getParameter("empName");
			String password = request.getParameter("password");
			String loginId = request.getParameter("loginId").toLowerCase();//用户名为小写
			String authorizeKey = request.getParameter("authorizeKey");
			String encodepassword = password;
			if (!password.startsWith("MD5")){//不是MD5
				MD5 md5 = new MD5();
				encodepassword = "MD5"+md5.getMD5ofStr(password);
			}
			Integer deptId = Integer.valueOf(request.getParameter("deptId"));
			Department dept = new Department();
			dept.setDeptId(deptId);
			Integer titleId = Integer.valueOf(request.getParameter("titleId"));
			Title title = new Title();
			title.setTitleId(titleId);
			Integer dutyId = Integer.valueOf(request.getParameter("dutyId"));
			Duty duty = new Duty();
			duty.setDutyId(dutyId);
			Integer rolegroupId = Integer.valueOf(request.getParameter("rolegroupId"));
			RoleGroup rolegroup = new RoleGroup();
			rolegroup.setRolegroupId(rolegroupId);
			Short useStatus = Short.valueOf(request.getParameter("useStatus"));
			Short sex = Short.valueOf(request.getParameter("sex"));
			String telephone = request.getParameter("telephone");
			String mobilephone = request.getParameter("mobilephone");
			String email = request.getParameter("email");
			String birthday = request.getParameter("birthday");
			String empDesc = request.getParameter("empDesc");
			
			EmployeeDAO empdao = new EmployeeDAO();
			Employee emp = null;
			if (ValidateUtil.isNull(empId)){
				emp = new Employee();
				emp.setRelaEmps("");
				//默认员工类别
				EmpCategory empcategory = new EmpCategory();
				empcategory.setEmpCategoryId(1);
				emp.setEmpCategory(empcategory);
				// This default is replaced later, because empStatus is set from useStatus on both
				// the create and the update path.
				emp.setEmpStatus((short)0);//员工状态为启用
				emp.setIdNo("");
				emp.setHomeAddress("");
				emp.setHomePhone("");
				emp.setUserType((short)0);
				emp.setSalaryLevelId(1);
				emp.setSalaryFlag((short)0);
				emp.setInductionDate(new Date());
			}else{
				emp = empdao.findById(Integer.valueOf(empId));	
				//判断用户类型，非0不允许在主控中修改
				if (emp.getUserType().shortValue() > 0){
					renderText("此用户已导入hr不允许在主控中做修改！");
					return;
				}
			}
			
			//判断编号，用户名是否已经存在
			if (!empdao.isPropertyUnique("empCode", empCode, emp.getEmpCode())){
				renderText("编号不允许重复！");
				return;
			}
			if (!empdao.isPropertyUnique("loginId", loginId, emp.getLoginId())){
				renderText("登录名不允许重复！");
				return;
			}
			
			emp.setEmpCode(empCode);
			emp.setEmpName(empName);
			emp.setLoginId(loginId);
			emp.setPassword(encodepassword);
			emp.setAuthorizeKey(authorizeKey);
			emp.setOaTblDepartment(dept);
			emp.setOaTblTitle(title);
			emp.setOaTblDuty(duty);
			emp.setRoleGroup(rolegroup);
			emp.setUseStatus(useStatus);
			emp.setEmpStatus(useStatus);
			// A blank phone number is stored as an empty string, while email and remarks are
			// stored exactly as received.
			emp.setTelephone(ValidateUtil.isNull(telephone)?"":telephone);
			emp.setMobilephone(ValidateUtil.isNull(mobilephone)?"":mobilephone);
			emp.setSex(sex);
			emp.setEmail(email);
			// java.sql.Date.valueOf accepts only the yyyy-mm-dd form, so any other non-blank
			// birthday throws and the reply is "fail".
			emp.setBirthday(ValidateUtil.isNull(birthday)?null:java.sql.Date.valueOf(birthday));
			emp.setRemarks(empDesc);
			
			empdao.save(emp);
			renderText("success");
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * Takes the logged-in employee from the "session_employee" session attribute and reloads it by
	 * id, so the old password is compared against the stored value. Both passwords are always
	 * hashed here, with no "MD5" pass-through. The authorize key changes only when a non-blank one
	 * is sent.
	 */
	public void updatepassword(){
		try {
			Employee self = (Employee)request.getSession().getAttribute("session_employee");
			
			String oldPassword = request.getParameter("oldpassword");
			MD5 md5 = new MD5();
			String encodeoldpassword = "MD5" + md5.getMD5ofStr(oldPassword);
			
			String password = request.getParameter("newpassword");
			String encodepassword = "MD5" + md5.getMD5ofStr(password);
			String authorizeKey = request.getParameter("authorizeKey");
			
			EmployeeDAO empdao = new EmployeeDAO();
			Employee emp = empdao.findById(self.getEmpId());
			
			if (encodeoldpassword.equals(emp.getPassword())){
				emp.setPassword(encodepassword);
				if (!ValidateUtil.isNull(authorizeKey)){
					emp.setAuthorizeKey(authorizeKey);
				}
				empdao.save(emp);
				renderText("success");
			}else{
				renderText("旧密码输入错误！");
				return;
			}
			
		} catch (Exception e) {
			renderText("fail");
			e.printStackTrace();
		}
	}
}
