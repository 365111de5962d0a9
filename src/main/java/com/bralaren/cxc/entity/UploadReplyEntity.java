/*
 * Groups the lists carried by an upload reply: BaseInfo rows, returned scan records typed as
 * ReplyScanEntity, bill detail rows and cost rows. Each list is stored and returned as given, so
 * nulls pass straight through.
 */
package com.bralaren.cxc.entity;

import java.util.List;

public class UploadReplyEntity {
	//BaseInfo表信息
	private List<BaseInfo> BaseInfo;
	//返回流水信息
	private List<ReplyScanEntity> T_BUSS_BILLBACKSCAN;
	//billdetail表与costrec表
	private List<T_BUSS_BILLDETAIL> T_BUSS_BILLDETAIL;
	private List<T_BUSS_COSTREC> T_BUSS_COSTREC;
	
	/**
	 * Getters hand back the stored list itself, so changes a caller makes to it also show up in
	 * this object.
	 */
	public List<T_BUSS_BILLDETAIL> getT_BUSS_BILLDETAIL() {
		return T_BUSS_BILLDETAIL;
	}
	public void setT_BUSS_BILLDETAIL(List<T_BUSS_BILLDETAIL> t_BUSS_BILLDETAIL) {
		T_BUSS_BILLDETAIL = t_BUSS_BILLDETAIL;
	}
	public List<T_BUSS_COSTREC> getT_BUSS_COSTREC() {
		return T_BUSS_COSTREC;
	}
	public void setT_BUSS_COSTREC(List<T_BUSS_COSTREC> t_BUSS_COSTREC) {
		T_BUSS_COSTREC = t_BUSS_COSTREC;
	}
	public List<ReplyScanEntity> getT_BUSS_BILLBACKSCAN() {
		return T_BUSS_BILLBACKSCAN;
	}
	public void setT_BUSS_BILLBACKSCAN(
			List<ReplyScanEntity> t_BUSS_BILLBACKSCAN) {
		T_BUSS_BILLBACKSCAN = t_BUSS_BILLBACKSCAN;
	}
	public List<BaseInfo> getBaseInfo() {
		return BaseInfo;
	}
	public void setBaseInfo(List<BaseInfo> baseInfo) {
		BaseInfo = baseInfo;
	}
}
