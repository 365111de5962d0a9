/*
 * Holds one row of a record for table tab_finish as String fields plus an int ID, declared through
 * the project's @Table, @Column and @Id annotations. Values enter in one of two ways: the
 * twelve-argument constructor fills a fixed subset of the fields, or the no-argument constructor
 * is followed by setters. Getters hand the same values back unchanged. No method validates, parses
 * or links fields, so dates, prices and flags stay as whatever text the caller stored.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

@Table(name="tab_finish")
public class FinishEntity {

	@Column(name="MACHINE")
	private String MACHINE;
	public String getCS_SCANCODE() {
		return CS_SCANCODE;
	}

	public void setCS_SCANCODE(String cS_SCANCODE) {
		CS_SCANCODE = cS_SCANCODE;
	}

	@Column(name="CS_SCANCODE")
	private String CS_SCANCODE;
	
	
	@Column(name="MACHINEINFO")
	private String MACHINEINFO;
	
	/**
	 * Leaves every String field null and ID at 0 until setters fill them.
	 */
	public FinishEntity(){
		
	}
	
	/**
	 * Arguments are assigned by position to the fields of the same names, so two swapped String
	 * arguments still compile; MACHINE, MACHINEINFO, CS_SCANCODE, the three HD_ fields,
	 * CS_REBACKFLAG and CS_PURPRICE are not parameters and stay null.
	 */
	public FinishEntity(int iD, String cM_NAME,
			String cM_ID, String cM_CODE, String bD_CODE, String cS_EMPID,
			String cS_EMPCODE, String cS_EMP, String cS_EMPPHONE,
			String cS_SCANDATE, String cS_SCANID, String cS_SCANRE) {
		super();
		ID = iD;
		CM_NAME = cM_NAME;
		CM_ID = cM_ID;
		CM_CODE = cM_CODE;
		BD_CODE = bD_CODE;
		CS_EMPID = cS_EMPID;
		CS_EMPCODE = cS_EMPCODE;
		CS_EMP = cS_EMP;
		CS_EMPPHONE = cS_EMPPHONE;
		CS_SCANDATE = cS_SCANDATE;
		CS_SCANID = cS_SCANID;
		CS_SCANRE = cS_SCANRE;
	}

	public String getCS_REBACKFLAG() {
		return CS_REBACKFLAG;
	}
	public void setCS_REBACKFLAG(String cS_REBACKFLAG) {
		CS_REBACKFLAG = cS_REBACKFLAG;
	}
	/**
	 * Returns the price as stored text; callers must parse it themselves.
	 */
	public String getCS_PURPRICE() {
		return CS_PURPRICE;
	}
	public void setCS_PURPRICE(String cS_PURPRICE) {
		CS_PURPRICE = cS_PURPRICE;
	}
	@Column(name = "_ID")
	@Id
	private int ID;
	@Column(name = "CM_NAME")
	private String CM_NAME;
	@Column(name = "CM_ID")
	private String CM_ID;
	@Column(name = "CM_CODE")
	private String CM_CODE;
	@Column(name = "BD_CODE")
	private String BD_CODE;
	@Column(name = "CS_EMPID")
	private String CS_EMPID;
	@Column(name = "CS_EMPCODE")
	private String CS_EMPCODE;
	@Column(name = "CS_EMP")
	private String CS_EMP;
	@Column(name = "CS_EMPPHONE")
	private String CS_EMPPHONE;
	/**
	 * Kept as a String with no format check, like the other date-like fields here.
	 */
	@Column(name = "CS_SCANDATE")
	private String CS_SCANDATE;
	@Column(name = "CS_SCANID")
	private String CS_SCANID;
	@Column(name = "CS_SCANRE")
	private String CS_SCANRE;
	@Column(name = "HD_ID")
	private String HD_ID;
	@Column(name = "HD_CODE")
	private String HD_CODE;
	@Column(name = "HD_NAME")
	private String HD_NAME;
	@Column(name="CS_REBACKFLAG")
	private String CS_REBACKFLAG;
	@Column(name="CS_PURPRICE")
	private String CS_PURPRICE;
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

	public String getCS_EMPID() {
		return CS_EMPID;
	}

	public void setCS_EMPID(String cS_EMPID) {
		CS_EMPID = cS_EMPID;
	}

	public String getCS_EMPCODE() {
		return CS_EMPCODE;
	}

	public void setCS_EMPCODE(String cS_EMPCODE) {
		CS_EMPCODE = cS_EMPCODE;
	}

	public String getCS_EMP() {
		return CS_EMP;
	}

	public void setCS_EMP(String cS_EMP) {
		CS_EMP = cS_EMP;
	}

	public String getCS_EMPPHONE() {
		return CS_EMPPHONE;
	}

	public void setCS_EMPPHONE(String cS_EMPPHONE) {
		CS_EMPPHONE = cS_EMPPHONE;
	}

	public String getCS_SCANDATE() {
		return CS_SCANDATE;
	}

	public void setCS_SCANDATE(String cS_SCANDATE) {
		CS_SCANDATE = cS_SCANDATE;
	}

	public String getCS_SCANID() {
		return CS_SCANID;
	}

	public void setCS_SCANID(String cS_SCANID) {
		CS_SCANID = cS_SCANID;
	}

	public String getCS_SCANRE() {
		return CS_SCANRE;
	}

	public void setCS_SCANRE(String cS_SCANRE) {
		CS_SCANRE = cS_SCANRE;
	}

	public String getHD_ID() {
		return HD_ID;
	}

	public void setHD_ID(String hD_ID) {
		HD_ID = hD_ID;
	}

	public String getHD_CODE() {
		return HD_CODE;
	}

	public void setHD_CODE(String hD_CODE) {
		HD_CODE = hD_CODE;
	}

	public String getHD_NAME() {
		return HD_NAME;
	}

	public void setHD_NAME(String hD_NAME) {
		HD_NAME = hD_NAME;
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

	
}
