<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<%@ taglib uri="http://struts.apache.org/tags-logic" prefix="logic" %>
<html>
<head><title>Employees</title></head>
<body>
<h1>Employees</h1>
<html:messages id="message"><p><bean:write name="message"/></p></html:messages>
<p><html:link action="/employee?create">New employee</html:link></p>
<table>
	<tr><th>Id</th><th>Name</th><th>Salary</th><th></th></tr>
	<logic:iterate id="employee" name="employees" scope="session">
	<tr>
		<td><bean:write name="employee" property="id"/></td>
		<td><bean:write name="employee" property="name"/></td>
		<td><bean:write name="employee" property="salary"/></td>
		<td>
			<html:link action="/employeeView?view" paramId="empId" paramName="employee" paramProperty="id">Read-only</html:link>
			<html:link action="/employee?view" paramId="empId" paramName="employee" paramProperty="id">View</html:link>
			<html:link action="/employee?edit" paramId="empId" paramName="employee" paramProperty="id">Edit</html:link>
			<html:link action="/employee?duplicate" paramId="empId" paramName="employee" paramProperty="id">Duplicate</html:link>
			<html:link action="/employeesList?delete" paramId="empId" paramName="employee" paramProperty="id">Delete</html:link>
		</td>
	</tr>
	</logic:iterate>
</table>
</body>
</html>
