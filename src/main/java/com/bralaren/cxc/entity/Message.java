/*
 * Wraps a reply as a numeric status, a text message and a payload of any type T, with the instance
 * fields marked @Expose for Gson serialization. The integer constants list the status codes
 * callers put into stauts.
 */
package com.bralaren.cxc.entity;

import com.google.gson.annotations.Expose;

public class Message<T> {

	@Expose
	private int stauts;

	/**
	 * Starts as an empty string rather than null.
	 */
	@Expose
	private String msg = "";
	/**
	 * Null until set; Gson omits null fields unless serializeNulls is enabled.
	 */
	@Expose
	private T data;

	/**
	 * Gson skips static fields, so these codes never appear in the JSON themselves; all their
	 * values differ from one another.
	 */
	public static final int AN_INTERNAL_ERROR = 7;	//服务器内部错误

	public static final int BUSINESS_PROCESSING_FAILED = 5;	//业务处理失败

	public static final int EXCEPTION = 101;	//抛异常

	public static final int ILLEGAL_REQUEST = 2;	//非法请求

	public static final int LOGIN_SUCCESS = 100;	//登陆成功

	public static final int LOGIN_TIME_OUT = 1;	//登陆超时

	public static final int REQUEST_DATA_ILLEGAL = 6;	//请求数据非法

	public static final int SAVE_ERR = 103;	//保存失败

	public static final int SUCCESS = 102;	//成功

	public static final int SUCCESSFUL_BUSINESS_PROCESSING = 4;

	public static final int USERNAME_OR_PASSWORD_ERROR = 3;	//用户名或密码错误
	
	public static final int DELECT_SUS=105;	//删除返回值
	
	public static final int QRY_NONE=104;//无包裹信息返回值
	
	public static final int UPLOAD_SUCCESS=106;
	
	public static final int QRY_HASPRINT=107;//已商打
	
	public static final int SESSION_TIME_OUT = 11;//会话过期
	
	public static final int ARREARAGE=1006;  //结算欠款
	
	public static final int BUSINESS_DESTINATION_ERROR=1008; //业务目的地错误
	
	public static final int VERSION_NEW=8;  //有新版本更新
	public static final int VERSION_NOW=9;  //当前是最新版
	
	public static final int MEMORY_SAVE_ERROR=1113; //记忆功能保存失败
	public static final int MEMORY_UPLOAD_ERROR=1115; //提取上传失败
	public static final int MEMORY_UPLOAD_SUCCESS=1114; //提取上传成功
	public static final int MEMORY_SAVE_SUCCESS=1112;  //记忆功能保存成功
	public static final int MEMORY_QRY_ERROR=1111; //查询失败
	public static final int MEMORY_QRY_GETGOODS_SUCCESS=1116; //提货数据查询成功
	public static final int MEMORY_QRY_SUCCESS=1110; //查询成功
	

	public int getStauts() {
		return stauts;
	}

	public void setStauts(int stauts) {
		this.stauts = stauts;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

}
