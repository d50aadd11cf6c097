/*
 * Turns a comma-separated flow selection into the employees who receive a document, plus a flow
 * string with each group's members written out. Tokens start with P (an employee id), D (a
 * department), T (a team) or I (a title), and groups are resolved through EmployeeDAO and TeamDAO.
 * parseFlowString works from the raw selection. parseFlowStringExpand reads the Root that
 * FlowChartBuilderForNew stores under the session attribute "root", so that builder must run first
 * in the same session. Both return a map with the keys "receiverlist" and "flowstringAll".
 */
package com.welvitor.common.components.flowchart.helper;

import com.welvitor.common.components.flowchart.expand.Node;
import com.welvitor.common.components.flowchart.expand.Root;
import com.welvitor.common.components.flowchart.expand.TrackParser;
import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.dao.hibernate.TeamDAO;
import com.drasario.domain.Employee;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpSession;

public class FlowChartHelper {

	//解析字符串，获取接收者（转发者）Map
	public Map<String,Object> parseFlowString(String flowstring, int empId,short instanceType){
		// instanceType 1 collects every distinct receiver from all tokens, and 3 keeps only the
		// first token's receivers, without de-duplication. Any other value leaves the list empty
		// but still builds flowstringAll. Example: "P5,D3" with empId 5 and department 3 holding
		// employees 5 and 7 gives receivers [5, 7] and "P5,D3[7>]," for type 1, and only [5] for
		// type 3.
		EmployeeDAO empdao=new EmployeeDAO();
		Map<String,Object> flowmap=new HashMap<String,Object>();
		String[] flowstrings=flowstring.split(",");
		String flowstringAll="";
		List<Employee>receiverlist=new ArrayList();
		for(int i=0;i<flowstrings.length;i++){
			if(flowstrings[i].startsWith("P")){
				// Person tokens are never checked against empId, so the initiator can become a
				// receiver when named directly.
				Integer thisEmpId= Integer.valueOf(flowstrings[i].substring(1));
				Employee thisEmp = empdao.findById(thisEmpId);
				if (instanceType == 1) {//解析为并行
					// The contains check relies on Employee equality, so someone named directly
					// and also found in a group is added once.
					if (!receiverlist.contains(thisEmp)) {
						receiverlist.add(thisEmp);
					}
				} else if (instanceType == 3) {//解析为串行
					if (i == 0) {//只取第一个
						receiverlist.add(thisEmp);
					}
				}
				flowstringAll+=flowstrings[i]+",";
			}else if(flowstrings[i].startsWith("D")){
				String tempFlowstring="[";
				// A group token may already carry a bracketed list; only the digits between the
				// prefix and the first "[" form the id.
				int index=flowstrings[i].indexOf("[");
				Integer thisDeptId=0;
				if(index==-1){
					thisDeptId=Integer.valueOf(flowstrings[i].substring(1));
				}else{
					thisDeptId=Integer.valueOf(flowstrings[i].substring(1,index));
				}
				List<Employee> deptempList=empdao.getAllOAUserByDept(thisDeptId);
				for(Employee employee:deptempList){
					if (employee.getEmpId() == empId) {//去除发起人情况
						continue;
					}
					if (instanceType == 1) {//解析为并行
						if (!receiverlist.contains(employee) && employee.getEmpId() != empId) {
							if(!receiverlist.contains(employee)){
								receiverlist.add(employee);
							}		
						}
					} else if (instanceType == 3) {//解析为串行
						if (i == 0) {//只取第一个
							receiverlist.add(employee);
						}
					}
					// Each member id is followed by ">", so members 7 and 9 give "[7>9>]" and an
					// empty group gives "[]".
					tempFlowstring+=employee.getEmpId()+">";
				}
				tempFlowstring+="]";
				flowstringAll+= flowstrings[i]+tempFlowstring+",";
			}else if(flowstrings[i].startsWith("T")){
				TeamDAO teamdao = new TeamDAO();
				String tempFlowstring = "[";
				int index = flowstrings[i].indexOf("[");
				Integer thisTeamId = 0;
				if (index == -1) {
					thisTeamId = Integer.valueOf(flowstrings[i].substring(1));
				} else {
					thisTeamId = Integer.valueOf(flowstrings[i].substring(1,
							index));
				}
				// Team membership is a comma-separated string whose entries carry a one-character
				// prefix, which substring(1) strips.
				String emplist=teamdao.findById(thisTeamId).getTeamList();
				String[] empstrs=emplist.split(",");
				for(int j=0;j<empstrs.length;j++){
					Integer thisEmpId=Integer.valueOf(empstrs[j].substring(1));
					Employee thisEmp=empdao.findById(thisEmpId);
					if(thisEmp.getEmpId()!=empId){
						if (instanceType == 1) {//解析为并行
							if (!receiverlist.contains(thisEmp)) {
								receiverlist.add(thisEmp);
							}
						} else if (instanceType == 3) {//解析为串行
							if (i == 0) {//只取第一个
								receiverlist.add(thisEmp);
							}
						}
						tempFlowstring+=thisEmp.getEmpId()+">";
					}
				}
				tempFlowstring+="]";
				flowstringAll+= flowstrings[i]+tempFlowstring+",";
			}else if(flowstrings[i].startsWith("I")){
				String tempFlowstring="[";
				int index=flowstrings[i].indexOf("[");
				Integer thisTitleId=0;
				if(index==-1){
					thisTitleId=Integer.valueOf(flowstrings[i].substring(1));
				}else{
					thisTitleId=Integer.valueOf(flowstrings[i].substring(1,index));
				}
				List<Employee> titleempList=empdao.getAllOAUserByTitle(thisTitleId);
				for(Employee employee:titleempList){
					if (employee.getEmpId() == empId) {//去除发起人情况
						continue;
					}
					if (instanceType == 1) {//解析为并行
						if (!receiverlist.contains(employee) && employee.getEmpId() != empId) {
							if(!receiverlist.contains(employee)){
								receiverlist.add(employee);
							}		
						}
					} else if (instanceType == 3) {//解析为串行
						if (i == 0) {//只取第一个
							receiverlist.add(employee);
						}
					}
					tempFlowstring+=employee.getEmpId()+">";
				}
				tempFlowstring+="]";
				flowstringAll+= flowstrings[i]+tempFlowstring+",";
			}
		}
		flowmap.put("receiverlist", receiverlist);
		flowmap.put("flowstringAll", flowstringAll);
		return flowmap;
	}
	
	//解析展开内容为接收者Map
	public Map<String,Object> parseFlowStringExpand(HttpSession session){	
		// There is no parallel or serial choice here: every top-level node of the stored tree
		// contributes, and receivers are de-duplicated across all of them.
		EmployeeDAO empdao=new EmployeeDAO();
		Map<String,Object> flowmap=new HashMap<String,Object>();
		Root root=(Root)session.getAttribute("root");
		// This flowstringAll is TrackParser's XML form of the whole tree, not the comma format
		// built by parseFlowString.
		String flowstringAll=TrackParser.rootToTrackXML(root);
		List nodes=root.getNodes();
		List<Employee>receiverlist=new ArrayList();
		Iterator iter = nodes.iterator();
		while(iter.hasNext()) {
			Node element = 	(Node)iter.next();
			if("P".equals(element.getType())){
				Integer thisEmpId= Integer.valueOf(element.getId());
				Employee thisEmp = empdao.findById(thisEmpId);
				if (!receiverlist.contains(thisEmp)) {
					receiverlist.add(thisEmp);
				}
			}else if("D".equals(element.getType())||"I".equals(element.getType())){
				// Group nodes hold their resolved members as plain comma-separated ids with no
				// prefix, unlike the team list above.
				String members=element.getMembers();
				String[] memberarray=members.split(",");
				for(int j=0;j<memberarray.length;j++){
					Integer thisEmpId= Integer.valueOf(memberarray[j]);
					Employee thisEmp = empdao.findById(thisEmpId);
					if (!receiverlist.contains(thisEmp)) {
						receiverlist.add(thisEmp);
					}
				}
			}else if("T".equals(element.getType())){
				String members=element.getMembers();
				String[] memberarray=members.split(",");
				for(int j=0;j<memberarray.length;j++){
					Integer thisEmpId= Integer.valueOf(memberarray[j]);
					Employee thisEmp = empdao.findById(thisEmpId);
					if (!receiverlist.contains(thisEmp)) {
						receiverlist.add(thisEmp);
					}
				}
			}
		}
		flowmap.put("receiverlist", receiverlist);
		flowmap.put("flowstringAll", flowstringAll);
		return flowmap;
	}
	
}
