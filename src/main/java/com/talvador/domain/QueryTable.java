/*
 * Holds one queryable table with its description and field set, and renders itself as a JavaScript
 * array whose third element is the array_item that QueryForm.toString has just filled.
 */
package com.talvador.domain;

import com.welvitor.common.util.FormatUtil;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class QueryTable implements Serializable {

    private Integer tableId;
    private String tableName;
    private String tableDesc;
    /**
     * Starts as an empty set for the first two constructors; the third constructor and the setter
     * store the given set itself, which may be null.
     */
    private Set hrTblQueryFields = new HashSet(0);

    public QueryTable() {
    }

    /**
     * Leaves tableId null; only setTableId assigns it.
     */
    public QueryTable(String tableName, String tableDesc) {
    	this.tableName = tableName;
    	this.tableDesc = tableDesc;
    }

    public QueryTable(String tableName, String tableDesc, Set hrTblQueryFields) {
    	this.tableName = tableName;
    	this.tableDesc = tableDesc;
    	this.hrTblQueryFields = hrTblQueryFields;
    }

    public Integer getTableId() {
        return this.tableId;
    }

    public void setTableId(Integer tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return this.tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getTableDesc() {
        return this.tableDesc;
    }

    public void setTableDesc(String tableDesc) {
        this.tableDesc = tableDesc;
    }

    public Set getHrTblQueryFields() {
        return this.hrTblQueryFields;
    }

    public void setHrTblQueryFields(Set hrTblQueryFields) {
        this.hrTblQueryFields = hrTblQueryFields;
    }

    @Override
    public String toString() {
    	// Example: "emp", "Employees" gives new Array('emp','Employees',array_item); quotes in the
    	// values are escaped.
    	return "new Array('"+FormatUtil.escapeJs(tableName)+"','"+FormatUtil.escapeJs(tableDesc)+"',array_item);";
    }
    
}
