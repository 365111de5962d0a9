/*
 * Collects one exit entry as five strings; only setters exist, so values are never checked or
 * converted here and any field not set stays null.
 */
package com.bralaren.cxc.entity;

/**
 * 出仓录入的内容
 */
public class Exit {

	private String jine;	//金额
	private String leixing;	//类型:住宅/工商
	private String sudiyuan;	//速递员
	private String xiqu;	//细区
	private String yundanhao;	//运单号

	public void setJine(String jine) {
		this.jine = jine;
	}

	public void setLeixing(String leixing) {
		this.leixing = leixing;
	}

	public void setSudiyuan(String sudiyuan) {
		this.sudiyuan = sudiyuan;
	}

	public void setXiqu(String xiqu) {
		this.xiqu = xiqu;
	}

	public void setYundanhao(String yundanhao) {
		this.yundanhao = yundanhao;
	}

}
