/*
 * Carries eight values of mixed types as a mutable bean, with plain accessors and a toString that
 * prints every field in declaration order. The boxed Long, String and Date fields stay null until
 * set, except scRemark.
 */
package com.bralaren.cxc.entity;

import java.util.Date;

public class QryMessageEntity {
	private Long scId;
	private String scDec;
	private Long scIsstart;
	/**
	 * scRemark alone starts as an empty string rather than null, so getScRemark returns "" on a
	 * fresh object. A caller can still set it to null.
	 */
	private String scRemark="";
	private Date updatetime;
	private Long updatestatus;
	private Date createdate;
	private String scType;
	
	public Long getScId() {
		return scId;
	}
	public void setScId(Long scId) {
		this.scId = scId;
	}
	public String getScDec() {
		return scDec;
	}
	public void setScDec(String scDec) {
		this.scDec = scDec;
	}
	public Long getScIsstart() {
		return scIsstart;
	}
	public void setScIsstart(Long scIsstart) {
		this.scIsstart = scIsstart;
	}
	public String getScRemark() {
		return scRemark;
	}
	public void setScRemark(String scRemark) {
		this.scRemark = scRemark;
	}
	/**
	 * The getter and setter hand over the same Date object, so changing that Date later through
	 * any reference also changes this entity's value.
	 */
	public Date getUpdatetime() {
		return updatetime;
	}
	public void setUpdatetime(Date updatetime) {
		this.updatetime = updatetime;
	}
	public Long getUpdatestatus() {
		return updatestatus;
	}
	public void setUpdatestatus(Long updatestatus) {
		this.updatestatus = updatestatus;
	}
	public Date getCreatedate() {
		return createdate;
	}
	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}
	public String getScType() {
		return scType;
	}
	public void setScType(String scType) {
		this.scType = scType;
	}
	@Override
	public String toString() {
		return "QryMessageEntity [scId=" + scId + ", scDec=" + scDec
				+ ", scIsstart=" + scIsstart + ", scRemark=" + scRemark
				+ ", updatetime=" + updatetime + ", updatestatus=" + updatestatus
				+ ", createdate=" + createdate + ", scType=" + scType + "]";
	}
}
