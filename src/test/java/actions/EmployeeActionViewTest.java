/*
 * Checks the read-only /employeeView.do mapping. View forwards to view.jsp with the stored
 * employee copied into the form and the salary as text, an unknown id returns to the list with the
 * not-found message, and close redirects to the list.
 */
package actions;

import static org.junit.Assert.assertEquals;

import model.Employee;

import org.junit.Test;

public class EmployeeActionViewTest extends ActionServletSupport {

	@Test
	public void viewShowsAnEmployeeOrReportsAnUnknownOneAndCloseReturns() throws Exception {

		Employee employee = stored("Piglet");
		perform("/employeeView.do", "view", "", "empId", employee.getId());
		assertEquals("/WEB-INF/pages/view.jsp", response.getForwardedUrl());
		EmployeeForm form = (EmployeeForm) request.getAttribute("employeeForm");
		assertEquals("View employee", form.getHeader());
		assertEquals("Piglet", form.getName());
		assertEquals("30000", form.getSalary());

		perform("/employeeView.do", "view", "", "empId", "nosuch");
		assertListReportsNotFound("nosuch");

		perform("/employeeView.do", "close", "Close");
		assertEquals("/employeesList.do", response.getRedirectedUrl());

	}

}
