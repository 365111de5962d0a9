/*
 * Holds ten String fields with bd prefixes, each with a getter and setter, plus a toString that
 * prints them all. There are no annotations and no written constructor, so a new instance starts
 * with every field null.
 */
package com.bralaren.cxc.entity;

public class OrderQueryEntity {

	public String getBdStauts() {
		return bdStauts;
	}

	public void setBdStauts(String bdStauts) {
		this.bdStauts = bdStauts;
	}

	public String getBdOutempid() {
		return bdOutempid;
	}

	public void setBdOutempid(String bdOutempid) {
		this.bdOutempid = bdOutempid;
	}

	public String getBdOutemp() {
		return bdOutemp;
	}

	public void setBdOutemp(String bdOutemp) {
		this.bdOutemp = bdOutemp;
	}

	public String getBdConsigneename() {
		return bdConsigneename;
	}

	public void setBdConsigneename(String bdConsigneename) {
		this.bdConsigneename = bdConsigneename;
	}

	public String getBdConsigneephone() {
		return bdConsigneephone;
	}

	public void setBdConsigneephone(String bdConsigneephone) {
		this.bdConsigneephone = bdConsigneephone;
	}

	public String getBdCaddress() {
		return bdCaddress;
	}

	public void setBdCaddress(String bdCaddress) {
		this.bdCaddress = bdCaddress;
	}

	public String getBdCodpay() {
		return bdCodpay;
	}

	public void setBdCodpay(String bdCodpay) {
		this.bdCodpay = bdCodpay;
	}

	public String getBdProductname() {
		return bdProductname;
	}

	public void setBdProductname(String bdProductname) {
		this.bdProductname = bdProductname;
	}

	public String getBdRemark() {
		return bdRemark;
	}

	/**
	 * The parameter is named remark, yet it is stored in bdRemark, the field that the getter and
	 * toString read.
	 */
	public void setBdRemark(String remark) {
		this.bdRemark = remark;
	}

	public String getBdCusserviceremark() {
		return bdCusserviceremark;
	}

	public void setBdCusserviceremark(String bdCusserviceremark) {
		this.bdCusserviceremark = bdCusserviceremark;
	}

	/**
	 * Fields appear in declaration order under their Java names; string concatenation turns a null
	 * field into the text null, so the method never throws on unset fields.
	 */
	@Override
	public String toString() {
		return "OrderQueryEntity [bdStauts=" + bdStauts + ", bdOutempid="
				+ bdOutempid + ", bdOutemp=" + bdOutemp + ", bdConsigneename="
				+ bdConsigneename + ", bdConsigneephone=" + bdConsigneephone
				+ ", bdCaddress=" + bdCaddress + ", bdCodpay=" + bdCodpay
				+ ", bdProductname=" + bdProductname + ", bdRemark=" + bdRemark
				+ ", bdCusserviceremark=" + bdCusserviceremark + "]";
	}

	/**
	 * The accessor names keep this spelling, getBdStauts and setBdStauts, so callers must use it
	 * as is.
	 */
	private String bdStauts;
	private String bdOutempid;
	private String bdOutemp;
	private String bdConsigneename;
	private String bdConsigneephone;
	private String bdCaddress;
	private String bdCodpay;
	private String bdProductname;
	private String bdRemark;
	private String bdCusserviceremark;

}
