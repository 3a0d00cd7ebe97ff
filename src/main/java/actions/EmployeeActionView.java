/*
 * Shows one employee read-only: the dispatcher routes the request's event to view or close, view
 * uses loadEmployee to copy the stored name and salary into the EmployeeForm and forwards to
 * "render", and close just forwards to "finished". A failed lookup puts its errors in the session
 * under Globals.ERROR_KEY and forwards to "finished" instead.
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

/**
 * Efectua la visualización del formulario
 */
public class EmployeeActionView extends Action {

	protected ActionDispatcher dispatcher = new EventActionDispatcher(this);

	public ActionForward execute(
					ActionMapping mapping,
					ActionForm form,
					HttpServletRequest request,
					HttpServletResponse response) throws Exception {
		return dispatcher.execute(mapping, form, request, response);
	}

	public ActionForward view(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request, 
					HttpServletResponse response) throws Exception {

		EmployeeForm empForm = (EmployeeForm) form;
		ActionMessages errors = loadEmployee(empForm);
		if (errors != null && !errors.isEmpty()) {
			// Stored in the session, not the request, so they stay available to the page reached
			// through "finished".
			request.getSession().setAttribute(Globals.ERROR_KEY, errors);
			return mapping.findForward("finished");
		}

		empForm.setHeader("View employee");
		return mapping.findForward("render");

	}

	public ActionForward close(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request, 
					HttpServletResponse response) throws Exception {
		return mapping.findForward("finished");
	}


	/**
	 * Returns null on success, otherwise errors holding crud.itemnotfound with the id, or
	 * crud.internalstorageerror with the message of any Throwable thrown during the lookup.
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
				// For example, a stored salary of 30000 becomes the form text "30000".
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
