/*
 * Builds a nested selection tree of employee categories from the database for the xtree component.
 * buildTree makes the root and calls buildTreeNode(0). That method queries the categories whose
 * parentId matches, keeps only those with useStatus 0, orders them by code and recurses once per
 * category to fill its children. Each node therefore costs one query, and the recursion ends where
 * a query returns nothing.
 */
package com.welvitor.common.components.tree.xtree.impl;

import com.welvitor.common.components.tree.xtree.domain.TreeNode;
import com.welvitor.common.components.tree.xtree.domain.TreeRoot;
import com.zalrovia.dao.hibernate.EmpCategoryDAO;
import com.zalrovia.domain.EmpCategory;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

/**
 * 人员类别树
 */
public class EmpCategoryTreeBuilder
{

	public TreeRoot buildTree()
	{
		TreeRoot root = new TreeRoot();
		root.setBehavior("classic");
		root.setTreeRootName("人员类别");
		root.setTreeNodes(buildTreeNode(0));
		root.setTreeRootAction("javascript:selectthis(\\\"0\\\",\\\""+"人员类别"+"\\\");");
		return root;
	}

	public List<TreeNode> buildTreeNode(int parentId)
	{
		List<TreeNode> list = new ArrayList<TreeNode>();
		EmpCategoryDAO dao=new EmpCategoryDAO();
		List<EmpCategory> querylist=dao.createCriteria().add(Expression.eq("parentId",parentId)).add(Expression.eq("useStatus",Short.valueOf((short)0))).addOrder(Order.asc("empCategoryCode")).list();
		for (EmpCategory element : querylist)
		{
	    TreeNode node=new TreeNode();
		node.setTreeNodeId(element.getEmpCategoryId());
		node.setTreeNodeName(element.getEmpCategoryName());
		node.setTreeNodes(buildTreeNode(element.getEmpCategoryId()));
	    // The third argument is the child count, so children must be built first; a category 7
	    // named A with two children yields selectthis(\"7\",\"A\",\"2\"), with each quote escaped
	    // by a backslash.
	    node.setTreeNodeAction("javascript:selectthis(\\\""+element.getEmpCategoryId()+"\\\",\\\""+element.getEmpCategoryName()+"\\\",\\\""+node.getTreeNodes().size()+"\\\");");	 
	    list.add(node);
		}
		return list;
	}
}
