/*
 * Drives /employee.do through the servlet the base class starts, and checks where each response
 * goes and what EmployeeManager holds afterwards. The store is reached through static methods and
 * is never cleared between tests, so each test stores employees under its own names, and named
 * filters the whole store by name to keep counts right. saveNew posts what the edit page would
 * post for a new employee. form reads the bean left by the most recent perform, so it must follow
 * a perform call.
 */
package actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import model.Employee;
import model.EmployeeManager;

import org.apache.struts.Globals;
import org.junit.Test;

public class EmployeeActionTest extends ActionServletSupport {

	/**
	 * Leaving for the list is expected as a redirect, while the edit page is expected as a
	 * forward, so the two constants are compared with different response fields.
	 */
	private static final String LIST = "/employeesList.do";
	private static final String EDIT = "/WEB-INF/pages/edit.jsp";

	@Test
	public void createThenSaveAddsUnderANewId() throws Exception {

		// The empty value shows that the event is picked by the parameter's name alone.
		perform("/employee.do", "create", "");
		assertEquals(EDIT, response.getForwardedUrl());
		assertEquals("New employee", form().getHeader());

		assertEquals(new ArrayList<String>(), saveNew("Kanga", "30000"));
		assertEquals(LIST, response.getRedirectedUrl());
		List<Employee> saved = named("Kanga");
		assertEquals(1, saved.size());
		assertEquals(30000, saved.get(0).getSalary());
		// The placeholder id "-new-" that saveNew posts must be replaced by a freshly assigned id.
		assertFalse("-new-".equals(saved.get(0).getId()));

	}

	@Test
	public void viewShowsAStoredEmployeeAndReportsAnUnknownOne() throws Exception {

		Employee employee = stored("Roo");
		perform("/employee.do", "view", "", "empId", employee.getId());
		assertEquals("/WEB-INF/pages/preview.jsp", response.getForwardedUrl());
		assertEquals("View employee", form().getHeader());
		assertEquals("Roo", form().getName());
		assertEquals("30000", form().getSalary());

		// An id that matches nothing must redirect to the list, with the not-found message kept in
		// the session so it survives the redirect.
		perform("/employee.do", "view", "", "empId", "nosuch");
		assertListReportsNotFound("nosuch");

	}

	@Test
	public void editThenSaveUpdatesTheSameId() throws Exception {

		Employee employee = stored("Tigger");
		perform("/employee.do", "edit", "", "empId", employee.getId());
		assertEquals(EDIT, response.getForwardedUrl());
		assertEquals("Edit employee", form().getHeader());
		assertEquals("Tigger", form().getName());

		// The header decides between update and add, so it is posted as the edit page would post
		// it, together with the existing id.
		perform("/employee.do", "validateAndSave", "Save", "empId", employee.getId(),
			"header", "Edit employee", "name", "Tigger Too", "salary", "40000");
		assertEquals(LIST, response.getRedirectedUrl());
		Employee updated = EmployeeManager.loadEmployee(employee.getId());
		assertEquals("Tigger Too", updated.getName());
		assertEquals(40000, updated.getSalary());

	}

	@Test
	public void duplicateThenSaveAddsACopy() throws Exception {

		Employee employee = stored("Owl");
		perform("/employee.do", "duplicate", "", "empId", employee.getId());
		assertEquals(EDIT, response.getForwardedUrl());
		assertEquals("New employee", form().getHeader());
		assertEquals("Owl", form().getName());

		// The copy keeps the original's empId but carries the New employee header, so the save
		// must add a second record rather than overwrite the first.
		perform("/employee.do", "validateAndSave", "Save", "empId", employee.getId(),
			"header", form().getHeader(), "name", "Owl", "salary", "30000");
		List<Employee> owls = named("Owl");
		assertEquals(2, owls.size());
		// This relies on loadEmployees listing the earlier-stored original before the copy.
		assertEquals(employee.getId(), owls.get(0).getId());
		assertFalse(employee.getId().equals(owls.get(1).getId()));

	}

	@Test
	public void deleteRemovesAKnownIdAndReportsAnUnknownOne() throws Exception {

		Employee employee = stored("Rabbit");
		perform("/employee.do", "delete", "Delete", "empId", employee.getId());
		assertEquals(LIST, response.getRedirectedUrl());
		assertNull(EmployeeManager.loadEmployee(employee.getId()));

		perform("/employee.do", "delete", "Delete", "empId", "nosuch");
		assertListReportsNotFound("nosuch");

	}

	@Test
	public void closeAndCancelReturnToTheListWithoutSaving() throws Exception {

		perform("/employee.do", "close", "Close");
		assertEquals(LIST, response.getRedirectedUrl());

		// Even with a complete new-employee form posted, Struts' cancel parameter must return to
		// the list without storing anything.
		perform("/employee.do", Globals.CANCEL_PROPERTY, "Cancel",
			"header", "New employee", "name", "Heffalump", "salary", "30000");
		assertEquals(LIST, response.getRedirectedUrl());
		assertEquals(0, named("Heffalump").size());

	}

	@Test
	public void noEventShowsTheInvalidModePage() throws Exception {

		// A request with no event parameter at all is expected to reach the invalid-mode page.
		perform("/employee.do");
		assertEquals("/WEB-INF/pages/invalidmode.jsp", response.getForwardedUrl());

	}

	@Test
	public void saveChecksNameAndSalary() throws Exception {

		// A blank name and a missing salary are reported in that order, and the failed save
		// forwards back to the edit page.
		assertEquals(Arrays.asList("crud.employeenameisnull", "crud.employeesalaryisnull"),
			saveNew(" ", null));
		assertEquals(EDIT, response.getForwardedUrl());
		assertEquals(Arrays.asList("crud.notanumber"), saveNew("Woozle", "30k"));
		// The rejected text stays in the form as typed, so the page can show it again.
		assertEquals("30k", form().getSalary());
		assertEquals(Arrays.asList("crud.salarytoosmall"), saveNew("Woozle", "24999"));
		assertEquals(0, named("Woozle").size());

		// 25000 is the smallest salary accepted.
		assertEquals(new ArrayList<String>(), saveNew("Woozle", "25000"));
		assertEquals(LIST, response.getRedirectedUrl());
		assertEquals(1, named("Woozle").size());

	}

	/**
	 * Saves a new employee as the edit page does, and returns the messages it gave. A null
	 * salary leaves that field out of the request.
	 */
	private List<String> saveNew(String name, String salary) throws Exception {

		List<String> parameters = new ArrayList<String>(Arrays.asList(
			"validateAndSave", "Save", "empId", "-new-", "header", "New employee", "name", name));
		// Leaving salary out, rather than sending it empty, means no salary is posted at all.
		if (salary != null) {
			parameters.add("salary");
			parameters.add(salary);
		}
		perform("/employee.do", parameters.toArray(new String[0]));
		// Errors of a failed save are read from the request, unlike the not-found errors that the
		// list redirect leaves in the session.
		return messages(request.getAttribute(Globals.ERROR_KEY));

	}

	private EmployeeForm form() {
		return (EmployeeForm) request.getAttribute("employeeForm");
	}

	private static List<Employee> named(String name) {

		List<Employee> found = new ArrayList<Employee>();
		// Scans every stored employee and keeps store order, which duplicateThenSaveAddsACopy
		// depends on.
		for (Iterator ite = EmployeeManager.loadEmployees().iterator(); ite.hasNext(); ) {
			Employee employee = (Employee) ite.next();
			if (name.equals(employee.getName())) {
				found.add(employee);
			}
		}
		return found;

	}

}
