/*
 * Manages document templates: custom forms, workflow templates and the employee list attached to a
 * template. Each method reads request parameters, creates or loads a Template through TemplateDAO,
 * sets fields and saves it. Most methods answer through renderText with "success" or "fail". New
 * templates start at useStatus 1, and deletes set it to 0 instead of removing the row. Workflow
 * templates of instance type "5" take their track XML from a flowchart Root stored in the session.
 */
package com.drasario.business;

import com.welvitor.business.AbstractBusiness;
import com.welvitor.common.components.flowchart.expand.Root;
import com.welvitor.common.components.flowchart.expand.TrackParser;
import com.welvitor.common.util.ValidateUtil;
import com.drasario.dao.hibernate.TemplateDAO;
import com.drasario.domain.Employee;
import com.drasario.domain.Template;

import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * @Description: 模板管理Business类
 */
public class TemplateBusiness extends AbstractBusiness {

	public TemplateBusiness(HttpServletRequest request, HttpServletResponse response) {
		super(request, response);
	}

	/** 保存表单 */
	public void custformsave() {
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			
			String templateId = request.getParameter("templateId");
			String templateName = request.getParameter("templateName");
			String docContent = request.getParameter("docContent");
			
			// Custom forms are always created with type 11. The edit branch never changes the
			// type.
			short templateType=11;
			
			TemplateDAO dao = new TemplateDAO();
			
			if (ValidateUtil.isNull(templateId)) {
				// A new form gets blank title, track and related employees and zero levels. Only
				// content, name, owner and status carry real values.
				Template template = new Template();
				template.setDocContent(docContent);
				template.setDocSecretLevel((short)0);
				template.setDocTitle("");
				template.setDocTrack("");
				template.setDocUrgentLevel((short)0);
				template.setTemplateName(templateName);
				template.setTemplateType(templateType);
				template.setOaTblEmployee(self);
				template.setDocTrackType((short)0);
				template.setUseStatus((short)1);
				template.setRelaEmps("");
				dao.save(template);
			} else {
				// Edits change only the content and the name. Type, status, owner and levels keep
				// their stored values.
				Template template = dao.findById(Integer.valueOf(templateId));
				template.setDocContent(docContent);
				template.setTemplateName(templateName);
				dao.save(template);
			}
			
			renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
	/** 删除表单 */
	public void custformdel() {
		try {
			String templateId = request.getParameter("templateId");
			
			TemplateDAO templatedao = new TemplateDAO();
			Template template = templatedao.findById(Integer.valueOf(templateId));
			// Status 0 is the same soft delete that templatedel uses. Forms created here start at
			// 1.
			template.setUseStatus((short)0);
			
			templatedao.save(template);
			
			renderText("success");
		} catch (Exception e) {
		    renderText("fail");
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存流程模板
	 */
	public void templatesave() {
		try {
			Employee self = (Employee) request.getSession().getAttribute("session_employee");
			Date now = new Date();

			String templateName = request.getParameter("templateName");
			String templateType = request.getParameter("templateType");
			String docTitle = request.getParameter("docTitle");
			String docContent = request.getParameter("docContent");
			String docTrack = request.getParameter("docTrack");
			String docUrgentLevel = request.getParameter("docUrgentLevel");
			String docSecretLevel = request.getParameter("docSecretLevel");
			String instanceType = request.getParameter("instanceType");

			// For instance type "5", the docTrack parameter is ignored and replaced by XML built
			// from the Root in the "root" session attribute. That same "5" is later stored as
			// docTrackType.
			if ("5".equals(instanceType)) {
				Root root = (Root) request.getSession().getAttribute("root");
				docTrack = TrackParser.rootToTrackXML(root);
			}
			
			//template_id
			String templateId = request.getParameter("templateId");
			TemplateDAO templatedao = new TemplateDAO();
			Template template = null;

			//添加模版
			if (ValidateUtil.isNull(templateId)) {
				
				template = new Template();
				template.setDocContent(docContent);
				// Each level, the type and the instance type go through Short.valueOf, so any
				// missing or non-numeric value aborts before the save.
				template.setDocSecretLevel(Short.valueOf(docSecretLevel));
				template.setDocTitle(docTitle);
				template.setDocTrack(docTrack);
				template.setDocUrgentLevel(Short.valueOf(docUrgentLevel));
				template.setTemplateName(templateName);
				template.setTemplateType(Short.valueOf(templateType));
				template.setOaTblEmployee(self);
				template.setDocTrackType(Short.valueOf(instanceType));
				template.setUseStatus((short)1);
				template.setRelaEmps("");
				// Creation time and last-modify time get the same instant on insert.
				template.setDocCreatTime(now);
				template.setDocLastModifyTime(now);
				templatedao.save(template);
			}
			renderText("success");
		} catch (Exception ex) {
		    renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * 修改流程模板
	 */
	public void templateupdate() {
		try {
			Date now = new Date();

			String templateId = request.getParameter("templateId");
			String templateName = request.getParameter("templateName");
			
			TemplateDAO templatedao = new TemplateDAO();
			Template template = templatedao.findById(Integer.valueOf(templateId));
			// Only the name and the last-modify time change. Content, track and status stay as
			// stored.
			template.setTemplateName(templateName);
			template.setDocLastModifyTime(now);
			templatedao.save(template);
			
		    renderText("success");
		} catch (Exception ex) {
		    renderText("fail");
			ex.printStackTrace();
		}
	}
	
	/**
	 * 新建权限
	 */
	public void templateauthorize() {
		// This method has no try block and renders no text, so a non-numeric templateId or a
		// missing row passes its exception to the caller.
		String templateId = request.getParameter("templateId");
		String relaEmps = request.getParameter("relaEmps");
		
		TemplateDAO templatedao = new TemplateDAO();
		Template template = templatedao.findById(Integer.valueOf(templateId));
		// relaEmps is stored as sent and replaces the previous list completely.
		template.setRelaEmps(relaEmps);
		template.setDocLastModifyTime(new Date());
		
		templatedao.save(template);
	}
	
	/**
	 * 删除流程模板
	 */
	public void templatedel() {
		try {
			Date now = new Date();
			
			String templateId = request.getParameter("templateId");
			
			TemplateDAO templatedao = new TemplateDAO();
			Template template = templatedao.findById(Integer.valueOf(templateId));
			// Soft delete: the row remains with status 0, while new templates start at 1.
			template.setUseStatus((short)0);
			template.setDocLastModifyTime(now);
			
			templatedao.save(template);
			
		    renderText("success");
		} catch (Exception ex) {
		    renderText("fail");
			ex.printStackTrace();
		}
	}
}
