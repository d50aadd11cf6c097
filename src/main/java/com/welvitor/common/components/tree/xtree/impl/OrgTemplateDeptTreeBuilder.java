/*
 * Builds the department tree of one organisation template and names the root after that template.
 * buildTree looks up the template, fetches its root departments through findDeptRootList and calls
 * buildOrgNode for each. buildOrgNode recursively loads departments by parentId through one DAO
 * shared by the whole build. Every node, at root level or deeper, gets its action from the
 * treetype given to the constructor: a selectthis call with the child count, or a deptDetail.jsp
 * link.
 */
package com.welvitor.common.components.tree.xtree.impl;

import com.welvitor.common.components.tree.xtree.domain.TreeNode;
import com.welvitor.common.components.tree.xtree.domain.TreeRoot;
import com.talvador.dao.hibernate.OrgDeptDetailDAO;
import com.talvador.dao.hibernate.OrgTemplateDAO;
import com.talvador.domain.OrgDeptDetail;
import com.talvador.domain.OrgTemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.criterion.Expression;

public class OrgTemplateDeptTreeBuilder {
	
	// 节点点击的方式，是click，还是href
	private String treetype;
	public OrgTemplateDeptTreeBuilder(String treetype) {
		this.treetype = treetype;
	}
	
	public TreeRoot buildTree(int templateId) {
		TreeRoot root = new TreeRoot();
		
		OrgTemplateDAO templatedao = new OrgTemplateDAO();
		OrgTemplate ot = templatedao.findById(Integer.valueOf(templateId));
		
		root.setBehavior("classic");
		root.setTreeRootName(ot.getTemplateName());
		OrgDeptDetailDAO departmentdao = new OrgDeptDetailDAO();

		// Only the top level is limited by templateId; deeper levels are found by parentId alone.
		List<OrgDeptDetail> deptroot = departmentdao.findDeptRootList(templateId);

		for (OrgDeptDetail element : deptroot) {
			TreeNode node = new TreeNode();

			node.setTreeNodeId(element.getDeptId());
			node.setTreeNodeName(element.getDeptName());
			node.setTreeNodes(buildOrgNode(element.getDeptId(), departmentdao));
			
			if("click".equals(treetype)){
			    node.setTreeNodeAction("javascript:selectthis(\\\""+element.getDeptId()+"\\\",\\\""+element.getDeptName()+"\\\",\\\""+node.getTreeNodes().size()+"\\\");");
				} else if("href".equals(treetype)) {
					node.setTreeNodeAction("deptDetail.jsp?deptId="+element.getDeptId());
				}
			
			root.getTreeNodes().add(node);
		}

		root.setTreeRootAction("javascript:void(0)");
		return root;
	}
	
	public List buildOrgNode(Integer id, OrgDeptDetailDAO departmentdao) {
		List list = new ArrayList();
		// There is one query per department; the recursion stops at a department with no children
		// and needs parentId links free of cycles.
		List departs = departmentdao.createCriteria().add(Expression.eq("parentId", id)).list();

		for (Iterator iter = departs.iterator(); iter.hasNext();) {
			OrgDeptDetail element = (OrgDeptDetail) iter.next();
			TreeNode node = new TreeNode();

			node.setTreeNodeId(element.getDeptId());
			node.setTreeNodeName(element.getDeptName());
			node.setTreeNodes(buildOrgNode(element.getDeptId(), departmentdao));
			
			// This is the same action rule as in buildTree, so a change to one branch means
			// changing both.
			if("click".equals(treetype)){
			    node.setTreeNodeAction("javascript:selectthis(\\\""+element.getDeptId()+"\\\",\\\""+element.getDeptName()+"\\\",\\\""+node.getTreeNodes().size()+"\\\");");
				} else if("href".equals(treetype)) {
					node.setTreeNodeAction("deptDetail.jsp?deptId="+element.getDeptId());
				}

			list.add(node);
		}
		return list;
	}
}
