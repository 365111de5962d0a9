/*
 * Holds one record of text values plus an int key, with no behaviour beyond storing, returning and
 * printing them. The class annotation pairs the class with the table name base_info, and each
 * field annotation pairs the field with a column name, with _ID marked as the key. The annotations
 * only carry these names; nothing in the class reads them or touches a database. Values go in and
 * out through the getter and setter pairs, and toString joins them all into one bracketed line.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

@Table(name = "base_info")
public class BaseInfo {
	@Id
	@Column(name = "_ID")
	private int ID;
	@Column(name = "E_ID")
	private String E_ID; // 员工Id
	@Column(name = "E_CODE")
	private String E_CODE; // 员工代码
	@Column(name = "E_NAME")
	private String E_NAME;// 员工名称
	@Column(name = "POST_ID")
	private String POST_ID;// 岗位Id
	@Column(name = "DEP_ID")
	private String DEP_ID; // 部门Id
	@Column(name = "DEP_CODE")
	private String DEP_CODE;// 部门代码
	@Column(name = "SE_BLSEID")
	private String SE_BLSEID; // 业务线栏位Id
	@Column(name = "SE_BLFEID")
	private String SE_BLFEID; // 业务栏位Id
	@Column(name = "SE_BLFECODE")
	private String SE_BLFECODE;
	@Column(name = "TM_TYPEID")
	private String TM_TYPEID;// 模式id
	@Column(name = "TM_TYPENAME")
	private String TM_TYPENAME; // 模式名称
	@Column(name = "SE_BLSENAME")
	private String SE_BLSENAME; // 业务线栏位名称
	@Column(name = "SE_BLSECODE")
	private String SE_BLSECODE; // 业务线代码
	@Column(name = "SE_BLFENAME")
	private String SE_BLFENAME; // 业务栏位名称
	@Column(name = "DEP_NAME")
	private String DEP_NAME; // 部门名称
	@Column(name = "POST_NAME")
	private String POST_NAME; // 岗位名称
	/**
	 * Kept as text, so the 1 described beside it must be compared as the string "1", not as a
	 * number, and the setter accepts any text without checking it.
	 */
	@Column(name = "IS_QRYALL")
	private String IS_QRYALL; // 是否查询全部部门=1查询
	@Column(name = "E_PHONE")
	private String E_PHONE;
	

	public int getID() {
		return ID;
	}

	/**
	 * The setters assign without this because each parameter differs from its field only in letter
	 * case (iD vs ID); renaming a parameter to match its field exactly would assign the parameter
	 * to itself and leave the field unchanged.
	 */
	public void setID(int iD) {
		ID = iD;
	}

	public String getE_ID() {
		return E_ID;
	}

	public void setE_ID(String e_ID) {
		E_ID = e_ID;
	}

	public String getE_CODE() {
		return E_CODE;
	}

	public void setE_CODE(String e_CODE) {
		E_CODE = e_CODE;
	}

	public String getE_NAME() {
		return E_NAME;
	}

	public void setE_NAME(String e_NAME) {
		E_NAME = e_NAME;
	}

	public String getPOST_ID() {
		return POST_ID;
	}

	public void setPOST_ID(String pOST_ID) {
		POST_ID = pOST_ID;
	}

	public String getDEP_ID() {
		return DEP_ID;
	}

	public void setDEP_ID(String dEP_ID) {
		DEP_ID = dEP_ID;
	}

	public String getDEP_CODE() {
		return DEP_CODE;
	}

	public void setDEP_CODE(String dEP_CODE) {
		DEP_CODE = dEP_CODE;
	}

	public String getSE_BLSEID() {
		return SE_BLSEID;
	}

	public void setSE_BLSEID(String sE_BLSEID) {
		SE_BLSEID = sE_BLSEID;
	}

	public String getSE_BLFEID() {
		return SE_BLFEID;
	}

	public void setSE_BLFEID(String sE_BLFEID) {
		SE_BLFEID = sE_BLFEID;
	}

	public String getSE_BLFECODE() {
		return SE_BLFECODE;
	}

	public void setSE_BLFECODE(String sE_BLFECODE) {
		SE_BLFECODE = sE_BLFECODE;
	}

	public String getTM_TYPEID() {
		return TM_TYPEID;
	}

	public void setTM_TYPEID(String tM_TYPEID) {
		TM_TYPEID = tM_TYPEID;
	}

	public String getTM_TYPENAME() {
		return TM_TYPENAME;
	}

	public void setTM_TYPENAME(String tM_TYPENAME) {
		TM_TYPENAME = tM_TYPENAME;
	}

	public String getSE_BLSENAME() {
		return SE_BLSENAME;
	}

	public void setSE_BLSENAME(String sE_BLSENAME) {
		SE_BLSENAME = sE_BLSENAME;
	}

	public String getSE_BLSECODE() {
		return SE_BLSECODE;
	}

	public void setSE_BLSECODE(String sE_BLSECODE) {
		SE_BLSECODE = sE_BLSECODE;
	}

	public String getSE_BLFENAME() {
		return SE_BLFENAME;
	}

	public void setSE_BLFENAME(String sE_BLFENAME) {
		SE_BLFENAME = sE_BLFENAME;
	}

	public String getDEP_NAME() {
		return DEP_NAME;
	}

	public void setDEP_NAME(String dEP_NAME) {
		DEP_NAME = dEP_NAME;
	}

	public String getPOST_NAME() {
		return POST_NAME;
	}

	public void setPOST_NAME(String pOST_NAME) {
		POST_NAME = pOST_NAME;
	}

	public String getIS_QRYALL() {
		return IS_QRYALL;
	}

	public void setIS_QRYALL(String iS_QRYALL) {
		IS_QRYALL = iS_QRYALL;
	}

	public String getE_PHONE() {
		return E_PHONE;
	}

	public void setE_PHONE(String e_PHONE) {
		E_PHONE = e_PHONE;
	}

	/**
	 * Lists all fields in declaration order as NAME=value pairs inside "BaseInfo [...]"; string
	 * concatenation prints an unset text field as null and an unset ID as 0, e.g. "BaseInfo [ID=0,
	 * E_ID=null, ...]".
	 */
	@Override
	public String toString() {
		return "BaseInfo [ID=" + ID + ", E_ID=" + E_ID + ", E_CODE=" + E_CODE
				+ ", E_NAME=" + E_NAME + ", POST_ID=" + POST_ID + ", DEP_ID="
				+ DEP_ID + ", DEP_CODE=" + DEP_CODE + ", SE_BLSEID="
				+ SE_BLSEID + ", SE_BLFEID=" + SE_BLFEID + ", SE_BLFECODE="
				+ SE_BLFECODE + ", TM_TYPEID=" + TM_TYPEID + ", TM_TYPENAME="
				+ TM_TYPENAME + ", SE_BLSENAME=" + SE_BLSENAME
				+ ", SE_BLSECODE=" + SE_BLSECODE + ", SE_BLFENAME="
				+ SE_BLFENAME + ", DEP_NAME=" + DEP_NAME + ", POST_NAME="
				+ POST_NAME + ", IS_QRYALL=" + IS_QRYALL + ", E_PHONE="
				+ E_PHONE + "]";
	}

}
