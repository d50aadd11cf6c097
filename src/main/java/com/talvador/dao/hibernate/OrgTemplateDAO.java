/*
 * Copies an organisation template's department tree and its duties in one of two ways: copy()
 * builds a new template of OrgDeptDetail and OrgDutyDetail rows, and creatOrgByTemplate() builds
 * live Department and Duty records. Each entry point clears its own id map and pending lists,
 * opens one transaction on the session, and walks the template's root departments depth first. A
 * department is saved before its duties and its sub-departments, so its new id exists when they
 * reference it. Duty references flagged 1 still hold template duty ids when first saved; after the
 * whole tree is built they are rewritten through the map from template duty id to new duty id,
 * then saved again.
 */
package com.talvador.dao.hibernate;

import com.welvitor.Constants;
import com.welvitor.common.util.ValidateUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.talvador.domain.DutyLevel;
import com.talvador.domain.DutySequence;
import com.talvador.domain.OrgDeptDetail;
import com.talvador.domain.OrgDutyDetail;
import com.talvador.domain.OrgTemplate;
import com.drasario.domain.Company;
import com.drasario.domain.Department;
import com.drasario.domain.Duty;
import com.drasario.domain.Title;
import com.zalrovia.dao.hibernate.DeptCategoryDAO;
import com.zalrovia.dao.hibernate.SellCorpDAO;
import com.zalrovia.exception.DepartmentCodeRepeatExcetpion;
import com.zalrovia.exception.DutyCodeRepeatException;
import com.zalrovia.exception.ValidateException;

import java.sql.Date;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

public class OrgTemplateDAO extends BaseHibernateDAO<OrgTemplate>
{


	private static final Log log = LogFactory.getLog(OrgTemplateDAO.class);
	/**
	 * Template duty id to id of the Duty created from it by creatDeptAndDuty; filled right after
	 * each save and read by creatOrgByTemplate's second pass.
	 */
	private Map<Integer,Integer> dutyIdMap = new HashMap<Integer,Integer>();	
	/**
	 * Created duties whose parentId still holds a template duty id because the template flag was
	 * 1; creatOrgByTemplate replaces it using dutyIdMap.
	 */
	private List<Duty> dutyListNoParent = new ArrayList<Duty>();
	/**
	 * Like dutyListNoParent, each of these lists holds created duties whose reference of one kind
	 * still carries a template duty id: HR, salary and welfare leader, then HR, salary, welfare
	 * and employee approver.
	 */
	private List<Duty> dutyListNoHRLeader = new ArrayList<Duty>();
	private List<Duty> dutyListNoSalaryLeader = new ArrayList<Duty>();
	private List<Duty> dutyListNoWelfareLeader = new ArrayList<Duty>();
	private List<Duty> dutyListNoHRApprover= new ArrayList<Duty>();
	private List<Duty> dutyListNoSalaryApprover= new ArrayList<Duty>();
	private List<Duty> dutyListNoWelfareApprover= new ArrayList<Duty>();
	private List<Duty> dutyListNoEmployeeApprover= new ArrayList<Duty>();
	
	
	/**
	 * Duplicates template templateId into newTemplate inside one transaction committed at the end.
	 * Example: template duty 12 has parent duty 7 with its parent flag set to 1; after the tree
	 * copy 7 became 31 and 12 became 35, so the second pass sets duty 35's parentId to 31.
	 */
	public void copy(Integer templateId,OrgTemplate newTemplate)
	{	
		OrgDeptDetailDAO deptdetaildao = new OrgDeptDetailDAO();
		OrgDutyDetailDAO dutydetaildao = new OrgDutyDetailDAO();
		// These fields live on the DAO instance, so clearing them keeps entries from an earlier
		// copy on this object from being remapped and saved again.
		dutyIdMap_copy.clear();
		dutyListNoParent_copy.clear();
		dutyListNoHRLeader_copy.clear();
		dutyListNoSalaryLeader_copy.clear();
		dutyListNoWelfareLeader_copy.clear();
		dutyListNoHRApprover_copy.clear();
		dutyListNoSalaryApprover_copy.clear();
		dutyListNoWelfareApprover_copy.clear();
		dutyListNoEmployeeApprover_copy.clear();
		
		Session session = getSession();		
		Transaction tx = session.beginTransaction();	
		
		// Saved first so that Hibernate assigns newTemplate its generated templateId, which every
		// copied department and duty is stamped with.
		session.save(newTemplate);
		
		//复制模版部门和岗位
		List<OrgDeptDetail> deptRootList = deptdetaildao.findDeptRootList(templateId);
		for(OrgDeptDetail detail : deptRootList)
		{
			// Root departments of the new template get parent department id 0.
			copyDeptAndDuty(session,deptdetaildao,dutydetaildao,detail,0,newTemplate.getTemplateId());
		}
		
		//更新复制岗位的上下级引用关系
		for(OrgDutyDetail duty : dutyListNoParent_copy)
		{
			// HashMap.get returns null for a template id that was not copied in this run, so such
			// a reference ends up null.
			duty.setParentId(dutyIdMap_copy.get(duty.getParentId()));			
			session.save(duty);
		}
		for(OrgDutyDetail duty : dutyListNoHRLeader_copy)
		{
			duty.setHrleaderId(dutyIdMap_copy.get(duty.getHrleaderId()));
			session.save(duty);
		}
		for(OrgDutyDetail duty : dutyListNoSalaryLeader_copy)
		{
			duty.setSalaryLeaderId(dutyIdMap_copy.get(duty.getSalaryLeaderId()));
			session.save(duty);
		}
		for(OrgDutyDetail duty : dutyListNoWelfareLeader_copy)
		{
			duty.setWelfareLeaderId(dutyIdMap_copy.get(duty.getWelfareLeaderId()));
			session.save(duty);
		}
		for(OrgDutyDetail duty : dutyListNoHRApprover_copy)
		{
			duty.setHrApproverId(dutyIdMap_copy.get(duty.getHrApproverId()));
			session.save(duty);
		}
		for(OrgDutyDetail duty : dutyListNoSalaryApprover_copy)
		{
			duty.setSalaryApproverId(dutyIdMap_copy.get(duty.getSalaryApproverId()));
			session.save(duty);
		}
		for(OrgDutyDetail duty : dutyListNoWelfareApprover_copy)
		{
			duty.setWelfareApproverId(dutyIdMap_copy.get(duty.getWelfareApproverId()));
			session.save(duty);
		}
		for(OrgDutyDetail duty : dutyListNoEmployeeApprover_copy)
		{
			duty.setEmployeeApproverId(dutyIdMap_copy.get(duty.getEmployeeApproverId()));
			session.save(duty);
		}
		
		//提交事务
		tx.commit();
	}
	
	/**
	 * Copies one template department as a new OrgDeptDetail under parentDeptId in template
	 * templateId, then copies its duties, then recurses into the departments whose parentId equals
	 * this node's deptId. The department is saved before its duties so department.getDeptId()
	 * already holds the new id used as each duty's deptId.
	 */
	public void copyDeptAndDuty(Session session,OrgDeptDetailDAO deptdetaildao,OrgDutyDetailDAO dutydetaildao,OrgDeptDetail deptnode,Integer parentDeptId,Integer templateId)
	{
		//模版部门对象
		OrgDeptDetail department = new OrgDeptDetail();
		department.setDeptCode(deptnode.getDeptCode());
		department.setDeptName(deptnode.getDeptName());	
		department.setCategoryId(deptnode.getCategoryId());
		department.setParentId(parentDeptId);
		department.setTemplateId(templateId);	
		session.save(department);
		//复制部门下属岗位
		List<OrgDutyDetail> dutydetailList = dutydetaildao.createCriteria().add(Expression.eq("deptId", deptnode.getDeptId())).list();
		for(OrgDutyDetail dutydetail : dutydetailList)
		{
			//模版岗位对象
			OrgDutyDetail duty = new OrgDutyDetail();
			duty.setDutyCode(dutydetail.getDutyCode());
			duty.setDutyName(dutydetail.getDutyName());
			duty.setDutyDesc(dutydetail.getDutyDesc());
			duty.setDutyLevelId(dutydetail.getDutyLevelId());			
			duty.setDutySquenceId(dutydetail.getDutySquenceId());
			
			duty.setIsDeptLeader(dutydetail.getIsDeptLeader());
			duty.setIsRandom(dutydetail.getIsRandom());
			
			duty.setIsHrleader(dutydetail.getIsHrleader());
			duty.setIsSalaryLeader(dutydetail.getIsSalaryLeader());
			duty.setIsWelfareLeader(dutydetail.getIsWelfareLeader());
			duty.setIsHrApprover(dutydetail.getIsHrApprover());
			duty.setIsSalaryApprover(dutydetail.getIsSalaryApprover());
			duty.setIsWelfareApprover(dutydetail.getIsWelfareApprover());
			duty.setIsEmployeeApprover(dutydetail.getIsEmployeeApprover());
			duty.setDeptId(department.getDeptId());
			duty.setTitleId(dutydetail.getTitleId());
			duty.setTemplateId(templateId);
			duty.setIsParentTemplate(dutydetail.getIsParentTemplate());
			duty.setIsHrleaderTemplate(dutydetail.getIsHrleaderTemplate());
			duty.setIsSalartyLeaderTemplate(dutydetail.getIsSalartyLeaderTemplate());
			duty.setIsWelfareLeaderTemplate(dutydetail.getIsWelfareLeaderTemplate());
			duty.setIsEmployeeApproverTemplate(dutydetail.getIsEmployeeApproverTemplate());
			duty.setIsHrApproverTemplate(dutydetail.getIsHrApproverTemplate());
			duty.setIsSalaryApproverTemplate(dutydetail.getIsSalaryApproverTemplate());
			duty.setIsWelfareApproverTemplate(dutydetail.getIsWelfareApproverTemplate());
			
			// For flag 0 or 1 the source parentId is carried over as is; with flag 1 it is a
			// template duty id that copy later replaces through dutyIdMap_copy, and any other flag
			// value leaves parentId unset. The same pattern holds for the seven leader and
			// approver references below.
			if(dutydetail.getIsParentTemplate() == 0)
				duty.setParentId(dutydetail.getParentId());
			else if(dutydetail.getIsParentTemplate() == 1)
				duty.setParentId(dutydetail.getParentId());
			if(dutydetail.getIsHrleaderTemplate() == 0)
				duty.setHrleaderId(dutydetail.getHrleaderId());
			else if(dutydetail.getIsHrleaderTemplate() == 1)
				duty.setHrleaderId(dutydetail.getHrleaderId());
			
			if(dutydetail.getIsSalartyLeaderTemplate() == 0)
				duty.setSalaryLeaderId(dutydetail.getSalaryLeaderId());
			else if(dutydetail.getIsSalartyLeaderTemplate() == 1)
				duty.setSalaryLeaderId(dutydetail.getSalaryLeaderId());
			
			if(dutydetail.getIsWelfareLeaderTemplate() == 0)
				duty.setWelfareLeaderId(dutydetail.getWelfareLeaderId());
			else if(dutydetail.getIsWelfareLeaderTemplate() == 1)
				duty.setWelfareLeaderId(dutydetail.getWelfareLeaderId());
			
			if(dutydetail.getIsHrApproverTemplate() == 0)
				duty.setHrApproverId(dutydetail.getHrApproverId());
			else if(dutydetail.getIsHrApproverTemplate() == 1)
				duty.setHrApproverId(dutydetail.getHrApproverId());
			
			if(dutydetail.getIsSalaryApproverTemplate() == 0)
				duty.setSalaryApproverId(dutydetail.getSalaryApproverId());
			else if(dutydetail.getIsSalaryApproverTemplate() == 1)
				duty.setSalaryApproverId(dutydetail.getSalaryApproverId());
			
			if(dutydetail.getIsWelfareApproverTemplate() == 0)
				duty.setWelfareApproverId(dutydetail.getWelfareApproverId());
			else if(dutydetail.getIsWelfareApproverTemplate() == 1)
				duty.setWelfareApproverId(dutydetail.getWelfareApproverId());
			
			if(dutydetail.getIsEmployeeApproverTemplate() == 0)
				duty.setEmployeeApproverId(dutydetail.getEmployeeApproverId());
			else if(dutydetail.getIsEmployeeApproverTemplate() == 1)
				duty.setEmployeeApproverId(dutydetail.getEmployeeApproverId());
			// The save assigns duty its new dutyId, so the map entry and the queueing that follow
			// must come after it.
			session.save(duty);
			
			//记录复制对应模板岗位id和复制岗位id的对应关系
			dutyIdMap_copy.put(dutydetail.getDutyId(), duty.getDutyId());
			
			//记录复制需要更新上下级关系的岗位
			if(dutydetail.getIsParentTemplate() == 1)
				dutyListNoParent_copy.add(duty);
			if(dutydetail.getIsHrleaderTemplate() == 1)
				dutyListNoHRLeader_copy.add(duty);
			if(dutydetail.getIsSalartyLeaderTemplate() == 1)
				dutyListNoSalaryLeader_copy.add(duty);
			if(dutydetail.getIsWelfareLeaderTemplate() == 1)
				dutyListNoWelfareLeader_copy.add(duty);
			if(dutydetail.getIsHrApproverTemplate() == 1)
				dutyListNoHRApprover_copy.add(duty);
			if(dutydetail.getIsSalaryApproverTemplate() == 1)
				dutyListNoSalaryApprover_copy.add(duty);
			if(dutydetail.getIsWelfareApproverTemplate() == 1)
				dutyListNoWelfareApprover_copy.add(duty);
			if(dutydetail.getIsEmployeeApproverTemplate() == 1)
				dutyListNoEmployeeApprover_copy.add(duty);
		}
		//向下递归子部门的复制
		List<OrgDeptDetail> subDeptList = deptdetaildao.createCriteria().add(Expression.eq("parentId", deptnode.getDeptId())).list();
		// Children are placed under the newly saved department's id, keeping the copied tree's
		// shape.
		for(OrgDeptDetail subdept : subDeptList)
		{
			copyDeptAndDuty(session,deptdetaildao,dutydetaildao,subdept,department.getDeptId(),templateId);
		}
	}
	
	/**
	 * Creates real departments and duties under parentId from template templateId and commits once
	 * at the end. Any duplicate or validation exception rolls the transaction back and is rethrown.
	 * parentId must not be null.
	 */
	public void creatOrgByTemplate(Integer templateId, Integer parentId, String suffDeptName, String suffDeptCode, Date createDate, String dutyCodeType, Integer sellCorpId)
	{	
		// Fresh helper DAOs per call; the same pair is passed down the whole recursion.
		OrgDeptDetailDAO deptdetaildao = new OrgDeptDetailDAO();
		OrgDutyDetailDAO dutydetaildao = new OrgDutyDetailDAO();
		dutyIdMap.clear();
		dutyListNoParent.clear();
		dutyListNoHRLeader.clear();
		dutyListNoSalaryLeader.clear();
		dutyListNoWelfareLeader.clear();
		dutyListNoHRApprover.clear();
		dutyListNoSalaryApprover.clear();
		dutyListNoWelfareApprover.clear();
		dutyListNoEmployeeApprover.clear();
		// A Company carrying only its id, attached to every created department as its owner.
		Company company = new Company();
		company.setCompanyId(Constants.MYCORPORATIONID);		
		
		Session session = getSession();		
		Transaction tx = session.beginTransaction();	
		// Department and duty inserts from earlier iterations stay uncommitted until the end, so a
		// duplicate found deep in the tree undoes the whole run.
		try {
		//复制模版部门和岗位
		List<OrgDeptDetail> deptRootList = deptdetaildao.findDeptRootList(templateId);
		for(OrgDeptDetail detail : deptRootList)
		{
			// Unboxing parentId here means a null value only fails once there is at least one root
			// department, and that failure is rolled back like the others.
			creatDeptAndDuty(session,deptdetaildao,dutydetaildao,company,detail,parentId.intValue(),suffDeptName,suffDeptCode,createDate,dutyCodeType,sellCorpId);
		}
		
		//更新复制岗位的上下级引用关系
		for(Duty duty : dutyListNoParent)
		{
			// useStatus is set to 0 again, matching the value every duty already got when it was
			// created.
			duty.setParentId(dutyIdMap.get(duty.getParentId()));
			duty.setUseStatus((short)(0));
			session.save(duty);
		}
		for(Duty duty : dutyListNoHRLeader)
		{
			duty.setHrLeaderId(dutyIdMap.get(duty.getHrLeaderId()));
			duty.setUseStatus((short)(0));
			session.save(duty);
		}
		for(Duty duty : dutyListNoSalaryLeader)
		{
			duty.setSalaryLeaderId(dutyIdMap.get(duty.getSalaryLeaderId()));
			duty.setUseStatus((short)(0));
			session.save(duty);
		}
		for(Duty duty : dutyListNoWelfareLeader)
		{
			duty.setWelfareLeaderId(dutyIdMap.get(duty.getWelfareLeaderId()));
			duty.setUseStatus((short)(0));
			session.save(duty);
		}
		for(Duty duty : dutyListNoHRApprover)
		{
			duty.setHrApproverId(dutyIdMap.get(duty.getHrApproverId()));
			duty.setUseStatus((short)(0));
			session.save(duty);
		}
		for(Duty duty : dutyListNoSalaryApprover)
		{
			duty.setSalaryApproverId(dutyIdMap.get(duty.getSalaryApproverId()));
			duty.setUseStatus((short)(0));
			session.save(duty);
		}
		for(Duty duty : dutyListNoWelfareApprover)
		{
			duty.setWelfareApproverId(dutyIdMap.get(duty.getWelfareApproverId()));
			duty.setUseStatus((short)(0));
			session.save(duty);
		}
		for(Duty duty : dutyListNoEmployeeApprover)
		{
			duty.setEmployeeApproverId(dutyIdMap.get(duty.getEmployeeApproverId()));
			duty.setUseStatus((short)(0));
			session.save(duty);
		}
		
		//提交事务
		tx.commit();
		} catch (RuntimeException e) {
			tx.rollback();
			throw e;
		}
	}
	
	/**
	 * Builds one live Department from a template node, then its Duty records, then recurses into
	 * the node's sub-departments. Before saving, the substituted code and name are each checked
	 * against existing Department rows, and a match throws DepartmentCodeRepeatExcetpion; the same
	 * is done for each duty. Example: template code "$H$01" with suffDeptCode "1002" gives
	 * "100201", and name "$M$ Sales" with suffDeptName "North" gives "North Sales".
	 */
	public void creatDeptAndDuty(Session session,OrgDeptDetailDAO deptdetaildao,OrgDutyDetailDAO dutydetaildao,Company company, OrgDeptDetail deptnode, Integer parentId, String suffDeptName, String suffDeptCode, Date createDate, String dutyCodeType, Integer sellCorpId)
	{
		SellCorpDAO corpdao = new SellCorpDAO();
		DeptCategoryDAO categorydao = new DeptCategoryDAO();
		
		//创建的部门实体
		Department department = new Department();
		// replaceAll treats the pattern as a regex and the replacement with $ and backslash as
		// special, so suffDeptCode must not contain those characters; every occurrence of $H$ is
		// replaced.
		String deptCode = deptnode.getDeptCode().replaceAll("\\$H\\$", suffDeptCode);
		// The query runs on the same session, so with Hibernate's default auto flush, departments
		// saved earlier in this call are also counted.
		List<Department> sameCodeDepts = session.createQuery("from com.drasario.domain.Department as model where model.deptCode=:deptCode").setParameter("deptCode", deptCode).list();
		if(sameCodeDepts.size() > 0)
			throw new DepartmentCodeRepeatExcetpion("部门"+deptnode.getDeptName()+"编码与其他部门重复！");
		// The check applies to the substituted code, so the suffix has to pass it as well.
		if(!ValidateUtil.isNumeric(deptCode))
			throw new ValidateException("部门编号中存在不允许的字符！");
		department.setDeptCode(deptCode);
		// String.replace is literal, so suffDeptName is inserted as given for each $M$.
		String deptName = deptnode.getDeptName().replace("$M$", suffDeptName);
		department.setDeptName(deptName);
		
		List<Department> sameNameDepts = session.createQuery("from com.drasario.domain.Department as model where model.deptName=:deptName").setParameter("deptName", deptName).list();
		if(sameNameDepts.size() > 0)
			throw new DepartmentCodeRepeatExcetpion("部门"+deptnode.getDeptName()+"名称与其他部门重复！");
		department.setParentId(parentId);
		department.setOaTblCompany(company);
		// Every created department gets the same sales corporation, looked up by sellCorpId.
		department.setSellCorp(corpdao.findById(sellCorpId));
		// The category comes from the template node's categoryId.
		department.setCategory(categorydao.findById(deptnode.getCategoryId()));
		department.setDeptDesc("");
		department.setTelephone("");
		session.save(department);
		
		//创建部门下属岗位
		List<OrgDutyDetail> dutydetailList = dutydetaildao.createCriteria().add(Expression.eq("deptId", deptnode.getDeptId())).list();
		for(OrgDutyDetail dutydetail : dutydetailList)
		{
			//创建的岗位实体
			Duty duty = new Duty();
			// With dutyCodeType "2" the suffix is the new department's full code, otherwise
			// suffDeptCode. Example: department "100201" and duty code "$H$05" give "10020105" for
			// type "2" and "100205" otherwise.
			String suffDutyCode = suffDeptCode;
			if("2".equals(dutyCodeType))
			{
				suffDutyCode = department.getDeptCode();
			}
			String dutyCode = dutydetail.getDutyCode().replaceAll("\\$H\\$", suffDutyCode);
			List<Duty> sameCodeDuties = session.createQuery("from com.drasario.domain.Duty as model where model.dutyCode=:dutyCode").setParameter("dutyCode", dutyCode).list();
			if(sameCodeDuties.size() > 0)
				throw new DutyCodeRepeatException("岗位"+dutydetail.getDutyName()+"编码与其他岗位重复！");
			if(!ValidateUtil.isNumeric(dutyCode))
				throw new ValidateException("岗位编号中存在不允许的字符！");
			duty.setDutyCode(dutyCode);
			String dutyName = dutydetail.getDutyName().replace("$M$", suffDeptName);
			duty.setDutyName(dutyName);
			
			duty.setQueryTemplateId(0);
			
			List<Duty> sameNameDuties = session.createQuery("from com.drasario.domain.Duty as model where model.dutyName=:dutyName").setParameter("dutyName", dutyName).list();
			if(sameNameDuties.size() > 0)
				throw new DutyCodeRepeatException("岗位"+dutydetail.getDutyName()+"名称与其他岗位重复！");
			duty.setDutyDesc(dutydetail.getDutyDesc());
			// DutyLevel and DutySequence objects carry only their ids, taken from the template
			// duty.
			DutyLevel dutylevel = new DutyLevel();
			dutylevel.setLevelId(dutydetail.getDutyLevelId());
			duty.setDutyLevel(dutylevel);
			DutySequence dutysequence = new DutySequence();
			dutysequence.setSequenceId(dutydetail.getDutySquenceId());
			duty.setDutySequence(dutysequence);
			
			// Each flag passes through byteValue before widening to short, so only its low eight
			// bits are kept.
			duty.setIsDeptLeader((short)dutydetail.getIsDeptLeader().byteValue());
			duty.setIsHRLeader((short)dutydetail.getIsHrleader().byteValue());
			duty.setIsSalaryLeader((short)dutydetail.getIsSalaryLeader().byteValue());
			duty.setIsWelfareLeader((short)dutydetail.getIsWelfareLeader().byteValue());
			duty.setIsHRApprover((short)dutydetail.getIsHrApprover().byteValue());
			duty.setIsSalaryApprover((short)dutydetail.getIsSalaryApprover().byteValue());
			duty.setIsWelfareApprover((short)dutydetail.getIsWelfareApprover().byteValue());
			duty.setIsEmployeeApprover((short)dutydetail.getIsEmployeeApprover().byteValue());	
			duty.setIsRandom((short)dutydetail.getIsRandom().byteValue());
			
			duty.setCreateDate(createDate);
			
			duty.setDept(department);
			Title title = new Title();
			// A template duty with titleId 0 aborts the run, and creatOrgByTemplate rolls back
			// everything saved so far.
			if(dutydetail.getTitleId() == 0)
				throw new ValidateException("模版岗位中"+duty.getDutyName()+"的职务还未设置！");
			title.setTitleId(dutydetail.getTitleId());
			duty.setTitle(title);
			
			duty.setDutyDepts("");
			duty.setDutyContent("");
			duty.setUseStatus((short)0);
			duty.setDataAuthorityFlag((short)0);
			duty.setTreeDepts("");
			duty.setEmpNum(0);						
			
			// Flags 0 and 1 both copy the template reference; only the flag-1 duties queued below
			// have it remapped later, and any other flag leaves the reference unset.
			if(dutydetail.getIsParentTemplate() == 0)
				duty.setParentId(dutydetail.getParentId());
			else if(dutydetail.getIsParentTemplate() == 1)
				duty.setParentId(dutydetail.getParentId());
			if(dutydetail.getIsHrleaderTemplate() == 0)
				duty.setHrLeaderId(dutydetail.getHrleaderId());
			else if(dutydetail.getIsHrleaderTemplate() == 1)
				duty.setHrLeaderId(dutydetail.getHrleaderId());
			
			if(dutydetail.getIsSalartyLeaderTemplate() == 0)
				duty.setSalaryLeaderId(dutydetail.getSalaryLeaderId());
			else if(dutydetail.getIsSalartyLeaderTemplate() == 1)
				duty.setSalaryLeaderId(dutydetail.getSalaryLeaderId());
			
			if(dutydetail.getIsWelfareLeaderTemplate() == 0)
				duty.setWelfareLeaderId(dutydetail.getWelfareLeaderId());
			else if(dutydetail.getIsWelfareLeaderTemplate() == 1)
				duty.setWelfareLeaderId(dutydetail.getWelfareLeaderId());
			
			if(dutydetail.getIsHrApproverTemplate() == 0)
				duty.setHrApproverId(dutydetail.getHrApproverId());
			else if(dutydetail.getIsHrApproverTemplate() == 1)
				duty.setHrApproverId(dutydetail.getHrApproverId());
			
			if(dutydetail.getIsSalaryApproverTemplate() == 0)
				duty.setSalaryApproverId(dutydetail.getSalaryApproverId());
			else if(dutydetail.getIsSalaryApproverTemplate() == 1)
				duty.setSalaryApproverId(dutydetail.getSalaryApproverId());
			
			if(dutydetail.getIsWelfareApproverTemplate() == 0)
				duty.setWelfareApproverId(dutydetail.getWelfareApproverId());
			else if(dutydetail.getIsWelfareApproverTemplate() == 1)
				duty.setWelfareApproverId(dutydetail.getWelfareApproverId());
			
			if(dutydetail.getIsEmployeeApproverTemplate() == 0)
				duty.setEmployeeApproverId(dutydetail.getEmployeeApproverId());
			else if(dutydetail.getIsEmployeeApproverTemplate() == 1)
				duty.setEmployeeApproverId(dutydetail.getEmployeeApproverId());
			// The save gives duty its dutyId, which the map entry just below needs.
			session.save(duty);
			
			//记录复制对应模板岗位id和复制岗位id的对应关系
			dutyIdMap.put(dutydetail.getDutyId(), duty.getDutyId());
			
			//记录复制需要更新上下级关系的岗位
			if(dutydetail.getIsParentTemplate() == 1)
				dutyListNoParent.add(duty);
			if(dutydetail.getIsHrleaderTemplate() == 1)
				dutyListNoHRLeader.add(duty);
			if(dutydetail.getIsSalartyLeaderTemplate() == 1)
				dutyListNoSalaryLeader.add(duty);
			if(dutydetail.getIsWelfareLeaderTemplate() == 1)
				dutyListNoWelfareLeader.add(duty);
			if(dutydetail.getIsHrApproverTemplate() == 1)
				dutyListNoHRApprover.add(duty);
			if(dutydetail.getIsSalaryApproverTemplate() == 1)
				dutyListNoSalaryApprover.add(duty);
			if(dutydetail.getIsWelfareApproverTemplate() == 1)
				dutyListNoWelfareApprover.add(duty);
			if(dutydetail.getIsEmployeeApproverTemplate() == 1)
				dutyListNoEmployeeApprover.add(duty);
		}
		//向下递归子部门的复制
		List<OrgDeptDetail> subDeptList = deptdetaildao.createCriteria().add(Expression.eq("parentId", deptnode.getDeptId())).list();
		for(OrgDeptDetail subdept : subDeptList)
		{
			// Sub-departments go under the new department's id with the same suffixes, date, code
			// type and sales corporation.
			creatDeptAndDuty(session,deptdetaildao,dutydetaildao,company,subdept,department.getDeptId(), suffDeptName, suffDeptCode, createDate, dutyCodeType, sellCorpId);
		}
	}

	//复制时后台业务相关数据
	private Map<Integer,Integer> dutyIdMap_copy = new HashMap<Integer,Integer>();	
	/**
	 * These fields, with dutyIdMap_copy declared just above, mirror dutyIdMap and the dutyList
	 * fields but serve only copy and copyDeptAndDuty, holding OrgDutyDetail template rows rather
	 * than Duty records; copy clears them at the start of each call.
	 */
	private List<OrgDutyDetail> dutyListNoParent_copy = new ArrayList<OrgDutyDetail>();
	private List<OrgDutyDetail> dutyListNoHRLeader_copy = new ArrayList<OrgDutyDetail>();
	private List<OrgDutyDetail> dutyListNoSalaryLeader_copy = new ArrayList<OrgDutyDetail>();
	private List<OrgDutyDetail> dutyListNoWelfareLeader_copy = new ArrayList<OrgDutyDetail>();
	private List<OrgDutyDetail> dutyListNoHRApprover_copy = new ArrayList<OrgDutyDetail>();
	private List<OrgDutyDetail> dutyListNoSalaryApprover_copy = new ArrayList<OrgDutyDetail>();
	private List<OrgDutyDetail> dutyListNoWelfareApprover_copy = new ArrayList<OrgDutyDetail>();
	private List<OrgDutyDetail> dutyListNoEmployeeApprover_copy = new ArrayList<OrgDutyDetail>();
}
