/*
 * Serializable bean for a duty record. It holds its own text fields, references to level,
 * sequence, department and title objects, and a parentId link that forms a tree of duties. It also
 * holds the ids of people in leader and approver roles and a set of Short flags.
 * DutyDAO.isContainsSub reads parentId and useStatus from rows of this type, and Employee points
 * to one Duty through its oaTblDuty field. The class has no logic: every field is private with a
 * plain getter and setter.
 */
package com.drasario.domain;

import com.talvador.domain.DutyLevel;
import com.talvador.domain.DutySequence;
import java.util.Date;

/**
 * 岗位
 */
public class Duty implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * dutyId is the key other rows point at: a child duty stores it in parentId, and DutyDAO
	 * matches children by that value.
	 */
	private Integer dutyId;
	private String dutyCode;
	private String dutyName;
	private String dutyDesc;
	private String dutyContent;
	/**
	 * dutyDepts and treeDepts are single Strings; whatever they hold is plain text that this class
	 * neither parses nor checks.
	 */
	private String dutyDepts;
	private String treeDepts;
	/**
	 * dutyLevel and dutySequence hold objects from another package rather than ids, so reading
	 * their details goes through those objects.
	 */
	private DutyLevel dutyLevel;
	private DutySequence dutySequence;
	/**
	 * dept and title are object references, so a duty carries its Department and Title itself
	 * rather than their ids.
	 */
	private Department dept;
	private Title title;
	/**
	 * parentId is a bare Integer that DutyDAO.isContainsSub compares with a parent's dutyId. For
	 * example, a duty with parentId 12 and useStatus 0 makes isContainsSub(12) return true.
	 */
	private Integer parentId;
	/**
	 * The leader and approver fields are plain Integer ids, not Employee objects, so nothing here
	 * checks that they exist; each is null until set.
	 */
	private Integer hrLeaderId;
	private Integer salaryLeaderId;
	private Integer welfareLeaderId;
	private Integer hrApproverId;
	private Integer salaryApproverId;
	private Integer welfareApproverId;
	private Integer employeeApproverId;
	/**
	 * The is-prefixed fields are boxed Shorts, so each getter returns null on a new object.
	 * Comparing one with a number unboxes that null and throws NullPointerException until it is
	 * set.
	 */
	private Short isDeptLeader;
	private Short isEmployeeApprover;
	private Short isHRLeader;
	private Short isSalaryLeader;
	private Short isWelfareLeader;
	private Short isHRApprover;
	private Short isSalaryApprover;
	private Short isWelfareApprover;
	private Short isRandom;
	/**
	 * useStatus is the field DutyDAO filters on, where 0 counts as in use.
	 */
	private Short useStatus;
	/**
	 * empNum is stored as given; nothing in this class counts employees to keep it current.
	 */
	private Integer empNum;
	/**
	 * dataAuthorityFlag and queryTemplateId are stored values only; this class does not interpret
	 * them.
	 */
	private Short dataAuthorityFlag;
	private Integer queryTemplateId;
	/**
	 * createDate is a mutable java.util.Date that getCreateDate returns by reference.
	 */
	private Date createDate;

	public Integer getDutyId() {
		return dutyId;
	}

	public void setDutyId(Integer dutyId) {
		this.dutyId = dutyId;
	}

	public String getDutyCode() {
		return dutyCode;
	}

	public void setDutyCode(String dutyCode) {
		this.dutyCode = dutyCode;
	}

	public String getDutyName() {
		return dutyName;
	}

	public void setDutyName(String dutyName) {
		this.dutyName = dutyName;
	}

	public String getDutyDesc() {
		return dutyDesc;
	}

	public void setDutyDesc(String dutyDesc) {
		this.dutyDesc = dutyDesc;
	}

	public String getDutyContent() {
		return dutyContent;
	}

	public void setDutyContent(String dutyContent) {
		this.dutyContent = dutyContent;
	}

	public String getDutyDepts() {
		return dutyDepts;
	}

	public void setDutyDepts(String dutyDepts) {
		this.dutyDepts = dutyDepts;
	}

	public String getTreeDepts() {
		return treeDepts;
	}

	public void setTreeDepts(String treeDepts) {
		this.treeDepts = treeDepts;
	}

	public DutyLevel getDutyLevel() {
		return dutyLevel;
	}

	public void setDutyLevel(DutyLevel dutyLevel) {
		this.dutyLevel = dutyLevel;
	}

	public DutySequence getDutySequence() {
		return dutySequence;
	}

	public void setDutySequence(DutySequence dutySequence) {
		this.dutySequence = dutySequence;
	}

	public Department getDept() {
		return dept;
	}

	public void setDept(Department dept) {
		this.dept = dept;
	}

	/**
	 * The title field holds a Title object, so getTitle returns that object and not text.
	 */
	public Title getTitle() {
		return title;
	}

	public void setTitle(Title title) {
		this.title = title;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public Integer getHrLeaderId() {
		return hrLeaderId;
	}

	public void setHrLeaderId(Integer hrLeaderId) {
		this.hrLeaderId = hrLeaderId;
	}

	public Integer getSalaryLeaderId() {
		return salaryLeaderId;
	}

	public void setSalaryLeaderId(Integer salaryLeaderId) {
		this.salaryLeaderId = salaryLeaderId;
	}

	public Integer getWelfareLeaderId() {
		return welfareLeaderId;
	}

	public void setWelfareLeaderId(Integer welfareLeaderId) {
		this.welfareLeaderId = welfareLeaderId;
	}

	public Integer getHrApproverId() {
		return hrApproverId;
	}

	public void setHrApproverId(Integer hrApproverId) {
		this.hrApproverId = hrApproverId;
	}

	public Integer getSalaryApproverId() {
		return salaryApproverId;
	}

	public void setSalaryApproverId(Integer salaryApproverId) {
		this.salaryApproverId = salaryApproverId;
	}

	public Integer getWelfareApproverId() {
		return welfareApproverId;
	}

	public void setWelfareApproverId(Integer welfareApproverId) {
		this.welfareApproverId = welfareApproverId;
	}

	public Integer getEmployeeApproverId() {
		return employeeApproverId;
	}

	public void setEmployeeApproverId(Integer employeeApproverId) {
		this.employeeApproverId = employeeApproverId;
	}

	public Short getIsDeptLeader() {
		return isDeptLeader;
	}

	public void setIsDeptLeader(Short isDeptLeader) {
		this.isDeptLeader = isDeptLeader;
	}

	public Short getIsEmployeeApprover() {
		return isEmployeeApprover;
	}

	public void setIsEmployeeApprover(Short isEmployeeApprover) {
		this.isEmployeeApprover = isEmployeeApprover;
	}

	public Short getIsHRLeader() {
		return isHRLeader;
	}

	public void setIsHRLeader(Short isHRLeader) {
		this.isHRLeader = isHRLeader;
	}

	public Short getIsSalaryLeader() {
		return isSalaryLeader;
	}

	public void setIsSalaryLeader(Short isSalaryLeader) {
		this.isSalaryLeader = isSalaryLeader;
	}

	public Short getIsWelfareLeader() {
		return isWelfareLeader;
	}

	public void setIsWelfareLeader(Short isWelfareLeader) {
		this.isWelfareLeader = isWelfareLeader;
	}

	public Short getIsHRApprover() {
		return isHRApprover;
	}

	public void setIsHRApprover(Short isHRApprover) {
		this.isHRApprover = isHRApprover;
	}

	public Short getIsSalaryApprover() {
		return isSalaryApprover;
	}

	public void setIsSalaryApprover(Short isSalaryApprover) {
		this.isSalaryApprover = isSalaryApprover;
	}

	public Short getIsWelfareApprover() {
		return isWelfareApprover;
	}

	public void setIsWelfareApprover(Short isWelfareApprover) {
		this.isWelfareApprover = isWelfareApprover;
	}

	public Short getIsRandom() {
		return isRandom;
	}

	public void setIsRandom(Short isRandom) {
		this.isRandom = isRandom;
	}

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	public Integer getEmpNum() {
		return empNum;
	}

	public void setEmpNum(Integer empNum) {
		this.empNum = empNum;
	}

	public Short getDataAuthorityFlag() {
		return dataAuthorityFlag;
	}

	public void setDataAuthorityFlag(Short dataAuthorityFlag) {
		this.dataAuthorityFlag = dataAuthorityFlag;
	}

	public Integer getQueryTemplateId() {
		return queryTemplateId;
	}

	public void setQueryTemplateId(Integer queryTemplateId) {
		this.queryTemplateId = queryTemplateId;
	}

	public Date getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Date createDate) {
		this.createDate = createDate;
	}
}
