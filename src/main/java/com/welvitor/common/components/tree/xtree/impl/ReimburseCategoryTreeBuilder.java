/*
 * Builds a nested selection tree of reimbursement categories. buildTree calls buildTreeNode(0),
 * which loads the categories under that parentId with useStatus 0, ordered by category code, and
 * recurses into each. The depth follows the data, and each node costs one query.
 */
package com.welvitor.common.components.tree.xtree.impl;

import com.ralnodor.dao.hibernate.ReimbursementCategoryDAO;
import com.ralnodor.domain.ReimbursementCategory;
import com.welvitor.common.components.tree.xtree.domain.TreeNode;
import com.welvitor.common.components.tree.xtree.domain.TreeRoot;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

/**
 * 付款用途目录树
 */
public class ReimburseCategoryTreeBuilder
{

	public TreeRoot buildTree()
	{
		TreeRoot root = new TreeRoot();
		root.setBehavior("classic");
		root.setTreeRootName("付款用途");
		root.setTreeNodes(buildTreeNode(0));
		// Clicking the root reports id 0 and the root label, with no child count.
		root.setTreeRootAction("javascript:selectthis(\\\"0\\\",\\\""+"付款用途"+"\\\");");
		return root;
	}

	public List<TreeNode> buildTreeNode(int parentId)
	{
		List<TreeNode> list = new ArrayList<TreeNode>();
		ReimbursementCategoryDAO dao=new ReimbursementCategoryDAO();
		List<ReimbursementCategory> querylist=dao.createCriteria().add(Expression.eq("parentId",parentId)).add(Expression.eq("useStatus",Short.valueOf((short)0))).addOrder(Order.asc("categoryCode")).list();
		for (ReimbursementCategory element : querylist)
		{
	    TreeNode node=new TreeNode();
		node.setTreeNodeId(element.getCategoryId());
		node.setTreeNodeName(element.getCategoryName());
		node.setTreeNodes(buildTreeNode(element.getCategoryId()));
	    // The child count is the third argument; category 4 named X with three children gives
	    // selectthis(\"4\",\"X\",\"3\").
	    node.setTreeNodeAction("javascript:selectthis(\\\""+element.getCategoryId()+"\\\",\\\""+element.getCategoryName()+"\\\",\\\""+node.getTreeNodes().size()+"\\\");");
	    list.add(node);
		}
		return list;
	}
}
