/*
 * Builds a nested tree of office actions for browsing, where each node links to detail.jsp with
 * its action id. buildTreeNode queries the actions under a parentId and recurses into each one,
 * starting from 0 for the root.
 */
package com.welvitor.common.components.tree.xtree.impl;

import com.welvitor.common.components.tree.xtree.domain.TreeNode;
import com.welvitor.common.components.tree.xtree.domain.TreeRoot;
import com.drasario.dao.hibernate.ActionDAO;
import com.drasario.domain.Action;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Expression;

/**
 * 协同办公权限树
 */
public class OAActionTreeBuilder
{

	public TreeRoot buildTree()
	{
		TreeRoot root = new TreeRoot();
		root.setBehavior("classic");
		root.setTreeRootName("协同办公－OA");
		root.setTreeNodes(buildTreeNode(0));
		root.setTreeRootAction("javascript:void(0)");
		return root;
	}

	public List<TreeNode> buildTreeNode(int parentId)
	{
		List<TreeNode> list = new ArrayList<TreeNode>();
		ActionDAO actiondao=new ActionDAO();
		// No status filter or ordering is added here, so every matching action is shown, in
		// whatever order the query returns them.
		List<Action> actions=actiondao.createCriteria().add(Expression.eq("parentId",parentId)).list();
		for (Action element : actions)
		{
	    TreeNode node=new TreeNode();
		node.setTreeNodeId(element.getActionId());
		node.setTreeNodeName(element.getActionName());
		node.setTreeNodes(buildTreeNode(element.getActionId()));
	    node.setTreeNodeAction("detail.jsp?actionId="+element.getActionId());
	    list.add(node);
		}
		return list;
	}
}
