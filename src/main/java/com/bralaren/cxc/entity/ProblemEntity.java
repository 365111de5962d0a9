/*
 * Holds one row of a record for table tab_problem: String fields with CM_, BD_ and BP_ column
 * names, machine fields, and an int ID marked @Id under column _ID. Values enter in one of two
 * ways: the sixteen-argument constructor fills a fixed subset, or the no-argument constructor is
 * followed by setters. Getters return the values unchanged. Every field's column name equals its
 * field name except ID, and no method checks or converts any value, so weight and dates stay text.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

@Table(name="tab_problem")
public class ProblemEntity {
	
	@Column(name="MACHINE")
	private String MACHINE;
	
	public String getBP_NO() {
		return BP_NO;
	}

	public void setBP_NO(String bP_NO) {
		BP_NO = bP_NO;
	}
	@Column(name="BP_NO")
	private String BP_NO;

	@Column(name="MACHINEINFO")
	private String MACHINEINFO;
	
	/**
	 * As an int, ID reads 0 when the no-argument constructor is used and no setter has run.
	 */
	@Column(name="_ID")
	@Id
	private int ID;
	@Column(name="CM_NAME")
	private String CM_NAME;
	@Column(name="CM_ID")
	private String CM_ID;
	@Column(name="CM_CODE")
	private String CM_CODE;
	@Column(name="BD_CODE")
	private String BD_CODE;
	@Column(name="BP_EMPID")
	private String BP_EMPID;
	@Column(name="BP_EMPCODE")
	private String BP_EMPCODE;
	@Column(name="BP_EMP")
	private String BP_EMP;
	@Column(name="BP_EMPPHONE")
	private String BP_EMPPHONE;
	/**
	 * Weight is stored as text; any numeric use needs parsing by the caller.
	 */
	@Column(name="BP_WEIGHT")
	private String BP_WEIGHT;
	@Column(name="BP_TYPE")
	private String BP_TYPE;
	@Column(name="BP_DES")
	private String BP_DES;
	@Column(name="BP_SCANDATE")
	private String BP_SCANDATE;
	@Column(name="BP_SCANID")
	private String BP_SCANID;
	@Column(name="BP_SCANRE")
	private String BP_SCANRE;
	
	@Column(name="BP_SCANCODE")
	private String BP_SCANCODE;   //扫描单号

	public String getBP_SCANCODE() {
		return BP_SCANCODE;
	}

	public void setBP_SCANCODE(String bP_SCANCODE) {
		BP_SCANCODE = bP_SCANCODE;
	}

	/**
	 * Assigns its first fifteen arguments by position to same-named fields and the last to
	 * BP_TYPECODE; MACHINE, MACHINEINFO, BP_NO and BP_SCANCODE are not parameters and stay null.
	 * Swapped String arguments still compile, so the argument order must follow this list.
	 */
	public ProblemEntity(int iD, String cM_NAME, String cM_ID,
			String cM_CODE, String bD_CODE, String bP_EMPID,
			String bP_EMPCODE, String bP_EMP, String bP_EMPPHONE,
			String bP_WEIGHT, String bP_TYPE, String bP_DES,
			String bP_SCANDATE, String bP_SCANID, String bP_SCANRE,String BP_TYPECODE) {
		super();
		ID = iD;
		CM_NAME = cM_NAME;
		CM_ID = cM_ID;
		CM_CODE = cM_CODE;
		BD_CODE = bD_CODE;
		BP_EMPID = bP_EMPID;
		BP_EMPCODE = bP_EMPCODE;
		BP_EMP = bP_EMP;
		BP_EMPPHONE = bP_EMPPHONE;
		BP_WEIGHT = bP_WEIGHT;
		BP_TYPE = bP_TYPE;
		BP_DES = bP_DES;
		BP_SCANDATE = bP_SCANDATE;
		BP_SCANID = bP_SCANID;
		BP_SCANRE = bP_SCANRE;
		
		// The parameter has the same name as the field, so the this qualifier is required; without
		// it the parameter would be assigned to itself and the field would stay null.
		this.BP_TYPECODE=BP_TYPECODE;
	}
   /**
    * Leaves all Strings null and ID at 0 for setters to fill.
    */
   public ProblemEntity(){
	   
   }
	public int getID() {
		return ID;
	}
	public void setID(int iD) {
		ID = iD;
	}
	public String getCM_NAME() {
		return CM_NAME;
	}
	public void setCM_NAME(String cM_NAME) {
		CM_NAME = cM_NAME;
	}
	public String getCM_ID() {
		return CM_ID;
	}
	public void setCM_ID(String cM_ID) {
		CM_ID = cM_ID;
	}
	public String getCM_CODE() {
		return CM_CODE;
	}
	public void setCM_CODE(String cM_CODE) {
		CM_CODE = cM_CODE;
	}
	public String getBD_CODE() {
		return BD_CODE;
	}
	public void setBD_CODE(String bD_CODE) {
		BD_CODE = bD_CODE;
	}
	public String getBP_EMPID() {
		return BP_EMPID;
	}
	public void setBP_EMPID(String bP_EMPID) {
		BP_EMPID = bP_EMPID;
	}
	public String getBP_EMPCODE() {
		return BP_EMPCODE;
	}
	public void setBP_EMPCODE(String bP_EMPCODE) {
		BP_EMPCODE = bP_EMPCODE;
	}
	public String getBP_EMP() {
		return BP_EMP;
	}
	public void setBP_EMP(String bP_EMP) {
		BP_EMP = bP_EMP;
	}
	public String getBP_EMPPHONE() {
		return BP_EMPPHONE;
	}
	public void setBP_EMPPHONE(String bP_EMPPHONE) {
		BP_EMPPHONE = bP_EMPPHONE;
	}
	public String getBP_WEIGHT() {
		return BP_WEIGHT;
	}
	public void setBP_WEIGHT(String bP_WEIGHT) {
		BP_WEIGHT = bP_WEIGHT;
	}
	public String getBP_TYPE() {
		return BP_TYPE;
	}
	public void setBP_TYPE(String bP_TYPE) {
		BP_TYPE = bP_TYPE;
	}
	public String getBP_DES() {
		return BP_DES;
	}
	public void setBP_DES(String bP_DES) {
		BP_DES = bP_DES;
	}
	public String getBP_SCANDATE() {
		return BP_SCANDATE;
	}
	public void setBP_SCANDATE(String bP_SCANDATE) {
		BP_SCANDATE = bP_SCANDATE;
	}
	public String getBP_SCANID() {
		return BP_SCANID;
	}
	public void setBP_SCANID(String bP_SCANID) {
		BP_SCANID = bP_SCANID;
	}
	public String getBP_SCANRE() {
		return BP_SCANRE;
	}
	public void setBP_SCANRE(String bP_SCANRE) {
		BP_SCANRE = bP_SCANRE;
	}

	public String getMACHINE() {
		return MACHINE;
	}

	public void setMACHINE(String mACHINE) {
		MACHINE = mACHINE;
	}

	public String getMACHINEINFO() {
		return MACHINEINFO;
	}

	public void setMACHINEINFO(String mACHINEINFO) {
		MACHINEINFO = mACHINEINFO;
	}	
	/**
	 * Declared after the constructor and methods that use it; in Java the position of a field
	 * declaration does not affect them.
	 */
	@Column(name="BP_TYPECODE")
	private String BP_TYPECODE;


	public String getBP_TYPECODE() {
		return BP_TYPECODE;
	}

	public void setBP_TYPECODE(String bP_TYPECODE) {
		BP_TYPECODE = bP_TYPECODE;
	}
   
}
