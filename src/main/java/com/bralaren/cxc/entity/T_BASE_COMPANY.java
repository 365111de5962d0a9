/*
 * Holds five uninitialised string values, with one getter and one setter each and no checks.
 */
package com.bralaren.cxc.entity;

public class T_BASE_COMPANY {
		
	private String URL;
	
	private String USER;

	private String PWD;
	
	private String CREATE_DATE;
	
	private String VERSION;

	/**
	 * The accessors are declared in a different order from the fields. Each returns or stores the
	 * reference unchanged, null included.
	 */
	public String getPWD() {
		return PWD;
	}

	public void setPWD(String pWD) {
		PWD = pWD;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public String getCREATE_DATE() {
		return CREATE_DATE;
	}

	public void setCREATE_DATE(String cREATE_DATE) {
		CREATE_DATE = cREATE_DATE;
	}

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getUSER() {
		return USER;
	}

	public void setUSER(String uSER) {
		USER = uSER;
	}
	
}
