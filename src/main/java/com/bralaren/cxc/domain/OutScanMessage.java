/*
 * Pairs a list of T_BUSS_OUTSCAN records with a list of ErrorList entries, settable one by one or
 * together through the two-argument constructor.
 */
package com.bralaren.cxc.domain;

import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.T_BUSS_OUTSCAN;

import java.util.List;

public class OutScanMessage {

	private List<T_BUSS_OUTSCAN> T_BUSS_OUTSCAN;
	private List<ErrorList> ErrorList;
	public List<T_BUSS_OUTSCAN> getT_BUSS_OUTSCAN() {
		return T_BUSS_OUTSCAN;
	}
	public void setT_BUSS_OUTSCAN(List<T_BUSS_OUTSCAN> t_BUSS_OUTSCAN) {
		T_BUSS_OUTSCAN = t_BUSS_OUTSCAN;
	}
	public List<ErrorList> getErrorList() {
		return ErrorList;
	}
	public void setErrorList(List<ErrorList> errorList) {
		ErrorList = errorList;
	}
	public OutScanMessage(List<T_BUSS_OUTSCAN> t_BUSS_OUTSCAN, List<ErrorList> errorList) {
		T_BUSS_OUTSCAN = t_BUSS_OUTSCAN;
		ErrorList = errorList;
	}
	/**
	 * Leaves both lists null for callers that fill them through the setters.
	 */
	public OutScanMessage(){}

}
