/*
 * Builds the same nested HR action tree as a browsing view. buildTreeNode recursively loads the
 * actions with useStatus 0 under each parentId, ordered by action code. Each node links to a
 * detail page instead of calling a selection function, and the root does nothing when clicked.
 */
package com.welvitor.common.components.tree.xtree.impl;

import com.welvitor.common.components.tree.xtree.domain.TreeNode;
import com.welvitor.common.components.tree.xtree.domain.TreeRoot;
import com.talvador.dao.hibernate.HRActionDAO;
import com.talvador.domain.HRAction;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

/**
 * 人力资源权限树
 */
public class HRActionTreeBuilder
{

	public TreeRoot buildTree()
	{
		TreeRoot root = new TreeRoot();
		root.setBehavior("classic");
		root.setTreeRootName("人力资源管理系统");
		root.setTreeNodes(buildTreeNode(0));
		root.setTreeRootAction("javascript:void(0)");
		return root;
	}

	public List<TreeNode> buildTreeNode(int parentId)
	{
		List<TreeNode> list = new ArrayList<TreeNode>();
		HRActionDAO actiondao=new HRActionDAO();
		List<HRAction> actions=actiondao.createCriteria().add(Expression.eq("parentId",parentId)).add(Expression.eq("useStatus",Short.valueOf((short)0))).addOrder(Order.asc("actionCode")).list();
		for (HRAction element : actions)
		{
	    TreeNode node=new TreeNode();
		node.setTreeNodeId(element.getActionId());
		node.setTreeNodeName(element.getActionName());
		node.setTreeNodes(buildTreeNode(element.getActionId()));
	    // The link carries only the action id, for example detail.jsp?actionId=12, so no child
	    // count is needed.
	    node.setTreeNodeAction("detail.jsp?actionId="+element.getActionId());
	    list.add(node);
		}
		return list;
	}
}
