/*
 * Handles one employee record for the edit screens: the dispatcher routes each request to a method
 * by its event, and each method fills or reads the EmployeeForm, calls the static EmployeeManager
 * store and returns a named forward. view, edit and duplicate first copy the stored record into
 * the form through loadEmployee. create and duplicate set the header "New employee", which
 * validateAndSave later reads to choose between adding and updating.
 */
package actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import model.Employee;
import model.EmployeeManager;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.actions.ActionDispatcher;
import org.apache.struts.actions.EventActionDispatcher;

public class EmployeeAction extends Action {

	/**
	 * Dispatches to the methods of this instance according to the event the request names.
	 */
	protected ActionDispatcher dispatcher = new EventActionDispatcher(this);

	public ActionForward execute(
					ActionMapping mapping,
					ActionForm form,
					HttpServletRequest request,
					HttpServletResponse response) throws Exception {
		return dispatcher.execute(mapping, form, request, response);
	}

	public ActionForward unspecified(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request, 
					HttpServletResponse response) throws Exception {
		return mapping.findForward("invalidmode");
	}

	public ActionForward create(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request, 
					HttpServletResponse response) throws Exception {

		EmployeeForm empForm = (EmployeeForm) form;
		// A placeholder id; addEmployee replaces it with a generated one on save.
		empForm.setEmpId("-new-");
		// This exact header string is what validateAndSave later compares to decide to add rather
		// than update.
		empForm.setHeader("New employee");
		return mapping.findForward("renderedit");

	}

	public ActionForward view(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request, 
					HttpServletResponse response) throws Exception {

		EmployeeForm empForm = (EmployeeForm) form;
		ActionMessages errors = loadEmployee(empForm);
		if (errors != null && !errors.isEmpty()) {
			// Errors go to the session rather than through saveErrors on the request, so they are
			// kept beyond this request for the page reached through "finished".
			request.getSession().setAttribute(Globals.ERROR_KEY, errors);
			return mapping.findForward("finished");
		}

		empForm.setHeader("View employee");
		return mapping.findForward("renderpreview");

	}

	public ActionForward edit(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request, 
					HttpServletResponse response) throws Exception {

		EmployeeForm empForm = (EmployeeForm) form;
		ActionMessages errors = loadEmployee(empForm);
		if (errors != null && !errors.isEmpty()) {
			request.getSession().setAttribute(Globals.ERROR_KEY, errors);
			return mapping.findForward("finished");
		}

		empForm.setHeader("Edit employee");
		return mapping.findForward("renderedit");

	}

	public ActionForward duplicate(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request, 
					HttpServletResponse response) throws Exception {

		EmployeeForm empForm = (EmployeeForm) form;
		ActionMessages errors = loadEmployee(empForm);
		if (errors != null && !errors.isEmpty()) {
			request.getSession().setAttribute(Globals.ERROR_KEY, errors);
			return mapping.findForward("finished");
		}

		// Keeps the loaded id, name and salary but takes the "New employee" header, so saving adds
		// a copy with a fresh id instead of changing the loaded record.
		empForm.setHeader("New employee");
		return mapping.findForward("renderedit");

	}

	public ActionForward delete(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request,
					HttpServletResponse response) throws Exception {

		EmployeeForm empForm = (EmployeeForm) form;
		// Returns false when no record has this id, including a null id, and only then is an error
		// queued.
		boolean deleted = EmployeeManager.deleteEmployee(empForm.getEmpId());
		if (!deleted) {
			ActionErrors errors = new ActionErrors();
			errors.add("ERROR", new ActionMessage("crud.itemnotfound", empForm.getEmpId()));
			request.getSession().setAttribute(Globals.ERROR_KEY, errors);
		}
		return mapping.findForward("finished");

	}

	public ActionForward close(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request, 
					HttpServletResponse response) throws Exception {
		return mapping.findForward("finished");
	}

	public ActionForward cancelled(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request, 
					HttpServletResponse response) throws Exception {
		return mapping.findForward("finished");
	}	
	
	public ActionForward validateAndSave(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request,
					HttpServletResponse response) throws Exception {
					  
		// Renderedit: empname, empsalary
		EmployeeForm empForm = (EmployeeForm) form;
		ActionErrors actionErrors = new ActionErrors();
		String empId = empForm.getEmpId();
		String empName = empForm.getName();
		String empSalary = empForm.getSalary();
		int intSalary = 0;
		
		// Validate form input
		if (empName == null || "".equals(empName.trim())) {
			// Name is empty or null
			actionErrors.add(
				ActionErrors.GLOBAL_MESSAGE,
				new ActionMessage("crud.employeenameisnull"));
		}
		if (empSalary == null) {
			actionErrors.add(
				ActionErrors.GLOBAL_MESSAGE,
				new ActionMessage("crud.employeesalaryisnull"));
		}
		else {
			try {
				// Any text Integer.parseInt rejects, such as an empty string, "30 000" or "abc",
				// lands in the catch as crud.notanumber; "24999" parses but fails the minimum of
				// 25000.
				intSalary = Integer.parseInt(empSalary);
				if (intSalary < 25000) {
					actionErrors.add(
						ActionErrors.GLOBAL_MESSAGE,
						new ActionMessage("crud.salarytoosmall"));
				}
			}
			catch (NumberFormatException nfe) {
				System.out.println("save, salary is NaN");
				actionErrors.add(
					ActionErrors.GLOBAL_MESSAGE,
					new ActionMessage("crud.notanumber"));
			}
		}

		// Save errors if found and return to form
		if (actionErrors.size() > 0) {
			// These errors go on the request, where the redisplayed edit page reads them, and
			// nothing is stored.
			saveErrors(request, actionErrors);
			return mapping.findForward("renderedit");
		}
		
		// Save data and redirect
		Employee employee = new Employee(empId, empName, intSalary);
		// create and duplicate set this header, so both add; edit sets "Edit employee", so it
		// updates the record that has the form's id.
		if ("New employee".equals(empForm.getHeader())) {
			EmployeeManager.addEmployee(employee);
		}
		else {
			EmployeeManager.updateEmployee(employee);
		}

		// Finish edit action
		return mapping.findForward("finished");

	}

	/**
	 * Returns null when the record was found and copied into the form, otherwise errors holding
	 * crud.itemnotfound or, for any Throwable from the lookup, crud.internalstorageerror; callers
	 * test for both null and empty.
	 */
	private ActionMessages loadEmployee(EmployeeForm empForm) {

		ActionErrors errors = new ActionErrors();
		try {
			// Retrieves empId from summary, checks it on list
			String empId = empForm.getEmpId();
			Employee employee = EmployeeManager.loadEmployee(empId);

			// Fetch data from employee and fill form
			if (employee != null) {
				empForm.setName(employee.getName());
				// The salary is stored as an int but the form holds text, so it is converted, e.g.
				// 30000 becomes "30000".
				empForm.setSalary(String.valueOf(employee.getSalary()));
			}
			else {
				errors.add("ERROR", new ActionMessage("crud.itemnotfound", empId));
				return errors;
			}
		
			return null;

		}
		catch (Throwable e) {
			e.printStackTrace();
			errors.add("ERROR", new ActionMessage("crud.internalstorageerror", e.getMessage()));
			return errors;
		}

	}

}
