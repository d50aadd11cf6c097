/*
 * Builds the course category tree for one course role, either as selection links or as detail page
 * links. buildTree starts at parentId 0. buildTreeNode recursively loads the categories for that
 * parent and role, ordered by code, and turns each one with useStatus 0 into a node. The node's
 * action depends on the treetype given to the constructor.
 */
package com.welvitor.common.components.tree.xtree.impl;

import com.torvoro.dao.hibernate.CourseCategoryDAO;
import com.torvoro.domain.CourseCategory;
import com.welvitor.common.components.tree.xtree.domain.TreeNode;
import com.welvitor.common.components.tree.xtree.domain.TreeRoot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

public class ExternalElearnCourseTreeBuilder {
	
	// 节点点击的方式，是click，还是href
	private String treetype;
	
	public ExternalElearnCourseTreeBuilder(String treetype) {
		this.treetype = treetype;
	}
	
	public TreeRoot buildTree(Integer courseRoleID) {
		TreeRoot root = new TreeRoot();
		root.setBehavior("classic");
		root.setTreeRootName("课程结构");
		root.setTreeNodes(buildTreeNode(Integer.valueOf(0), courseRoleID));
		root.setTreeRootAction("javascript:selectthis(\\\"0\\\",\\\""+"课程结构"+"\\\");");
		
		return root;
	}

	public List buildTreeNode(Integer parentId, Integer courseRoleID) {
		List list = new ArrayList();
		
		CourseCategoryDAO categorydao = new CourseCategoryDAO();
		// The role filter applies at every level because courseRoleID is passed down with each
		// recursive call.
		List categories = categorydao.createCriteria()
										.add(Expression.eq("parentId", parentId))
										.add(Expression.eq("oaTblCourserole.courseRoleId", courseRoleID))
										.addOrder(Order.asc("courseCategoryCode"))
										.list();
		for (Iterator iter = categories.iterator(); iter.hasNext();) {
			CourseCategory element = (CourseCategory) iter.next();
			// Status is checked after loading, and a skipped category's children are never
			// queried, so its whole branch drops out.
			if(element.getUseStatus().shortValue() != 0)
				continue;
			TreeNode node = new TreeNode();
			node.setTreeNodeId(element.getCourseCategoryId());
			node.setTreeNodeName(element.getCourseCategoryName());
			node.setTreeNodes(buildTreeNode(element.getCourseCategoryId(),courseRoleID));
			// Any treetype other than click or href leaves the node with no action set.
			if("click".equals(treetype)){
		    node.setTreeNodeAction("javascript:selectthis(\\\""+element.getCourseCategoryId()+"\\\",\\\""+element.getCourseCategoryName()+"\\\",\\\""+node.getTreeNodes().size()+"\\\");");
			} else if("href".equals(treetype)){
				node.setTreeNodeAction("coursedetail.jsp?courseCategoryId="+element.getCourseCategoryId());
			}
			list.add(node);
		}
		return list;
	}
}
