/*
 * Plain serializable bean describing one duty record: its name, code, department, parent, template
 * and description, plus id and flag pairs for several leader and approver roles. Every field is a
 * boxed type with a getter and setter that store and return the value unchanged, with no
 * validation or derived state, so an unset value is null rather than zero.
 */
package com.talvador.domain;

import java.io.Serializable;

/**
 * No field is transient, so default Java serialization writes all of them; any field added later
 * must be Serializable too.
 */
public class OrgDutyDetail implements Serializable {

    /**
     * Boxed Integer ids start null; compare them with equals, because == on two equal values above
     * 127 can be false.
     */
    private Integer dutyId;
    private String dutyName;
    private String dutyCode;
    /**
     * The dutySquenceId spelling is shared by the field, getter and setter, so any access by
     * property name must use that spelling.
     */
    private Integer dutySquenceId;
    private Integer dutyLevelId;
    private Integer deptId;
    private Integer parentId;
    private Integer templateId;
    /**
     * Flags are boxed Byte with no range check in this class; an unset flag is null, so unboxing
     * it to byte throws NullPointerException.
     */
    private Byte isParentTemplate;
    private Byte isHrleaderTemplate;
    /**
     * Spelled isSalartyLeaderTemplate, unlike isSalaryLeader and isSalaryApproverTemplate; its
     * accessors keep the same spelling.
     */
    private Byte isSalartyLeaderTemplate;
    private Byte isWelfareLeaderTemplate;
    private Byte isHrApproverTemplate;
    private Byte isSalaryApproverTemplate;
    private Byte isWelfareApproverTemplate;
    /**
     * Each role flag shares its role name with an id field below, e.g. isHrApprover and
     * hrApproverId, but nothing here ties them together, so each must be set separately.
     */
    private Byte isHrleader;
    private Byte isSalaryLeader;
    private Byte isWelfareLeader;
    private Byte isHrApprover;
    private Byte isSalaryApprover;
    private Byte isWelfareApprover;
    private Byte isDeptLeader;
    private Byte isRandom;
    /**
     * hrleaderId keeps a lowercase l, matching isHrleader and isHrleaderTemplate but not the other
     * role names.
     */
    private Integer hrleaderId;
    private Integer salaryLeaderId;
    private Integer welfareLeaderId;
    private Integer hrApproverId;
    private Integer salaryApproverId;
    private Integer welfareApproverId;
    private String dutyDesc;
    private Integer titleId;
    /**
     * employeeApproverId and its two flags are declared last, yet follow the same id, flag and
     * template-flag pattern as the other roles.
     */
    private Integer employeeApproverId;
    private Byte isEmployeeApprover;
    private Byte isEmployeeApproverTemplate;

    /**
     * Leaves every field null; values arrive only through the setters.
     */
    public OrgDutyDetail() {
    }

    /**
     * Accessor pairs are not in field order, so find a property by name when changing it.
     */
    public Integer getTitleId() {
		return titleId;
	}


	public void setTitleId(Integer titleId) {
		this.titleId = titleId;
	}


	public Integer getEmployeeApproverId() {
		return employeeApproverId;
	}


	public void setEmployeeApproverId(Integer employeeApproverId) {
		this.employeeApproverId = employeeApproverId;
	}


	public Byte getIsEmployeeApprover() {
		return isEmployeeApprover;
	}


	public void setIsEmployeeApprover(Byte isEmployeeApprover) {
		this.isEmployeeApprover = isEmployeeApprover;
	}


	public String getDutyDesc() {
		return dutyDesc;
	}


	public void setDutyDesc(String dutyDesc) {
		this.dutyDesc = dutyDesc;
	}


	public Byte getIsDeptLeader() {
		return isDeptLeader;
	}


	public void setIsDeptLeader(Byte isDeptLeader) {
		this.isDeptLeader = isDeptLeader;
	}


	public Byte getIsRandom() {
		return isRandom;
	}


	public void setIsRandom(Byte isRandom) {
		this.isRandom = isRandom;
	}


	/**
	 * Like every other pair here, these accessors return and store the reference unchanged.
	 */
	public Integer getDutyId() {
        return dutyId;
    }

    public void setDutyId(Integer dutyId) {
        this.dutyId = dutyId;
    }

    public String getDutyName() {
        return dutyName;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public String getDutyCode() {
        return dutyCode;
    }

    public void setDutyCode(String dutyCode) {
        this.dutyCode = dutyCode;
    }

    public Integer getDutySquenceId() {
        return dutySquenceId;
    }

    public void setDutySquenceId(Integer dutySquenceId) {
        this.dutySquenceId = dutySquenceId;
    }

    public Integer getDutyLevelId() {
        return dutyLevelId;
    }

    public void setDutyLevelId(Integer dutyLevelId) {
        this.dutyLevelId = dutyLevelId;
    }

    public Integer getDeptId() {
        return deptId;
    }

    public void setDeptId(Integer deptId) {
        this.deptId = deptId;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Byte getIsParentTemplate() {
        return isParentTemplate;
    }

    public void setIsParentTemplate(Byte isParentTemplate) {
        this.isParentTemplate = isParentTemplate;
    }

    public Integer getHrleaderId() {
		return hrleaderId;
	}


	public void setHrleaderId(Integer hrleaderId) {
		this.hrleaderId = hrleaderId;
	}


	public Byte getIsHrleaderTemplate() {
		return isHrleaderTemplate;
	}


	public void setIsHrleaderTemplate(Byte isHrleaderTemplate) {
		this.isHrleaderTemplate = isHrleaderTemplate;
	}


	public Integer getSalaryLeaderId() {
		return salaryLeaderId;
	}


	public void setSalaryLeaderId(Integer salaryLeaderId) {
		this.salaryLeaderId = salaryLeaderId;
	}


	/**
	 * The getter keeps the Salarty spelling of its field; renaming either side alone breaks the
	 * property pairing.
	 */
	public Byte getIsSalartyLeaderTemplate() {
		return isSalartyLeaderTemplate;
	}


	public void setIsSalartyLeaderTemplate(Byte isSalartyLeaderTemplate) {
		this.isSalartyLeaderTemplate = isSalartyLeaderTemplate;
	}


	public Byte getIsHrleader() {
        return isHrleader;
    }

    public void setIsHrleader(Byte isHrleader) {
        this.isHrleader = isHrleader;
    }

    public Byte getIsSalaryLeader() {
        return isSalaryLeader;
    }

    public void setIsSalaryLeader(Byte isSalaryLeader) {
        this.isSalaryLeader = isSalaryLeader;
    }

	/**
	 * templateId is an Integer id kept apart from the Byte template flags; setting one never
	 * changes the others.
	 */
	public Integer getTemplateId() {
		return templateId;
	}


	public void setTemplateId(Integer templateId) {
		this.templateId = templateId;
	}


	public Byte getIsWelfareLeaderTemplate() {
		return isWelfareLeaderTemplate;
	}


	public void setIsWelfareLeaderTemplate(Byte isWelfareLeaderTemplate) {
		this.isWelfareLeaderTemplate = isWelfareLeaderTemplate;
	}


	public Byte getIsHrApproverTemplate() {
		return isHrApproverTemplate;
	}


	public void setIsHrApproverTemplate(Byte isHrApproverTemplate) {
		this.isHrApproverTemplate = isHrApproverTemplate;
	}


	public Byte getIsSalaryApproverTemplate() {
		return isSalaryApproverTemplate;
	}


	public void setIsSalaryApproverTemplate(Byte isSalaryApproverTemplate) {
		this.isSalaryApproverTemplate = isSalaryApproverTemplate;
	}


	public Byte getIsWelfareApproverTemplate() {
		return isWelfareApproverTemplate;
	}


	public void setIsWelfareApproverTemplate(Byte isWelfareApproverTemplate) {
		this.isWelfareApproverTemplate = isWelfareApproverTemplate;
	}


	public Byte getIsWelfareLeader() {
		return isWelfareLeader;
	}


	public void setIsWelfareLeader(Byte isWelfareLeader) {
		this.isWelfareLeader = isWelfareLeader;
	}


	public Byte getIsHrApprover() {
		return isHrApprover;
	}


	public void setIsHrApprover(Byte isHrApprover) {
		this.isHrApprover = isHrApprover;
	}


	public Byte getIsSalaryApprover() {
		return isSalaryApprover;
	}


	public void setIsSalaryApprover(Byte isSalaryApprover) {
		this.isSalaryApprover = isSalaryApprover;
	}


	public Byte getIsWelfareApprover() {
		return isWelfareApprover;
	}


	public void setIsWelfareApprover(Byte isWelfareApprover) {
		this.isWelfareApprover = isWelfareApprover;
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


	/**
	 * Last accessor pair; a field added later needs its own get/set pair, since nothing else here
	 * reads or writes the fields.
	 */
	public Byte getIsEmployeeApproverTemplate() {
		return isEmployeeApproverTemplate;
	}


	public void setIsEmployeeApproverTemplate(Byte isEmployeeApproverTemplate) {
		this.isEmployeeApproverTemplate = isEmployeeApproverTemplate;
	}
}
