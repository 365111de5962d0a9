/*
 * Parsed version reply; field names must equal the JSON keys, and a key missing from the reply
 * leaves its getter returning null.
 */
package com.bralaren.cxc.domain;

import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.T_BASE_COMPANY;

import java.util.List;

/**
 * 版本信息(Get_Config)的返回结果
 */
public class VersionMessage {

	private List<T_BASE_COMPANY> T_BASE_COMPANY;
	private List<ErrorList> ErrorList;
	public List<T_BASE_COMPANY> getT_BASE_COMPANY() {
		return T_BASE_COMPANY;
	}
	public List<ErrorList> getErrorList() {
		return ErrorList;
	}

}
