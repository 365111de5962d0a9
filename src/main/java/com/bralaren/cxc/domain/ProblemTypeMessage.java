/*
 * Parsed problem-type reply; field names must equal the JSON keys, and a key missing from the
 * reply leaves its getter returning null.
 */
package com.bralaren.cxc.domain;

import com.bralaren.cxc.entity.ErrorList;
import com.bralaren.cxc.entity.ProblemType;

import java.util.List;

/**
 * 问题件类型的返回结果
 */
public class ProblemTypeMessage {

	private List<ProblemType> T_BASE_PROBLEMTYPE;
	private List<ErrorList> ErrorList;
	public List<ProblemType> getT_BASE_PROBLEMTYPE() {
		return T_BASE_PROBLEMTYPE;
	}
	public List<ErrorList> getErrorList() {
		return ErrorList;
	}

}
