/*
 * Serializable bean holding one role group's id, code, name, description, type and use status,
 * read and written only through plain getters and setters that do no checking.
 */
package com.zalrovia.domain;

import java.io.Serializable;

public class RoleGroup  implements Serializable {

     /**
      * Stays null after either constructor until setRolegroupId is called.
      */
     private Integer rolegroupId;
     private String rolegroupCode;
     private String rolegroupDesc;
     private String rolegroupName;
     /**
      * Boxed Short, so the type and the use status below may be null rather than zero when never
      * set.
      */
     private Short rolegroupType;
     private Short useStatus;

	public Short getUseStatus() {
		return useStatus;
	}

	public void setUseStatus(Short useStatus) {
		this.useStatus = useStatus;
	}

	/**
	 * The no-argument constructor leaves every field null.
	 */
	public RoleGroup() {
    }

    /**
     * Fills only code, description and name, so id, type and use status remain null.
     */
    public RoleGroup(String rolegroupCode, String rolegroupDesc, String rolegroupName) {
        this.rolegroupCode = rolegroupCode;
        this.rolegroupDesc = rolegroupDesc;
        this.rolegroupName = rolegroupName;
    }

    public Integer getRolegroupId() {
        return this.rolegroupId;
    }

    public void setRolegroupId(Integer rolegroupId) {
        this.rolegroupId = rolegroupId;
    }

    public String getRolegroupCode() {
        return this.rolegroupCode;
    }

    public void setRolegroupCode(String rolegroupCode) {
        this.rolegroupCode = rolegroupCode;
    }

    public String getRolegroupDesc() {
        return this.rolegroupDesc;
    }

    public void setRolegroupDesc(String rolegroupDesc) {
        this.rolegroupDesc = rolegroupDesc;
    }

    public String getRolegroupName() {
        return this.rolegroupName;
    }

    public void setRolegroupName(String rolegroupName) {
        this.rolegroupName = rolegroupName;
    }

	public Short getRolegroupType() {
		return rolegroupType;
	}

	public void setRolegroupType(Short rolegroupType) {
		this.rolegroupType = rolegroupType;
	}
}
