/*
 * Collects the data for an employee picker and renders it through Select.toString. It gathers
 * every OA user except the caller, along with their titles and departments. It walks each
 * department's ancestor chain so the department tree is complete. It then attaches the teams the
 * caller can see and extra entries for employees with secondary duties. Employees, departments and
 * titles are sorted by code before rendering. The Select instance is the shared state that
 * buildSelect and getParentDepts both fill.
 */
package com.welvitor.common.components.selectemp;

import com.welvitor.common.util.FormatUtil;
import com.talvador.dao.hibernate.EmployeeFileDAO;
import com.talvador.domain.EmployeeFile;
import com.drasario.dao.hibernate.DepartmentDAO;
import com.drasario.dao.hibernate.EmployeeDAO;
import com.drasario.dao.hibernate.TeamDAO;
import com.drasario.domain.Department;
import com.drasario.domain.Employee;
import com.drasario.domain.Title;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectBuilder {
	
	public SelectBuilder() {
		
	}
	
	/**
	 * empid and thisDeptId are unboxed or dereferenced without checks, so both must be non-null.
	 */
	public String buildSelect(Integer empid,Integer thisDeptId,String comName) {	
		EmployeeFileDAO empfiledao = new EmployeeFileDAO();
		EmployeeDAO empdao = new EmployeeDAO();
		Select select = new Select();
		List<Employee> employees = empdao.getAllOAUser();
		for(Employee employee:employees) {
			// The requesting employee is left out, which also drops their secondary-duty entries
			// later, since those require a place in the employee list.
			if(employee.getEmpId().intValue() != empid.intValue()) {
				//添加员工
				select.getEmployees().add(employee);		
				// Titles and departments are added only when List.contains does not already find
				// them, which keeps each one listed once.
				if(!select.getTitles().contains(employee.getOaTblTitle()))
					select.getTitles().add(employee.getOaTblTitle());
				if(!select.getDepartments().contains(employee.getOaTblDepartment())) {
					select.addDepartment(employee.getOaTblDepartment());
					// Ancestors are walked only when the department itself is new, so each chain
					// is loaded at most once per build.
					getParentDepts(select,employee.getOaTblDepartment().getParentId());
				}
			}
		}
		TeamDAO teamdao = new TeamDAO();
		//自定义组
		String teamhql = "from com.drasario.domain.Team team where (team.teamType = 1 and team.useStatus = 1) "
			+ "or (team.oaTblEmployee.empId="+empid+" and team.teamType=3 and team.useStatus=1) " +
					"order by teamType,teamCode";
		select.setTeams(teamdao.queryByHQL(teamhql));
		//处理兼职人员
		String hql = "from com.talvador.domain.EmployeeFile where (viceDuty1 is not null) or (viceDuty2 is not null) or (viceDuty3 is not null)";
		List<EmployeeFile> empfilelist = empfiledao.queryByHQL(hql);
		for(EmployeeFile empfile :empfilelist){
			// Secondary duties are listed only for employees already in the picker.
			if(!select.getEmployees().contains(empfile.getOaTblEmployee())){
				continue;
			}
			String empname = FormatUtil.limitLength(empfile.getOaTblEmployee().getEmpName(),8,"..");
			// Pads the name to 18 bytes in the platform default encoding: one full-width space per
			// two missing bytes, plus one ASCII space for an odd remainder. A 6-byte name gets six
			// full-width spaces; a 7-byte name gets five plus one ASCII space; 18 bytes or more
			// gets none.
			int blanklength = 18 - empname.getBytes().length;
			StringBuffer blankstr = new StringBuffer();
			int zhblanklength = blanklength / 2;
			for(int i=0;i<zhblanklength;i++) 
				blankstr.append('　');
			for(int i=0;i<blanklength%2;i++) 
				blankstr.append(' ');
			empname = empname + blankstr;
			// All three duty slots are handled the same way: an entry with the padded name, the
			// title name and a part-time marker, the duty's department and title ids, and the
			// title and department (with its ancestors) added if absent.
			if(empfile.getViceDuty1() != null) {
				EmployeeViceDuty viceduty = new EmployeeViceDuty();			
				viceduty.setEmpName(empname+empfile.getViceDuty1().getTitle().getTitleName()+"(兼)");
				viceduty.setEmpId(empfile.getOaTblEmployee().getEmpId());
				viceduty.setDeptId(empfile.getViceDuty1().getDept().getDeptId());
				viceduty.setTitleId(empfile.getViceDuty1().getTitle().getTitleId());				
				select.getVicedutys().add(viceduty);
				if(!select.getTitles().contains(empfile.getViceDuty1().getTitle()))
					select.getTitles().add(empfile.getViceDuty1().getTitle());
				if(!select.getDepartments().contains(empfile.getViceDuty1().getDept())) {
					select.addDepartment(empfile.getViceDuty1().getDept());
					getParentDepts(select,empfile.getViceDuty1().getDept().getParentId());
				}
			}
			if(empfile.getViceDuty2() != null) {
				EmployeeViceDuty viceduty = new EmployeeViceDuty();
				viceduty.setEmpName(empname+empfile.getViceDuty2().getTitle().getTitleName()+"(兼)");
				viceduty.setEmpId(empfile.getOaTblEmployee().getEmpId());
				viceduty.setDeptId(empfile.getViceDuty2().getDept().getDeptId());
				viceduty.setTitleId(empfile.getViceDuty2().getTitle().getTitleId());				
				select.getVicedutys().add(viceduty);
				if(!select.getTitles().contains(empfile.getViceDuty2().getTitle()))
					select.getTitles().add(empfile.getViceDuty2().getTitle());
				if(!select.getDepartments().contains(empfile.getViceDuty2().getDept())) {
					select.addDepartment(empfile.getViceDuty2().getDept());
					getParentDepts(select,empfile.getViceDuty2().getDept().getParentId());
				}
			}
			if(empfile.getViceDuty3() != null) {
				EmployeeViceDuty viceduty = new EmployeeViceDuty();			
				viceduty.setEmpName(empname+empfile.getViceDuty3().getTitle().getTitleName()+"(兼)");
				viceduty.setEmpId(empfile.getOaTblEmployee().getEmpId());
				viceduty.setDeptId(empfile.getViceDuty3().getDept().getDeptId());
				viceduty.setTitleId(empfile.getViceDuty3().getTitle().getTitleId());	
				select.getVicedutys().add(viceduty);
				if(!select.getTitles().contains(empfile.getViceDuty3().getTitle()))
					select.getTitles().add(empfile.getViceDuty3().getTitle());
				if(!select.getDepartments().contains(empfile.getViceDuty3().getDept())) {
					select.addDepartment(empfile.getViceDuty3().getDept());
					getParentDepts(select,empfile.getViceDuty3().getDept().getParentId());
				}
			}
		}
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
	 * Walks up from deptId, adding each ancestor not yet listed, with one DAO lookup per step. A
	 * parent id of 0 ends the walk, and so does reaching a department already in the list, which
	 * keeps shared ancestors from being loaded twice.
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
