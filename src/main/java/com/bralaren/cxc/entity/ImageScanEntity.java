/*
 * Groups data for one image record as a plain bean: ten String fields with CM_ and IS_ prefixes
 * and one int type, each read and written only through its getter and setter pair.
 */
package com.bralaren.cxc.entity;

/**
 * Unlike the annotated entities, it declares no table or column names, and with no constructor
 * written it gets only the implicit no-argument one, leaving all Strings null.
 */
public class ImageScanEntity {
	private String CM_CODE;
	private String CM_NAME;
	private String IS_REMARK;
	private String IS_UPLOADDATE;
	
	private String CM_ID;
	/**
	 * The path is kept exactly as given; nothing joins, normalizes or checks it.
	 */
	private String IS_PATH;
	private String IS_BILLCODE;
	private String IS_UPNAME;
	private String IS_IMAGENAME;

	public String getIS_SCANDATE() {
		return IS_SCANDATE;
	}

	public void setIS_SCANDATE(String iS_SCANDATE) {
		IS_SCANDATE = iS_SCANDATE;
	}

	private String IS_SCANDATE;
	/**
	 * The only primitive field, so an unset type reads 0 rather than null; no range check is made.
	 */
	private int IS_TYPE;
	public String getIS_IMAGENAME() {
		return IS_IMAGENAME;
	}

	public void setIS_IMAGENAME(String iS_IMAGENAME) {
		IS_IMAGENAME = iS_IMAGENAME;
	}

	public String getIS_UPNAME() {
		return IS_UPNAME;
	}

	public void setIS_UPNAME(String iS_UPNAME) {
		IS_UPNAME = iS_UPNAME;
	}

	public String getIS_BILLCODE() {
		return IS_BILLCODE;
	}

	public void setIS_BILLCODE(String iS_BILLCODE) {
		IS_BILLCODE = iS_BILLCODE;
	}

	public String getIS_PATH() {
		return IS_PATH;
	}

	public void setIS_PATH(String iS_PATH) {
		IS_PATH = iS_PATH;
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

	

	public String getIS_REMARK() {
		return IS_REMARK;
	}

	public void setIS_REMARK(String iS_REMARK) {
		IS_REMARK = iS_REMARK;
	}

	public String getIS_UPLOADDATE() {
		return IS_UPLOADDATE;
	}

	public void setIS_UPLOADDATE(String iS_UPLOADDATE) {
		IS_UPLOADDATE = iS_UPLOADDATE;
	}

	public int getIS_TYPE() {
		return IS_TYPE;
	}

	public void setIS_TYPE(int iS_TYPE) {
		IS_TYPE = iS_TYPE;
	}

}
