/*
 * Plain data holder for one outbound-scan row: sixteen String fields, each with a get/set pair
 * that stores or returns the value without any check. Weight and the scan and upload dates are
 * text too, so no parsing or format rule is applied here. An instance is either built empty and
 * filled through setters, or filled in one step through the full constructor.
 */
package com.bralaren.cxc.entity;

//出仓扫描
public class T_BUSS_OUTSCAN {
	private String BO_ID;
	private String BD_CODE;
	private String CM_ID;
	private String CM_CODE;
	private String CM_NAME;
	private String BO_EMPID;
	private String BO_EMPCODE;
	private String BO_EMP;
	private String BO_EMPPHONE;
	/**
	 * Weight is kept as text, so any numeric check or conversion is left to the code that reads
	 * it.
	 */
	private String BO_WEIGHT;
	/**
	 * Scan and upload times are plain strings too, with no format enforced here.
	 */
	private String BO_SCANDATE;
	private String BO_SCANID;
	private String BO_SCANRE;
	private String BO_UPLOADDATE;
	private String SA_BCODE;
	private String SA_ID;

	public String getBO_ID() {
		return BO_ID;
	}

	public void setBO_ID(String bO_ID) {
		BO_ID = bO_ID;
	}

	public String getBD_CODE() {
		return BD_CODE;
	}

	public void setBD_CODE(String bD_CODE) {
		BD_CODE = bD_CODE;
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

	public String getCM_NAME() {
		return CM_NAME;
	}

	public void setCM_NAME(String cM_NAME) {
		CM_NAME = cM_NAME;
	}

	public String getBO_EMPID() {
		return BO_EMPID;
	}

	public void setBO_EMPID(String bO_EMPID) {
		BO_EMPID = bO_EMPID;
	}

	public String getBO_EMPCODE() {
		return BO_EMPCODE;
	}

	public void setBO_EMPCODE(String bO_EMPCODE) {
		BO_EMPCODE = bO_EMPCODE;
	}

	public String getBO_EMP() {
		return BO_EMP;
	}

	public void setBO_EMP(String bO_EMP) {
		BO_EMP = bO_EMP;
	}

	public String getBO_EMPPHONE() {
		return BO_EMPPHONE;
	}

	public void setBO_EMPPHONE(String bO_EMPPHONE) {
		BO_EMPPHONE = bO_EMPPHONE;
	}

	public String getBO_WEIGHT() {
		return BO_WEIGHT;
	}

	public void setBO_WEIGHT(String bO_WEIGHT) {
		BO_WEIGHT = bO_WEIGHT;
	}

	public String getBO_SCANDATE() {
		return BO_SCANDATE;
	}

	public void setBO_SCANDATE(String bO_SCANDATE) {
		BO_SCANDATE = bO_SCANDATE;
	}

	public String getBO_SCANID() {
		return BO_SCANID;
	}

	public void setBO_SCANID(String bO_SCANID) {
		BO_SCANID = bO_SCANID;
	}

	public String getBO_SCANRE() {
		return BO_SCANRE;
	}

	public void setBO_SCANRE(String bO_SCANRE) {
		BO_SCANRE = bO_SCANRE;
	}

	public String getBO_UPLOADDATE() {
		return BO_UPLOADDATE;
	}

	public void setBO_UPLOADDATE(String bO_UPLOADDATE) {
		BO_UPLOADDATE = bO_UPLOADDATE;
	}

	public String getSA_BCODE() {
		return SA_BCODE;
	}

	public void setSA_BCODE(String sA_BCODE) {
		SA_BCODE = sA_BCODE;
	}

	public String getSA_ID() {
		return SA_ID;
	}

	public void setSA_ID(String sA_ID) {
		SA_ID = sA_ID;
	}

	/**
	 * Takes every field by position, in declaration order. All sixteen parameters are String, so
	 * swapping two arguments still compiles and quietly stores values in the wrong fields; callers
	 * must match this order exactly.
	 */
	public T_BUSS_OUTSCAN(String bO_ID, String bD_CODE, String cM_ID,
			String cM_CODE, String cM_NAME, String bO_EMPID,
			String bO_EMPCODE, String bO_EMP, String bO_EMPPHONE,
			String bO_WEIGHT, String bO_SCANDATE, String bO_SCANID,
			String bO_SCANRE, String bO_UPLOADDATE, String sA_BCODE,
			String sA_ID) {
		super();
		BO_ID = bO_ID;
		BD_CODE = bD_CODE;
		CM_ID = cM_ID;
		CM_CODE = cM_CODE;
		CM_NAME = cM_NAME;
		BO_EMPID = bO_EMPID;
		BO_EMPCODE = bO_EMPCODE;
		BO_EMP = bO_EMP;
		BO_EMPPHONE = bO_EMPPHONE;
		BO_WEIGHT = bO_WEIGHT;
		BO_SCANDATE = bO_SCANDATE;
		BO_SCANID = bO_SCANID;
		BO_SCANRE = bO_SCANRE;
		BO_UPLOADDATE = bO_UPLOADDATE;
		SA_BCODE = sA_BCODE;
		SA_ID = sA_ID;
	}

	/**
	 * Leaves every field null, for code that fills the record through the setters afterwards.
	 */
	public T_BUSS_OUTSCAN() {
		super();
	}
}
