/*
 * Handles web requests that maintain duties and their level and sequence lookups, and answers
 * every action through renderText with "success", "fail" or a Chinese validation message. Each
 * action reads its inputs from request parameters, and most take the acting employee from the
 * session attribute session_employee to stamp audit rows. The bulk reassignment actions, authorize
 * and dutysave save ObjChangeLog rows in the same Hibernate transaction as the change they
 * describe, so the logs and the change are committed together. authorize keeps a duty's query
 * template and its items in step with the duty's data-authority flag. start switches one system
 * configuration value after checking the user's password.
 */
package com.zalrovia.business;

import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.components.custquery.helper.ParseJSON;
import com.welvitor.common.util.BeanUtil;
import com.welvitor.common.util.FormatUtil;
import com.welvitor.common.util.MD5;
import com.welvitor.common.util.ValidateUtil;
import com.welvitor.dao.hibernate.BaseHibernateDAO;
import com.talvador.dao.hibernate.DutyLevelDAO;
import com.talvador.dao.hibernate.DutySequenceDAO;
import com.talvador.dao.hibernate.QueryTemplateDAO;
import com.talvador.domain.DutyLevel;
import com.talvador.domain.DutySequence;
import com.talvador.domain.ObjChangeLog;
import com.talvador.domain.QueryTemplate;
import com.talvador.domain.QueryTemplateItem;
import com.drasario.dao.hibernate.DutyDAO;
import com.drasario.domain.Department;
import com.drasario.domain.Duty;
import com.drasario.domain.Employee;
import com.drasario.domain.Title;
import com.zalrovia.dao.hibernate.SysConfDAO;
import com.zalrovia.domain.SysConf;

import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.hibernate.Session;
import org.hibernate.Transaction;

/**
 * The class keeps no fields of its own. Each public no-argument action works only on the request
 * and response held by AbstractBusiness, so calls share nothing but the database and the HTTP
 * session.
 */
public class DutyBusiness extends AbstractBusiness {

	/**
	 * The request supplies every parameter the actions read and the session employee, and the
	 * response receives the renderText output.
	 */
	public DutyBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}
	
	/**
	 * Creates a level when levelId is empty and otherwise edits the stored one. It first checks
	 * that levelCode is numeric, then that neither the code nor the name collides with another
	 * level. The level's current code and name are passed to isPropertyUnique as the old values
	 * for comparison. No exception leaves the method: every failure ends in a text reply.
	 */
	public void levelsave(){
		try{
			String levelId=request.getParameter("levelId");
			String levelName=request.getParameter("levelName");
			String levelCode=request.getParameter("levelCode");
			String levelDesc=request.getParameter("levelDesc");
			// Parsed before any validation, so a missing or non-numeric useStatus makes
			// Short.valueOf throw and the reply is fail, even when the code check would also have
			// failed.
			Short useStatus=Short.valueOf(request.getParameter("useStatus"));
			
			boolean flag=ValidateUtil.isNumeric(levelCode);
			if(flag==false){
				renderText("编号应该输入数字！");
				return;
			}
			
			DutyLevelDAO dao=new DutyLevelDAO();
			
			DutyLevel level=null;
			// An empty levelId means a new level. Otherwise the id must parse as an integer, or
			// Integer.valueOf throws and the catch answers fail.
			if(ValidateUtil.isNull(levelId)){
				level=new DutyLevel();
			}
			else{
				level=dao.findById(Integer.valueOf(levelId));
			}
			
			// Code is checked before name, so a request that duplicates both reports only the code
			// message.
			if(dao.isPropertyUnique("levelCode", 
					   levelCode, level.getLevelCode())==false){
				renderText("编号不允许重复！");
				return;
			}
			
			if(dao.isPropertyUnique("levelName", 
					   levelName, level.getLevelName())==false){
				renderText("名称不允许重复！");
				return;
			}
			
			// Fields are copied only after both uniqueness checks pass, so a rejected request
			// leaves a loaded level untouched.
			level.setLevelName(levelName);
			level.setLevelCode(levelCode);
			level.setLevelDesc(levelDesc);
			level.setUseStatus(useStatus);
			dao.save(level);
			renderText("success");
		}
		catch(Exception ex){
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same flow as levelsave, applied to duty sequences: numeric-code check, create or load by
	 * sequenceId, code then name uniqueness, then copy the fields and save.
	 */
	public void sequencesave(){
		try{
			String sequenceId=request.getParameter("sequenceId");
			String sequenceName=request.getParameter("sequenceName");
			String sequenceCode=request.getParameter("sequenceCode");
			String sequenceDesc=request.getParameter("sequenceDesc");
			Short useStatus=Short.valueOf(request.getParameter("useStatus"));
			
			// Runs after useStatus has already been parsed, so bad status text fails before this
			// message could be shown.
			boolean flag=ValidateUtil.isNumeric(sequenceCode);
			if(flag==false){
				renderText("编号应该输入数字！");
				return;
			}
			
			DutySequenceDAO dao=new DutySequenceDAO();
			
			DutySequence sequence=null;
			if(ValidateUtil.isNull(sequenceId)){
				sequence=new DutySequence();
			}
			else{
				sequence=dao.findById(Integer.valueOf(sequenceId));
			}
			
			// The sequence's stored code and name serve as the old values. For a new sequence they
			// are whatever a fresh DutySequence holds.
			if(dao.isPropertyUnique("sequenceCode", 
					   sequenceCode, sequence.getSequenceCode())==false){
				renderText("编号不允许重复！");
				return;
			}
			
			if(dao.isPropertyUnique("sequenceName", 
					   sequenceName, sequence.getSequenceName())==false){
				renderText("名称不允许重复！");
				return;
			}
			
			sequence.setSequenceName(sequenceName);
			sequence.setSequenceCode(sequenceCode);
			sequence.setSequenceDesc(sequenceDesc);
			sequence.setUseStatus(useStatus);
			dao.save(sequence);
			renderText("success");
		}
		catch(Exception ex){
			renderText("fail");
			ex.printStackTrace();
		}
	}
	/**
	 * Sets hrLeaderId to leaderId on every duty listed in dutyIds, a semicolon-separated id list.
	 * It writes one audit row for each listed duty whose current value differs. The steps are:
	 * build the id filter, open a transaction, select the duties that will really change, save
	 * their logs with the old value, run one bulk HQL update, then commit. The select must come
	 * before the update, because afterwards every listed duty would already hold leaderId and no
	 * old value could be read.
	 */
	public void exchangehr(){
		try{
			// With no session employee, getEmpId throws a NullPointerException, which is caught as
			// fail before any transaction is opened.
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			Integer selfId=self.getEmpId();
			Date now=new Date();
			
			DutyDAO dutydao=new DutyDAO();
			String dutyIds=request.getParameter("dutyIds");
			Integer leaderId=Integer.valueOf(request.getParameter("leaderId"));
			// String.split drops trailing empty pieces, so "3;7;" yields two ids. An empty
			// dutyIds, or one like "3;;7", produces an empty piece that Integer.valueOf rejects,
			// and the request fails.
			String[] dutyIdArray=dutyIds.split(";");
			
			String hql="update com.drasario.domain.Duty as duty "
				+"set duty.hrLeaderId="+leaderId.toString();
			//以恒假条件开头，逐个追加 or 岗位条件
			String where=" (1=2";
			// Each id is parsed to an Integer before it is appended. For dutyIds "3;7" the filter
			// becomes " (1=2 or dutyId=3 or dutyId=7)", which matches exactly those two duties.
			for(String dutyId:dutyIdArray){
				where+=" or dutyId="+Integer.valueOf(dutyId);
			}
			where+=")";
			Session session=dutydao.getSession();
			Transaction tx=session.beginTransaction();
			// HQL != becomes SQL inequality, so a listed duty whose hrLeaderId is null is not
			// selected and gets no log. The bulk update below still sets its value.
			String comparehql="from com.drasario.domain.Duty as duty where " +
					"duty.hrLeaderId!="+leaderId.toString()+" and "+where;
			List<Duty> dutylist=dutydao.queryByHQL(comparehql);
			for(Duty duty:dutylist){
			   //写操作日志
				ObjChangeLog log=new ObjChangeLog();
				log.setObjName("Duty");
				log.setAttributeName("hrLeaderId");
				// changeEmpId holds the duty id in these Duty rows, while dutysave stores employee
				// ids there in its Employee rows.
				log.setChangeEmpId(duty.getDutyId());
				log.setOperatorId(selfId);
				log.setOperateTime(now);
				log.setChangeDate(now);
				log.setInitValue(duty.getHrLeaderId().toString());
				log.setCurrentValue(leaderId.toString());
				// 2001 is the attribute type used by every Duty log in this class. dutysave uses
				// 1001 for its Employee logs.
				log.setAttributeType(2001);
				session.save(log);
			}
			// The bulk update runs after all logs are saved and goes straight to the database. The
			// Duty objects loaded above keep their old in-memory values, and nothing afterwards
			// reads them.
			session.createQuery(hql+" where "+where).executeUpdate();
			tx.commit();
			renderText("success");
		}
		catch(Exception ex){
			// The static rollback is used here because tx is declared inside the try block and is
			// not in scope in the catch.
			BaseHibernateDAO.rollback();
			renderText("fail");
			ex.printStackTrace();
		}
	}
	/**
	 * Same flow as exchangehr, applied to salaryLeaderId. Logs are keyed by the attribute name
	 * salaryLeaderId, and only listed duties whose value differs get one.
	 */
	public void exchangesalary(){
		try{
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			Integer selfId=self.getEmpId();
			Date now=new Date();
			
			DutyDAO dutydao=new DutyDAO();
			String dutyIds=request.getParameter("dutyIds");
			// leaderId is parsed before the ids are split, so a missing leaderId fails the request
			// even when dutyIds is also malformed.
			Integer leaderId=Integer.valueOf(request.getParameter("leaderId"));
			String[] dutyIdArray=dutyIds.split(";");
			
			String hql="update com.drasario.domain.Duty as duty "
				+"set duty.salaryLeaderId="+leaderId.toString();
			//以恒假条件开头，逐个追加 or 岗位条件
			String where=" (1=2";
			for(String dutyId:dutyIdArray){
				where+=" or dutyId="+Integer.valueOf(dutyId);
			}
			where+=")";
			Session session=dutydao.getSession();
			Transaction tx=session.beginTransaction();
			String comparehql="from com.drasario.domain.Duty as duty where " +
					"duty.salaryLeaderId!="+leaderId+" and "+where;
			List<Duty> dutylist=dutydao.queryByHQL(comparehql);
			for(Duty duty:dutylist){
			   //写操作日志
				ObjChangeLog log=new ObjChangeLog();
				log.setObjName("Duty");
				log.setAttributeName("salaryLeaderId");
				log.setChangeEmpId(duty.getDutyId());
				log.setOperatorId(selfId);
				log.setOperateTime(now);
				log.setChangeDate(now);
				log.setInitValue(duty.getSalaryLeaderId().toString());
				log.setCurrentValue(leaderId.toString());
				log.setAttributeType(2001);
				session.save(log);
			}
			session.createQuery(hql+" where "+where).executeUpdate();
			tx.commit();
			renderText("success");
		}
		catch(Exception ex){
			BaseHibernateDAO.rollback();
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same flow as exchangehr, applied to welfareLeaderId of the listed duties.
	 */
	public void exchangewelfare(){
		try{
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			Integer selfId=self.getEmpId();
			Date now=new Date();
			
			DutyDAO dutydao=new DutyDAO();
			String dutyIds=request.getParameter("dutyIds");
			Integer leaderId=Integer.valueOf(request.getParameter("leaderId"));
			String[] dutyIdArray=dutyIds.split(";");
			
			String hql="update com.drasario.domain.Duty as duty "
				+"set duty.welfareLeaderId="+leaderId.toString();
			//以恒假条件开头，逐个追加 or 岗位条件
			String where=" (1=2";
			for(String dutyId:dutyIdArray){
				where+=" or dutyId="+Integer.valueOf(dutyId);
			}
			where+=")";
			Session session=dutydao.getSession();
			Transaction tx=session.beginTransaction();
			String comparehql="from com.drasario.domain.Duty as duty where " +
					"duty.welfareLeaderId!="+leaderId+" and "+where;
			// When every listed duty already holds leaderId, this list is empty and no log is
			// written. The bulk update below still runs and changes nothing.
			List<Duty> dutylist=dutydao.queryByHQL(comparehql);
			for(Duty duty:dutylist){
			   //写操作日志
				ObjChangeLog log=new ObjChangeLog();
				log.setObjName("Duty");
				log.setAttributeName("welfareLeaderId");
				log.setChangeEmpId(duty.getDutyId());
				log.setOperatorId(selfId);
				log.setOperateTime(now);
				log.setChangeDate(now);
				log.setInitValue(duty.getWelfareLeaderId().toString());
				log.setCurrentValue(leaderId.toString());
				log.setAttributeType(2001);
				session.save(log);
			}
			session.createQuery(hql+" where "+where).executeUpdate();
			tx.commit();
			renderText("success");
		}
		catch(Exception ex){
			BaseHibernateDAO.rollback();
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same flow as exchangehr, applied to hrApproverId of the listed duties.
	 */
	public void exchangehrapprover(){
		try{
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			Integer selfId=self.getEmpId();
			Date now=new Date();
			
			DutyDAO dutydao=new DutyDAO();
			String dutyIds=request.getParameter("dutyIds");
			Integer leaderId=Integer.valueOf(request.getParameter("leaderId"));
			String[] dutyIdArray=dutyIds.split(";");
			
			String hql="update com.drasario.domain.Duty as duty "
				+"set duty.hrApproverId="+leaderId.toString();
			//以恒假条件开头，逐个追加 or 岗位条件
			String where=" (1=2";
			for(String dutyId:dutyIdArray){
				where+=" or dutyId="+Integer.valueOf(dutyId);
			}
			where+=")";
			Session session=dutydao.getSession();
			Transaction tx=session.beginTransaction();
			String comparehql="from com.drasario.domain.Duty as duty where " +
					"duty.hrApproverId!="+leaderId+" and "+where;
			List<Duty> dutylist=dutydao.queryByHQL(comparehql);
			for(Duty duty:dutylist){
			   //写操作日志
				ObjChangeLog log=new ObjChangeLog();
				log.setObjName("Duty");
				log.setAttributeName("hrApproverId");
				log.setChangeEmpId(duty.getDutyId());
				log.setOperatorId(selfId);
				log.setOperateTime(now);
				log.setChangeDate(now);
				// initValue is the value read before the update, and currentValue is the requested
				// leaderId as text. For example, a duty moving from hrApproverId 12 to 40 is
				// logged as 12 and 40.
				log.setInitValue(duty.getHrApproverId().toString());
				log.setCurrentValue(leaderId.toString());
				log.setAttributeType(2001);
				session.save(log);
			}
			session.createQuery(hql+" where "+where).executeUpdate();
			tx.commit();
			renderText("success");
		}
		catch(Exception ex){
			BaseHibernateDAO.rollback();
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same flow as exchangehr, applied to salaryApproverId of the listed duties.
	 */
	public void exchangesalaryapprover(){
		try{
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			Integer selfId=self.getEmpId();
			Date now=new Date();
			
			DutyDAO dutydao=new DutyDAO();
			String dutyIds=request.getParameter("dutyIds");
			Integer leaderId=Integer.valueOf(request.getParameter("leaderId"));
			String[] dutyIdArray=dutyIds.split(";");
			
			String hql="update com.drasario.domain.Duty as duty "
				+"set duty.salaryApproverId="+leaderId.toString();
			//以恒假条件开头，逐个追加 or 岗位条件
			String where=" (1=2";
			for(String dutyId:dutyIdArray){
				where+=" or dutyId="+Integer.valueOf(dutyId);
			}
			where+=")";
			// The transaction opens only after the parameters and the id filter are parsed, so
			// malformed input fails before any transaction exists.
			Session session=dutydao.getSession();
			Transaction tx=session.beginTransaction();
			String comparehql="from com.drasario.domain.Duty as duty where " +
					"duty.salaryApproverId!="+leaderId+" and "+where;
			List<Duty> dutylist=dutydao.queryByHQL(comparehql);
			for(Duty duty:dutylist){
			   //写操作日志
				ObjChangeLog log=new ObjChangeLog();
				log.setObjName("Duty");
				log.setAttributeName("salaryApproverId");
				log.setChangeEmpId(duty.getDutyId());
				log.setOperatorId(selfId);
				log.setOperateTime(now);
				log.setChangeDate(now);
				log.setInitValue(duty.getSalaryApproverId().toString());
				log.setCurrentValue(leaderId.toString());
				log.setAttributeType(2001);
				session.save(log);
			}
			session.createQuery(hql+" where "+where).executeUpdate();
			tx.commit();
			renderText("success");
		}
		catch(Exception ex){
			BaseHibernateDAO.rollback();
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same flow as exchangehr, applied to welfareApproverId of the listed duties.
	 */
	public void exchangewelfareapprover(){
		try{
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			Integer selfId=self.getEmpId();
			Date now=new Date();
			
			DutyDAO dutydao=new DutyDAO();
			String dutyIds=request.getParameter("dutyIds");
			Integer leaderId=Integer.valueOf(request.getParameter("leaderId"));
			String[] dutyIdArray=dutyIds.split(";");
			
			String hql="update com.drasario.domain.Duty as duty "
				+"set duty.welfareApproverId="+leaderId.toString();
			//以恒假条件开头，逐个追加 or 岗位条件
			String where=" (1=2";
			for(String dutyId:dutyIdArray){
				where+=" or dutyId="+Integer.valueOf(dutyId);
			}
			where+=")";
			Session session=dutydao.getSession();
			Transaction tx=session.beginTransaction();
			String comparehql="from com.drasario.domain.Duty as duty where " +
					"duty.welfareApproverId!="+leaderId+" and "+where;
			List<Duty> dutylist=dutydao.queryByHQL(comparehql);
			for(Duty duty:dutylist){
			   //写操作日志
				ObjChangeLog log=new ObjChangeLog();
				log.setObjName("Duty");
				log.setAttributeName("welfareApproverId");
				log.setChangeEmpId(duty.getDutyId());
				log.setOperatorId(selfId);
				log.setOperateTime(now);
				log.setChangeDate(now);
				log.setInitValue(duty.getWelfareApproverId().toString());
				log.setCurrentValue(leaderId.toString());
				log.setAttributeType(2001);
				session.save(log);
			}
			// The update is the last step before commit. If it throws, commit is never reached, so
			// the log rows saved above are not committed either.
			session.createQuery(hql+" where "+where).executeUpdate();
			tx.commit();
			renderText("success");
		}
		catch(Exception ex){
			BaseHibernateDAO.rollback();
			renderText("fail");
			ex.printStackTrace();
		}
	}
	/**
	 * Same flow as exchangehr, applied to employeeApproverId of the listed duties.
	 */
	public void exchangeemployeeapprover(){
		try{
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			Integer selfId=self.getEmpId();
			Date now=new Date();
			
			DutyDAO dutydao=new DutyDAO();
			String dutyIds=request.getParameter("dutyIds");
			Integer leaderId=Integer.valueOf(request.getParameter("leaderId"));
			String[] dutyIdArray=dutyIds.split(";");
			
			String hql="update com.drasario.domain.Duty as duty "
				+"set duty.employeeApproverId="+leaderId.toString();
			//以恒假条件开头，逐个追加 or 岗位条件
			String where=" (1=2";
			for(String dutyId:dutyIdArray){
				where+=" or dutyId="+Integer.valueOf(dutyId);
			}
			where+=")";
			Session session=dutydao.getSession();
			Transaction tx=session.beginTransaction();
			String comparehql="from com.drasario.domain.Duty as duty where " +
					"duty.employeeApproverId!="+leaderId+" and "+where;
			// The duties selected here are exactly those the update will change. Duties already
			// holding leaderId are in the update filter but not in this list.
			List<Duty> dutylist=dutydao.queryByHQL(comparehql);
			for(Duty duty:dutylist){
			   //写操作日志
				ObjChangeLog log=new ObjChangeLog();
				log.setObjName("Duty");
				log.setAttributeName("employeeApproverId");
				log.setChangeEmpId(duty.getDutyId());
				log.setOperatorId(selfId);
				log.setOperateTime(now);
				log.setChangeDate(now);
				log.setInitValue(duty.getEmployeeApproverId().toString());
				log.setCurrentValue(leaderId.toString());
				log.setAttributeType(2001);
				session.save(log);
			}
			session.createQuery(hql+" where "+where).executeUpdate();
			tx.commit();
			renderText("success");
		}
		catch(Exception ex){
			BaseHibernateDAO.rollback();
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same flow as exchangehr, but leaderId here carries a level id. The bulk update writes
	 * duty.dutyLevel.levelId of each listed duty.
	 */
	public void exchangelevel(){
		try{
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			Integer selfId=self.getEmpId();
			Date now=new Date();
			
			DutyDAO dutydao=new DutyDAO();
			String dutyIds=request.getParameter("dutyIds");
			Integer leaderId=Integer.valueOf(request.getParameter("leaderId"));
			String[] dutyIdArray=dutyIds.split(";");
			
			String hql="update com.drasario.domain.Duty as duty "
				+"set duty.dutyLevel.levelId="+leaderId.toString();
			//以恒假条件开头，逐个追加 or 岗位条件
			String where=" (1=2";
			for(String dutyId:dutyIdArray){
				where+=" or dutyId="+Integer.valueOf(dutyId);
			}
			where+=")";
			Session session=dutydao.getSession();
			Transaction tx=session.beginTransaction();
			String comparehql="from com.drasario.domain.Duty as duty where " +
					"duty.dutyLevel.levelId!="+leaderId+" and "+where;
			List<Duty> dutylist=dutydao.queryByHQL(comparehql);
			for(Duty duty:dutylist){
			   //写操作日志
				ObjChangeLog log=new ObjChangeLog();
				log.setObjName("Duty");
				log.setAttributeName("dutyLevel");
				log.setChangeEmpId(duty.getDutyId());
				log.setOperatorId(selfId);
				log.setOperateTime(now);
				log.setChangeDate(now);
				// The old level is read through the loaded DutyLevel association. The log's
				// attribute name, dutyLevel, is the same one dutysave uses for level changes.
				log.setInitValue(duty.getDutyLevel().getLevelId().toString());
				log.setCurrentValue(leaderId.toString());
				log.setAttributeType(2001);
				session.save(log);
			}
			session.createQuery(hql+" where "+where).executeUpdate();
			tx.commit();
			renderText("success");
		}
		catch(Exception ex){
			BaseHibernateDAO.rollback();
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Same flow as exchangelevel, with leaderId carrying a sequence id that the bulk update writes
	 * to duty.dutySequence.sequenceId.
	 */
	public void exchangesequence(){
		try{
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			Integer selfId=self.getEmpId();
			Date now=new Date();
			
			DutyDAO dutydao=new DutyDAO();
			String dutyIds=request.getParameter("dutyIds");
			Integer leaderId=Integer.valueOf(request.getParameter("leaderId"));
			String[] dutyIdArray=dutyIds.split(";");
			
			String hql="update com.drasario.domain.Duty as duty "
				+"set duty.dutySequence.sequenceId="+leaderId.toString();
			//以恒假条件开头，逐个追加 or 岗位条件
			String where=" (1=2";
			for(String dutyId:dutyIdArray){
				where+=" or dutyId="+Integer.valueOf(dutyId);
			}
			where+=")";
			Session session=dutydao.getSession();
			Transaction tx=session.beginTransaction();
			String comparehql="from com.drasario.domain.Duty as duty where " +
					"duty.dutySequence.sequenceId!="+leaderId+" and "+where;
			List<Duty> dutylist=dutydao.queryByHQL(comparehql);
			for(Duty duty:dutylist){
			   //写操作日志
				ObjChangeLog log=new ObjChangeLog();
				log.setObjName("Duty");
				log.setAttributeName("dutySequence");
				log.setChangeEmpId(duty.getDutyId());
				log.setOperatorId(selfId);
				log.setOperateTime(now);
				log.setChangeDate(now);
				// The old value comes from the loaded DutySequence, and the attribute name
				// dutySequence matches the one dutysave logs.
				log.setInitValue(duty.getDutySequence().getSequenceId().toString());
				log.setCurrentValue(leaderId.toString());
				log.setAttributeType(2001);
				session.save(log);
			}
			session.createQuery(hql+" where "+where).executeUpdate();
			tx.commit();
			renderText("success");
		}
		catch(Exception ex){
			BaseHibernateDAO.rollback();
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Sets one duty's dataAuthorityFlag and logs a real change. A flag of "2" creates or replaces
	 * the duty's query template from templateJSON. Any other flag deletes an existing template and
	 * its items. Everything, including the duty save, commits in one transaction.
	 */
	public void authorize(){
		try{
			
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			Integer selfId=self.getEmpId();
			Date now=new Date();
			
			DutyDAO dutydao=new DutyDAO();
			Session session=dutydao.getSession();
			// The transaction opens before dutyId and the flag are parsed, so bad input throws
			// inside it and the catch answers fail.
			Transaction tx=session.beginTransaction();
			String dutyId=request.getParameter("dutyId");
			String dataAuthorityFlag=request.getParameter("dataAuthorityFlag");
			
			Duty duty=dutydao.findById(Integer.valueOf(dutyId));
			// The flags are compared as shorts, so "02" equals a stored 2 and is not logged. The
			// flag is still assigned on the next line either way.
			if(duty.getDataAuthorityFlag().shortValue()!=Short.valueOf(dataAuthorityFlag).shortValue()){
				ObjChangeLog log=new ObjChangeLog();
				log.setObjName("Duty");
				log.setAttributeName("dataAuthorityFlag");
				log.setChangeEmpId(duty.getDutyId());
				log.setOperatorId(selfId);
				log.setOperateTime(now);
				log.setChangeDate(now);
				log.setInitValue(duty.getDataAuthorityFlag().toString());
				log.setCurrentValue(dataAuthorityFlag);
				log.setAttributeType(2001);
				session.save(log);
			}
			duty.setDataAuthorityFlag(Short.valueOf(dataAuthorityFlag));

			// Only the exact string "2" attaches a template. Any other text, even "02", takes the
			// else branch and removes an existing template.
			if("2".equals(dataAuthorityFlag)){
				String templateJSON=request.getParameter("templateJSON");				
				ParseJSON parser=new ParseJSON();
				QueryTemplateDAO templatedao=new QueryTemplateDAO();
				//如果原来没有设置模板，则重新添加新的模板，否则更新原来的模板
				if(duty.getQueryTemplateId()==0){
					QueryTemplate template=new QueryTemplate();
					template.setCreateTime(now);
					template.setCreateEmpId(1);
					template.setPageId(1000);
					template.setUseStatus((short)0);
					template.setModifyTime(now);
					template.setTemplateCode("");
					template.setTemplateDesc("");
					template.setTemplateType((short)5);
					template.setTemplateName(duty.getDutyName());
					// The JSON is parsed before anything is saved, so input that fails to parse
					// throws before a template row exists.
					List<QueryTemplateItem> itemlist=parser.parseJsonToItems(templateJSON);
					
					// The template is saved first so each item can reference it. Once saved, its
					// generated id is available to copy onto the duty.
					session.save(template);
					for(QueryTemplateItem item:itemlist){
						item.setTemplate(template);
						session.save(item);
					}
					duty.setQueryTemplateId(template.getTemplateId());
			    }
				else{
					// Loads the existing template. Its createTime is kept, while the other
					// descriptive fields are overwritten with the same constants used for a new
					// template.
					QueryTemplate template=templatedao.findById(duty.getQueryTemplateId());
					template.setCreateEmpId(1);
					template.setPageId(1000);
					template.setUseStatus((short)0);
					template.setModifyTime(now);
					template.setTemplateCode("");
					template.setTemplateDesc("");
					template.setTemplateType((short)5);
					template.setTemplateName(duty.getDutyName());
					// Parsed before the old items are deleted, so input that fails to parse leaves
					// the existing items in place.
					List<QueryTemplateItem> itemlist=parser.parseJsonToItems(templateJSON);
					
					String delitemhql="delete from com.talvador.domain.QueryTemplateItem where "
						+"template.templateId="+template.getTemplateId();
					// Old items are removed wholesale and the parsed list is saved again, so the
					// template ends with exactly the items in templateJSON.
					session.createQuery(delitemhql).executeUpdate();
					
					// The old items have just been deleted in bulk, and the newly parsed items are
					// saved against the same template id.
					session.save(template);
					for(QueryTemplateItem item:itemlist){
						item.setTemplate(template);
						session.save(item);
					}
				}				
			}
			else{
				// Both delete statements capture the template id before queryTemplateId is reset
				// to 0, which is why they are built first. Items are deleted before the template
				// because they reference it through template.templateId.
				if(duty.getQueryTemplateId()!=0){
					String delitemhql="delete from com.talvador.domain.QueryTemplateItem where "
						+"template.templateId="+duty.getQueryTemplateId();
					String deltemplatehql="delete from com.talvador.domain.QueryTemplate where "
						+"templateId="+duty.getQueryTemplateId();
					duty.setQueryTemplateId(0);

					session.createQuery(delitemhql).executeUpdate();
					session.createQuery(deltemplatehql).executeUpdate();
				}
			}
			
			// For this loaded duty, the new flag and any new template id are written at commit.
			session.save(duty);
			tx.commit();
			renderText("success");
		}
		catch(Exception ex){
			BaseHibernateDAO.rollback();
			renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * Creates a duty when dutyId is empty. For an existing duty it enforces the disable/enable
	 * rules, logs each differing attribute, and moves the duty's employees when its department or
	 * title changes. It then checks code and name uniqueness, copies the request fields onto the
	 * duty and commits. Logs, employee updates and the duty share one transaction. Every numeric
	 * parameter goes through Integer.valueOf or Short.valueOf, so a missing or non-numeric value
	 * throws and the reply is fail.
	 */
	@SuppressWarnings("unchecked")
	public void dutysave(){
		try{
			Employee self=(Employee)request.getSession().getAttribute("session_employee");
			Integer selfId=self.getEmpId();
			Date now=new Date();
			String dutyId=request.getParameter("dutyId");
			String dutyCode=request.getParameter("dutyCode");
			// This rejection happens before the transaction is opened, so it needs no rollback.
			boolean flag=ValidateUtil.isNumeric(dutyCode);
			if(flag==false){
				renderText("编号应该输入数字！");
				return;
			}
			
			String dutyName=request.getParameter("dutyName");
			String dutyDesc=request.getParameter("dutyDesc");
			String dutyContent=request.getParameter("dutyContent");
			
			String levelId=request.getParameter("levelId");
			String sequenceId=request.getParameter("sequenceId");
			
			String deptId=request.getParameter("deptId");
			String titleId=request.getParameter("titleId");
			
			String isDeptLeader=request.getParameter("isDeptLeader");
			String isEmployeeApprover=request.getParameter("isEmployeeApprover");
			String isHRLeader=request.getParameter("isHRLeader");
			String isSalaryLeader=request.getParameter("isSalaryLeader");
			String isWelfareLeader=request.getParameter("isWelfareLeader");
			String isHRApprover=request.getParameter("isHRApprover");
			String isSalaryApprover=request.getParameter("isSalaryApprover");
			String isWelfareApprover=request.getParameter("isWelfareApprover");
			String isRandom=request.getParameter("isRandom");
			// parentId and useStatus are parsed immediately, before the transaction. The other ids
			// stay strings until they are compared or set.
			Integer parentId=Integer.valueOf(request.getParameter("parentId"));
			
			String employeeApproverId=request.getParameter("employeeApproverId");
			String hrLeaderId=request.getParameter("hrLeaderId");
			String salaryLeaderId=request.getParameter("salaryLeaderId");
			String welfareLeaderId=request.getParameter("welfareLeaderId");
			String hrApproverId=request.getParameter("hrApproverId");
			String salaryApproverId=request.getParameter("salaryApproverId");
			String welfareApproverId=request.getParameter("welfareApproverId");
			
			String createDate=request.getParameter("createDate");
			Short useStatus=Short.valueOf(request.getParameter("useStatus"));
			
			String empNum=request.getParameter("empNum");
			
			DutyDAO dutydao=new DutyDAO();
			Session session=dutydao.getSession();
			Transaction tx=session.beginTransaction();
			
			Duty duty=null;
			if(ValidateUtil.isNull(dutyId)){
				duty=new Duty();
				// A new duty starts with data-authority flag 0 and template id 0, the state
				// authorize treats as having no template. Both dept strings start empty. No logs
				// or status rules apply to a new duty.
				duty.setDataAuthorityFlag((short)0);
				duty.setQueryTemplateId(0);
				duty.setDutyDepts("");
				duty.setTreeDepts("");
			}
			else{
				duty=dutydao.findById(Integer.valueOf(dutyId));
	
				//如果是修改已有的岗位，判断是否符合停用/启用的条件
				if(useStatus.shortValue()==1){
					if(dutydao.isContainsSub(duty.getDutyId())==true){
						renderText("存在在用下级，不允许停用！");
						// Each early return rolls back explicitly, because returning skips the
						// catch block.
						tx.rollback();
						return;
					}
					
					String empindepthql="select count(*) from com.drasario.domain.Employee as emp "
							+" where emp.oaTblDuty.dutyId="+dutyId
							+" and emp.empStatus=0";
					// Any nonzero count blocks the save. For example, a single active employee is
					// enough.
					long count=dutydao.queryCountByHQL(empindepthql);
					if(count>0){
						renderText("本岗位下存在在职员工或内部用户，不允许停用！");
						tx.rollback();
						return;
					}
				}
				else{
					// Any status other than 1 counts as enabling. It is refused only when a parent
					// exists (parentId is not 0) and that parent has status 1. A top-level duty
					// with parentId 0 skips the lookup.
					if(parentId.intValue()!=0){
						Duty parent=dutydao.findById(parentId);
						if(parent.getUseStatus().shortValue()==1){
							renderText("上级状态为停用，不允许启用！");
							tx.rollback();
							return;
						}
					}
				}

				// From here on, each stored attribute is compared with the request value. When
				// they differ, a Duty log with type 2001 records the old and new text. The duty
				// itself is modified only after the uniqueness checks further down.
				if(duty.getDutyName().equals(dutyName)==false){
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("dutyName");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getDutyName());
					log.setCurrentValue(dutyName);
					log.setAttributeType(2001);
					session.save(log);
				}
				
				// A stored null description is never logged, even when a new description is
				// supplied.
				if(duty.getDutyDesc()!=null){
					if(duty.getDutyDesc().equals(dutyDesc)==false){
						ObjChangeLog log=new ObjChangeLog();
						log.setObjName("Duty");
						log.setAttributeName("dutyDesc");
						log.setChangeEmpId(duty.getDutyId());
						log.setOperatorId(selfId);
						log.setOperateTime(now);
						log.setChangeDate(now);
						log.setInitValue(duty.getDutyDesc());
						log.setCurrentValue(dutyDesc);
						log.setAttributeType(2001);
						session.save(log);
					}
				}
				
				if(duty.getDutyCode().equals(dutyCode)==false){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("dutyCode");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getDutyCode());
					log.setCurrentValue(dutyCode);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				// Ids are compared as ints after parsing, so "07" matches a stored 7 and produces
				// no log.
				if(duty.getDutyLevel().getLevelId().intValue()!=Integer.valueOf(levelId).intValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("dutyLevel");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getDutyLevel().getLevelId().toString());
					log.setCurrentValue(levelId);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getDutySequence().getSequenceId().intValue()!=Integer.valueOf(sequenceId).intValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("dutySequence");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getDutySequence().getSequenceId().toString());
					log.setCurrentValue(sequenceId);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				//如果改变了岗位的部门，则将该岗位的员工调至新部门
				if(duty.getDept().getDeptId().intValue()!=Integer.valueOf(deptId).intValue()){ 
					// The duty's employees follow it to the new department. The employee query has
					// no status filter, so every employee holding this duty is moved, not only
					// those with empStatus 0. Each employee gets its own Employee log with
					// attributeType 1001, operated by the current user.
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("dept");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getDept().getDeptId().toString());
					log.setCurrentValue(deptId);
					log.setAttributeType(2001);
					session.save(log);
					
					// dutyId is the raw parameter text here. It has already parsed as an integer
					// for findById, so the query receives a number.
					String emplisthql="from com.drasario.domain.Employee as emp where emp.oaTblDuty.dutyId="+dutyId;
					List<Employee> emplist=dutydao.queryByHQL(emplisthql);
					for(Employee employee:emplist){
					    //添加员工变动日志信息
						ObjChangeLog changelog=new ObjChangeLog();
						changelog.setObjName("Employee");
						changelog.setAttributeName("Department");
						changelog.setChangeDate(now);
						changelog.setInitValue(duty.getDept().getDeptId().toString());
						changelog.setCurrentValue(deptId);
						changelog.setChangeEmpId(employee.getEmpId());
						changelog.setOperatorId(selfId);
						changelog.setOperateTime(now);
						changelog.setAttributeType(1001);
						session.save(changelog);
						//修改员工的部门属性
						Department dept=new Department();
						dept.setDeptId(Integer.valueOf(deptId));
						employee.setOaTblDepartment(dept);
						session.save(employee);
					}
				 }
				
				//如果改变了岗位职权，则将该岗位的员工改为新的职权
				if(duty.getTitle().getTitleId().intValue()!=Integer.valueOf(titleId).intValue()){ 
					// Title changes are handled like department changes. Every employee holding
					// this duty, whatever its empStatus, gets an Employee log with attribute Title
					// and type 1001, and is then given the new title id.
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("title");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getTitle().getTitleId().toString());
					log.setCurrentValue(titleId);
					log.setAttributeType(2001);
					session.save(log);
					
					String emplisthql="from com.drasario.domain.Employee as emp where emp.oaTblDuty.dutyId="+dutyId;
					List<Employee> emplist=dutydao.queryByHQL(emplisthql);
					for(Employee employee:emplist){
					    //添加员工变动日志信息
						ObjChangeLog changelog=new ObjChangeLog();
						changelog.setObjName("Employee");
						changelog.setAttributeName("Title");
						changelog.setChangeDate(now);
						changelog.setInitValue(duty.getTitle().getTitleId().toString());
						changelog.setCurrentValue(titleId);
						changelog.setChangeEmpId(employee.getEmpId());
						changelog.setOperatorId(selfId);
						changelog.setOperateTime(now);
						changelog.setAttributeType(1001);
						session.save(changelog);
						//修改员工的职权属性
						Title title=new Title();
						title.setTitleId(Integer.valueOf(titleId));
						employee.setOaTblTitle(title);
						session.save(employee);
					}
				 }
				
				// The status rules above have already decided whether this change may proceed.
				// Here the change is only logged.
				if(duty.getUseStatus().shortValue()!=useStatus.shortValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("useStatus");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getUseStatus().toString());
					log.setCurrentValue(useStatus.toString());
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				// empNum is parsed here for the comparison and again when it is set, so "010"
				// matches a stored 10 and is saved as 10.
				if(duty.getEmpNum().intValue()!=Integer.valueOf(empNum).intValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("empNum");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getEmpNum().toString());
					log.setCurrentValue(empNum);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				// The enable rule above already looked up the requested parentId, so a new parent
				// is checked on enable. On disable, the parent's status is not examined.
				if(duty.getParentId().intValue()!=parentId.intValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("parentId");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getParentId().toString());
					log.setCurrentValue(parentId.toString());
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				// The role ids below all follow one pattern: the parsed request text is compared
				// with the stored Integer, and a log is written only when they differ.
				if(duty.getHrLeaderId().intValue()!=Integer.valueOf(hrLeaderId).intValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("hrLeaderId");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getHrLeaderId().toString());
					log.setCurrentValue(hrLeaderId);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getSalaryLeaderId().intValue()!=Integer.valueOf(salaryLeaderId).intValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("salaryLeaderId");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getSalaryLeaderId().toString());
					log.setCurrentValue(salaryLeaderId);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getWelfareLeaderId().intValue()!=Integer.valueOf(welfareLeaderId).intValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("welfareLeaderId");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getWelfareLeaderId().toString());
					log.setCurrentValue(welfareLeaderId);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getHrApproverId().intValue()!=Integer.valueOf(hrApproverId).intValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("hrApproverId");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getHrApproverId().toString());
					log.setCurrentValue(hrApproverId);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getSalaryApproverId().intValue()!=Integer.valueOf(salaryApproverId).intValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("salaryApproverId");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getSalaryApproverId().toString());
					log.setCurrentValue(salaryApproverId);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getWelfareApproverId().intValue()!=Integer.valueOf(welfareApproverId).intValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("welfareApproverId");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getWelfareApproverId().toString());
					log.setCurrentValue(welfareApproverId);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getEmployeeApproverId().intValue()!=Integer.valueOf(employeeApproverId).intValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("employeeApproverId");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getEmployeeApproverId().toString());
					log.setCurrentValue(employeeApproverId);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				// The role flags below are compared as shorts, so text that Short.valueOf cannot
				// parse fails the whole save.
				if(duty.getIsEmployeeApprover().shortValue()!=Short.valueOf(isEmployeeApprover).shortValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("isEmployeeApprover");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getIsEmployeeApprover().toString());
					log.setCurrentValue(isEmployeeApprover);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getIsDeptLeader().shortValue()!=Short.valueOf(isDeptLeader).shortValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("isDeptLeader");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getIsDeptLeader().toString());
					log.setCurrentValue(isDeptLeader);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getIsHRLeader().shortValue()!=Short.valueOf(isHRLeader).shortValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("isHRLeader");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getIsHRLeader().toString());
					log.setCurrentValue(isHRLeader);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getIsSalaryLeader().shortValue()!=Short.valueOf(isSalaryLeader).shortValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("isSalaryLeader");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getIsSalaryLeader().toString());
					log.setCurrentValue(isSalaryLeader);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getIsWelfareLeader().shortValue()!=Short.valueOf(isWelfareLeader).shortValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("isWelfareLeader");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getIsWelfareLeader().toString());
					log.setCurrentValue(isWelfareLeader);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getIsRandom().shortValue()!=Short.valueOf(isRandom).shortValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("isRandom");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getIsRandom().toString());
					log.setCurrentValue(isRandom);
					log.setAttributeType(2001);
					session.save(log);
				 }				

				if(duty.getIsHRApprover().shortValue()!=Short.valueOf(isHRApprover).shortValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("isHRApprover");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getIsHRApprover().toString());
					log.setCurrentValue(isHRApprover);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getIsSalaryApprover().shortValue()!=Short.valueOf(isSalaryApprover).shortValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("isSalaryApprover");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getIsSalaryApprover().toString());
					log.setCurrentValue(isSalaryApprover);
					log.setAttributeType(2001);
					session.save(log);
				 }
				
				if(duty.getIsWelfareApprover().shortValue()!=Short.valueOf(isWelfareApprover).shortValue()){ 
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("isWelfareApprover");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(duty.getIsWelfareApprover().toString());
					log.setCurrentValue(isWelfareApprover);
					log.setAttributeType(2001);
					session.save(log);
				 }				
		        
				// createDate must be in yyyy-MM-dd form for java.sql.Date.valueOf, which otherwise
				// throws IllegalArgumentException, giving fail. The old date is formatted the same
				// way, so both log values share one form.
				if(BeanUtil.isDateDiff(duty.getCreateDate(),java.sql.Date.valueOf(createDate))==true){
					ObjChangeLog log=new ObjChangeLog();
					log.setObjName("Duty");
					log.setAttributeName("createDate");
					log.setChangeEmpId(duty.getDutyId());
					log.setOperatorId(selfId);
					log.setOperateTime(now);
					log.setChangeDate(now);
					log.setInitValue(FormatUtil.formatDate("yyyy-MM-dd", duty.getCreateDate()));
					log.setCurrentValue(createDate);
					log.setAttributeType(2001);
					session.save(log);
				}
			}			

			//属性唯一性判断 ，注意处理修改时该属性原值的特殊性
			if(dutydao.isPropertyUnique("dutyCode", 
					                    dutyCode, duty.getDutyCode())==false){
				// These checks run after the change logs are placed in the session and before
				// commit; a duplicate rolls them back and returns here. The duty's current code and
				// name are passed so that an update keeping its own value is not reported as a
				// duplicate.
				renderText("编号不允许重复！");
				// Besides the logs, this rollback also discards any employee department or title
				// moves saved above.
				tx.rollback();
				return;
			}
			// The name is checked only after the code passes, so one reply reports at most one
			// duplicate.
			if(dutydao.isPropertyUnique("dutyName", 
					                    dutyName, duty.getDutyName())==false){
				renderText("名称不允许重复！");
				tx.rollback();
				return;
			}
			duty.setDutyName(dutyName);
			duty.setDutyDesc(dutyDesc);
			duty.setDutyCode(dutyCode);
			duty.setDutyContent(dutyContent);
			
			// Level, sequence, department and title are set as new objects carrying only an id.
			// They act as references to existing rows rather than loaded entities.
			DutyLevel dutylevel=new DutyLevel();
			dutylevel.setLevelId(Integer.valueOf(levelId));
			duty.setDutyLevel(dutylevel);
			
			DutySequence dutysequence=new DutySequence();
			dutysequence.setSequenceId(Integer.valueOf(sequenceId));
			duty.setDutySequence(dutysequence);
			
			Department dept=new Department();
			dept.setDeptId(Integer.valueOf(deptId));
			Title title=new Title();
			title.setTitleId(Integer.valueOf(titleId));
			duty.setDept(dept);
			duty.setTitle(title);

			// Each flag here is parsed again from the same text already compared above.
			duty.setIsDeptLeader(Short.valueOf(isDeptLeader));
			duty.setIsHRLeader(Short.valueOf(isHRLeader));
			duty.setIsEmployeeApprover(Short.valueOf(isEmployeeApprover));
			duty.setIsSalaryLeader(Short.valueOf(isSalaryLeader));
			duty.setIsWelfareLeader(Short.valueOf(isWelfareLeader));
			duty.setIsHRApprover(Short.valueOf(isHRApprover));
			duty.setIsSalaryApprover(Short.valueOf(isSalaryApprover));
			duty.setIsWelfareApprover(Short.valueOf(isWelfareApprover));
			duty.setIsRandom(Short.valueOf(isRandom));		
			duty.setParentId(parentId);
			duty.setHrLeaderId(Integer.valueOf(hrLeaderId));
			duty.setSalaryLeaderId(Integer.valueOf(salaryLeaderId));
			duty.setWelfareLeaderId(Integer.valueOf(welfareLeaderId));
			duty.setEmployeeApproverId(Integer.valueOf(employeeApproverId));
			duty.setHrApproverId(Integer.valueOf(hrApproverId));
			duty.setSalaryApproverId(Integer.valueOf(salaryApproverId));
			duty.setWelfareApproverId(Integer.valueOf(welfareApproverId));
			duty.setEmpNum(Integer.valueOf(empNum));
			duty.setCreateDate(java.sql.Date.valueOf(createDate)); 
			duty.setUseStatus(useStatus);
			
			// For a new duty, save inserts it. For a loaded duty, the values set above are written
			// at commit.
			session.save(duty);
			tx.commit();
			renderText("success");
		}
		catch(Exception ex){
			BaseHibernateDAO.rollback();
			ex.printStackTrace();
			renderText("fail");
		}
	}
	
	/**
	 * Performs no check of its own and always answers success.
	 */
	public void startcheck(){
		renderText("success");
	}
	//校验当前用户密码后，将系统配置项置为开启
	public void start(){
		try{
			// A missing session employee throws when its password is read, and the reply is fail.
			Employee self=(Employee) request.getSession().getAttribute("session_employee");
			String password=request.getParameter("password");
			
			MD5 md5=new MD5();
			// The stored password must equal the text MD5 followed by the digest string
			// getMD5ofStr returns for the input. String.equals is exact and case-sensitive.
			String encodepassword="MD5"+md5.getMD5ofStr(password);			
			if(self.getPassword().equals(encodepassword)==false){
				renderText("输入的密码错误，请重新输入！");
				return;
			}
			
			SysConfDAO confdao=new SysConfDAO();
			// Loads the configuration row with id 20 and stores the string "true" in it. A wrong
			// password returns before this point and leaves the row unchanged.
			SysConf conf=confdao.findById(Integer.valueOf(20));
			conf.setConfValue("true");
			confdao.save(conf);
			renderText("success");
		}
		catch(Exception ex){
			renderText("fail");
			ex.printStackTrace();
		}
	}
	

}
