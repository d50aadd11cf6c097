/*
 * Lets the login entry URIs through unchecked. Every other request needs a Session holding
 * authlist, and passes on only when its URI starts with one of the list's entries.
 */
package com.welvitor.web.filter;

import java.io.IOException;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * 按登录时存入 Session 的 authlist 控制访问：未登录转到登录页，无权限转到 autherror.jsp
 */
public class AuthFilter implements Filter {

	@SuppressWarnings("unchecked")
	public void doFilter(ServletRequest req, ServletResponse res, FilterChain chain) throws IOException, ServletException {
		HttpServletRequest request = (HttpServletRequest) req;
		HttpServletResponse response = (HttpServletResponse) res;
		String ctx = request.getContextPath() + "/";
		String uri = request.getRequestURI();
		// 登录页与登录、退出总是允许
		if (uri.equals(ctx) || uri.startsWith(ctx + "index.jsp") || uri.startsWith(ctx + "login.do")) {
			chain.doFilter(req, res);
			return;
		}
		// getSession(false) so that anonymous requests do not create a session.
		HttpSession session = request.getSession(false);
		List<String> authlist = session == null ? null : (List<String>) session.getAttribute("authlist");
		if (authlist == null) {
			// No authlist means no login, so the request goes to the context root.
			response.sendRedirect(ctx);
			return;
		}
		for (String auth : authlist) {
			// Entries are matched as prefixes of the full URI, context path included, so
			// "/app/emp/" admits "/app/emp/list.do". An empty list sends every request to
			// autherror.jsp.
			if (uri.startsWith(auth)) {
				chain.doFilter(req, res);
				return;
			}
		}
		response.sendRedirect(ctx + "autherror.jsp");
	}
}
