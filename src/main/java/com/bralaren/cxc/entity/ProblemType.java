/*
 * Holds one record of eight string values, with one getter and one setter for each and no other
 * behaviour. No field has an initial value, so every getter returns null until its setter has run.
 * No setter checks or trims its input.
 */
package com.bralaren.cxc.entity;

public class ProblemType {
	
	
	private String  PM_ID;
	
	private String  PM_TYPENAME;

	private String  PM_TYPECODE;
	
	private String  PM_TYPEDES;
	
	private String  UPDATETIME;
	
	private String  UPDATESTATUS;
	
	private String  PM_ISSTART;
	
	private String  PM_NOPREFIX;

	public String getPM_ID() {
		return PM_ID;
	}

	/**
	 * Each setter's parameter differs from its field only in the case of the first letter, which
	 * is why the bare assignment reaches the field. Renaming the parameter to the field's exact
	 * name would make it assign to itself and leave the field null.
	 */
	public void setPM_ID(String pM_ID) {
		PM_ID = pM_ID;
	}

	public String getPM_TYPENAME() {
		return PM_TYPENAME;
	}

	public void setPM_TYPENAME(String pM_TYPENAME) {
		PM_TYPENAME = pM_TYPENAME;
	}

	public String getPM_TYPEDES() {
		return PM_TYPEDES;
	}

	public void setPM_TYPEDES(String pM_TYPEDES) {
		PM_TYPEDES = pM_TYPEDES;
	}

	public String getUPDATETIME() {
		return UPDATETIME;
	}

	public void setUPDATETIME(String uPDATETIME) {
		UPDATETIME = uPDATETIME;
	}

	public String getUPDATESTATUS() {
		return UPDATESTATUS;
	}

	public void setUPDATESTATUS(String uPDATESTATUS) {
		UPDATESTATUS = uPDATESTATUS;
	}

	public String getPM_ISSTART() {
		return PM_ISSTART;
	}

	public void setPM_ISSTART(String pM_ISSTART) {
		PM_ISSTART = pM_ISSTART;
	}

	public String getPM_NOPREFIX() {
		return PM_NOPREFIX;
	}

	public void setPM_NOPREFIX(String pM_NOPREFIX) {
		PM_NOPREFIX = pM_NOPREFIX;
	}

	public String getPM_TYPECODE() {
		return PM_TYPECODE;
	}

	public void setPM_TYPECODE(String pM_TYPECODE) {
		PM_TYPECODE = pM_TYPECODE;
	}
	
	
}
