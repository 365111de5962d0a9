/*
 * Bundles four strings and two booleans into a serializable bean, with a no-argument constructor,
 * accessors and a toString that prints all six values. The booleans read false and the strings
 * null until set.
 */
package com.bralaren.cxc.entity;

import java.io.Serializable;

public class Rec implements Serializable {

	/**
	 * A fixed serialVersionUID of 1 keeps the class identity stable across compatible edits, so
	 * streams written earlier still load.
	 */
	private static final long serialVersionUID = 1L;
	private String sudiyuan;
	private String yundanhao;
	private boolean daigou;
	private boolean daishou;
	/**
	 * daigoujine and daishoujine are kept as strings, so no number format or range is checked
	 * here. They are set independently of the daigou and daishou flags.
	 */
	private String daigoujine;
	private String daishoujine;
	public Rec() {
		super();
	}
	public String getSudiyuan() {
		return sudiyuan;
	}
	public void setSudiyuan(String sudiyuan) {
		this.sudiyuan = sudiyuan;
	}
	public String getYundanhao() {
		return yundanhao;
	}
	public void setYundanhao(String yundanhao) {
		this.yundanhao = yundanhao;
	}
	public boolean isDaigou() {
		return daigou;
	}
	public void setDaigou(boolean daigou) {
		this.daigou = daigou;
	}
	public boolean isDaishou() {
		return daishou;
	}
	public void setDaishou(boolean daishou) {
		this.daishou = daishou;
	}
	public String getDaigoujine() {
		return daigoujine;
	}
	public void setDaigoujine(String daigoujine) {
		this.daigoujine = daigoujine;
	}
	public String getDaishoujine() {
		return daishoujine;
	}
	public void setDaishoujine(String daishoujine) {
		this.daishoujine = daishoujine;
	}
	@Override
	public String toString() {
		return "Rec [sudiyuan=" + sudiyuan + ", yundanhao=" + yundanhao
				+ ", daigou=" + daigou + ", daishou=" + daishou
				+ ", daigoujine=" + daigoujine + ", daishoujine=" + daishoujine
				+ "]";
	}
	
	
}
