/*
 * Base for request handlers. Each keeps the request and response it was built with and writes its
 * whole reply through renderText or renderXML, which set the content type and write and flush the
 * body in one step. idList turns ";"-separated ids into integers.
 */
package com.welvitor.business;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 业务处理基类：保存当前请求与响应，并输出处理结果
 */
public abstract class AbstractBusiness {

	protected HttpServletRequest request;

	protected HttpServletResponse response;

	public AbstractBusiness(HttpServletRequest request, HttpServletResponse response) {
		this.request = request;
		this.response = response;
	}

	/**
	 * 输出文本（或供上传框架读取的 HTML 片段）作为整个响应
	 */
	protected void renderText(String text) {
		render(text, "text/html;charset=UTF-8");
	}

	/**
	 * 输出 XML 作为整个响应
	 */
	protected void renderXML(String xml) {
		render(xml, "text/xml;charset=UTF-8");
	}

	/**
	 * 分号分隔的编号串转为编号列表；非数字的编号抛出异常
	 */
	protected List<Integer> idList(String ids) {
		// "3;5;" gives [3, 5] because split drops trailing empty pieces. "", "3;;5" or ";3" throw
		// NumberFormatException on the empty piece, and null ids throws NullPointerException.
		List<Integer> list = new ArrayList<Integer>();
		for (String id : ids.split(";")) {
			list.add(Integer.valueOf(id));
		}
		return list;
	}

	private void render(String body, String contentType) {
		try {
			// The content type, with its charset, is set before getWriter so the writer encodes as
			// UTF-8. Set afterwards, it would not change the writer's encoding.
			response.setContentType(contentType);
			response.getWriter().write(body);
			response.getWriter().flush();
		} catch (IOException e) {
			// A write failure is only printed; the caller gets no exception or return value.
			e.printStackTrace();
		}
	}
}
