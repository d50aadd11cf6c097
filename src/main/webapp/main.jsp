<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>主控管理系统</title></head>
<body>
<p>${requestScope.validuser}: ${sessionScope.session_employee.empName}</p>
<a href="${pageContext.request.contextPath}/login.do?actionmethod=logout">退出</a>
</body>
</html>
