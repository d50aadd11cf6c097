/*
 * Describes one column of a QueryTable and, in toString, renders it as a JavaScript array
 * statement that QueryForm appends to its script, with control markup obtained from
 * QueryClassLoader using fieldValueAdapter.
 */
package com.talvador.domain;

import com.welvitor.common.components.custquery1.QueryClassLoader;
import com.welvitor.common.util.FormatUtil;

import java.io.Serializable;

public class QueryField implements Serializable {

    private Integer fieldId;
    /**
     * Its table name is prefixed to fieldName, giving table.field as the array's second element.
     */
    private QueryTable hrTblQueryTable;
    private String fieldName;
    private String fieldDesc;
    /**
     * Written unquoted into the array, so it appears as a numeric literal, or as null when unset.
     */
    private Short fieldType;
    private String fieldValueAdapter;

    public Integer getFieldId() {
        return this.fieldId;
    }

    public void setFieldId(Integer fieldId) {
        this.fieldId = fieldId;
    }

    public QueryTable getHrTblQueryTable() {
        return this.hrTblQueryTable;
    }

    public void setHrTblQueryTable(QueryTable hrTblQueryTable) {
        this.hrTblQueryTable = hrTblQueryTable;
    }

    public String getFieldName() {
        return this.fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldDesc() {
        return this.fieldDesc;
    }

    public void setFieldDesc(String fieldDesc) {
        this.fieldDesc = fieldDesc;
    }

    public Short getFieldType() {
        return this.fieldType;
    }

    public void setFieldType(Short fieldType) {
        this.fieldType = fieldType;
    }

    public String getFieldValueAdapter() {
        return this.fieldValueAdapter;
    }

    public void setFieldValueAdapter(String fieldValueAdapter) {
        this.fieldValueAdapter = fieldValueAdapter;
    }

	@Override
	public String toString() {
		QueryClassLoader query = new QueryClassLoader();
		// Stays empty when any of the three caught exceptions occurs; the trace is printed and the
		// fourth element is built from the empty string.
		String controlHtml = "";
		try {
			controlHtml = query.getControlHtml(fieldValueAdapter);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		// Requires hrTblQueryTable to be non-null. Values are escaped for their single-quoted
		// strings.
		return "new Array('"+FormatUtil.escapeJs(fieldDesc)+"','"+FormatUtil.escapeJs(hrTblQueryTable.getTableName()+"."+fieldName)+"',"+fieldType+",'"+FormatUtil.escapeJs(controlHtml)+"');";
	}
   
}
