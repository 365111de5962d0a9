/*
 * Parsed district reply; field names must equal the JSON keys, and a key missing from the reply
 * leaves its getter null.
 */
package com.bralaren.cxc.domain;

import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.Hkdistrict;

import java.util.List;

/**
 * 细区资料的返回结果
 */
public class DistrictMessage {

	private List<Hkdistrict> T_BASE_HKDISTRICT;
	private List<ErrorList> ErrorList;
	public List<Hkdistrict> getT_BASE_HKDISTRICT() {
		return T_BASE_HKDISTRICT;
	}
	public List<ErrorList> getErrorList() {
		return ErrorList;
	}

}
