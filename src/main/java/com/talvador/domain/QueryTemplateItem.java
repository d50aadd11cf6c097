/*
 * One condition of a query template, held as relation, field, operator and value strings plus a
 * numeric field type, with a reference to its QueryTemplate. ParseJSON builds these from submitted
 * JSON, one per object in the array.
 */
package com.talvador.domain;

/**
 * 查询模板的一个查询条件：关系 字段 运算符 值，如 and emp.deptId = 3
 */
public class QueryTemplateItem implements java.io.Serializable {

	private static final long serialVersionUID = 1L;

	private Integer itemId;
	/**
	 * A reference to the whole template object rather than its id, so serializing an item also
	 * serializes the template it points to.
	 */
	private QueryTemplate template;
	private String relation;	// 与前一条件的关系：and / or
	private String fieldName;	// 查询字段，如 emp.deptId
	private Short fieldType;	// 字段类型
	private String operator;	// 运算符，如 = 、<> 、like
	/**
	 * Always a string, even for numeric fields. ParseJSON keeps a bare number as its text, so 3
	 * becomes "3", and a bare null leaves it null.
	 */
	private String fieldValue;

	public Integer getItemId() {
		return itemId;
	}

	public void setItemId(Integer itemId) {
		this.itemId = itemId;
	}

	public QueryTemplate getTemplate() {
		return template;
	}

	public void setTemplate(QueryTemplate template) {
		this.template = template;
	}

	public String getRelation() {
		return relation;
	}

	public void setRelation(String relation) {
		this.relation = relation;
	}

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public Short getFieldType() {
		return fieldType;
	}

	public void setFieldType(Short fieldType) {
		this.fieldType = fieldType;
	}

	public String getOperator() {
		return operator;
	}

	public void setOperator(String operator) {
		this.operator = operator;
	}

	public String getFieldValue() {
		return fieldValue;
	}

	public void setFieldValue(String fieldValue) {
		this.fieldValue = fieldValue;
	}
}
