/*
 * Builds a one-level tree of every permission group whose useStatus is 0, ordered by group code.
 * The query has no parent filter and nodes get no children, so the whole list sits directly under
 * a root whose click does nothing.
 */
package com.welvitor.common.components.tree.xtree.impl;

import com.welvitor.common.components.tree.xtree.domain.TreeNode;
import com.welvitor.common.components.tree.xtree.domain.TreeRoot;
import com.zalrovia.dao.hibernate.RoleGroupDAO;
import com.zalrovia.domain.RoleGroup;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

/**
 * 权限组目录树
 */
public class RoleGroupTreeBuilder
{

	public TreeRoot buildTree()
	{
		TreeRoot root = new TreeRoot();
		root.setBehavior("classic");
		root.setTreeRootName("权限组");
		root.setTreeNodes(buildTreeNode(0));
		root.setTreeRootAction("javascript:void(0);");
		return root;
	}

	public List<TreeNode> buildTreeNode(int parentId)
	{
		List<TreeNode> list = new ArrayList<TreeNode>();
		RoleGroupDAO dao=new RoleGroupDAO();
		List<RoleGroup> querylist=dao.createCriteria().add(Expression.eq("useStatus",Short.valueOf((short)0))).addOrder(Order.asc("rolegroupCode")).list();
		for (RoleGroup element : querylist)
		{
	    TreeNode node=new TreeNode();
		node.setTreeNodeId(element.getRolegroupId());
		node.setTreeNodeName(element.getRolegroupName());
	    // Only id and name are passed to selectthis; group 2 named G gives selectthis(\"2\",\"G\")
	    // with backslash-escaped quotes.
	    node.setTreeNodeAction("javascript:selectthis(\\\""+element.getRolegroupId()+"\\\",\\\""+element.getRolegroupName()+"\\\");");
	    list.add(node);
		}
		return list;
	}
}
