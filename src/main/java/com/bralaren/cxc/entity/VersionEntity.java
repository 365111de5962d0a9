/*
 * Serializable with serialVersionUID fixed at 1, so serialized copies stay readable across
 * compatible field changes; an int code or from left unset is 0, which for from means the launch
 * screen.
 */
package com.bralaren.cxc.entity;

import java.io.Serializable;

/**
 * 版本检查结果,version和url来自服务器,code、msg、from由CheckVersionService设置
 */
public class VersionEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private int code;	//8有新版本,9当前为最新版本
	private String msg;
	private int from;	//检查版本的来源,0为启动页
	private String version;
	private String url;	//新版本下载地址

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public int getFrom() {
		return from;
	}

	public void setFrom(int from) {
		this.from = from;
	}

	public String getVersion() {
		return version;
	}

	public String getUrl() {
		return url;
	}

}
