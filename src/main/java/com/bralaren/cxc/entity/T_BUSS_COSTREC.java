/*
 * Holds one cost-record entry as a plain bean: seven String fields, each read and written through
 * its own getter and setter with no conversion, checking or defaults, so every field is null until
 * set.
 */
package com.bralaren.cxc.entity;

public class T_BUSS_COSTREC {
	private String BR_CODE;		//流水号
	/**
	 * Unlike T_BUSS_BILLDETAIL, which stores CM_ID as a Long, this class stores it as a String, so
	 * values copied between the two need an explicit conversion.
	 */
	private String CM_ID;		//客户id
	private String CM_CODE;		//客户号
	private String CM_NAME;		//客户名称
	private String BR_EMPID;	//创建人id
	private String BR_EMPCODE;	//创建人工号
	private String BR_EMP;		//创建人名字
	
	public String getBR_CODE() {
		return BR_CODE;
	}
	public void setBR_CODE(String bR_CODE) {
		BR_CODE = bR_CODE;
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
	public String getBR_EMPID() {
		return BR_EMPID;
	}
	public void setBR_EMPID(String bR_EMPID) {
		BR_EMPID = bR_EMPID;
	}
	public String getBR_EMPCODE() {
		return BR_EMPCODE;
	}
	public void setBR_EMPCODE(String bR_EMPCODE) {
		BR_EMPCODE = bR_EMPCODE;
	}
	public String getBR_EMP() {
		return BR_EMP;
	}
	public void setBR_EMP(String bR_EMP) {
		BR_EMP = bR_EMP;
	}
	
	
	
}
