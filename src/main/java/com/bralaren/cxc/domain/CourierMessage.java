/*
 * Carries three lists, T_BASE_EMPLOYES records, ErrorList entries and BaseInfo entries, through
 * plain getters and setters, with no constructor logic, toString or validation, so each list is
 * null until its setter runs.
 */
package com.bralaren.cxc.domain;

import com.bralaren.cxc.entity.BaseInfo;
import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.T_BASE_EMPLOYES;

import java.util.List;

public class CourierMessage {

	private List<T_BASE_EMPLOYES> T_BASE_EMPLOYES;
	private List<ErrorList> ErrorList;
	private List<BaseInfo> BaseInfo;
	public List<T_BASE_EMPLOYES> getT_BASE_EMPLOYES() {
		return T_BASE_EMPLOYES;
	}
	public void setT_BASE_EMPLOYES(List<T_BASE_EMPLOYES> t_BASE_EMPLOYES) {
		T_BASE_EMPLOYES = t_BASE_EMPLOYES;
	}
	public List<ErrorList> getErrorList() {
		return ErrorList;
	}
	public void setErrorList(List<ErrorList> errorList) {
		ErrorList = errorList;
	}
	public List<BaseInfo> getBaseInfo() {
		return BaseInfo;
	}
	public void setBaseInfo(List<BaseInfo> baseInfo) {
		BaseInfo = baseInfo;
	}


}
