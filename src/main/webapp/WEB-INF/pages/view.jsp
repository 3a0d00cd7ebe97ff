<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title><bean:write name="employeeForm" property="header"/></title></head>
<body>
<h1><bean:write name="employeeForm" property="header"/></h1>
<p>Id: <bean:write name="employeeForm" property="empId"/></p>
<p>Name: <bean:write name="employeeForm" property="name"/></p>
<p>Salary: <bean:write name="employeeForm" property="salary"/></p>
<html:form action="/employeeView">
	<html:submit property="close" value="Close"/>
</html:form>
</body>
</html>
