/*
 * Holds two long counts and three strings as a serializable bean, with accessors and a toString
 * that lists all five values.
 */
package com.bralaren.cxc.entity;

import java.io.Serializable;

public class StatisEntity implements Serializable{

	private static final long serialVersionUID = 1L;
	// 已出库总量
	private long OUTNUM;
	// 已完成量
	private long COMNUM;
	// 人员编号
	private String EMPCODE;
	// 人员
	private String EMP;
	// 人员ID
	private String SCANRE;
	
	
	/**
	 * OUTNUM and COMNUM are primitive longs, so they read 0 until set and cannot hold null.
	 * Nothing here keeps COMNUM at or below OUTNUM.
	 */
	public long getOUTNUM() {
		return OUTNUM;
	}
	public void setOUTNUM(long oUTNUM) {
		OUTNUM = oUTNUM;
	}
	public long getCOMNUM() {
		return COMNUM;
	}
	public void setCOMNUM(long cOMNUM) {
		COMNUM = cOMNUM;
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
	public String getSCANRE() {
		return SCANRE;
	}
	public void setSCANRE(String sCANRE) {
		SCANRE = sCANRE;
	}
	@Override
	public String toString() {
		return "StatisEntity [OUTNUM=" + OUTNUM + ", COMNUM=" + COMNUM
				+ ", EMPCODE=" + EMPCODE + ", EMP=" + EMP + ", SCANRE="
				+ SCANRE + "]";
	}
	
	
}
