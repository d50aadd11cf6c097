/*
 * Serializable bean for a person's record: login data, personal and contact details, status flags,
 * a salary level id, and references to role group, employee category, department, title and duty
 * objects. SysLogDAO reads getEmpId to find the newest login log. The class has no logic: every
 * field is private with a plain getter and setter.
 */
package com.drasario.domain;

import com.zalrovia.domain.EmpCategory;
import com.zalrovia.domain.RoleGroup;
import java.util.Date;

/**
 * 员工（系统用户）
 */
public class Employee implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * empId is the value SysLogDAO.findLastLog compares with each log's oaTblEmployee.empId, so it
	 * must be set before that lookup.
	 */
	private Integer empId;
	private String empCode;
	private String empName;
	private String loginId;
	private String password;
	private String authorizeKey;
	private Short sex;
	/**
	 * birthday and inductionDate are mutable java.util.Date objects returned by reference, so
	 * changing a returned date changes the employee.
	 */
	private Date birthday;
	private Date inductionDate;
	private String idNo;
	private String homeAddress;
	private String homePhone;
	private String telephone;
	private String mobilephone;
	private String email;
	private String remarks;
	/**
	 * relaEmps is a single String, not a collection of Employee references.
	 */
	private String relaEmps;
	/**
	 * useStatus, empStatus, userType, sex and salaryFlag are boxed Shorts and null on a new
	 * object. Comparing one with a number before it is set throws NullPointerException on
	 * unboxing.
	 */
	private Short useStatus;
	private Short empStatus;
	private Short userType;
	/**
	 * salaryLevelId is a plain Integer id, while the role group, category, department, title and
	 * duty are held as objects.
	 */
	private Integer salaryLevelId;
	private Short salaryFlag;
	private RoleGroup roleGroup;
	private EmpCategory empCategory;
	/**
	 * The oaTbl-prefixed fields hold whole Department, Title and Duty objects, so reading
	 * getOaTblDuty().getDutyId() needs a null check when no duty is set.
	 */
	private Department oaTblDepartment;
	private Title oaTblTitle;
	private Duty oaTblDuty;

	public Integer getEmpId() {
		return empId;
	}

	public void setEmpId(Integer empId) {
		this.empId = empId;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getEmpName() {
		return empName;
	}

	public void setEmpName(String empName) {
		this.empName = empName;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getAuthorizeKey() {
		return authorizeKey;
	}

	public void setAuthorizeKey(String authorizeKey) {
		this.authorizeKey = authorizeKey;
	}

	public Short getSex() {
		return sex;
	}

	public void setSex(Short sex) {
		this.sex = sex;
	}

	public Date getBirthday() {
		return birthday;
	}

	public void setBirthday(Date birthday) {
		this.birthday = birthday;
	}

	public Date getInductionDate() {
		return inductionDate;
	}

	public void setInductionDate(Date inductionDate) {
		this.inductionDate = inductionDate;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getHomeAddress() {
		return homeAddress;
	}

	public void setHomeAddress(String homeAddress) {
		this.homeAddress = homeAddress;
	}

	public String getHomePhone() {
		return homePhone;
	}

	public void setHomePhone(String homePhone) {
		this.homePhone = homePhone;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public String getRelaEmps() {
		return relaEmps;
	}

	public void setRelaEmps(String relaEmps) {
		this.relaEmps = relaEmps;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public Short getEmpStatus() {
		return empStatus;
	}

	public void setEmpStatus(Short empStatus) {
		this.empStatus = empStatus;
	}

	public Short getUserType() {
		return userType;
	}

	public void setUserType(Short userType) {
		this.userType = userType;
	}

	public Integer getSalaryLevelId() {
		return salaryLevelId;
	}

	public void setSalaryLevelId(Integer salaryLevelId) {
		this.salaryLevelId = salaryLevelId;
	}

	public Short getSalaryFlag() {
		return salaryFlag;
	}

	public void setSalaryFlag(Short salaryFlag) {
		this.salaryFlag = salaryFlag;
	}

	public RoleGroup getRoleGroup() {
		return roleGroup;
	}

	public void setRoleGroup(RoleGroup roleGroup) {
		this.roleGroup = roleGroup;
	}

	public EmpCategory getEmpCategory() {
		return empCategory;
	}

	public void setEmpCategory(EmpCategory empCategory) {
		this.empCategory = empCategory;
	}

	public Department getOaTblDepartment() {
		return oaTblDepartment;
	}

	public void setOaTblDepartment(Department oaTblDepartment) {
		this.oaTblDepartment = oaTblDepartment;
	}

	public Title getOaTblTitle() {
		return oaTblTitle;
	}

	public void setOaTblTitle(Title oaTblTitle) {
		this.oaTblTitle = oaTblTitle;
	}

	public Duty getOaTblDuty() {
		return oaTblDuty;
	}

	public void setOaTblDuty(Duty oaTblDuty) {
		this.oaTblDuty = oaTblDuty;
	}
}
