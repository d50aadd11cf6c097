package com.welvitor.common.components.flowchart.impl;

import com.welvitor.common.components.flowchart.domain.TrackNode;
import com.welvitor.common.components.flowchart.expand.Root;
import com.welvitor.common.components.flowchart.expand.TrackParser;
import com.welvitor.common.components.flowchart.expand.VMLBuilder;
import com.drasario.dao.hibernate.DepartmentDAO;
import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.dao.hibernate.TeamDAO;
import com.drasario.dao.hibernate.TitleDAO;
import com.drasario.domain.Department;
import com.drasario.domain.Employee;
import com.drasario.domain.Team;
import com.drasario.domain.Title;

import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpSession;

public class FlowChartBuilderForNew  {
	//创建新建 公文 的流程字符串
	public String buildFlow(String selectStr, 
			String instanceType,
			Employee self,
			String iconPath) {
		// Group nodes get a hover tooltip: one HTML table row of member names, escaped for HTML
		// and then for the JavaScript string passed to showTrackDetail. Clicking any end node
		// calls showSelectPerson with the raw token. instanceType "1" lays the nodes out in
		// parallel and "3" in series; any other value returns an empty string.
		EmployeeDAO empdao = new EmployeeDAO();

		String empname = self.getEmpName();

		FlowChartBuilder builder = new FlowChartBuilder();

		//起始点
		TrackNode startNode = new TrackNode();
		startNode.setImgSrc(iconPath+"/PERSON.gif");
		startNode.setTextStr(empname);

		builder.setStartNode(startNode);

		DepartmentDAO deptdao = new DepartmentDAO();
		
		TitleDAO titledao = new TitleDAO();

		String[] strs = selectStr.split(",");
		for (int i = 0; i < strs.length; i++) {
			TrackNode endNode = new TrackNode();
			if (strs[i].startsWith("P")) {
				Employee emp = empdao.findById(Integer.valueOf(strs[i]
						.substring(1, strs[i].length())));

				endNode.setTextStr(emp.getEmpName());
				endNode.setImgSrc(iconPath+"/PERSON.gif");
				endNode.setOnImgClickJS("showSelectPerson('" + strs[i]
						+ "');");
				endNode.setCursor("hand");
			} else if (strs[i].startsWith("D")) {
				String docdata = "<tr><td width=240 bgcolor=#F9F7F7 align=left><font size=2 color=red >";
				endNode.setImgSrc(iconPath+"/DEPARTMENT.gif");
				endNode.setOnImgClickJS("showSelectPerson('" + strs[i]
						+ "');");
				endNode.setCursor("hand");

				Department dept = deptdao.findById(Integer.valueOf(strs[i]
						.substring(1)));
				List<Employee> emplist = empdao.getAllOAUserByDept(dept.getDeptId());
				endNode.setTextStr(dept.getDeptName());
				
				for (Iterator iterator = emplist.iterator(); iterator.hasNext();) {
					Employee element = (Employee) iterator.next();
					// Members with status 1 and the sender are dropped from the tooltip, but the
					// department node is still drawn even if nobody remains.
					if(element.getEmpStatus()!=1&&element.getEmpId().intValue()!=self.getEmpId().intValue()){//过滤离职人员
						docdata+=VMLBuilder.escapeHtml(element.getEmpName())+"<br>";
						endNode.setImgSrc(iconPath+"/DEPARTMENT.gif");	
					}
				}
				docdata+="</font></td></tr>";
				endNode.setOnImgOverJS("showTrackDetail('"+VMLBuilder.escapeJs(endNode.getTextStr())+"','"+ VMLBuilder.escapeJs(docdata) +"')");
			} else if (strs[i].startsWith("T")) {
				String docdata = "<tr><td width=240 bgcolor=#F9F7F7 align=left><font size=2 color=red >";
				endNode.setImgSrc(iconPath+"/DEPARTMENT.gif");
				endNode.setOnImgClickJS("showSelectPerson('" + strs[i]
						+ "');");
				endNode.setCursor("hand");
				TeamDAO teamdao=new TeamDAO();
				Team team = teamdao.findById(Integer.valueOf(strs[i]
						.substring(1)));
				endNode.setTextStr(team.getTeamName());
				
				// Team entries carry a one-character prefix before the id. Only the sender is
				// filtered here; there is no status check as for departments and titles.
				String[] emplist=team.getTeamList().split(",");
				for (int j=0;j<emplist.length;j++) {					
					if (!(self.getEmpId().equals(Integer.valueOf(emplist[j].substring(1))))) {//非新建者
						Employee employee = empdao.findById(Integer.valueOf(emplist[j].substring(1)));
						docdata+=VMLBuilder.escapeHtml(employee.getEmpName())+"<br>";
						endNode.setImgSrc(iconPath+"/DEPARTMENT.gif");	
					}
				}
				docdata+="</font></td></tr>";
				endNode.setOnImgOverJS("showTrackDetail('"+VMLBuilder.escapeJs(endNode.getTextStr())+"','"+ VMLBuilder.escapeJs(docdata) +"')");
			}else if (strs[i].startsWith("I")) {
				String docdata = "<tr><td width=240 bgcolor=#F9F7F7 align=left><font size=2 color=red >";
				endNode.setImgSrc(iconPath+"/DEPARTMENT.gif");
				endNode.setOnImgClickJS("showSelectPerson('" + strs[i]
						+ "');");
				endNode.setCursor("hand");

				Title title = titledao.findById(Integer.valueOf(strs[i]
						.substring(1)));
				List<Employee> emplist = empdao.getAllOAUserByTitle(title.getTitleId());
				endNode.setTextStr(title.getTitleName());
				
				for (Iterator iterator = emplist.iterator(); iterator.hasNext();) {
					Employee element = (Employee) iterator.next();
					if(element.getEmpStatus()!=1&&element.getEmpId().intValue()!=self.getEmpId().intValue()){//过滤离职人员
						docdata+=VMLBuilder.escapeHtml(element.getEmpName())+"<br>";
						endNode.setImgSrc(iconPath+"/DEPARTMENT.gif");	
					}
				}
				docdata+="</font></td></tr>";
				endNode.setOnImgOverJS("showTrackDetail('"+VMLBuilder.escapeJs(endNode.getTextStr())+"','"+ VMLBuilder.escapeJs(docdata) +"')");
			}
			
			builder.getEndNodes().add(endNode);
		}
		
		String vml = "";
		if ("1".equals(instanceType)) { //并联
			vml = builder.buildTrackParallel();
		} else if ("3".equals(instanceType)) { //串联
			vml = builder.buildTrackSerial();
		}
		
		return vml;
	}
	
	 //展开节点并重建流程图
	public String buildExpandFlow(HttpSession session,
			Employee self,
			String iconPath,
			String trackstr,
			String number){
		// trackstr describes the nodes to attach beneath the node with the given number, and the
		// stored root's type field acts as a running node count. The old count goes to
		// trackStrToNodes before it is raised by the number of new nodes, so type "4" with three
		// new nodes becomes "7" for the next expansion. Any failure, such as no root in the
		// session, is printed and yields an empty string.
		String vml="";
		try{
			Root root=(Root)session.getAttribute("root");						
			List nodes=TrackParser.trackStrToNodes(trackstr,root.getType());
			int nodesnum=Integer.valueOf(root.getType()).intValue()+nodes.size();
			root.setType(nodesnum+"");
			root.findNode(number).setNodes(nodes);			
			// Writing the attribute back keeps the session holding the updated tree for later
			// expansions and for parseFlowStringExpand.
			session.setAttribute("root",root);
			vml=TrackParser.rootToVML(root,iconPath);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return vml;
		
	}
	
	//从流程字符串到展开模式
	public String transToExpandFlow(HttpSession session,
			Employee self,String iconPath,
			short instanceType,String selectStr,String trackstr,String thisnode){
		String vml="";
		try{
			// This starts a fresh tree from selectStr and replaces any root already in the
			// session. The node to expand is found by its track string thisnode rather than by
			// number, and the count is advanced as in buildExpandFlow.
			Root root=TrackParser.trackStrToRoot(self,selectStr,instanceType);	
			List nodes=TrackParser.trackStrToNodes(trackstr,root.getType());
			root.findNodeByTrackStr(thisnode).setNodes(nodes);
			int nodesnum=Integer.valueOf(root.getType()).intValue()+nodes.size();
			root.setType(nodesnum+"");
			session.setAttribute("root",root);
			vml=TrackParser.rootToVML(root,iconPath);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return vml;
	}
	
	
}
