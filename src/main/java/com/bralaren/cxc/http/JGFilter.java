package com.bralaren.cxc.http;

/**
 * 接口统一返回格式:{"stauts":状态码,"msg":提示信息,"data":数据}
 */
public class JGFilter<T> {

	private int stauts;

	private String msg;

	private T data;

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

}
