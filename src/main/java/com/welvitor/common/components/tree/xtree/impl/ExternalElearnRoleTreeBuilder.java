/*
 * Builds a one-level tree listing every course role whose roleStatus is 0, ordered by role code,
 * under a fixed root. No query is made per node, so the roles get no child nodes. The treetype
 * passed to the constructor picks, for each node, either a selectthis call or a roledetail.jsp
 * link.
 */
package com.welvitor.common.components.tree.xtree.impl;

import com.torvoro.dao.hibernate.CourseRoleDAO;
import com.torvoro.domain.CourseRole;
import com.welvitor.common.components.tree.xtree.domain.TreeNode;
import com.welvitor.common.components.tree.xtree.domain.TreeRoot;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

public class ExternalElearnRoleTreeBuilder {

	// 节点点击的方式，是click，还是href
	private String treetype;
	
	public ExternalElearnRoleTreeBuilder(String treetype) {
		this.treetype = treetype;
	}
	
	public TreeRoot buildTree() {
		TreeRoot root = new TreeRoot();
		root.setBehavior("classic");
		root.setTreeRootName("角色结构");
		root.setTreeNodes(buildTreeNode(0));
		root.setTreeRootAction("javascript:selectthis(\\\"0\\\",\\\""+"角色结构"+"\\\");");
		return root;
	}
	
	public List buildTreeNode(int id) {
		List list = new ArrayList();
		CourseRoleDAO roledao=new CourseRoleDAO();
		List roles=roledao.createCriteria(Expression.eq("roleStatus", Short.valueOf((short)0)))
								.addOrder(Order.asc("courseRoleCode")).list();
		for(Iterator iter = roles.iterator(); iter.hasNext(); )
		{
			CourseRole element = (CourseRole)iter.next();
			TreeNode node = new TreeNode();
			node.setTreeNodeId(element.getCourseRoleId());
		    node.setTreeNodeName(element.getCourseRoleName());
		    if("click".equals(treetype)){
		    // Passes only id and name, with no child count, since role nodes have no children;
		    // role 3 named R gives selectthis(\"3\",\"R\") with backslash-escaped quotes.
		    node.setTreeNodeAction("javascript:selectthis(\\\""+element.getCourseRoleId()+"\\\",\\\""+element.getCourseRoleName()+"\\\");");
			} else if("href".equals(treetype)) {
				node.setTreeNodeAction("roledetail.jsp?roleId="+element.getCourseRoleId());
			}
		    list.add(node);
		}
		return list;
	}
}
