/*
 * Checks /employeesList.do. Without an event it forwards to list.jsp with the stored employees put
 * in the session, and its delete event removes a known id or reports an unknown one, redirecting
 * back to the list either way.
 */
package actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import model.Employee;
import model.EmployeeManager;

import org.apache.struts.Globals;
import org.junit.Test;

public class EmployeesListActionDeleteTest extends ActionServletSupport {

	@Test
	public void listShowsTheStoredEmployees() throws Exception {

		perform("/employeesList.do");

		assertEquals("/WEB-INF/pages/list.jsp", response.getForwardedUrl());
		assertEquals(EmployeeManager.loadEmployees(), session.getAttribute("employees"));

	}

	@Test
	public void deleteRemovesAKnownIdAndReportsAnUnknownOne() throws Exception {

		Employee employee = stored("Eeyore");

		perform("/employeesList.do", "delete", "", "empId", employee.getId());
		assertEquals("/employeesList.do", response.getRedirectedUrl());
		assertNull(EmployeeManager.loadEmployee(employee.getId()));
		// A successful delete must leave no error messages in the session.
		assertNull(session.getAttribute(Globals.ERROR_KEY));

		perform("/employeesList.do", "delete", "", "empId", "nosuch");
		assertListReportsNotFound("nosuch");

	}

}
