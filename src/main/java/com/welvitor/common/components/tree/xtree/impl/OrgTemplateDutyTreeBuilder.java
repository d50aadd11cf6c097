/*
 * Builds a flat tree of the duties belonging to one department. buildTree reads the department to
 * label the root with its name plus a fixed suffix. buildTreeNode loads all duties with that
 * deptId and makes one node per duty, with no children and no ordering set here.
 */
package com.welvitor.common.components.tree.xtree.impl;

import com.welvitor.common.components.tree.xtree.domain.TreeNode;
import com.welvitor.common.components.tree.xtree.domain.TreeRoot;
import com.talvador.dao.hibernate.OrgDeptDetailDAO;
import com.talvador.dao.hibernate.OrgDutyDetailDAO;
import com.talvador.domain.OrgDeptDetail;
import com.talvador.domain.OrgDutyDetail;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.criterion.Expression;

public class OrgTemplateDutyTreeBuilder {

	public TreeRoot buildTree(Integer deptId) {
		OrgDeptDetailDAO deptdao = new OrgDeptDetailDAO();
		// The department must exist, since its name is read right away.
		OrgDeptDetail dd = deptdao.findById(deptId);
		
		String deptName = dd.getDeptName();
		TreeRoot root = new TreeRoot();
		root.setBehavior("classic");
		root.setTreeRootName(deptName+"下属岗位");
		root.setTreeNodes(buildTreeNode(deptId));
		root.setTreeRootAction("javascript:void(0)");
		return root;
	}
	
	public List buildTreeNode(Integer deptId) {
		List list = new ArrayList();
		OrgDutyDetailDAO dao=new OrgDutyDetailDAO();
		List dutys=dao.createCriteria().add(Expression.eq("deptId",deptId)).list();
		for(Iterator iter = dutys.iterator(); iter.hasNext(); )
		{
			OrgDutyDetail element = (OrgDutyDetail)iter.next();
		    TreeNode node = new TreeNode();
			node.setTreeNodeId(element.getDutyId());
		    node.setTreeNodeName(element.getDutyName());
		    // The link carries both ids; duty 8 in template 2 gives
		    // dutyDetail.jsp?dutyId=8&templateId=2.
		    node.setTreeNodeAction("dutyDetail.jsp?dutyId="+element.getDutyId().intValue()+"&templateId="+element.getTemplateId());
		    list.add(node);
		}
		return list;
	}
}
