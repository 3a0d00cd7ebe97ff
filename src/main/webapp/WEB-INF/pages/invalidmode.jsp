<%@ taglib uri="http://struts.apache.org/tags-html" prefix="html" %>
<html>
<head><title>Invalid action</title></head>
<body>
<h1>Invalid action</h1>
<p>The request named no known action.</p>
<p><html:link action="/employeesList">Back to the list</html:link></p>
</body>
</html>
