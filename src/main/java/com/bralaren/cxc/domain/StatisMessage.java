/*
 * Pairs statistics rows with a list of ErrorList entries through getters and setters; toString
 * prints both lists.
 */
package com.bralaren.cxc.domain;

import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.StatisEntity;

import java.util.List;

/**   
 * @说明           统计类
 */
public class StatisMessage {
	/**
	 * Despite its name, this field holds StatisEntity items, not bill detail records.
	 */
	private List<StatisEntity> T_BUSS_BILLDETAIL;
	private List<ErrorList> ErrorList;
	public List<StatisEntity> getT_BUSS_BILLDETAIL() {
		return T_BUSS_BILLDETAIL;
	}
	public void setT_BUSS_BILLDETAIL(List<StatisEntity> t_BUSS_BILLDETAIL) {
		T_BUSS_BILLDETAIL = t_BUSS_BILLDETAIL;
	}
	public List<ErrorList> getErrorList() {
		return ErrorList;
	}
	public void setErrorList(List<ErrorList> errorList) {
		ErrorList = errorList;
	}
	@Override
	public String toString() {
		return "StatisMessage [T_BUSS_BILLDETAIL=" + T_BUSS_BILLDETAIL
				+ ", ErrorList=" + ErrorList + "]";
	}
	
}
