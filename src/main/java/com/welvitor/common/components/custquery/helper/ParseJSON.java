package com.welvitor.common.components.custquery.helper;

import com.talvador.domain.QueryTemplateItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 把页面提交的查询条件 JSON 解析为查询模板项。JSON 为平的对象数组，每个对象是一个条件：
 * [{"relation":"and","fieldName":"emp.deptId","fieldType":1,"operator":"=","fieldValue":"3"}, ...]
 * 值可以是字符串（支持 \" \\ \/ \n \t \u0000 转义）或数字；不认识的键忽略。格式不对时抛出 IllegalArgumentException。
 */
public class ParseJSON {

	private String json;

	private int pos;

	public List<QueryTemplateItem> parseJsonToItems(String json) {
		this.json = json;
		this.pos = 0;
		List<QueryTemplateItem> items = new ArrayList<QueryTemplateItem>();
		expect('[');
		if (peek() == ']') {
			pos++;
			return items;
		}
		do {
			items.add(parseItem());
		} while (next() == ',');
		pos--;
		expect(']');
		return items;
	}

	private QueryTemplateItem parseItem() {
		QueryTemplateItem item = new QueryTemplateItem();
		expect('{');
		if (peek() == '}') {
			pos++;
			return item;
		}
		do {
			String key = parseString();
			expect(':');
			String value = peek() == '"' ? parseString() : parseBare();
			if ("relation".equals(key)) {
				item.setRelation(value);
			} else if ("fieldName".equals(key)) {
				item.setFieldName(value);
			} else if ("fieldType".equals(key)) {
				item.setFieldType(value == null || value.length() == 0 ? null : Short.valueOf(value));
			} else if ("operator".equals(key)) {
				item.setOperator(value);
			} else if ("fieldValue".equals(key)) {
				item.setFieldValue(value);
			}
		} while (next() == ',');
		pos--;
		expect('}');
		return item;
	}

	/** 带引号的字符串 */
	private String parseString() {
		expect('"');
		StringBuilder sb = new StringBuilder();
		char c;
		while ((c = json.charAt(pos++)) != '"') {
			if (c == '\\') {
				c = json.charAt(pos++);
				switch (c) {
				case 'n': c = '\n'; break;
				case 't': c = '\t'; break;
				case 'r': c = '\r'; break;
				case 'b': c = '\b'; break;
				case 'f': c = '\f'; break;
				case 'u': c = (char) Integer.parseInt(json.substring(pos, pos + 4), 16); pos += 4; break;
				default: break;
				}
			}
			sb.append(c);
		}
		return sb.toString();
	}

	/** 不带引号的值（数字、true/false、null；null 解析为 null） */
	private String parseBare() {
		int start = pos;
		while (pos < json.length() && ",}] \t\r\n".indexOf(json.charAt(pos)) < 0) {
			pos++;
		}
		String value = json.substring(start, pos);
		if (value.length() == 0) {
			throw new IllegalArgumentException("JSON 格式错误，位置 " + start);
		}
		return "null".equals(value) ? null : value;
	}

	/** 跳过空白后的下一个字符，不前进 */
	private char peek() {
		while (pos < json.length() && Character.isWhitespace(json.charAt(pos))) {
			pos++;
		}
		if (pos >= json.length()) {
			throw new IllegalArgumentException("JSON 不完整");
		}
		return json.charAt(pos);
	}

	private char next() {
		char c = peek();
		pos++;
		return c;
	}

	private void expect(char c) {
		if (next() != c) {
			throw new IllegalArgumentException("JSON 格式错误，位置 " + (pos - 1) + " 应为 " + c);
		}
	}
}
