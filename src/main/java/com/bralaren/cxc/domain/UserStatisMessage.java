/*
 * Pairs per-user statistics rows with a list of ErrorList entries through getters and setters;
 * toString prints both lists and shows null for any list never set.
 */
package com.bralaren.cxc.domain;

import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.UserStatisEntity;

import java.util.List;

public class UserStatisMessage {

	
	/**
	 * Despite its name, this field holds UserStatisEntity items.
	 */
	private List<UserStatisEntity> T_BUSS_BILLDETAIL;
	
	private List<ErrorList> ErrorList;

	public List<UserStatisEntity> getT_BUSS_BILLDETAIL() {
		return T_BUSS_BILLDETAIL;
	}

	public void setT_BUSS_BILLDETAIL(List<UserStatisEntity> t_BUSS_BILLDETAIL) {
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
		return "UserStatisMessage [T_BUSS_BILLDETAIL=" + T_BUSS_BILLDETAIL
				+ ", ErrorList=" + ErrorList + "]";
	}
	
}
