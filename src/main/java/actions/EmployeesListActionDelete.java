package actions;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import model.EmployeeManager;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.actions.EventDispatchAction;

/**
 * Action de lote delete
 */
public class EmployeesListActionDelete extends EventDispatchAction {

	public ActionForward delete(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request, 
					HttpServletResponse response) throws Exception {

		// The id comes from the raw request parameter. Without one, nothing is deleted and no
		// error is shown.
		String empId = request.getParameter("empId");
		if (empId != null) {
			// Remove the employee
			boolean deleted = EmployeeManager.deleteEmployee(empId);
			if (!deleted) {
				ActionErrors errors = new ActionErrors();
				errors.add("ERROR", new ActionMessage("crud.itemnotfound", empId));
				// Storing the errors in the session keeps them across the "finished" forward.
				saveErrors(request.getSession(), errors);
			}
		}

		return mapping.findForward("finished");

	}

	/**
	 * Acción por defecto cuando no hay ningún evento definido,
	 * retorna al summary sin cambios.
	 */
	public ActionForward unspecified(
					ActionMapping mapping, 
					ActionForm form, 
					HttpServletRequest request, 
					HttpServletResponse response) throws Exception {
		
		HttpSession session = request.getSession();
		// Loaded on every request. loadEmployees returns a copy, so later adds and deletes show
		// only when it is loaded again.
		ArrayList employees = EmployeeManager.loadEmployees();
		session.setAttribute("employees", employees);

		return mapping.findForward("render");
						
	}	

}
