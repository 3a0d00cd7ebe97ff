/*
 * Keeps all employee records in one static list shared by every request, seeded with three records
 * when the class loads. Every public method is static synchronized, so they lock the class and run
 * one at a time; records are matched by comparing their string ids with equals.
 */
package model;

import java.util.ArrayList;
import java.util.Iterator;

public class EmployeeManager {
	
	private static ArrayList employees = new ArrayList();
	
	static {
		employees.add(new Employee(createId(), "Christopher Robin", createSalary()));
		employees.add(new Employee(createId(), "Winnie the Pooh", createSalary()));
		employees.add(new Employee(createId(), "Little Piglet", createSalary()));
	}
	
	public static synchronized ArrayList loadEmployees() {
		
		// A copy, so a caller can go through it while other requests add or delete.
		return new ArrayList(employees);

	}

	public static synchronized boolean addEmployee(Employee employee) {

		// Any id already on the record is replaced, e.g. "-new-" from the form.
		employee.setId(createId());
		return employees.add(employee);
		
	}

	public static synchronized Employee loadEmployee(String id) {

		if (id == null) 
			return null;

		for (Iterator itemIte = employees.listIterator(); itemIte.hasNext(); ) {
			Employee item = (Employee) itemIte.next();
			if (item.getId().equals(id)) {
				// Returns the stored object itself, so updateEmployee's setters change the list
				// entry in place.
				return item;
			}
		}
		
		return null;
	
	}

	public static synchronized boolean updateEmployee(Employee employee) {

		Employee storedItem = loadEmployee(employee.getId());
		if (storedItem != null) {
			storedItem.setName(employee.getName());
			storedItem.setSalary(employee.getSalary());
			return true;
		}
		else /* storedItem == null */ {
			return false;
		}
		
	}

	public static synchronized boolean deleteEmployee(String id) {

		for (Iterator itemIte = employees.listIterator(); itemIte.hasNext(); ) {
			Employee item = (Employee) itemIte.next();
			if (item.getId().equals(id)) {
				// Removing through the iterator keeps the loop valid while the list shrinks.
				itemIte.remove();
				return true;
			}
		}
		
		return false;
		
	}

	private static String createId() {

		// Math.random() is below 1, so this gives "0" to "99999", e.g. 0.5 gives "50000".
		return String.valueOf((int) (Math.random() * 100000));

	}

	private static int createSalary() {

		return (int) (Math.random() * 100000);

	}

}
