/*
 * Builds the same picker data as SelectBuilder, but every OA user is included, the caller too, and
 * no secondary-duty entries are made. Titles and departments come from the users, getParentDepts
 * adds each department's ancestors, the teams the caller can see are attached, and the lists are
 * sorted by code before Select renders them.
 */
package com.welvitor.common.components.selectemp;

import com.drasario.dao.hibernate.DepartmentDAO;
import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.dao.hibernate.TeamDAO;
import com.drasario.domain.Department;
import com.drasario.domain.Employee;
import com.drasario.domain.Title;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectBuilder2 {
	
	public SelectBuilder2() {
		
	}
	
	public String buildSelect(Integer empid,Integer thisDeptId,String comName) {
		EmployeeDAO empdao = new EmployeeDAO();
		Select select = new Select();
		List<Employee> employees = empdao.getAllOAUser();
		// empid excludes no one here; it only limits the personal teams in the query below.
		for(Employee employee:employees) {
			//添加员工
			select.getEmployees().add(employee);		
			if(!select.getTitles().contains(employee.getOaTblTitle()))
				select.getTitles().add(employee.getOaTblTitle());
			if(!select.getDepartments().contains(employee.getOaTblDepartment())) {
				select.addDepartment(employee.getOaTblDepartment());
				getParentDepts(select,employee.getOaTblDepartment().getParentId());
			}
		}
		TeamDAO teamdao = new TeamDAO();
		//自定义组
		String teamhql = "from com.drasario.domain.Team team where (team.teamType = 1 and team.useStatus = 1) "
			+ "or (team.oaTblEmployee.empId="+empid+" and team.teamType=3 and team.useStatus=1) " +
					"order by teamType,teamCode";
		// Active type-1 teams go to everyone, and active type-3 teams only to the employee given
		// by empid.
		select.setTeams(teamdao.queryByHQL(teamhql));
		select.setComName(comName);
		select.setThisDeptId(thisDeptId.toString());
		//排序
		Collections.sort(select.getEmployees(), new Comparator() {    
			public int compare(Object element1, Object element2) {        
				Employee emp1 = (Employee) element1;        
				Employee emp2 = (Employee) element2;        
				return emp1.getEmpCode().compareTo(emp2.getEmpCode());    
				}
			}); 
		Collections.sort(select.getDepartments(), new Comparator() {    
			public int compare(Object element1, Object element2) {        
				Department dept1 = (Department) element1;        
				Department dept2 = (Department) element2;        
				return dept1.getDeptCode().compareTo(dept2.getDeptCode());    
				}
			}); 
		Collections.sort(select.getTitles(), new Comparator() {    
			public int compare(Object element1, Object element2) {        
				Title title1 = (Title) element1;        
				Title title2 = (Title) element2;        
				return title1.getTitleCode().compareTo(title2.getTitleCode());    
				}
			}); 
		return select.toString();
	}
	
	/**
	 * Same upward walk as in SelectBuilder: it stops at parent id 0 or at a department already in
	 * the list.
	 */
	public void getParentDepts(Select select,Integer deptId) {
		if(deptId.intValue() == 0)
			return;
		DepartmentDAO deptdao = new DepartmentDAO();
		Department dept = deptdao.findById(deptId);
		if(!select.getDepartments().contains(dept)) {
			select.addDepartment(dept);
			getParentDepts(select,dept.getParentId());
		}
	}

}
