/*
 * Builds a selection tree of templates for the employee stored in the HTTP session, returned as a
 * TreeRoot for the client-side tree. buildTree reads the session employee and attaches a personal
 * branch and then a system branch, each filled by its own builder method. Both builders query
 * TemplateDAO for templates with useStatus 1 and group them into three category nodes by
 * templateType: 1, 2 and 3 for templates owned by the employee, and 11, 12 and 13 for system
 * templates. System templates are kept only when their relaEmps string grants the employee access.
 * Each leaf's action calls selectthis with the template id.
 */
package com.welvitor.common.components.tree.xtree.impl;

import com.welvitor.common.components.selectemp.SelectUtil;
import com.welvitor.common.components.tree.xtree.domain.TreeNode;
import com.welvitor.common.components.tree.xtree.domain.TreeRoot;
import com.drasario.dao.hibernate.TemplateDAO;
import com.drasario.domain.Employee;
import com.drasario.domain.Template;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.hibernate.criterion.Expression;

public class TemplateTreeBuilder {

    /**
     * Requires a session attribute session_employee holding an Employee. Its id drives the
     * personal query, and the whole object, including department and title, drives the system
     * visibility checks. The root gets the personal branch first and the system branch second, in
     * the order of the addTreeNode calls.
     */
    public TreeRoot buildTree(HttpServletRequest request) {
        Employee emp = (Employee)request.getSession().getAttribute("session_employee");
        TreeRoot treeRoot = new TreeRoot();
        treeRoot.setBehavior("classic");
        treeRoot.setTreeRootName("模板调用");
        // 个人模板选择
        TreeNode personalTemplate = new TreeNode();
        // Branch nodes get a no-op javascript action; only leaves carry a selectthis call.
        personalTemplate.setTreeNodeAction("javascript:void(0)");
        personalTemplate.setTreeNodes(buildPersonalTreeNodes(emp.getEmpId()));
        personalTemplate.setTreeNodeIcon("images/blue_close.gif");
        personalTemplate.setTreeNodeOpenIcon("images/blue_open.gif");
        personalTemplate.setTreeNodeName("个人模板");
        personalTemplate.setTreeNodeId(1);
        // Both top-level branches set tree node id 1, so only the var name differs between them:
        // personalNode here and systemNode below.
        personalTemplate.setVarName("personalNode");
        treeRoot.addTreeNode(personalTemplate);
        // 系统模板选择
        TreeNode systemTemplate = new TreeNode();
        systemTemplate.setTreeNodeAction("javascript:void(0)");
        systemTemplate.setTreeNodes(buildSystemTreeNodes(emp));
        systemTemplate.setTreeNodeIcon("images/purple_close.gif");
        systemTemplate.setTreeNodeOpenIcon("images/purple_open.gif");
        systemTemplate.setTreeNodeName("系统模板");
        systemTemplate.setTreeNodeId(1);
        systemTemplate.setVarName("systemNode");
        treeRoot.addTreeNode(systemTemplate);
        return treeRoot;
    }


    /**
     * Returns exactly three category nodes, in order format (type 1), workflow (type 2) and mixed
     * (type 3). Each holds one leaf per active template whose owner's empId equals the argument. A
     * category with no matching template is still returned, just without children. One TemplateDAO
     * instance serves all three queries.
     */
    public List<TreeNode> buildPersonalTreeNodes(Integer empId) {
        List<TreeNode> personalTemplateTreeNode = new ArrayList<TreeNode>();
        TemplateDAO templatedao = new TemplateDAO();
        // 所有格式模板
        TreeNode formTemplatenode = new TreeNode();
        formTemplatenode.setTreeNodeAction("javascript:void(0)");
        formTemplatenode.setTreeNodeIcon("images/form.gif");
        formTemplatenode.setTreeNodeOpenIcon("images/form.gif");
        formTemplatenode.setTreeNodeName("格式模板");
        // Category ids 1, 2 and 3 here are equal to the templateType values queried; the system
        // branch does the same with 11, 12 and 13.
        formTemplatenode.setTreeNodeId(1);
        formTemplatenode.setVarName("formNode");
        // Criteria conditions are combined with AND: templateType 1, useStatus 1, and the employee
        // id reached through the template's oaTblEmployee association equal to empId.
        List<Template> formlist = templatedao.createCriteria()
        .add(Expression.eq("templateType", (short)1))
        .add(Expression.eq("useStatus", (short)1))
        .add(Expression.eq("oaTblEmployee.empId", empId)).list();
        for (Iterator iter = formlist.iterator(); iter.hasNext();) {
            Template template = (Template)iter.next();
            TreeNode formnode = new TreeNode();
            // The action embeds the numeric template id, so template 42 gives
            // javascript:selectthis(42). The leaf's tree node id is that same template id.
            formnode.setTreeNodeAction("javascript:selectthis("+template.getTemplateId()+")");
            formnode.setTreeNodeIcon("images/templatenew.gif");
            formnode.setTreeNodeOpenIcon("images/templatenew.gif");
            formnode.setTreeNodeName(template.getTemplateName());
            formnode.setTreeNodeId(template.getTemplateId());
            formTemplatenode.addTreeNode(formnode);
        }
        personalTemplateTreeNode.add(formTemplatenode);

        // 所有流程模板
        TreeNode workTrackTemplatenode = new TreeNode();
        workTrackTemplatenode.setTreeNodeAction("javascript:void(0)");
        workTrackTemplatenode.setTreeNodeIcon("images/workflow.gif");
        workTrackTemplatenode.setTreeNodeOpenIcon("images/workflow.gif");
        workTrackTemplatenode.setTreeNodeName("流程模板");
        workTrackTemplatenode.setTreeNodeId(2);
        workTrackTemplatenode.setVarName("trackNode");
        // This node is added to the result before its leaves are filled. The list holds the same
        // object, so leaves attached in the loop below still appear under it. The other categories
        // are added after their loops, with the same outcome.
        personalTemplateTreeNode.add(workTrackTemplatenode);
        List<Template> tracklist = templatedao.createCriteria()
        .add(Expression.eq("templateType", (short)2))
        .add(Expression.eq("useStatus", (short)1))
        .add(Expression.eq("oaTblEmployee.empId", empId)).list();
        for (Iterator iter = tracklist.iterator(); iter.hasNext();) {
            Template template = (Template)iter.next();
            TreeNode formnode = new TreeNode();
            formnode.setTreeNodeAction("javascript:selectthis("+template.getTemplateId()+")");
            formnode.setTreeNodeIcon("images/templatenew.gif");
            formnode.setTreeNodeOpenIcon("images/templatenew.gif");
            formnode.setTreeNodeName(template.getTemplateName());
            formnode.setTreeNodeId(template.getTemplateId());
            workTrackTemplatenode.addTreeNode(formnode);
        }

        // 所有混合模板
        TreeNode mixTemplatenode = new TreeNode();
        mixTemplatenode.setTreeNodeAction("javascript:void(0)");
        mixTemplatenode.setTreeNodeIcon("images/template.gif");
        mixTemplatenode.setTreeNodeOpenIcon("images/template.gif");
        mixTemplatenode.setTreeNodeName("综合模板");
        mixTemplatenode.setTreeNodeId(3);
        mixTemplatenode.setVarName("complexNode");
        List<Template> mixlist = templatedao.createCriteria()
        .add(Expression.eq("templateType", (short)3))
        .add(Expression.eq("useStatus", (short)1))
        .add(Expression.eq("oaTblEmployee.empId", empId)).list();
        for (Iterator iter = mixlist.iterator(); iter.hasNext();) {
            Template template = (Template)iter.next();
            TreeNode formnode = new TreeNode();
            formnode.setTreeNodeAction("javascript:selectthis("+template.getTemplateId()+")");
            formnode.setTreeNodeIcon("images/templatenew.gif");
            formnode.setTreeNodeOpenIcon("images/templatenew.gif");
            formnode.setTreeNodeName(template.getTemplateName());
            formnode.setTreeNodeId(template.getTemplateId());
            mixTemplatenode.addTreeNode(formnode);
        }
        personalTemplateTreeNode.add(mixTemplatenode);
        return personalTemplateTreeNode;
    }

    /**
     * Unlike the personal builder, these queries do not filter by owner. Every active template of
     * type 11, 12 or 13 is loaded and then filtered in memory by relaEmps against the employee's
     * id, department id and title id. Department and title are dereferenced for any template that
     * is not All and does not name the employee with a P entry, so both must be present. Returns
     * the three categories in order format, workflow, mixed, each possibly empty.
     */
    public List<TreeNode> buildSystemTreeNodes(Employee emp) {
        List<TreeNode> systemTemplateTreeNode = new ArrayList<TreeNode>();
        // 所有格式模板
        TreeNode formTemplatenode = new TreeNode();
        formTemplatenode.setTreeNodeAction("javascript:void(0)");
        formTemplatenode.setTreeNodeIcon("images/form.gif");
        formTemplatenode.setTreeNodeOpenIcon("images/form.gif");
        formTemplatenode.setTreeNodeName("格式模板");
        formTemplatenode.setTreeNodeId(11);
        formTemplatenode.setVarName("formNode");
        TemplateDAO templatedao = new TemplateDAO();
        List<Template> formlist = templatedao.createCriteria()
        .add(Expression.eq("templateType", (short)11))
        .add(Expression.eq("useStatus", (short)1)).list();
        for (Iterator iter = formlist.iterator(); iter.hasNext();) {
            // Reset for each template, so a match on one template never carries over to the next.
            boolean relaForFlag = false;
            Template template = (Template)iter.next();
            String relaEmps = template.getRelaEmps();
            // A template is visible when relaEmps is exactly "All", or lists "P"+empId, "D"+deptId
            // or "I"+titleId as a whole comma-separated entry. For example, with empId 7, "P7"
            // matches but "P71" does not. The team check through SelectUtil runs only when none of
            // these match and relaEmps contains a "T".
            if("All".equals(relaEmps)) {relaForFlag = true;}
            else if(("," + relaEmps + ",").indexOf(",P" + emp.getEmpId() + ",")!=-1){relaForFlag = true;}
            else if(("," + relaEmps + ",").indexOf(",D"+emp.getOaTblDepartment().getDeptId()+",")!=-1 || ("," + relaEmps + ",").indexOf(",I"+emp.getOaTblTitle().getTitleId()+",")!=-1){
                relaForFlag = true;
            }else if(relaEmps.indexOf("T")!=-1){
                // A new SelectUtil is created for each template that reaches this branch. The
                // employee is passed as a P-prefixed token, in the same form used by the entries
                // in relaEmps.
                if(new SelectUtil().isEmpOfTeam(relaEmps, "P" + emp.getEmpId())){
                    relaForFlag = true;
                }
            }
            // A template that matches none of the rules is skipped without creating a leaf.
            if(!relaForFlag)continue;
            TreeNode formnode = new TreeNode();
            formnode.setTreeNodeAction("javascript:selectthis("+template.getTemplateId()+")");
            formnode.setTreeNodeIcon("images/templatenew.gif");
            formnode.setTreeNodeOpenIcon("images/templatenew.gif");
            formnode.setTreeNodeName(template.getTemplateName());
            formnode.setTreeNodeId(template.getTemplateId());
            formTemplatenode.addTreeNode(formnode);
        }
        systemTemplateTreeNode.add(formTemplatenode);

        // 所有流程模板
        TreeNode workTrackTemplatenode = new TreeNode();
        workTrackTemplatenode.setTreeNodeAction("javascript:void(0)");
        workTrackTemplatenode.setTreeNodeIcon("images/workflow.gif");
        workTrackTemplatenode.setTreeNodeOpenIcon("images/workflow.gif");
        workTrackTemplatenode.setTreeNodeName("流程模板");
        // Ids 11, 12 and 13 keep the system category nodes distinct from the personal ones (1, 2
        // and 3). The var names formNode, trackNode and complexNode are repeated across both
        // branches.
        workTrackTemplatenode.setTreeNodeId(12);
        workTrackTemplatenode.setVarName("trackNode");
        List<Template> tracklist = templatedao.createCriteria()
        .add(Expression.eq("templateType", (short)12))
        .add(Expression.eq("useStatus", (short)1)).list();
        for (Iterator iter = tracklist.iterator(); iter.hasNext();) {
            boolean relaForFlag = false;
            Template template = (Template)iter.next();
            String relaEmps = template.getRelaEmps();
            if("All".equals(relaEmps)) {relaForFlag = true;}
            else if(("," + relaEmps + ",").indexOf(",P" + emp.getEmpId() + ",")!=-1){
                relaForFlag = true;
            }else if(("," + relaEmps + ",").indexOf(",D"+emp.getOaTblDepartment().getDeptId()+",")!=-1 || ("," + relaEmps + ",").indexOf(",I"+emp.getOaTblTitle().getTitleId()+",")!=-1){
                relaForFlag = true;
            }else if(relaEmps.indexOf("T")!=-1){
                if(new SelectUtil().isEmpOfTeam(relaEmps, "P" + emp.getEmpId())){
                    relaForFlag = true;
                }
            }
            if(!relaForFlag)continue;

            TreeNode formnode = new TreeNode();
            formnode.setTreeNodeAction("javascript:selectthis("+template.getTemplateId()+")");
            formnode.setTreeNodeIcon("images/templatenew.gif");
            formnode.setTreeNodeOpenIcon("images/templatenew.gif");
            formnode.setTreeNodeName(template.getTemplateName());
            formnode.setTreeNodeId(template.getTemplateId());
            workTrackTemplatenode.addTreeNode(formnode);
        }
        systemTemplateTreeNode.add(workTrackTemplatenode);
        // 所有混合模板
        TreeNode mixTemplatenode = new TreeNode();
        mixTemplatenode.setTreeNodeAction("javascript:void(0)");
        mixTemplatenode.setTreeNodeIcon("images/template.gif");
        mixTemplatenode.setTreeNodeOpenIcon("images/template.gif");
        mixTemplatenode.setTreeNodeName("综合模板");
        mixTemplatenode.setTreeNodeId(13);
        mixTemplatenode.setVarName("complexNode");
        List<Template> mixlist = templatedao.createCriteria()
        .add(Expression.eq("templateType", (short)13))
        .add(Expression.eq("useStatus", (short)1)).list();
        for (Iterator iter = mixlist.iterator(); iter.hasNext();) {
            boolean relaForFlag = false;
            Template template = (Template)iter.next();
            String relaEmps = template.getRelaEmps();
            // Same visibility test again, applied to mixed templates of type 13.
            if("All".equals(relaEmps)) {relaForFlag = true;}
            else if(("," + relaEmps + ",").indexOf(",P" + emp.getEmpId() + ",")!=-1){
                relaForFlag = true;
            }else if(("," + relaEmps + ",").indexOf(",D"+emp.getOaTblDepartment().getDeptId()+",")!=-1 || ("," + relaEmps + ",").indexOf(",I"+emp.getOaTblTitle().getTitleId()+",")!=-1){
                relaForFlag = true;
            }else if(relaEmps.indexOf("T")!=-1){
                if(new SelectUtil().isEmpOfTeam(relaEmps, "P" + emp.getEmpId())){
                    relaForFlag = true;
                }
            }
            if(!relaForFlag)continue;
            TreeNode formnode = new TreeNode();
            formnode.setTreeNodeAction("javascript:selectthis("+template.getTemplateId()+")");
            formnode.setTreeNodeIcon("images/templatenew.gif");
            formnode.setTreeNodeOpenIcon("images/templatenew.gif");
            formnode.setTreeNodeName(template.getTemplateName());
            formnode.setTreeNodeId(template.getTemplateId());
            mixTemplatenode.addTreeNode(formnode);
        }
        systemTemplateTreeNode.add(mixTemplatenode);
        return systemTemplateTreeNode;
    }
}
