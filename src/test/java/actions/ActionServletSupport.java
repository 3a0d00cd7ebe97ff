package actions;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import model.Employee;
import model.EmployeeManager;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.action.ActionServlet;
import org.junit.BeforeClass;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;

/**
 * Sends requests through the real ActionServlet, set up as web.xml sets it up, with the
 * application's own WEB-INF/struts-config.xml. Each test is one user with one session.
 */
public abstract class ActionServletSupport {

	private static ActionServlet servlet;

	protected MockHttpSession session = new MockHttpSession();
	protected MockHttpServletRequest request;
	protected MockHttpServletResponse response;

	@BeforeClass
	public static void startServlet() throws Exception {

		if (servlet == null) {
			MockServletContext context =
				new MockServletContext("src/main/webapp", new FileSystemResourceLoader());
			MockServletConfig config = new MockServletConfig(context, "action");
			config.addInitParameter("config", "/WEB-INF/struts-config.xml");
			servlet = new ActionServlet();
			servlet.init(config);
		}

	}

	/**
	 * Requests the path, such as "/employee.do", with the given parameters as name, value pairs.
	 */
	protected void perform(String path, String... parameters) throws Exception {

		request = new MockHttpServletRequest(servlet.getServletContext(), "POST", path);
		request.setServletPath(path);
		request.setSession(session);
		for (int i = 0; i < parameters.length; i += 2) {
			request.addParameter(parameters[i], parameters[i + 1]);
		}
		response = new MockHttpServletResponse();
		servlet.service(request, response);

	}

	/**
	 * Adds an employee with a salary of 30000 to the store under a new id.
	 */
	protected static Employee stored(String name) {

		Employee employee = new Employee(null, name, 30000);
		EmployeeManager.addEmployee(employee);
		return employee;

	}

	/**
	 * Asserts that the last request went back to the list with the not-found message for the id
	 * kept in the session.
	 */
	protected void assertListReportsNotFound(String empId) {

		assertEquals("/employeesList.do", response.getRedirectedUrl());
		assertEquals(Arrays.asList("crud.itemnotfound:" + empId),
			messages(session.getAttribute(Globals.ERROR_KEY)));

	}

	/**
	 * The keys and first values of the messages in an ActionMessages attribute, as "key:value".
	 */
	protected static List<String> messages(Object actionMessages) {

		List<String> found = new ArrayList<String>();
		if (actionMessages != null) {
			for (Iterator ite = ((ActionMessages) actionMessages).get(); ite.hasNext(); ) {
				ActionMessage message = (ActionMessage) ite.next();
				Object[] values = message.getValues();
				found.add(message.getKey() + (values == null ? "" : ":" + values[0]));
			}
		}
		return found;

	}

}
