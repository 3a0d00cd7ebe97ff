<%@ taglib uri="http://struts.apache.org/tags-bean" prefix="bean" %>
<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title><bean:write name="employeeForm" property="header"/></title></head>
<body>
<h1><bean:write name="employeeForm" property="header"/></h1>
<html:messages id="message"><p><bean:write name="message"/></p></html:messages>
<html:form action="/employee">
	<%-- validateAndSave adds or updates according to the header. --%>
	<html:hidden property="empId"/>
	<html:hidden property="header"/>
	<p>Name: <html:text property="name"/></p>
	<p>Salary: <html:text property="salary"/></p>
	<html:submit property="validateAndSave" value="Save"/>
	<html:cancel/>
</html:form>
</body>
</html>
