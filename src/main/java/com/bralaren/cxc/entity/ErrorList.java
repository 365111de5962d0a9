/*
 * One error entry of a parsed reply; with no setters its values come from JSON keys matching the
 * field names, and toString prints all three for logs.
 */
package com.bralaren.cxc.entity;

/**
 * 接口返回的错误信息,字段名即json的key
 */
public class ErrorList {

	private String ErrorCode;	//错误码,"200"为成功
	private String ErrorMsg;	//错误信息
	private String Code;	//出错的单号,以","分隔

	public String getErrorCode() {
		return ErrorCode;
	}

	public String getErrorMsg() {
		return ErrorMsg;
	}

	public String getCode() {
		return Code;
	}

	@Override
	public String toString() {
		return "ErrorList [ErrorCode=" + ErrorCode + ", ErrorMsg=" + ErrorMsg + ", Code=" + Code + "]";
	}

}
