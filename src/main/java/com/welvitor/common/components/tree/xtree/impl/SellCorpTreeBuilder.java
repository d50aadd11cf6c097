/*
 * Builds a one-level tree of subordinate units: every SellCorp with useStatus 0, ordered by corp
 * code, becomes a leaf under a root whose click does nothing.
 */
package com.welvitor.common.components.tree.xtree.impl;

import com.welvitor.common.components.tree.xtree.domain.TreeNode;
import com.welvitor.common.components.tree.xtree.domain.TreeRoot;
import com.zalrovia.dao.hibernate.SellCorpDAO;
import com.zalrovia.domain.SellCorp;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

/**
 * 下属单位树
 */
public class SellCorpTreeBuilder
{

	public TreeRoot buildTree()
	{
		TreeRoot root = new TreeRoot();
		root.setBehavior("classic");
		root.setTreeRootName("下属单位");
		root.setTreeNodes(buildTreeNode(0));
		root.setTreeRootAction("javascript:void(0);");
		return root;
	}

	public List<TreeNode> buildTreeNode(int parentId)
	{
		List<TreeNode> list = new ArrayList<TreeNode>();
		SellCorpDAO dao=new SellCorpDAO();
		// One query serves the whole tree, and nodes are never given children.
		List<SellCorp> querylist=dao.createCriteria().add(Expression.eq("useStatus",Short.valueOf((short)0))).addOrder(Order.asc("corpCode")).list();
		for (SellCorp element : querylist)
		{
	    TreeNode node=new TreeNode();
		node.setTreeNodeId(element.getSellCorpId());
		node.setTreeNodeName(element.getCorpName());
	    // Each leaf calls selectthis with its id and name; unit 6 named U gives
	    // selectthis(\"6\",\"U\"), with the quotes escaped by a backslash.
	    node.setTreeNodeAction("javascript:selectthis(\\\""+element.getSellCorpId()+"\\\",\\\""+element.getCorpName()+"\\\");");
	    list.add(node);
		}
		return list;
	}
}
