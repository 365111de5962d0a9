/*
 * Holds one customer row for table T_BASE_HKCUSTOMER: an integer key plus id, name, code, type and
 * last-update time, all kept as Strings with plain accessors and no toString.
 */
package com.bralaren.cxc.entity;

import com.bralaren.cxc.annotation.Column;
import com.bralaren.cxc.annotation.Id;
import com.bralaren.cxc.annotation.Table;

import java.io.Serializable;

/**
 * 客户
 * 
 */
@Table(name = "T_BASE_HKCUSTOMER")
public class CustomerEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * The _ID key has no accessor in this class, so code holding a CustomerEntity cannot read or
	 * change it through this type.
	 */
	@Column(name = "_ID")
	@Id
	private int ID;
	@Column(name = "CM_ID")
	private String CM_ID;// 客户ID
	@Column(name = "CM_NAME")
	private String CM_NAME;// 客户名称
	@Column(name = "CM_CODE")
	private String CM_CODE;// 客户编号
	@Column(name = "CM_TYPE")
	private String CM_TYPE;// 客户类型
	/**
	 * The update time is kept as text, so sorting or comparing it depends entirely on the format
	 * the writer used.
	 */
	@Column(name = "UPDATETIME")
	private String UPDATETIME; // 最后更新时间

	public String getCM_ID() {
		return CM_ID;
	}

	public void setCM_ID(String cM_ID) {
		CM_ID = cM_ID;
	}

	public String getCM_NAME() {
		return CM_NAME;
	}

	public void setCM_NAME(String cM_NAME) {
		CM_NAME = cM_NAME;
	}

	public String getCM_CODE() {
		return CM_CODE;
	}

	public void setCM_CODE(String cM_CODE) {
		CM_CODE = cM_CODE;
	}

	public String getCM_TYPE() {
		return CM_TYPE;
	}

	public void setCM_TYPE(String cM_TYPE) {
		CM_TYPE = cM_TYPE;
	}

	public String getUPDATETIME() {
		return UPDATETIME;
	}

	public void setUPDATETIME(String uPDATETIME) {
		UPDATETIME = uPDATETIME;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
