<%@ page contentType="text/html;charset=UTF-8" %>
<html>
<head><title>主控管理系统</title></head>
<body>
<p>${requestScope.validuser}</p>
<form method="post" action="${pageContext.request.contextPath}/login.do">
  <input type="hidden" name="actionmethod" value="login"/>
  用户名 <input type="text" name="loginId" value="${requestScope.loginId}"/>
  密码 <input type="password" name="password"/>
  <input type="submit" value="登录"/>
</form>
</body>
</html>
