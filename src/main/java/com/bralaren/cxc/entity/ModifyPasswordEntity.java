/*
 * Carries the four String inputs of a password change (site code, employee code, barPassword and
 * OldbarPassword) with accessors and a toString.
 */
package com.bralaren.cxc.entity;

public class ModifyPasswordEntity {

	public String getSiteCode() {
		return siteCode;
	}

	public void setSiteCode(String siteCode) {
		this.siteCode = siteCode;
	}

	public String getEmpCode() {
		return empCode;
	}

	public void setEmpCode(String empCode) {
		this.empCode = empCode;
	}

	public String getBarPassword() {
		return barPassword;
	}

	public void setBarPassword(String barPassword) {
		this.barPassword = barPassword;
	}

	public String getOldbarPassword() {
		return OldbarPassword;
	}

	public void setOldbarPassword(String oldbarPassword) {
		OldbarPassword = oldbarPassword;
	}

	/**
	 * Prints all four fields verbatim, both password values included, and writes null fields as
	 * the text null.
	 */
	@Override
	public String toString() {
		return "ModifyPasswordEntity [siteCode=" + siteCode + ", empCode="
				+ empCode + ", barPassword=" + barPassword
				+ ", OldbarPassword=" + OldbarPassword + "]";
	}

	private String siteCode;
	private String empCode;
	private String barPassword;
	private String OldbarPassword;

}
