/*
 * Parsed reply whose field names must match its JSON keys; the record list starts empty, so it is
 * not null unless the reply sets it to null, while an absent ErrorList stays null.
 */
package com.bralaren.cxc.domain;

import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.AddResseescanEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 收件扫描记录的返回结果,没有记录时为空列表
 */
public class RecMessage {

	private List<AddResseescanEntity> T_BUSS_Addresseescan = new ArrayList<AddResseescanEntity>();
	private List<ErrorList> ErrorList;
	public List<AddResseescanEntity> getT_BUSS_Addresseescan() {
		return T_BUSS_Addresseescan;
	}
	public List<ErrorList> getErrorList() {
		return ErrorList;
	}

}
