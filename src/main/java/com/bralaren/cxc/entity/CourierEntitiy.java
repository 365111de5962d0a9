/*
 * Holds one courier's record as laid out for table T_BASE_EMPLOYES: the courier's id, code, name
 * and phone, plus a morning route and an afternoon route, each given as id, code and name. Every
 * value is a String with a plain getter and setter, and nothing validates or converts them, so
 * whatever a caller stores is exactly what the getters and toString give back.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

import java.io.Serializable;

/**
 * 快递员实体类
 * 
 */
@Table(name = "T_BASE_EMPLOYES")
public class CourierEntitiy implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Integer key in column _ID; this class gives it no getter or setter, so it shows up only in
	 * toString, where an object whose key was never written prints 0.
	 */
	@Id
	@Column(name = "_ID")
	private int ID;
	@Column(name = "EMPID")
	private String EMPID;// 快递员编号ID
	@Column(name = "EMPCODE")
	private String EMPCODE;// 快递员编号CODE
	@Column(name = "EMP")
	private String EMP;// 快递员名称
	@Column(name = "EMPPHONE")
	private String EMPPHONE;// 快递员联系方式
	// ---------小流程---------
	@Column(name = "HD_IDAM")
	private String HD_IDAM;// 上午线路ID
	/**
	 * The route is split into an AM half and a PM half with matching suffixes; setting one half
	 * never touches the other, so a courier can hold a morning route and no afternoon route.
	 */
	@Column(name = "HD_IDPM")
	private String HD_IDPM; // 下午线路ID
	@Column(name = "HD_CODEAM")
	private String HD_CODEAM;// 上午线路编号
	@Column(name = "HD_CODEPM")
	private String HD_CODEPM;// 下午线路编号
	@Column(name = "HD_NAMEAM")
	private String HD_NAMEAM;// 上午线路名称
	@Column(name = "HD_NAMEPM")
	private String HD_NAMEPM;// 下午线路名称

	public String getHD_IDAM() {
		return HD_IDAM;
	}

	public void setHD_IDAM(String hD_IDAM) {
		HD_IDAM = hD_IDAM;
	}

	public String getHD_IDPM() {
		return HD_IDPM;
	}

	public void setHD_IDPM(String hD_IDPM) {
		HD_IDPM = hD_IDPM;
	}

	public String getHD_CODEAM() {
		return HD_CODEAM;
	}

	public void setHD_CODEAM(String hD_CODEAM) {
		HD_CODEAM = hD_CODEAM;
	}

	public String getHD_CODEPM() {
		return HD_CODEPM;
	}

	public void setHD_CODEPM(String hD_CODEPM) {
		HD_CODEPM = hD_CODEPM;
	}

	public String getHD_NAMEAM() {
		return HD_NAMEAM;
	}

	public void setHD_NAMEAM(String hD_NAMEAM) {
		HD_NAMEAM = hD_NAMEAM;
	}

	public String getHD_NAMEPM() {
		return HD_NAMEPM;
	}

	public void setHD_NAMEPM(String hD_NAMEPM) {
		HD_NAMEPM = hD_NAMEPM;
	}

	public String getEMPID() {
		return EMPID;
	}

	public void setEMPID(String eMPID) {
		EMPID = eMPID;
	}

	public String getEMPCODE() {
		return EMPCODE;
	}

	public void setEMPCODE(String eMPCODE) {
		EMPCODE = eMPCODE;
	}

	public String getEMP() {
		return EMP;
	}

	public void setEMP(String eMP) {
		EMP = eMP;
	}

	public String getEMPPHONE() {
		return EMPPHONE;
	}

	public void setEMPPHONE(String eMPPHONE) {
		EMPPHONE = eMPPHONE;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	@Override
	public String toString() {
		// Lists ID and all ten String fields in declaration order; any field never set prints as
		// the word null.
		return "CourierEntitiy [ID=" + ID + ", EMPID=" + EMPID + ", EMPCODE="
				+ EMPCODE + ", EMP=" + EMP + ", EMPPHONE=" + EMPPHONE
				+ ", HD_IDAM=" + HD_IDAM + ", HD_IDPM=" + HD_IDPM
				+ ", HD_CODEAM=" + HD_CODEAM + ", HD_CODEPM=" + HD_CODEPM
				+ ", HD_NAMEAM=" + HD_NAMEAM + ", HD_NAMEPM=" + HD_NAMEPM
				+ "]";
	}

}
