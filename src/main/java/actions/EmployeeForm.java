package actions;

import org.apache.struts.action.ActionForm;

/**
 * Form bean of the employee pages. Every property is kept as typed, so the salary stays a string
 * until EmployeeAction.validateAndSave checks it.
 */
public class EmployeeForm extends ActionForm {

	private String empId;
	private String name;
	private String salary;
	// Title of the page; "New employee" makes validateAndSave add rather than update.
	private String header;

	public String getEmpId() {
		return empId;
	}

	public void setEmpId(String empId) {
		this.empId = empId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getHeader() {
		return header;
	}

	public void setHeader(String header) {
		this.header = header;
	}

}
