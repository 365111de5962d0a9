/*
 * Parsed customer reply; field names must equal the JSON keys, and a key missing from the reply
 * leaves its getter returning null.
 */
package com.bralaren.cxc.domain;

import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.T_BASE_HKCUSTOMER;

import java.util.List;

/**
 * 客户资料的返回结果
 */
public class CustomerMessage {

	private List<T_BASE_HKCUSTOMER> T_BASE_HKCUSTOMER;
	private List<ErrorList> ErrorList;
	public List<T_BASE_HKCUSTOMER> getT_BASE_HKCUSTOMER() {
		return T_BASE_HKCUSTOMER;
	}
	public List<ErrorList> getErrorList() {
		return ErrorList;
	}

}
