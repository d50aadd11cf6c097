/*
 * Stores a named query form and, in toString, expands queryFormFields into a JavaScript snippet.
 * Fresh QueryTableDAO and QueryFieldDAO instances load each table and field by id; array_main gets
 * one slot per table group, and array_item is rebuilt for each group before QueryTable.toString
 * refers to it.
 */
package com.talvador.domain;

import com.talvador.dao.hibernate.QueryFieldDAO;
import com.talvador.dao.hibernate.QueryTableDAO;

import java.io.Serializable;

public class QueryForm implements Serializable {

    private Integer queryFormId;
    private String queryFormName;
    private String queryFormFields;

    public QueryForm() {
    }

    public QueryForm(String queryFormName,String queryFormFields) {
    	this.queryFormName = queryFormName;
    	this.queryFormFields = queryFormFields;
    }

    public Integer getQueryFormId() {
        return this.queryFormId;
    }

    public void setQueryFormId(Integer queryFormId) {
        this.queryFormId = queryFormId;
    }

    public String getQueryFormName() {
        return this.queryFormName;
    }

    public void setQueryFormName(String queryFormName) {
        this.queryFormName = queryFormName;
    }

    public String getQueryFormFields() {
        return this.queryFormFields;
    }

    public void setQueryFormFields(String queryFormFields) {
        this.queryFormFields = queryFormFields;
    }

    /**
     * Builds JavaScript arrays from the "tableId[fieldId,fieldId];..." field spec.
     */
    @Override
    public String toString() {
    	QueryFieldDAO fielddao = new QueryFieldDAO();
    	QueryTableDAO tabledao = new QueryTableDAO();
    	String queryHtml = "";
    	// Example: "3[7,8];5[9]" gives two groups, so array_main gets length 2; Integer.valueOf
    	// throws on any non-numeric id, spaces included.
    	String[] tablearray = queryFormFields.split(";");
    	queryHtml += "var array_main=new Array("+tablearray.length+");";
    	queryHtml += "var array_item;";
    	for(int i=0;i<tablearray.length;i++){
    		// A group without '[' makes indexOf return -1, and substring then throws.
    		String tableId = tablearray[i].substring(0, tablearray[i].indexOf("["));
    		QueryTable table = tabledao.findById(Integer.valueOf(tableId));
    		
    		// For "3[7,8]" this takes "7,8" and splits it into two field ids.
    		String fieldStr = tablearray[i].substring(tablearray[i].indexOf("[")+1, tablearray[i].indexOf("]"));
    		String[] fieldarray = fieldStr.split(",");
    		queryHtml += "array_item=new Array("+fieldarray.length+");";
    		for(int j=0;j<fieldarray.length;j++){
    			QueryField field = fielddao.findById(Integer.valueOf(fieldarray[j]));
    			queryHtml += "array_item["+j+"]="+field.toString();
    		}
    		// Must follow the field loop, because the table array captures the current array_item;
    		// the next group assigns array_item a new Array and leaves this one intact.
    		queryHtml += "array_main["+i+"]="+table.toString();
    	}
		return queryHtml;
    }

}
