/*
 * Parsed reply whose field names must match its JSON keys exactly; with no setters or initial
 * values, an absent key leaves that getter returning null.
 */
package com.bralaren.cxc.domain;

import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.FinishEntity;

import java.util.List;

/**
 * 派件完成扫描记录的返回结果
 */
public class CompleteMessage {

	private List<FinishEntity> T_BUSS_COMPLETESCAN;
	private List<ErrorList> ErrorList;
	public List<FinishEntity> getT_BUSS_COMPLETESCAN() {
		return T_BUSS_COMPLETESCAN;
	}
	public List<ErrorList> getErrorList() {
		return ErrorList;
	}

}
